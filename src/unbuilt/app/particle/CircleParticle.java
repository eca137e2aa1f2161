package app.particle;

import android.graphics.Canvas;
import android.graphics.Paint;

import animation.Range;
import util.Checks;

/**
 * Circle particle, either outlined or filled depending on style.
 */
public final class CircleParticle extends Particle {

    /** Particle style: 0 draws an outlined circle, any other value a filled one. */
    public final int style;

    /** Particle speed. */
    public double speed = Math.random() * 0.045;

    public CircleParticle(Range range, int x, int y, int color, Listener listener, int style) {
        super(range, x, y, color, listener);
        this.style = style;
        // Define fields.
        Checks.checkParameterNotNull(listener, "listener");
        // Only style 1 keeps the [0, 0.045) speed; the other styles re-roll it in [0, 0.025), so
        // they fade more slowly.
        if (style != 1) {
            speed = Math.random() * 0.025;
        }
        // The base constructor created the paint before the style was known.
        paint = createPaint();
    }

    @Override
    public Paint createPaint() {
        // Create Paint.
        switch (style) {
            // The outline stroke is a quarter of size. For example, size 8 gives a stroke
            // width of 2.
            case 0:
                Paint circlePaint;
                {
                    circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    circlePaint.setColor(color);
                    circlePaint.setStyle(Paint.Style.STROKE);
                    circlePaint.setStrokeWidth((float) size / 4f);
                }
                return circlePaint;
            default:
                {
                    circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    circlePaint.setColor(color);
                }
                return circlePaint;
        }
    }

    @Override
    public double getSpeed() {
        return speed;
    }

    @Override
    public Canvas draw(Canvas canvas) {
        // Apply the current alpha.
        switch (style) {
            case 0:
                {
                    // Alpha is written into the shared paint each frame, replacing the alpha of
                    // the color.
                    paint.setAlpha(getAlphaValue());
                }

                // Draw the circle.
                if (canvas != null) {
                    // The drawn radius is half the size, so the size acts as a diameter. For
                    // example, 8 draws a circle of radius 4.
                    canvas.drawCircle(
                            (float) x,
                            (float) y,
                            (float) size / 2f,
                            paint
                    );
                }
                return canvas;
            default:
                {
                    paint.setAlpha(getAlphaValue());
                }

                // Draw the circle.
                if (canvas != null) {
                    canvas.drawCircle(
                            (float) x,
                            (float) y,
                            (float) size / 2f,
                            paint
                    );
                }
                return canvas;
        }
    }
}
