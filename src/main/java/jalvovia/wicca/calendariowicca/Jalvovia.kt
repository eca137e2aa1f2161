/*
 * Builds the spells menu screen. onViewCreated parses the activity's spells JSON into HeaderInfo
 * rows for a RecyclerView backed by MainMenuAdapter. It parses the localized spells JSON into the
 * companion list spellItems and marks each item favorite through containsString on its
 * description. Seven section containers each get a MenuNavigationListener with an index from 0 to
 * 6. A runnable on animationHandler, first posted at once and then reposting itself every 1.4 s,
 * cross-fades pairs of ImageViews through cycling base, rune, symbol and jar images until onStop
 * clears the handler. Views come from the same memoized getCachedView cache, which onDestroyView
 * empties.
 */
package jalvovia.wicca.calendariowicca

import app.adapters.MainMenuAdapter
import app.listeners.MenuNavigationListener
import models.HeaderInfo
import models.SpellItem

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import org.json.JSONArray

class Jalvovia : Fragment() {

    /**
     * Assigned in onViewCreated. It stays null if context was null at that moment.
     */
    var adapter: MainMenuAdapter? = null
    var menuItems: ArrayList<HeaderInfo>? = null
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment. The
     * flame-figure runnable posts to it, and onStop removes everything queued on it.
     */
    val animationHandler = Handler()
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Caches findViewById results by id and returns null, without caching, while there is no root
     * view or no match.
     */
    fun getCachedView(id: Int): View? =
        viewCache[id] ?: run {
            val view = view?.findViewById<View>(id) ?: return null
            viewCache[id] = view
            view
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_jalvovia, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (getCachedView(R.id.menuitemsRes) as RecyclerView).setHasFixedSize(true)

        (getCachedView(R.id.menuitemsRes) as RecyclerView).layoutManager = LinearLayoutManager(context)


        val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.fragment_fade_enter)
        animation.duration = 1000


        // A new list is made on each view creation, so coming back to this fragment replaces the
        // rows rather than appending to them.
        menuItems = ArrayList()
        val spellsJson = (activity as MainActivity).getSpellsJson()
        val locSpellsJson = (activity as MainActivity).getLocalizedSpells()
        // This reassigns the shared companion list. Any code still holding the previous list
        // reference keeps the old contents.
        spellItems = ArrayList()


        // JSONArray throws JSONException on malformed text, and getString throws when a key is
        // missing. Neither is caught here, so bad data aborts onViewCreated.
        val spellsArray = JSONArray(spellsJson)
        for (i in 0 until spellsArray.length()) {

            val item: HeaderInfo = HeaderInfo()
            val tit: String = spellsArray.getJSONObject(i).getString("title")
            val tipo: String = spellsArray.getJSONObject(i).getString("tipo")

            item.title = tit
            item.tipo = tipo

            menuItems!!.add(item)
        }


        // If context is null, adapter stays null and the RecyclerView gets no adapter.
        adapter = context?.let {  MainMenuAdapter(it, (activity as MainActivity), menuItems!!,true) }
        (getCachedView(R.id.menuitemsRes) as RecyclerView).adapter = adapter

        adapter?.notifyDataSetChanged()


        val locSpellsArray = JSONArray(locSpellsJson)
        for (i in 0 until locSpellsArray.length()) {


            val spellItem: SpellItem = SpellItem()

            val tit: String = locSpellsArray.getJSONObject(i).getString("title")
            val desc: String = locSpellsArray.getJSONObject(i).getString("description")
            val tipo: String = locSpellsArray.getJSONObject(i).getString("tipo")

            // index is the position in the localized array, so the third entry gets 2.
            spellItem.index = i
            spellItem.title = tit
            spellItem.description = desc
            spellItem.tipo = tipo
            // description cannot be null here because it was just set from getString.
            spellItem.favorite = (activity as MainActivity).containsString(spellItem.description!!)


            spellItems!!.add(spellItem)


        }






