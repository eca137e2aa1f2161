/*
 * Shows a grid of rune images in one of two modes, picked by the static menuType when the view is
 * created: "brujas" or the viking mode. onViewCreated wires six option views to
 * OptionClickListener by index. It then hides rows, first from float preferences and then from the
 * mode, and fills the title, a truncated explanation and the read-more link before building the
 * image list handed to RunaAdapter. The full explanation lives in a Ref shared with
 * ReadMoreListener, which reaches back into the fragment through findCachedView. onStart dims the
 * activity's stars and onStop shows them again.
 */
package jalvovia.wicca.calendariowicca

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
import models.ImageItem
import kotlin.jvm.internal.Ref
import app.listeners.OptionClickListener
import app.listeners.ReadMoreListener
import app.meditation.adapters.RunaAdapter

/**
 * Holds no state of its own besides the adapter; the mode comes from the companion, so every
 * instance renders whichever mode menuType names when its view is created.
 */
class lista : Fragment() {

    /**
     * Set in onViewCreated; it stays null before that, and also when the fragment has no context
     * at that moment.
     */
    var adapter: RunaAdapter? = null

    companion object{
        @JvmField var menuType = ""
    }

    override fun onCreateView (
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_lista, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity).dimStars()
        MainActivity.currentTitle = "runa"

        // Indices 0 to 5 tell OptionClickListener which of the six views was tapped: the three
        // rows get 0 to 2 and the three arrows get 3 to 5.
        requireView().findViewById<RelativeLayout>(R.id.brujasapp).setOnClickListener(
            OptionClickListener(this@lista, 0)
        )
        requireView().findViewById<RelativeLayout>(R.id.viking1).setOnClickListener(
            OptionClickListener(this@lista, 1)
        )
        requireView().findViewById<RelativeLayout>(R.id.viking2).setOnClickListener(
            OptionClickListener(this@lista, 2)
        )
        requireView().findViewById<ImageView>(R.id.arrow1).setOnClickListener(
            OptionClickListener(this@lista, 3)
        )
        requireView().findViewById<ImageView>(R.id.arrow2).setOnClickListener(
            OptionClickListener(this@lista, 4)
        )
        requireView().findViewById<ImageView>(R.id.arrow3).setOnClickListener(
            OptionClickListener(this@lista, 5)
        )

        // A stored value of exactly 1f hides that row. These checks run before the mode branch,
        // which can hide more rows but never makes one visible again.
        if ((activity as MainActivity).getFloatPreference("brujas") == 1f) requireView().findViewById<RelativeLayout>(R.id.brujasapp).visibility =
            View.GONE
        if ((activity as MainActivity).getFloatPreference("3d") == 1f) requireView().findViewById<RelativeLayout>(R.id.viking1).visibility =
            View.GONE
        if ((activity as MainActivity).getFloatPreference("viking") == 1f) requireView().findViewById<RelativeLayout>(R.id.viking2).visibility =
            View.GONE

        // Shared with the "more" click listener
        val desc = Ref.ObjectRef<String>()
        desc.element = ""

        // Tells RecyclerView that its own size does not depend on the adapter contents, so item
        // changes do not force a relayout of the list view itself.
        requireView().findViewById<RecyclerView>(R.id.menuitemsRes).setHasFixedSize(true);

        // Three columns: the viking list of 25 items fills 9 rows, the last holding one item; the
        // brujas list of 13 items fills 5 rows, the last again holding one.
        requireView().findViewById<RecyclerView>(R.id.menuitemsRes).layoutManager = GridLayoutManager(context, 3)

        // Case-sensitive exact match. Besides hiding the other mode's rows, each branch sets the
        // action bar title, the heading and the full explanation kept in desc.
        if (menuType == "brujas") {
            requireView().findViewById<RelativeLayout>(R.id.viking1).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.viking2).visibility = View.GONE

