/*
 * Performs one of several UI steps on a view's message queue, chosen by the action code. Action 0
 * blurs the buy panel and posts action 1, which starts the looping animations and, if the panel is
 * hidden, fills it in and animates it open. The panel shows either a manage view or a remove-ads
 * view, depending on adsDisabled. Action 2 changes two options-menu items, action 3 reveals the
 * start button once, and any other code re-enables the consent retry row.
 */
package app.listeners;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.victor.loading.rotate.RotateLoading;

import jalvovia.wicca.calendariowicca.BlurView;
import jalvovia.wicca.calendariowicca.MainActivity;
import jalvovia.wicca.calendariowicca.R;

import kotlin.jvm.internal.Intrinsics;

public final class UiUpdateRunnable implements Runnable {
    public final MainActivity activity;
    /**
     * Same dispatch scheme as ActivityClickListener; codes other than 0–3 run the default branch.
     */
    public final int action;

    public UiUpdateRunnable(MainActivity host, int index) {
        super();
        action = index;
        activity = host;
    }

    @Override
    final public void run() {
        switch (action) {
            // Posting action 1 to the buy panel queues it behind the blur request, so the panel is
            // filled in on a later pass of the message queue.
            case 0: {
                MainActivity host = activity;
                ((BlurView) host.findCachedView(R.id.buypanel)).postBlur(host, (BlurView) host.findCachedView(R.id.buypanel), MainActivity.blurRadius, MainActivity.blurDownScale);
                ((BlurView) host.findCachedView(R.id.buypanel)).post(new UiUpdateRunnable(host, 1));
                break;
            }
            case 1: {
                MainActivity host = activity;
                LottieAnimationView starsView = (LottieAnimationView) host.findCachedView(R.id.backbuypart);
                starsView.setAnimation(R.raw.stars);
                // -1 loops the animation without end.
                starsView.setRepeatCount(-1);
                starsView.playAnimation();
                LottieAnimationView premiumView = (LottieAnimationView) host.findCachedView(R.id.premiumanim);
                premiumView.setAnimation(R.raw.premium);
                premiumView.setRepeatCount(-1);
                premiumView.playAnimation();
                // 0 is View.VISIBLE, so the panel is set up only when hidden; if it is already
                // shown, only the two animations restart.
                if (((BlurView) host.findCachedView(R.id.buypanel)).getVisibility() != 0) {
                    // A non-empty lastCategory is shown as the price text; an empty one hides the
                    // price and shows the error text instead.
                    if (!Intrinsics.areEqual(host.lastCategory, "")) {
                        ((TextView) host.findCachedView(R.id.precio)).setText(host.lastCategory);
                        ((TextView) host.findCachedView(R.id.err)).setVisibility(8);
                    } else {
                        ((TextView) host.findCachedView(R.id.precio)).setVisibility(8);
                        ((TextView) host.findCachedView(R.id.err)).setVisibility(0);
                    }
                    ((LinearLayout) host.findCachedView(R.id.thanks)).clearAnimation();
                    ((LinearLayout) host.findCachedView(R.id.thanks)).setVisibility(8);
                    ((LinearLayout) host.findCachedView(R.id.buypan)).setVisibility(0);
                    ((TextView) host.findCachedView(R.id.notnow)).setVisibility(0);
                    // The panel fades in over 300 ms and its content zooms in over 400 ms.
                    Animation fadeIn = AnimationUtils.loadAnimation(host, R.anim.fragment_fade_enter);
                    fadeIn.setDuration(300);
                    Animation zoomIn = AnimationUtils.loadAnimation(host, R.anim.zoom_in);
                    zoomIn.setDuration(400);
                    ((LinearLayout) host.findCachedView(R.id.buypan)).startAnimation(zoomIn);
                    ((BlurView) host.findCachedView(R.id.buypanel)).startAnimation(fadeIn);
                    ((BlurView) host.findCachedView(R.id.buypanel)).setVisibility(0);
                    Animation delayedFadeIn = AnimationUtils.loadAnimation(host, R.anim.fragment_fade_enter);
                    // The 600 ms offset starts the "not now" fade after both 300 ms and 400 ms
                    // animations have finished.
                    delayedFadeIn.setStartOffset(600);
                    ((TextView) host.findCachedView(R.id.notnow)).startAnimation(delayedFadeIn);
                    ((Button) host.findCachedView(R.id.confirmarcompra)).setOnClickListener(new ActivityClickListener(host, 11));
                    // The buy button is wired to action 11, which branches on adsDisabled in the
                    // same way. Its look here is therefore either the manage view or the
                    // remove-ads view.
                    if (MainActivity.adsDisabled) {
                        ((ImageView) host.findCachedView(R.id.premiumimg)).setImageResource(R.drawable.premiumact);
                        ((Button) host.findCachedView(R.id.confirmarcompra)).setText(host.getString(R.string.gestionar));
                        ((TextView) host.findCachedView(R.id.titlebuy)).setText(host.getString(R.string.estado));
                        ((TextView) host.findCachedView(R.id.avisoCompra)).setVisibility(8);
                        ((TextView) host.findCachedView(R.id.precio)).setVisibility(8);
                        ((TextView) host.findCachedView(R.id.descripcion)).setText(host.getString(R.string.infogestionar) + "\n\n" + host.getString(R.string.support) + "\n support@mail.example");
                        ((Button) host.findCachedView(R.id.confirmarcompra)).setBackgroundResource(R.drawable.continuebtn);
                    } else {
                        ((ImageView) host.findCachedView(R.id.premiumimg)).setImageResource(R.drawable.premium);
                        ((Button) host.findCachedView(R.id.confirmarcompra)).setText(host.getString(R.string.quitar_anuncios));
                        ((Button) host.findCachedView(R.id.confirmarcompra)).setBackgroundResource(R.drawable.removeads);
                        ((TextView) host.findCachedView(R.id.descripcion)).setText(host.getString(R.string.elimina_anuncios));
                    }
                    host.addAnimToBtn((TextView) host.findCachedView(R.id.notnow));
                    ((TextView) host.findCachedView(R.id.notnow)).setOnClickListener(new ActivityClickListener(host, 12));
                    break;
                }
                break;
            }
            // optionsMenu is null-checked before each lookup, so with no menu nothing changes;
            // otherwise removeAds is disabled and valore is hidden.
            case 2: {
                MainActivity host = activity;
                Menu menu = host.optionsMenu;
                MenuItem rateItem = null;
                MenuItem removeAdsItem = menu != null ? menu.findItem(R.id.removeAds) : null;
                if (removeAdsItem != null) {
                    removeAdsItem.setEnabled(false);
                }
                Menu menu2 = host.optionsMenu;
                if (menu2 != null) {
                    rateItem = menu2.findItem(R.id.valore);
                }
                if (rateItem != null) {
                    rateItem.setVisible(false);
                }
                break;
            }
            case 3: {
                MainActivity host = activity;
                // startButtonShown makes this step one-shot; any later run leaves the views as
                // they are.
                if (!host.startButtonShown) {
                    host.startButtonShown = true;
                    ((Button) host.findCachedView(R.id.btnstart)).setVisibility(View.VISIBLE);
                    ((RotateLoading) host.findCachedView(R.id.rotateloading)).setVisibility(View.GONE);
                    break;
                }
                break;
            }
            // Any other action code only re-enables the consent retry row.
            default: {
                MainActivity host = activity;
                ((LinearLayout) host.findCachedView(R.id.consentRetry)).setEnabled(true);
                break;
            }
        }
    }
}
