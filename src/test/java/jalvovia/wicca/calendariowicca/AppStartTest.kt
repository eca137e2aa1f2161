package jalvovia.wicca.calendariowicca

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start, as its host runs it: MainActivity is created, goes through its splash (consent,
 * ads, the start button) and ends on the main menu. Also the README's start command: it saves a
 * screenshot to target/start.png and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStartTest {
    @Test
    fun startEndsOnTheMainMenu() {
        // toMenu = false stops on the splash, so this test can check the start button and tap it
        // itself.
        val controller = AppRun.start(toMenu = false)
        val activity = controller.get()
        val start = activity.findViewById<Button>(R.id.btnstart)
        assertEquals(View.VISIBLE, start.visibility)
        start.performClick()
        AppRun.idle(8)

        assertEquals(View.GONE, activity.findViewById<View>(R.id.initialtitle).visibility)
        assertEquals(R.id.menuFragment, AppRun.nav(activity).currentDestination!!.id)

        val root = activity.window.decorView
        // Uses the laid-out size. createBitmap throws on a width or height of 0.
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        // The path is relative to the test's working directory, and the target directory must
        // already exist, or opening the stream throws.
        File("target/start.png").outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/start.png")
        println("Visible texts: " + visibleTexts(root).joinToString(" | "))
        AppRun.finish(controller)
    }

    private fun visibleTexts(view: View): List<String> = when {
        // isShown also checks every ancestor, so a hidden subtree adds nothing.
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        // Blank texts are left out, so empty labels do not clutter the printed list.
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
