// Stand-in for the timer task of AnimatedStarsView (com.sofakingforever:stars), under the
// obfuscated name its caller uses: moves the stars one step and asks for a redraw.
package i6;

import com.sofakingforever.stars.AnimatedStarsView;

import java.util.TimerTask;

public final class d_2 extends TimerTask {
    private final AnimatedStarsView view;

    public d_2(AnimatedStarsView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.step++;
        view.postInvalidate();
    }
}
