/*
 * Reports the end of a sound download to the row that started it, for both lists. It acts as a
 * Kotlin one-argument function that takes a Boolean success flag. On success the row loses its
 * blocker and download controls and shows the sharp cover, and on failure the download button
 * comes back. Every failure also shows the errdownl notice, whether or not the holder still shows
 * this row.
 */
package app.meditation.adapters;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import jalvovia.wicca.calendariowicca.MainActivity;
import jalvovia.wicca.calendariowicca.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SoundDownloadCallback extends Lambda implements Function1 {
    public final SoundAdapter.SoundViewHolder holder;
    public final SoundListAdapter adapter;
    public final int position;

    @Override
    public final Object invoke(Object value) {
        boolean success = (boolean) value;
        // A holder recycled for another row while the download ran is left to that row; this row
        // is redrawn by a rebind, which reads its file.
        if (holder.getBindingAdapterPosition() != position) {
            adapter.notifyItemChanged(position);
        } else if (success) {
            // Clearing the running fade-in lets the fade-out start at once.
            holder.downloadProgress.clearAnimation();
            holder.downloadProgress.startAnimation(AnimationUtils.loadAnimation(adapter.context, R.anim.fragment_fade_exit));
            holder.blocker.setVisibility(View.GONE);
            holder.downloadButton.setVisibility(View.GONE);
            holder.downloadProgress.setVisibility(View.GONE);
            // The sharp cover replaces the blurred one without waiting for a rebind.
            Glide.with(adapter.context)
                    .load(adapter.items.get(position).img)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.altar)
                    .into(holder.image);
        } else {
            // The blocker stays up and the button returns, and the button still has the download
            // listener from bind, so the download can be started again.
            holder.blocker.setVisibility(View.VISIBLE);
            holder.downloadButton.setVisibility(View.VISIBLE);
            holder.downloadProgress.setVisibility(View.GONE);
        }
        if (!success) {
            MainActivity mainActivity = adapter.activity;
            String string = adapter.context.getString(R.string.errdownl);
            mainActivity.showNotice(string);
        }
        return Unit.INSTANCE;
    }

    public SoundDownloadCallback(SoundAdapter.SoundViewHolder soundViewHolder, SoundListAdapter soundAdapter, int position) {
        super(1);
        this.holder = soundViewHolder;
        this.adapter = soundAdapter;
        this.position = position;
    }
}
