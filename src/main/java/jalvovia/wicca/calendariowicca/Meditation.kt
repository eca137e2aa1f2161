/*
 * A fragment screen that loads a JSON catalogue of sounds, downloads any missing sound files one
 * after another, and plays them from the app's files directory. The catalogue text comes either
 * from the companion cache or from a MeditationRequest run on a worker thread. parseSounds splits
 * the entries into music and effect lists and queues missing files, and startDownload works
 * through that queue. One looping music track plays through PlaybackManager.instance, while picked
 * sounds are layered on the ambient and effect holders. onStop pauses the players and records
 * positions unless background playback is on, onResume starts prepare tasks for paused players,
 * and onDestroyView releases all players.
 */
package jalvovia.wicca.calendariowicca

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.RippleDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.Slide
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.io.File
import org.json.JSONArray
import app.meditation.adapters.MeditationAdapter
import app.meditation.adapters.SoundAdapter
import app.listeners.MeditationActionClickListener
import app.listeners.MeditationPanelClickListener
import app.player.PlaybackManager
import app.player.PrepareTask
import app.player.PlayRequest
import app.player.StartTask
import app.tasks.MeditationRequest
import kotlin.jvm.internal.Ref

class Meditation : Fragment() {

    /**
     * True while the music track is meant to be playing; the play button uses it to choose between
     * stopping and starting. Set in playCurrentSound and cleared in showStoppedState.
     */
    var isPlayingSound: Boolean = false
    /**
     * Set by every onPause and cleared at the end of onViewCreated; onResume restarts paused
     * players only when it is set.
     */
    var wasPaused = false
    /**
     * Mirrors the plano switch and the saved "segundoplano" float preference. When true, onStop
     * leaves the players running and onResume skips the restart.
     */
    var keepPlayingInBackground = false

    var host: MeditationAdapter? = null
    /**
     * Dereferenced with !! in onSongToggled, so it must be set before a second music sound is
     * activated.
     */
    var adapter: SoundAdapter? = null

    /**
     * The music entry that playCurrentSound plays. It stays null until parsing or a download names
     * a music sound, and the play button does nothing while it is null.
     */
    var currentSound: Sound? = null
    /**
     * Filenames of the currently layered sounds, created on first use by onSongPicked; whether a
     * filename is in this list decides if a pick adds or removes it.
     */
    var pickedIds: ArrayList<String>? = null

    /**
     * One catalogue entry. parseSounds passes the raw "selected" string as the sixth argument, so
     * default holds that string, while the boolean selected is set separately and only for
     * downloadable music entries.
     */
    data class Sound(
        @JvmField var title: String?,
        @JvmField var img: String,
        @JvmField var soundUrl: String,
        @JvmField var filename: String,
        @JvmField var type: String,
        @JvmField var default: String,
        @JvmField var selected: Boolean = false,
        @JvmField var initialVol: Float = 0.7f)

    /**
     * Ties a picked filename to a player slot: pos 0 is the ambient holder and pos 1 the effect
     * holder. The no-argument form gives pos -1 and an empty id.
     */
    data class PickedSound(var pos: Int, var soundid: String) {
        constructor(): this(-1,"")
    }

    var pickedSounds: ArrayList<PickedSound>? = null

    var viewCache = LinkedHashMap<Int, View>()

    /**
     * Entries whose type is exactly "effect"; every other type goes to musicSounds.
     */
    var effectSounds = ArrayList<Sound>()
    var musicSounds = ArrayList<Sound>()
    /**
     * Download queue whose head, index 0, is the file startDownload is fetching; entries are
     * removed only after a successful download.
     */
    var pendingSounds = ArrayList<Sound>()

    /**
     * mainHandler and timerHandler run on the main looper, while delayHandler uses the looper of
     * the thread that creates it. All three are cleared in onDestroyView and in resetHandlers.
     */
    var mainHandler = Handler(Looper.getMainLooper())
    var delayHandler = Handler()
    var timerHandler = Handler(Looper.getMainLooper())

