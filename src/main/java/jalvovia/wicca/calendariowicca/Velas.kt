/*
 * Shows the menu of candle colours as a vertical list driven by CandleAdapter. Each entry pairs a
 * colour key with its candle drawable, and the key strings are the same ones VelaRes compares
 * against CandleAdapter.currentTitle and appends suffixes to for string lookups.
 */
package jalvovia.wicca.calendariowicca

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CandleAdapter
import models.ColorItem

class Velas : Fragment() {


    private var colorAdapter: CandleAdapter? = null
    private var colorItems = ArrayList<ColorItem>()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_velas, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MainActivity.currentTitle = "velamenu"
        view.findViewById<RecyclerView>(R.id.menuitemsRes).setHasFixedSize(true)
        view.findViewById<RecyclerView>(R.id.menuitemsRes).layoutManager = LinearLayoutManager(context)
        // Reset before filling, so a recreated view starts from the same twelve entries. They
        // appear in the same order as the list in VelaRes.
        colorItems = arrayListOf()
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
        // Stays null if the fragment has no context, and then the list is shown without an
        // adapter.
        colorAdapter = context?.let { CandleAdapter(it, (activity as MainActivity), colorItems, requireView()) }
        view.findViewById<RecyclerView>(R.id.menuitemsRes).adapter = colorAdapter
        colorAdapter?.notifyDataSetChanged()
    }
}
