/*
 * Shows the stone held in PicMenuAdapter.clickedItem, with its name as both screen and action bar
 * title and its image loaded by Glide. The description and optional subtitle are read from
 * preferences that Amuletos writes while parsing its list, under "stonedesc" and "stonesub" plus
 * the stone id. The grid of other stones is drawn from the shared Amuletos.cachedAmuletos, so the
 * cache must be filled before this screen opens.
 */
package jalvovia.wicca.calendariowicca

import app.adapters.PicMenuAdapter
import android.text.Html
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import kotlin.jvm.internal.Ref
import app.listeners.ClickDispatcher
import models.BookItem

/**
 * Detail screen for the stone in PicMenuAdapter.clickedItem, with ten other stones in a grid.
 */
class AmuletoRes : Fragment() {

    private var adapter: PicMenuAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // A mutable boolean box handed to ClickDispatcher, so any change the listener makes is
        // kept from one click to the next.
        val speaking = Ref.BooleanRef()
        (activity as MainActivity).addAnimToBtn(requireView().findViewById<RelativeLayout>(R.id.audio))
        val play = requireView().findViewById<RelativeLayout>(R.id.audio)
        play.setOnClickListener(ClickDispatcher(1,speaking,this))
        (activity as? AppCompatActivity)?.supportActionBar
            ?.setTitle(PicMenuAdapter.clickedItem!!.name)
        (activity as MainActivity).dimStars()


        requireView().findViewById<TextView>(R.id.titlepergamino).text = PicMenuAdapter.clickedItem!!.name!!
        MainActivity.currentTitle = "piedra"
        // clickedItem must be non-null here, since each !! throws otherwise; the stored
        // description is HTML and is turned into styled text.
        requireView().findViewById<TextView>(R.id.desc).text = Html.fromHtml((activity as MainActivity).getMyPreference("stonedesc" + PicMenuAdapter.clickedItem!!.id))

        val subtitle = (activity as MainActivity).getMyPreference("stonesub" + PicMenuAdapter.clickedItem!!.id)
        // An empty subtitle hides the view with GONE, so it leaves no gap in the layout.
        if (subtitle != ""){
            requireView().findViewById<TextView>(R.id.shortdesc).text = subtitle
        }else{
            requireView().findViewById<TextView>(R.id.shortdesc).visibility = View.GONE
        }

        val imageUrl = PicMenuAdapter.clickedItem!!.imageUrl
        Glide.with(requireContext())
            .load(imageUrl)
            .placeholder(R.drawable.defaultstone)
            .into(requireView().findViewById<ImageView>(R.id.piedra))
        requireView().findViewById<RecyclerView>(R.id.menuitemsRes).setHasFixedSize(true)
        var numcolumns = 2
        requireView().findViewById<RecyclerView>(R.id.menuitemsRes).layoutManager = GridLayoutManager(context,numcolumns)
        // ten distinct random stones, never the one being shown
        val items = ArrayList<BookItem>()
        val added = ArrayList<Int>()
        // Indices are drawn from 0..99, so the cache needs at least 100 stones, or the lookup
        // throws. Among those hundred there must also be ten whose id differs from the shown
        // stone, or the redraw loop never ends. Exclusion works by index for repeats and by id for
        // the shown stone.
        IntRange(1, 10).forEach { _ ->
            var num = (0..99).random()
            while (added.contains(num) || Amuletos.cachedAmuletos!![num].id==PicMenuAdapter.clickedItem!!.id){
                num = (0..99).random()
            }
            added.add(num)
            val effect = Amuletos.cachedAmuletos!![num]
            items.add(effect)
        }
        // Without a context the adapter stays null and the grid shows nothing.
        adapter = context?.let { PicMenuAdapter(it, activity as MainActivity, items) }
        requireView().findViewById<RecyclerView>(R.id.menuitemsRes).adapter = adapter
        adapter?.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_amuleto_res, container, false)
    }

    companion object{
        const val initialIndex = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as MainActivity).restartTts()
    }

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
