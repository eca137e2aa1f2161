package app.meditation.adapters;

/**
 * Shows download progress on the meditation row; expects an Integer value.
 */
public final class MeditationProgressCallback extends n7.g_2 implements m7.l_2 {
    public final MeditationAdapter.MeditationViewHolder holder;

    @Override
    public final Object c(Object value) {
        int it = (int) value;
        holder.downloadProgress.setProgress(it);
        return d7.e.a;
    }

    public MeditationProgressCallback(MeditationAdapter.MeditationViewHolder meditationViewHolder) {
        super(1);
        this.holder = meditationViewHolder;
    }
}
