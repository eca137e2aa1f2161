package app.meditation.adapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shows download progress on the meditation row; expects an Integer value.
 */
public final class MeditationProgressCallback extends Lambda implements Function1 {
    public final MeditationAdapter.MeditationViewHolder holder;

    @Override
    public final Object invoke(Object value) {
        int it = (int) value;
        holder.downloadProgress.setProgress(it);
        return Unit.INSTANCE;
    }

    public MeditationProgressCallback(MeditationAdapter.MeditationViewHolder meditationViewHolder) {
        super(1);
        this.holder = meditationViewHolder;
    }
}
