/*
 * Binds the music sound list, using the same row layout and download flow as the ambience list but
 * different callbacks. onPlay gets the whole Sound item and whether it is being selected, and
 * volume changes go to onVolumeChange without naming a row. A row shows a blurred cover and a
 * download button until its file exists in "musica/" under the app's files directory, and then a
 * sharp cover. Clicks go to SoundClickListener in download or toggle mode. The selected flag on
 * each item carries the row's state across rebinds.
 */
package app.meditation.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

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

public final class SoundAdapter extends SoundListAdapter {
    /**
     * Invoked with the item and TRUE when a row is selected, and with FALSE when it is deselected.
     */
    public final Function2<Meditation.Sound, Boolean, Unit> onPlay;
    /**
     * Receives only the seek bar progress; which row moved the bar is not passed on.
     */
    public final Function1<Integer, Unit> onVolumeChange;

    public SoundAdapter(Context context, MainActivity activity, ArrayList<Meditation.Sound> items, Function1<Integer, Unit> onVolumeChange, Function2<Meditation.Sound, Boolean, Unit> onPlay) {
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
        return new SoundViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        SoundViewHolder holder = (SoundViewHolder) viewHolder;

        // The file is checked on each bind, so a finished download shows once the row is rebound
        // or the download callback redraws it.
        if (!new File(context.getFilesDir(), "musica/"
                + items.get(position).filename).exists()) {
            holder.downloadButton.setVisibility(View.VISIBLE);
            holder.blocker.setVisibility(View.VISIBLE);
            holder.downloadProgress.setVisibility(View.GONE);
            activity.addAnimToBtn(holder.downloadButton);
            holder.downloadButton.setOnClickListener(new SoundClickListener(holder, this, position));

            // BlurTarget replaces the image view's content with a blurred copy of the cover,
            // marking the row as not downloaded.
            Glide.with(context)
                    .load(items.get(position).img)
                    .into(new BlurTarget(this, holder));
        } else {
            holder.blocker.setVisibility(View.GONE);
            // The cover of a downloaded row is loaded directly, with the altar drawable shown
            // until it arrives; RESOURCE caching stores the decoded image on disk.
            Glide.with(context)
                    .load(items.get(position).img)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.altar)
                    .into(holder.image);
            holder.downloadButton.setVisibility(View.GONE);
            holder.downloadProgress.setVisibility(View.GONE);
        }

        holder.image.setOnClickListener(new SoundClickListener(this, position, holder));

        // This is set before the progress below, so if setProgress changes the bar's value during
        // bind, onVolumeChange receives that value too.
        holder.progressBar.setOnSeekBarChangeListener(new SoundSeekListener(this));

        holder.title.setText(items.get(position).title);
        if (items.get(position).selected) {
            holder.title.setVisibility(View.INVISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.container.setBackgroundResource(R.drawable.selecteditem);
            // The stored volume is scaled to percent; for example, initialVol 0.5 gives progress
            // 50.
            holder.progressBar.setProgress((int) (items.get(position).initialVol * 100));
        } else {
            holder.title.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.INVISIBLE);
            // Resource 0 removes any highlight a recycled holder may still carry.
            holder.container.setBackgroundResource(0);
        }


    }

    /**
     * Holds the row's views, looked up once per holder. The blocker overlay, download button and
     * download progress bar are switched together according to the download state.
     */
    public static class SoundViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout blocker;
        public ProgressBar downloadProgress;
        public ImageView downloadButton;
        public SeekBar progressBar;
        public RelativeLayout container;
        public ImageView image;
        public TextView title;

        public SoundViewHolder(View view) {
            super(view);
            View titleView = view.findViewById(R.id.title);
            title = (TextView) titleView;
            View imageView = view.findViewById(R.id.img);
            image = (ImageView) imageView;
            View containerView = view.findViewById(R.id.preguntaContainer);
            container = (RelativeLayout) containerView;
            View seekBarView = view.findViewById(R.id.progbar);
            progressBar = (SeekBar) seekBarView;
            View downloadView = view.findViewById(R.id.download);
            downloadButton = (ImageView) downloadView;
            View progressView = view.findViewById(R.id.downlaodprogress);
            downloadProgress = (ProgressBar) progressView;
            View blockerView = view.findViewById(R.id.blocker);
            blocker = (FrameLayout) blockerView;
        }
    }


}
