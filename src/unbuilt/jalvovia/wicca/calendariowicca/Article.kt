/*
 * Shows the entry held in MainActivity.currentEntry. It builds a binding from the inflated layout
 * and fills the title, image and HTML body. It also lists up to three related entries and offers a
 * star rating saved under a single key. Audio has two layers: playMusic starts a looping ambient
 * sound through AudioPlayer on a background thread and fades it in, and two seconds later
 * playTrack starts a looping MediaPlayer track whose position drives the seek bar every 100 ms.
 * The binding, mediaPlayer, handler and updateSeekBar are shared by these methods, and
 * onDestroyView tears the players and the seek-bar loop down.
 */
package jalvovia.wicca.calendariowicca

import adapters.RelatedAdapter

import audio.AudioPlayer

import databinding.ArticleBinding

import playback.PlaybackRequest

import settings.PlaybackSettings

import shared.ContentWebViewClient
import shared.ImageLoadListener
import shared.WiccaEntry

import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bosphere.fadingedgelayout.FadingEdgeLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.c_2
import com.bumptech.glide.request.RequestOptions
import com.jetradarmobile.snowfall.SnowfallView

import java.io.File
import java.util.ArrayList

class Article : Fragment() {

    /**
     * Non-null only from onCreateView until onDestroyView; every binding!! below assumes a live
     * view, while delayed callbacks check binding for null first.
     */
    var binding: ArticleBinding? = null
    /**
     * Set true by playMusic and false by the stop tap or a failed playTrack; the seek-bar listener
     * only seeks while it is true, and the play button uses it to choose between stopping and
     * starting.
     */
    var playing = false
    /**
     * Filled only when the rating panel is shown, in star order, so showStars can index it from 0
     * to 4.
     */
    var starButtons: ArrayList<ImageButton>? = null
    /**
     * Star count last tapped, 1 to 5; the confirm button saves it.
     */
    var selectedStar = 0
    var mediaPlayer: MediaPlayer? = null  // Create a single instance of MediaPlayer
    /**
     * Created in playTrack; until then it is uninitialized, and reading it throws.
     */
    lateinit var handler: Handler  // Handler to manage the seek bar updates
    /**
     * Assigned in playTrack only after the player has started, so a failed start leaves it
     * uninitialized.
     */
    lateinit var updateSeekBar: Runnable  // To manage the Runnable
    /**
     * Names of files under filesDir/musica that playMusic requires; when the list is empty the
     * download check passes.
     */
    val musicFiles = arrayListOf<String>()

    /**
     * Target volume of the ambient layer's fade-in, copied from the current entry in
     * onViewCreated.
     */
    var startVolume = 1F
    /**
     * Left and right volume of the MediaPlayer track, also copied from the current entry.
     */
    var volume = 1F

    /**
     * Gate for playMusic: the first call that passes the checks sets it false, so later calls do
     * nothing while it stays false.
     */
    var readyToPlay: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the fragment adds the returned root itself.
        val view = inflater.inflate(2131558459, container, false)

