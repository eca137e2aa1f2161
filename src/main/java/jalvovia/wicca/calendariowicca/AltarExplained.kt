/*
 * Shows one altar item whose key and image are read from SymbolAdapter's static selectedTitle,
 * selectedImage and selectedImageRes, so those must be set before this screen opens. onViewCreated
 * does all the setup in a fixed order: the audio button, a table of eighteen items, a random pick
 * of six that skips the selected key, the list adapter, and finally the three text views and the
 * action bar title. The lifecycle hooks keep MainActivity's star effect dimmed while the screen is
 * visible, show it again on stop, and call restartTts when the view is torn down.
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
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlin.jvm.internal.Ref
import app.listeners.ClickDispatcher
import models.IngredientItem

class AltarExplained : Fragment() {

    /**
     * Null until onViewCreated builds it, and stays null if the fragment has no context at that
     * moment.
     */
    private var adapter: SymbolAdapter? = null
    /**
     * lateinit, so reading it before onViewCreated fills it throws.
     */
    private lateinit var items: ArrayList<IngredientItem>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // MainActivity keeps this key in a static field that every screen overwrites; AmuletoRes
        // sets "piedra" the same way.
        MainActivity.currentTitle = "altar"
        val speaking = Ref.BooleanRef()
        (activity as MainActivity).addAnimToBtn(requireView().findViewById<RelativeLayout>(R.id.audio))
        val play = requireView().findViewById<RelativeLayout>(R.id.audio)
        // Audio button; speaking is a shared flag the dispatcher can flip between play and pause.
        play.setOnClickListener(ClickDispatcher(0,speaking,this))
        (activity as MainActivity).dimStars()

        // The table is rebuilt on every onViewCreated. Each entry pairs the title key that the
        // loop below compares with selectedTitle with a bundled drawable and a remote image
        // address.
        items = ArrayList<IngredientItem>()
        items.add(IngredientItem("veladiosdiosa", R.drawable.diosdiosa, "https://i.ibb.co/vBBhZKq/diosdiosa.png"))
        items.add(IngredientItem("altarpenta", R.drawable.altarpenta,"https://i.ibb.co/ZmrnCYs/altarpenta.png"))
        items.add(IngredientItem("statues", R.drawable.estatuas,"https://i.ibb.co/j8vQqQ6/estatuas.png"))
        items.add(IngredientItem("incienso",R.drawable.incense,"https://i.ibb.co/mhY3p3M/incense.png"))
        items.add(IngredientItem("mantel",R.drawable.mantel,"https://i.ibb.co/QfDHSJP/mantel.png"))
        items.add(IngredientItem("velafuego",R.drawable.fire,"https://i.ibb.co/rQXNtmS/fire.png"))
        items.add(IngredientItem("caliz",R.drawable.caliz, "https://i.ibb.co/CWnh10k/caliz.png"))
        items.add(IngredientItem("caldero",R.drawable.caldero,"https://i.ibb.co/D5TZmzZ/caldero.png"))
        items.add(IngredientItem("campana",R.drawable.bell,"https://i.ibb.co/NmsFwKw/bell.png"))
        items.add(IngredientItem("althame",R.drawable.althame,"https://i.ibb.co/wyw80B6/althame.png"))
        items.add(IngredientItem("aguasal",R.drawable.aguasal,"https://i.ibb.co/MgKBgWM/aguasal.png"))
        items.add(IngredientItem("varita",R.drawable.wand,"https://i.ibb.co/PxzhpBd/wand.png"))
        items.add(IngredientItem("bshadows",R.drawable.bshadows,"https://i.ibb.co/vXs0PCr/bshadows.png"))
        items.add(IngredientItem("escoba",R.drawable.escoba,"https://i.ibb.co/Dzpdk0G/escoba.png"))
        items.add(IngredientItem("bola", R.drawable.crystalball,"https://i.ibb.co/XXV59YN/crystalball.png"))
        items.add(IngredientItem("mortero", R.drawable.mortero,"https://i.ibb.co/X8Rkcj1/mortero.png"))
        items.add(IngredientItem("stones", R.drawable.stones,"https://i.ibb.co/4TFznCJ/stones.png"))
        items.add(IngredientItem("divination", R.drawable.divinatory,"https://i.ibb.co/XFRk8gF/divinatory.png"))

        // A fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        requireView().findViewById<RecyclerView>(R.id.velasitemsRes).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.velasitemsRes).layoutManager = LinearLayoutManager(context)

        // DiskCacheStrategy.ALL keeps both the fetched and the resized image on disk, and the
        // bundled placeholder shows until the load completes.
        Glide.with(requireContext())
            .load(SymbolAdapter.selectedImage)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(SymbolAdapter.selectedImageRes)
            .into(requireView().findViewById<ImageView>(R.id.mainimg))
        // six distinct random items, never the one shown as main
        val addItems = ArrayList<IngredientItem>()
        // The loop only ends if at least six listed items have a key other than selectedTitle; each
        // pass redraws until it hits one not yet picked.
        IntRange(1, 6).forEach { _ ->
            var num = (0 until items.size).random()
            // Example: with 18 items, one of whose keys equals selectedTitle, 17 are eligible; on
            // the sixth pick five are taken, so each draw lands on a free item with chance 12/18.
            while (addItems.contains(items[num]) || items[num].titleKey==SymbolAdapter.selectedTitle){
                num = (0 until items.size).random()
            }
            addItems.add(items[num])
        }
            // If the fragment has lost its context, the adapter is null and the list gets no
            // adapter; otherwise SymbolAdapter also receives the whole view and
            // R.id.altarExplained.
            adapter = context?.let { SymbolAdapter(it, activity as MainActivity, addItems,requireView(),R.id.altarExplained) }
            requireView().findViewById<RecyclerView>(R.id.velasitemsRes).adapter = adapter
            adapter?.notifyDataSetChanged()

            // Title, explanation and description all come from string resources keyed by
            // selectedTitle, with "expl" or "desc" added for the latter two.
            requireView().findViewById<TextView>(R.id.title).text = (activity as MainActivity).getStringResource(SymbolAdapter.selectedTitle)
            // The action bar below copies the title view's text, so the title has to be set before
            // that line reads it.
            requireView().findViewById<TextView>(R.id.explanation).text = (activity as MainActivity).getStringResource(SymbolAdapter.selectedTitle+"expl")
            (activity as? AppCompatActivity)?.supportActionBar
                ?.setTitle(requireView().findViewById<TextView>(R.id.title).text)
            requireView().findViewById<TextView>(R.id.explicacion).text = (activity as MainActivity).getStringResource(SymbolAdapter.selectedTitle + "desc")
        }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_altar_explained, container, false)
    }

    /**
     * Runs after onStop when leaving the screen, so restartTts follows showStars.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as MainActivity).restartTts()
    }

    /**
     * Paired with dimStars in onStart and onViewCreated, so the stars come back whenever this
     * screen stops being visible.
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

    companion object{
        const val initialIndex = 0
    }
}
