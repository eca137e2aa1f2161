/*
 * Builds the altar screen: a vertical list of altar items, a header image loaded from the network
 * with a bundled placeholder, and a shortened explanation whose button hands the full text to
 * ReadMoreListener. onCreateView inflates the layout, then onViewCreated wires every widget
 * through findViewCached. That cache is emptied in onDestroyView, so a recreated view never reuses
 * old widgets. Every lifecycle step casts activity to MainActivity, so the fragment must be hosted
 * there. The stars are dimmed while the screen is visible and shown again in onStop.
 */
package jalvovia.wicca.calendariowicca

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import builders.SymbolListBuilder
import app.adapters.SymbolAdapter
import app.listeners.ReadMoreListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlin.jvm.internal.Ref
import models.IngredientItem

class altar : Fragment() {
    // Views are looked up once and kept until the fragment's view is destroyed
    private val viewCache = hashMapOf<Int, View>()
    /**
     * The lambda's return leaves the whole function when there is no view or no match, so null is
     * never stored and the next call searches again; only found views are cached.
     */
    private fun findViewCached(id: Int): View? =
        viewCache.getOrPut(id) { view?.findViewById(id) ?: return null }
    // ReadMoreListener looks views up through this
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    companion object{
        const val defaultIndex =0
    }
    /**
     * Null until onViewCreated builds it.
     */
    private var adapter: SymbolAdapter? = null
    /**
     * Replaced by a fresh list on each onViewCreated, so a recreated view starts empty instead of
     * appending a second copy of every entry.
     */
    private var items = ArrayList<IngredientItem>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If R.id.menuitemsRes is missing, findViewCached returns null and the cast to the
        // non-null RecyclerView throws. setHasFixedSize promises that content changes never resize
        // the list container itself.
        findViewCached(R.id.menuitemsRes).let { it as RecyclerView }.setHasFixedSize(true)
        // The default LinearLayoutManager stacks rows vertically.
        findViewCached(R.id.menuitemsRes).let { it as RecyclerView }.layoutManager= LinearLayoutManager(context)
        items = ArrayList()
        (activity as MainActivity).dimStars()
        // Entries appear in call order, each with a key, a bundled drawable and a remote image.
        SymbolListBuilder.addIngredient(items, "veladiosdiosa", R.drawable.diosdiosa, "https://i.ibb.co/vBBhZKq/diosdiosa.png")
        SymbolListBuilder.addIngredient(items, "altarpenta", R.drawable.altarpenta, "https://i.ibb.co/ZmrnCYs/altarpenta.png")
        SymbolListBuilder.addIngredient(items, "statues", R.drawable.estatuas, "https://i.ibb.co/j8vQqQ6/estatuas.png")
        SymbolListBuilder.addIngredient(items, "incienso", R.drawable.incense, "https://i.ibb.co/mhY3p3M/incense.png")
        SymbolListBuilder.addIngredient(items, "mantel", R.drawable.mantel, "https://i.ibb.co/QfDHSJP/mantel.png")
        SymbolListBuilder.addIngredient(items, "velafuego", R.drawable.fire, "https://i.ibb.co/rQXNtmS/fire.png")
        SymbolListBuilder.addIngredient(items, "caliz", R.drawable.caliz, "https://i.ibb.co/CWnh10k/caliz.png")
        SymbolListBuilder.addIngredient(items, "caldero", R.drawable.caldero, "https://i.ibb.co/D5TZmzZ/caldero.png")
        SymbolListBuilder.addIngredient(items, "campana", R.drawable.bell, "https://i.ibb.co/NmsFwKw/bell.png")
        SymbolListBuilder.addIngredient(items, "althame", R.drawable.althame, "https://i.ibb.co/wyw80B6/althame.png")
        SymbolListBuilder.addIngredient(items, "aguasal", R.drawable.aguasal, "https://i.ibb.co/MgKBgWM/aguasal.png")
        SymbolListBuilder.addIngredient(items, "varita", R.drawable.wand, "https://i.ibb.co/PxzhpBd/wand.png")
        SymbolListBuilder.addIngredient(items, "bshadows", R.drawable.bshadows, "https://i.ibb.co/vXs0PCr/bshadows.png")
        SymbolListBuilder.addIngredient(items, "escoba", R.drawable.escoba, "https://i.ibb.co/Dzpdk0G/escoba.png")
        SymbolListBuilder.addIngredient(items, "bola", R.drawable.crystalball, "https://i.ibb.co/XXV59YN/crystalball.png")
        SymbolListBuilder.addIngredient(items, "mortero", R.drawable.mortero, "https://i.ibb.co/X8Rkcj1/mortero.png")
        SymbolListBuilder.addIngredient(items, "stones", R.drawable.stones, "https://i.ibb.co/4TFznCJ/stones.png")
        // The last entry is built with the IngredientItem constructor directly, from the same
        // three kinds of value.
        items.add(IngredientItem("divination",R.drawable.divinatory,"https://i.ibb.co/XFRk8gF/divinatory.png"))


        // Glide loads asynchronously and shows the bundled altar drawable until the download
        // finishes. DiskCacheStrategy.RESOURCE keeps the decoded image on disk, so later visits
        // can skip the network.
        Glide.with(requireContext())
            .load("https://i.ibb.co/8YWwqph/altar.png")
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .placeholder(R.drawable.altar)
            .into(findViewCached(R.id.altarimg)as ImageView)



        // With no context, adapter stays null, the RecyclerView gets no adapter and
        // notifyDataSetChanged() is skipped.
        adapter =  context?.let {
            // The adapter gets the same list instance built above, the root view and the
            // R.id.altarExplained id.
            SymbolAdapter(
                it,
                activity as MainActivity,
                items,
                requireView() ,
                R.id.altarExplained
            )
        }
        findViewCached(R.id.menuitemsRes).let { it as RecyclerView }.apply {
            this.adapter = this@altar.adapter
        }
        adapter?.notifyDataSetChanged()





        // The full text is kept in expl so that ReadMoreListener receives it untruncated.
        val expl = getString(R.string.altarexplanation)
        // Shows the first previewLength characters plus "...", e.g. 40 gives 40 characters and then
        // "...". Throws if previewLength is negative or longer than the string.
        findViewCached(R.id.explanation)?.let { it as TextView }!!.text = expl.substring(0, MainActivity.previewLength) + "..."

        // BooleanRef is a mutable box whose element starts false. The listener gets this same
        // instance, so any change it makes lasts across clicks.
        var expanded= Ref.BooleanRef()
        findViewCached(R.id.more).let { it as TextView }.setOnClickListener(ReadMoreListener(expanded,this,expl,1))

        (activity as MainActivity).addAnimToBtn(findViewCached(R.id.more)as TextView)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. container is still passed so that its layout params apply.
        return inflater.inflate(R.layout.fragment_altar, container, false)


    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, a later onViewCreated would be handed widgets from the destroyed
        // hierarchy, and its changes would never reach the screen.
        viewCache.clear()
    }
    override fun onStop() {
        // Runs whenever the screen stops being visible, including on the way to being removed.
        super.onStop()
        (activity as MainActivity).showStars()

    }

    /**
     * On first display onStart follows onViewCreated, so dimStars runs twice in a row.
     */
    override fun onStart() {
        super.onStart()
        // Dims the stars again when the screen comes back after onStop showed them
        (activity as MainActivity).dimStars()
    }


}
