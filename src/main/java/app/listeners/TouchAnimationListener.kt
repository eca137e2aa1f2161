package app.listeners

import android.view.MotionEvent
import android.view.View
import jalvovia.wicca.calendariowicca.GlobalStatics

/**
 * Zooms a button out while it is pressed and back when it is released. Kind 0 is the lighter
 * press of the share and consent cards, kind 1 the press of ordinary buttons. The touch is not
 * consumed, so clicks still reach the view.
 */
class TouchAnimationListener(kind: Int) : View.OnTouchListener {
    /**
     * Any kind other than 0 gets the 0.9 scale.
     */
    private val zoom = GlobalStatics(if (kind == 0) 0.95f else 0.9f)

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> zoom.zoomIn(view)
            MotionEvent.ACTION_UP -> zoom.zoomOut(view)
        }
        return false
    }
}
