/*
 * Starts the app, opens the spells hub from the menu and walks through its screens, checking
 * destination ids, list counts, the text shown and what text-to-speech speaks. @Config fixes the
 * screen size and density, so each RecyclerView lays out the same rows every time. reset sets the
 * static selection state of the screens and adapters back to empty before each test. The helpers
 * idle the main looper after every click or back press, and they scroll a row into view before
 * reading it, because only rows that are laid out have a view holder.
 */
package jalvovia.wicca.calendariowicca

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CandleAdapter
import app.adapters.HechizoAdapter
import app.adapters.LunarSpellAdapter
import app.adapters.LunarSpellListAdapter
import app.adapters.MainMenuAdapter
import app.meditation.adapters.RunaAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** Issue 7: the spells hub, spell lists, candles, runes and lunar spells, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SpellsTest {
    /**
     * openHub sets this; using act before openHub fails because the property is lateinit.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val act get() = controller.get()

    @Before
    fun reset() {
        // These fields are static, so a value left by one test would otherwise carry over into the
        // next.
        Jalvovia.currentSection = null
        Jalvovia.spellItems = null
        lista.menuType = ""
        RunaAdapter.selectedNumber = 0
        HechizoAdapter.clickedItem = null
        MainMenuAdapter.clickedItem = null
        CandleAdapter.currentTitle = ""
        CandleAdapter.selectedImageRes = 0
        LunarSpellAdapter.selectedName = ""
        LunarSpellAdapter.selectedTitle = ""
        LunarSpellAdapter.selectedImage = 0
        LunarSpellListAdapter.clickedItem = null
    }

    private fun dest() = AppRun.nav(act).currentDestination!!.id
    private fun tap(id: Int) { act.findViewById<View>(id).performClick(); AppRun.idle(1) }
    private fun text(id: Int) = act.findViewById<TextView>(id).text.toString()
    private fun list(id: Int = R.id.menuitemsRes) = act.findViewById<RecyclerView>(id)
    /**
     * findViewHolderForAdapterPosition returns null for rows that are not laid out, so the row is
     * scrolled to first and the layout is let run.
     */
    private fun row(pos: Int, id: Int = R.id.menuitemsRes): View {
        val rv = list(id)
        rv.scrollToPosition(pos); AppRun.idle()
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }
    private fun tapRow(pos: Int, clickId: Int, listId: Int = R.id.menuitemsRes) {
        // Clicks the row itself when it carries clickId, otherwise the child with that id.
        val v = row(pos, listId)
        (if (v.id == clickId) v else v.findViewById(clickId)).performClick(); AppRun.idle(1)
    }
    private fun back() { act.onBackPressed(); AppRun.idle(1) }
    /**
     * ShadowTextToSpeech records the last text passed to speak.
     */
    private fun spoken() = shadowOf(act.textToSpeech).lastSpokenText
    /**
     * Scrolls through every row in turn, so the result covers the whole list, not only the rows on
     * screen.
     */
    private fun rowTitles() = (0 until list().adapter!!.itemCount).map {
        row(it).findViewById<TextView>(R.id.titlepergamino).text.toString()
    }

    /** Starts the app and taps the menu's spells tile. */
    private fun openHub() {
        controller = AppRun.start()
        tap(R.id.conjuros)
    }

    @Test
    fun hubListsCategoriesAndItsTilesOpenTheirScreens() {
        openHub()
        assertEquals(R.id.jalvovia, dest())
        assertEquals(8, list().adapter!!.itemCount)
        assertEquals("Love and Passion", rowTitles()[0])
        // All 75 spells are loaded as soon as the hub opens.
        assertEquals(75, Jalvovia.spellItems!!.size)
        assertNotNull(act.findViewById<ImageView>(R.id.insidefigure2).drawable) // the previews cycle
        AppRun.idle(1)
        assertNotNull(act.findViewById<ImageView>(R.id.insidefigure1).drawable)
        tapRow(7, R.id.menuitem) // "More spells coming soon" does nothing
        assertEquals(R.id.jalvovia, dest())
        tapRow(0, R.id.menuitem)
        assertEquals(R.id.menu_jalvovia, dest())
        // The first category sets the section key read by the spell list.
        assertEquals("amor", Jalvovia.currentSection)
        assertTrue(rowTitles().contains("Spell With Tulips"))
        back()
        assertEquals(R.id.jalvovia, dest())
        // Each hub tile opens its own screen, and back returns to the hub.
        for ((tile, screen) in listOf(R.id.velas to R.id.velas, R.id.altar to R.id.altar, R.id.simbolos to R.id.simbolos,
            R.id.jars to R.id.jars, R.id.moonspells to R.id.lunarSpells, R.id.brujas to R.id.lista)) {
            tap(tile)
            assertEquals(screen, dest())
            back()
            assertEquals(R.id.jalvovia, dest())
        }
        // Back from the hub returns to the main menu.
        back()
        assertEquals(R.id.menuFragment, dest())
        // The wiccabtn tile opens the same hub under its older name.
        tap(R.id.wiccabtn)
        assertEquals(R.id.wicca, dest())
        assertEquals(8, list().adapter!!.itemCount)
        // The rune tile opens the shared list screen with menuType "viking".
        tap(R.id.viking)
        assertEquals(R.id.lista, dest())
        assertEquals("viking", lista.menuType)
        AppRun.finish(controller)
    }

    @Test
    fun spellSearchFindsMatchesShowsNoResultsAndClears() {
        openHub()
        tapRow(6, R.id.menuitem) // All spells
        assertEquals("todo", Jalvovia.currentSection)
        assertEquals(75, list().adapter!!.itemCount)
        // Upper-case input still matches, so the search ignores case.
        act.findViewById<EditText>(R.id.searcher).setText("TULIPS"); AppRun.idle()
        assertEquals(listOf("Spell With Tulips"), rowTitles())
        // noresults is INVISIBLE, not GONE, while there are matches.
        assertEquals(View.INVISIBLE, act.findViewById<View>(R.id.noresults).visibility)
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.clear).visibility)
        act.findViewById<EditText>(R.id.searcher).setText("zzz"); AppRun.idle()
        assertEquals(0, list().adapter!!.itemCount)
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.noresults).visibility)
        assertEquals(act.getString(R.string.nospells), text(R.id.noresults))
        // Clearing empties the field, hides the clear button and brings back all 75 spells.
        tap(R.id.clear)
        assertEquals("", text(R.id.searcher))
        assertEquals(View.INVISIBLE, act.findViewById<View>(R.id.clear).visibility)
        assertEquals(75, list().adapter!!.itemCount)
        AppRun.finish(controller)
    }

    @Test
    fun starredSpellIsStoredAndShownByTheFavouritesFilter() {
        openHub()
        tapRow(0, R.id.menuitem) // Love and Passion
        tap(R.id.destacados) // no favourites yet
        assertEquals(0, list().adapter!!.itemCount)
        assertEquals(act.getString(R.string.nocatspell), text(R.id.noresults))
        // A second tap turns the filter off again.
        tap(R.id.destacados)
        // pos indexes the full list, since the filter is off.
        val pos = rowTitles().indexOf("Spell With Tulips")
        tapRow(pos, R.id.star)
        // Starring stores the spell's title in the string list under "hechizo".
        assertEquals(listOf("Spell With Tulips"), act.loadStringList("hechizo"))
        assertEquals(View.VISIBLE, row(pos).findViewById<View>(R.id.starsel).visibility)
        tap(R.id.destacados)
        assertEquals(listOf("Spell With Tulips"), rowTitles())
        tap(R.id.destacados)
        // With the filter off, more than the starred spell shows.
        assertTrue(rowTitles().size > 1)
        tapRow(pos, R.id.star) // unstarred again
        assertEquals(emptyList<String>(), act.loadStringList("hechizo"))
        AppRun.finish(controller)
    }

    @Test
    fun spellTextIsShownAndReadAloud() {
        openHub()
        tapRow(0, R.id.menuitem)
        tapRow(rowTitles().indexOf("Spell With Tulips"), R.id.menuitem)
        assertEquals(R.id.hechizoRes, dest())
        assertEquals("Spell With Tulips", text(R.id.titlepergamino))
        assertEquals(act.getString(R.string.sueno5), text(R.id.desc))
        tap(R.id.audio)
        // The audio button speaks the description.
        assertEquals(act.getString(R.string.sueno5), spoken())
        val tts = act.textToSpeech!!
        // A second tap shuts the text-to-speech engine down.
        tap(R.id.audio)
        assertTrue(shadowOf(tts).isShutdown)
        back()
        assertEquals(R.id.menu_jalvovia, dest())
        tapRow(0, R.id.menuitem)
        tap(R.id.velacont) // the candle button opens the candle colours
        assertEquals(R.id.velas, dest())
        back()
        // Back from the candle colours goes to the hub, not to the spell.
        assertEquals(R.id.jalvovia, dest())
        AppRun.finish(controller)
    }

    @Test
    fun candleColourShowsItsSpellsAndIsReadAloud() {
        openHub()
        tap(R.id.velas)
        assertEquals(12, list().adapter!!.itemCount)
        // The seventh colour, at index 6, is Red.
        assertEquals("Red", row(6).findViewById<TextView>(R.id.title).text.toString())
        tapRow(6, R.id.itemvela)
        assertEquals(R.id.velaRes, dest())
        assertEquals("Red", text(R.id.title))
        assertEquals(act.getString(R.string.rojoshort), text(R.id.explanation))
        // The candle's screen lists the categories that use it, and a second list offers four
        // other candles.
        assertEquals(listOf("Love and Passion"), rowTitles())
        assertEquals(4, list(R.id.velasitemsRes).adapter!!.itemCount)
        tap(R.id.audio)
        // The spoken text is the name, the short text and the long text, joined with ". ".
        assertEquals("Red. " + act.getString(R.string.rojoshort) + ". " + act.getString(R.string.rojoexpl), spoken())
        tapRow(0, R.id.itemvela, R.id.velasitemsRes) // one of the four other candles
        assertEquals(R.id.velaRes, dest())
        // Picking another candle changes the stored key, and the title is the string that key
        // names.
        assertTrue(CandleAdapter.currentTitle != "rojo")
        assertEquals(act.getStringResource(CandleAdapter.currentTitle), text(R.id.title))
        back()
        // Back from the second candle goes to the colour list, not to the first candle.
        assertEquals(R.id.velas, dest())
        back()
        assertEquals(R.id.jalvovia, dest())
        tap(R.id.moonspells)
        // The lunar spells screen sets its own action bar title, so the candle's title does not
        // remain.
        assertEquals(act.getString(R.string.g1_tile_lunar_spells), act.supportActionBar!!.title) // not the candle's
        AppRun.finish(controller)
    }

    @Test
    fun runesReadMoreHideCardAndStepPastTheLastRune() {
        openHub()
        tap(R.id.viking)
        val full = act.getString(R.string.vikingexpl)
        // The explanation is cut to previewLength characters followed by "...", and "more" toggles
        // the full text.
        assertEquals(full.substring(0, MainActivity.previewLength) + "...", text(R.id.explanation))
        tap(R.id.more)
        assertEquals(full, text(R.id.explanation))
        assertEquals(act.getString(R.string.readless), text(R.id.more))
        tap(R.id.more)
        assertEquals(act.getString(R.string.readmore), text(R.id.more))
        assertEquals(View.GONE, act.findViewById<View>(R.id.brujasapp).visibility)
        // The arrow hides the card and stores 1f under "viking"; after going back the card is
        // still hidden.
        tap(R.id.arrow3)
        assertEquals(View.GONE, act.findViewById<View>(R.id.viking2).visibility)
        assertEquals(1f, act.getFloatPreference("viking"))
        tap(R.id.viking1)
        // Tapping the other card starts an intent for its link.
        assertEquals("https://short.example/app-two", shadowOf(act).nextStartedActivity.dataString)
        assertEquals(25, list().adapter!!.itemCount)
        // The last of the 25 runes, at index 24, is Wyrd.
        tapRow(24, R.id.runa)
        assertEquals(R.id.significado, dest())
        assertEquals("Wyrd", text(R.id.title1))
        // Stepping right past the last rune wraps round to the first, Fehu with number 1, and left
        // wraps back to Wyrd.
        tap(R.id.right)
        assertEquals(1, RunaAdapter.selectedNumber)
        assertEquals("Fehu", text(R.id.title1))
        assertEquals(act.getString(R.string.viking1), text(R.id.result))
        tap(R.id.left)
        assertEquals("Wyrd", text(R.id.title1))
        tap(R.id.audio)
        assertEquals("Wyrd. " + act.getString(R.string.viking25), spoken())
        back()
        assertEquals(R.id.lista, dest())
        assertEquals(View.GONE, act.findViewById<View>(R.id.viking2).visibility)
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.viking1).visibility)
        back()
        assertEquals(R.id.jalvovia, dest())
        AppRun.finish(controller)
    }

    @Test
    fun lunarSpellsFromPhaseToSpellReadAloud() {
        openHub()
        tap(R.id.moonspells)
        assertEquals(R.id.lunarSpells, dest())
        tap(R.id.more)
        assertEquals(act.getString(R.string.hechizoslunares), text(R.id.explanation))
        assertEquals(8, list().adapter!!.itemCount)
        // Index 4 among the eight phases is the full moon.
        tapRow(4, R.id.itemvela) // full moon
        assertEquals(R.id.lunarSpellsList, dest())
        assertEquals("Full moon", text(R.id.title))
        assertEquals(10, list().adapter!!.itemCount)
        tapRow(0, R.id.itemvela)
        assertEquals(R.id.lunarSpellRes, dest())
        // The phase name is shown between tildes.
        assertEquals("~Full moon~", text(R.id.moonName))
        assertEquals("Charging Crystals", text(R.id.titlepergamino))
        assertEquals(act.getString(R.string.lunarspell41), text(R.id.desc))
        tap(R.id.audio)
        assertEquals("Charging Crystals. " + act.getString(R.string.lunarspell41), spoken())
        // Each back press goes up one level: spell, phase list, phases, hub.
        back()
        assertEquals(R.id.lunarSpellsList, dest())
        back()
        assertEquals(R.id.lunarSpells, dest())
        back()
        assertEquals(R.id.jalvovia, dest())
        AppRun.finish(controller)
    }
}
