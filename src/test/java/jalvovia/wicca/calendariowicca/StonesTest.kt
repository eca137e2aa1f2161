/*
 * Opens the stones grid from the main menu and checks search, favourites and the stone detail
 * screen. Tapping the tile starts a plain thread that parses the stored list; openStones waits for
 * that thread and then runs what it posted before any test reads the grid. reset empties the
 * static stone cache and the clicked item, as after a restart, and the favourites test calls it a
 * second time to reopen the app with an empty cache. Favourites are read from shared preferences,
 * which are not cleared within a test, so a star set before the restart is still there after it.
 * The extension helpers read the grid, a tile and the names of the listed stones.
 */
package jalvovia.wicca.calendariowicca

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PicMenuAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Issue 9: the stones grid (search, favourites) and the stone detail, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class StonesTest {

    @Before
    fun reset() {
        // An empty cache, as after a restart, so the stones are parsed again when the screen
        // opens.
        Amuletos.cachedAmuletos = ArrayList()
        PicMenuAdapter.clickedItem = null
    }

    /** Starts the app, taps the stones tile and waits for the stored list to be parsed. */
    private fun openStones(): ActivityController<MainActivity> {
        val controller = AppRun.start()
        // A snapshot of the live threads before the tap, so the parsing thread can be picked out
        // and joined.
        val before = Thread.getAllStackTraces().keys
        controller.get().findViewById<View>(R.id.piedras).performClick()
        AppRun.idle()
        // The stored list is parsed on a plain thread ("Thread-N"); wait for it to end.
        (Thread.getAllStackTraces().keys - before).filter { it.name.startsWith("Thread-") }.forEach { it.join(20000) }
        AppRun.idle(1)
        return controller
    }

    private fun MainActivity.grid(): RecyclerView = findViewById(R.id.menuitemsRes)
    /**
     * Only tiles that are laid out have a holder, so this works only for positions on screen.
     */
    private fun MainActivity.tile(i: Int): View = grid().findViewHolderForAdapterPosition(i)!!.itemView
    private fun MainActivity.names(): List<String> =
        (grid().adapter as PicMenuAdapter).items.map { it.name!! }

    @Test
    fun searchIgnoresAccentsAndCaseAndClears() {
        val controller = openStones()
        val a = controller.get()
        assertEquals(R.id.amuletos, AppRun.nav(a).currentDestination!!.id)
        assertEquals(View.GONE, a.findViewById<View>(R.id.custom).visibility)
        assertEquals(100, a.grid().adapter!!.itemCount)

        val searcher = a.findViewById<EditText>(R.id.searcher)
        // An accent and upper case still match, and the four agates come back in list order.
        searcher.setText("ÁGATE")
        AppRun.idle()
        assertEquals(listOf("Agate", "Blue Lace Agate", "Fire Agate", "Moss Agate"), a.names())
        val clear = a.findViewById<View>(R.id.clear)
        assertEquals(View.VISIBLE, clear.visibility)

        // A string that matches nothing empties the grid and shows the no-results message.
        searcher.setText("quartzz")
        AppRun.idle()
        assertEquals(0, a.grid().adapter!!.itemCount)
        val noresults = a.findViewById<TextView>(R.id.noresults)
        assertEquals(View.VISIBLE, noresults.visibility)
        assertEquals(a.getString(R.string.noresamuletos), noresults.text.toString())

        clear.performClick()
        AppRun.idle()
        assertEquals("", searcher.text.toString())
        assertEquals(View.INVISIBLE, clear.visibility)
        // Clearing also hides the message and restores all 100 stones.
        assertEquals(View.INVISIBLE, noresults.visibility)
        assertEquals(100, a.grid().adapter!!.itemCount)
        AppRun.finish(controller)
    }

    @Test
    fun favouriteStarAndFilter() {
        val controller = openStones()
        val a = controller.get()
        val destacados = a.findViewById<View>(R.id.destacados)
        val noresults = a.findViewById<TextView>(R.id.noresults)
        // No favourites yet: the filter shows the message and an empty grid.
        destacados.performClick()
        AppRun.idle()
        assertEquals(a.getString(R.string.nopiedras), noresults.text.toString())
        assertEquals(0, a.grid().adapter!!.itemCount)
        // A second tap turns the filter off.
        destacados.performClick()
        AppRun.idle()
        assertEquals(100, a.grid().adapter!!.itemCount)

        // Star Amber (id 3): stored as "stone3", its tile shows the filled star.
        a.tile(2).findViewById<View>(R.id.star).performClick()
        AppRun.idle(2)
        val prefs = a.getSharedPreferences("PREFERENCE_NAME", Context.MODE_PRIVATE)
        // The star is stored as one string value under "amuleto_new".
        assertEquals("stone3", prefs.getString("amuleto_new", ""))
        assertEquals(View.VISIBLE, a.tile(2).findViewById<View>(R.id.starsel).visibility)

        destacados.performClick()
        AppRun.idle()
        assertEquals(listOf("Amber"), a.names())
        // In the filtered grid Amber is the only tile, so it sits at position 0.
        assertEquals(View.VISIBLE, a.tile(0).findViewById<View>(R.id.starsel).visibility)
        AppRun.finish(controller)

        // After a restart (empty cache) the parsed stones still show the stored star.
        reset()
        val again = openStones()
        assertEquals(View.VISIBLE, again.get().tile(2).findViewById<View>(R.id.starsel).visibility)
        // The stone next to Amber has no stored star, so its tile shows none.
        assertEquals(View.GONE, again.get().tile(1).findViewById<View>(R.id.starsel).visibility)
        AppRun.finish(again)
    }

    @Test
    fun stoneDetailShowsReadsAndOffersTenOthers() {
        val controller = openStones()
        val a = controller.get()
        // The search leaves Amethyst as the first tile.
        a.findViewById<EditText>(R.id.searcher).setText("amethyst")
        AppRun.idle()
        a.tile(0).performClick()
        AppRun.idle(1)
        assertEquals(R.id.amuletoRes, AppRun.nav(a).currentDestination!!.id)
        assertEquals("Amethyst", a.findViewById<TextView>(R.id.titlepergamino).text.toString())
        assertEquals("Amethyst", a.supportActionBar!!.title)
        val sub = a.findViewById<TextView>(R.id.shortdesc)
        assertEquals(View.VISIBLE, sub.visibility)
        assertTrue(sub.text.isNotBlank())
        val desc = a.findViewById<TextView>(R.id.desc).text.toString()
        assertTrue(desc, desc.startsWith("Amethyst is"))
        assertNotNull(a.findViewById<ImageView>(R.id.piedra).drawable)

        a.findViewById<View>(R.id.audio).performClick()
        val spoken = shadowOf(a.textToSpeech).lastSpokenText
        // The spoken text is the name, the subtitle and the description, joined with ". ".
        assertTrue(spoken, spoken.startsWith("Amethyst. ${sub.text}. Amethyst is"))

        // The detail screen uses the same grid id, so names() now reads the ten other stones it
        // offers.
        val others = a.names()
        assertEquals(10, others.size)
        assertEquals(10, others.toSet().size)
        assertFalse(others.contains("Amethyst"))
        // Tapping one of them opens that stone's detail.
        a.tile(0).performClick()
        AppRun.idle(1)
        assertEquals(others[0], a.findViewById<TextView>(R.id.titlepergamino).text.toString())

        // Back from a stone returns to the stones grid.
        a.onBackPressed()
        AppRun.idle(1)
        assertEquals(R.id.amuletos, AppRun.nav(a).currentDestination!!.id)
        assertEquals(100, a.grid().adapter!!.itemCount)
        AppRun.finish(controller)
    }
}
