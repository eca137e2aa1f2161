package app.adapters;

import android.view.View;

/**
 * Click listener that does nothing.
 */
public final class NoOpClickListener implements View.OnClickListener {
    /**
     * Leaves the click without effect, though setting any listener still makes the view clickable.
     */
    @Override
    public final void onClick(View v) {
    }
}
