/*
 * Forwards download progress for a music row to that row's progress bar. It acts as the Kotlin
 * one-argument function passed to downloadFile. Each value arrives as an Object and is unboxed to
 * int. It differs from MeditationProgressCallback only in the type of holder it takes.
 */
package app.meditation.adapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SoundProgressCallback extends Lambda implements Function1 {
    public final SoundAdapter.SoundViewHolder holder;
    public final int position;

    @Override
    public final Object invoke(Object value) {
        int it = (int) value;
        // A holder recycled for another row no longer shows this download
        if (holder.getBindingAdapterPosition() == position) holder.downloadProgress.setProgress(it);
        return Unit.INSTANCE;
    }

    public SoundProgressCallback(SoundAdapter.SoundViewHolder soundViewHolder, int position) {
        super(1);
        this.position = position;
        this.holder = soundViewHolder;
    }
}
