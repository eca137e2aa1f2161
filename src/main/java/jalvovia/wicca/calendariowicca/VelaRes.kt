/*
 * Shows the detail screen for one candle colour, keyed by the colour name in
 * CandleAdapter.currentTitle. onViewCreated parses the spells JSON into title and type pairs and
 * lists those whose type is linked to that colour. It also shows four other random colours, the
 * colour's texts from string resources, and an animated flame over the candle image. It refills
 * the shared Jalvovia.spellItems list from the localized JSON. The start, stop and destroy
 * callbacks dim or show the activity's stars and restart its text-to-speech.
 */
package jalvovia.wicca.calendariowicca

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CandleAdapter
import app.adapters.MainMenuAdapter
import app.adapters.FlameAdapter as VelasAdapter
import app.listeners.ClickDispatcher
import androidx.appcompat.app.AppCompatActivity
import models.ColorItem
import models.HeaderInfo
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import models.SpellItem

/**
 * Casts activity to MainActivity throughout, so it must be hosted by MainActivity.
 */
class VelaRes : Fragment() {


    private var menuAdapter: MainMenuAdapter? = null
    private var velasAdapter: VelasAdapter? = null
    /**
     * Holds every parsed spell; filteredSpells keeps the subset whose tipo matches the colour, in
     * the order built below.
     */
    private var allItems = ArrayList<HeaderInfo>()
    private var colorItems = ArrayList<ColorItem>()
    private var filteredSpells = ArrayList<HeaderInfo>()

    companion object {
        const val DEFAULT_POS = 0
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_vela_res, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MainActivity.currentTitle = "velares"
        // The same BooleanRef instance is handed to the click dispatcher, which can keep state in
        // it across clicks.
        val audio = Ref.BooleanRef()
        (activity as MainActivity).addAnimToBtn(view.findViewById(R.id.audio))
        view.findViewById<RelativeLayout>(R.id.audio).setOnClickListener(ClickDispatcher(9, audio, this))
        (activity as MainActivity).dimStars()
        // The lists are reset on each view creation, so recreating the view does not append
        // duplicates to the previous entries.
        allItems = arrayListOf()
        colorItems = arrayListOf()
        filteredSpells = arrayListOf()
        view.findViewById<RecyclerView>(R.id.menuitemsRes).setHasFixedSize(true)
        view.findViewById<RecyclerView>(R.id.menuitemsRes).layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.velasitemsRes).setHasFixedSize(true)
        view.findViewById<RecyclerView>(R.id.velasitemsRes).layoutManager = GridLayoutManager(context, 2)
        val jalvovia = (activity as MainActivity).getSpellsJson()
        // Cleared here and filled again near the end of this method, so until then other readers
        // see an empty list.
        Jalvovia.spellItems = ArrayList()
        val jsonArray = JSONArray(jalvovia)
        var item: HeaderInfo
        var title: String
        var tipo: String
        for (i in 0 until jsonArray.length()) {
            item = HeaderInfo()
            title = jsonArray.getJSONObject(i).getString("title")
            tipo = jsonArray.getJSONObject(i).getString("tipo")
            item.title = title
            item.tipo = tipo
            allItems.add(item)
        }

        // Spell types that go with the selected candle colour
        val tipos = arrayListOf<String>()
        // Colours with no branch (amarillo, marron, rosa, lila) leave tipos empty, which hides the
        // spell heading below.
        when (CandleAdapter.currentTitle) {
            "verde" -> {
                tipos.add("fertilidad")
                tipos.add("salud")
                tipos.add("dinero")
            }
            "rojo" -> tipos.add("amor")
            "gold" -> {
                tipos.add("dinero")
                tipos.add("suerte")
            }
            "azul" -> {
                tipos.add("proteccion")
                tipos.add("salud")

            }
            "blanco" -> {
                tipos.add("amor")
                tipos.add("proteccion")
                tipos.add("suerte")
                tipos.add("fertilidad")
                tipos.add("salud")
                tipos.add("dinero")
                tipos.add("todo")
            }
            "naranja" -> tipos.add("dinero")
            "gris" -> {
                tipos.add("proteccion")
                tipos.add("suerte")
            }
            "negro" -> tipos.add("proteccion")
        }

        // The outer loop runs over types, so results are grouped by type in tipos order: for
        // "verde" all fertilidad spells come first, then salud, then dinero. A spell matches only
        // one type, so it is added at most once.
        for (i in tipos.indices) {
            for (j in allItems.indices) {
                if (allItems[j].tipo == tipos[i]) {
                    filteredSpells.add(allItems[j])
                }
            }
        }

