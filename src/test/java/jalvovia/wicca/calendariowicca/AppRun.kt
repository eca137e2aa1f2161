package jalvovia.wicca.calendariowicca

import android.os.Looper
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Runs the app as its host does, for the tests: start, wait, and the nav controller. */
object AppRun {
    /**
     * Creates MainActivity and lets its splash run; with [toMenu] it also taps the start button.
     * The activity's process-wide flags start as in a new process.
     */
    fun start(toMenu: Boolean = true): ActivityController<MainActivity> {
        // These static flags outlive an activity within one test JVM, so they are reset before
        // every start.
        MainActivity.adsRemoved = false
        MainActivity.adsDisabled = false
        MainActivity.currentTitle = null
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        // Runs what is already due without moving the clock.
        idle()
        if (toMenu) {
            controller.get().findViewById<Button>(R.id.btnstart).performClick()
            // After the tap, eight seconds of clock let the delayed steps run. AppStartTest checks
            // that the menu shows at that point.
            idle(8)
        }
        return controller
    }

    /** Runs what the main looper has due, after moving the clock on by [seconds]. */
    fun idle(seconds: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    }

    fun nav(activity: MainActivity): NavController = activity.findNavController(R.id.nav_host_fragment)

    /** The screen the nav host shows now. */
    fun screen(activity: MainActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /** Ends the activity, which also stops the background stars' timer. */
    fun finish(controller: ActivityController<MainActivity>) {
        // Follows the lifecycle order; destroy comes last.
        controller.pause().stop().destroy()
    }
}