    /**
     * An empty companion cache means no catalogue has been parsed in this process yet. In that
     * case the downloading panel is shown and a MeditationRequest is started on a new thread,
     * given this fragment. Otherwise the cached text is parsed directly, with no request.
     */
    fun loadSounds() {

        if (meditationJson == "") {

            (activity as MainActivity).showCustomPanel(R.raw.downloading, getString(R.string.obteniendo_sonidos), getString(R.string.trying))
            Thread(MeditationRequest(this)).start()

        } else { parseSounds(meditationJson) }
    }

    /**
     * Walks the array in order and builds a Sound from six string fields per element. A missing
     * key or a non-numeric "v" throws and aborts the loop, and entries added before the failure
     * stay in the lists. Example: an element with type "music", download "1", selected "1" and no
     * local file is marked selected, shown and named, queued in pendingSounds, and added to
     * musicSounds.
     */
    fun parseSounds(jsonText: String) {
        try {

            val json = JSONArray(jsonText)
            var version = -1.0F

            // When several downloadable music entries exist, each one is shown in turn, so the
            // last of them ends up as currentSound and on screen.
            for (j in 0 until json.length()) {

                val sound = Sound(
                    json.getJSONObject(j).getString("title"),
                    json.getJSONObject(j).getString("img"),
                    json.getJSONObject(j).getString("soundUrl"),
                    json.getJSONObject(j).getString("filename"),
                    json.getJSONObject(j).getString("type"),
                    json.getJSONObject(j).getString("selected")
                )
                // The version is read only from the first element. For an empty array it stays at
                // the -1 sentinel, and no version is saved.
                if (j == 0) { version = json.getJSONObject(j).getString("v").toFloat() }

                // Entries whose "download" is not "1" are only listed; they are never shown,
                // selected or queued.
                if (json.getJSONObject(j).getString("download") == "1") {
                    if (sound.type == "music") {
                        if (json.getJSONObject(j).getString("selected") == "1") {
                            sound.selected = true
                        }
                        showSound(sound)
                        requireView().findViewById<TextView>(R.id.nombre).text = sound.title
                    }
                    // Files are stored under filesDir/musica by filename, the same path
                    // playCurrentSound and onSongPicked build for playback.
                    val file = File(requireContext().filesDir, "musica/" + sound.filename)
                    if (!file.exists()) {
                        pendingSounds.add(sound)
                    }
                }
                val list = if (sound.type == "effect") effectSounds else musicSounds
                list.add(sound)
            }

            (activity as MainActivity).saveMyPreference("meditJson", jsonText)

            // The catalogue text and version are stored only after every entry parsed, so a
            // failing parse saves neither.
            if (version != -1.0F) {
                (activity as MainActivity).saveFloatPreference(version, "meditationVersion")
            }
            // Caching the text in the companion lets any later loadSounds in this process skip the
            // request.
            meditationJson = jsonText

            // The panel stays up while there is something to download, because startDownload
            // writes its progress into the activity's subTitle and hides the panel at the end.
            if (pendingSounds.isNotEmpty()) {
                startDownload(this)
            } else {
                (activity as MainActivity).hideCustomPanel()
            }

        } catch (e: Exception) {
            // A reply that does not parse shows the download error while the screen is still up.
            if (isResumed) (activity as MainActivity).showCustomPanel(R.raw.error, getString(R.string.error_al_descargar), getString(R.string.errexpl))
        }
    }

    /**
     * Looks the view up on each call without using viewCache, and returns null once the view is
     * gone.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    /**
     * Besides updating the title and picture, this also replaces currentSound. The image is
     * requested at an override size of 800 by 800.
     */
    fun showSound(sound: Sound) {
        currentSound = sound
        requireView().findViewById<TextView>(R.id.meditationname).text = sound.title
        Glide.with(requireContext()).load(sound.img)
            .apply(RequestOptions().override(800, 800))
            .into(requireView().findViewById(R.id.meditationpic))
    }

    /**
     * Starts true, is cleared in onDestroyView and set again in onResume. The error panels check
     * it, so they are shown only while this screen is up.
     */
    private var isResumed = true

