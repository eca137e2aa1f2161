/*
 * Handles two kinds of click on an ambience row, chosen by the constructor that built the
 * listener. The download button fetches the row's sound through the activity's downloadFile, with
 * callbacks bound to this holder and position. The cover toggles the row's selection and playback,
 * editing the holder's views at once. It also writes the selected flag back to the adapter's
 * items, so later binds draw the same state. Selecting one more row is refused with a notice while
 * Meditation.pickedCount is 2 or more.
 */
package app.meditation.adapters;

import android.view.View;
import android.view.animation.AnimationUtils;

import jalvovia.wicca.calendariowicca.MainActivity;
import jalvovia.wicca.calendariowicca.Meditation;
import jalvovia.wicca.calendariowicca.R;

public final class MeditationClickListener implements View.OnClickListener {
    // 0 starts the download of the sound, 1 toggles its playback
    public final int mode;
    public final MeditationAdapter.MeditationViewHolder holder;
    public final MeditationAdapter adapter;
    public final int position;

    /**
     * Builds the download listener, mode 0.
     */
    public MeditationClickListener(MeditationAdapter.MeditationViewHolder meditationViewHolder, MeditationAdapter meditationAdapter, int position) {
        this.mode = 0;
        this.holder = meditationViewHolder;
        this.adapter = meditationAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                MeditationAdapter.MeditationViewHolder holder = this.holder;
                MeditationAdapter adapter = this.adapter;
                int position = this.position;
                // The progress bar replaces the button and restarts at 0 before downloadFile
                // reports any progress, so a retry does not show the last attempt's value.
                holder.downloadProgress.setVisibility(View.VISIBLE);
                holder.downloadButton.setVisibility(View.GONE);
                holder.downloadProgress.setProgress(0);
                holder.downloadProgress.startAnimation(AnimationUtils.loadAnimation(adapter.context, R.anim.fragment_fade_enter));
                adapter.activity.downloadFile(adapter.context, adapter.items.get(position).soundUrl,
                        adapter.items.get(position).filename,
                        new MeditationProgressCallback(holder, position),
                        new SoundDownloadCallback(holder, adapter, position));
                break;
            }
            // Only mode 1 reaches here, because the two constructors set no value other than 0 or
            // 1.
            default: {
                MeditationAdapter adapter = this.adapter;
                int position = this.position;
                MeditationAdapter.MeditationViewHolder holder = this.holder;
                Meditation.Sound item = adapter.items.get(position);
                // A selected row is deselected: onPlay gets its filename, the seek bar fades out
                // and the title fades back in.
                if (adapter.items.get(position).selected) {
                    adapter.onPlay.invoke(adapter.items.get(position).filename);
                    holder.progressBar.startAnimation(AnimationUtils.loadAnimation(adapter.context, R.anim.fragment_fade_exit));
                    holder.title.startAnimation(AnimationUtils.loadAnimation(adapter.context, R.anim.fragment_fade_enter));
                    holder.title.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.INVISIBLE);
                    adapter.items.get(position).selected = false;
                    holder.container.setBackgroundResource(0);
                } else if (Meditation.pickedCount < 2) {
                    // A newly picked row starts at 70; the seek listener set at bind forwards this
                    // value to onVolumeChange whenever it changes the bar.
                    holder.progressBar.setProgress(70);
                    adapter.onPlay.invoke(adapter.items.get(position).filename);
                    holder.title.startAnimation(AnimationUtils.loadAnimation(adapter.context, R.anim.fragment_fade_exit));
                    holder.progressBar.startAnimation(AnimationUtils.loadAnimation(adapter.context, R.anim.fragment_fade_enter));
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.title.setVisibility(View.INVISIBLE);
                    adapter.items.get(position).selected = true;
                    holder.container.setBackgroundResource(R.drawable.selecteditem);
                } else {
                    MainActivity mainActivity = adapter.activity;
                    String string = adapter.context.getString(R.string.twosounds);
                    mainActivity.showNotice(string);
                }
                break;
            }
        }
    }

    /**
     * Builds the cover listener, mode 1; only the order of the arguments tells it apart from the
     * download constructor.
     */
    public MeditationClickListener(MeditationAdapter meditationAdapter, int position, MeditationAdapter.MeditationViewHolder meditationViewHolder) {
        this.mode = 1;
        this.adapter = meditationAdapter;
        this.position = position;
        this.holder = meditationViewHolder;
    }
}
