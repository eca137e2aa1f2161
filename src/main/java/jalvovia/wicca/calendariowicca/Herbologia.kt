/*
 * Shows the plant catalogue as a two-column grid that narrows as the user types. The plant list
 * lives in the companion object, so it is filled on the first view creation and reused by every
 * later fragment instance. Each text change filters that shared list into a fresh result list,
 * marks favourites from the stored "planta" list, and replaces the grid's adapter. The search
 * listener must be attached before the field is cleared, because that clear is what first fills
 * the grid.
 */
package jalvovia.wicca.calendariowicca

import app.adapters.PlantAdapter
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

/**
 * Searchable grid of plants. The plant list is built once from the string-array "plantas": each
 * entry is a plant key, which names the plant's title string and its "pro", "usos" and "prec"
 * texts.
 */
class Herbologia : Fragment() {

    /**
     * Replaced on every search change; stays null until the first change, and becomes null again
     * if the fragment has no context at that moment.
     */
    var adapter: PlantAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_herbologia, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because items is static, this branch runs only while the shared list is empty, so plants
        // are added once and not duplicated on later views.
        if (items!!.isEmpty()) {
            // Every plant shows the same placeholder picture.
            val picture = "android.resource://" + requireContext().packageName + "/drawable/plantpic"
            // The array index becomes the tile id, so ids follow the order of "plantas": the third
            // key gets id 2.
            resources.getStringArray(R.array.plantas).forEachIndexed { index, key ->
                val title = (activity as MainActivity).getStringResource(key)
                // The key is also the name stored in the "planta" favourites.
                items!!.add(BookItem(index, key, title, "", "", picture, picture, key))
            }
        }
        requireView().findViewById<RecyclerView>(R.id.menuitemsRes).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.menuitemsRes).layoutManager = GridLayoutManager(context, 2)

        // A fresh toggle for each created view, so it starts as false, and the dispatcher flips it
        // between taps.
        val showingFeatured = Ref.BooleanRef()
        // Argument 4 selects the favourite-plants action in the dispatcher.
        requireView().findViewById<ImageView>(R.id.destacados).setOnClickListener(ClickDispatcher(this, showingFeatured, 4))
        requireView().findViewById<TextView>(R.id.noresults).visibility = View.INVISIBLE
        requireView().findViewById<EditText>(R.id.searcher).addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The stored favourites are loaded before the loop, so containsString checks
                    // each match against the current "planta" list.
                    val results = ArrayList<BookItem>()
                    (activity as MainActivity).loadStringList("planta")
                    // accent-insensitive, case-insensitive match on the plant title
                    val searchFor = stripAccents(requireView().findViewById<EditText>(R.id.searcher).text.toString())
                    // Worked case: title "Árnica" and query "arn" are both stripped of accents,
                    // and "Arnica" contains "arn" ignoring case, so the plant matches. An empty
                    // query matches every plant.
                    cachedPlants!!.forEach {
                        if (stripAccents(it.title!!).contains(searchFor, true)) {
                            // The flag is set again on every match, so a plant favourited since
                            // the last search shows its new state.
                            it.favorite = (activity as MainActivity).containsString(it.key!!)
                            results.add(it)
                        }
                    }
                    if (count > 0) {
                        requireView().findViewById<ImageView>(R.id.clear).visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.clear)
                            .setOnClickListener(ClearClickListener(this@Herbologia, 2))
                    } else {
                        requireView().findViewById<ImageView>(R.id.clear).visibility = View.INVISIBLE
                    }
                    if (results.isEmpty()) {
                        // The no-results message fades in over 1000 ms each time a change leaves
                        // no plant.
                        val fadeIn = AnimationUtils.loadAnimation(context, R.anim.fragment_fade_enter)
                        fadeIn.duration = 1000
                        requireView().findViewById<TextView>(R.id.noresults).text = getString(R.string.noplants)
                        requireView().findViewById<TextView>(R.id.noresults).startAnimation(fadeIn)
                        requireView().findViewById<TextView>(R.id.noresults).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<TextView>(R.id.noresults).clearAnimation()
                        requireView().findViewById<TextView>(R.id.noresults).visibility = View.INVISIBLE
                    }
                    // A new adapter is built over this change's results instead of updating the
                    // old one.
                    adapter = context?.let { PlantAdapter(it, activity as MainActivity, results) }
                    requireView().findViewById<RecyclerView>(R.id.menuitemsRes).adapter = adapter
                    adapter?.notifyDataSetChanged()
                }
            })
        // Setting empty text fires onTextChanged, which fills the grid with every plant.
        requireView().findViewById<EditText>(R.id.searcher).setText("")
    }

    /**
     * Shared by every Herbologia instance for the life of the process.
     */
    companion object {
        // Every plant in the order of "plantas"; HerbologiaRes draws from it.
        @JvmField
        var items: ArrayList<BookItem>? = ArrayList<BookItem>()
        // The favourites filter walks the same list.
        val cachedPlants get() = items
    }
}
