package app.particle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import animation.Range;
import util.Checks;

/**
 * Draws a plus sign made from two crossing rounded bars.
 */
public final class RoundRectParticle extends Particle {

    /** Particle speed. */
    public double speed;

    /** Horizontal bar. */
    public RectF horizontalBar;

    /** Vertical bar. */
    public RectF verticalBar;

    public RoundRectParticle(Range range, int x, int y, int color, Listener listener) {
        super(range, x, y, color, listener);
        // Define fields.
        Checks.checkParameterNotNull(listener, "listener");
        // The speed is in [0, 0.03).
        speed = Math.random() * 0.03;
    }

    @Override
    public void update() {
        // Construct rect if it's required.
        if (horizontalBar == null || verticalBar == null) {
            // The bars are built once, on the first update, from x, y and size, so later changes
            // to x or y do not move them. For example, size 12 gives a 12 by 4 horizontal bar.
            horizontalBar = new RectF(
                    (float) (x - (size / 2.0)),
                    (float) (y - (size / 6.0)),
                    (float) (x + (size / 2.0)),
                    (float) (y + (size / 6.0))
            );
            verticalBar = new RectF(
                    (float) (x - (size / 6.0)),
                    (float) (y - (size / 2.0)),
                    (float) (x + (size / 6.0)),
                    (float) (y + (size / 2.0))
            );
        }
        super.update();
    }

    @Override
    public Paint createPaint() {
        // Create Paint.
        Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(color);
        return fillPaint;
    }

    @Override
    public double getSpeed() {
        return speed;
    }

    @Override
    public Canvas draw(Canvas canvas) {
        paint.setAlpha(getAlphaValue());

        // Nothing is drawn before the first update has built the bars.
        if (horizontalBar != null && verticalBar != null) {
            // Draw the rect.
            if (canvas != null) {
                // The corner radius is a fixed 6 px whatever the particle size.
                canvas.drawRoundRect(horizontalBar, 6f, 6f, paint);
            }
            if (canvas != null) {
                Checks.checkNotNull(verticalBar);
                canvas.drawRoundRect(verticalBar, 6f, 6f, paint);
            }
        }
        return canvas;
    }
}
