/*
 * Shows the meaning screen for the entry whose number is in RunaAdapter.selectedNumber, taking its
 * title and body text from string resources keyed by lista.menuType plus that number.
 * onViewCreated first picks the drawable name prefix and the navigation upper bound from
 * lista.menuType, then calls refreshContent, then hands the left and right arrows NavClickListener
 * objects that share one busy flag and that bound. Views are looked up through findViewCached,
 * whose map lives only as long as the fragment's view. The activity's stars are dimmed while the
 * screen is shown and shown again in onStop.
 */
package jalvovia.wicca.calendariowicca

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.appcompat.app.AppCompatActivity
import kotlin.jvm.internal.Ref
import app.listeners.ClickDispatcher
import app.listeners.NavClickListener
import app.meditation.adapters.RunaAdapter

class significado : Fragment() {
    /**
     * Drawable name prefix, joined with the index in refreshContent; it is empty until
     * onViewCreated sets it, so it must be set before the first refresh.
     */
    private var runeFolder = ""
    /**
     * Views found by id for the current view hierarchy; cleared in onDestroyView.
     */
    private val viewCache = mutableMapOf<Int, View>()

    companion object{
        const val initialIndex = 0

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.meaning, container, false)
    }
    /**
     * Refreshes all the content regarding rune status
     **/
    fun refreshContent() {
        // Example: menuType "brujas" and index 3 give the title key "brujas3title" and the body
        // key "brujas3".
        val index = RunaAdapter.selectedNumber
        val title = (getActivity() as MainActivity).getStringResource("${lista.menuType}${index}title")
        (findViewCached(R.id.title1) as TextView).text = title
        getActivity()?.let { (it as? AppCompatActivity)?.supportActionBar?.setTitle(title) }
        
        // Index 25 gets no drawable lookup; the frontnormal image is cleared instead.
        if(index != 25){
            // getIdentifier returns 0 when no drawable has that name, e.g. "runa" plus 7 looks up
            // "runa7".
            var imageResource: Int = resources.getIdentifier(runeFolder +
                    index, "drawable", activity?.getPackageName()
            )
            val frontView: ImageView
            // Only the "brujas" menu draws into front1; every other menu uses frontnormal.
            if(lista.menuType == "brujas")
                frontView = findViewCached(R.id.front1) as ImageView
            else
                frontView = findViewCached(R.id.frontnormal) as ImageView

            frontView.setImageResource(imageResource)
        } else
            (findViewCached(R.id.frontnormal) as ImageView).setImageDrawable(null)
        (findViewCached(R.id.result) as TextView).text = (getActivity() as MainActivity).getStringResource("${lista.menuType}${index}")
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (getActivity() as MainActivity).dimStars()
        // The same BooleanRef goes to the audio dispatcher and to both arrow listeners, so all
        // three read and write one flag.
        val clickBusy = Ref.BooleanRef()
        (activity as MainActivity).addAnimToBtn(findViewCached(R.id.audio) as RelativeLayout)
        (findViewCached(R.id.audio) as RelativeLayout).setOnClickListener(ClickDispatcher(11, clickBusy, this))
        MainActivity.currentTitle = "runa"
        // Passed as an IntRef, so the listeners hold the bound through a shared holder rather than
        // a copied int.
        val highest = Ref.IntRef()
        highest.element = 13
        // Any menu other than "brujas" gets bound 25 and prefix "runa"; "brujas" keeps 13 and uses
        // "base".
        if(lista.menuType!="brujas") {
            highest.element = 25
            runeFolder = "runa"
            (findViewCached(R.id.frontnormal) as ImageView).setAlpha(0.8f)
            (findViewCached(R.id.runeimg) as ImageView).setImageResource(R.drawable.wood)
        }
        else
            runeFolder="base"
        // Must run after runeFolder is set above, or the drawable name would lack its prefix.
        refreshContent()
        (getActivity() as MainActivity).addAnimToBtn(findViewCached(R.id.right) as ImageView)
        (getActivity() as MainActivity).addAnimToBtn(findViewCached(R.id.left) as ImageView)
        (findViewCached(R.id.right) as ImageView).setOnClickListener(
            NavClickListener(0,this,clickBusy,highest)
        )
        (findViewCached(R.id.left) as ImageView).setOnClickListener(
            NavClickListener(1,this,clickBusy,highest)
        )
    }

    // Looks up a view of this fragment, caching it by id once found
    fun findViewCached(id: Int): View? {
        // A missing view is not stored, so a lookup made before the view exists returns null and
        // is tried again next time.
        var view = viewCache[id]
        if (view == null) {
            view = getView()?.findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (getActivity() as MainActivity).restartTts()
        // Cached views belong to the destroyed hierarchy; without clearing, a recreated view would
        // be served the old widgets.
        viewCache.clear()
    }
    override fun onStop() {
        // Paired with onStart, which dims the stars again.
        super.onStop()
        (getActivity() as MainActivity).showStars()
    }

    override fun onStart() {
        super.onStart()
        // Dims the stars again when the screen comes back after onStop showed them
        (getActivity() as MainActivity).dimStars()
    }

}
