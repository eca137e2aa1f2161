/*
 * Shows the jar held in JarAdapter.selectedSpell. It loads the jar's image with its drawable as
 * placeholder, then sets the title and explanation from string resources keyed by titleKey and
 * builds an ingredient list from the "ing" resource. A fixed list of 21 jar entries supplies six
 * random others, never the selected one, to a two-column grid whose JarAdapter also receives this
 * root view. The audio button toggles speaking the title, explanation and ingredients through
 * MainActivity. Stars are dimmed while the screen is visible and shown on stop, and restartTts is
 * called when the view is destroyed.
 */
package jalvovia.wicca.calendariowicca

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.text.Layout.JUSTIFICATION_MODE_INTER_WORD
import android.view.Gravity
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
import app.adapters.JarAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import models.IngredientItem

/**
 * Detail screen for the jar in JarAdapter.selectedSpell, which must be set before this fragment is
 * shown; the !! uses throw otherwise.
 */
class JarExplained : Fragment() {

    /**
     * Grid adapter, set near the end of onViewCreated; it stays null if context is null then.
     */
    var adapter: JarAdapter? = null
    /**
     * Candidate jars for the random grid, rebuilt on each onViewCreated; their titleKey is
     * compared against the selected spell's.
     */
    private var items = ArrayList<IngredientItem>()

