package app.meditation.adapters;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import jalvovia.wicca.calendariowicca.MainActivity;
import jalvovia.wicca.calendariowicca.Meditation;

import java.util.ArrayList;

/**
 * What the music list (SoundAdapter) and the ambience list (MeditationAdapter) share, so their rows
 * use the same BlurTarget and SoundDownloadCallback.
 */
public abstract class SoundListAdapter extends RecyclerView.Adapter {
    /**
     * No constructor sets these fields; a subclass must set them before they are used.
     */
    public MainActivity activity;
    public ArrayList<Meditation.Sound> items;
    public Context context;
}
