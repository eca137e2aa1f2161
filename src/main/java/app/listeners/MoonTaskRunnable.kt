/*
 * Runs deferred UI work on the moon screen, with mode picking the step. Mode 0 blurs the time
 * picker panel and posts a mode 2 runnable to the same view, so the reveal runs on a later pass of
 * the UI queue after the blur call; mode 2 animates the panel in and wires its save and cancel
 * buttons. Mode 1 recentres the carousel while carouselEnabled is set, and any other mode hides
 * the picker and recentres it unconditionally.
 */
package app.listeners

import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview
import app.adapters.MoonAdapter
import jalvovia.wicca.calendariowicca.BlurView
import jalvovia.wicca.calendariowicca.MainActivity
import jalvovia.wicca.calendariowicca.Moon
import jalvovia.wicca.calendariowicca.R
import java.util.Calendar

class MoonTaskRunnable(val moon: Moon, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            1 -> {
                if (moon.carouselEnabled) {
                    // The flag is cleared before scrolling, so a second mode 1 run does nothing
                    // until something sets carouselEnabled again.
                    moon.carouselEnabled = false
                    moon.requireView().findViewById<CarouselRecyclerview>(R.id.carouselRecyclerview).scrollToPosition(MoonAdapter.defaultPosition)
                }
            }
            2 -> {
                moon.requireView().findViewById<LinearLayout>(R.id.insidepickh).startAnimation(AnimationUtils.loadAnimation(moon.requireContext(), R.anim.zoom_in_inapp))
                val fadeIn = AnimationUtils.loadAnimation(moon.requireContext(), R.anim.fragment_fade_enter)
                moon.requireView().findViewById<BlurView>(R.id.timep).startAnimation(fadeIn)
                // Visibility is set after the fade starts, so the panel appears with the animation
                // rather than before it.
                moon.requireView().findViewById<BlurView>(R.id.timep).visibility = android.view.View.VISIBLE
                (moon.activity as MainActivity).addAnimToBtn(moon.requireView().findViewById<ImageView>(R.id.save))
                (moon.activity as MainActivity).addAnimToBtn(moon.requireView().findViewById<ImageView>(R.id.cancel))
                // Each opening of the picker hands the save listener a fresh Calendar holding the
                // current time.
                val calendar = Calendar.getInstance()
                moon.requireView().findViewById<ImageView>(R.id.save).setOnClickListener(MoonCalendarListener(moon, calendar))
                // Cancel goes to MoonClickListener mode 5, while save gets the calendar-based
                // listener.
                moon.requireView().findViewById<ImageView>(R.id.cancel).setOnClickListener(MoonClickListener(moon, 5))
            }
            // postBlur's result is discarded; also only chains the post of the mode 2 reveal after
            // the blur call on the same timep view.
            0 -> moon.requireView().findViewById<BlurView>(R.id.timep).postBlur(moon.requireActivity(), moon.requireView().findViewById<BlurView>(R.id.timep), 4.0f, MainActivity.blurDownScale)
                    .also { moon.requireView().findViewById<BlurView>(R.id.timep).post(MoonTaskRunnable(moon, 2)) }
            else -> {
                // Hides the picker and scrolls to MoonAdapter.defaultPosition without checking
                // carouselEnabled, unlike mode 1.
                moon.requireView().findViewById<BlurView>(R.id.timep).visibility = android.view.View.GONE
                moon.requireView().findViewById<CarouselRecyclerview>(R.id.carouselRecyclerview).scrollToPosition(MoonAdapter.defaultPosition)
            }
        }
    }
}
