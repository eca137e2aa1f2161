// Stand-in for AnimatedStarsView (com.sofakingforever:stars): a View, inflatable from XML, that
// draws a few solid dots. The activity drives it with the fields it uses: running, timer, task (a
// StarsTimerTask) and interval (in ms); each tick moves the dots by one step.
package com.sofakingforever.stars;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

public class AnimatedStarsView extends View {
    public boolean running;
    public Timer timer;
    public TimerTask task;
    public int interval = 100;
    public volatile int step;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AnimatedStarsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = Math.max(getWidth(), 1);
        for (int i = 1; i <= 5; i++) {
            // This draws five white 3px dots on fixed rows, shifted by step and wrapping at the
            // width. The real view draws twinkling stars and meteors.
            canvas.drawCircle((i * width / 6f + step) % width, i * getHeight() / 6f, 3f, paint);
        }
    }
}