            (activity as? AppCompatActivity)?.supportActionBar?.setTitle(getString(R.string.titlebrujas))
            requireView().findViewById<TextView>(R.id.title).text = getText(R.string.runas_de_las_brujas)
            desc.element = getText(R.string.brujasexpl).toString()
        } else {
            requireView().findViewById<RelativeLayout>(R.id.brujasapp).visibility = View.GONE

            (activity as? AppCompatActivity)?.supportActionBar?.setTitle(getString(R.string.titleviking))
            requireView().findViewById<TextView>(R.id.title).text = getText(R.string.runas_vikingas)
            desc.element = getText(R.string.vikingexpl).toString()
        }

        // substring throws StringIndexOutOfBoundsException if previewLength is negative or longer
        // than the description. For example, a previewLength of 120 needs a description of at least
        // 120 characters.
        requireView().findViewById<TextView>(R.id.explanation).text =
            desc.element.substring(0, MainActivity.previewLength) + "..."

        // Passed by reference so the listener can track the expanded state across clicks. desc is
        // passed the same way, so the full text is shown, not the truncated preview.
        val expanded = Ref.BooleanRef()
        requireView().findViewById<TextView>(R.id.more).setOnClickListener(
            ReadMoreListener(
                expanded,
                this@lista,
                desc,
                3
            )
        )

        (activity as MainActivity).addAnimToBtn(requireView().findViewById<TextView>(R.id.more))


        val items: ArrayList<ImageItem> = ArrayList()

        // Declared without an initializer, so each branch must assign it exactly once. It is
        // appended after the branch, giving 24 + 1 items in viking mode and 12 + 1 in brujas mode.
        val lastItem: ImageItem
        if (menuType != "brujas") {
            items.add(ImageItem("https://i.ibb.co/V24Q7vQ/runa1.png"))
            items.add(ImageItem("https://i.ibb.co/PQkZgj7/runa2.png"))
            items.add(ImageItem("https://i.ibb.co/34qG2ks/runa3.png"))
            items.add(ImageItem("https://i.ibb.co/NF7SpqD/runa4.png"))
            items.add(ImageItem("https://i.ibb.co/LtjMkWd/runa5.png"))
            items.add(ImageItem("https://i.ibb.co/2K7Jq62/runa6.png"))
            items.add(ImageItem("https://i.ibb.co/yFJrnsH/runa7.png"))
            items.add(ImageItem("https://i.ibb.co/SK44789/runa8.png"))
            items.add(ImageItem("https://i.ibb.co/bgjD6T3/runa9.png"))
            items.add(ImageItem("https://i.ibb.co/Zg43bGM/runa10.png"))
            items.add(ImageItem("https://i.ibb.co/7pcVXd0/runa11.png"))
            items.add(ImageItem("https://i.ibb.co/CtmQQqj/runa12.png"))
            items.add(ImageItem("https://i.ibb.co/TLHfsD8/runa13.png"))
            items.add(ImageItem("https://i.ibb.co/6N9dstm/runa14.png"))
            items.add(ImageItem("https://i.ibb.co/Ltr5FrM/runa15.png"))
            items.add(ImageItem("https://i.ibb.co/cJRQTXy/runa16.png"))
            items.add(ImageItem("https://i.ibb.co/cDTfX8g/runa17.png"))
            items.add(ImageItem("https://i.ibb.co/TWVYhnj/runa18.png"))
            items.add(ImageItem("https://i.ibb.co/QpDzyx6/runa19.png"))
            items.add(ImageItem("https://i.ibb.co/JRvQbPZ/runa20.png"))
            items.add(ImageItem("https://i.ibb.co/R6dmTdV/runa21.png"))
            items.add(ImageItem("https://i.ibb.co/FJgNwYQ/runa22.png"))
            items.add(ImageItem("https://i.ibb.co/ZdWn7QT/runa23.png"))
            items.add(ImageItem("https://i.ibb.co/2cVBy1L/runa24.png"))
            lastItem = ImageItem("")
        } else {
            items.add(ImageItem("https://i.ibb.co/CKsxVJt/base1.png"))
            items.add(ImageItem("https://i.ibb.co/fNwfk2S/base2.png"))
            items.add(ImageItem("https://i.ibb.co/KykP1Jz/base3.png"))
            items.add(ImageItem("https://i.ibb.co/mBmr37c/base4.png"))
            items.add(ImageItem("https://i.ibb.co/0MpH8cz/base5.png"))
            items.add(ImageItem("https://i.ibb.co/bm7Sj4q/base6.png"))
            items.add(ImageItem("https://i.ibb.co/h2hp5pB/base7.png"))
            items.add(ImageItem("https://i.ibb.co/x5VMH8w/base8.png"))
            items.add(ImageItem("https://i.ibb.co/XSmJ2jr/base9.png"))
            items.add(ImageItem("https://i.ibb.co/0K70KpW/base10.png"))
            items.add(ImageItem("https://i.ibb.co/Rc2HrDp/base11.png"))
            items.add(ImageItem("https://i.ibb.co/rFyPpxq/base12.png"))
            lastItem = ImageItem("https://i.ibb.co/3MRKm7Z/base13.png")
        }
        items.add(lastItem)

        // context?.let leaves adapter null if the fragment is no longer attached; the RecyclerView
        // then gets a null adapter, and the safe call skips notifyDataSetChanged.
        adapter = context?.let { RunaAdapter(it, activity as MainActivity, items) }
        requireView().findViewById<RecyclerView>(R.id.menuitemsRes).adapter = adapter
        adapter?.notifyDataSetChanged()

    }

    // ReadMoreListener looks the explanation and more views up through this.
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    /**
     * Paired with onStart: showStars here undoes the dimming. On first display dimStars runs
     * twice, from onViewCreated and then from onStart, because onViewCreated comes earlier in the
     * lifecycle.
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
