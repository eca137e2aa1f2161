package app.particle;

import android.graphics.Paint;

import animation.Animated;
import animation.Range;
import util.Checks;

/**
 * Base for particles whose alpha rises from 0 to just above 1, then falls until it goes below
 * zero.
 */
public abstract class Particle implements Animated {

    /** Particle x position. */
    public int x;

    /** Particle y position. */
    public int y;

    /** Particle color. */
    public int color;

    /** Particle size. */
    public final double size;

    /** Particle listener. */
    public final Listener listener;

    /** Particle alpha. */
    public double alpha;

    /** Animation direction. */
    public int direction;

    /** Particle paint. */
    public Paint paint;

    public Particle(Range range, int posX, int posY, int color, Listener listener) {
        // Define fields.
        Checks.checkParameterNotNull(listener, "listener");
        x = posX;
        y = posY;
        this.color = color;
        this.listener = listener;
        direction = 1;
        // The size is uniform in [min, max). For example, min 4 and max 10 give 4 up to just
        // under 10.
        size = range.min + (Math.random() * (range.max - range.min));

        // This runs before subclass fields are assigned, so overrides see their defaults here.
        paint = createPaint();
    }

    @Override
    public void update() {
        // Change alpha direction if alpha is above 1.0 (255.0).
        if (alpha > 1.0) {
            // alpha starts at 0.0. At speed 0.02 it takes about 50 updates to rise and 50 to fall.
            direction *= -1;
        }

        // Increment alpha.
        alpha += direction * getSpeed();

        // If alpha is below zero then particle removal.
        if (alpha < 0.0) {
            // Notify on finished animation.
            listener.onFinished();
        }
    }

    /**
     * Get integer representation of the alpha color.
     * Alpha is between 0...255.
     *
     * @return integer based alpha value
     */
    public final int getAlphaValue() {
        // The value is clamped to 0..255. For example, alpha 0.5 gives 127.
        return alpha > 1.0 ? 255 : alpha < 0.0 ? 0 : (int) (alpha * 255.0);
    }

    /**
     * Create paint for drawing.
     *
     * @return paint
     */
    public abstract Paint createPaint();

    /** Particle listener. */
    public interface Listener {
        /** Called when the alpha has dropped below zero. */
        void onFinished();
    }
}