        // With an empty tipos, filteredSpells is empty too, and the heading is removed rather than
        // left above an empty list.
        if (tipos.size == 0) {
            view.findViewById<TextView>(R.id.titlespells).visibility = View.GONE
        }
        menuAdapter = context?.let { MainMenuAdapter(it, (activity as MainActivity), filteredSpells, false) }
        view.findViewById<RecyclerView>(R.id.menuitemsRes).adapter = menuAdapter
        menuAdapter?.notifyDataSetChanged()
        colorItems.add(ColorItem("blanco", R.drawable.blanca))
        colorItems.add(ColorItem("gold", R.drawable.dorado))
        colorItems.add(ColorItem("gris", R.drawable.plateado))
        colorItems.add(ColorItem("amarillo", R.drawable.amarilla))
        colorItems.add(ColorItem("negro", R.drawable.black))
        colorItems.add(ColorItem("marron", R.drawable.marron))
        colorItems.add(ColorItem("rojo", R.drawable.rojo))
        colorItems.add(ColorItem("rosa", R.drawable.rosa))
        colorItems.add(ColorItem("verde", R.drawable.verde))
        colorItems.add(ColorItem("azul", R.drawable.azul))
        colorItems.add(ColorItem("lila", R.drawable.violeta))
        colorItems.add(ColorItem("naranja", R.drawable.naranja))
        // Pick four distinct random candles other than the current one
        val candles = ArrayList<ColorItem>()
        // The inner loop retries until it draws an unused entry that is not the current colour.
        // With 12 entries and at most one excluded, four picks always exist. contains works
        // because every pick is the same object taken from colorItems.
        for (i in 1..4) {
            while (true) {
                val randomInt = (0 until colorItems.size).random()
                if (!candles.contains(colorItems[randomInt]) &&
                        colorItems[randomInt].titleKey != CandleAdapter.currentTitle) {
                    candles.add(colorItems[randomInt])
                    break
                }
            }
        }
        // The adapter gets the fragment's root view and the activity along with the four picks.
        velasAdapter = context?.let { VelasAdapter(it, (activity as MainActivity), candles, requireView()) }
        view.findViewById<RecyclerView>(R.id.velasitemsRes).adapter = velasAdapter
        velasAdapter?.notifyDataSetChanged()
        view.findViewById<TextView>(R.id.title).text = (activity as MainActivity)
                .getStringResource(CandleAdapter.currentTitle)
        view.findViewById<TextView>(R.id.explanation).text = (activity as MainActivity)
                .getStringResource(CandleAdapter.currentTitle + "short")
        // Rebuilt from the localized JSON; spell.index is the position in that array, so entries
        // stay aligned by position with what other screens read from Jalvovia.spellItems.
        val spells = (activity as MainActivity).getLocalizedSpells()
        val array = JSONArray(spells)
        var spell: SpellItem
        // Positions follow the array order, so index 0 is the first JSON entry.
        for (i in 0 until array.length()) {
            spell = SpellItem()
            val jsTitle = array.getJSONObject(i).getString("title")
            val description = array.getJSONObject(i).getString("description")
            val tip = array.getJSONObject(i).getString("tipo")
            spell.index = i
            spell.title = jsTitle
            spell.description = description
            spell.tipo = tip
            Jalvovia.spellItems!!.add(spell)
        }
        // Six frames at 100 ms each make a 600 ms cycle. The drawable repeats because it is not
        // set to one-shot.
        val flame = AnimationDrawable()
        flame.addFrame(requireContext().getDrawable(R.drawable.flame1)!!, 100)
        flame.addFrame(requireContext().getDrawable(R.drawable.flame2)!!, 100)
        flame.addFrame(requireContext().getDrawable(R.drawable.flame3)!!, 100)
        flame.addFrame(requireContext().getDrawable(R.drawable.flame4)!!, 100)
        flame.addFrame(requireContext().getDrawable(R.drawable.flame5)!!, 100)
        flame.addFrame(requireContext().getDrawable(R.drawable.flame6)!!, 100)
        view.findViewById<ImageView>(R.id.flame).setImageDrawable(flame)
        flame.start()
        // selectedImageRes is passed straight to setImageResource, so it must hold a drawable resource
        // id, not a list index.
        view.findViewById<ImageView>(R.id.vela).setImageResource(CandleAdapter.selectedImageRes)
        (activity as? AppCompatActivity)?.supportActionBar?.setTitle(
                view.findViewById<TextView>(R.id.title).text)
        view.findViewById<TextView>(R.id.explicacion).text =
                (activity as MainActivity).getStringResource(CandleAdapter.currentTitle + "expl")
    }

    /**
     * Runs when the view is torn down, after this screen's audio button may have been used.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as MainActivity).restartTts()
    }

    /**
     * Undoes the dimming from onViewCreated/onStart while the screen is not visible.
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
