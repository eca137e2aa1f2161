/*
 * Walks from the menu's conjuros tile to the spells hub (destination jalvovia) and into its three
 * lists: jars, altar tools and symbols. Each list shows an explanation cut to its first 250
 * characters plus "...", and the more button toggles between that and the full string, relabelling
 * itself readless or readmore. Tapping an item opens a detail screen whose title, texts and
 * mainimg drawable come from numbered or named resources. Its audio button speaks through the
 * activity's textToSpeech and, tapped again, stops it. The adapters keep the selected item in
 * static fields, which the setup clears.
 */
package jalvovia.wicca.calendariowicca

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Spell jars, altar tools and symbols: from the main menu's spells tile to the hub, its tile to
 * the list, the read more/less toggle, a tapped item's detail with its texts read aloud, and back.
 */
@RunWith(RobolectricTestRunner::class)
class JarsAltarSymbolsTest {
    @Before
    fun reset() {
        // JarAdapter and SymbolAdapter keep the chosen item in static fields that outlive the
        // activity; resetting them keeps each test independent of the one before.
        app.adapters.JarAdapter.selectedSpell = null
        app.adapters.SymbolAdapter.selectedTitle = ""
        app.adapters.SymbolAdapter.selectedImage = ""
        app.adapters.SymbolAdapter.selectedImageRes = 0
    }

    /**
     * Lookups go through the shown fragment's view, so an id resolves within the current screen
     * only.
     */
    private fun screen(a: MainActivity): View = AppRun.screen(a).requireView()

    private fun text(a: MainActivity, id: Int) = screen(a).findViewById<TextView>(id).text.toString()

    private fun tap(a: MainActivity, id: Int) {
        screen(a).findViewById<View>(id).performClick()
        AppRun.idle(1)
    }

    /**
     * The click goes to the row's itemvela view; the position must be laid out, or the !! fails.
     */
    private fun tapItem(a: MainActivity, list: Int, pos: Int) {
        val rv = screen(a).findViewById<RecyclerView>(list)
        rv.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<View>(R.id.itemvela).performClick()
        AppRun.idle(1)
    }

    /** Start, spells tile, the hub's [tile]; checks the list and its read more/less on [expl]. */
    private fun openList(tile: Int, dest: Int, expl: Int): ActivityController<MainActivity> {
        val c = AppRun.start()
        val a = c.get()
        a.findViewById<View>(R.id.conjuros).performClick()
        AppRun.idle(1)
        assertEquals(R.id.jalvovia, AppRun.nav(a).currentDestination!!.id)
        tap(a, tile)
        assertEquals(dest, AppRun.nav(a).currentDestination!!.id)
        val full = a.getString(expl)
        // Example: a 600-character explanation shows characters 0 to 249 followed by "...", 253
        // characters in all; substring would throw if the string were shorter than 250.
        assertEquals(full.substring(0, 250) + "...", text(a, R.id.explanation))
        tap(a, R.id.more)
        assertEquals(full, text(a, R.id.explanation))
        assertEquals(a.getString(R.string.readless), text(a, R.id.more))
        tap(a, R.id.more)
        assertEquals(full.substring(0, 250) + "...", text(a, R.id.explanation))
        assertEquals(a.getString(R.string.readmore), text(a, R.id.more))
        return c
    }

    /**
     * The drawable's resource id, read through its shadow, so tests can compare it with R.drawable
     * ids.
     */
    private fun image(a: MainActivity) =
        shadowOf(screen(a).findViewById<ImageView>(R.id.mainimg).drawable).createdFromResId

    /**
     * The last text handed to the activity's speech engine.
     */
    private fun spoken(a: MainActivity) = shadowOf(a.textToSpeech).lastSpokenText

    @Test
    fun jarListOpensTheTappedJarReadsItAndGoesBack() {
        val c = openList(R.id.jars, R.id.jars, R.string.jarsexpl)
        val a = c.get()
        // The list holds 21 jars; position 2 opens the jar3 strings, so positions count from 0 and
        // resource names from 1.
        assertEquals(21, screen(a).findViewById<RecyclerView>(R.id.menuitemsRes).adapter!!.itemCount)
        tapItem(a, R.id.menuitemsRes, 2)
        assertEquals(R.id.jarExplained, AppRun.nav(a).currentDestination!!.id)
        // the spells the hub loaded stay for the rest of the app
        assertTrue(Jalvovia.spellItems!!.isNotEmpty())
        assertEquals(a.getString(R.string.jar3), text(a, R.id.title))
        assertEquals(a.getString(R.string.jar3desc), text(a, R.id.explicacion))
        // Ingredients are listed one per line, each with a bullet.
        assertTrue(text(a, R.id.ingredientes).startsWith("• Lemon peel\n"))
        assertEquals(R.drawable.jarfelicidad, image(a))
        tap(a, R.id.audio)
        val said = spoken(a)
        // Speech starts with title and description joined by blank lines and goes on with more
        // text, here containing Citrine.
        assertTrue(said, said.startsWith(a.getString(R.string.jar3) + "\n\n" + a.getString(R.string.jar3desc)))
        assertTrue(said, said.contains("Citrine"))
        // The engine object is kept before the second tap, so the stop is checked on the one that
        // was speaking.
        val tts = a.textToSpeech
        tap(a, R.id.audio)
        assertTrue(shadowOf(tts).isStopped)
        // A suggested jar opens in the same detail screen
        tapItem(a, R.id.velasitemsRes, 0)
        // The suggestions list (velasitemsRes) also sets JarAdapter.selectedSpell, and the detail
        // reloads with that jar's title, looked up by key with getStringResource.
        val next = app.adapters.JarAdapter.selectedSpell!!.titleKey
        assertTrue(next != "jar3")
        assertEquals(a.getStringResource(next), text(a, R.id.title))
        // Back leaves the detail for the jar list, not for the previously shown jar.
        a.onBackPressed()
        AppRun.idle(1)
        assertEquals(R.id.jars, AppRun.nav(a).currentDestination!!.id)
        AppRun.finish(c)
    }

