/*
 * Receives an image loaded by Glide for a row whose sound is not downloaded yet, blurs it and
 * shows it in that row's image view. The blur runs with the activity held by the adapter, and the
 * resulting bitmap is wrapped using the adapter context's resources.
 */
package app.meditation.adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableKt;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import jalvovia.wicca.calendariowicca.BlurView;

public final class BlurTarget extends CustomTarget<Drawable> {
    public final SoundListAdapter adapter;
    public final SoundAdapter.SoundViewHolder holder;

    public BlurTarget(SoundListAdapter adapter, SoundAdapter.SoundViewHolder soundViewHolder) {
        this.adapter = adapter;
        this.holder = soundViewHolder;
    }

    @Override
    public final void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // The drawable is drawn into a bitmap at its intrinsic size, so the blur works on the
        // loaded image's own dimensions.
        Bitmap bitmap = DrawableKt.toBitmap(resource, resource.getIntrinsicWidth(), resource.getIntrinsicHeight(), null);
        Bitmap blurredBitmap = BlurView.blur(this.adapter.activity, bitmap, 25.0f, 1.0f);
        this.holder.image.setImageDrawable(new BitmapDrawable(this.adapter.context.getResources(), blurredBitmap));
    }

    /**
     * Nothing is done on clear, so the blurred drawable stays in the image view until something
     * else replaces it.
     */
    @Override
    public final void onLoadCleared(Drawable placeholder) {}

}
