/*
 * Checks the plant grid reached from the menu's plants tile (destination id calendar) and the
 * plant detail screen. The grid uses a PlantAdapter, and the tests read its items as titles. The
 * search field, clear button, favourites filter (destacados) and each tile's star all change which
 * items it holds. The detail screen shows ten other plants in a list with the same id and adapter
 * type, so the same helpers read those suggestions.
 */
package jalvovia.wicca.calendariowicca

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PlantAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** Issue 11: the plant grid (search, favourites) and the plant detail, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class HerbsTest {

    @Before
    fun reset() {
        // Herbologia.items and the clicked plant are static and survive between tests, so each
        // test starts with neither another test's plants nor its selection.
        Herbologia.items = ArrayList()
        PlantAdapter.clickedItem = null
    }

    /** Starts the app and taps the plants tile (id calendar). */
    private fun openPlants(): ActivityController<MainActivity> {
        val controller = AppRun.start()
        controller.get().findViewById<View>(R.id.calendar).performClick()
        AppRun.idle(1)
        return controller
    }

    /**
     * Activity-wide lookup: it finds the menuitemsRes list of whichever screen is shown, the plant
     * grid or the detail's suggestions.
     */
    private fun MainActivity.grid(): RecyclerView = findViewById(R.id.menuitemsRes)
    /**
     * Tiles come from bound view holders, so only laid-out positions work; the tests use the first
     * few.
     */
    private fun MainActivity.tile(i: Int): View = grid().findViewHolderForAdapterPosition(i)!!.itemView
    /**
     * Titles come from the adapter's items, so they include rows that are not laid out.
     */
    private fun MainActivity.titles(): List<String> =
        (grid().adapter as PlantAdapter).items.map { it.title!! }

    @Test
    fun searchIgnoresAccentsAndCaseAndClears() {
        val controller = openPlants()
        val a = controller.get()
        assertEquals(R.id.calendar, AppRun.nav(a).currentDestination!!.id)
        // The full grid has 271 plants; the tests expect this count again whenever a filter is
        // cleared.
        assertEquals(271, a.grid().adapter!!.itemCount)

        val searcher = a.findViewById<EditText>(R.id.searcher)
        // Upper case and an accented letter still match both Basil and Holy Basil, so the search
        // ignores case and accents and matches anywhere in the title.
        searcher.setText("BASÍL")
        AppRun.idle()
        assertEquals(listOf("Basil", "Holy Basil"), a.titles())
        val clear = a.findViewById<View>(R.id.clear)
        assertEquals(View.VISIBLE, clear.visibility)

        // No match empties the grid and shows the noplants string in noresults.
        searcher.setText("basilx")
        AppRun.idle()
        assertEquals(0, a.grid().adapter!!.itemCount)
        val noresults = a.findViewById<TextView>(R.id.noresults)
        assertEquals(View.VISIBLE, noresults.visibility)
        assertEquals(a.getString(R.string.noplants), noresults.text.toString())

        // Clear empties the field, hides itself and the no-results text, and restores all 271
        // plants.
        clear.performClick()
        AppRun.idle()
        assertEquals("", searcher.text.toString())
        assertEquals(View.INVISIBLE, clear.visibility)
        assertEquals(View.INVISIBLE, noresults.visibility)
        assertEquals(271, a.grid().adapter!!.itemCount)
        AppRun.finish(controller)
    }

    @Test
    fun favouriteStarAndFilter() {
        val controller = openPlants()
        val a = controller.get()
        val destacados = a.findViewById<View>(R.id.destacados)
        val noresults = a.findViewById<TextView>(R.id.noresults)
        // With no favourites the filter shows an empty grid and the noplants text, without a
        // toast; a second tap turns the filter off.
        destacados.performClick()
        AppRun.idle()
        assertEquals(a.getString(R.string.noplants), noresults.text.toString())
        assertEquals(0, a.grid().adapter!!.itemCount)
        assertNull(ShadowToast.getLatestToast())
        destacados.performClick()
        AppRun.idle()
        assertEquals(271, a.grid().adapter!!.itemCount)

        // Star the third plant: its key is stored under "planta" and its tile shows the star.
        val third = a.titles()[2]
        // The star stores the plant's key under "planta"; Herbologia.items is in grid order, so
        // its entry 2 is the starred plant.
        a.tile(2).findViewById<View>(R.id.star).performClick()
        AppRun.idle(2)
        val prefs = a.getSharedPreferences("PREFERENCE_NAME", Context.MODE_PRIVATE)
        assertEquals(Herbologia.items!![2].key, prefs.getString("planta", ""))
        assertEquals(View.VISIBLE, a.tile(2).findViewById<View>(R.id.starsel).visibility)

        // With the filter on, only the starred plant is listed, now at row 0 and still starred.
        destacados.performClick()
        AppRun.idle()
        assertEquals(listOf(third), a.titles())
        assertEquals(View.VISIBLE, a.tile(0).findViewById<View>(R.id.starsel).visibility)
        AppRun.finish(controller)
    }

    @Test
    fun plantDetailShowsReadsAndOffersTenOthers() {
        val controller = openPlants()
        val a = controller.get()
        // Searching first puts Rosemary at row 0, so the tap opens that plant.
        a.findViewById<EditText>(R.id.searcher).setText("rosemary")
        AppRun.idle()
        a.tile(0).performClick()
        AppRun.idle(1)
        assertEquals(R.id.herbologiaRes, AppRun.nav(a).currentDestination!!.id)
        assertEquals("Rosemary", a.findViewById<TextView>(R.id.titlepergamino).text.toString())
        assertEquals("Rosemary", a.supportActionBar!!.title)
        // The description is herb_c_pro split on '*', each part bulleted with "• " and the parts
        // joined by blank lines.
        val pro = a.getString(R.string.herb_c_pro).split("*")
        val desc = a.findViewById<TextView>(R.id.desc).text.toString()
        assertEquals(pro.joinToString("\n\n") { "• $it" }, desc)
        // Uses and precautions are each shown with exactly three bulleted paragraphs.
        for (id in listOf(R.id.usostext, R.id.precauciones)) {
            val t = a.findViewById<TextView>(id)
            assertEquals(View.VISIBLE, t.visibility)
            assertEquals(3, t.text.split("\n\n").count { it.startsWith("• ") })
        }
        assertTrue(a.findViewById<TextView>(R.id.aviso).text.contains("about Rosemary is"))

        // Audio reads the title, the shown description and the procederseguro string, separated by
        // blank lines.
        a.findViewById<View>(R.id.audio).performClick()
        assertEquals("Rosemary\n\n$desc\n\n" + a.getString(R.string.procederseguro),
            shadowOf(a.textToSpeech).lastSpokenText)

        // The suggestions are ten distinct plants, none of them the open one; tapping one replaces
        // the detail with that plant.
        val others = a.titles()
        assertEquals(10, others.size)
        assertEquals(10, others.toSet().size)
        assertFalse(others.contains("Rosemary"))
        a.tile(0).performClick()
        AppRun.idle(1)
        assertEquals(others[0], a.findViewById<TextView>(R.id.titlepergamino).text.toString())

        // Back from a plant returns to the plant grid.
        a.onBackPressed()
        AppRun.idle(1)
        // Back after opening a suggestion still returns to the grid, not to Rosemary, with the
        // full 271 plants and the menu_herbs title.
        assertEquals(R.id.calendar, AppRun.nav(a).currentDestination!!.id)
        assertEquals(271, a.grid().adapter!!.itemCount)
        assertEquals(a.getString(R.string.menu_herbs), a.supportActionBar!!.title) // not the plant's
        AppRun.finish(controller)
    }
}
