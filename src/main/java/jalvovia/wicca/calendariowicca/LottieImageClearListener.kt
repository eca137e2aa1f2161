/*
 * When an animation ends, this pins the Lottie view at its final frame (progress 1) and removes
 * the paired ImageView's drawable. Start, repeat and cancel do nothing, so a cancelled animation
 * leaves both views unchanged.
 */
package jalvovia.wicca.calendariowicca

import android.animation.Animator
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView

class LottieImageClearListener(private val lottieView: LottieAnimationView, private val imageView: ImageView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        lottieView.progress = 1f
        imageView.setImageDrawable(null)
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }
}
