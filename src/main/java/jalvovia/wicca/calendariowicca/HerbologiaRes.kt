/*
 * Fills a plant detail screen from PlantAdapter.clickedItem. It sets the title and a Glide image,
 * then builds three bulleted sections (properties, uses, precautions) from string resources looked
 * up by the item's key plus a suffix. A section's views are hidden when its text is empty or the
 * lookup throws. An audio button toggles reading the title, properties and a fixed safety text
 * through MainActivity's speech calls. A two-column grid below lists ten other plants drawn at
 * random from Herbologia.items, while the lifecycle hooks dim the activity's stars while the
 * screen is visible, show them on stop and call restartTts when the view is destroyed.
 */
package jalvovia.wicca.calendariowicca

import android.annotation.SuppressLint
import android.os.Bundle
import android.speech.tts.TextToSpeech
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
import app.adapters.PlantAdapter
import com.bumptech.glide.Glide
import models.BookItem

/**
 * Detail screen for the plant held in PlantAdapter.clickedItem, which must be set before this
 * fragment is shown; every !! on it throws otherwise.
 */
class HerbologiaRes : Fragment() {

    /**
     * Grid adapter created at the end of onViewCreated; it stays null before that or when context
     * is null at that point.
     */
    var adapter: PlantAdapter? = null

    @SuppressLint("SetTextI18n", "ResourceType")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MainActivity.currentTitle = "herbologia"
        // Per-view toggle captured by the click listener: true after a tap started speech, so the
        // next tap calls restartTts and resets the button animation instead.
        var onOff = false
        (activity as MainActivity).addAnimToBtn(requireView().findViewById(R.id.audio))
        requireView().findViewById<RelativeLayout>(R.id.audio).setOnClickListener {
            when {
                onOff -> {
                    onOff = false
                    (activity as MainActivity).restartTts()
                    (activity as MainActivity).resetAnimBtn(requireView().findViewById(R.id.audio))
                }
                else -> {
                    onOff = true
                    val bundle = Bundle()
                    bundle.putString(
                        TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID,
                        "")
                    // The spoken text is read back from the TextViews at tap time, so it holds
                    // what this method later writes into titlepergamino and desc, plus the fixed
                    // procederseguro string.
                    var text = requireView().findViewById<TextView>(R.id.titlepergamino).text.toString() +
                            "\n\n" + requireView().findViewById<TextView>(R.id.desc).text.toString()
                    text += "\n\n"+getString(R.string.procederseguro)
                    (activity as MainActivity).speakText(text)

                }
            }
        }
        (activity as MainActivity).dimStars()
        (activity as? AppCompatActivity)?.supportActionBar?.title = PlantAdapter.clickedItem!!.title
        // The title!! throws if the clicked item has no title.
        requireView().findViewById<TextView>(R.id.titlepergamino).text = PlantAdapter.clickedItem!!.title!!
        Glide.with(requireContext()).load(PlantAdapter.clickedItem!!.url).into(
            requireView().findViewById<ImageView>(
            R.id.piedra))

