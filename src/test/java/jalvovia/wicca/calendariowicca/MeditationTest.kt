/*
 * Robolectric tests that drive the meditation screen of MainActivity against a local HTTP content
 * server that each test starts on a free port. setUp clears the static state kept on Meditation
 * and PlaybackManager and points MainActivity.baseUrl at that server before any screen is opened,
 * and tearDown finishes the activity and stops the server. Each test enters the screen through
 * open or openLoaded, then clicks views and polls with waitFor, which keeps running main-looper
 * work while downloads and playback finish on other threads. Assertions read visible views, files
 * saved under filesDir/musica, shared preferences, and the PlaybackManager players through
 * Robolectric's MediaPlayer shadows.
 */
package jalvovia.wicca.calendariowicca

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.meditation.adapters.SoundAdapter
import app.player.PlaybackManager
import com.airbnb.lottie.LottieAnimationView
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import server.ContentServer

/**
 * The meditation screen, reached from the menu tile, against the content server stand-in
 * (stubs/server/ContentServer, data in stubs/content) on a free local port.
 */
@RunWith(RobolectricTestRunner::class)
class MeditationTest {
    /**
     * Created in setUp and stopped in tearDown, so each test gets a fresh server on its own port.
     */
    private lateinit var server: HttpServer
    /**
     * Assigned only in open, through AppRun.start, but tearDown always passes it to AppRun.finish,
     * so every test must call open or openLoaded or tearDown fails on the uninitialised lateinit.
     */
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * A getter rather than a stored value, so it always reads the controller's current activity.
     */
    private val activity get() = controller.get()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // These statics outlive a test in the same JVM, so clearing them stops one test's
        // catalogue, pick count or players from leaking into the next.
        Meditation.meditationJson = ""
        Meditation.pickedCount = 0
        Meditation.pendingCallback = null
        PlaybackManager.instance = null
        PlaybackManager.ambient = null
        PlaybackManager.effect = null
        // Port 0 lets the system choose any free port; the real port is read back on the next
        // line.
        server = ContentServer.start(0)
        // This must be set before open, because the screen builds its request URLs from it; the
        // trailing slash lets paths be appended directly.
        MainActivity.baseUrl = "http://127.0.0.1:${server.address.port}/"
    }

    @After
    fun tearDown() {
        AppRun.finish(controller)
        server.stop(0)
    }

    /** Starts the app (tutorial seen unless told) and taps the menu's meditation tile. */
    private fun open(tutorialSeen: Boolean = true) {
        // commit writes synchronously, so the value is stored before the activity starts and reads
        // it; tutorialSeen = false leaves "tuto" unset.
        if (tutorialSeen) prefs().edit().putInt("tuto", 1).commit()
        controller = AppRun.start()
        click(R.id.meditation)
        // Fails at once if the tile did not navigate to the meditation destination.
        assertEquals(R.id.meditation2, AppRun.nav(activity).currentDestination!!.id)
    }

    /** Opens the screen and waits until the catalogue is loaded and its downloads are done. */
    private fun openLoaded() {
        open()
        // R.id.custom is the panel that shows both the loading and the error titles, so a failed
        // load keeps it visible and this wait times out.
        waitFor { !shown(R.id.custom) }
    }

    private fun prefs() = app.getSharedPreferences("PREFERENCE_NAME", Context.MODE_PRIVATE)

    /** Waits (bounded) for worker threads and servers, running what they post to the main looper. */
    private fun waitFor(cond: () -> Boolean) {
        // 200 rounds with 100 ms sleeps bound the wait at about 20 seconds; the condition is
        // checked before each sleep, so a condition that already holds returns at once.
        for (i in 0 until 200) {
            if (cond()) return
            Thread.sleep(100)
            AppRun.idle()
        }
        // A last check after the final idle, so a condition met in the last round still passes;
        // otherwise the test fails with "timed out".
        assertTrue("timed out", cond())
    }

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        // AppRun.idle(1) follows each click so the work that the click posts runs before the
        // caller asserts.
        AppRun.idle(1)
    }

    private fun shown(id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun file(name: String) = File(app.filesDir, "musica/$name")
    /**
     * Both parts are needed: the same panel also carries the loading title, so visibility alone
     * does not mean an error.
     */
    private fun errorShown() = shown(R.id.custom) && text(R.id.mainTitle) == app.getString(R.string.error_al_descargar)

    /** Lets Robolectric's MediaPlayer play the downloaded file. */
    private fun playable(name: String) = ShadowMediaPlayer.addMediaInfo(
        DataSource.toDataSource(app, Uri.parse(file(name).absolutePath)), ShadowMediaPlayer.MediaInfo(60000, 0))

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, and the cast
     * then throws.
     */
    private fun row(list: Int, pos: Int) =
        activity.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(pos) as SoundAdapter.SoundViewHolder

    @Test
    fun tutorialStepsThenLoadsTheSounds() {
        open(tutorialSeen = false)
        assertTrue(shown(R.id.tutorial1))
        // play has no sound to play yet
        click(R.id.playbtn)
        // Play is tapped before any sound is loaded, and no PlaybackManager may come of it.
        assertNull(PlaybackManager.instance)
        click(R.id.next)
        assertTrue(shown(R.id.tutorial2) && !shown(R.id.tutorial1))
        // The tutorial images load asynchronously; the test moves on only once one has become a
        // bitmap.
        waitFor { activity.findViewById<ImageView>(R.id.tuto1img).drawable is BitmapDrawable }
        click(R.id.next1)
        assertTrue(shown(R.id.tutorial3) && !shown(R.id.tutorial2))
        waitFor { activity.findViewById<ImageView>(R.id.tuto2img).drawable is BitmapDrawable }
        click(R.id.next3)
        assertFalse(shown(R.id.tutorial3))
        // Finishing the tutorial stores the same value that open writes for tutorialSeen = true.
        assertEquals(1, prefs().getInt("tuto", -1))
        // The catalogue loads only after the last tutorial step.
        waitFor { text(R.id.meditationname) == "Calm river" }
    }

    @Test
    fun catalogueIsLoadedAndItsSoundsDownloadedOneAfterAnother() {
        openLoaded()
        // the loading panel was shown (the reply may already have closed it)
        assertEquals(app.getString(R.string.obteniendo_sonidos), text(R.id.mainTitle))
        assertEquals("Calm river", text(R.id.meditationname))
        assertEquals("Calm river", text(R.id.nombre))
        // "Calm river" first, then "Rain" (an ambience sound, which does not become the music)
        assertEquals(app.getString(R.string.descargando) + " Rain 100%", text(R.id.subTitle))
        for (name in listOf("river.wav", "rain.wav"))
            // Each saved file must match the served file byte for byte.
            assertTrue(file(name).readBytes().contentEquals(File("stubs/content/sounds/$name").readBytes()))
        // Night wind is not fetched with the catalogue; playStopAndSwitchMusic downloads it on
        // demand.
        assertFalse(file("wind.wav").exists())
        // The catalogue's version is stored after a successful load;
        // uptodateReusesTheStoredCatalogue relies on this value.
        assertEquals(1f, prefs().getFloat("meditationVersion", -1f))
        val guy = activity.findViewById<LottieAnimationView>(R.id.meditguy)
        waitFor { guy.composition != null }
        // Robolectric leaves the Lottie drawable hidden; once shown, the requested play runs.
        guy.drawable.setVisible(true, false)
        assertTrue(guy.isAnimating)
    }

    @Test
    fun uptodateReusesTheStoredCatalogue() {
        // The renamed first entry tells which catalogue the screen used: "Stored river" can only
        // come from the stored copy.
        val stored = File("stubs/content/meditations.json").readText()
            .replace("{base}", MainActivity.baseUrl).replace("Calm river", "Stored river")
        app.getSharedPreferences("MyPreferences", 0).edit().putString("meditJson", stored).commit()
        // The stored version equals the one saved after a served load, so the screen takes the
        // stored JSON.
        prefs().edit().putFloat("meditationVersion", 1f).commit()
        openLoaded()
        assertEquals("Stored river", text(R.id.meditationname))
    }

    @Test
    fun notFoundUnreadableCatalogueOrFailedDownloadShowsTheError() {
        val base = MainActivity.baseUrl
        // The "none/" prefix makes the server answer not found.
        MainActivity.baseUrl = base + "none/"
        open()
        waitFor { errorShown() }
        // "uptodate", then the stored catalogue does not parse, or names a sound the server lacks
        MainActivity.baseUrl = base
        // (the remove-ads panel, which a third visit would open, was seen before)
        prefs().edit().putFloat("meditationVersion", 1f).putFloat("buypan", 1f).commit()
        // The catalogue then names a sound file the server does not have.
        val missing = File("stubs/content/meditations.json").readText().replace("{base}", base)
            .replace("sounds/river.wav", "sounds/gone.wav")
        // or a sound whose reply breaks off: the part written is not kept as a downloaded sound
        val cut = ServerSocket(0, 0, InetAddress.getLoopbackAddress())
        Thread {
            try {
                // For each connection it skips the request headers, announces a chunk of 0x1000 =
                // 4096 bytes, sends those bytes without the closing zero-size chunk, and closes.
                while (true) cut.accept().use { s ->
                    val request = s.getInputStream().bufferedReader()
                    while (request.readLine().isNotEmpty()) {}
                    s.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n1000\r\n".toByteArray() + ByteArray(4096))
                }
            } catch (_: Exception) {}
        }.start()
        // Only the river URL is redirected to the breaking server, so the other sounds still come
        // from the content server.
        val broken = missing.replace(base + "sounds/gone.wav", "http://127.0.0.1:${cut.localPort}/river.wav")
        // Each stored catalogue gets a fresh visit, and every case must end on the error panel.
        for (stored in listOf("[{}]", missing, broken)) {
            // Cleared so the next visit reads the stored JSON again and does not reuse what was
            // loaded before.
            Meditation.meditationJson = ""
            app.getSharedPreferences("MyPreferences", 0).edit().putString("meditJson", stored).commit()
            activity.onBackPressed()
            AppRun.idle(1)
            // Leaving the screen must hide the error panel before the next visit.
            assertFalse(shown(R.id.custom))
            click(R.id.meditation)
            waitFor { errorShown() }
        }
        cut.close()
        // Neither the missing sound nor the broken-off reply may leave a river.wav behind.
        assertFalse(file("river.wav").exists())
    }

    @Test
    fun playStopAndSwitchMusic() {
        openLoaded()
        playable("river.wav")
        click(R.id.playbtn)
        // Polls until the manager's state reads 3; the next line then expects the current player
        // to be playing.
        waitFor { PlaybackManager.instance?.state == 3 }
        assertTrue(PlaybackManager.instance!!.player.current.isPlaying)
        // createdFromResId shows which drawable the button now has: stop while playing, play after
        // stopping.
        assertEquals(R.drawable.stopbtn, shadowOf(activity.findViewById<ImageView>(R.id.playbtn).drawable).createdFromResId)
        // References are taken before stopping, because the manager is cleared and its shadows
        // must still be checked.
        val river = PlaybackManager.instance!!.player.current
        val queued = PlaybackManager.instance!!.player.next
        click(R.id.playbtn)
        assertNull(PlaybackManager.instance)
        assertEquals(R.drawable.playbtn, shadowOf(activity.findViewById<ImageView>(R.id.playbtn).drawable).createdFromResId)
        // END shows that stopping released both the current player and the one queued after it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(river).state)
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(queued).state)

        // music picker: download "Night wind" and play it
        click(R.id.music)
        assertTrue(shown(R.id.musicpan))
        // Row 1 is Night wind, which is not downloaded yet, so its download button shows.
        assertEquals(View.VISIBLE, row(R.id.menuMusic, 1).downloadButton.visibility)
        row(R.id.menuMusic, 1).downloadButton.performClick()
        // The row's blocker is hidden once its download is done.
        waitFor { row(R.id.menuMusic, 1).blocker.visibility == View.GONE }
        assertTrue(file("wind.wav").exists())
        playable("wind.wav")
        row(R.id.menuMusic, 1).image.performClick()
        waitFor { PlaybackManager.instance?.state == 3 }
        assertEquals("Night wind", text(R.id.nombre))
        // Playback reads the downloaded file's local path, not the server URL.
        assertEquals(file("wind.wav").absolutePath, PlaybackManager.instance!!.source.url)
        // Setting progress to 35 gives a volume of 0.35, so the volume is the progress divided by
        // 100.
        row(R.id.menuMusic, 1).progressBar.progress = 35
        assertEquals(0.35f, PlaybackManager.instance!!.player.volume)
        click(R.id.closemusic)
        assertFalse(shown(R.id.musicpan))
    }

    @Test
    fun pickingUpToTwoAmbienceSounds() {
        openLoaded()
        click(R.id.ambiente)
        assertTrue(shown(R.id.ambientpan))
        // Row 0 is Rain, already fetched with the catalogue, so it has no download button.
        assertEquals(View.GONE, row(R.id.menuSounds, 0).downloadButton.visibility)
        for (i in 1..2) row(R.id.menuSounds, i).downloadButton.performClick()
        waitFor { (0..2).all { row(R.id.menuSounds, it).blocker.visibility == View.GONE } }
        // Every file must be registered with the shadow MediaPlayer before any of them is played.
        listOf("rain.wav", "bells.wav", "fire.wav").forEach { assertTrue(file(it).exists()); playable(it) }

        row(R.id.menuSounds, 0).image.performClick()
        row(R.id.menuSounds, 1).image.performClick()
        // The first pick plays on ambient and the second on effect.
        waitFor { PlaybackManager.ambient?.state == 3 && PlaybackManager.effect?.state == 3 }
        assertEquals(2, Meditation.pickedCount)
        // A third pick is refused with the twosounds notice, and the pick count stays 2.
        row(R.id.menuSounds, 2).image.performClick()
        AppRun.idle(1)
        waitFor { shown(R.id.customnotif) }
        assertEquals(app.getString(R.string.twosounds), text(R.id.textaviso))
        assertEquals(2, Meditation.pickedCount)

        row(R.id.menuSounds, 1).progressBar.progress = 30
        // Row 1 is bells, playing on effect, so progress 30 gives a volume of 0.3.
        assertEquals(0.3f, PlaybackManager.effect!!.player.volume)
        // leaving the app and coming back prepares the sounds again, freeing the players queued to follow
        val bellsQueued = PlaybackManager.effect!!.player.next
        controller.pause().stop()
        controller.start().resume()
        waitFor { PlaybackManager.ambient?.state == 3 && PlaybackManager.effect?.state == 3 }
        // The queued player held before the restart is released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(bellsQueued).state)
        // unpicking frees the slot
        val rain = PlaybackManager.ambient!!.player.current
        val rainQueued = PlaybackManager.ambient!!.player.next
        // Tapping a picked sound again unpicks it.
        row(R.id.menuSounds, 0).image.performClick()
        assertNull(PlaybackManager.ambient)
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(rain).state)
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(rainQueued).state)
        assertEquals(1, Meditation.pickedCount)

        // back closes the panel, the next back leaves the screen and frees the players
        activity.onBackPressed()
        AppRun.idle(1)
        assertFalse(shown(R.id.ambientpan))
        val bells = PlaybackManager.effect!!.player.current
        activity.onBackPressed()
        AppRun.idle(1)
        assertEquals(R.id.menuFragment, AppRun.nav(activity).currentDestination!!.id)
        // Leaving the screen also clears the sound that is still picked and resets the count.
        assertNull(PlaybackManager.effect)
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(bells).state)
        assertEquals(0, Meditation.pickedCount)
    }

    @Test
    fun volumePaneAndBackgroundPlaySwitch() {
        openLoaded()
        playable("river.wav")
        click(R.id.playbtn)
        waitFor { PlaybackManager.instance?.state == 3 }
        // background play off: leaving the app pauses the music, coming back resumes it
        val queued = PlaybackManager.instance!!.player.next
        controller.pause().stop()
        // Background play is off by default, so pausing the activity pauses the music.
        assertEquals(PlaybackManager.State.PAUSED, PlaybackManager.instance!!.state)
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(queued).state)
        assertFalse(PlaybackManager.instance!!.player.current.isPlaying)
        controller.start().resume()
        waitFor { PlaybackManager.instance!!.state == 3 }
        assertTrue(PlaybackManager.instance!!.player.current.isPlaying)

        click(R.id.volume)
        assertTrue(shown(R.id.volumepane))
        click(R.id.plano)
        assertTrue(activity.findViewById<Switch>(R.id.plano).isChecked)
        // Toggling the switch stores 1f under "segundoplano" right away.
        assertEquals(1f, prefs().getFloat("segundoplano", -1f))
        click(R.id.confirm)
        assertFalse(shown(R.id.volumepane))
        // leaving the screen stops the music; the switch is read back on the next visit
        activity.onBackPressed()
        AppRun.idle(1)
        assertNull(PlaybackManager.instance)
        click(R.id.meditation)
        // The switch is restored from the stored preference on the next visit.
        assertTrue(activity.findViewById<Switch>(R.id.plano).isChecked)
        click(R.id.playbtn)
        waitFor { PlaybackManager.instance?.state == 3 }
        // background play on: the music goes on
        controller.pause().stop()
        // With background play on, the music keeps playing when the activity stops.
        assertEquals(3, PlaybackManager.instance!!.state)
        assertTrue(PlaybackManager.instance!!.player.current.isPlaying)
        // Brings the activity back before tearDown finishes it.
        controller.start().resume()
    }
}
