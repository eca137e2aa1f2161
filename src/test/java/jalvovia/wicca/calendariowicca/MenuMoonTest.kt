/*
 * Drives the app from launch through the main menu and the Moon screen, checking visibility,
 * navigation, adapter contents and the text shown. reset pins Clock.fixed, the default time zone
 * (UTC) and the locale (US) before every test, so moon phases, brightness and formatted dates such
 * as "1/25/24 5:54 PM" come out the same on every machine. restore unpins the clock and puts back
 * the zone and locale saved when the instance was built. Most tests start with AppRun.start, act
 * through clicks followed by AppRun.idle so posted work runs, and end with AppRun.finish. Private
 * helpers open the Moon screen, read text and pick the moon image drawn on top, and the companion
 * builds exact UTC dates.
 */
package jalvovia.wicca.calendariowicca

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.TimePicker
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdviceAdapter
import app.adapters.CalendarAdapter
import app.adapters.DayNameAdapter
import app.adapters.MenuAdapter
import app.adapters.MoonAdapter
import app.adapters.PhaseAdapter
import helpers.Clock
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

/** Issue 4: the main menu and the Moon screen, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class MenuMoonTest {
    /**
     * JUnit builds a new instance for each test, so these hold the defaults in effect before reset
     * changes them, and restore can put them back.
     */
    private val zone = TimeZone.getDefault()
    private val locale = Locale.getDefault()

    @Before
    fun reset() {
        // Static fields outlive a single test, so the cached menu JSON and the carousel's starting
        // position are set to known values before each test.
        MenuFragment.menuJson = ""
        // Position 1 is the carousel's "Today" entry, as the carousel test shows with "Yesterday"
        // at 0.
        MoonAdapter.defaultPosition = 1
        // UTC and Locale.US fix the date format, the month and weekday names, and the day on which
        // each instant falls.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        Locale.setDefault(Locale.US)
        // Each test starts at the full moon of FULL_MOON unless it sets Clock.fixed itself.
        Clock.fixed = FULL_MOON
    }

    @After
    fun restore() {
        // Null returns the app to the real clock.
        Clock.fixed = null
        TimeZone.setDefault(zone)
        Locale.setDefault(locale)
    }

    @Test
    fun menuShowsAfterTheSplashAndMoreAppsOpenTheAppOrItsLink() {
        // toMenu = false leaves the app on the splash, so the test can check that the menu is
        // hidden and the start button reveals it.
        val c = AppRun.start(toMenu = false)
        val a = c.get()
        // The splash hides the menu through menuState(false); the start button shows it again.
        assertEquals(View.GONE, a.findViewById<View>(R.id.menuvie).visibility)
        a.findViewById<Button>(R.id.btnstart).performClick()
        AppRun.idle(8)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.menuvie).visibility)
        assertEquals("menu", MainActivity.currentTitle)

        val grid = a.findViewById<RecyclerView>(R.id.menuitemsRes)
        val items = (grid.adapter as MenuAdapter).items
        assertEquals(46, items.size) // 49 entries less the three that are this app
        // No entry in the grid may launch the running app itself.
        assertTrue(items.none { it.packageName == a.packageName })
        val first = grid.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Original Tarot", text(first, R.id.title))
        first.findViewById<View>(R.id.menuImg).performClick()
        // No activity is registered for the tile's package yet, so the click sends an ACTION_VIEW
        // with the tile's link; nextStartedActivity takes that intent off the queue, so the next
        // check sees only the next launch.
        val link = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://go.example/link01", link.dataString)

        // Installed: the app itself opens.
        val app = ComponentName("tiradas.tiradadetarot.tarotgratis", "tiradas.Main")
        // Registering a launcher activity for the package makes the package manager report the app
        // as installed, and the same tile then starts that component instead of the link.
        shadowOf(a.packageManager).addActivityIfNotPresent(app)
        shadowOf(a.packageManager).addIntentFilterForActivity(app,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        first.findViewById<View>(R.id.menuImg).performClick()
        assertEquals(app.packageName, shadowOf(a).nextStartedActivity.component!!.packageName)

        // Nothing can open the link: a toast says so.
        shadowOf(a.application).checkActivities(true)
        grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.menuImg).performClick()
        assertEquals("Error", ShadowToast.getTextOfLatestToast())
        AppRun.finish(c)
    }

    @Test
    fun everyLanguageListsTheSameApps() {
        Locale.setDefault(Locale.ENGLISH)
        // English is the reference list that every other language is compared against.
        val english = JSONArray(MenuFragment.getMenuJson())
        for (lang in listOf("es", "pt", "fr", "de", "it", "pl")) {
            Locale.setDefault(Locale(lang))
            val list = JSONArray(MenuFragment.getMenuJson())
            assertEquals(lang, 49, list.length())
            // Each of the 49 entries must keep the English image and link at the same index, so
            // only the titles are translated.
            for (i in 0 until 49) for (key in listOf("image", "BitlyLink"))
                assertEquals("$lang $i", english.getJSONObject(i).getString(key), list.getJSONObject(i).getString(key))
            // At least one title must differ from English, which shows that a translated list was
            // loaded and not the English one again.
            assertTrue(lang, (0 until 49).any { english.getJSONObject(it).getString("title") != list.getJSONObject(it).getString("title") })
        }
    }

    @Test
    fun tilesOpenTheirScreensWithTheAdStepOnTheWay() {
        val c = AppRun.start()
        val a = c.get()
        // The nav controller shows where each tile led.
        val nav = AppRun.nav(a)
        // Tile, destination, ad key (spells, stones and herbs open with no ad step)
        val tiles = listOf(
            Triple(R.id.moonitem, R.id.moon, "moonitem"), Triple(R.id.diaria, R.id.rueda, "diaria"),
            Triple(R.id.meditation, R.id.meditation2, "meditation"), Triple(R.id.conjuros, R.id.jalvovia, null),
            Triple(R.id.piedras, R.id.amuletos, null), Triple(R.id.libro, R.id.libro2, "libro"),
            Triple(R.id.calendar, R.id.calendar, null), Triple(R.id.wiccabtn, R.id.wicca, "wiccabtn"))
        for ((tile, destination, ad) in tiles) {
            // Pops back to the menu but keeps it (inclusive = false), so every tile is tapped from
            // the menu.
            nav.popBackStack(R.id.menuFragment, false)
            AppRun.idle(1)
            // "-" is a sentinel: a tile with no ad step leaves it unchanged, which matches ad ?:
            // "-".
            a.lastScreenName = "-"
            screen(a).requireView().findViewById<View>(tile).performClick()
            AppRun.idle(2)
            // Comparing resource entry names, not raw ids, gives readable names in a failure
            // message.
            assertEquals(name(a, destination), name(a, nav.currentDestination!!.id))
            assertEquals(ad ?: "-", a.lastScreenName)
        }
        AppRun.finish(c)
    }

    @Test
    fun menuMoonAndDecorationsFollowTheDate() {
        val c = AppRun.start()
        val a = c.get()
        // Looks the view up in the current screen each time, because reopenMenu replaces the menu
        // fragment.
        fun shown(id: Int) = screen(a).requireView().findViewById<View>(id).visibility == View.VISIBLE
        // 25 January 2024, full moon: moon4, no decoration
        val moonRequest = screen(a).requireView().findViewById<ImageView>(R.id.moon1)
            .getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString()
        // The trailing comma keeps a shorter id from matching a longer one, for example 12 inside
        // "model=123,".
        assertTrue(moonRequest, moonRequest.contains("model=" + R.drawable.moon4 + ","))
        assertTrue(!shown(R.id.festividad) && !shown(R.id.christmaslights) && !shown(R.id.fest))
        // The rotating icon must have an animation attached.
        assertTrue(screen(a).requireView().findViewById<View>(R.id.rotativeicon).animation != null)
        // From 8 December the Christmas lights
        Clock.fixed = utc(2024, 12, 8)
        // Going to the Moon screen and back rebuilds the menu, so it reads the new Clock.fixed.
        reopenMenu(a)
        assertTrue(shown(R.id.festividad) && shown(R.id.christmaslights) && !shown(R.id.fest))
        // On a sabbat the badge
        Clock.fixed = utc(2025, 2, 1)
        reopenMenu(a)
        assertTrue(!shown(R.id.festividad) && !shown(R.id.christmaslights) && shown(R.id.fest))
        AppRun.finish(c)
    }

    @Test
    fun moonDayDetailAndAdviceAndEnergyTabsForAKnownFullAndNewMoon() {
        val c = AppRun.start()
        val a = c.get()
        var v = openMoon(a).requireView()
        // FULL_MOON is formatted as a US short date and time in UTC.
        assertEquals("1/25/24 5:54 PM", text(v, R.id.fecha))
        assertEquals("Full moon", text(v, R.id.faselunar))
        // Accepts 99.90% through 99.99%, or 100.0%, so small differences in the brightness
        // calculation still pass.
        assertTrue(text(v, R.id.brillo), text(v, R.id.brillo).matches(Regex("(99\\.9\\d|100\\.0)%")))
        assertEquals("Leo", text(v, R.id.zodiaco))
        // createdFromResId gives the drawable resource that was set on the view.
        assertEquals(R.drawable.leo, shadowOf(v.findViewById<ImageView>(R.id.zodiacsign).drawable).createdFromResId)
        assertEquals(R.drawable.moon4, shadowOf(frontMoon(v).drawable).createdFromResId)
        // Advice tab: the full-moon advice, the phase icons fading in one by one
        val advice = (v.findViewById<RecyclerView>(R.id.consejos).adapter as AdviceAdapter).advice
        assertEquals(listOf("pentagrama", "corte", "colecta", "ejercicio", "cirugia", "dentista", "depilacion", "regar"), advice.map { it.imageName })
        assertEquals(a.getString(R.string.generalllena), advice[0].text)
        // Lets the phase icons finish fading in before their holders are inspected.
        AppRun.idle(2)
        val phases = v.findViewById<RecyclerView>(R.id.vistageneral)
        assertEquals(8, (phases.adapter as PhaseAdapter).items.size)
        assertEquals(View.VISIBLE, (phases.findViewHolderForAdapterPosition(2) as PhaseAdapter.PhaseViewHolder).questionContainer.visibility)
        // Energy tab: the sign's text and the full moon's energy
        v.findViewById<View>(R.id.energiabtn).performClick()
        assertEquals(a.getString(R.string.energiahoy), text(v, R.id.titleconsejos))
        assertEquals(View.GONE, v.findViewById<View>(R.id.vistageneral).visibility)
        val energy = (v.findViewById<RecyclerView>(R.id.consejos).adapter as AdviceAdapter).advice
        assertEquals(listOf(a.getString(R.string.zodiacolunarleo), a.getString(R.string.llena_energia)), energy.map { it.text })

        // 11 January 2024 11:57 UTC, new moon in Capricorn
        Clock.fixed = utc(2024, 1, 11, 11, 57)
        // Going back to the menu and reopening Moon makes the screen recompute for the new clock.
        a.handleBackPress()
        AppRun.idle(1)
        v = openMoon(a).requireView()
        assertEquals("New moon", text(v, R.id.faselunar))
        assertEquals("0.0%", text(v, R.id.brillo))
        assertEquals("Capricorn", text(v, R.id.zodiaco))
        assertEquals(R.drawable.moon0, shadowOf(frontMoon(v).drawable).createdFromResId)
        val newAdvice = (v.findViewById<RecyclerView>(R.id.consejos).adapter as AdviceAdapter).advice
        assertEquals(a.getString(R.string.generalnueva), newAdvice[0].text)
        // At the new moon there are nine advice entries, against eight at the full moon.
        assertEquals(9, newAdvice.size)
        // Its nine icons scrolled to the end and back, each row scrolled in reusing one scrolled
        // out: a mark shows only for advice against or caution
        val icons = v.findViewById<RecyclerView>(R.id.vistageneral)
        // With no view cache, rows scrolled out go straight to the recycled pool, so every row
        // scrolled in is rebound from a reused holder and must set forbiddenIcon afresh.
        icons.setItemViewCacheSize(0)
        // Twenty steps of 30 px move 600 px to the right, then the same distance back.
        repeat(20) { icons.scrollBy(30, 0); AppRun.idle(1) }
        repeat(20) { icons.scrollBy(-30, 0); AppRun.idle(1) }
        for (i in 0 until icons.childCount) {
            val h = icons.getChildViewHolder(icons.getChildAt(i)) as PhaseAdapter.PhaseViewHolder
            // forbidden is a nullable Boolean: true or null shows the mark, and only false hides
            // it.
            assertEquals(newAdvice[h.bindingAdapterPosition].forbidden != false, h.forbiddenIcon.visibility == View.VISIBLE)
        }
        AppRun.finish(c)
    }

    @Test
    fun calendarTabShowsTheMonthAndStepsMonths() {
        val c = AppRun.start()
        val a = c.get()
        val v = openMoon(a).requireView()
        v.findViewById<View>(R.id.calendar).performClick()
        assertEquals(a.getString(R.string.calend), text(v, R.id.titleconsejos))
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.barra_mes).visibility)
        assertEquals("January\n2024", text(v, R.id.mes))
        val names = v.findViewById<RecyclerView>(R.id.daysnames).adapter as DayNameAdapter
        // The week starts on Monday.
        assertEquals(listOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"), names.dayNames)
        val grid = v.findViewById<RecyclerView>(R.id.calendario)
        var days = (grid.adapter as CalendarAdapter).days
        assertEquals(31, days.size) // 1 January 2024 is a Monday: no blank cell
        // With no blank cells, a day's index is its date minus one, so index 10 is 11 January and
        // index 24 is 25 January.
        assertEquals("moon0", days[10].imageName) // 11 January: new moon
        assertEquals("moon4", days[24].imageName) // 25 January: full moon
        // Lets the cells fade in.
        AppRun.idle(3)
        val cell = grid.findViewHolderForAdapterPosition(0) as CalendarAdapter.CalendarViewHolder
        assertEquals("1", cell.number.text.toString())
        assertEquals(View.VISIBLE, cell.item.visibility) // faded in

        v.findViewById<View>(R.id.next).performClick()
        assertEquals("February\n2024", text(v, R.id.mes))
        days = (grid.adapter as CalendarAdapter).days
        assertEquals(3 + 29, days.size) // Thursday start, leap year
        // Index 2 is the last of February's three blank cells, which a moonIndex of -1 marks.
        assertEquals(-1, days[2].moonIndex)
        v.findViewById<View>(R.id.previous).performClick()
        v.findViewById<View>(R.id.previous).performClick()
        assertEquals("December\n2023", text(v, R.id.mes))
        // 1 December 2023 is a Friday, so four blank cells come before its 31 days.
        assertEquals(4 + 31, (grid.adapter as CalendarAdapter).days.size)
        AppRun.finish(c)
    }

    @Test
    fun carouselRunsFromYesterdayToAMonthAheadAndShowsThePickedDay() {
        val c = AppRun.start()
        val a = c.get()
        val moon = openMoon(a)
        val v = moon.requireView()
        val carousel = v.findViewById<RecyclerView>(R.id.carouselRecyclerview)
        val days = (carousel.adapter as MoonAdapter).moons
        // The carousel holds yesterday, today and 30 more days: index 2 is 26 January and index 31
        // is 29 days later, 24 February.
        assertEquals(32, days.size)
        // Days after today keep the clock's time of day, 5:54 PM.
        assertEquals(listOf("Yesterday", "Today", "1/26/24 5:54 PM"), days.take(3).map { it.title })
        assertEquals("2/24/24 5:54 PM", days[31].title)
        val today = carousel.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Full moon", text(today, R.id.moonname))
        // Tapping yesterday's card moves the detail to 24 January at the same time.
        carousel.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.menuImg).performClick()
        AppRun.idle(2)
        assertEquals("1/24/24 5:54 PM", text(v, R.id.fecha))

        // The arrow hides and shows the carousel.
        v.findViewById<View>(R.id.desplegable).performClick()
        AppRun.idle(1)
        assertEquals(View.GONE, carousel.visibility)
        // A scaleY of -1 flips the arrow while the carousel is hidden.
        assertEquals(-1f, v.findViewById<View>(R.id.desplegable).scaleY)
        v.findViewById<View>(R.id.desplegable).performClick()
        AppRun.idle(1)
        assertEquals(View.VISIBLE, carousel.visibility)
        assertEquals(1f, v.findViewById<View>(R.id.desplegable).scaleY)
        AppRun.finish(c)
    }

    @Test
    fun timePickerSetsTheHourOfTheDayShown() {
        val c = AppRun.start()
        val a = c.get()
        val v = openMoon(a).requireView()
        val overlay = v.findViewById<View>(R.id.timep)
        openPicker(v)
        assertEquals(View.VISIBLE, overlay.visibility)
        // Only the time changes; the shown day stays 25 January.
        v.findViewById<TimePicker>(R.id.timepicker).apply { hour = 6; minute = 30 }
        v.findViewById<View>(R.id.save).performClick()
        AppRun.idle(1)
        assertEquals(View.GONE, overlay.visibility)
        assertEquals("1/25/24 6:30 AM", text(v, R.id.fecha))
        val days = (v.findViewById<RecyclerView>(R.id.carouselRecyclerview).adapter as MoonAdapter).moons
        // The carousel is rebuilt with the new hour.
        assertEquals("1/26/24 6:30 AM", days[2].title)
        // Cancel closes it and keeps the day.
        openPicker(v)
        v.findViewById<View>(R.id.cancel).performClick()
        assertEquals(View.GONE, overlay.visibility)
        assertEquals("1/25/24 6:30 AM", text(v, R.id.fecha))
        AppRun.finish(c)
    }

    /** The play button starts a thread that opens the picker; waits for that thread, then runs what it posted. */
    private fun openPicker(v: View) {
        // Takes a snapshot of the live threads so the thread started by the click can be found and
        // joined, for at most 5 s each.
        val before = Thread.getAllStackTraces().keys
        v.findViewById<View>(R.id.playbtn).performClick()
        // The overlay is INVISIBLE right after the click, before the thread's posted work runs.
        assertEquals(View.INVISIBLE, v.findViewById<View>(R.id.timep).visibility)
        (Thread.getAllStackTraces().keys - before).filter { it.name.startsWith("Thread-") }.forEach { it.join(5000) }
        // Runs what the thread posted, which makes the overlay VISIBLE.
        AppRun.idle(1)
    }

    /**
     * moon and moon1 overlap, and the one with the larger z is drawn on top.
     */
    private fun frontMoon(v: View): ImageView =
        listOf(R.id.moon, R.id.moon1).map { v.findViewById<ImageView>(it) }.maxByOrNull { it.z }!!

    /**
     * The cast fails if the moon tile did not open the Moon screen.
     */
    private fun openMoon(a: MainActivity): Moon {
        screen(a).requireView().findViewById<View>(R.id.moonitem).performClick()
        AppRun.idle(2)
        return screen(a) as Moon
    }

    private fun reopenMenu(a: MainActivity) {
        openMoon(a)
        a.handleBackPress()
        AppRun.idle(2)
    }

    private fun screen(a: MainActivity): Fragment = AppRun.screen(a)

    private fun name(a: MainActivity, id: Int) = a.resources.getResourceEntryName(id)

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    companion object {
        // clear() zeroes the seconds and milliseconds so dates compare exactly; the month is taken
        // as 1 to 12 and turned into Calendar's 0-based month, and the time defaults to noon UTC.
        fun utc(y: Int, month: Int, d: Int, h: Int = 12, min: Int = 0): Date =
            GregorianCalendar(TimeZone.getTimeZone("UTC")).apply { clear(); set(y, month - 1, d, h, min) }.time

        /** 25 January 2024 17:54 UTC, a full moon in Leo. */
        val FULL_MOON = utc(2024, 1, 25, 17, 54)
    }
}
