/*
 * Robolectric tests that start the app, open the wheel screen from the first screen's diaria view,
 * and check the wheel against a fixed clock: the festival shown, the highlight angle, the date,
 * the countdown, the markers of passed festivals, the confetti, the hemisphere toggle and its
 * stored preference, and the sabbat list and detail screens with back navigation. Each test begins
 * with AppRun.start and ends with AppRun.finish. The static hemisphere flag, the selected sabbat,
 * the default time zone, the locale and Clock.fixed are shared across tests, so reset sets them
 * before every test and restore puts them back.
 */
package jalvovia.wicca.calendariowicca

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SabbatAdapter
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieTask
import helpers.Clock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Executor

/** Issue 5: the Wheel of the Year (rueda) and the sabbat detail, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class WheelTest {
    /**
     * JUnit builds a new instance for each test, so these keep the defaults from before reset
     * changes them, and restore can put them back.
     */
    private val zone = TimeZone.getDefault()
    private val locale = Locale.getDefault()
    /**
     * The order matters for the highlight: the asserted rotations fit (index in this list + 1) ×
     * 45, for example Imbolc 0 → 45, Ostara 1 → 90 and Lammas 4 → 225.
     */
    private val markers = listOf(R.id.imbolic, R.id.ostara, R.id.beltane, R.id.litha, R.id.lammas, R.id.mabon, R.id.samhain, R.id.yule)

    @Before
    fun reset() {
        // These are static fields, so a test that toggles the hemisphere or opens a sabbat would
        // otherwise leave that state for the next test.
        rueda.northHemisphere = true
        SabbatAdapter.sabbatItem = null
        // A UTC zone and the US locale fix the day boundaries and the month-first date strings the
        // assertions expect.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        Locale.setDefault(Locale.US)
        // Lottie work then runs on the calling thread, so the confetti composition is ready before
        // the animation is checked.
        LottieTask.EXECUTOR = Executor { it.run() }
        Clock.fixed = MenuMoonTest.utc(2025, 2, 1) // Imbolc in the north
    }

    @After
    fun restore() {
        Clock.fixed = null
        TimeZone.setDefault(zone)
        Locale.setDefault(locale)
    }

    @Test
    fun festivalDayShowsTodayAndConfettiOnce() {
        val c = AppRun.start()
        val a = c.get()
        val v = openWheel(a)
        assertEquals(R.drawable.rueda, shadowOf(v.findViewById<ImageView>(R.id.rueda).drawable).createdFromResId)
        assertEquals(a.getString(R.string.norte), text(v, R.id.texthemisferio))
        assertEquals("imbolc", text(v, R.id.fest))
        assertEquals(45f, v.findViewById<View>(R.id.highlight).rotation)
        assertEquals(a.getString(R.string.imbolc), text(v, R.id.description))
        assertEquals("02/01/2025", text(v, R.id.fecha))
        assertEquals(a.getString(R.string.hoy), text(v, R.id.daysleft))
        // On the festival day itself no marker is shown, so the current festival does not yet
        // count as passed.
        assertTrue(markers.none { v.findViewById<View>(it).visibility == View.VISIBLE })
        val confetti = a.findViewById<LottieAnimationView>(R.id.confetti)
        // Robolectric leaves the Lottie drawable hidden; a shown window makes it visible, and a requested play then runs.
        confetti.drawable.setVisible(true, false)
        assertTrue(confetti.isAnimating)
        // Lammas is today in the south too, but the confetti plays once per screen.
        confetti.cancelAnimation()
        v.findViewById<View>(R.id.hemisferiobtn).performClick()
        assertEquals("lammas", text(v, R.id.fest))
        assertFalse(confetti.isAnimating)
        AppRun.finish(c)
    }

    @Test
    fun nextFestivalDaysLeftAndPastMarkersFollowTheDate() {
        val c = AppRun.start()
        val a = c.get()
        Clock.fixed = MenuMoonTest.utc(2025, 2, 2)
        var v = openWheel(a)
        assertEquals("ostara", text(v, R.id.fest))
        assertEquals(90f, v.findViewById<View>(R.id.highlight).rotation)
        assertEquals("03/21/2025", text(v, R.id.fecha))
        // Counted from Feb 2 to Mar 21, 2025: 26 days left in February (a 28-day month) plus 21 in
        // March gives 47.
        assertEquals("47 " + a.getString(R.string.remaining), text(v, R.id.daysleft))
        // One day after Imbolc, only Imbolc's marker is visible.
        assertEquals(listOf(R.id.imbolic), markers.filter { v.findViewById<View>(it).visibility == View.VISIBLE })
        // After Yule the countdown runs to Imbolc of the next year, every other festival passed.
        Clock.fixed = MenuMoonTest.utc(2024, 12, 22)
        // Going back and reopening the wheel makes it read the new clock value.
        a.handleBackPress()
        AppRun.idle(1)
        v = openWheel(a)
        assertEquals("imbolc", text(v, R.id.fest))
        assertEquals("02/01/2025", text(v, R.id.fecha))
        // Counted from Dec 22, 2024 to Feb 1, 2025: 9 days left in December plus 31 in January
        // plus 1 gives 41.
        assertEquals("41 " + a.getString(R.string.remaining), text(v, R.id.daysleft))
        assertEquals(markers - R.id.imbolic, markers.filter { v.findViewById<View>(it).visibility == View.VISIBLE })
        AppRun.finish(c)
    }

    @Test
    fun hemisphereToggleRedrawsTheWheelAndListAndIsStored() {
        val c = AppRun.start()
        val a = c.get()
        var v = openWheel(a)
        v.findViewById<View>(R.id.hemisferiobtn).performClick()
        AppRun.idle(1)
        assertEquals(R.drawable.sur, shadowOf(v.findViewById<ImageView>(R.id.rueda).drawable).createdFromResId)
        assertEquals(a.getString(R.string.sur), text(v, R.id.texthemisferio))
        // A scaleY of -1 flips the toggle button for the south.
        assertEquals(-1f, v.findViewById<View>(R.id.hemisferiobtn).scaleY)
        assertEquals(225f, v.findViewById<View>(R.id.highlight).rotation)
        // The hemisphere is stored as a float: 1 for north, 0 for south.
        assertEquals(0f, a.getFloatPreference("isnorth"))
        // List rows use an unpadded short date, unlike the zero-padded date on the wheel. Row 0 is
        // Yule.
        assertEquals("6/21/2025", rowText(v, 0, R.id.fecha)) // Yule in the south
        // The stored choice is read back when the wheel opens again.
        a.handleBackPress()
        AppRun.idle(1)
        // The static flag is forced back to north, so the south shown next can only come from the
        // stored preference.
        rueda.northHemisphere = true
        v = openWheel(a)
        assertEquals(a.getString(R.string.sur), text(v, R.id.texthemisferio))
        v.findViewById<View>(R.id.hemisferiobtn).performClick()
        AppRun.idle(1)
        assertEquals(1f, a.getFloatPreference("isnorth"))
        assertEquals("12/21/2025", rowText(v, 0, R.id.fecha))
        AppRun.finish(c)
    }

    @Test
    fun sabbatListOpensTheDetailAndBackReturnsToTheWheel() {
        val c = AppRun.start()
        val a = c.get()
        val v = openWheel(a)
        val list = v.findViewById<RecyclerView>(R.id.menuitemsRes)
        assertEquals(8, list.adapter!!.itemCount)
        assertEquals("Imbolc", rowText(v, 1, R.id.title))
        assertEquals("2/1/2025", rowText(v, 1, R.id.fecha))
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.itemsabbat).performClick()
        AppRun.idle(1)
        val nav = AppRun.nav(a)
        assertEquals(R.id.sabbatExplained, nav.currentDestination!!.id)
        var d = screen(a).requireView()
        assertEquals("Imbolc", text(d, R.id.title))
        assertEquals(a.getString(R.string.imbolc), text(d, R.id.explanation))
        assertEquals("2/1/2025", text(d, R.id.fecha))
        assertEquals(R.drawable.imbolc, shadowOf(d.findViewById<ImageView>(R.id.simbolo).drawable).createdFromResId)
        assertEquals("Imbolc", a.supportActionBar!!.title)
        assertEquals("sabbat", MainActivity.currentTitle)
        // The other seven, each opening its own detail (day first outside the US)
        assertEquals(7, d.findViewById<RecyclerView>(R.id.menuitemsRes).adapter!!.itemCount)
        assertEquals("Yule", rowText(d, 0, R.id.title))
        // The locale changes before the click, so the detail's date is formatted when it is shown
        // and comes out day first.
        Locale.setDefault(Locale.UK)
        d.findViewById<RecyclerView>(R.id.menuitemsRes).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<View>(R.id.itemsabbat).performClick()
        AppRun.idle(1)
        d = screen(a).requireView()
        assertEquals("Yule", text(d, R.id.title))
        assertEquals("21/12/2025", text(d, R.id.fecha))
        // Back goes to the wheel, not to the menu.
        a.handleBackPress()
        AppRun.idle(1)
        assertEquals(R.id.rueda, nav.currentDestination!!.id)
        assertEquals(a.getString(R.string.menu_wheel), a.supportActionBar!!.title)
        a.handleBackPress()
        AppRun.idle(1)
        assertEquals(a.getString(R.string.app_name), a.supportActionBar!!.title) // not the sabbat's
        AppRun.finish(c)
    }

    private fun openWheel(a: MainActivity): View {
        // The cast below throws unless the current screen is the wheel fragment.
        screen(a).requireView().findViewById<View>(R.id.diaria).performClick()
        AppRun.idle(2)
        return (screen(a) as rueda).requireView()
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so the !!
     * fails the test for rows off screen.
     */
    private fun rowText(v: View, row: Int, id: Int) =
        text(v.findViewById<RecyclerView>(R.id.menuitemsRes).findViewHolderForAdapterPosition(row)!!.itemView, id)

    private fun screen(a: MainActivity): Fragment = AppRun.screen(a)

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()
}
