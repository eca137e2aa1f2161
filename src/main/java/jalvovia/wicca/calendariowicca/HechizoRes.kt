/*
 * Displays one spell. onViewCreated reads title and description from HechizoAdapter.clickedItem,
 * resolves the description through the activity's getStringResource and renders it as HTML, wires
 * the audio toggle and the candle container's ClearClickListener, and starts a looping flame
 * animation. Every view is reached through getCachedView, which memoizes findViewById results in
 * viewCache. onDestroyView clears that cache so a recreated view never gets references from the
 * old hierarchy. onStart and onStop pair dimStars and showStars on the hosting MainActivity.
 */
package jalvovia.wicca.calendariowicca

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import app.adapters.HechizoAdapter
import app.listeners.ClearClickListener

/**
 * Shows the spell held in HechizoAdapter.clickedItem, with a read-aloud toggle and a looping
 * candle flame.
 */
class HechizoRes : Fragment() {

    /**
     * Keyed by view id. It holds references into the current view hierarchy, so it must be emptied
     * whenever the view is destroyed.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Returns the cached view when present, or else looks the id up in the root view and stores
     * it. When there is no root view yet, or the id is not found, it returns null without caching,
     * so a later call tries the lookup again.
     */
    fun getCachedView(id: Int): View? =
        viewCache[id] ?: run {
            val view = view?.findViewById<View>(id) ?: return null
            viewCache[id] = view
            view
        }


    companion object {
        const val initialIndex = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_hechizo_res, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        super.onViewCreated(view, savedInstanceState)

        // Toggles reading the spell text aloud
        var speaking = false
        (activity as MainActivity).addAnimToBtn(getCachedView(R.id.audio) as RelativeLayout)
        (getCachedView(R.id.audio) as RelativeLayout).setOnClickListener {
            // speaking lives in onViewCreated and is captured by the lambda. The first click
            // speaks the desc text, and the next click stops speech and calls restartTts.
            if(!speaking) {
                speaking = true
                (activity as MainActivity).speakText((getCachedView(R.id.desc) as TextView).text.toString())
            } else {
                speaking = false
                (activity as MainActivity).textToSpeech?.stop()
                (activity as MainActivity).restartTts()
            }
        }

        (activity as MainActivity).dimStars()

        MainActivity.currentTitle = "hechizo"
        val actionBar: ActionBar? = (activity as? AppCompatActivity)?.supportActionBar
        // clickedItem must be set before this fragment is shown. The !! throws otherwise, and so
        // do those on title and description below.
        actionBar?.title = HechizoAdapter.clickedItem!!.title

        (getCachedView(R.id.titlepergamino) as TextView).text = HechizoAdapter.clickedItem!!.title!!
        (getCachedView(R.id.desc) as TextView).text = Html.fromHtml((activity as MainActivity).getStringResource(HechizoAdapter.clickedItem!!.description!!))

        (activity as MainActivity).addAnimToBtn(getCachedView(R.id.velacont) as RelativeLayout)



        // Six frames at 100 ms each give a 600 ms cycle. AnimationDrawable repeats it because
        // oneShot is left false.
        val animationDrawable = AnimationDrawable()
        animationDrawable.addFrame(requireContext().getDrawable(R.drawable.flame1)!!, 100)
        animationDrawable.addFrame(requireContext().getDrawable(R.drawable.flame2)!!, 100)
        animationDrawable.addFrame(requireContext().getDrawable(R.drawable.flame3)!!, 100)
        animationDrawable.addFrame(requireContext().getDrawable(R.drawable.flame4)!!, 100)
        animationDrawable.addFrame(requireContext().getDrawable(R.drawable.flame5)!!, 100)
        animationDrawable.addFrame(requireContext().getDrawable(R.drawable.flame6)!!, 100)

        (getCachedView(R.id.flame) as ImageView).setImageDrawable(animationDrawable)
        animationDrawable.start()


        (getCachedView(R.id.velacont) as RelativeLayout).setOnClickListener(ClearClickListener(this, 1))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as MainActivity).restartTts()
        // Drops the cached views, which belong to the destroyed hierarchy.
        viewCache.clear()
    }

    override fun onStop(){
        super.onStop()
        (activity as MainActivity).showStars()
    }

    override fun onStart() {
        super.onStart()
        // Dims the stars again when the screen comes back after onStop showed them
        (activity as MainActivity).dimStars()
    }




}
