package app.meditation.adapters;

/**
 * Moves the download progress bar of the row to each reported value; the value must be an Integer.
 */
public final class SoundProgressCallback extends n7.g_2 implements m7.l_2 {
    public final SoundAdapter.SoundViewHolder holder;

    @Override
    public final Object c(Object value) {
        int it = (int) value;
        holder.downloadProgress.setProgress(it);
        return d7.e.a;
    }

    public SoundProgressCallback(SoundAdapter.SoundViewHolder soundViewHolder) {
        super(1);
        this.holder = soundViewHolder;
    }
}
