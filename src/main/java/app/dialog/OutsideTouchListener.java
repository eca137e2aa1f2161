/*
 * Hit-tests each touch against the content view's bounds shifted by the parent frame's origin.
 * Touches inside are left unhandled, and a rewritten copy of each outside touch goes to the
 * dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/** Passes touches outside the dialog content to the dialog as outside touches. */
public final class OutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect parentFrame) {
        this.dialog = dialog;
        this.left = parentFrame.left;
        this.top = parentFrame.top;
        touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View v, MotionEvent ev) {
        View contentView = v.findViewById(android.R.id.content);
        // Bounds are shifted by the frame origin captured in the constructor; e.g. frame left 10
        // and content left 5 give a left edge of 15.
        RectF contentRectF = new RectF(contentView.getLeft() + left, contentView.getTop() + top, contentView.getLeft() + left + contentView.getWidth(), contentView.getTop() + top + contentView.getHeight());
        if (contentRectF.contains(ev.getX(), ev.getY()))
            return false;
        MotionEvent motionEvent = MotionEvent.obtain(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            motionEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // Below P the copy becomes a down event at a point one past the scaled window touch slop,
        // e.g. slop 16 gives (-17, -17), replacing any ACTION_OUTSIDE set above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            motionEvent.setAction(MotionEvent.ACTION_DOWN);
            motionEvent.setLocation(-(touchSlop + 1), -(touchSlop + 1));
        }
        v.performClick();
        return dialog.onTouchEvent(motionEvent);
    }
}
