/*
 * Handles the two clicks on a music row, with the kind picked by the constructor. The download
 * button fetches the sound through the activity. The cover toggles playback: it calls onPlay with
 * the item and the new state, animates between the title and the seek bar, and writes the selected
 * flag back to the item so later binds match. Unlike the ambience list, this listener places no
 * limit on how many rows are selected.
 */
package app.meditation.adapters;

import android.view.View;
import android.view.animation.AnimationUtils;

import jalvovia.wicca.calendariowicca.Meditation;
import jalvovia.wicca.calendariowicca.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SoundClickListener implements View.OnClickListener {
    // 0 starts the download of the sound, 1 toggles its playback
    public final int mode;
    public final SoundAdapter.SoundViewHolder holder;
    public final SoundAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                SoundAdapter.SoundViewHolder holder = this.holder;
                SoundAdapter adapter = this.adapter;
                int position = this.position;
                // Progress restarts at 0 so a retried download does not show the last attempt's
                // value.
                holder.downloadProgress.setVisibility(View.VISIBLE);
                holder.downloadProgress.setProgress(0);
                holder.downloadProgress.startAnimation(AnimationUtils
                        .loadAnimation(adapter.context, R.anim.fragment_fade_enter));
                holder.downloadButton.setVisibility(View.GONE);
                // Progress and completion are reported through callbacks bound to this holder and
                // position; if the holder is recycled meanwhile, they leave the row it now shows.
                adapter.activity.downloadFile(
                        adapter.context,
                        adapter.items.get(position).soundUrl,
                        adapter.items.get(position).filename,
                        new SoundProgressCallback(holder, position),
                        new SoundDownloadCallback(holder, adapter, position)
                );
                break;
            }
            // Only mode 1 reaches here, because each constructor sets either 0 or 1.
            default: {
                SoundAdapter adapter = this.adapter;
                int position = this.position;
                SoundAdapter.SoundViewHolder holder = this.holder;
                // The state is read from the item, not from the views, so the toggle follows what
                // the last bind and click recorded.
                if (adapter.items.get(position).selected) {
                    Function2<Meditation.Sound, Boolean, Unit> onPlay = adapter.onPlay;
                    Meditation.Sound item = adapter.items.get(position);
                    // FALSE tells onPlay that this row is being deselected.
                    onPlay.invoke(item, Boolean.FALSE);
                    holder.progressBar.startAnimation(AnimationUtils
                            .loadAnimation(adapter.context, R.anim.fragment_fade_exit));
                    holder.title.startAnimation(AnimationUtils
                            .loadAnimation(adapter.context, R.anim.fragment_fade_enter));
                    holder.title.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.INVISIBLE);

                    adapter.items.get(position).selected = false;
                    holder.container.setBackgroundResource(0);
                } else {
                    Function2<Meditation.Sound, Boolean, Unit> onPlay = adapter.onPlay;
                    Meditation.Sound item = adapter.items.get(position);
                    onPlay.invoke(item, Boolean.TRUE);
                    // This is set after onPlay; the seek listener set at bind forwards the value
                    // to onVolumeChange whenever it changes the bar.
                    holder.progressBar.setProgress(70);
                    holder.title.startAnimation(AnimationUtils
                            .loadAnimation(adapter.context, R.anim.fragment_fade_exit));
                    holder.progressBar.startAnimation(AnimationUtils
                            .loadAnimation(adapter.context, R.anim.fragment_fade_enter));
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.title.setVisibility(View.INVISIBLE);

                    adapter.items.get(position).selected = true;
                    holder.container.setBackgroundResource(R.drawable.selecteditem);
                }
                break;
            }
        }
    }

    /**
     * Download-mode constructor.
     */
    public SoundClickListener(SoundAdapter.SoundViewHolder soundViewHolder, SoundAdapter soundAdapter, int position) {
        this.mode = 0;
        this.holder = soundViewHolder;
        this.adapter = soundAdapter;
        this.position = position;
    }

    /**
     * Toggle-mode constructor; only the order of the arguments tells it apart from the download
     * constructor.
     */
    public SoundClickListener(SoundAdapter soundAdapter, int position, SoundAdapter.SoundViewHolder soundViewHolder) {
        this.mode = 1;
        this.adapter = soundAdapter;
        this.position = position;
        this.holder = soundViewHolder;
    }
}
