// Stand-in for the timer task of AnimatedStarsView (com.sofakingforever:stars): moves the stars one
// step and asks for a redraw.
package com.sofakingforever.stars;

import java.util.TimerTask;

public final class StarsTimerTask extends TimerTask {
    private final AnimatedStarsView view;

    public StarsTimerTask(AnimatedStarsView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.step++;
        view.postInvalidate();
    }
}
