/*
 * Shows the lunar spells screen. It builds eight moon-phase entries, hands them to a
 * LunarSpellAdapter on a RecyclerView, and shows a truncated explanation that a ReadMoreListener
 * can expand to the full text. The fragment assumes its host is MainActivity and casts to it
 * without checking. It uses the activity to record the current title and to dim the background
 * stars while the screen is visible, showing them again on stop. findCachedView gives the listener
 * access to views in this fragment's layout after creation.
 */
package jalvovia.wicca.calendariowicca

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.LunarSpellAdapter
import app.listeners.ReadMoreListener
import models.LunarSpellItem
import kotlin.jvm.internal.Ref

class LunarSpells : Fragment() {

    var adapter: LunarSpellAdapter? = null
    /**
     * Filled fresh on every onViewCreated, so recreating the view rebuilds the list rather than
     * appending to the old one.
     */
    var spells: ArrayList<LunarSpellItem>? = null

    companion object {
        /**
         * Start offset for the explanation preview; the preview always begins at the first
         * character.
         */
        const val START_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_lunar_spells, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).dimStars()
        // Records which screen is showing in a static field on MainActivity, shared by every
        // instance.
        MainActivity.currentTitle = "menuhechizos"
        (activity as MainActivity).getStringResource("lunarspellname")
        // The list size never changes after setup, so a fixed size lets the RecyclerView skip
        // relayout when items change.
        view.findViewById<RecyclerView>(R.id.menuitemsRes).setHasFixedSize(true)
        view.findViewById<RecyclerView>(R.id.menuitemsRes).layoutManager = LinearLayoutManager(context)
        // Entries are added in moon-phase order, from new moon to waning crescent. Each entry
        // pairs a localized name with drawables moon0 to moon7 and a fixed key string, so list
        // position 4 is the full moon with moon4.
        spells = ArrayList()
        spells?.add(LunarSpellItem(getString(R.string.new_moon), R.drawable.moon0, "new_moon"))
        spells?.add(
            LunarSpellItem(
                getString(R.string.waxing_crescent),
                R.drawable.moon1, "waxing_crescent"
            )
        )
        spells?.add(LunarSpellItem(getString(R.string.first_quarter), R.drawable.moon2, "first_quarter"))
        spells?.add(
            LunarSpellItem(
                getString(R.string.waxing_gibbous),
                R.drawable.moon3, "waxing_gibbous"
            )
        )
        spells?.add(LunarSpellItem(getString(R.string.full_moon), R.drawable.moon4, "full_moon"))
        spells?.add(
            LunarSpellItem(
                getString(R.string.waning_gibbous),
                R.drawable.moon5, "waning_gibbous"
            )
        )
        spells?.add(LunarSpellItem(getString(R.string.last_quarter), R.drawable.moon6, "last_quarter"))
        spells?.add(
            LunarSpellItem(
                getString(R.string.waning_crescent),
                R.drawable.moon7, "waning_crescent"
            )
        )

        // If the fragment has no context, adapter stays null and the RecyclerView gets no adapter.
        // spells was just filled, so the !! cannot fail here.
        adapter = context?.let {
            LunarSpellAdapter(it, (activity as MainActivity), spells!!, requireView())
        }

        view.findViewById<RecyclerView>(R.id.menuitemsRes).adapter = adapter
        adapter?.notifyDataSetChanged()

        val fullText = getString(R.string.hechizoslunares)
        // Takes the first MainActivity.previewLength characters of the explanation text; substring
        // throws if that count is negative or longer than the string.
        val firstWords = fullText.substring(START_INDEX, MainActivity.previewLength)
        // With a previewLength of 100, the explanation shows the first 100 characters followed by
        // "...".
        view.findViewById<TextView>(R.id.explanation).text = "$firstWords..."
        // A mutable boolean holder that starts false and is shared with the listener, which can
        // flip it between taps.
        val isExpanded = Ref.BooleanRef()
        // The listener gets the full text so it can swap the truncated preview for the whole
        // explanation when "more" is tapped; kind 0 tells it the screen is LunarSpells.
        view.findViewById<TextView>(R.id.more).setOnClickListener(ReadMoreListener(isExpanded, this, fullText, 0))
        (activity as MainActivity).addAnimToBtn(view.findViewById<TextView>(R.id.more))
    }

    // ReadMoreListener looks the explanation and more views up through this.
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Paired with onStart and onViewCreated: stars are shown whenever this screen stops and dimmed
     * again when it becomes visible.
     */
    override fun onStop() {
        super.onStop()
        (activity as MainActivity).showStars()
    }

    override fun onStart() {
        super.onStart()
        // Dims the stars again when the screen comes back after onStop showed them
        (activity as MainActivity).dimStars()
    }
}
