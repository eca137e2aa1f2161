/*
 * Forwards download progress for an ambience row to that row's progress bar. It acts as the Kotlin
 * one-argument function passed to the activity's downloadFile. Each value arrives as an Object and
 * is unboxed to int, so only Integer arguments are accepted.
 */
package app.meditation.adapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MeditationProgressCallback extends Lambda implements Function1 {
    public final MeditationAdapter.MeditationViewHolder holder;
    public final int position;

    @Override
    public final Object invoke(Object value) {
        int it = (int) value;
        // A holder recycled for another row no longer shows this download
        if (holder.getBindingAdapterPosition() == position) holder.downloadProgress.setProgress(it);
        return Unit.INSTANCE;
    }

    public MeditationProgressCallback(MeditationAdapter.MeditationViewHolder meditationViewHolder, int position) {
        super(1);
        this.position = position;
        this.holder = meditationViewHolder;
    }
}
