/*
 * Dispatches clicks on the meditation screen by an integer mode fixed at construction, so one
 * listener class serves the volume pane, the play/stop button, the three tutorial steps and the
 * close buttons of the ambient and music panels. Every branch reaches its views through
 * meditation.requireView(), so a click must arrive while the fragment's view exists. The spacer
 * view's tag is state shared between modes: mode 0 sets it to "no" when it reveals the volume
 * pane, and mode 1 hides the pane only while the tag reads "no", then sets it to "yes". Mode 0
 * also gives the confirm button a mode 8 listener, which falls to the else branch.
 */
package app.listeners

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import jalvovia.wicca.calendariowicca.MainActivity
import jalvovia.wicca.calendariowicca.Meditation
import jalvovia.wicca.calendariowicca.R

class MeditationActionClickListener(val meditation: Meditation, val mode: kotlin.Int): View.OnClickListener {

    override fun onClick(v: android.view.View?) {
        when (mode) {
            0 -> {
                meditation.requireView().findViewById<ImageView>(R.id.confirm).isClickable = true
                meditation.requireView().findViewById<ImageView>(R.id.confirm).visibility = android.view.View.GONE

                // If volume pane is not visible, show it
                if(meditation.requireView().findViewById<RelativeLayout>(R.id.volumepane).visibility == android.view.View.INVISIBLE){
                    // Marks the pane as opened here so that a later mode 1 click hides it; the tag
                    // is compared with equals against the string "no".
                    meditation.requireView().findViewById<RelativeLayout>(R.id.spacer).tag = "no"
                    val fadeIn = AnimationUtils.loadAnimation(meditation.requireContext(), R.anim.fragment_fade_enter)
                    // Overrides the duration from the anim resource, so this fade-in lasts 300 ms
                    // whatever fragment_fade_enter declares.
                    fadeIn.duration = 300
                    val back = AnimationUtils.loadAnimation(meditation.requireContext(), R.anim.settings)
                    meditation.requireView().findViewById<RelativeLayout>(R.id.volinside).startAnimation(back)
                    meditation.requireView().findViewById<RelativeLayout>(R.id.volumepane).startAnimation(fadeIn)
                    meditation.requireView().findViewById<RelativeLayout>(R.id.volumepane).visibility = android.view.View.VISIBLE
                    val chain = AnimationUtils.loadAnimation(meditation.requireContext(), R.anim.fragment_fade_enter)
                    chain.startOffset = 700
                    chain.fillAfter = true
                }

                (meditation.activity as MainActivity).addAnimToBtn(meditation.requireView().findViewById<ImageView>(R.id.confirm))
                // Mode 8 has no branch of its own, so the next confirm click reaches else and
                // calls hideVolumePanel; each mode 0 click builds a new listener for confirm.
                meditation.requireView().findViewById<ImageView>(R.id.confirm).setOnClickListener(MeditationActionClickListener(meditation, 8))
            }
            1 -> {
                // A null tag (never opened by mode 0) or "yes" (already hidden) leaves the pane
                // alone, so repeated clicks do nothing.
                if(meditation.requireView().findViewById<RelativeLayout>(R.id.spacer).tag == "no"){
                    meditation.hideVolumePanel()
                    meditation.requireView().findViewById<RelativeLayout>(R.id.spacer).tag = "yes"
                }
            }
            2 -> {
                // isPlayingSound picks the direction: false starts the current sound, true
                // switches the screen to its stopped state.
                if(!meditation.isPlayingSound){
                    meditation.playCurrentSound()
                }else{
                    meditation.showStoppedState()
                }
            }
            3 -> {
                meditation.requireView().findViewById<RelativeLayout>(R.id.tutorial1).visibility = android.view.View.GONE
                meditation.requireView().findViewById<RelativeLayout>(R.id.tutorial2).visibility = android.view.View.VISIBLE
                // Glide loads the drawable off the click, so the image reaches the
                // TutorialImageOneCallback target after onClick has returned.
                Glide.with(meditation.requireContext()).load(R.drawable.tuto1).into(TutorialImageOneCallback(meditation))
            }
            4 -> {
                meditation.requireView().findViewById<RelativeLayout>(R.id.tutorial2).visibility = android.view.View.GONE
                meditation.requireView().findViewById<RelativeLayout>(R.id.tutorial3).visibility = android.view.View.VISIBLE
                Glide.with(meditation.requireContext()).load(R.drawable.tuto2).into(TutorialImageTwoCallback(meditation))
            }
            5 -> {
                // Sounds are loaded here, as the last tutorial step closes; apply then writes the
                // "tuto" value in the background without blocking the click.
                meditation.loadSounds()
                meditation.requireView().findViewById<RelativeLayout>(R.id.tutorial3).visibility = android.view.View.GONE
                val editor = (meditation.activity as MainActivity).getSharedPreferences("PREFERENCE_NAME", Context.MODE_PRIVATE).edit()
                editor.putInt("tuto", 1)
                editor.apply()
            }
            6 -> {
                // Drops the hider that MeditationPanelClickListener stored when it opened this
                // panel.
                Meditation.pendingCallback = null
                meditation.requireView().findViewById<RelativeLayout>(R.id.ambientpan).visibility = android.view.View.GONE
            }
            7 -> {
                Meditation.pendingCallback = null
                meditation.requireView().findViewById<RelativeLayout>(R.id.musicpan).visibility = android.view.View.GONE
            }
            else -> meditation.hideVolumePanel()
        }
    }
}
