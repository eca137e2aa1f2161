package jalvovia.wicca.calendariowicca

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
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref
import app.adapters.DestacadosClickListener
import app.adapters.HechizoAdapter
import app.adapters.MainMenuAdapter
import app.listeners.ClearClickListener
import models.SpellItem

class menu_jalvovia : Fragment() {

    companion object{
        const val initialIndex = 0
    }

    var adapter: HechizoAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_menu_jalvovia, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getIdentifier resolves the drawable by name at runtime and yields 0 if none exists; the
        // id is only handed to DestacadosClickListener.
        val star = requireContext().resources.getIdentifier("whitestar", "drawable", requireContext().packageName)

        (activity as MainActivity).favoriteNames!!.clear()


        requireView().findViewById<RecyclerView>(R.id.menuitemsRes).setHasFixedSize(true);

        requireView().findViewById<RecyclerView>(R.id.menuitemsRes).layoutManager = LinearLayoutManager(context)

        MainActivity.currentTitle = "menuhechizos"

        (activity as? AppCompatActivity)?.supportActionBar?.setTitle(MainMenuAdapter.clickedItem!!.title)
        val fadeIn = AnimationUtils.loadAnimation(context, R.anim.fragment_fade_enter)
        fadeIn.duration = 1000
        fadeIn.fillAfter = true

        // Shared with the highlighted-spells click listener
        val showingFeatured = Ref.BooleanRef()

        (activity as MainActivity).loadStringList("hechizo")
        // showingFeatured is a fresh Ref for each view, so the featured toggle starts false every
        // time the view is created.
        requireView().findViewById<ImageView>(R.id.destacados).setOnClickListener(
            DestacadosClickListener(
                this@menu_jalvovia,
                showingFeatured,
                star
            )
        )

        // INVISIBLE rather than GONE keeps the label's space in the layout.
        requireView().findViewById<TextView>(R.id.noresults).visibility = View.INVISIBLE
        requireView().findViewById<EditText>(R.id.searcher).addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    val results: ArrayList<SpellItem> = ArrayList()
                    var searched: CharSequence
                    for (item in Jalvovia.spellItems!!) {
                        searched = item.title!!
                        // Reads the field's current text instead of s; both hold the same content
                        // while the watcher runs.
                        if (searched.contains(requireView().findViewById<EditText>(R.id.searcher).text, true)) {
                            if (item.tipo != Jalvovia.currentSection && Jalvovia.currentSection != "todo") continue
                            // favorite is written onto the shared SpellItem objects, so the flag
                            // persists in Jalvovia.spellItems beyond this list.
                            item.favorite = (activity as MainActivity).containsString(item.title!!)
                            results.add(item)
                        }
                    }
                    // The clear button shows while the field holds any text, after a deletion too.
                    if (s.isNotEmpty()) {
                        requireView().findViewById<ImageView>(R.id.clear).visibility = View.VISIBLE
                        // Set again on every non-empty change; each call replaces the previous
                        // listener, so only one is attached at a time.
                        requireView().findViewById<ImageView>(R.id.clear).setOnClickListener (
                            ClearClickListener(this@menu_jalvovia, 4)
                        )
                    } else requireView().findViewById<ImageView>(R.id.clear).visibility = View.INVISIBLE

                    // A new fade animation starts on every keystroke that leaves zero matches, so
                    // the label fades in again each time.
                    if (results.size == 0) {
                        val noResultsFadeIn = AnimationUtils.loadAnimation(context, R.anim.fragment_fade_enter)
                        noResultsFadeIn.duration = 1000
                        requireView().findViewById<TextView>(R.id.noresults).text = getString(R.string.nospells)
                        requireView().findViewById<TextView>(R.id.noresults).startAnimation(noResultsFadeIn)
                        requireView().findViewById<TextView>(R.id.noresults).visibility = View.VISIBLE
                    } else {
                        // clearAnimation stops a running fade before the label is hidden.
                        requireView().findViewById<TextView>(R.id.noresults).clearAnimation()
                        requireView().findViewById<TextView>(R.id.noresults).visibility = View.INVISIBLE
                    }
                    // A new adapter replaces the old one on each change, and the adapter field
                    // tracks the one installed.
                    adapter = context?.let { HechizoAdapter(it, activity as MainActivity, results) }
                    requireView().findViewById<RecyclerView>(R.id.menuitemsRes).adapter = adapter
                    adapter?.notifyDataSetChanged()
                }

                override fun afterTextChanged(s: Editable) {}
            })
        refreshList()
    }

    /**
     * Rebuilds the list for the current section, filtered by the text still in the search field.
     * It runs on resume so favourite changes made elsewhere show up.
     */
    fun refreshList() {
        val items: ArrayList<SpellItem> = ArrayList()
        for (item in Jalvovia.spellItems!!) {
            // Same filter as the watcher, checked in the opposite order; the result is identical
            // because an item must pass both tests.
            if (item.tipo != Jalvovia.currentSection && Jalvovia.currentSection != "todo") continue
            if (!item.title!!.contains(requireView().findViewById<EditText>(R.id.searcher).text, true)) continue
            item.favorite = (activity as MainActivity).containsString(item.title!!)
            items.add(item)
        }

        adapter = context?.let { HechizoAdapter(it, activity as MainActivity, items) }
        requireView().findViewById<RecyclerView>(R.id.menuitemsRes).adapter = adapter
        adapter?.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        refreshList()
    }
}
