/*
 * Tapping a favorite icon flips that row's favorite flag and saves or removes the item through the
 * adapter's activity under a category key. It then plays the heart animation in the same
 * direction. Each listener keeps the position it was built with and reads whatever item is at that
 * index when tapped. The favorites toggle flips a flag held in a Ref.BooleanRef that it shares
 * with whoever created it. Turning it on shows only saved spells from the current section in a new
 * HechizoAdapter. Turning it off restores the icon and rebuilds the full list.
 */
package app.adapters

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jalvovia.wicca.calendariowicca.Jalvovia
import jalvovia.wicca.calendariowicca.MainActivity
import jalvovia.wicca.calendariowicca.R
import jalvovia.wicca.calendariowicca.menu_jalvovia
import kotlin.jvm.internal.Ref
import models.SpellItem

class HechizoFavoriteClickListener(
    private val adapter: HechizoAdapter,
    private val position: Int,
    private val holder: HechizoAdapter.ViewHolder
) : View.OnClickListener {
    /**
     * The flag is flipped first and the branch reads the new value, so true means the spell was
     * just marked. Its title is then appended under "hechizo"; otherwise it is removed from that
     * list.
     */
    override fun onClick(view: View) {
        val item = adapter.items[position]
        // A null favorite throws here, before anything is stored or animated.
        item.favorite = !adapter.items[position].favorite!!
        if (adapter.items[position].favorite!!) {
            adapter.activity.appendToList(adapter.items[position].title!!, "hechizo")
            adapter.activity.animateHeart(holder.starSelAnimation, holder.starIcon, true)
        } else {
            adapter.activity.removeFromStoredList(adapter.items[position].title!!, "hechizo")
            adapter.activity.animateHeart(holder.starSelAnimation, holder.starIcon, false)
        }
    }
}

class AmuletoFavoriteClickListener(
    private val adapter: PicMenuAdapter,
    private val position: Int,
    private val holder: PicMenuAdapter.ViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        val item = adapter.items[position]
        item.favorite = !adapter.items[position].favorite!!
        if (adapter.items[position].favorite!!) {
            // The saved key is "stone" plus the id, so id 7 is stored as "stone7" under
            // "amuleto_new", keyed by id rather than by a display name.
            adapter.activity.appendToList("stone${adapter.items[position].id}", "amuleto_new")
            adapter.activity.animateHeart(holder.starSelAnimation, holder.starIcon, true)
        } else {
            adapter.activity.removeFromStoredList("stone${adapter.items[position].id}", "amuleto_new")
            adapter.activity.animateHeart(holder.starSelAnimation, holder.starIcon, false)
        }
    }
}

class PlantaFavoriteClickListener(
    private val adapter: PlantAdapter,
    private val position: Int,
    private val holder: PlantAdapter.ViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        val item = adapter.items[position]
        item.favorite = !adapter.items[position].favorite!!
        if (adapter.items[position].favorite!!) {
            // Plants are keyed by name rather than title, under "planta".
            adapter.activity.appendToList(adapter.items[position].name!!, "planta")
            adapter.activity.animateHeart(holder.starSelAnimation, holder.starIcon, true)
        } else {
            adapter.activity.removeFromStoredList(adapter.items[position].name!!, "planta")
            adapter.activity.animateHeart(holder.starSelAnimation, holder.starIcon, false)
        }
    }
}

/**
 * The flag is read through the Ref on every click, so its state persists between clicks and is
 * visible to any other holder of the same Ref.
 */
class DestacadosClickListener(
    private val menuFragment: menu_jalvovia,
    private val destacadoEnabled: Ref.BooleanRef,
    private val iconRes: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The rotation uses a fixed 700 ms duration and plays on every click, whichever way the
        // toggle goes.
        val myRotationAnimation = AnimationUtils.loadAnimation(menuFragment.requireContext(), R.anim.share)
        myRotationAnimation.duration = 700L
        val destacados = menuFragment.requireView().findViewById<ImageView>(R.id.destacados)
        destacados.startAnimation(myRotationAnimation)
        (menuFragment.activity as MainActivity).hideKeyboard()
        // The search text is emptied and the clear button hidden on both branches.
        menuFragment.requireView().findViewById<EditText>(R.id.searcher)
            .setText("")
        val appData = ArrayList<SpellItem>()
        // The flag is flipped before the branch, so true means favorites-only mode was just turned
        // on.
        destacadoEnabled.element = !destacadoEnabled.element
        menuFragment.requireView().findViewById<ImageView>(R.id.clear).visibility = View.GONE
        if (destacadoEnabled.element) {
            menuFragment.requireView().findViewById<ImageView>(R.id.destacados)
                .setImageResource(R.drawable.star)
            // These are the titles HechizoFavoriteClickListener writes under the same "hechizo"
            // key.
            val savedTitles = (menuFragment.activity as MainActivity).loadStringList("hechizo")
            var found = 0
            if (savedTitles.isNotEmpty()) {
                for (value in savedTitles) {
                    for (i in Jalvovia.spellItems!!.indices) {
                        if (Jalvovia.spellItems!![i].title == value && (Jalvovia.spellItems!![i].tipo == Jalvovia.currentSection || Jalvovia.currentSection=="todo")) {
                            // The flag is re-read from the stored list rather than forced to true.
                            Jalvovia.spellItems!![i].favorite = (menuFragment.activity as MainActivity).containsString(
                                Jalvovia.spellItems!![i].title!!
                            )
                            found++
                            appData.add(Jalvovia.spellItems!![i])
                            // Only the first match per saved title is added, but a title saved
                            // twice adds its spell twice.
                            break
                        }
                    }
                }
            }
            // When nothing matched, the no-results text fades in over 1000 ms. Its message depends
            // on whether every section is shown.
            if (found == 0) {
                val fadeIn: Animation = AnimationUtils.loadAnimation(menuFragment.requireContext(), R.anim.fragment_fade_enter)
                fadeIn.duration = 1000L

                menuFragment.requireView().findViewById<TextView>(R.id.noresults)
                    .startAnimation(fadeIn)
                if(Jalvovia.currentSection=="todo"){
                    menuFragment.requireView().findViewById<TextView>(R.id.noresults).text = menuFragment.getString(R.string.noresspell)
                }
                else{
                    menuFragment.requireView().findViewById<TextView>(R.id.noresults).text = menuFragment.getString(R.string.nocatspell)
                }

                menuFragment.requireView().findViewById<TextView>(R.id.noresults).visibility = View.VISIBLE
            }
            // If the fragment has no context, the adapter becomes null and the list is left
            // without one.
            menuFragment.adapter = menuFragment.context?.let {
                HechizoAdapter(
                    it,
                    menuFragment.activity as MainActivity, appData
                )
            }
            menuFragment.requireView().findViewById<RecyclerView>(R.id.menuitemsRes).adapter = menuFragment.adapter
            // The fresh adapter is notified after being attached to the RecyclerView.
            menuFragment.adapter?.notifyDataSetChanged()
        } else {
            // iconRes is the drawable the icon is restored to. The full list is then rebuilt.
            menuFragment.requireView().findViewById<ImageView>(R.id.destacados).setImageResource(iconRes)
            menuFragment.refreshList()
        }
    }
}
