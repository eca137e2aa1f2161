package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Callback for the ads SDK's initialization result. Initialization status is not checked.
 */
public final class AdsInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete( InitializationStatus it) {
        // Nothing to do once the ads SDK has initialized.
    }
}
