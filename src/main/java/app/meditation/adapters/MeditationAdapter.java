package app.meditation.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import jalvovia.wicca.calendariowicca.MainActivity;
import jalvovia.wicca.calendariowicca.Meditation;
import jalvovia.wicca.calendariowicca.R;

import java.io.File;
import java.util.ArrayList;

import m7.p;

/**
 * Meditation version of the sound list; callbacks are keyed by filename and at most two sounds can
 * be selected.
 */
public final class MeditationAdapter extends RecyclerView.Adapter {
    public MainActivity activity;
    public ArrayList<Meditation.Sound> items;
    public final m7.l_2<String, d7.e> onPlay;
    public final p<String, Integer, d7.e> onVolumeChange;
    public Context context;

    public MeditationAdapter(Context context, MainActivity activity, ArrayList<Meditation.Sound> items, m7.l_2<String, d7.e> selected, p<String, Integer, d7.e> changeVol) {
        this.context = context;
        this.activity = activity;
        this.items = items;
        this.onPlay = selected;
        this.onVolumeChange = changeVol;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder e(RecyclerView parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.sound_item_player, parent, false);
        return new MeditationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        MeditationViewHolder holder = (MeditationViewHolder) viewHolder;


        // A file under musica/ with the item's filename marks the sound as downloaded.
        if (!new File(context.getFilesDir(), "musica/"
                + items.get(position).filename).exists()) {
            holder.downloadButton.setVisibility(View.VISIBLE);
            holder.blocker.setVisibility(View.VISIBLE);
            holder.downloadProgress.setVisibility(View.GONE);
            activity.addAnimToBtn(holder.downloadButton);
            // Only rows without the file get a download listener.
            holder.downloadButton.setOnClickListener(new MeditationClickListener(holder, this, position));

            // A blurred image marks a sound that still needs downloading.
            Glide.with(context)
                    .k(items.get(position).img)
                    .E(new MeditationBlurTarget(this, holder))
                    .H();
        } else {
            holder.blocker.setVisibility(View.GONE);
            Glide.with(context)
                    .k(items.get(position).img)
                    .b()
                    .e(k3.l_2.d)
                    .I()
                    .l(R.drawable.altar)
                    .into(holder.image);
            holder.downloadButton.setVisibility(View.GONE);
            holder.downloadProgress.setVisibility(View.GONE);
        }

        // Toggling playback is bound on every row; the blocker view stops it for rows not yet
        // downloaded.
        holder.image.setOnClickListener(new MeditationClickListener(this, position, holder));


        holder.title.setText(items.get(position).title);
        if (items.get(position).selected) {
            holder.title.setVisibility(View.INVISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.container.setBackgroundResource(R.drawable.selecteditem);
            // initialVol is a 0-1 fraction scaled to the 0-100 bar.
            holder.progressBar.setProgress((int) (items.get(position).initialVol * 100));
        } else {
            holder.title.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.INVISIBLE);
            holder.container.setBackgroundResource(0);
        }

        // The seek listener is attached after setProgress, so the bind does not report a volume
        // change; the position lets the volume go to the right sound.
        holder.progressBar.setOnSeekBarChangeListener(new MeditationSeekListener(this, position));


    }

    public final static class MeditationViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout blocker;
        public ProgressBar downloadProgress;
        public ImageView downloadButton;
        public SeekBar progressBar;
        public RelativeLayout container;
        public ImageView image;
        public TextView title;

        public MeditationViewHolder(View view) {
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
