package app.meditation.adapters;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.Glide;

import jalvovia.wicca.calendariowicca.MainActivity;
import jalvovia.wicca.calendariowicca.R;

/**
 * Runs when a download ends; true shows the sharp image and unlocks the row, false restores the
 * download button and shows an error notice.
 */
public final class SoundDownloadCallback extends n7.g_2 implements m7.l_2 {
    public final SoundAdapter.SoundViewHolder holder;
    public final SoundAdapter adapter;
    public final int position;

    @Override
    public final Object c(Object value) {
        boolean success = (boolean) value;
        if (success) {
            // The running fade-in is cleared first so the fade-out is not overridden by it.
            holder.downloadProgress.clearAnimation();
            holder.downloadProgress.startAnimation(AnimationUtils.loadAnimation(adapter.context, R.anim.fragment_fade_exit));
            holder.blocker.setVisibility(View.GONE);
            holder.downloadButton.setVisibility(View.GONE);
            holder.downloadProgress.setVisibility(View.GONE);
            Glide.with(adapter.context)
                    .k(adapter.items.get(position).img)
                    .b()
                    .e(k3.l_2.d)
                    .I()
                    .l(R.drawable.altar)
                    .into(holder.image);
        } else {
            // On failure the blocker and download button come back so the user can retry.
            holder.blocker.setVisibility(View.VISIBLE);
            holder.downloadButton.setVisibility(View.VISIBLE);
            holder.downloadProgress.setVisibility(View.GONE);
            MainActivity mainActivity = adapter.activity;
            String string = adapter.context.getString(R.string.errdownl);
            mainActivity.showNotice(string);
        }
        return d7.e.a;
    }

    public SoundDownloadCallback(SoundAdapter.SoundViewHolder soundViewHolder, SoundAdapter soundAdapter, int position) {
        super(1);
        this.holder = soundViewHolder;
        this.adapter = soundAdapter;
        this.position = position;
    }
}
