/*
 * Forwards seek bar moves to the owning list's volume callback: the music list gets only the
 * progress, while the ambience list also gets the row's filename. Each constructor sets exactly
 * one of the two adapter fields, and a null meditationAdapter selects the music path.
 */
package app.meditation.adapters;

import android.widget.SeekBar;

public final class SoundSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SoundAdapter adapter;
    // Set for the ambience list instead, whose volume goes to the sound of the row at position
    public final MeditationAdapter meditationAdapter;
    public final int position;

    public SoundSeekListener(SoundAdapter adapter) {
        this.adapter = adapter;
        this.meditationAdapter = null;
        // -1 marks no row; the music path never reads position.
        this.position = -1;
    }

    public SoundSeekListener(MeditationAdapter adapter, int position) {
        this.adapter = null;
        this.meditationAdapter = adapter;
        this.position = position;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so progress set in code reaches the callbacks just like a drag
        // by the user.
        if (meditationAdapter != null) {
            meditationAdapter.onVolumeChange.invoke(meditationAdapter.items.get(position).filename, progress);
        } else {
            this.adapter.onVolumeChange.invoke(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
