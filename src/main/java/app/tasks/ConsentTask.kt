package app.tasks

import android.os.Handler
import jalvovia.wicca.calendariowicca.MainActivity
import kotlin.jvm.internal.Ref

/**
 * Answers a consent check that found the stored consent incomplete: it hands the answer to the
 * main thread as TaskRunnable branch 10, which shows the app's own consent panel once, and it
 * withdraws the fallback that would otherwise start the ads without asking.
 */
class ConsentTask(
    private val handler: Handler,
    private val fallback: Runnable,
    private val activity: MainActivity,
    private val responded: Ref.BooleanRef
) : Runnable {
    override fun run() {
        // Posted so the flag check and the removal run on the handler's thread, in order with the
        // fallback.
        handler.post {
            // The fallback may have run already; then branch 10 finds the flag set and does nothing.
            if (!responded.element) handler.removeCallbacks(fallback)
            TaskRunnable(10, responded, activity).run()
        }
    }
}
