package jalvovia.wicca.calendariowicca

import android.view.View

/**
 * Press feedback shared by the touch listeners: a view shrinks a little while it is pressed and
 * grows back when it is released.
 */
class GlobalStatics(private val pressedScale: Float = 0.9f) {
    fun zoomIn(view: View) {
        view.animate().scaleX(pressedScale).scaleY(pressedScale).setDuration(100).start()
    }

    fun zoomOut(view: View) {
        // Always returns to scale 1, whatever pressedScale was; both directions take 100 ms.
        view.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
    }
}
