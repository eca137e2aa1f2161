package app.meditation.adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import images.ImageUtils;

/**
 * Glide target that blurs the loaded image before showing it, used for sounds not downloaded yet.
 */
public final class BlurTarget implements z3.e<Drawable> {
    public final SoundAdapter adapter;
    public final SoundAdapter.SoundViewHolder holder;

    public BlurTarget(SoundAdapter adapter, SoundAdapter.SoundViewHolder soundViewHolder) {
        this.adapter = adapter;
        this.holder = soundViewHolder;
    }

    @Override
    public final void a(Object obj) {
        Drawable resource = (Drawable) obj;
        Bitmap bitmap = ImageUtils.toBitmap(resource);
        // Blur radius 25.
        Bitmap blurredBitmap = ImageUtils.blur(this.adapter.activity, bitmap, 25.0f);
        this.holder.image.setImageDrawable(new BitmapDrawable(this.adapter.context.getResources(), blurredBitmap));
    }

    /**
     * Nothing is done when the load is cleared; the last image stays.
     */
    @Override
    public final void b() {}

}
