/*
 * Shows the detail of the symbol chosen in SymbolAdapter: its image, title, explanation and
 * description, plus six other symbols picked at random. The main image comes from
 * SymbolAdapter.selectedImage through Glide, with SymbolAdapter.selectedImageRes as placeholder,
 * and the texts come from string resources keyed by SymbolAdapter.selectedTitle plus suffixes.
 * onViewCreated builds the same 27-entry list as the symbol list screen, then draws six distinct
 * entries whose key differs from selectedTitle and gives only those to a new SymbolAdapter. The
 * audio button gets ClickDispatcher 12 with a busy flag of its own. On view destruction the
 * activity's restartTts runs and the view cache is cleared.
 */
package jalvovia.wicca.calendariowicca

import app.adapters.SymbolAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import builders.SymbolListBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.appcompat.app.AppCompatActivity
import kotlin.jvm.internal.Ref
import app.listeners.ClickDispatcher
import models.IngredientItem

/**
 * A simple [Fragment] subclass.
 */
class simbolosExplained : Fragment() {
    /**
     * Null when no context is available during onViewCreated.
     */
    private var adapter: SymbolAdapter? = null
    /**
     * Full pool the random picks are drawn from; rebuilt on each onViewCreated.
     */
    private var items = ArrayList<IngredientItem>()
    /**
     * Views found by id for the current view; emptied in onDestroyView.
     */
    private val viewCache = mutableMapOf<Int, View>()
    companion object{
        const val initialIndex = 0
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set each time the view is created, so the activity sees "simbolos" while this screen is
        // showing.
        MainActivity.currentTitle ="simbolos"

        // Used only by the audio dispatcher on this screen.
        val clickBusy = Ref.BooleanRef()
        (activity as MainActivity).addAnimToBtn(findViewCached(R.id.audio) as RelativeLayout)
        (findViewCached(R.id.audio) as RelativeLayout).setOnClickListener(ClickDispatcher(12,clickBusy,this))
        (getActivity() as MainActivity).dimStars()
        // A fresh list, so a recreated view does not add the entries a second time.
        items = ArrayList<IngredientItem>()
        items.add(IngredientItem("symbol1", R.drawable.symbol1,"https://i.ibb.co/yBQCvWB/symbol1.png"))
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
        // After this line the pool holds 27 entries, which the random draw below relies on.
        items.add(IngredientItem("symbol27", R.drawable.symbol8, "https://i.ibb.co/8MvBhpB/symbol8.png"))
        (findViewCached(R.id.velasitemsRes) as RecyclerView).setHasFixedSize(true)
        // A vertical LinearLayoutManager places the six picks one below another.
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)
        (findViewCached(R.id.velasitemsRes) as RecyclerView).setLayoutManager(layoutManager)
        (getActivity() as MainActivity).getSpellsJson()
        // DiskCacheStrategy.ALL keeps both the fetched source and the transformed result on disk,
        // so reopening the symbol reads from the cache.
        Glide.with(requireContext()).load(SymbolAdapter.selectedImage).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(SymbolAdapter.selectedImageRes).into((findViewCached(R.id.mainimg) as ImageView))
        // Kept apart from items so the adapter receives only the six picks, not the full pool.
        val itemsList = ArrayList<IngredientItem>()
        // Counts from 1 while below 7, giving exactly six picks.
        var i = 1
        // Picks six distinct symbols other than the selected one
        while (i<7){
            var item: IngredientItem
            do{
                // A uniformly random index from 0 to items.size - 1, i.e. 0 to 26 here.
                item = items[(0 until items.size).random()]
            }while (itemsList.contains(item) || item.titleKey == SymbolAdapter.selectedTitle)
            // Because entries are taken from items itself, contains finds a repeat by plain
            // equality.
            itemsList.add(item)
            i++
        }
        // Targets R.id.simbolos_explained, just like the list screen's adapter.
        adapter = context?.let {
            SymbolAdapter(it, getActivity() as MainActivity, itemsList, (this).requireView(), R.id.simbolos_explained)
        }
        (findViewCached(R.id.velasitemsRes) as RecyclerView).setAdapter(adapter)
        adapter?.notifyDataSetChanged()
        (findViewCached(R.id.title) as TextView).text =  (getActivity() as MainActivity).getStringResource(SymbolAdapter.selectedTitle)
        (findViewCached(R.id.explanation) as TextView).text = (getActivity() as MainActivity).getStringResource(SymbolAdapter.selectedTitle + "expl")
        // Only an AppCompatActivity receives the title; any other activity skips this call.
        getActivity()?.let { (it as? AppCompatActivity)?.supportActionBar?.setTitle((findViewCached(R.id.title) as TextView).text) }
        (findViewCached(R.id.explicacion) as TextView).text = ((getActivity() as MainActivity).getStringResource(SymbolAdapter.selectedTitle + "desc"))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_simbolos_explained, container, false)
    }

    // Looks up a view of this fragment, caching it by id once found
    fun findViewCached(id: Int): View? {
        // Null results are not stored, so a lookup made before the view exists is retried later.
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
        // Without clearing, a recreated view would receive widgets from the destroyed one.
        viewCache.clear()
    }

}
