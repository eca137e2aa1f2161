/*
 * Shows the details of the sabbat stored in SabbatAdapter.sabbatItem, with a list of the other
 * sabbats of the wheel below it. onViewCreated reads the selected item, which must be set first
 * because every read is force-unwrapped, and fills the title, explanation, date and symbol. It
 * then builds FestivalItem entries whose dates depend on rueda.northHemisphere, leaves out the one
 * matching the selected key, and passes them to a new SabbatAdapter. The star background is dimmed
 * while the screen shows, shown again by onStop and dimmed again by onStart.
 */
package jalvovia.wicca.calendariowicca

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import helpers.Clock

import models.FestivalItem

import app.adapters.SabbatAdapter

import java.util.Calendar
import java.util.Locale

class SabbatExplained : Fragment() {
    /**
     * Rebuilt on each onViewCreated. It holds seven entries when the selected key matches one of
     * the eight keys below, and eight otherwise.
     */
    lateinit var sabbatItems: ArrayList<FestivalItem>
    /**
     * Null only if no context is attached when the view is created, which is why later calls use
     * ?.
     */
    var adapter: SabbatAdapter? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).dimStars()
        requireView().findViewById<TextView>(R.id.title).text = SabbatAdapter.sabbatItem!!.title
        // The explanation is looked up by the item's key through MainActivity, so the key must not
        // be null.
        requireView().findViewById<TextView>(R.id.explanation).text = (activity as MainActivity).getStringResource(SabbatAdapter.sabbatItem!!.key!!)
        // Date order follows the device country: day 21, month 3 shows as 3/21/year in the US and
        // as 21/3/year elsewhere.
        if(Locale.getDefault().country == "US"){
            requireView().findViewById<TextView>(R.id.fecha).text = "${SabbatAdapter.sabbatItem!!.month!!}/${SabbatAdapter.sabbatItem!!.day!!}/${SabbatAdapter.sabbatItem!!.year!!}"
        } else {
            requireView().findViewById<TextView>(R.id.fecha).text = "${SabbatAdapter.sabbatItem!!.day!!}/${SabbatAdapter.sabbatItem!!.month!!}/${SabbatAdapter.sabbatItem!!.year!!}"
        }
        requireView().findViewById<ImageView>(R.id.simbolo).setImageResource(SabbatAdapter.sabbatItem!!.iconRes!!)
        (activity as? AppCompatActivity)?.supportActionBar?.setTitle(SabbatAdapter.sabbatItem!!.title!!)

        MainActivity.currentTitle = "sabbat"
        // The list gets a vertical LinearLayoutManager before the adapter is attached at the end.
        requireView().findViewById<RecyclerView>(R.id.menuitemsRes).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.menuitemsRes).layoutManager = LinearLayoutManager(context)
        sabbatItems = ArrayList()

        // The year comes from Clock.now() and is stamped on every listed sabbat; each sabbat's day
        // and month are fixed.
        val year = Calendar.getInstance().apply { time = Clock.now() }.get(Calendar.YEAR)
        val sabbathquery = SabbatAdapter.sabbatItem!!.key
        // Every other sabbat, dated for the chosen hemisphere
        if(rueda.northHemisphere){
            // Comparing each fixed key with the selected one keeps the current sabbat out of its
            // own list, so the key "ostara" yields the other seven.
            if (sabbathquery!="yule") sabbatItems.add(FestivalItem("Yule", R.drawable.yule, "21", "12", year.toString(), "yule"))
            if (sabbathquery!="imbolc") sabbatItems.add(FestivalItem("Imbolc", R.drawable.imbolc, "1", "2", year.toString(), "imbolc"))
            if (sabbathquery!="ostara") sabbatItems.add(FestivalItem("Ostara", R.drawable.ostara, "21", "3", year.toString(), "ostara"))
            if (sabbathquery!="beltane") sabbatItems.add(FestivalItem("Beltane", R.drawable.beltane, "1", "5", year.toString(), "beltane"))
            if (sabbathquery!="litha") sabbatItems.add(FestivalItem("Litha", R.drawable.lithe, "21", "6", year.toString(), "litha"))
            if (sabbathquery!="lammas") sabbatItems.add(FestivalItem("Lammas", R.drawable.lammas, "1", "8", year.toString(), "lammas"))
            if (sabbathquery!="mabon") sabbatItems.add(FestivalItem("Mabon", R.drawable.mabon, "21", "9", year.toString(), "mabon"))
            if (sabbathquery!="samhain") sabbatItems.add(FestivalItem("Samhain", R.drawable.samhain, "31", "10", year.toString(), "samhain"))
        }
        else{
            // The southern dates are the northern ones shifted by six months: Yule moves from
            // 21/12 to 21/6 and Samhain from 31/10 to 1/5.
            if (sabbathquery!="yule") sabbatItems.add(FestivalItem("Yule", R.drawable.yule, "21", "6", year.toString(), "yule"))
            if (sabbathquery!="imbolc") sabbatItems.add(FestivalItem("Imbolc", R.drawable.imbolc, "1", "8", year.toString(), "imbolc"))
            if (sabbathquery!="ostara") sabbatItems.add(FestivalItem("Ostara", R.drawable.ostara, "21", "9", year.toString(), "ostara"))
            if (sabbathquery!="beltane") sabbatItems.add(FestivalItem("Beltane", R.drawable.beltane, "31", "10", year.toString(), "beltane"))
            if (sabbathquery!="litha") sabbatItems.add(FestivalItem("Litha", R.drawable.lithe, "21", "12", year.toString(), "litha"))
            if (sabbathquery!="lammas") sabbatItems.add(FestivalItem("Lammas", R.drawable.lammas, "1", "2", year.toString(), "lammas"))
            if (sabbathquery!="mabon") sabbatItems.add(FestivalItem("Mabon", R.drawable.mabon, "21", "3", year.toString(), "mabon"))
            if (sabbathquery!="samhain") sabbatItems.add(FestivalItem("Samhain", R.drawable.samhain, "1", "5", year.toString(), "samhain"))
        }

        // context?.let skips building the adapter when no context is attached, which leaves the
        // adapter null and the list empty.
        adapter = context?.let {
            SabbatAdapter(
                it,
                (activity as MainActivity),
                sabbatItems,
                requireView()
            )
        }
        requireView().findViewById<RecyclerView>(R.id.menuitemsRes).adapter = adapter
        // Asks the list to redraw from sabbatItems through the adapter just attached.
        adapter?.notifyDataSetChanged()
    }
    /**
     * Only inflates the layout; onViewCreated fills it through requireView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_sabbat_explained, container, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    /**
     * Shows the stars again whenever this screen stops, balancing the dimStars calls in
     * onViewCreated and onStart.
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
