/*
 * Shows the spells for one moon phase as a vertical RecyclerView list, using the phase chosen
 * before this fragment opens. Once the view exists, the phase key and heading are read from shared
 * values on LunarSpellAdapter. The phase key selects one of eight fixed blocks of ten LunarSpell
 * entries, whose display names come from MainActivity.getStringResource. The list goes to a new
 * LunarSpellListAdapter along with the host activity and the root view, and the fragment keeps
 * that adapter in a field only while the view is alive. Each lookup casts the host to
 * MainActivity, so hosting this fragment in any other activity throws ClassCastException.
 */
package jalvovia.wicca.calendariowicca

import app.adapters.LunarSpellAdapter
import app.adapters.LunarSpellListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import models.LunarSpell

/**
 * The layout is inflated in onCreateView, and the list is filled in onViewCreated, the first
 * callback where requireView succeeds.
 */
class lunarSpellsList : Fragment() {

    /**
     * Set on every view creation and cleared in onDestroyView. It also stays null if the fragment
     * has no context when the view is built.
     */
    var adapter: LunarSpellListAdapter? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Writes a shared value on MainActivity that marks this list as the screen being shown. It
        // is set on every view creation, so returning from the back stack sets it again.
        MainActivity.currentTitle = "lunarlist"
        // The heading comes from a shared value, not from fragment arguments. It must already hold
        // the chosen phase's title when this view is created; otherwise the previous title or the
        // default is shown.
        requireView().findViewById<TextView>(R.id.title).text = LunarSpellAdapter.selectedTitle
        // Holds the phase key that picks the block of entries below. It is read once per view
        // creation, so later changes to the shared value only take effect when the view is
        // rebuilt.
        var selectedMoonPhase = LunarSpellAdapter.selectedName
        val itemList = ArrayList<LunarSpell>()
        // There is no else branch. A key that matches none of the eight names, such as a
        // misspelled or null value, leaves itemList empty, and the screen shows only the title
        // over an empty list.
        when (selectedMoonPhase) {
            "new_moon" -> {
                // Each entry pairs the text found under the key "lunarspellname" plus N with the
                // id string "N". The phase at position k (counting from 0 in the order below) gets
                // N from 10k+1 to 10k+10. The key number and the id must stay equal.
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname1"), "1"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname2"), "2"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname3"), "3"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname4"), "4"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname5"), "5"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname6"), "6"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname7"), "7"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname8"), "8"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname9"), "9"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname10"), "10"))
            }

            "waxing_crescent" -> {
                // The second phase, so k=1 gives keys and ids 11 through 20.
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname11"), "11"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname12"), "12"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname13"), "13"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname14"), "14"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname15"), "15"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname16"), "16"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname17"), "17"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname18"), "18"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname19"), "19"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname20"), "20"))
            }

            "first_quarter" -> {
                // With k=2 this block covers 21 through 30. Adding an eleventh spell to a phase
                // would push its N into the next phase's range unless every later block is
                // renumbered.
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname21"), "21"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname22"), "22"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname23"), "23"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname24"), "24"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname25"), "25"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname26"), "26"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname27"), "27"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname28"), "28"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname29"), "29"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname30"), "30"))
            }

            "waxing_gibbous" -> {
                // With k=3 this block covers 31 through 40.
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname31"), "31"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname32"), "32"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname33"), "33"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname34"), "34"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname35"), "35"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname36"), "36"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname37"), "37"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname38"), "38"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname39"), "39"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname40"), "40"))
            }

            "full_moon" -> {
                // With k=4 this block covers 41 through 50.
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname41"), "41"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname42"), "42"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname43"), "43"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname44"), "44"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname45"), "45"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname46"), "46"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname47"), "47"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname48"), "48"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname49"), "49"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname50"), "50"))
            }

            "waning_gibbous" -> {
                // With k=5 this block covers 51 through 60.
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname51"), "51"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname52"), "52"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname53"), "53"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname54"), "54"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname55"), "55"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname56"), "56"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname57"), "57"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname58"), "58"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname59"), "59"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname60"), "60"))
            }

            "last_quarter" -> {
                // With k=6 this block covers 61 through 70.
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname61"), "61"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname62"), "62"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname63"), "63"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname64"), "64"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname65"), "65"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname66"), "66"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname67"), "67"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname68"), "68"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname69"), "69"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname70"), "70"))
            }

            "waning_crescent" -> {
                // The last phase, k=7, covers 71 through 80, which gives 80 distinct keys across
                // all eight phases.
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname71"), "71"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname72"), "72"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname73"), "73"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname74"), "74"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname75"), "75"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname76"), "76"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname77"), "77"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname78"), "78"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname79"), "79"))
                itemList.add(LunarSpell((activity as MainActivity).getStringResource("lunarspellname80"), "80"))
            }
        }
        // Tells the RecyclerView that changes to its items never change its own size, so item
        // updates do not trigger a relayout of the parent.
        requireView().findViewById<RecyclerView>(R.id.menuitemsRes).setHasFixedSize(true)
        // A LinearLayoutManager built only from a context lays rows out vertically, one per entry,
        // in itemList order.
        requireView().findViewById<RecyclerView>(R.id.menuitemsRes).layoutManager = LinearLayoutManager(context)

        // If the fragment is detached and context is null, the let block is skipped and adapter
        // stays null. The RecyclerView then gets no adapter and shows nothing.
        adapter = context?.let {
            // The adapter receives the host activity and this fragment's root view along with the
            // list. This is why the field is dropped in onDestroyView.
            LunarSpellListAdapter(it,
                activity as MainActivity,
                itemList,
                requireView())
        }
        // Assigning a new adapter discards the previous one, so a view rebuilt from the back stack
        // always shows a freshly built list.
        requireView().findViewById<RecyclerView>(R.id.menuitemsRes).adapter = adapter
        adapter?.notifyDataSetChanged()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Called before onViewCreated. The view returned here is the one requireView gives back there.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would add it twice.
        return inflater.inflate(R.layout.fragment_lunar_spells_list, container, false)
    }


    /**
     * Runs when the view is torn down while the fragment instance may survive, for example when it
     * waits on the back stack.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter holds the root view, which must not outlive it while this screen waits on
        // the back stack.
        adapter = null
    }
}