    companion object {
        const val ZERO = 0
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MainActivity.currentTitle = "jar"
        (activity as MainActivity).dimStars()
        // Per-view speech toggle: true after a tap started reading, so the next tap stops it and
        // resets the button animation.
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
                    // The listener reads these TextViews at tap time, by which point the title,
                    // explanation and ingredient texts set below are in place.
                    val title = requireView().findViewById<TextView>(R.id.title).text.toString()
                    val desc = requireView().findViewById<TextView>(R.id.explicacion).text.toString()
                    var ingredients = requireView().findViewById<TextView>(R.id.ingrtitle).text.toString() + "\n"
                    // The list built below ends each line with "\n", so the split leaves an empty
                    // last element, which the isNotEmpty check skips.
                    val listIngredients = requireView().findViewById<TextView>(R.id.ingredientes).text.toString().split("\n")
                    for (ingredient in listIngredients.indices) {
                        if (listIngredients[ingredient].isNotEmpty()) {
                            // Removes the bullet characters so they are not passed to speech.
                            val cleanText = listIngredients[ingredient].replace("•", "")
                            // Example: "• a\n• b\n" splits into ["• a", "• b", ""]. Neither index
                            // 0 nor index 1 is the last one, so each gets a newline, giving
                            // "<ingrtitle>\n a\n b\n", and the empty last element adds nothing.
                            ingredients = if (ingredient != listIngredients.size-1) {
                                ingredients + cleanText + "\n"
                            } else {
                                ingredients + cleanText
                            }
                        }
                    }
                    val text = title + "\n\n" + desc + "\n\n" + ingredients
                    (activity as MainActivity).speakText(text)

                }
            }
        }

        // Initiate
        items = ArrayList()
        // Each entry pairs a titleKey with a local drawable and a remote image address.
        items.add(IngredientItem("jar1", R.drawable.jarprotection, "https://i.ibb.co/2nB57rd/jarprotection.png"))
        items.add(IngredientItem("jar2", R.drawable.jarmoney, "https://i.ibb.co/BCm7WRf/jarmoney.png"))
        items.add(IngredientItem("jar3", R.drawable.jarfelicidad, "https://i.ibb.co/k8XvbJm/jarfelicidad.png"))
        items.add(IngredientItem("jar4", R.drawable.jarhealth, "https://i.ibb.co/L1LpK8P/jarhealth.png"))
        items.add(IngredientItem("jar5", R.drawable.jarsleep, "https://i.ibb.co/jkN9Yx2/jarsleep.png"))
        items.add(IngredientItem("jar6", R.drawable.jarselflove, "https://i.ibb.co/60qrcxb/jarselflove.png"))
        items.add(IngredientItem("jar7", R.drawable.jarlove, "https://i.ibb.co/SdYg5yZ/jarlove.png"))
        items.add(IngredientItem("jar8", R.drawable.jarcreatividad, "https://i.ibb.co/ZBRzyTn/jarcreatividad.png"))
        items.add(IngredientItem("jar9", R.drawable.jarmoodboost, "https://i.ibb.co/4fk8PXx/jarmoodboost.png"))
        items.add(IngredientItem("jar11", R.drawable.jaranxiety, "https://i.ibb.co/R20V2bf/jaranxiety.png"))
        items.add(IngredientItem("jar10", R.drawable.jarmoonwater, "https://i.ibb.co/6Y0vFqY/jarmoonwater.png"))
        items.add(IngredientItem("jar21", R.drawable.jarsunwater, "https://i.ibb.co/wghr6KT/jarsunwater.png"))
        items.add(IngredientItem("jar12", R.drawable.jarcourage, "https://i.ibb.co/2kS5F76/jarcourage.png"))
        items.add(IngredientItem("jar13", R.drawable.jarestabilidademocional, "https://i.ibb.co/N7S6xXq/jarestabilidademocional.png"))
        items.add(IngredientItem("jar14", R.drawable.jarconfianza, "https://i.ibb.co/dGtTCS1/jarconfianza.png"))
        items.add(IngredientItem("jar15", R.drawable.jarhomeprot, "https://i.ibb.co/F8TK2F4/jarhomeprot.png"))
        items.add(IngredientItem("jar16", R.drawable.jarnegatividad, "https://i.ibb.co/NKR9Cmh/jarnegatividad.png"))
        items.add(IngredientItem("jar17", R.drawable.jarsuerte, "https://i.ibb.co/NsMyf5L/jarsuerte.png"))
        items.add(IngredientItem("jar18", R.drawable.jarclaridad, "https://i.ibb.co/0Dc6hnn/jarclaridad.png"))
        items.add(IngredientItem("jar19", R.drawable.jartravel, "https://i.ibb.co/19zNWGN/jartravel.png"))
        items.add(IngredientItem("jar20", R.drawable.jarpsiquico, "https://i.ibb.co/BTYnzbn/jarpsiquico.png"))
        //initiating recycler view
        requireView().findViewById<RecyclerView>(R.id.velasitemsRes).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.velasitemsRes).layoutManager = GridLayoutManager(context, 2)
        (activity as MainActivity).getSpellsJson()
        // DiskCacheStrategy.ALL caches both the original and the transformed image; imageRes is
        // shown until the load finishes.
        Glide.with(requireContext()).load(JarAdapter.selectedSpell!!.imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(JarAdapter.selectedSpell!!.imageRes).into(requireView().findViewById<ImageView>(
            R.id.mainimg))

        val list = ArrayList<IngredientItem>()
        // Counts picks starting from 1; the loop ends on reaching 7, which means after six
        // additions.
        var index = 1
        // Pick 6 distinct random jars other than the one shown
        while (index < 7) {
            val randomNum =
                (ZERO until items.size).random()
            // The same entry is never added twice, and none shares the selected titleKey. The loop
            // only finishes if at least six entries have a different titleKey; with 21 entries and
            // one excluded key, 20 remain.
            if (!list.contains(items[randomNum]) && (items[randomNum].titleKey != JarAdapter.selectedSpell!!.titleKey)) {
                list.add(items[randomNum])
                index++
            }
        }
        // JarAdapter gets the root view as well, so choosing a jar from the grid can act on
        // this screen.
        adapter = context?.let { JarAdapter(it, activity as MainActivity, list, requireView()) }
        requireView().findViewById<RecyclerView>(R.id.velasitemsRes).adapter = adapter
        adapter?.notifyDataSetChanged()

        // The title comes from getStringResource(titleKey), and the action bar then copies the
        // TextView's text.
        requireView().findViewById<TextView>(R.id.title).text = (activity as MainActivity).getStringResource(JarAdapter.selectedSpell!!.titleKey)
        (activity as? AppCompatActivity)?.supportActionBar?.title = requireView().findViewById<TextView>(R.id.title).text
        // The explanation resource is keyed by titleKey + "desc", just as the ingredients use
        // titleKey + "ing".
        requireView().findViewById<TextView>(R.id.explicacion).text = (activity as MainActivity).getStringResource(JarAdapter.selectedSpell!!.titleKey+"desc")
        val ingredientes = (activity as MainActivity).getStringResource(JarAdapter.selectedSpell!!.titleKey+"ing")
        if (ingredientes.isNotEmpty()) {
            // Example: "-sal-romero" splits into ["", "sal", "romero"]. Empty pieces are dropped,
            // giving "• sal\n• romero\n".
            val listaIng = ingredientes.split("-")
            var textIng = ""
            listaIng.forEach { ing ->
                if (ing != "") {
                    textIng += "• $ing\n"
                }
            }
            requireView().findViewById<TextView>(R.id.ingredientes).text = textIng
        } else {
            // With no ingredients, the list, its title and the final note are hidden, and the
            // explanation is left-aligned instead.
            requireView().findViewById<TextView>(R.id.ingredientes).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.ingrtitle).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.notafinal).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.explicacion).gravity = Gravity.START
            // justificationMode exists only from API 26 (O), so older devices keep plain start
            // gravity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                requireView().findViewById<TextView>(R.id.explicacion).justificationMode = JUSTIFICATION_MODE_INTER_WORD
            }

        }

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_jar_explained, container, false)
    }

    override fun onDestroyView() {
        // Calls restartTts, the same call the audio button's second tap makes, so speech from this
        // screen stops with its view.
        super.onDestroyView()
        (activity as MainActivity).restartTts()
    }

    override fun onStop() {
        // Shows the stars while stopped; onStart dims them again.
        super.onStop()
        (activity as MainActivity).showStars()
    }

    override fun onStart() {
        super.onStart()
        // Dims the stars again when the screen comes back after onStop showed them
        (activity as MainActivity).dimStars()
    }
}
