package app.listeners;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.victor.loading.rotate.RotateLoading;

import jalvovia.wicca.calendariowicca.MainActivity;
import jalvovia.wicca.calendariowicca.R;

public final class ConsentLoadCallback implements a6.b_2.a_2 {
    public final MainActivity activity;

    public ConsentLoadCallback(MainActivity host) {
        activity = host;
    }

    @Override
    final public void a(a6.e error) {
        d7.e result;
        MainActivity host = activity;
        if (error != null) {
            if (((RelativeLayout) host.findCachedView(R.id.consentPanel)).getVisibility() == 0) {
                ((RotateLoading) host.findCachedView(R.id.rotateconsent)).b();
                ((LinearLayout) host.findCachedView(R.id.acceptAdsButton)).setEnabled(true);
                ((LinearLayout) host.findCachedView(R.id.acceptAdsButton)).setAlpha(1.0f);
            }
            Toast.makeText(host, "Error", 0).show();
            result = d7.e.a;
        } else {
            result = null;
        }
        if (result == null) {
            if (((RelativeLayout) host.findCachedView(R.id.consentPanel)).getVisibility() == 0) {
                ((RotateLoading) host.findCachedView(R.id.rotateconsent)).b();
                ((LinearLayout) host.findCachedView(R.id.acceptAdsButton)).setEnabled(true);
                ((LinearLayout) host.findCachedView(R.id.acceptAdsButton)).setAlpha(1.0f);
            }
            ((LinearLayout) host.findCachedView(R.id.consentRetry)).setEnabled(true);
            host.checkConsent();
        }
    }
}
