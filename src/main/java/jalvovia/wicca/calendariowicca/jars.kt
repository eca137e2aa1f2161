/*
 * Builds a two-column grid of jar entries with a shortened explanation and a button that hands the
 * full text to ReadMoreListener. onCreateView inflates the layout and onViewCreated fills the
 * list, attaches a JarAdapter and wires the button. Widgets are found through findViewCached,
 * whose cache onDestroyView empties so a recreated view looks everything up again. Each lifecycle
 * step casts activity to MainActivity, which dims the stars while the screen is shown and shows
 * them again in onStop.
 */
package jalvovia.wicca.calendariowicca

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import builders.SymbolListBuilder
import app.adapters.JarAdapter
import app.listeners.ReadMoreListener
import kotlin.jvm.internal.Ref
import models.IngredientItem

class jars : Fragment() {
    // Views are looked up once and kept until the fragment's view is destroyed
    private val viewCache = hashMapOf<Int, View>()
    /**
     * The lambda's return exits the function on a missing view or id, so nothing is cached for
     * that id and the next call retries.
     */
    private fun findViewCached(id: Int): View? =
        viewCache.getOrPut(id) { view?.findViewById(id) ?: return null }
    // ReadMoreListener looks views up through this
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    /**
     * Stays null when no context is available at setup time.
     */
    private var adapter: JarAdapter?=null
    /**
     * Reassigned in onViewCreated, so a rebuilt view does not double the entries.
     */
    private var items = ArrayList<IngredientItem>()
    companion object{
        const val defaultIndex =0
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing R.id.menuitemsRes makes the cast throw, because null cannot become a non-null
        // RecyclerView.
        findViewCached(R.id.menuitemsRes).let { it as RecyclerView }.setHasFixedSize(true)
        // Items fill two columns row by row, e.g. 21 items give 11 rows with one card in the last.
        findViewCached(R.id.menuitemsRes).let { it as RecyclerView }.layoutManager= GridLayoutManager(context,2)
        items = ArrayList()
        (activity as MainActivity).dimStars()
        // Each call supplies a key, a bundled drawable and a remote image; the grid shows entries
        // in call order.
        SymbolListBuilder.addIngredient(items, "jar1", R.drawable.jarprotection, "https://i.ibb.co/2nB57rd/jarprotection.png")
        SymbolListBuilder.addIngredient(items, "jar2", R.drawable.jarmoney, "https://i.ibb.co/BCm7WRf/jarmoney.png")
        SymbolListBuilder.addIngredient(items, "jar3", R.drawable.jarfelicidad, "https://i.ibb.co/k8XvbJm/jarfelicidad.png")
        SymbolListBuilder.addIngredient(items, "jar4", R.drawable.jarhealth, "https://i.ibb.co/L1LpK8P/jarhealth.png")
        SymbolListBuilder.addIngredient(items, "jar5", R.drawable.jarsleep, "https://i.ibb.co/jkN9Yx2/jarsleep.png")
        SymbolListBuilder.addIngredient(items, "jar6", R.drawable.jarselflove, "https://i.ibb.co/60qrcxb/jarselflove.png")
        SymbolListBuilder.addIngredient(items, "jar7", R.drawable.jarlove, "https://i.ibb.co/SdYg5yZ/jarlove.png")
        SymbolListBuilder.addIngredient(items, "jar8", R.drawable.jarcreatividad, "https://i.ibb.co/ZBRzyTn/jarcreatividad.png")
        SymbolListBuilder.addIngredient(items, "jar9", R.drawable.jarmoodboost, "https://i.ibb.co/4fk8PXx/jarmoodboost.png")
        // Order follows the calls, not the number in the key: jar11 comes right after jar9, and
        // jar21 sits between jar10 and jar12.
        SymbolListBuilder.addIngredient(items, "jar11", R.drawable.jaranxiety, "https://i.ibb.co/R20V2bf/jaranxiety.png")
        SymbolListBuilder.addIngredient(items, "jar10", R.drawable.jarmoonwater, "https://i.ibb.co/6Y0vFqY/jarmoonwater.png")
        SymbolListBuilder.addIngredient(items, "jar21", R.drawable.jarsunwater, "https://i.ibb.co/wghr6KT/jarsunwater.png")
        SymbolListBuilder.addIngredient(items, "jar12", R.drawable.jarcourage, "https://i.ibb.co/2kS5F76/jarcourage.png")
        SymbolListBuilder.addIngredient(items, "jar13", R.drawable.jarestabilidademocional, "https://i.ibb.co/N7S6xXq/jarestabilidademocional.png")
        SymbolListBuilder.addIngredient(items, "jar14", R.drawable.jarconfianza, "https://i.ibb.co/dGtTCS1/jarconfianza.png")
        SymbolListBuilder.addIngredient(items, "jar15", R.drawable.jarhomeprot, "https://i.ibb.co/F8TK2F4/jarhomeprot.png")
        SymbolListBuilder.addIngredient(items, "jar16", R.drawable.jarnegatividad, "https://i.ibb.co/NKR9Cmh/jarnegatividad.png")
        SymbolListBuilder.addIngredient(items, "jar17", R.drawable.jarsuerte, "https://i.ibb.co/NsMyf5L/jarsuerte.png")
        SymbolListBuilder.addIngredient(items, "jar18", R.drawable.jarclaridad, "https://i.ibb.co/0Dc6hnn/jarclaridad.png")
        SymbolListBuilder.addIngredient(items, "jar19", R.drawable.jartravel, "https://i.ibb.co/19zNWGN/jartravel.png")
        // The final entry goes in through the IngredientItem constructor rather than the builder.
        items.add(IngredientItem("jar20",R.drawable.jarpsiquico,"https://i.ibb.co/BTYnzbn/jarpsiquico.png"))
        // With no context, adapter stays null, the RecyclerView gets no adapter and
        // notifyDataSetChanged() is skipped.
        adapter =  context?.let {
            // Unlike SymbolAdapter, JarAdapter gets no target view id, only the context, activity,
            // the shared list and the root view.
            JarAdapter(
                it,
                activity as MainActivity,
                items,
                requireView()
            )
        }
        findViewCached(R.id.menuitemsRes).let { it as RecyclerView }.apply {
            this.adapter = this@jars.adapter
        }
        adapter?.notifyDataSetChanged()

        // Kept whole so the listener can show the complete text later.
        val expl = getString(R.string.jarsexpl)
        // Shows the first previewLength characters plus "...". Throws if previewLength is negative
        // or longer than the string.
        findViewCached(R.id.explanation)?.let { it as TextView }!!.text = expl.substring(0, MainActivity.previewLength) + "..."

        // The box's element starts false and is shared with the listener, so its state survives
        // between clicks.
        var expanded= Ref.BooleanRef()
        findViewCached(R.id.more).let { it as TextView }.setOnClickListener(ReadMoreListener(expanded,this,expl,2))

        (activity as MainActivity).addAnimToBtn(findViewCached(R.id.more)as TextView)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot stays false; the fragment manager attaches the view, and container only
        // provides layout params.
        return inflater.inflate(R.layout.fragment_jars, container, false)
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Old widget references would otherwise survive into the next view and point at detached
        // views.
        viewCache.clear()
    }
    override fun onStop() {
        // Shows the stars again whenever this screen leaves the foreground.
        super.onStop()
        (activity as MainActivity).showStars()
    }

    /**
     * This also follows the first onViewCreated, so the stars get dimmed twice on first display.
     */
    override fun onStart() {
        super.onStart()
        // Dims the stars again when the screen comes back after onStop showed them
        (activity as MainActivity).dimStars()
    }


}