    @Test
    fun altarListOpensTheTappedToolReadsItAndGoesBack() {
        val c = openList(R.id.altar, R.id.altar, R.string.altarexplanation)
        val a = c.get()
        // the stars stay dimmed behind the screen after the app was left and taken up again
        c.pause().stop().start().resume()
        AppRun.idle(1)
        // 0.2 is the dimmed alpha, the same value dimStars sets in MainActivityJobsTest.
        assertEquals(0.2f, a.findViewById<View>(R.id.stars).alpha)
        // Altar items are named by word rather than by number: position 1 opens the altarpenta
        // strings and drawable.
        tapItem(a, R.id.menuitemsRes, 1)
        assertEquals(R.id.altarExplained, AppRun.nav(a).currentDestination!!.id)
        assertEquals(a.getString(R.string.altarpenta), text(a, R.id.title))
        assertEquals(a.getString(R.string.altarpentaexpl), text(a, R.id.explanation))
        assertEquals(a.getString(R.string.altarpentadesc), text(a, R.id.explicacion))
        assertEquals(R.drawable.altarpenta, image(a))
        // Altar and symbol details read title, explanation and description joined by ". ", while
        // jars use blank lines.
        tap(a, R.id.audio)
        assertEquals(a.getString(R.string.altarpenta) + ". " + a.getString(R.string.altarpentaexpl) + ". " +
            a.getString(R.string.altarpentadesc), spoken(a))
        a.onBackPressed()
        AppRun.idle(1)
        assertEquals(R.id.altar, AppRun.nav(a).currentDestination!!.id)
        AppRun.finish(c)
    }

    @Test
    fun symbolListOpensTheTappedSymbolReadsItAndGoesBack() {
        val c = openList(R.id.simbolos, R.id.simbolos, R.string.symbolsexpl)
        val a = c.get()
        // Symbol names count from 1, so position 1 opens symbol2.
        tapItem(a, R.id.menuitemsRes, 1)
        assertEquals(R.id.simbolos_explained, AppRun.nav(a).currentDestination!!.id)
        assertEquals(a.getString(R.string.symbol2), text(a, R.id.title))
        assertEquals(a.getString(R.string.symbol2expl), text(a, R.id.explanation))
        assertEquals(a.getString(R.string.symbol2desc), text(a, R.id.explicacion))
        assertEquals(R.drawable.symbol2, image(a))
        tap(a, R.id.audio)
        assertEquals(a.getString(R.string.symbol2) + ". " + a.getString(R.string.symbol2expl) + ". " +
            a.getString(R.string.symbol2desc), spoken(a))
        // While speaking, the imgrepro icon is the stop drawable; stopping switches it back to
        // audio.
        assertEquals(R.drawable.stop, shadowOf(screen(a).findViewById<ImageView>(R.id.imgrepro).drawable).createdFromResId)
        val tts = a.textToSpeech
        tap(a, R.id.audio)
        assertTrue(shadowOf(tts).isStopped)
        assertEquals(R.drawable.audio, shadowOf(screen(a).findViewById<ImageView>(R.id.imgrepro).drawable).createdFromResId)
        a.onBackPressed()
        AppRun.idle(1)
        assertEquals(R.id.simbolos, AppRun.nav(a).currentDestination!!.id)
        assertEquals(a.getString(R.string.g1_tile_symbols), a.supportActionBar!!.title) // not the symbol's
        AppRun.finish(c)
    }

    @Test
    fun jarWithoutIngredientsHidesTheIngredientBlockAndReadsTheRest() {
        val c = openList(R.id.jars, R.id.jars, R.string.jarsexpl)
        val a = c.get()
        // Row 10 is scrolled into view first so its view holder is laid out before the tap.
        screen(a).findViewById<RecyclerView>(R.id.menuitemsRes).scrollToPosition(10)
        AppRun.idle(1)
        tapItem(a, R.id.menuitemsRes, 10)
        assertEquals(a.getString(R.string.jar10), text(a, R.id.title))
        // Jar 10 has no ingredients: the ingredient title, the list and the closing note are all
        // GONE.
        for (id in intArrayOf(R.id.ingrtitle, R.id.ingredientes, R.id.notafinal))
            assertEquals(View.GONE, screen(a).findViewById<View>(id).visibility)
        tap(a, R.id.audio)
        // Speech still opens with title and description and a blank line, so further text follows
        // them even without an ingredient block.
        assertTrue(spoken(a).startsWith(a.getString(R.string.jar10) + "\n\n" + a.getString(R.string.jar10desc) + "\n\n"))
        AppRun.finish(c)
    }
}
