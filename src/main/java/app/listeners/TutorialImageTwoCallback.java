/*
 * Glide target that, once an image loads, turns it into a bitmap at its intrinsic size, blurs it
 * with radius 5 and scale 1 through BlurView.blur, and sets the result on tuto2img of the
 * Meditation fragment. Clearing the load does nothing, so the image view keeps its last drawable.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableKt;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import jalvovia.wicca.calendariowicca.BlurView;
import jalvovia.wicca.calendariowicca.Meditation;
import jalvovia.wicca.calendariowicca.R;

public final class TutorialImageTwoCallback extends CustomTarget<Drawable> {

    public final Meditation meditation;

    public TutorialImageTwoCallback(Meditation meditation) {
        this.meditation = meditation;
    }

    @Override
    public final void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
        // The fragment must be attached here, since requireContext throws otherwise and
        // getActivity would be null.
        Bitmap b = BlurView.blur(meditation.getActivity(), DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null), 5.0F, 1.0F);
        ((ImageView) meditation.findCachedView(R.id.tuto2img)).setImageDrawable(new BitmapDrawable(meditation.requireContext().getResources(), b));
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
