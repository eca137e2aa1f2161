/*
 * Shows the detail of one lunar spell chosen through two adapters. The moon name and image come
 * from LunarSpellAdapter's static selection, while the title and description come from
 * LunarSpellListAdapter.clickedItem, so both must be set before this fragment is shown. An audio
 * button dispatches through ClickDispatcher with a Ref flag shared across clicks. The activity's
 * TTS is restarted when the view goes away.
 */
package jalvovia.wicca.calendariowicca

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Ref
import app.adapters.LunarSpellAdapter
import app.adapters.LunarSpellListAdapter
import app.listeners.ClickDispatcher

class lunarSpellRes : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_lunar_spell_res, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MainActivity.currentTitle = "menuhechizoslunar"
        // A selected title X is shown as ~X~.
        requireView().findViewById<TextView>(R.id.moonName).text =
            "~" + LunarSpellAdapter.selectedTitle + "~"
        requireView().findViewById<ImageView>(R.id.moonpic)
            .setImageResource((LunarSpellAdapter.selectedImage))
        // Shared with the audio click listener
        val speaking = Ref.BooleanRef()
        (activity as MainActivity).addAnimToBtn(requireView().findViewById<RelativeLayout>(R.id.audio))
        requireView().findViewById<RelativeLayout>(R.id.audio).setOnClickListener(
            ClickDispatcher(
                10,
                speaking,
                this@lunarSpellRes
            )
        )
        (activity as MainActivity).dimStars()
        (activity as? AppCompatActivity)?.supportActionBar?.setTitle(LunarSpellListAdapter.clickedItem!!.title)
        requireView().findViewById<TextView>(R.id.titlepergamino).text =
            LunarSpellListAdapter.clickedItem!!.title!!
        // The string resource is looked up by a name built from the item key, so key 5 reads
        // lunarspell5. The !! on clickedItem and on key throws if either is null.
        requireView().findViewById<TextView>(R.id.desc)
            .setText((activity as MainActivity).getStringResource("lunarspell" + LunarSpellListAdapter.clickedItem!!.key!!))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object{
        const val defaultIndex = 0
    }

    override fun onStop() {
        super.onStop()
        (activity as MainActivity).showStars()
    }

    override fun onStart() {
        super.onStart()
        // Dims the stars again when the screen comes back after onStop showed them
        (activity as MainActivity).dimStars()
    }

    override fun onDestroyView() {
        // Runs on every view teardown rather than in onStop, so it also runs when the fragment's
        // view is destroyed while the fragment sits on the back stack.
        super.onDestroyView()
        (activity as MainActivity).restartTts()
    }
}