        // Looks up a required child view, failing with its resource name when it is missing
        fun <T : View> requireChild(id: Int): T =
            c_2.f(view, id) as T?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )

        val headerText = requireChild<TextView>(2131361872)
        val backgroundImage = requireChild<ImageView>(2131361921)
        // Lookups whose result is discarded still fail at once if the view is missing from the
        // layout.
        requireChild<SnowfallView>(2131361923)
        val playingLayout = requireChild<RelativeLayout>(2131361930)
        val playingImage = requireChild<ImageView>(2131361938)
        val ratingLayout = requireChild<LinearLayout>(2131361943)
        val imageCard = requireChild<CardView>(2131361976)
        val audioLayout = requireChild<RelativeLayout>(2131361983)
        val contentLayout = requireChild<LinearLayout>(2131362129)
        requireChild<LinearLayout>(2131362138)
        requireChild<FadingEdgeLayout>(2131362142)
        val confirmButton = requireChild<Button>(2131362157)
        val scrollView = requireChild<NestedScrollView>(2131362260)
        val headerImage = requireChild<ImageView>(2131362276)
        val playButton = requireChild<ImageView>(2131362455)
        val relatedList = requireChild<RecyclerView>(2131362491)
        val loading = requireChild<RotateLoading>(2131362516)
        val seekBar = requireChild<SeekBar>(2131362560)
        val star1 = requireChild<ImageButton>(2131362621)
        val star2 = requireChild<ImageButton>(2131362622)
        val star3 = requireChild<ImageButton>(2131362623)
        val star4 = requireChild<ImageButton>(2131362624)
        val star5 = requireChild<ImageButton>(2131362625)
        val ratingText = requireChild<TextView>(2131362645)
        val subtitleText = requireChild<TextView>(2131362693)
        val infoText = requireChild<TextView>(2131362694)
        val titleText = requireChild<TextView>(2131362710)
        val contentWeb = requireChild<WebView>(2131362770)

        // The layout root must be a RelativeLayout, or this cast throws.
        val root = view as RelativeLayout
        binding = ArticleBinding(
            root, headerText, backgroundImage, playingLayout, playingImage, ratingLayout,
            imageCard, audioLayout, contentLayout, confirmButton, scrollView,
            headerImage, playButton, relatedList, loading, seekBar,
            star1, star2, star3, star4, star5,
            ratingText, subtitleText, infoText, titleText, contentWeb
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared first so delayed callbacks that check binding see the view as gone.
        binding = null

        try {
            // Each teardown step has its own try so one failure does not skip the rest.
            mediaPlayer?.release()
        } catch (_: Exception) {
        }

        try {
            mediaPlayer = null
        } catch (_: Exception) {
        }

        try {
            // handler and updateSeekBar are lateinit and set only by playTrack; if it never ran or
            // failed early, reading them throws and the catch absorbs it.
            handler.removeCallbacks(updateSeekBar)
        } catch (_: Exception) {
        }

        try {
            // Detener y liberar el reproductor de audio
            AudioPlayer.stop()
            AudioPlayer.release()
        } catch (_: Exception) {
        }
    }

    companion object {

        /**
         * Moves the ambient AudioPlayer volume from 'from' to 'to' over about three seconds on the
         * main looper. Example: from 0 to 0.6 gives steps = 3000 / 100 = 30 and volumeStep = 0.02,
         * so the volumes set are 0, 0.02 up to 0.58 every 100 ms, then exactly 0.6 on the 31st
         * run. It touches no fragment state, so it keeps running after the view is destroyed until
         * the steps run out or setVolume throws.
         */
        fun fadeVolume(from: Float, to: Float) {
            val handler = Handler(Looper.getMainLooper())
            val duration = 3.0F
            val interval = 100L  // Interval for volume change steps
            val steps = ((duration * 1000) / interval).toInt()  // Number of steps to gradually change volume

            var currentStep = 0
            val volumeStep = (to - from) / steps

            // Runnable to change volume gradually
            val fadeRunnable = object : Runnable {
                override fun run() {
                    // A player released or not ready meanwhile throws, which ends the fade.
                    try {
                        if (currentStep < steps) {
                            // Computed from the step count rather than added up, so rounding
                            // errors do not accumulate.
                            val newVolume = from + (volumeStep * currentStep)
                            AudioPlayer.setVolume(newVolume)  // Set the new volume
                            currentStep++
                            handler.postDelayed(this,
                                interval
                            )  // Run again after 'interval' milliseconds
                        } else {
                            AudioPlayer.setVolume(to)  // Ensure the final volume is exactly at the desired target
                        }
                    } catch (_: Exception) {
                    }
                }
            }

            // Start the fade-in
            handler.post(fadeRunnable)
        }

    }

    fun playMusic(ambientFile: String, trackFile: String) {
        // Only start when every required file is already on disk
        var allDownloaded = true
        // Paths are relative to filesDir/musica, the same folder the ambient path and playTrack
        // read from.
        for (name in musicFiles) {
            if (!File(requireContext().filesDir, "musica/$name").exists()) {
                allDownloaded = false
            }
        }

        // Both must hold; otherwise the call does nothing and nothing retries it.
        if (allDownloaded && readyToPlay) {
            readyToPlay = false
            playing = true

            // Reset before the track exists; playTrack later sets the maximum to the track
            // duration.
            binding!!.seekBar.progress = 0
            binding!!.playingLayout.startAnimation(
                AnimationUtils.loadAnimation(requireContext(), 2130772004)
            )
            binding!!.playingLayout.visibility = View.VISIBLE
            binding!!.playButton.setImageResource(2131231094)

            // The shared AudioPlayer instance is created only when none exists, then reused.
            if (AudioPlayer.instance == null) {
                val player = AudioPlayer()
                player.mode = 2
                AudioPlayer.instance = player
            }

            val request = PlaybackRequest()
            // Settings are created only when the request has none, then given the absolute ambient
            // path.
            if (request.settings == null) {
                request.settings = PlaybackSettings()
            }
            val ambientPath = File(requireContext().filesDir, "musica/$ambientFile").absolutePath
            (request.settings as PlaybackSettings).path = ambientPath
            request.looping = true
            request.autoStart = true

            val context = requireContext()
            if (context.applicationContext != null) {
                // The request runs off the main thread, so the player may not be ready when the
                // volume is applied just below.
                Thread { request.execute(context) }.start()
            }

            var retries = 0

            // Apply the start volume, retrying while the player is not ready yet
            fun applyStartVolume() {
                try {
                    AudioPlayer.setVolume(startVolume)
                    fadeVolume(0F, startVolume)
                } catch (_: Exception) {
                    // Handler() with no looper uses the looper of the calling thread.
                    Handler().postDelayed({
                        retries++
                        applyStartVolume()
                    }, 100)
                }
            }

            applyStartVolume()

            // The track starts 2 s after the ambient request, layered on top of it, unless the view
            // is gone by then.
            Handler().postDelayed({ if (binding != null) playTrack(trackFile) }, 2000)
        }
    }


    /**
     * Requires MainActivity.currentEntry to be set before the view is created; each !! on it
     * throws otherwise.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        MainActivity.currentSection = "wicca"

        val mainActivity = activity as MainActivity
        // Null or blank audio hides the audio controls.
        if (MainActivity.currentEntry!!.audio == null || MainActivity.currentEntry!!.audio!!.isBlank()) {
            binding!!.audioLayout.visibility = View.GONE
        }

        startVolume = MainActivity.currentEntry!!.startVolume
        volume = MainActivity.currentEntry!!.volume

        // Cargar datos del hechizo/ritual desde el listado unificado
        binding!!.titleText.text = MainActivity.currentEntry!!.title
        binding!!.playingLayout.visibility = View.INVISIBLE
        binding!!.playingImage.visibility = View.INVISIBLE

        binding!!.playButton.setOnClickListener {
            if (playing) {
                // Stop the current music and hide the playing panel; the fade-in below is not run
                try {
                    // Only the MediaPlayer track is stopped here; reset returns it to the idle
                    // state.
                    mediaPlayer?.stop()
                    mediaPlayer?.reset()
                } catch (_: Exception) {
                }
                playing = false
                binding!!.playingLayout.clearAnimation()
                binding!!.playingLayout.visibility = View.INVISIBLE
                return@setOnClickListener
            }

            // Animación del panel de reproducción
            binding!!.playingLayout.animation = AnimationUtils.loadAnimation(
                requireContext(),
                R.anim.pulse_animation
            )
            binding!!.playingLayout.visibility = View.VISIBLE

            // Cambiar ícono del botón
            binding!!.playButton.setImageResource(R.drawable.stop_circle_50)

            // Reproducir el audio con fade-in, unless the view is gone or the ambient player is
            // not ready by then
            Handler().postDelayed({
                // A start tap does not call playMusic or playTrack; after 3 s it only fades the
                // ambient AudioPlayer again from 0 to startVolume.
                if (binding != null) try {
                    AudioPlayer.setVolume(startVolume)
                    fadeVolume(0F, startVolume)
                } catch (_: Exception) {
                }

            }, 3000)

        }

        // Ocultar la imagen hasta que termine de cargar
        binding!!.imageCard.visibility = View.GONE

        // Cargar la imagen con Glide
        val requestOptions = RequestOptions().override(800, 800)

        // Loads the entry image capped at 800 by 800 pixels, passing the activity and this
        // fragment to ImageLoadListener.
        Glide.with(requireView()).load(MainActivity.currentEntry!!.image).apply(requestOptions)
            .H(ImageLoadListener(mainActivity, this, 0)).K()

        //cargar contenido
        val webSettings = binding!!.contentWeb.getSettings()
        // JavaScript, file access and DOM storage are switched on for the entry HTML rendered
        // below.
        webSettings.setJavaScriptEnabled(true)
        webSettings.setAllowFileAccess(true)
        webSettings.setDomStorageEnabled(true)  // Enable storage


        binding!!.contentWeb.setBackgroundColor(Color.TRANSPARENT)
        binding!!.contentWeb.setHorizontalScrollBarEnabled(false)
        binding!!.contentWeb.setVerticalScrollBarEnabled(false)

        // Together with the next two calls this keeps the WebView and its children from taking
        // focus.
        binding!!.contentWeb.setDescendantFocusability(View.FOCUS_BLOCK_DESCENDANTS)
        binding!!.contentWeb.setFocusable(false)
        binding!!.contentWeb.setFocusableInTouchMode(false)

        val webViewClient = ContentWebViewClient(0)
        binding!!.contentWeb.setWebViewClient(webViewClient)

        // The content goes into the body as raw, unescaped HTML, so its tags render as markup.
        var htmlContent = MainActivity.currentEntry!!.content

        // The wrapper gives a transparent background, white text, 10 px padding and turns off text
        // selection.
        val finalHtml = """
            <html>
            <head>
                <style>
                    body {
                        background-color: transparent;
                        color: white;
                        margin: 0;
                        padding: 10px;
                        font-family: Arial, sans-serif;
                        -webkit-user-select: none; /* Safari */
                        -moz-user-select: none;    /* Firefox */
                        -ms-user-select: none;     /* Internet Explorer/Edge */
                        user-select: none;
                    }
                    .container {
                        font-family: Arial, sans-serif;
                    }
                    h1, h2, h3 {
                        color: white;
                    }
                    p {
                        color: white;
                    }
                </style>
            </head>
            <body>
                $htmlContent
            </body>
            </html>
        """.trimIndent()

        // The base and history URLs are null; the page comes only from this string.
        binding!!.contentWeb.loadDataWithBaseURL(
            null,
            finalHtml,
            "text/html",
            "UTF-8", null
        )

        // Collects up to three related entries: the next three in entryList after the current one,
        // and for each position past the end a random entry that is neither the current one nor
        // already picked. Example: with 5 entries and the current at index 3, index 4 is taken,
        // then indices 5 and 6 throw and two random picks come from indices 0 to 2. An empty list
        // leaves it empty.
        val relArticles = ArrayList<WiccaEntry>()

        //siguientes
        // If the current entry is not in the list, index becomes -1 and the picks below start at
        // position 0.
        val currentWicca = MainActivity.entryList.find {
            it.id == MainActivity.currentEntry!!.id
        }

        val index = MainActivity.entryList.indexOf(currentWicca)

        try {
            // An index past the end throws, which sends control to the random fallback.
            relArticles.add(MainActivity.entryList[index + 1])
        } catch (_: Exception) {
            try {

                val uniquesWiccas = MainActivity.entryList.filter {
                    it.id != MainActivity.currentEntry!!.id && !relArticles.contains(it)
                }

                if (!uniquesWiccas.isEmpty()) {
                    relArticles.add(uniquesWiccas.random())
                }
            } catch (_: Exception) {
            }
        }

        try {
            relArticles.add(MainActivity.entryList[index + 2])
        } catch (_: Exception) {
            try {

                val uniquesWiccas = MainActivity.entryList.filter {
                    it.id != MainActivity.currentEntry!!.id && !relArticles.contains(it)
                }

                if (!uniquesWiccas.isEmpty()) {
                    relArticles.add(uniquesWiccas.random())
                }
            } catch (_: Exception) {
            }
        }

        try {
            relArticles.add(MainActivity.entryList[index + 3])
        } catch (_: Exception) {
            try {

                val uniquesWiccas = MainActivity.entryList.filter {
                    it.id != MainActivity.currentEntry!!.id && !relArticles.contains(it)
                }

                if (!uniquesWiccas.isEmpty()) {
                    relArticles.add(uniquesWiccas.random())
                }
            } catch (_: Exception) {
            }
        }

        // One column, so the related entries stack vertically.
        binding!!.relatedList.setLayoutManager(GridLayoutManager(context, 1))

        // Without a context the adapter stays null and the list shows nothing.
        var recyclerAdapter: RecyclerView.Adapter<*>? = null
        if (context != null) {
            recyclerAdapter =
                RelatedAdapter(requireContext(), mainActivity, relArticles)
        }

        binding!!.relatedList.setAdapter(recyclerAdapter)
        recyclerAdapter?.notifyDataSetChanged()

        // The panel stays hidden once any rating is stored: the confirm button stores the chosen
        // star count (1 to 5) under this key.
        val rate = mainActivity.getSavedFloat("rated")
        // The key is the same for every entry, so one saved rating hides the panel on all
        // articles.
        if (rate >= 1f) {
            binding!!.ratingLayout.visibility = View.GONE
        } else {
            binding!!.ratingLayout.visibility = View.VISIBLE

            binding!!.star1.setOnClickListener {
                showStars(1)
            }
            binding!!.star2.setOnClickListener {
                showStars(2)
            }
            binding!!.star3.setOnClickListener {
                showStars(3)
            }
            binding!!.star4.setOnClickListener {
                showStars(4)
            }
            binding!!.star5.setOnClickListener {
                showStars(5)
            }

            starButtons =
                arrayListOf(binding!!.star1, binding!!.star2, binding!!.star3, binding!!.star4, binding!!.star5)

            // The text and the confirm button appear only after a star is tapped.
            binding!!.ratingText.visibility = View.GONE
            binding!!.confirmButton.visibility = View.GONE
        }
    }

    /**
     * Highlights the first 'stars' buttons, shows the confirm controls and moves the panel. It
     * relies on starButtons, which is set in the same branch of onViewCreated that wires these
     * star taps.
     */
    fun showStars(stars: Int) {
        // Posted so the scroll view has been measured; a zero height skips the margin change.
        binding!!.scrollView.post {
            val mainActivity = activity as MainActivity
            var height = binding!!.scrollView.height
            if (height > 0) {

                val scale = mainActivity.resources.displayMetrics.density
                // Converts 10 dp to pixels with rounding. Example: density 2.0 gives a margin of
                // 20, and a height of 1000 px then gives bottomMargin -980.
                var margin = (10 * scale + 0.5f).toInt()
                val params = binding!!.ratingLayout.layoutParams as RelativeLayout.LayoutParams

                val bottomInPx = -(height - margin)

                // Asigna el valor al bottomMargin
                params.bottomMargin = bottomInPx

                // Notifica el cambio para que la vista se actualice
                binding!!.ratingLayout.layoutParams = params
            }
        }

        // Cambiar fondo de las estrellas
        binding!!.confirmButton.startAnimation(
            AnimationUtils.loadAnimation(
                requireContext(),
                R.anim.fast_fade_in
            )
        )
        // All five are reset first so a lower pick clears the stars left from a higher one.
        binding!!.star1.setBackgroundResource(R.drawable.star_0)
        binding!!.star2.setBackgroundResource(R.drawable.star_0)
        binding!!.star3.setBackgroundResource(R.drawable.star_0)
        binding!!.star4.setBackgroundResource(R.drawable.star_0)
        binding!!.star5.setBackgroundResource(R.drawable.star_0)

        // Example: stars = 3 fills indices 2, 1 and 0, the first three buttons.
        for (i in stars - 1 downTo 0) {
            starButtons!![i].setBackgroundResource(R.drawable.star_1)
        }

        // Mostrar botón de confirmación
        binding!!.ratingText.setVisibility(View.VISIBLE)
        binding!!.confirmButton.setVisibility(View.VISIBLE)

        // Guardar la calificación seleccionada
        selectedStar = stars
        binding!!.confirmButton.setAlpha(1f) // Asegurar visibilidad completa
        // Set again on every tap; it reads selectedStar when clicked, so the last tap wins.
        binding!!.confirmButton.setOnClickListener {
            val mainActivity = activity as MainActivity
            mainActivity.saveFloat("rated", selectedStar.toFloat())
            binding!!.ratingLayout.visibility = View.GONE
        }

    }

    /**
     * Plays the file from filesDir/musica on a new looping MediaPlayer and ties it to the seek
     * bar, counted in milliseconds.
     */
    fun playTrack(path: String) {
        // A new handler on each call; onDestroyView removes updateSeekBar from the latest one.
        handler = Handler()

        binding!!.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags seek; the 100 ms updates set progress with fromUser false, so
                // they do not seek back.
                if (fromUser) {
                    // Ajustar la posición si se está reproduciendo
                    if (playing) {
                        mediaPlayer?.seekTo(progress)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Pausar el seekbar mientras se arrastra
                handler.removeCallbacks(updateSeekBar)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Reanudar actualización de SeekBar una vez que se suelta el control
                handler.postDelayed(updateSeekBar, 100)
            }
        })

        val fullPath = File(requireContext().filesDir, "musica/$path").absolutePath

        // If there is a MediaPlayer instance, release it before creating a new one
        mediaPlayer?.release()

        mediaPlayer = MediaPlayer()
        try {
            mediaPlayer!!.setDataSource(fullPath)
            mediaPlayer!!.setVolume(volume, volume)
            // Loops by hand: on completion it rewinds and restarts the same player.
            mediaPlayer!!.setOnCompletionListener {
                mediaPlayer!!.seekTo(0)  // Rewind the music
                mediaPlayer!!.start()  // Start playing from the beginning
            }
            // prepare runs synchronously and throws for a missing or unreadable file, which lands
            // in the catch below.
            mediaPlayer!!.prepare()
            mediaPlayer!!.start()

            // duration and currentPosition are both in milliseconds, so progress maps one to one
            // to the track position.
            binding!!.seekBar.max = mediaPlayer!!.duration // Set the maximum value of the seek bar
            // The runnable keeps this player rather than the field, so a later replacement does
            // not redirect it.
            val player = mediaPlayer!!
            updateSeekBar = object : Runnable {
                override fun run() {
                    try {
                        // With the view gone the update does nothing but the loop keeps posting
                        // until its callbacks are removed; an exception skips the repost and ends
                        // the loop.
                        binding?.seekBar?.progress = player.currentPosition
                        handler.postDelayed(this, 100)
                    } catch (_: Exception) {
                    }
                }
            }
            handler.postDelayed(updateSeekBar, 100) // Start updating the seek bar

        } catch (e: Exception) {
            e.printStackTrace()
            // Nothing plays: the panel goes, and the seek bar stops listening because
            // updateSeekBar was never set up.
            playing = false
            binding?.playingLayout?.visibility = View.INVISIBLE
            binding?.seekBar?.setOnSeekBarChangeListener(null)
        }
    }

}