        // Each section follows the same steps: getStringResource is called with key + suffix,
        // checked for non-empty, called again and split on "*". Any exception from these steps
        // hides the same views as the empty case.
        try {
            if ((activity as MainActivity).getStringResource(PlantAdapter.clickedItem!!.key + "pro")
                    .isNotEmpty()
            ) {
                var propString = ""
                val propiedadesRaw =
                    (activity as MainActivity).getStringResource(PlantAdapter.clickedItem!!.key + "pro")
                // Example: "a*b*c" gives "• a\n\n• b\n\n• c", because only the last entry gets no
                // blank line after it. Text without "*" splits into one element and gives a single
                // bullet.
                val propiedades = propiedadesRaw.split("*").toTypedArray()
                for (i in propiedades.indices) {
                    propString += if (i != propiedades.size-1) {
                        "• ${propiedades[i]}" + "\n\n"
                    } else {
                        "• ${propiedades[i]}"
                    }
                }
                requireView().findViewById<TextView>(R.id.desc).text = propString

            } else {
                // The title, body and spacer are hidden together so that no empty header or gap
                // remains.
                requireView().findViewById<TextView>(R.id.proptitle).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.desc).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.spacer).visibility = View.GONE
            }
        } catch (e: Exception) {
            requireView().findViewById<TextView>(R.id.proptitle).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.desc).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.spacer).visibility = View.GONE
        }

        try {
            // Uses the "usos" suffix; when empty, it hides the text, image, title and spacer2.
            if ((activity as MainActivity).getStringResource(PlantAdapter.clickedItem!!.key + "usos").isNotEmpty()) {
                var usosString = ""
                val usosRaw = (activity as MainActivity).getStringResource(PlantAdapter.clickedItem!!.key + "usos")
                val usos = usosRaw.split("*").toTypedArray()
                for (i in usos.indices) {
                    usosString += if (i != usos.size-1) {
                        "• ${usos[i]}" + "\n\n"
                    } else {
                        "• ${usos[i]}"
                    }
                }
                requireView().findViewById<TextView>(R.id.usostext).text = usosString
            } else {
                requireView().findViewById<TextView>(R.id.usostext).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.usosimg).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.usostitle).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.spacer2).visibility = View.GONE
            }
        } catch (e: Exception) {
            requireView().findViewById<TextView>(R.id.usostext).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.usosimg).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.usostitle).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.spacer2).visibility = View.GONE
        }

        try {
            // Uses the "prec" suffix; here only the precauciones TextView itself is hidden.
            if ((activity as MainActivity).getStringResource(PlantAdapter.clickedItem!!.key + "prec").isNotEmpty()) {
                val precaucionesRaw = (activity as MainActivity).getStringResource(PlantAdapter.clickedItem!!.key + "prec")
                var precString = ""
                val precauciones = precaucionesRaw.split("*").toTypedArray()
                for (i in precauciones.indices) {
                    precString += if (i != precauciones.size-1) {
                        "• ${precauciones[i]}" + "\n\n"
                    } else {
                        "• ${precauciones[i]}"
                    }
                }
                requireView().findViewById<TextView>(R.id.precauciones).text = precString
            } else {
                requireView().findViewById<TextView>(R.id.precauciones).visibility = View.GONE
            }
        } catch (e: Exception) {
            requireView().findViewById<TextView>(R.id.precauciones).visibility = View.GONE
        }

        // Every "{planta}" in the aviso string is replaced with the plant's title.
        requireView().findViewById<TextView>(R.id.aviso).text =
            getString(R.string.aviso).replace("{planta}", PlantAdapter.clickedItem!!.title!!)

        requireView().findViewById<RecyclerView>(R.id.menuitemsRes).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.menuitemsRes).layoutManager =
            GridLayoutManager(context, 2)
        val itemsRes = ArrayList<BookItem>()
        val list = ArrayList<Int>()
        // Counts picks starting from 1; the loop stops when it reaches 11, which means after
        // exactly 10 additions.
        var index = 1
        // Pick 10 distinct random plants other than the one shown
        while (index < 11) {
            // Draws from 1..270 inclusive, so Herbologia.items needs at least 271 entries or the
            // lookup throws; index 0 is never drawn.
            val randomNum =
                (1..270).random()
            // A draw is rejected if its index was taken already or if its key equals the shown
            // plant's key. Rejected draws simply retry, so the 10 results are distinct and never
            // the current plant.
            if (!list.contains(randomNum) && Herbologia.items!![randomNum].key != PlantAdapter.clickedItem!!.key) {
                list.add(randomNum)
                itemsRes.add(Herbologia.items!![randomNum])
                index++
            }
        }
        // If context is null, adapter stays null and the grid gets none.
        adapter = context?.let { PlantAdapter(it, activity as MainActivity, itemsRes) }
        requireView().findViewById<RecyclerView>(R.id.menuitemsRes).adapter = adapter
        adapter?.notifyDataSetChanged()
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with attachToRoot false because the fragment manager attaches the
        // returned view itself.
        return inflater.inflate(R.layout.fragment_herbologia_res, container, false)
    }

    companion object {
        const val ZERO = 0
    }

    override fun onDestroyView() {
        // Calls restartTts, the same call the audio button's second tap makes, so reading started
        // here is stopped when the view goes away.
        super.onDestroyView()
        (activity as MainActivity).restartTts()
    }

    override fun onStop() {
        // Undoes the dimStars from onViewCreated and onStart while the screen is stopped.
        super.onStop()
        (activity as MainActivity).showStars()
    }

    override fun onStart() {
        super.onStart()
        // Dims the stars again when the screen comes back after onStop showed them
        (activity as MainActivity).dimStars()
    }
}
