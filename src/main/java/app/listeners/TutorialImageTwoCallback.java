package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.images.ImageLoadCallback;
import app.utils.BitmapUtils;
import jalvovia.wicca.calendariowicca.Meditation;
import jalvovia.wicca.calendariowicca.R;

/**
 * Same as the first tutorial callback but writes into the second tutorial image.
 */
public final class TutorialImageTwoCallback implements ImageLoadCallback<Drawable> {

    public final Meditation meditation;

    public TutorialImageTwoCallback(Meditation meditation) {
        this.meditation = meditation;
    }

    @Override
    public final void onImageLoaded(Object drawable) {
        Bitmap b = BitmapUtils.blur(meditation.getActivity(), BitmapUtils.drawableToBitmap((Drawable) drawable), 5.0F);
        ((ImageView) meditation.findCachedView(R.id.tuto2img)).setImageDrawable(new BitmapDrawable(meditation.requireContext().getResources(), b));
    }

    @Override
    public final void onLoadFailed() {
    }
}
