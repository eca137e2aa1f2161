/*
 * Opens the ambient-sound or music panel of the meditation screen, with the private mode chosen by
 * which public constructor is called: (meditation, panelState) gives mode 0 and (panelState,
 * meditation) gives mode 1. The shared Ref.BooleanRef panelState guards one-time setup: on the
 * first click the close button listener, the two-column grid and the adapter are created and
 * stored on the fragment, and later clicks only show and animate the panel. Each click stores a
 * panel hider in the static Meditation.pendingCallback, which the close buttons reset to null
 * through MeditationActionClickListener modes 6 and 7.
 */
package app.listeners

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.meditation.adapters.MeditationAdapter
import app.meditation.adapters.SoundAdapter
import jalvovia.wicca.calendariowicca.MainActivity
import jalvovia.wicca.calendariowicca.Meditation
import jalvovia.wicca.calendariowicca.R
import kotlin.jvm.internal.Ref

/**
 * The mode can only be set through the two public constructors, which differ only in argument
 * order, so callers must mind which order they use.
 */
class MeditationPanelClickListener private constructor(val mode: Int, val meditation: Meditation, val panelState: Ref.BooleanRef): View.OnClickListener {

    // Opens the ambient sounds panel
    constructor(meditation: Meditation, panelState: Ref.BooleanRef) : this(0, meditation, panelState)

    // Opens the music panel
    constructor(panelState: Ref.BooleanRef, meditation: Meditation) : this(1, meditation, panelState)

    override fun onClick(v: android.view.View?) {
        when (mode) {
            0 -> {
                meditation.requireView().findViewById<RelativeLayout>(R.id.ambientpan).visibility = android.view.View.VISIBLE
                meditation.requireView().findViewById<RelativeLayout>(R.id.ambientpan).startAnimation(AnimationUtils.loadAnimation(meditation.requireContext(), R.anim.fragment_fade_enter))
                meditation.requireView().findViewById<RelativeLayout>(R.id.ambientpaninside).startAnimation(AnimationUtils.loadAnimation(meditation.requireContext(), R.anim.zoom_in_inapp))

                // BooleanRef lets every listener holding the same reference see this flag; once
                // true, the RecyclerView keeps the adapter set below.
                if(!panelState.element){
                    panelState.element = true
                    (meditation.activity as MainActivity).addAnimToBtn(meditation.requireView().findViewById<ImageView>(R.id.close))
                    meditation.requireView().findViewById<ImageView>(R.id.close).setOnClickListener(MeditationActionClickListener(meditation, 6))
                    // setHasFixedSize tells RecyclerView that adapter changes do not alter its own
                    // size; the grid shows two items per row.
                    meditation.requireView().findViewById<RecyclerView>(R.id.menuSounds).setHasFixedSize(true)
                    meditation.requireView().findViewById<RecyclerView>(R.id.menuSounds).layoutManager = GridLayoutManager(meditation.requireContext(), 2)
                    // requireContext does not return null, so the let always runs; effectSounds!!
                    // throws if the ambient sounds are not loaded before the first open.
                    meditation.host = meditation.requireContext()?.let { MeditationAdapter(it, meditation.activity as MainActivity, meditation.effectSounds!!, meditation.onSongPicked, meditation.onVolumeChanged) }
                    meditation.requireView().findViewById<RecyclerView>(R.id.menuSounds).setAdapter(meditation.host)
                }

                // Set on every open, not just the first, so a hider is pending whenever the
                // ambient panel has been opened and not yet closed.
                Meditation.pendingCallback = Meditation.PanelHider(meditation)
            }
            else -> {
                if(!panelState.element){
                    panelState.element = true
                    // Unlike the ambient branch, this close button gets no addAnimToBtn call;
                    // setup here runs before the panel is shown.
                    meditation.requireView().findViewById<ImageView>(R.id.closemusic).setOnClickListener(MeditationActionClickListener(meditation, 7))
                    meditation.requireView().findViewById<RecyclerView>(R.id.menuMusic).setHasFixedSize(true)
                    meditation.requireView().findViewById<RecyclerView>(R.id.menuMusic).layoutManager = GridLayoutManager(meditation.requireContext(), 2)
                    // Throws if musicSounds is still null on first open; the adapter is kept on
                    // the fragment as adapter, which onSongToggled updates.
                    meditation.adapter = meditation.requireContext()?.let { SoundAdapter(it, meditation.activity as MainActivity, meditation.musicSounds!!, meditation.volumeListener, meditation.onSongToggled) }
                    meditation.requireView().findViewById<RecyclerView>(R.id.menuMusic).setAdapter(meditation.adapter)
                }

                meditation.requireView().findViewById<RelativeLayout>(R.id.musicpan).visibility = android.view.View.VISIBLE
                meditation.requireView().findViewById<RelativeLayout>(R.id.musicpan).startAnimation(AnimationUtils.loadAnimation(meditation.requireContext(), R.anim.fragment_fade_enter))
                meditation.requireView().findViewById<RelativeLayout>(R.id.musicpaninside).startAnimation(AnimationUtils.loadAnimation(meditation.requireContext(), R.anim.zoom_in_inapp))

                // Replaces any hider left by the ambient branch; a mode 7 click on closemusic
                // clears it.
                Meditation.pendingCallback = Meditation.PanelHiderAlt(meditation)
            }
        }
    }
}