        (getCachedView(R.id.velas) as RelativeLayout).setOnClickListener(MenuNavigationListener(this, 0))
        (getCachedView(R.id.altar) as RelativeLayout).setOnClickListener(MenuNavigationListener(this, 1))
        (getCachedView(R.id.brujas) as RelativeLayout).setOnClickListener(MenuNavigationListener(this, 2))
        (getCachedView(R.id.viking) as RelativeLayout).setOnClickListener(MenuNavigationListener(this, 3))
        (getCachedView(R.id.simbolos) as RelativeLayout).setOnClickListener(MenuNavigationListener(this, 4))
        (getCachedView(R.id.jars) as RelativeLayout).setOnClickListener(MenuNavigationListener(this, 5))
        (getCachedView(R.id.moonspells) as RelativeLayout).setOnClickListener(MenuNavigationListener(this, 6))



        // The bundled altar drawable is shown while the remote image loads.
        Glide.with(requireContext())
            .load("https://i.ibb.co/8YWwqph/altar.png")
            .placeholder(R.drawable.altar)
            .into(getCachedView(R.id.altarhech) as ImageView)



        // Start values for the cycles. After wrapping, base runs 1–13, runa 1–24 and symbol 1–27,
        // while currentJ indexes jars from 0.
        var currentB = 1
        var currentR = 1
        var currentV = 1
        var currentJ = 0

        // near picks which view of each pair receives the new image. It flips before use, so the
        // first tick turns it false and fills insidefigure2, 4, 6 and 7.
        var near = true
        val fadeIn: Animation = AnimationUtils.loadAnimation(requireContext(), R.anim.fragment_fade_enter)
        // fillAfter keeps the final alpha after the 300 ms fade, so the faded-out view stays
        // hidden until its next fade-in.
        fadeIn.fillAfter = true
        fadeIn.duration = 300;
        val fadeOut: Animation = AnimationUtils.loadAnimation(requireContext(), R.anim.fragment_fade_exit)
        fadeOut.fillAfter = true
        fadeOut.duration = 300;

        val lista = arrayOf("jarmoney", "jarfelicidad", "jarsleep", "jarselflove", "jarlove", "jarcreatividad", "jarmoodboost", "jarhomeprot", "jarsuerte", "jarclaridad")
        var jars: List<String> = lista.toList();