    /**
     * Pending callbacks are removed first so that no posted runnable touches the destroyed view.
     * Then the ambient and effect holders are released and nulled, the shared pick count is reset,
     * and the music instance is released.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        mainHandler.removeCallbacksAndMessages(null)
        delayHandler.removeCallbacksAndMessages(null)
        timerHandler.removeCallbacksAndMessages(null)

        (activity as MainActivity).hideCustomPanel()

        // The player is released before the holder drops its source and the holder itself is
        // nulled, so the next pick builds a fresh manager.
        PlaybackManager.ambient?.let {
            it.player?.release()
            it.source = null
        }
        PlaybackManager.ambient = null
        PlaybackManager.effect?.let {
            it.player?.release()
            it.source = null
        }
        PlaybackManager.effect = null
        pickedCount = 0
        PlaybackManager.releaseInstance()
        isResumed = false
        viewCache.clear()
    }

    override fun onPause() {
        super.onPause()
        wasPaused = true
    }

    /**
     * Restarts playback only after a pause and only when background playback is off, since
     * otherwise onStop left the players running. For each holder in the PAUSED state that still
     * has a player, a PrepareTask runs on its own thread.
     */
    override fun onResume() {
        super.onResume()

        if (wasPaused) {
            if (!keepPlayingInBackground) {

                // The ambient and effect holders are passed to PrepareTask explicitly, while the
                // music instance uses the context-only constructor.
                if (requireContext().applicationContext != null) {
                    PlaybackManager.ambient?.let {
                        if (it.state == PlaybackManager.State.PAUSED) {
                            it.player?.let {
                                Thread(PrepareTask(PlaybackManager.ambient, requireContext())).start()
                            }
                        }
                    }
                }

                if (requireContext().applicationContext != null) {
                    PlaybackManager.effect?.let {
                        if (it.state == PlaybackManager.State.PAUSED) {
                            it.player?.let {
                                Thread(PrepareTask(PlaybackManager.effect, requireContext())).start()
                            }
                        }
                    }
                }
                if (requireContext().applicationContext != null) {
                    PlaybackManager.instance?.let { pman ->
                        if (pman.state == PlaybackManager.State.PAUSED) {
                            pman.player?.let {
                                Thread(PrepareTask(requireContext())).start()
                            }
                        }
                    }
                }
                // Clears any pending messages, the status text and the progress bar once the
                // prepare tasks are started.
                resetHandlers()
            }
        }
        // Set on every resume, whether or not players were restarted.
        isResumed = true
    }

