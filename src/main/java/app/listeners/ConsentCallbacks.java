/*
 * Reacts to the outcome of a consent-information request and to a loaded native ad, on behalf of
 * one MainActivity. The same class serves as success listener, failure listener and native-ad
 * listener, and the int passed to the constructor picks the branch. On success, kind 0 loads the
 * consent form when one is available; on failure, kind 1 drives an error panel with a retry
 * counter. Every other kind falls back to hiding the consent panel and starting ads. All the state
 * it reads or changes, such as consentInformation, optionsMenu, retryCount and nativeAd, lives on
 * the activity.
 */
package app.listeners;

import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.victor.loading.rotate.RotateLoading;

import jalvovia.wicca.calendariowicca.MainActivity;
import jalvovia.wicca.calendariowicca.ConsentFailureListener;
import jalvovia.wicca.calendariowicca.ConsentLoadListener;
import jalvovia.wicca.calendariowicca.R;

import java.util.Locale;

/**
 * An instance registered for both success and failure takes only the branch its kind selects in
 * each callback, so kind 0 reaches the default branch on failure and kind 1 reaches it on success.
 */
public final class ConsentCallbacks implements ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener, NativeAd.OnNativeAdLoadedListener {

    // Selects which callback behaviour this instance provides
    public final int kind;

    public final MainActivity activity;

    public ConsentCallbacks(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        // Only kind 0 checks for a consent form; kinds 3 and 4 from the underage dialog land in
        // default and just hide the panel and start ads.
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = this.activity;
                ConsentInformation consentInformation = mainActivity.consentInformation;
                // The activity's consentInformation field must be set before this callback runs,
                // or this call throws a NullPointerException.
                if (consentInformation.isConsentFormAvailable()) {
                    String language = Locale.getDefault().getLanguage();
                    // Title of the privacy menu entry in the device language
                    String privacySettingsText = "Privacy Settings";
                    // Only the listed two-letter codes are translated; any other language, such as
                    // en, keeps the English default.
                    if (language != null) {
                        switch (language) {
                            case "de":
                                privacySettingsText = "Datenschutzeinstellungen";
                                break;
                            case "es":
                                privacySettingsText = "Ajustes de Privacidad";
                                break;
                            case "fr":
                                privacySettingsText = "Param\u00e8tres de Confidentialit\u00e9";
                                break;
                            case "it":
                                privacySettingsText = "Impostazioni Privacy";
                                break;
                            case "pl":
                                privacySettingsText = "Ustawienia Prywatno\u015bci";
                                break;
                            case "pt":
                                privacySettingsText = "Ajustes de Privacidade";
                                break;
                        }
                    }
                    // optionsMenu may be null, in which case the title and visibility updates are
                    // skipped and the form still loads with a null item.
                    Menu menu = mainActivity.optionsMenu;
                    MenuItem fOptionsMenu = menu != null ? menu.findItem(R.id.privacy) : null;
                    if (fOptionsMenu != null) {
                        fOptionsMenu.setTitle(privacySettingsText);
                    }
                    if (fOptionsMenu != null) {
                        fOptionsMenu.setVisible(true);
                    }
                    // The language and the possibly null menu item are handed to the load listener
                    // along with the activity.
                    ConsentLoadListener consentLoadListener = new ConsentLoadListener(mainActivity, language, fOptionsMenu);
                    ConsentFailureListener consentFailureListener = new ConsentFailureListener(mainActivity);
                    UserMessagingPlatform.loadConsentForm(mainActivity, consentLoadListener, consentFailureListener);
                    return;
                }
                // No form to show: consent loading is reset, the panel hidden and ads started
                // directly.
                mainActivity.resetConsentLoading();
                ((RelativeLayout) mainActivity.findCachedView(R.id.consentPanel)).setVisibility(View.GONE);
                mainActivity.initAds();
                return;
            default:
                MainActivity mainActivity2 = this.activity;
                ((RelativeLayout) mainActivity2.findCachedView(R.id.consentPanel)).setVisibility(View.GONE);
                mainActivity2.initAds();
                return;
        }
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        switch (this.kind) {
            // Kind 1 first checks whether the consent panel is still on screen; if so, a failure
            // only resets loading and shows a connection-error toast, without counting a retry.
            case 1:
                MainActivity mainActivity = this.activity;
                if (((RelativeLayout) mainActivity.findCachedView(R.id.consentPanel)).getVisibility() == View.VISIBLE) {
                    mainActivity.resetConsentLoading();
                    Toast.makeText(mainActivity.getApplicationContext(), mainActivity.getString(R.string.error_revisa_tu_conexi_n), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Otherwise each failure counts toward a limit of three: the first two show the
                // error panel with a retry button, and the third gives up, starts ads and hides
                // the error panel.
                mainActivity.retryCount++;
                if (mainActivity.retryCount >= 3) {
                    mainActivity.initAds();
                    ((RelativeLayout) mainActivity.findCachedView(R.id.consentErrPanel)).setVisibility(View.GONE);
                } else if (((RelativeLayout) mainActivity.findCachedView(R.id.consentErrPanel)).getVisibility() != View.VISIBLE) {
                    ((RelativeLayout) mainActivity.findCachedView(R.id.consentErrPanel)).setVisibility(View.VISIBLE);
                    ((RotateLoading) mainActivity.findCachedView(R.id.consentloading)).setVisibility(View.GONE);
                    ((LinearLayout) mainActivity.findCachedView(R.id.consentRetry)).setVisibility(View.VISIBLE);
                    ((RelativeLayout) mainActivity.findCachedView(R.id.consentErrPanel)).startAnimation(AnimationUtils.loadAnimation(mainActivity.getApplicationContext(), R.anim.fragment_fade_enter));
                    ((LinearLayout) mainActivity.findCachedView(R.id.consentErrPanelInside)).startAnimation(AnimationUtils.loadAnimation(mainActivity.getApplicationContext(), R.anim.zoom_in_inapp));
                    ((LinearLayout) mainActivity.findCachedView(R.id.consentRetry)).setEnabled(false);
                    // The retry button was just disabled; a UiUpdateRunnable of kind 4 is posted
                    // to the calling thread's Looper to run 300 ms later.
                    new Handler().postDelayed(new app.listeners.UiUpdateRunnable(mainActivity, 4), 300);
                    ((LinearLayout) mainActivity.findCachedView(R.id.consentRetry)).setOnClickListener(new app.listeners.ActivityClickListener(mainActivity, 13));
                    mainActivity.addAnimToBtnShare((LinearLayout) mainActivity.findCachedView(R.id.consentRetry));
                }
                return;
            default:
                // Any kind other than 1, including kind 4 from the underage dialog, hides the
                // panel, starts ads and adds a generic Error toast.
                MainActivity mainActivity2 = this.activity;
                ((RelativeLayout) mainActivity2.findCachedView(R.id.consentPanel)).setVisibility(View.GONE);
                mainActivity2.initAds();
                Toast.makeText(mainActivity2, "Error", Toast.LENGTH_SHORT).show();
                return;
        }
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        MainActivity mainActivity = this.activity;
        // Every kind stores the loaded ad on the activity and clears its pending-reload flag; any
        // exception from these assignments is swallowed.
        try {
            mainActivity.nativeAdReloadPending = false;
            mainActivity.nativeAd = nativeAd;
        } catch (Exception ignored) {
        }
    }
}
