/*
 * Shows a text notification in a blurred overlay through a chain of three runnables that share the
 * activity and the message. Kind 0 hides the overlay and starts kind 1 on a new thread. Kind 1
 * computes the blur there and posts the final kind to the overlay view. The final kind fills in
 * the text, animates the overlay in and wires its close controls, so running kind 0 is enough to
 * start the whole sequence.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jalvovia.wicca.calendariowicca.BlurView;
import jalvovia.wicca.calendariowicca.MainActivity;
import jalvovia.wicca.calendariowicca.R;

public final class NotificationRunnable implements Runnable {

    // Step of the notification display: hide, blur in background, then show
    public final int kind;

    public final MainActivity activity;

    public final String message;

    public NotificationRunnable(MainActivity mainActivity, String message, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = this.activity;
                String str = this.message;
                ((BlurView) mainActivity.findCachedView(R.id.customnotif)).setVisibility(View.INVISIBLE);
                // INVISIBLE keeps the overlay laid out while the next step blurs it off the main
                // thread.
                new Thread(new app.listeners.NotificationRunnable(mainActivity, str, 1)).start();
                return;
            case 1:
                MainActivity mainActivity2 = this.activity;
                String str2 = this.message;
                BlurView blurView = (BlurView) mainActivity2.findCachedView(R.id.customnotif);
                BlurView blurView2 = (BlurView) mainActivity2.findCachedView(R.id.customnotif);
                // The same overlay view is passed twice to postBlur, with radius and downscale
                // taken from MainActivity's static fields.
                blurView.postBlur(mainActivity2, blurView2, MainActivity.blurRadius, MainActivity.blurDownScale);
                ((BlurView) mainActivity2.findCachedView(R.id.customnotif)).post(new app.listeners.NotificationRunnable(mainActivity2, str2, 2));
                return;
            // View.post queues this step on the main thread, so when it is reached from step 1 the
            // UI changes below run there.
            default:
                MainActivity mainActivity3 = this.activity;
                String str3 = this.message;
                ((TextView) mainActivity3.findCachedView(R.id.textaviso)).setText(str3);
                Animation loadAnimation = AnimationUtils.loadAnimation(mainActivity3, R.anim.fragment_fade_enter);
                // The overlay's fade and the inner panel's zoom are both set to 250 ms so they run
                // together.
                loadAnimation.setDuration(250);
                ((BlurView) mainActivity3.findCachedView(R.id.customnotif)).startAnimation(loadAnimation);
                ((BlurView) mainActivity3.findCachedView(R.id.customnotif)).setVisibility(View.VISIBLE);
                Animation loadAnimation2 = AnimationUtils.loadAnimation(mainActivity3, R.anim.zoom_in_inapp);
                loadAnimation2.setDuration(250);
                ((LinearLayout) mainActivity3.findCachedView(R.id.custominside)).startAnimation(loadAnimation2);
                // The close area and the acknowledge button are enabled and given listeners only
                // once the overlay is shown; kind 17 serves the close area and kind 18 the button.
                mainActivity3.addAnimToBtn((Button) mainActivity3.findCachedView(R.id.entendidoaviso));
                ((Button) mainActivity3.findCachedView(R.id.entendidoaviso)).setEnabled(true);
                ((RelativeLayout) mainActivity3.findCachedView(R.id.closecustominside)).setEnabled(true);
                ((RelativeLayout) mainActivity3.findCachedView(R.id.closecustominside)).setOnClickListener(new ActivityClickListener(mainActivity3, 17));
                ((Button) mainActivity3.findCachedView(R.id.entendidoaviso)).setOnClickListener(new ActivityClickListener(mainActivity3, 18));
                return;
        }
    }
}