    override fun onStop() {
        super.onStop()

        // Pause every player and remember its position, unless playback continues in the background
        if (!keepPlayingInBackground) {
            // The same pattern repeats for the ambient, effect and music holders. The position is
            // read only from a ready current MediaPlayer, and it is paused only if it is playing.
            // The holder's state becomes PAUSED only when a listener is attached. Example: a track
            // playing at 42000 ms gives the player and the holder 42000, while an already paused
            // one gives the player 42000 and the holder 0.
            PlaybackManager.ambient?.let { holder ->
                var pos = 0
                holder.player?.let { ap ->
                    if (ap.current != null && ap.ready) {
                        try {
                            ap.position = ap.current!!.currentPosition
                            if (ap.current?.isPlaying == true) {
                                ap.current!!.pause()
                                ap.listener?.let {
                                    PlaybackManager.ambient!!.state = PlaybackManager.State.PAUSED
                                }
                                pos = ap.position
                            }
                        } catch (e: Exception) {}
                    }
                    // Written only when the holder has a player. Any exception above is swallowed,
                    // so the value is whatever pos had reached at that point.
                    holder.position = pos
                }
            }

            PlaybackManager.effect?.let { holder ->
                var pos = 0
                holder.player?.let { ep ->
                    if (ep.current != null && ep.ready) {
                        try {
                            ep.position = ep.current!!.currentPosition
                            if (ep.current?.isPlaying == true) {
                                ep.current!!.pause()
                                ep.listener?.let {
                                    PlaybackManager.effect!!.state = PlaybackManager.State.PAUSED
                                }
                                pos = ep.position
                            }
                        } catch (e: Exception) {}
                    }
                    holder.position = pos
                }
            }

            PlaybackManager.instance?.let { holder ->
                var pos = 0
                holder.player?.let { man ->
                    if (man.current != null && man.ready) {
                        try {
                            man.position = man.current!!.currentPosition
                            if (man.current?.isPlaying == true) {
                                // The queued next player is unlinked and freed before pausing, so
                                // the looping handover cannot start the next player while this one
                                // is paused; the prepare on resume queues a new one.
                                synchronized(man) {
                                    // Stopping the queued next player first uses the player as a
                                    // lock, presumably shared with the code that sets up next.
                                    if (man.next != null) {
                                        try {
                                            man.current!!.setNextMediaPlayer(null)
                                            man.next!!.release()
                                            man.next = null
                                        } catch (e: Exception) {
                                            e.localizedMessage
                                        }
                                    }
                                }
                                man.current!!.pause()
                                man.listener?.let {
                                    PlaybackManager.instance!!.state = PlaybackManager.State.PAUSED
                                }
                                pos = man.position
                            }
                        } catch (e: Exception) {}
                    }
                    holder.position = pos
                }
            }

            // Delayed callbacks are dropped so nothing scheduled fires while the screen is
            // stopped; showSnowfall is then called on the activity.
            delayHandler.removeCallbacksAndMessages(null)
            (activity as MainActivity).showSnowfall()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity).addAnimToBtn(requireView().findViewById(R.id.playbtn))
        (activity as MainActivity).addAnimToBtn(requireView().findViewById(R.id.ambiente))
        (activity as MainActivity).addAnimToBtn(requireView().findViewById(R.id.music))

        requireView().findViewById<LottieAnimationView>(R.id.meditguy).apply {
            setAnimation(R.raw.meditating)
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }

        // The first matching state set wins, so the checked state gets purple and the empty set
        // acts as the gray fallback. The track below uses the same colours.
        DrawableCompat.setTintList(
            requireView().findViewById<Switch>(R.id.plano).thumbDrawable,
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf()
                ),
                intArrayOf(
                    Color.parseColor("#754791"),
                    Color.GRAY
                )
            )
        )

        DrawableCompat.setTintList(
            requireView().findViewById<Switch>(R.id.plano).trackDrawable,
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf()
                ),
                intArrayOf(
                    Color.parseColor("#754791"),
                    Color.GRAY
                )
            )
        )

        // A value of -1 means the choice was never saved, so the switch keeps its layout default
        // and the flag stays false.
        if ((activity as MainActivity).getFloatPreference("segundoplano") != -1F) {
            if ((activity as MainActivity).getFloatPreference("segundoplano") == 1F) {
                keepPlayingInBackground = true
                requireView().findViewById<Switch>(R.id.plano).isChecked = true
            } else {
                keepPlayingInBackground = false
                requireView().findViewById<Switch>(R.id.plano).isChecked = false
            }
        }

        // Each toggle saves the choice at once, so it is already in effect at the next onStop.
        requireView().findViewById<Switch>(R.id.plano).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                (activity as MainActivity).saveFloatPreference(1F, "segundoplano")
                keepPlayingInBackground = true
            } else {
                (activity as MainActivity).saveFloatPreference(0F, "segundoplano")
                keepPlayingInBackground = false
            }
        }

        // A "tuto" of -1 in the PREFERENCE_NAME preferences shows the tutorial overlay and wires
        // its buttons with action codes 3, 4 and 5. loadSounds is not called in this branch.
        if ((activity as MainActivity).getSharedPreferences("PREFERENCE_NAME", Context.MODE_PRIVATE).getInt("tuto", -1) == -1) {

            (activity as MainActivity).addAnimToBtn(requireView().findViewById(R.id.next))
            (activity as MainActivity).addAnimToBtn(requireView().findViewById(R.id.next1))
            (activity as MainActivity).addAnimToBtn(requireView().findViewById(R.id.next3))
            requireView().findViewById<RelativeLayout>(R.id.tutorial1).visibility = View.VISIBLE
            requireView().findViewById<LottieAnimationView>(R.id.medittuto).apply {
                setAnimation(R.raw.meditating)
                repeatCount = LottieDrawable.INFINITE
                playAnimation()
            }

            requireView().findViewById<Button>(R.id.next).setOnClickListener(MeditationActionClickListener(this, 3))
            requireView().findViewById<Button>(R.id.next1).setOnClickListener(MeditationActionClickListener(this, 4))
            requireView().findViewById<Button>(R.id.next3).setOnClickListener(MeditationActionClickListener(this, 5))

        } else {
            loadSounds()
        }

        // Each button opens its in-screen picker panel; the flag, shared by every open of that
        // panel, makes MeditationPanelClickListener wire the list only on the first open of this view.
        val ambientState = Ref.BooleanRef()
        // A tap pads the icon to give a pressed look. After 200 ms the padding is restored and the
        // ripple bounds are collapsed. The music panel is hidden first, so only one picker panel
        // shows at a time.
        requireView().findViewById<ImageView>(R.id.ambiente).setOnClickListener {
            it.setPadding(20, 20, 20, 20)
            val drawable = requireView().findViewById<ImageView>(R.id.ambiente).background
            if (drawable is RippleDrawable) {
                mainHandler.postDelayed({
                    requireView().findViewById<ImageView>(R.id.ambiente).setPadding(0, 0, 0, 0)
                    drawable.bounds = Rect(0, 0, 0, 0)
                }, 200)
            }
            requireView().findViewById<RelativeLayout>(R.id.musicpan).visibility = View.GONE
            MeditationPanelClickListener(this, ambientState).onClick(it)
        }
        // Mirror of the ambiente button for the music panel.
        val musicState = Ref.BooleanRef()
        // The music panel starts hidden.
        requireView().findViewById<RelativeLayout>(R.id.musicpan).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.music).setOnClickListener {
            it.setPadding(20, 20, 20, 20)
            val drawable = requireView().findViewById<ImageView>(R.id.music).background
            if (drawable is RippleDrawable) {
                mainHandler.postDelayed({
                    requireView().findViewById<ImageView>(R.id.music).setPadding(0, 0, 0, 0)
                    drawable.bounds = Rect(0, 0, 0, 0)
                }, 200)
            }
            requireView().findViewById<RelativeLayout>(R.id.ambientpan).visibility = View.GONE
            MeditationPanelClickListener(musicState, this).onClick(it)
        }
        requireView().findViewById<ProgressBar>(R.id.progressBar).clearAnimation()

        (activity as MainActivity).addAnimToBtn(requireView().findViewById(R.id.volume))
        // The volume pane starts invisible. Its confirm button and the spacer behind it are made
        // clickable only while it is shown.
        requireView().findViewById<RelativeLayout>(R.id.volumepane).visibility = View.INVISIBLE
        // Slides the inner box in and fades the whole pane in over 300 ms. fillAfter keeps it
        // fully visible after the animation.
        requireView().findViewById<ImageView>(R.id.volume).setOnClickListener {
            it.setPadding(0, 20, 0, 20)
            requireView().findViewById<ImageView>(R.id.confirm).isClickable = true
            val slideIn = AnimationUtils.loadAnimation(requireContext(), R.anim.settingsshow)
            requireView().findViewById<RelativeLayout>(R.id.volinside).startAnimation(slideIn)
            val anim = AlphaAnimation(0.0f, 1.0f)
            anim.fillAfter = true
            anim.duration = 300
            requireView().findViewById<RelativeLayout>(R.id.volumepane).startAnimation(anim)
            requireView().findViewById<RelativeLayout>(R.id.volumepane).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.spacer).isClickable = true
        }
        requireView().findViewById<ImageView>(R.id.confirm).setOnClickListener(MeditationActionClickListener(this, 8))
        // Tapping outside the pane runs the shared one-shot pendingCallback and clears it, so it
        // runs at most once. It also re-enables both picker buttons, hides the pane and makes the
        // spacer unclickable until the next open.
        requireView().findViewById<RelativeLayout>(R.id.spacer).setOnClickListener {
            pendingCallback?.invoke()
            pendingCallback = null
            requireView().findViewById<ImageView>(R.id.ambiente).isClickable = true
            requireView().findViewById<ImageView>(R.id.music).isClickable = true
            hideVolumePanel()
            requireView().findViewById<RelativeLayout>(R.id.spacer).isClickable = false
        }
        // Cleared here so the onResume that follows view creation does not restart players left
        // from an earlier pause.
        wasPaused = false
        // Toggles between the stopped state and playing currentSound.
        requireView().findViewById<ImageView>(R.id.playbtn).setOnClickListener {
            if (isPlayingSound) {
                showStoppedState()
            } else if (currentSound != null) {
                // Nothing to play yet during the tutorial or before the catalogue names a music sound
                playCurrentSound()
            }
        }
    }

    /**
     * Activating a sound other than the current one clears the previous row's selected flag, found
     * by filename in musicSounds, and refreshes that row. The new sound is then named and started.
     * Deactivating one just stops playback.
     */
    val onSongToggled: (sound: Sound, active: Boolean) -> Unit = { sound, active ->
        if (active) {
            if (currentSound != null && currentSound != sound) {
                val old = musicSounds.firstOrNull {it.filename == currentSound!!.filename }
                val pos = musicSounds.indexOf(old)
                musicSounds[pos].selected = false
                adapter!!.notifyItemChanged(pos )
            }
            currentSound = sound
            requireView().findViewById<TextView>(R.id.nombre).text = sound.title

            // The running track is released before the new one starts; playCurrentSound creates a
            // manager only when instance is null.
            PlaybackManager.releaseInstance()
            playCurrentSound()

        } else {

            showStoppedState()
        }
    }

    /**
     * Requires a non-null currentSound. It marks the state as playing, switches the icon to stop,
     * refreshes the title and picture, and makes sure a manager exists. It then starts a looping,
     * auto-playing request for the local file on a StartTask thread.
     */
    fun playCurrentSound() {
        isPlayingSound = true
        requireView().findViewById<ImageView>(R.id.playbtn).setImageResource(R.drawable.stopbtn)
        showSound(currentSound!!)
        if (PlaybackManager.instance == null)
            PlaybackManager.instance = PlaybackManager()
        val request = PlayRequest()
        val path = File(
            requireContext().filesDir,
            "musica/" + currentSound!!.filename
        ).absolutePath
        request.config.setPath(path)
        request.autoPlay = true
        request.looping = true

        val context = requireContext()
        if (context.applicationContext != null) {
            Thread(StartTask(PlaybackManager.instance, request, context)).start()
        }
    }

    /**
     * Toggles a layered sound by filename. A new pick goes to the ambient slot when no record
     * holds slot 0, and otherwise to the effect holder. Example: pick A and it goes to ambient;
     * pick B and it goes to effect; unpick A and ambient is released; pick C and it goes to
     * ambient again, since slot 0 is free.
     */
    val onSongPicked: (sound: String) -> Unit = { sound ->
        if (pickedIds == null) pickedIds = ArrayList()
        if (pickedSounds == null) pickedSounds = ArrayList()
        if (pickedIds!!.contains(sound)) {

            // The count is shared in the companion and is changed on every add or remove.
            pickedCount--
            val foundsound = pickedSounds?.firstOrNull {it.soundid == sound}
            if (foundsound != null) {
                // Removing a slot-0 record releases and nulls the ambient holder; any other record
                // releases the effect holder.
                if (foundsound.pos == 0) {
                    PlaybackManager.ambient?.let {
                        it.player?.release()
                        it.source = null
                    }
                    PlaybackManager.ambient = null
                } else {
                    PlaybackManager.effect?.let {
                        it.player?.release()
                        it.source = null
                    }
                    PlaybackManager.effect = null
                }

                pickedSounds!!.remove(foundsound)
                pickedIds!!.remove(sound)
            }
        } else {
            pickedCount++
            pickedIds!!.add(sound)
            // The first picked sound goes to the ambient player, any further one to the effect player
            val foundplayer = pickedSounds?.firstOrNull { it.pos == 0 }
            val pos: Int
            // The holder is created only when absent, so a new StartTask reuses an existing
            // manager.
            if (foundplayer == null) {
                if (PlaybackManager.ambient == null) {
                    PlaybackManager.ambient = PlaybackManager()
                }
                val request = PlayRequest()
                val path = File(
                    requireContext().filesDir,
                    "musica/$sound"
                ).absolutePath
                request.config.setPath(path)
                request.autoPlay = true
                request.looping = true

                val context = requireContext()
                if (context.applicationContext != null) {
                    Thread(StartTask(PlaybackManager.ambient, request, context)).start()
                }

                // The slot is recorded so that a later removal or volume change reaches the right
                // holder.
                pos = 0
                pickedSounds!!.add(PickedSound(pos, sound))

            } else {

                if (PlaybackManager.effect == null) {
                    PlaybackManager.effect = PlaybackManager()
                }
                val request = PlayRequest()

                val path = File(
                    requireContext().filesDir,
                    "musica/$sound"
                ).absolutePath
                request.config.setPath(path)
                request.autoPlay = true
                request.looping = true

                val context = requireContext()
                if (context.applicationContext != null) {
                    Thread(StartTask(PlaybackManager.effect, request, context)).start()
                }

                // Every further pick is recorded at slot 1 and started on the same effect holder.
                pos = 1
                pickedSounds!!.add(PickedSound(pos, sound))
            }
        }
    }

    /**
     * Converts a percentage to a fraction, so 35 becomes 0.35. It routes by the picked record's
     * slot, and a filename with no record changes nothing. Any exception is swallowed.
     */
    val onVolumeChanged: (sound: String, vol: Int) -> Unit = { sound, percent ->

        val vol = percent.toFloat() / 100F

        try {
            pickedSounds?.firstOrNull { it.soundid == sound }?.let {
                if (it.pos == 0) {
                    PlaybackManager.ambient?.let { holder ->
                        holder.player?.let { player ->
                            player.volume = vol
                            // Both the current and the queued next MediaPlayer get the new volume,
                            // along with the holder's stored volume field.
                            player.current?.setVolume(vol, vol)
                            player.next?.setVolume(vol, vol)
                        }
                    }

                } else {
                    PlaybackManager.effect?.let { holder ->
                        holder.player?.let { player ->
                            player.volume = vol
                            player.current?.setVolume(vol, vol)
                            player.next?.setVolume(vol, vol)
                        }
                    }
                }
            }
        } catch (e: Exception) {}
    }

    /**
     * Same conversion for the music instance, for example 80 becomes 0.8, applied to the stored
     * volume and to the current and next players.
     */
    val volumeListener: (Int) -> Unit = { vol ->

        val volume = vol.toFloat() / 100F
        try {
            PlaybackManager.instance?.let { playman ->
                playman.player?.let { p ->
                    p.volume = volume
                    p.current?.setVolume(volume, volume)
                    p.next?.setVolume(volume, volume)
                }
            }
        } catch (e: Exception) {}
    }

    /**
     * Confirm is disabled at once, and the inner box slides out while the pane fades out over 300
     * ms.
     */
    fun hideVolumePanel() {

        val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.fragment_fade_exit).also {
            it.duration = 300
        }
        requireView().findViewById<ImageView>(R.id.confirm).isClickable = false
        val slideOut = AnimationUtils.loadAnimation(requireContext(), R.anim.settingshide)
        requireView().findViewById<RelativeLayout>(R.id.volinside).startAnimation(slideOut)
        requireView().findViewById<RelativeLayout>(R.id.volumepane).startAnimation(anim)
        // Set right away; the fade-out still plays because the animation was started on the view
        // first.
        requireView().findViewById<RelativeLayout>(R.id.volumepane).visibility = View.INVISIBLE

    }

    /**
     * Drops every pending callback, blanks the status text and hides the progress bar. It then
     * swaps in fresh handlers, with delayHandler bound to the calling thread's looper.
     */
    fun resetHandlers() {

        val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.alphain).also {
            it.duration = 4000
            it.fillAfter = true
        }

        mainHandler.removeCallbacksAndMessages(null)
        delayHandler.removeCallbacksAndMessages(null)
        timerHandler.removeCallbacksAndMessages(null)
        requireView().findViewById<TextView>(R.id.message).text = ""
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE

        mainHandler = Handler(Looper.getMainLooper())
        delayHandler = Handler()
        timerHandler = Handler(Looper.getMainLooper())
    }

    /**
     * Marks the state as stopped, releases the music instance, and restores the play icon and the
     * music button's animation.
     */
    fun showStoppedState() {
        isPlayingSound = false
        PlaybackManager.releaseInstance()
        (activity as MainActivity).addAnimToBtn(requireView().findViewById(R.id.music))
        requireView().findViewById<ImageView>(R.id.playbtn).setImageResource(R.drawable.playbtn)
        resetHandlers()
    }

    /**
     * A callable that hides both picker panels. An exception, such as requireView throwing after
     * the view is gone, is swallowed.
     */
    class PanelHider(private val meditation: Meditation): () -> Unit {
        override fun invoke() {
            try {
                meditation.requireView().findViewById<RelativeLayout>(R.id.ambientpan).visibility =
                    View.GONE
                meditation.requireView().findViewById<RelativeLayout>(R.id.musicpan).visibility =
                    View.GONE
            } catch (e: Exception) {}
        }
    }

    /**
     * Does the same as PanelHider.
     */
    class PanelHiderAlt(private val meditation: Meditation): () -> Unit {
        override fun invoke() {
            try {
                meditation.requireView().findViewById<RelativeLayout>(R.id.ambientpan).visibility =
                    View.GONE
                meditation.requireView().findViewById<RelativeLayout>(R.id.musicpan).visibility =
                    View.GONE
            } catch (e: Exception) { }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned view to its
        // container.
        return inflater.inflate(R.layout.fragment_meditation, container, false)
    }

    companion object {
        /**
         * Kept in the companion, so the count is shared by all instances; onDestroyView sets it back
         * to 0 when it releases the players it counts.
         */
        @JvmField var pickedCount = 0
        /**
         * One-shot action that the spacer tap runs and then clears.
         */
        var pendingCallback: (() -> Unit)? = null
        /**
         * An empty string means no catalogue has been parsed in this process; parseSounds fills
         * it.
         */
        var meditationJson = ""

        // Downloads the pending sounds one after another
        fun startDownload(meditation: Meditation) {
            (meditation.activity as MainActivity).downloadFile(
                meditation.requireContext(),
                meditation.pendingSounds[0].soundUrl,
                meditation.pendingSounds[0].filename,
                { progress ->
                    (meditation.activity as MainActivity).findViewById<TextView>(R.id.subTitle).text =
                        meditation.getString(R.string.descargando) + " " + meditation.pendingSounds[0].title + " $progress%"
                },
                { success ->
                    try {
                        // Requires a non-empty pendingSounds, and each completion starts the next
                        // download, so files are fetched one at a time from the head. Example:
                        // with the queue [rain, song], rain finishes and is removed, then song
                        // starts, and when song finishes the queue is empty and the panel is
                        // hidden.
                        if (success) {
                            // A downloaded music file becomes currentSound and is named on screen,
                            // so the last music file fetched is the one that plays.
                            if (meditation.pendingSounds[0].type == "music") {
                                meditation.currentSound = meditation.pendingSounds[0]
                                meditation.requireView().findViewById<TextView>(R.id.nombre).text =
                                    meditation.pendingSounds[0].title
                            }

                            // Removed only on success; a failed head stays queued, and no retry is
                            // started from here.
                            meditation.pendingSounds.removeAt(0)
                            if (meditation.pendingSounds.size > 0) {
                                startDownload(meditation)
                            } else {
                                (meditation.activity as MainActivity).hideCustomPanel()
                            }
                        } else {

                            // On failure the error panel is shown only while the screen is up, and
                            // any exception in this callback is swallowed.
                            if (meditation.isResumed) {
                                (meditation.activity as MainActivity).showCustomPanel(
                                    R.raw.error,
                                    meditation.getString(R.string.error_al_descargar),
                                    meditation.getString(R.string.errexpl)
                                )
                            }
                        }
                    } catch (e: Exception) {}
                })
        }
    }
}
