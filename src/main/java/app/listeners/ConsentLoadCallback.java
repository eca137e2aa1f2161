/*
 * Runs when a consent form is dismissed. It resets the consent spinner and the accept button, but
 * only while the consent panel is visible. On an error it also shows an "Error" toast and stops
 * there. With no error it also enables the retry row and asks the host to check consent again.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.victor.loading.rotate.RotateLoading;

import jalvovia.wicca.calendariowicca.MainActivity;
import jalvovia.wicca.calendariowicca.R;
import kotlin.Unit;

public final class ConsentLoadCallback implements ConsentForm.OnConsentFormDismissedListener {
    public final MainActivity activity;

    public ConsentLoadCallback(MainActivity host) {
        activity = host;
    }

    @Override
    final public void onConsentFormDismissed(FormError error) {
        // result is a marker: it is Unit once the error is handled and null otherwise, so the
        // second block runs only when error is null.
        Unit result;
        MainActivity host = activity;
        if (error != null) {
            // The spinner and button live on the consent panel, so they are reset only while that
            // panel is shown.
            if (((RelativeLayout) host.findCachedView(R.id.consentPanel)).getVisibility() == View.VISIBLE) {
                ((RotateLoading) host.findCachedView(R.id.rotateconsent)).stop();
                ((LinearLayout) host.findCachedView(R.id.acceptAdsButton)).setEnabled(true);
                ((LinearLayout) host.findCachedView(R.id.acceptAdsButton)).setAlpha(1.0f);
            }
            Toast.makeText(host, "Error", Toast.LENGTH_SHORT).show();
            result = Unit.INSTANCE;
        } else {
            result = null;
        }
        if (result == null) {
            if (((RelativeLayout) host.findCachedView(R.id.consentPanel)).getVisibility() == View.VISIBLE) {
                ((RotateLoading) host.findCachedView(R.id.rotateconsent)).stop();
                ((LinearLayout) host.findCachedView(R.id.acceptAdsButton)).setEnabled(true);
                ((LinearLayout) host.findCachedView(R.id.acceptAdsButton)).setAlpha(1.0f);
            }
            ((LinearLayout) host.findCachedView(R.id.consentRetry)).setEnabled(true);
            // Re-evaluates the consent state now that the form has closed without an error.
            host.checkConsent();
        }
    }
}
