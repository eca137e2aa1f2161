/*
 * Renders a downscaled snapshot of the screen area behind a view and blurs it with RenderScript's
 * intrinsic blur. captureView draws the window's decor view into a small bitmap aligned with the
 * view. blur scales a bitmap and runs the blur script on its own RenderScript context, and
 * postBlur queues a BlurBackgroundTask on the UI thread. Both static helpers return null instead
 * of throwing when any step fails.
 */
package jalvovia.wicca.calendariowicca;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import app.listeners.BlurBackgroundTask;

public final class BlurView extends RelativeLayout {

    public final Activity activity;
    public final RenderScript renderScript;

    public BlurView(
            final Context context,
            final AttributeSet attrs) {

        super(context, attrs, NONE);

        Intrinsics.checkNotNullParameter(context, "context");

        // The view must be inflated from an Activity context; any other context makes this cast
        // throw.
        activity = (Activity) context;
        renderScript = RenderScript.create(context);

        if (isInEditMode()) setBackgroundResource(R.color.gnt_white);
    }

    public static Bitmap blur(
            final Activity activityContext,
            final Bitmap src,
            final float blurRadius,
            final float downScaleFactor) {

        try {
            // Sizes are rounded, so a 1000x500 source with factor 0.25 becomes 250x125 before
            // blurring.
            final int overlayWidth = Math.round(src.getWidth() * downScaleFactor);
            final int overlayHeight = Math.round(src.getHeight() * downScaleFactor);
            final Bitmap overlay = Bitmap.createScaledBitmap(src, overlayWidth, overlayHeight, false);

            // A zero radius skips RenderScript and returns the scaled bitmap unblurred.
            if (blurRadius == 0f) return overlay;
            final Bitmap result = Bitmap.createBitmap(overlay);
            final RenderScript rs = RenderScript.create(activityContext);
            final ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            final Allocation overlayAlloc = Allocation.createFromBitmap(rs, overlay);
            final Allocation resultAlloc = Allocation.createFromBitmap(rs, result);

            // ScriptIntrinsicBlur accepts radii above 0 and up to 25; any other value throws, and
            // the catch below turns that into a null result.
            blurScript.setRadius(blurRadius);
            blurScript.setInput(overlayAlloc);
            blurScript.forEach(resultAlloc);
            resultAlloc.copyTo(result);
            // The context, script and allocations of this call are freed once the result is copied.
            overlayAlloc.destroy();
            resultAlloc.destroy();
            blurScript.destroy();
            rs.destroy();

            return result;
        } catch (final Exception e) {
            return null;
        } // end catch
    }

    public static Bitmap captureView(
            final BlurView blurView,
            final View view) {

        Bitmap bitmap = null;

        try {
            final View rootView = blurView.activity.getWindow().getDecorView();
            Intrinsics.checkNotNullExpressionValue(rootView, "activityContext.window.decorView");
            final float downScale = .4f;

            // A 500x300 view gives a 200x120 bitmap; a zero width or height makes createBitmap
            // throw, so the capture returns null.
            bitmap = Bitmap.createBitmap(
                    (int) (view.getWidth() * downScale),
                    (int) (view.getHeight() * downScale),
                    Bitmap.Config.ARGB_8888
            );
            final Canvas canvas = new Canvas(bitmap);
            final int[] locationOfViewOnScreen = new int[2];

            view.getLocationOnScreen(locationOfViewOnScreen);
            // Translating before scaling maps the view's screen position to the bitmap origin: for
            // a view at (100, 200), that decor point is scaled to (40, 80) and then shifted by
            // (-40, -80) to (0, 0).
            canvas.translate(-(float) locationOfViewOnScreen[0] * downScale, -(float) locationOfViewOnScreen[1] * downScale);
            canvas.scale(downScale, downScale);
            rootView.draw(canvas);

        } catch (final Exception e) {
            bitmap = null;
        } // end catch

        return bitmap;
    }

    public final void postBlur(
            final FragmentActivity activityContext,
            final BlurView blurView,
            final float blurRadius,
            final float downScaleFactor) {

        activityContext.runOnUiThread(new BlurBackgroundTask(this, blurView, blurRadius, activityContext, downScaleFactor));
    }

    @Override
    public final void onDetachedFromWindow() {
        if (!isInEditMode()) renderScript.destroy();
        super.onDetachedFromWindow();
    }

    /**
     * Zero as defStyleAttr means no theme attribute supplies default styles.
     */
    public static final int NONE = 0;
}
