/*
 * Drives the book-of-shadows screens through MainActivity as a user would, via AppRun. The menu's
 * book tile leads to the list, the crear button opens the editor panel over it, and tapping a row
 * opens the note screen, where the options button offers edit and delete. Each step is followed by
 * a short idle so navigation and view changes settle before the next assertion. Besides the
 * visible list, the tests read the saved notes from the PREFERENCE_NAME preferences: key "libro"
 * holds the note indexes joined by ";", and libro_title<n> and libro_content<n> hold each note.
 */
package jalvovia.wicca.calendariowicca

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/**
 * The book of shadows from the main menu's book tile: the welcome card, new notes (and the
 * empty-note error), opening a note, editing it and deleting it, as the list and preferences show.
 */
@RunWith(RobolectricTestRunner::class)
class BookTest {
    /**
     * BookAdapter keeps the tapped note in a static field that outlives each test's activity;
     * clearing it stops one test's selection from leaking into the next.
     */
    @Before
    fun reset() {
        app.adapters.BookAdapter.clickedItem = null
    }

    /**
     * Lookups go through the view of the fragment the nav host shows now, so an id resolves only
     * within the current screen.
     */
    private fun screen(a: MainActivity): View = AppRun.screen(a).requireView()

    private fun view(a: MainActivity, id: Int): View = screen(a).findViewById(id)

    /**
     * One second of idle after the click lets posted navigation and delayed view changes run
     * before the caller asserts.
     */
    private fun tap(a: MainActivity, id: Int) {
        view(a, id).performClick()
        AppRun.idle(1)
    }

    /**
     * The same preferences file the app writes the notes to, read back to check what was stored.
     */
    private fun prefs(a: MainActivity) = a.getSharedPreferences("PREFERENCE_NAME", Context.MODE_PRIVATE)