        // Every 1.4 s cross-fades each figure pair to the next base, rune, symbol and jar image
        val runnable = object : Runnable {
            override fun run() {

                // getIdentifier returns 0 when no resource has the built name, so 0 is also what a
                // missing image yields.
                var baseDrawable: Int = 0;
                var runeDrawable: Int = 0;
                var symbolDrawable: Int = 0;
                var jarDrawable: Int = 0;

                // Any exception skips the rest of the tick, including the counter advance, so the
                // next tick retries the same images. requireContext also throws once the fragment
                // is detached, and the catch absorbs that too.
                try {

                    // Names come from the counters; for example, currentB = 3 gives "base3".
                    baseDrawable = resources.getIdentifier("base" + currentB, "drawable", activity?.getPackageName());
                    runeDrawable = resources.getIdentifier("runa" + currentR, "drawable", activity?.getPackageName());
                    symbolDrawable = resources.getIdentifier("symbol" + currentV, "drawable", activity?.getPackageName());
                    jarDrawable = resources.getIdentifier(jars.get(currentJ), "drawable", activity?.getPackageName());


                    near = !near;

                 if (near) {
                        (getCachedView(R.id.insidefigure1) as ImageView).setImageResource(baseDrawable)
                        (getCachedView(R.id.insidefigure1) as ImageView).startAnimation(fadeIn)
                        (getCachedView(R.id.insidefigure2) as ImageView).startAnimation(fadeOut)


                        (getCachedView(R.id.insidefigure3) as ImageView).setImageResource(runeDrawable)
                        (getCachedView(R.id.insidefigure3) as ImageView).startAnimation(fadeIn)
                        (getCachedView(R.id.insidefigure4) as ImageView).startAnimation(fadeOut)


                        // The remote address comes from getStringResource with the key "symbol" +
                        // currentV + "link", and the local symbol drawable serves as the
                        // placeholder.
                        Glide.with(requireContext()).load((activity as MainActivity).getStringResource("symbol" + currentV + "link")).placeholder(symbolDrawable).into(getCachedView(R.id.insidefigure5) as ImageView)
                        (getCachedView(R.id.insidefigure5) as ImageView).startAnimation(fadeIn)
                        (getCachedView(R.id.insidefigure6) as ImageView).startAnimation(fadeOut)


                        // The link key uses the numeric index, for example "jar0link", while the
                        // placeholder uses the name from lista at that index, "jarmoney".
                        Glide.with(requireContext()).load((activity as MainActivity).getStringResource("jar" + currentJ + "link")).placeholder(jarDrawable).into(getCachedView(R.id.insidefigure8) as ImageView)
                        (getCachedView(R.id.insidefigure8) as ImageView).startAnimation(fadeIn)
                        (getCachedView(R.id.insidefigure7) as ImageView).startAnimation(fadeOut)


                    } else {

                        (getCachedView(R.id.insidefigure2) as ImageView).setImageResource(baseDrawable)
                        (getCachedView(R.id.insidefigure1) as ImageView).startAnimation(fadeOut)
                        (getCachedView(R.id.insidefigure2) as ImageView).startAnimation(fadeIn)


                        (getCachedView(R.id.insidefigure4) as ImageView).setImageResource(runeDrawable)
                        (getCachedView(R.id.insidefigure3) as ImageView).startAnimation(fadeOut)
                        (getCachedView(R.id.insidefigure4) as ImageView).startAnimation(fadeIn)


                        Glide.with(requireContext()).load((activity as MainActivity).getStringResource("symbol" + currentV + "link")).placeholder(symbolDrawable).into(getCachedView(R.id.insidefigure6) as ImageView)
                        (getCachedView(R.id.insidefigure6) as ImageView).setImageResource(symbolDrawable)
                        (getCachedView(R.id.insidefigure5) as ImageView).startAnimation(fadeOut)
                        (getCachedView(R.id.insidefigure6) as ImageView).startAnimation(fadeIn)


                        Glide.with(requireContext()).load((activity as MainActivity).getStringResource("jar" + currentJ + "link")).placeholder(jarDrawable).into(getCachedView(R.id.insidefigure7) as ImageView)
                        (getCachedView(R.id.insidefigure8) as ImageView).startAnimation(fadeOut)
                        (getCachedView(R.id.insidefigure7) as ImageView).startAnimation(fadeIn)

                    }
                    // All four counters advance together once per completed tick.
                    currentB++
                    currentR++
                    currentV++
                    currentJ++
                    if (currentB >= 14)
                        currentB = 1;

                    if (currentR >= 25)
                        currentR = 1;

                    if (currentV >= 28)
                        currentV = 1;


                    // With ten names, currentJ runs from 0 to 9 and then wraps to 0.
                    if (currentJ >= jars.size)
                        currentJ = 0;


                } catch(e: Exception) {
                }

                // Reposting from inside run makes the loop, with 1400 ms between ticks. This
                // happens even after an exception.
                animationHandler.postDelayed(this, 1400)
            }
        }
        // A delay of 0 still queues the first tick, so it runs after onViewCreated returns.
        animationHandler.postDelayed(runnable, 0)



        // This is the same six-frame, 600 ms looping flame as on the spell screen.
        val animationDrawable = AnimationDrawable()

        animationDrawable.addFrame(requireContext().getDrawable(R.drawable.flame1)!!, 100)
        animationDrawable.addFrame(requireContext().getDrawable(R.drawable.flame2)!!, 100)
        animationDrawable.addFrame(requireContext().getDrawable(R.drawable.flame3)!!, 100)
        animationDrawable.addFrame(requireContext().getDrawable(R.drawable.flame4)!!, 100)
        animationDrawable.addFrame(requireContext().getDrawable(R.drawable.flame5)!!, 100)
        animationDrawable.addFrame(requireContext().getDrawable(R.drawable.flame6)!!, 100)



        (getCachedView(R.id.flame) as ImageView).setImageDrawable(animationDrawable)

// Start the animation (looped playback by default).
        animationDrawable.start()



    }

    override fun onStop(){
        super.onStop()
        // The null token removes every pending callback and message on this handler, which ends
        // the repost loop.
        animationHandler.removeCallbacksAndMessages(null);
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references that belong to the destroyed hierarchy.
        viewCache.clear()
    }


    companion object {
        @JvmField var currentSection: String? = null;
        /**
         * Shared across instances. It is null until the first onViewCreated fills it, and each
         * later view creation replaces it.
         */
        @JvmField var spellItems: ArrayList<SpellItem>? = null;
    }


}
