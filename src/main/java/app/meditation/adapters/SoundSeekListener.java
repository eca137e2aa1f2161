package app.meditation.adapters;

import android.widget.SeekBar;

/**
 * Forwards every seek change, user or programmatic, as the volume value 0-100.
 */
public final class SoundSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SoundAdapter adapter;

    public SoundSeekListener(SoundAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This also fires when binding calls setProgress, not only on user drags.
        this.adapter.onVolumeChange.c(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
