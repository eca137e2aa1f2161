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
 * Blurs the loaded image by a radius of 5 and shows it as the first tutorial picture; a failed
 * load leaves the view as it was.
 */
public final class TutorialImageOneCallback implements ImageLoadCallback<Drawable> {

    public final Meditation meditation;

    public TutorialImageOneCallback(Meditation meditation) {
        this.meditation = meditation;
    }

    @Override
    public final void onImageLoaded(Object drawable) {
        Bitmap b = BitmapUtils.blur(meditation.getActivity(), BitmapUtils.drawableToBitmap((Drawable) drawable), 5.0F);
        ((ImageView) meditation.findCachedView(R.id.tuto1img)).setImageDrawable(new BitmapDrawable(meditation.requireContext().getResources(), b));
    }

    @Override
    public final void onLoadFailed() {
    }
}
