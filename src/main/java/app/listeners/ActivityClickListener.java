/*
 * Turns a click into one of many host-activity actions, chosen by the integer given at
 * construction, so a single class serves every button of the main screen. Each branch reads or
 * changes state held on the MainActivity: view visibility found through findCachedView, the fields
 * selectedRating, sentToStoreRating and splashInterstitialAd, the static adsDisabled flag, and
 * float preferences saved under "mrated" and "lastrated". Actions 2–6 record a star count, and
 * actions 7–9 then close the rating panel in different ways. The consent, buy-panel and notice
 * actions pass control on to host methods.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.victor.loading.rotate.RotateLoading;

import jalvovia.wicca.calendariowicca.InterstitialContentCallback;
import jalvovia.wicca.calendariowicca.MainActivity;
import jalvovia.wicca.calendariowicca.R;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch; any value outside 0–17 goes to the default branch, which behaves
     * like 17.
     */
    public final int action;
    public final MainActivity activity;

    public ActivityClickListener(MainActivity host, int index) {
        action = index;
        activity = host;
    }

    @Override
    final public void onClick(View v) {
        switch (action) {
            // Sends the task to the background and then ends the process.
            case 0: {
                Activity host = activity;
                host.moveTaskToBack(true);
                System.exit(-1);
                // System.exit does not return normally, so this throw only tells the compiler that
                // the case cannot fall through into case 1.
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            }
            // Fades out the share panel; GONE also drops it from the layout.
            case 1: {
                MainActivity host = activity;
                ((RelativeLayout) host.findCachedView(R.id.sharepan)).startAnimation(AnimationUtils.loadAnimation(host, R.anim.fragment_fade_exit));
                ((RelativeLayout) host.findCachedView(R.id.sharepan)).setVisibility(View.GONE);
                break;
            }
            // Actions 2 to 6 map to 1 to 5 stars, the action minus one; for example, action 4
            // gives 3 stars.
            case 2: {
                MainActivity host = activity;
                host.setRatingStars(1);
                break;
            }
            case 3: {
                MainActivity host = activity;
                host.setRatingStars(2);
                break;
            }
            case 4: {
                MainActivity host = activity;
                host.setRatingStars(3);
                break;
            }
            case 5: {
                MainActivity host = activity;
                host.setRatingStars(4);
                break;
            }
            case 6: {
                MainActivity host = activity;
                host.setRatingStars(5);
                break;
            }
            // Saves 5.0 under "mrated" and hides the rating views with INVISIBLE, which keeps
            // their layout space.
            case 7: {
                MainActivity host = activity;
                host.updatePremiumMenu(true);
                host.saveFloatPreference(5.0f, "mrated");
                ((RelativeLayout) host.findCachedView(R.id.bottomrate)).startAnimation(AnimationUtils.loadAnimation(host, R.anim.fragment_fade_exit));
                ((LinearLayout) host.findCachedView(R.id.insiderating)).startAnimation(AnimationUtils.loadAnimation(host, R.anim.zoom_out));
                ((RelativeLayout) host.findCachedView(R.id.bottomrate)).setVisibility(View.INVISIBLE);
                ((LinearLayout) host.findCachedView(R.id.insiderating)).setVisibility(View.INVISIBLE);
                break;
            }
            // Same closing as action 7, but it stores the current time in milliseconds, converted
            // to float, under "lastrated" instead of "mrated".
            case 8: {
                MainActivity host = activity;
                host.updatePremiumMenu(true);
                host.saveFloatPreference(System.currentTimeMillis(), "lastrated");
                ((RelativeLayout) host.findCachedView(R.id.bottomrate)).startAnimation(AnimationUtils.loadAnimation(host, R.anim.fragment_fade_exit));
                ((LinearLayout) host.findCachedView(R.id.insiderating)).startAnimation(AnimationUtils.loadAnimation(host, R.anim.zoom_out));
                ((RelativeLayout) host.findCachedView(R.id.bottomrate)).setVisibility(View.INVISIBLE);
                ((LinearLayout) host.findCachedView(R.id.insiderating)).setVisibility(View.INVISIBLE);
                break;
            }
            case 9: {
                MainActivity host = activity;
                host.updatePremiumMenu(true);
                // Reads selectedRating, the count set by actions 2–6. A rating of 4 or 5 removes
                // the panel and opens the store page; for example, 3 takes the else branch, which
                // shows a thank-you toast and only hides the panel.
                if (host.selectedRating >= 4) {
                    ((RelativeLayout) host.findCachedView(R.id.bottomrate)).startAnimation(AnimationUtils.loadAnimation(host, R.anim.fragment_fade_exit));
                    ((LinearLayout) host.findCachedView(R.id.insiderating)).startAnimation(AnimationUtils.loadAnimation(host, R.anim.zoom_out));
                    ((RelativeLayout) host.findCachedView(R.id.bottomrate)).setVisibility(View.GONE);
                    ((LinearLayout) host.findCachedView(R.id.insiderating)).setVisibility(View.GONE);
                    // The market: URI is built from this app's own package name, so it points at
                    // this app's store listing.
                    host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + host.getPackageName())));
                    host.sentToStoreRating = true;
                } else {
                    Toast.makeText(host, host.getString(R.string.gracias), Toast.LENGTH_SHORT).show();
                    ((RelativeLayout) host.findCachedView(R.id.bottomrate)).startAnimation(AnimationUtils.loadAnimation(host, R.anim.fragment_fade_exit));
                    ((LinearLayout) host.findCachedView(R.id.insiderating)).startAnimation(AnimationUtils.loadAnimation(host, R.anim.zoom_out));
                    ((RelativeLayout) host.findCachedView(R.id.bottomrate)).setVisibility(View.INVISIBLE);
                    ((LinearLayout) host.findCachedView(R.id.insiderating)).setVisibility(View.INVISIBLE);
                }
                // Both branches save 5.0 under "mrated", whatever star count was chosen.
                host.saveFloatPreference(5.0f, "mrated");
                break;
            }
            // With a loaded interstitial, the callback is attached and the ad is shown unless ads
            // are disabled. With no ad loaded, the main menu opens directly. When an ad is loaded
            // and ads are disabled, only the callback is attached.
            case 10: {
                MainActivity host = activity;
                InterstitialAd interstitialAd = host.splashInterstitialAd;
                if (interstitialAd != null) {
                    interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(host));
                    if (!MainActivity.adsDisabled) {
                        try {
                            // The field is read again before show, and any exception from show is
                            // swallowed, so a failed show never ends the click.
                            InterstitialAd interstitialAd2 = host.splashInterstitialAd;
                            if (interstitialAd2 != null) {
                                interstitialAd2.show(host);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                } else {
                    host.showMainMenu();
                }
                break;
            }
            // Calls e or f on the object returned by consentForm.a(), depending on adsDisabled,
            // and passes the host to both.
            case 11: {
                MainActivity host = activity;
                if (!MainActivity.adsDisabled) {
                    h6.o_2 form = host.consentForm;
                    form.a().e(host);
                } else {
                    h6.o_2 form = host.consentForm;
                    form.a().f(host);
                }
                break;
            }
            // Stops and removes the "not now" text (8 is View.GONE), then closes the buy panel.
            case 12: {
                MainActivity host = activity;
                ((TextView) host.findCachedView(R.id.notnow)).clearAnimation();
                ((TextView) host.findCachedView(R.id.notnow)).setVisibility(8);
                host.hideBuyPanel();
                break;
            }
            // Shows and starts the spinner and hides the retry row before requesting consent with
            // true.
            case 13: {
                MainActivity host = activity;
                ((RotateLoading) host.findCachedView(R.id.consentloading)).setVisibility(View.VISIBLE);
                ((RotateLoading) host.findCachedView(R.id.consentloading)).start();
                ((LinearLayout) host.findCachedView(R.id.consentRetry)).setVisibility(View.GONE);
                host.requestConsent(true);
                break;
            }
            case 14: {
                MainActivity host = activity;
                host.requestConsent(false);
                break;
            }
            case 15: {
                MainActivity host = activity;
                host.hideBuyPanelAndRunTask();
                break;
            }
            // If the initial title screen is still visible, ads are initialised now; otherwise a
            // restart dialog is offered. In both cases the consent panel is removed.
            case 16: {
                MainActivity host = activity;
                if (((RelativeLayout) host.findCachedView(R.id.initialtitle)).getVisibility() == View.VISIBLE) {
                    host.initAds();
                } else {
                    host.showRestartDialog();
                }
                ((RelativeLayout) host.findCachedView(R.id.consentPanel)).setVisibility(View.GONE);
                break;
            }
            case 17: {
                MainActivity host = activity;
                MainActivity.hideCustomNotice(host);
                break;
            }
            // Any unknown action code hides the custom notice, the same as action 17.
            default: {
                MainActivity host = activity;
                MainActivity.hideCustomNotice(host);
                break;
            }
        }
    }
}
