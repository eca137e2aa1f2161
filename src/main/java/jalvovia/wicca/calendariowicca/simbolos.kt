/*
 * Lists 27 symbols in a RecyclerView and shows a shortened explanation that a "more" link can
 * expand. onViewCreated builds a fresh item list, each entry holding a name key, a drawable and an
 * image address, and gives it to a SymbolAdapter along with the fragment's root view and the id
 * R.id.simbolos_explained. The explanation text is cut to MainActivity.previewLength characters,
 * and ReadMoreListener receives the full text plus a BooleanRef so the expanded state persists
 * between clicks. Views are reached through findViewCached, whose map is cleared when the view is
 * destroyed; findCachedView searches the view directly without the map. Stars are dimmed while the
 * fragment is visible and shown in onStop.
 */
package jalvovia.wicca.calendariowicca

import app.adapters.SymbolAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import builders.SymbolListBuilder
import kotlin.jvm.internal.Ref
import app.listeners.ReadMoreListener
import models.IngredientItem

class simbolos : Fragment() {

    /**
     * Stays null if the fragment has no context when onViewCreated runs.
     */
    private var adapter: SymbolAdapter? = null
    /**
     * Reassigned in onViewCreated, so each new view starts from its own list.
     */
    private var items = ArrayList<IngredientItem>()
    private val viewCache = mutableMapOf<Int, View>()
    companion object{
        const val initialIndex = 0

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (findViewCached(R.id.menuitemsRes) as RecyclerView).setHasFixedSize(true)
        // A vertical LinearLayoutManager lays the rows out one under another.
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)
        (findViewCached(R.id.menuitemsRes) as RecyclerView).setLayoutManager(layoutManager)
        // A fresh list here keeps a recreated view from appending another 27 entries to the list
        // left from the previous view.
        items = ArrayList<IngredientItem>()
        (getActivity() as MainActivity).dimStars()
        // The order of these calls is the order the rows appear in.
        SymbolListBuilder.addIngredient(items,"symbol1", R.drawable.symbol1,"https://i.ibb.co/yBQCvWB/symbol1.png")
        SymbolListBuilder.addIngredient(items,"symbol2", R.drawable.symbol2,"https://i.ibb.co/YPtWJhp/symbol2.png")
        SymbolListBuilder.addIngredient(items,"symbol3", R.drawable.symbol3,"https://i.ibb.co/YQdScrZ/symbol3.png")
        SymbolListBuilder.addIngredient(items,"symbol4", R.drawable.symbol4,"https://i.ibb.co/cbz8r5t/symbol4.png")
        SymbolListBuilder.addIngredient(items,"symbol5", R.drawable.symbol5,"https://i.ibb.co/vZwjr37/symbol5.png")
        SymbolListBuilder.addIngredient(items,"symbol6", R.drawable.symbol6,"https://i.ibb.co/pj7vpff/symbol6.png")
        SymbolListBuilder.addIngredient(items,"symbol7", R.drawable.symbol7,"https://i.ibb.co/xGjsCSr/symbol7.png")
        SymbolListBuilder.addIngredient(items,"symbol8", R.drawable.symbol27,"https://i.ibb.co/0cGHS53/symbol27.png")
        SymbolListBuilder.addIngredient(items,"symbol9", R.drawable.symbol9,"https://i.ibb.co/B226KKj/symbol9.png")
        SymbolListBuilder.addIngredient(items,"symbol10", R.drawable.symbol10,"https://i.ibb.co/2S99Smv/symbol10.png")
        SymbolListBuilder.addIngredient(items,"symbol11", R.drawable.symbol11,"https://i.ibb.co/X7CRJRs/symbol11.png")
        SymbolListBuilder.addIngredient(items,"symbol12", R.drawable.symbol12,"https://i.ibb.co/kDsXkYV/symbol12.png")
        SymbolListBuilder.addIngredient(items,"symbol13", R.drawable.symbol13,"https://i.ibb.co/CwMwjKb/symbol13.png")
        SymbolListBuilder.addIngredient(items,"symbol14", R.drawable.symbol14,"https://i.ibb.co/MPwCVnf/symbol14.png")
        SymbolListBuilder.addIngredient(items,"symbol15", R.drawable.symbol15,"https://i.ibb.co/GFFX0dJ/symbol15.png")
        SymbolListBuilder.addIngredient(items,"symbol16", R.drawable.symbol16,"https://i.ibb.co/JKXQDnt/symbol16.png")
        SymbolListBuilder.addIngredient(items,"symbol17", R.drawable.symbol17,"https://i.ibb.co/svC7gWs/symbol17.png")
        SymbolListBuilder.addIngredient(items,"symbol18", R.drawable.symbol18,"https://i.ibb.co/31HcLpr/symbol18.png")
        SymbolListBuilder.addIngredient(items,"symbol19", R.drawable.symbol19,"https://i.ibb.co/LNxm7kc/symbol19.png")
        SymbolListBuilder.addIngredient(items,"symbol20", R.drawable.symbol20,"https://i.ibb.co/4fHt1nS/symbol20.png")
        SymbolListBuilder.addIngredient(items,"symbol21", R.drawable.symbol21,"https://i.ibb.co/0mm8b3M/symbol21.png")
        SymbolListBuilder.addIngredient(items,"symbol22", R.drawable.symbol22,"https://i.ibb.co/Jn3qq7W/symbol22.png")
        SymbolListBuilder.addIngredient(items,"symbol23", R.drawable.symbol23,"https://i.ibb.co/VVt0V2C/symbol23.png")
        SymbolListBuilder.addIngredient(items,"symbol24", R.drawable.symbol24,"https://i.ibb.co/hXrTHWq/symbol24.png")
        SymbolListBuilder.addIngredient(items,"symbol25", R.drawable.symbol25,"https://i.ibb.co/Wzqwg8K/symbol25.png")
        SymbolListBuilder.addIngredient(items,"symbol26", R.drawable.symbol26,"https://i.ibb.co/WKqvb90/symbol26.png")
        items.add(IngredientItem("symbol27", R.drawable.symbol8, "https://i.ibb.co/8MvBhpB/symbol8.png"))
        // With no context the adapter is null and the RecyclerView receives no adapter.
        adapter = context?.let {
            SymbolAdapter(it, getActivity() as MainActivity, items, (this).requireView(), R.id.simbolos_explained)
        }
        (findViewCached(R.id.menuitemsRes) as RecyclerView).setAdapter(adapter)
        // Called after setAdapter so the list redraws with all entries already added.
        adapter?.notifyDataSetChanged()
        val fullText = getString(R.string.symbolsexpl)
        (findViewCached(R.id.explanation) as TextView).text =  fullText.substring(0,MainActivity.previewLength)+"..."
        // Starts false; held in a Ref so ReadMoreListener can flip it across clicks.
        val expanded = Ref.BooleanRef()
        (findViewCached(R.id.more) as TextView).setOnClickListener(ReadMoreListener(expanded,this,fullText,4))
        (getActivity() as MainActivity).addAnimToBtn(findViewCached(R.id.more) as TextView)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_simbolos, container, false)
    }

    // Looks up a view of this fragment, caching it by id once found
    fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = getView()?.findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
    // ReadMoreListener looks views up through this
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops views from the destroyed hierarchy so a recreated view gets fresh lookups.
        viewCache.clear()
    }

    override fun onStop() {
        // Paired with onStart, which dims the stars again when the fragment returns.
        super.onStop()
        (getActivity() as MainActivity).showStars()
    }

    override fun onStart() {
        super.onStart()
        // Dims the stars again when the screen comes back after onStop showed them
        (getActivity() as MainActivity).dimStars()
    }
}
