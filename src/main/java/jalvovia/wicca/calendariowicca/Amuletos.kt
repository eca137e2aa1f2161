/*
 * Lists stones in a two-column grid with a live name search that ignores accents and case. The
 * companion field cachedAmuletos lives for the whole process and starts empty, so the first visit
 * shows a progress panel and parses the text from readRawResource on a background thread. That
 * parse fills the cache and writes each stone's description and subtitle to preferences for
 * AmuletoRes. Back on the main thread, and only if the fragment is still resumed, it hides the
 * panel and calls setupSearch; later visits call setupSearch directly.
 */
package jalvovia.wicca.calendariowicca

import app.adapters.PicMenuAdapter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref
import app.listeners.ClickDispatcher
import app.listeners.ClearClickListener
import models.BookItem
import org.apache.commons.lang3.StringUtils.stripAccents
import java.util.Locale

class Amuletos : Fragment() {

    var adapter: PicMenuAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).loadStringList("amuleto_new")
        // The cache starts as an empty list, so the first visit in a process always parses; null
        // is handled the same way.
        if (cachedAmuletos.isNullOrEmpty()) {
            // Compares the language saved by the last parse with the device language, and on a
            // mismatch stores -1 under "stonesVersion".
            if ((activity as MainActivity).getMyPreference("stonesLang") != Locale.getDefault().language){
                (activity as MainActivity).saveFloatPreference((-1).toFloat(), "stonesVersion")
            }
            (activity as MainActivity).showCustomPanel(
                R.raw.downloading,
                getString(R.string.obteniendo_piedras),
                getString(R.string.trying)
            )
            // The parse runs off the main thread, and nePiedras posts its UI work back through
            // runOnUiThread.
            Thread(nePiedras).start()
        }else{
            setupSearch()
        }
    }

    // fills the stone cache from the stored list, then builds the search screen if still shown
    private val nePiedras = Runnable{
        // Records are split on "stoneWICCA00" and fields on "stoneWICCA01". Each record needs
        // eight fields, the first an integer id. The list is built apart and only then becomes the
        // cache, so the main thread never reads it while it grows.
        val strings = (activity as MainActivity).readRawResource("amuleto_new")
        val parsed = ArrayList<BookItem>()
        // A record with fewer than eight fields throws an index error, and a non-numeric id throws
        // NumberFormatException. Either one ends the thread before the cache is set and leaves the
        // panel showing.
        strings.split("stoneWICCA00").forEach { picdata ->
            val piedra = BookItem(picdata.split("stoneWICCA01")[0].toInt(), picdata.split("stoneWICCA01")[1], picdata.split("stoneWICCA01")[2],picdata.split("stoneWICCA01")[3],picdata.split("stoneWICCA01")[4],picdata.split("stoneWICCA01")[5],picdata.split("stoneWICCA01")[6],picdata.split("stoneWICCA01")[7])
            // The star follows the stored favourites, as in the server answer (TaskRunnable 9).
            piedra.favorite = (activity as MainActivity).containsString("stone" + piedra.id)
            parsed.add(piedra)
            // The detail screen reads the texts from these preferences.
            (activity as MainActivity).saveMyPreference("stonedesc" + piedra.id, piedra.content!!)
            (activity as MainActivity).saveMyPreference("stonesub" + piedra.id, piedra.subtitle!!)
        }
        // Drops the final parsed record from the cache only; its preferences were already written
        // inside the loop.
        parsed.remove(parsed.last())
        // From here on the companion field holds the list for the rest of the process, so later
        // visits skip parsing.
        cachedAmuletos = parsed
        (activity as MainActivity).saveMyPreference("stonesLang", (activity as MainActivity).language)
        // setupSearch runs on the main thread, only while the fragment is resumed, and the
        // download panel goes with it. The flag is cleared in
        // onDestroyView, so a finished parse does not touch a destroyed view.
        activity?.runOnUiThread { if (resumed) { (activity as MainActivity).hideCustomPanel(); setupSearch() } }
    }

    /**
     * Written in onResume and onDestroyView and read in the runOnUiThread block, all on the main
     * thread, so the check cannot interleave with a lifecycle change.
     */
    var resumed = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_amuletos, container, false)
    }

    /**
     * Also hides the panel, so leaving during the parse does not leave it on screen; the parse
     * itself keeps running.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as MainActivity).hideCustomPanel()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    /**
     * Assumes the cache is filled. The catch swallows any exception, so a call after the view is
     * gone, where requireView throws, simply stops partway.
     */
    fun setupSearch(){
        try {
            (activity as MainActivity).favoriteNames!!.clear()
            requireView().findViewById<RecyclerView>(R.id.menuitemsRes)
                .setHasFixedSize(true)
            var numcolumns = 2
            requireView().findViewById<RecyclerView>(R.id.menuitemsRes).layoutManager = GridLayoutManager(context, numcolumns)
            val fadeIn = AnimationUtils.loadAnimation(context,R.anim.fragment_fade_enter)
            fadeIn.duration = 1000
            fadeIn.fillAfter = true

            // A mutable boolean box shared with the featured button's ClickDispatcher, so its
            // value persists across clicks.
            val showingFeatured = Ref.BooleanRef()
            val destacados = requireView().findViewById<ImageView>(R.id.destacados)
            destacados.setOnClickListener(ClickDispatcher(this, showingFeatured, 2))
            requireView().findViewById<TextView>(R.id.noresults).visibility =
                View.INVISIBLE
            requireView().findViewById<EditText>(R.id.searcher).addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {}
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    // Rebuilds the result list from the whole cache on every change and installs a
                    // fresh adapter rather than filtering the old one.
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        var numerochidos = 0
                        val items = ArrayList<BookItem>()
                        // accent-insensitive, case-insensitive match on the stone name
                        cachedAmuletos!!.forEach { it ->
                            val bName = it.name
                            val searchFor = requireView().findViewById<EditText>(R.id.searcher).text
                            // Example: the name "Ámbar" strips to "Ambar" and the query "AMB"
                            // stays "AMB"; contains with ignoreCase true then matches. An empty
                            // query matches every name.
                            val realName = stripAccents(bName!!)
                            val b = stripAccents(searchFor.toString())
                            if (realName.contains(b, true)) {
                                numerochidos += 1
                                items.add(it)
                            }
                        }
                        // The clear button is shown while the field holds any text.
                        if (!s.isNullOrEmpty()) {
                            requireView().findViewById<ImageView>(R.id.clear)
                                .visibility = View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.clear)
                                .setOnClickListener(ClearClickListener(this@Amuletos, 0))
                        }else{
                            requireView().findViewById<ImageView>(R.id.clear)
                                .visibility = View.INVISIBLE
                        }
                        // numerochidos always equals items.size. Zero shows the no-results text
                        // with a one-second fade-in; otherwise the text is hidden and any running
                        // fade is cleared.
                        if (numerochidos == 0) {
                            val noResultsFadeIn = AnimationUtils.loadAnimation(context,R.anim.fragment_fade_enter)
                            noResultsFadeIn.duration = 1000
                            requireView().findViewById<TextView>(R.id.noresults)
                                .text = getString(R.string.noresamuletos)
                            requireView().findViewById<TextView>(R.id.noresults)
                                .startAnimation(noResultsFadeIn)
                            requireView().findViewById<TextView>(R.id.noresults).visibility =
                                View.VISIBLE
                        } else{
                            requireView().findViewById<TextView>(R.id.noresults).clearAnimation()
                            requireView().findViewById<TextView>(R.id.noresults).visibility =
                                View.INVISIBLE
                        }
                        // The adapter field is replaced on each change, so it always refers to the
                        // latest result set.
                        adapter = context?.let { PicMenuAdapter(it, activity as MainActivity, items) }
                        requireView().findViewById<RecyclerView>(R.id.menuitemsRes).adapter = adapter
                        adapter?.notifyDataSetChanged()
                    }

                })
            // setText fires onTextChanged with an empty query, so the grid starts with the whole
            // cache and the clear button hidden.
            requireView().findViewById<EditText>(R.id.searcher).setText("")
        }catch (_:Exception){}
    }

    companion object{
        @JvmField
        var cachedAmuletos: ArrayList<BookItem>? = ArrayList<BookItem>()
    }

}