    /** Titles the list shows, in order. */
    private fun titles(a: MainActivity): List<String> {
        // Each title comes from a bound view holder, so every row must be laid out; a row off
        // screen would fail the !!.
        val rv = view(a, R.id.menuitemsRes) as RecyclerView
        return (0 until rv.adapter!!.itemCount).map {
            rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.titlepergamino).text.toString()
        }
    }

    /**
     * Opens the editor, checks that it covers the list (editor visible, list invisible), fills
     * both fields and confirms; the caller checks whether the note was kept.
     */
    private fun write(a: MainActivity, title: String, body: String) {
        tap(a, R.id.crear)
        assertEquals(View.VISIBLE, view(a, R.id.pergaminocontainer).visibility)
        assertEquals(View.INVISIBLE, view(a, R.id.menuitemsRes).visibility)
        (view(a, R.id.titlepergamino) as EditText).setText(title)
        (view(a, R.id.bodymessage) as EditText).setText(body)
        tap(a, R.id.confirm)
    }

    /**
     * A tap on a row must navigate to pergaminoRes, checked here so callers can read the note's
     * views at once.
     */
    private fun open(a: MainActivity, pos: Int) {
        (view(a, R.id.menuitemsRes) as RecyclerView).findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        AppRun.idle(1)
        assertEquals(R.id.pergaminoRes, AppRun.nav(a).currentDestination!!.id)
    }

    /**
     * Starts at the main menu and taps the book tile (id libro), which must land on destination
     * libro2.
     */
    private fun toBook(): ActivityController<MainActivity> {
        val c = AppRun.start()
        val a = c.get()
        a.findViewById<View>(R.id.libro).performClick()
        AppRun.idle(1)
        assertEquals(R.id.libro2, AppRun.nav(a).currentDestination!!.id)
        return c
    }

    @Test
    fun notesAreCreatedOpenedEditedAndDeleted() {
        val c = toBook()
        val a = c.get()
        // A new book lists only the welcome card, titled with the bienvenido string.
        assertEquals(listOf(a.getString(R.string.bienvenido)), titles(a))

        write(a, "Moon rite", "Candles and salt")
        assertEquals(View.INVISIBLE, view(a, R.id.pergaminocontainer).visibility)
        // An empty title still saves the note; the list shows it under the sin_titl string, and
        // the welcome card is no longer listed.
        write(a, "", "Only a body")
        assertEquals(listOf("Moon rite", a.getString(R.string.sin_titl)), titles(a))
        // Indexes are given in creation order, 0 then 1, and the second note's body is stored
        // under its index, 1.
        assertEquals("0;1", prefs(a).getString("libro", ""))
        assertEquals("Only a body", prefs(a).getString("libro_content1", ""))

        // Open the first note and edit it
        open(a, 0)
        assertEquals("Moon rite", (view(a, R.id.titleRes) as TextView).text.toString())
        assertEquals("Candles and salt", (view(a, R.id.contentRes) as TextView).text.toString())
        // The options button shows edit and delete for a saved note.
        tap(a, R.id.options)
        assertEquals(View.VISIBLE, view(a, R.id.edit).visibility)
        assertEquals(View.VISIBLE, view(a, R.id.delete).visibility)
        // Edit toggles: the first tap opens the editor filled with the note, and the second tap
        // below saves it, updating the shown title and libro_title0.
        tap(a, R.id.edit)
        assertEquals("Moon rite", (view(a, R.id.titlepergamino) as EditText).text.toString())
        (view(a, R.id.titlepergamino) as EditText).setText("Sun rite")
        tap(a, R.id.edit)
        assertEquals("Sun rite", (view(a, R.id.titleRes) as TextView).text.toString())
        assertEquals("Sun rite", prefs(a).getString("libro_title0", ""))
        // Back from the note returns to the list, where the edited note keeps its position.
        a.onBackPressed()
        AppRun.idle(1)
        assertEquals(R.id.libro2, AppRun.nav(a).currentDestination!!.id)
        assertEquals(listOf("Sun rite", a.getString(R.string.sin_titl)), titles(a))

        // Open the untitled note and delete it, after saying no once
        open(a, 1)
        // The action bar takes the note's title, or the sin_titl string for an untitled note.
        assertEquals(a.getString(R.string.sin_titl), a.supportActionBar!!.title)
        tap(a, R.id.options)
        tap(a, R.id.delete)
        // Delete asks first in the pregunta panel; denying hides it and keeps the note.
        assertEquals(View.VISIBLE, view(a, R.id.pregunta).visibility)
        tap(a, R.id.denydelete)
        assertEquals(View.GONE, view(a, R.id.pregunta).visibility)
        tap(a, R.id.delete)
        // Confirming returns to the list and removes index 1 from the index list, along with its
        // content key.
        tap(a, R.id.confirmdelete)
        assertEquals(R.id.libro2, AppRun.nav(a).currentDestination!!.id)
        assertEquals(listOf("Sun rite"), titles(a))
        assertEquals("0", prefs(a).getString("libro", ""))
        assertFalse(prefs(a).contains("libro_content1"))
        AppRun.finish(c)
    }

    @Test
    fun emptyNotesAreRefusedAndTheWelcomeCardHasNoOptions() {
        val c = toBook()
        val a = c.get()
        // Row 0 is the welcome card: its body is the firstmessage string, and its options do not
        // show edit.
        open(a, 0)
        assertEquals(a.getString(R.string.firstmessage), (view(a, R.id.contentRes) as TextView).text.toString())
        tap(a, R.id.options)
        assertEquals(View.INVISIBLE, view(a, R.id.edit).visibility)
        a.onBackPressed()
        AppRun.idle(1)

        // A title of spaces with an empty body counts as empty: the error shows, the editor stays
        // open and no index list is written.
        write(a, "  ", "")
        assertEquals(View.VISIBLE, view(a, R.id.error).visibility)
        assertEquals(View.VISIBLE, view(a, R.id.pergaminocontainer).visibility)
        assertFalse(prefs(a).contains("libro"))
        // Typing hides the error; cancel closes the editor and saves nothing
        (view(a, R.id.bodymessage) as EditText).setText("x")
        // The error is hidden as soon as the text is set, before any idle runs.
        assertEquals(View.INVISIBLE, view(a, R.id.error).visibility)
        tap(a, R.id.cancel)
        assertEquals(View.INVISIBLE, view(a, R.id.pergaminocontainer).visibility)
        // Nothing was saved, so only the welcome card remains.
        assertEquals(listOf(a.getString(R.string.bienvenido)), titles(a))

        // Emptying both fields of a saved note keeps it in edit mode with the error
        write(a, "", "Kept")
        // Once a note exists, the welcome card is not listed, so the new note is row 0.
        open(a, 0)
        tap(a, R.id.options)
        tap(a, R.id.edit)
        (view(a, R.id.bodymessage) as EditText).setText("")
        // Saving with both fields empty is refused: the error shows, the editor stays open and the
        // stored body keeps its old value.
        tap(a, R.id.edit)
        assertEquals(View.VISIBLE, view(a, R.id.error).visibility)
        assertEquals(View.VISIBLE, view(a, R.id.bodymessage).visibility)
        assertEquals("Kept", prefs(a).getString("libro_content0", ""))
        AppRun.finish(c)
    }
}
