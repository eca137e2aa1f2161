/*
 * Blurs a captured image of a BlurView and sets the result as the background of a view; all work
 * happens in run, so it can be posted to a thread or handler as a Runnable. run takes a bitmap
 * from BlurView.captureView, passes it through repeated BlurView.blur calls, and wraps the final
 * bitmap in a BitmapDrawable built with the activity's resources.
 */
package app.listeners;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import jalvovia.wicca.calendariowicca.BlurView;

import kotlin.jvm.internal.Intrinsics;

public final class BlurBackgroundTask implements Runnable {
    public final BlurView blurView;
    public final View view;
    public final float radius;
    public final Activity activity;
    public final float scale;
    /**
     * The second parameter is typed BlurView but is stored as the plain View whose background gets
     * replaced.
     */
    public BlurBackgroundTask(BlurView blurView, BlurView view, float radius, FragmentActivity activity, float scale) {
        this.blurView= blurView;
        this.view = view;
        this.radius = radius;
        this.activity = activity;
        this.scale = scale;
    }

    @Override
    public final void run(){
        BlurView blurView2 = this.blurView;
        View view = this.view;
        float radius = this.radius;
        Activity activity = this.activity;
        float scale = this.scale;

        // Any exception thrown while capturing, blurring or building the drawable is caught and
        // dropped, so the view keeps its previous background.
        try {
            Bitmap originalImageBitmap = BlurView.captureView(blurView2, view);
            // A single pass blurs at most 25, so larger radii are applied in several passes
            int factor = (int) (radius / 25.0f);
            // Worked example: radius 60 gives factor 2, so two passes at 25 run, then 60 % 25 = 10
            // leaves one last pass at 10.
            if ((radius != 0.0f)) {
                int i = 0;
                while (i < factor) {
                    i++;
                    Intrinsics.checkNotNull(originalImageBitmap);
                    originalImageBitmap = BlurView.blur(activity, originalImageBitmap, 25.0f, scale);
                }
                float excess = radius % 25.0f;
                if (excess > 0.0f) {
                    Intrinsics.checkNotNull(originalImageBitmap);
                    originalImageBitmap = BlurView.blur(activity, originalImageBitmap, excess, scale);
                }
            } else {
                // A zero radius skips the split and makes a single blur call with radius 0.
                Intrinsics.checkNotNull(originalImageBitmap);
                originalImageBitmap = BlurView.blur(activity, originalImageBitmap, radius, scale);
            }

            view.setBackground(new BitmapDrawable(activity.getResources(), originalImageBitmap));
        } catch (Exception ignore) {
        }
    }


}
