/*
 * Binds the ambience sound list. Each row shows a blurred cover and a download button until the
 * sound's file exists in "musica/" under the app's files directory, and a sharp cover once it
 * does. Clicking the cover toggles selection through MeditationClickListener. A selected row swaps
 * its title for a volume seek bar, and that bar's changes go to onVolumeChange together with the
 * row's filename. Download progress and completion come back through MeditationProgressCallback
 * and SoundDownloadCallback. Row state lives in the selected flag of the shared items list, so any
 * rebind restores it.
 */
package app.meditation.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import jalvovia.wicca.calendariowicca.MainActivity;
import jalvovia.wicca.calendariowicca.Meditation;
import jalvovia.wicca.calendariowicca.R;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MeditationAdapter extends SoundListAdapter {
    /**
     * Receives the filename of the clicked row, both when the row is selected and when it is
     * deselected.
     */
    public final Function1<String, Unit> onPlay;
    /**
     * Receives a row's filename together with the raw seek bar progress.
     */
    public final Function2<String, Integer, Unit> onVolumeChange;

    public MeditationAdapter(Context context, MainActivity activity, ArrayList<Meditation.Sound> items, Function1<String, Unit> onPlay, Function2<String, Integer, Unit> onVolumeChange) {
        this.context = context;
        this.activity = activity;
        this.items = items;
        this.onPlay = onPlay;
        this.onVolumeChange = onVolumeChange;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.sound_item_player, parent, false);
        return new MeditationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        MeditationViewHolder holder = (MeditationViewHolder) viewHolder;


        // The file is checked on every bind, so a row becomes playable as soon as its download has
        // written the file and the row is rebound.
        if (!new File(context.getFilesDir(), "musica/"
                + items.get(position).filename).exists()) {
            holder.downloadButton.setVisibility(View.VISIBLE);
            holder.blocker.setVisibility(View.VISIBLE);
            holder.downloadProgress.setVisibility(View.GONE);
            activity.addAnimToBtn(holder.downloadButton);
            holder.downloadButton.setOnClickListener(new MeditationClickListener(holder, this, position));

            // BlurTarget puts a blurred copy of the cover into the row, which marks it visually as
            // not yet downloaded.
            Glide.with(context)
                    .load(items.get(position).img)
                    .into(new BlurTarget(this, holder));
        } else {
            holder.blocker.setVisibility(View.GONE);
            // Once the file exists, the cover is loaded directly, with the altar drawable shown
            // until it arrives; RESOURCE caching keeps the decoded image on disk.
            Glide.with(context)
                    .load(items.get(position).img)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.altar)
                    .into(holder.image);
            holder.downloadButton.setVisibility(View.GONE);
            holder.downloadProgress.setVisibility(View.GONE);
        }

        // Both branches get the cover listener; it reads the row's selected flag at click time
        // rather than at bind time.
        holder.image.setOnClickListener(new MeditationClickListener(this, position, holder));


        holder.title.setText(items.get(position).title);
        // A selected row shows its seek bar at the stored volume scaled to percent; for example,
        // initialVol 0.7 gives progress 70.
        if (items.get(position).selected) {
            holder.title.setVisibility(View.INVISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.container.setBackgroundResource(R.drawable.selecteditem);
            holder.progressBar.setProgress((int) (items.get(position).initialVol * 100));
        } else {
            holder.title.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.INVISIBLE);
            // Resource 0 removes any highlight a recycled holder may still carry from another row.
            holder.container.setBackgroundResource(0);
        }

        // The listener is bound to this position, so volume changes are forwarded with this row's
        // filename.
        holder.progressBar.setOnSeekBarChangeListener(new SoundSeekListener(this, position));


    }

    // The same row views as the music list, so BlurTarget and SoundDownloadCallback serve both.
    public final static class MeditationViewHolder extends SoundAdapter.SoundViewHolder {

        public MeditationViewHolder(View view) {
            super(view);
        }
    }


}
