/*
 * Routes clicks from many screens through one View.OnClickListener. The integer kind picks a
 * branch, target usually carries a shared Kotlin BooleanRef toggle, and owner is the fragment or
 * activity whose views that branch changes. Most branches are play/stop toggles: they read the
 * flag, then either pass text built from string resources and adapter selections to
 * MainActivity.speakText or call restartTts, swap the imgrepro icon, and flip the flag. Kinds 2
 * and 4 toggle a favorites filter that rebuilds the list adapter from a saved key list, and kinds
 * 7 and 8 close overlays on MainActivity.
 */
package app.listeners

import android.text.Html
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.ads.nativetemplates.TemplateView
import app.adapters.CandleAdapter
import app.adapters.HechizoAdapter
import app.adapters.JarAdapter
import app.adapters.LunarSpellListAdapter
import app.adapters.PicMenuAdapter
import app.adapters.PlantAdapter
import app.adapters.SymbolAdapter
import app.meditation.adapters.RunaAdapter
import models.BookItem
import jalvovia.wicca.calendariowicca.AltarExplained
import jalvovia.wicca.calendariowicca.AmuletoRes
import jalvovia.wicca.calendariowicca.Amuletos
import jalvovia.wicca.calendariowicca.BlurView
import jalvovia.wicca.calendariowicca.HechizoRes
import jalvovia.wicca.calendariowicca.Herbologia
import jalvovia.wicca.calendariowicca.HerbologiaRes
import jalvovia.wicca.calendariowicca.JarExplained
import jalvovia.wicca.calendariowicca.MainActivity
import jalvovia.wicca.calendariowicca.R
import jalvovia.wicca.calendariowicca.VelaRes
import jalvovia.wicca.calendariowicca.lista
import jalvovia.wicca.calendariowicca.lunarSpellRes
import jalvovia.wicca.calendariowicca.significado
import jalvovia.wicca.calendariowicca.simbolosExplained
import kotlin.jvm.internal.Ref.BooleanRef

/**
 * Shared click listener; [kind] selects which screen's handler runs.
 */
class ClickDispatcher(
    val kind: Int,
    val target: Any?,
    val owner: Any?
) : View.OnClickListener {

    /**
     * Reorders (owner, control, kind) into the primary (kind, target, owner), so target is always
     * a BooleanRef here. Kind 8 needs target to be a MainActivity and owner an Animation, so it
     * can only be built with the primary constructor.
     */
    constructor(owner: Any?, control: BooleanRef, kind: Int) : this(kind, control, owner)

    /**
     * Each branch casts target and owner to the types it expects. A listener whose kind doesn't
     * match the objects it was given fails with ClassCastException on the first click, not when it
     * is constructed.
     */
    override fun onClick(view: View) {
        // Kinds 0 to 11 have their own branches. Every other value, negative ones included, falls
        // to the else branch and is treated as a simbolosExplained screen.
        when (this.kind) {
            0 -> {
                // BooleanRef is a mutable box, so the fragment that created this listener and
                // passed the same ref sees every flip made here.
                val control = this.target as BooleanRef
                val fragment = this.owner as AltarExplained
                val previousIndex = AltarExplained.initialIndex

                // The flag is read before it is flipped at the end, so false means idle. The first
                // tap speaks and leaves the flag true; the second tap calls restartTts and leaves
                // it false.
                if (!control.element) {
                    // While text is being handed to speakText the icon shows the stop drawable,
                    // and the else branch restores the audio drawable, so the icon tracks the
                    // flag.
                    fragment.requireView().findViewById<ImageView>(R.id.imgrepro).setImageResource(R.drawable.stop)
                    (fragment.activity as MainActivity).speakText(
                        (fragment.activity as MainActivity).getStringResource(SymbolAdapter.selectedTitle) + ". " +
                            (fragment.activity as MainActivity).getStringResource(SymbolAdapter.selectedTitle + "expl") + ". " +
                            (fragment.activity as MainActivity).getStringResource(SymbolAdapter.selectedTitle + "desc")
                    )
                } else {
                    fragment.requireView().findViewById<ImageView>(R.id.imgrepro).setImageResource(R.drawable.audio)
                    (fragment.activity as MainActivity).restartTts()
                }
                // The flip comes after both paths so the next click takes the opposite one.
                control.element = !control.element
            }
            1 -> {
                val control = this.target as BooleanRef
                val fragment = this.owner as AmuletoRes
                val previousIndex = AmuletoRes.initialIndex

                // Same play/stop toggle as kind 0, but the spoken text comes from
                // PicMenuAdapter.clickedItem, which must be non-null or the !! throws.
                if (!control.element) {
                    fragment.requireView().findViewById<ImageView>(R.id.imgrepro).setImageResource(R.drawable.stop)
                    (fragment.activity as MainActivity).speakText(
                        PicMenuAdapter.clickedItem!!.name!! + ". " +
                            (fragment.activity as MainActivity).getMyPreference("stonesub" + PicMenuAdapter.clickedItem!!.id) + ". " +
                            Html.fromHtml((fragment.activity as MainActivity).getMyPreference("stonedesc" + PicMenuAdapter.clickedItem!!.id))
                    )
                } else {
                    // Returns the icon to audio for the idle state that the flip below sets.
                    fragment.requireView().findViewById<ImageView>(R.id.imgrepro).setImageResource(R.drawable.audio)
                    (fragment.activity as MainActivity).restartTts()
                }
                // Keeps the flag in step with the icon chosen above.
                control.element = !control.element
            }
            2 -> {
                val control = this.target as BooleanRef
                val fragment = this.owner as Amuletos
                val cachedAmuletos = Amuletos.cachedAmuletos
                // The star button animates and the search field is cleared on every tap, whether
                // the filter is being turned on or off.
                val animation = AnimationUtils.loadAnimation(fragment.context, R.anim.share)
                animation.duration = 700L
                fragment.requireView().findViewById<ImageView>(R.id.destacados).startAnimation(animation)
                (fragment.activity as MainActivity).hideKeyboard()
                fragment.requireView().findViewById<EditText>(R.id.searcher).setText("")

                val amuletsList = ArrayList<BookItem>()
                // Flipped before the check below, so true now means the favorites filter has just
                // been switched on.
                control.element = !control.element
                // Hides the clear button because the search text was emptied just above.
                fragment.requireView().findViewById<ImageView>(R.id.clear).visibility = View.GONE

                if (control.element) {
                    try {
                        fragment.requireView().findViewById<ImageView>(R.id.destacados).setImageResource(R.drawable.star)
                        // Saved entries are compared with "stone" plus each cached item id, so the
                        // list holds prefixed ids rather than bare ones.
                        val savedAmulets = (fragment.activity as MainActivity).loadStringList("amuleto_new")
                        var selectedCount = 0

                        if (savedAmulets.isNotEmpty()) {
                            // For each saved entry a linear scan over the cache finds the first
                            // matching item. Results follow the saved list's order, and a key
                            // saved twice adds that item twice. Example: saved ["stone3","stone9"]
                            // against cached ids 1 to 5 matches only id 3, giving selectedCount 1
                            // and one item in the list.
                            val iterator = savedAmulets.iterator()
                            while (iterator.hasNext()) {
                                val savedText = iterator.next()
                                var index = 0
                                val size = Amuletos.cachedAmuletos!!.size
                                while (index < size) {
                                    if (("stone" + Amuletos.cachedAmuletos!!.get(index).id) == savedText) {
                                        // Refreshes the item's favorite field from containsString
                                        // for the same key before the item is shown.
                                        Amuletos.cachedAmuletos!!.get(index).favorite = (fragment.activity as MainActivity).containsString("stone" + Amuletos.cachedAmuletos!!.get(index).id)
                                        selectedCount++
                                        amuletsList.add(Amuletos.cachedAmuletos!!.get(index))
                                        // Stops at the first match so each saved entry contributes
                                        // at most one item.
                                        break
                                    }
                                    index++
                                }
                            }
                        }

                        // Zero means either nothing was saved or no saved entry matched a cached
                        // item. Both cases show the nopiedras message with a one-second fade.
                        if (selectedCount == 0) {
                            val noResultsAnimation = AnimationUtils.loadAnimation(fragment.context, R.anim.fragment_fade_enter)
                            noResultsAnimation.duration = 1000L
                            fragment.requireView().findViewById<TextView>(R.id.noresults).startAnimation(noResultsAnimation)
                            fragment.requireView().findViewById<TextView>(R.id.noresults).setText(fragment.getString(R.string.nopiedras))
                            fragment.requireView().findViewById<TextView>(R.id.noresults).visibility = View.VISIBLE
                        }

                        // With no context the adapter becomes null, and that null is also set on
                        // the RecyclerView, leaving the list empty.
                        fragment.adapter = if (fragment.context != null) {
                            PicMenuAdapter(fragment.context!!, fragment.activity as MainActivity, amuletsList)
                        } else {
                            null
                        }
                        fragment.requireView().findViewById<RecyclerView>(R.id.menuitemsRes).adapter = fragment.adapter
                        // The safe call skips the refresh when the adapter is null.
                        fragment.adapter?.notifyDataSetChanged()
                    } catch (e: Exception) {
                        (fragment.activity as MainActivity).showNotice("sdgsdf")
                    }
                } else {
                    // Turning the filter off only swaps the icon back; the RecyclerView keeps
                    // whatever adapter it already had.
                    fragment.requireView().findViewById<ImageView>(R.id.destacados).setImageResource(R.drawable.whitestar)
                }
            }
            3 -> {
                val control = this.target as BooleanRef
                val fragment = this.owner as HechizoRes
                val previousIndex = HechizoRes.initialIndex

                if (!control.element) {
                    fragment.requireView().findViewById<ImageView>(R.id.imgrepro).setImageResource(R.drawable.stop)
                    (fragment.activity as MainActivity).speakText(
                        HechizoAdapter.clickedItem!!.title!! + ". " +
                            Html.fromHtml((fragment.activity as MainActivity).getStringResource(HechizoAdapter.clickedItem!!.description!!))
                    )
                } else {
                    fragment.requireView().findViewById<ImageView>(R.id.imgrepro).setImageResource(R.drawable.audio)
                    (fragment.activity as MainActivity).restartTts()
                }
                control.element = !control.element
            }
            4 -> {
                val control = this.target as BooleanRef
                val fragment = this.owner as Herbologia
                val plantItems = Herbologia.cachedPlants
                // Plant version of kind 2's favorites filter, reading the "planta" list and
                // matching on each plant's key instead of a prefixed id.
                val animation = AnimationUtils.loadAnimation(fragment.context, R.anim.share)
                animation.duration = 700L
                fragment.requireView().findViewById<ImageView>(R.id.destacados).startAnimation(animation)
                (fragment.activity as MainActivity).hideKeyboard()
                fragment.requireView().findViewById<EditText>(R.id.searcher).setText("")

                val plantsList = ArrayList<BookItem>()
                // Flipped first, so true means the filter is now on.
                control.element = !control.element
                fragment.requireView().findViewById<ImageView>(R.id.clear).visibility = View.GONE

                if (control.element) {
                    fragment.requireView().findViewById<ImageView>(R.id.destacados).setImageResource(R.drawable.star)
                    // Unlike kind 2, no try block surrounds this work, so an exception here
                    // propagates out of onClick.
                    val savedPlants = (fragment.activity as MainActivity).loadStringList("planta")
                    var selectedCount = 0

                    if (!savedPlants.isEmpty()) {
                        val iterator = savedPlants.iterator()
                        while (iterator.hasNext()) {
                            val savedText = iterator.next()
                            var index = 0
                            val size = Herbologia.cachedPlants!!.size
                            while (index < size) {
                                // A saved string matches a plant whose key is exactly equal to it;
                                // the first match ends the inner scan.
                                if (Herbologia.cachedPlants!!.get(index).key == savedText) {
                                    // The favorite field is refreshed from containsString for the
                                    // plant's key before the plant goes into the filtered list.
                                    Herbologia.cachedPlants!!.get(index).favorite = (fragment.activity as MainActivity).containsString(Herbologia.cachedPlants!!.get(index).key!!)
                                    selectedCount++
                                    plantsList.add(Herbologia.cachedPlants!!.get(index))
                                    break
                                }
                                index++
                            }
                        }
                    }

                    // With no saved plants, or none that match, the noplants message fades in over
                    // one second.
                    if (selectedCount == 0) {
                        val noResultsAnimation = AnimationUtils.loadAnimation(fragment.context, R.anim.fragment_fade_enter)
                        noResultsAnimation.duration = 1000L
                        fragment.requireView().findViewById<TextView>(R.id.noresults).startAnimation(noResultsAnimation)
                        fragment.requireView().findViewById<TextView>(R.id.noresults).setText(fragment.getString(R.string.noplants))
                        fragment.requireView().findViewById<TextView>(R.id.noresults).visibility = View.VISIBLE
                    }

                    // A null context yields a null adapter, which leaves the RecyclerView empty.
                    fragment.adapter = if (fragment.context != null) {
                        PlantAdapter(fragment.context!!, fragment.activity as MainActivity, plantsList)
                    } else {
                        null
                    }
                    fragment.requireView().findViewById<RecyclerView>(R.id.menuitemsRes).adapter = fragment.adapter
                    fragment.adapter?.notifyDataSetChanged()
                } else {
                    // Switching off only restores the white star icon.
                    fragment.requireView().findViewById<ImageView>(R.id.destacados).setImageResource(R.drawable.whitestar)
                }
            }
            5 -> {
                val control = this.target as BooleanRef
                val fragment = this.owner as HerbologiaRes
                val previousIndex = HerbologiaRes.ZERO

                // The text reads the plant name, then the propiedades, usos and precauciones
                // headings, each followed by a resource looked up by the plant key plus "pro",
                // "usos" or "prec".
                if (!control.element) {
                    // The asterisks inside those resources are replaced before speaking: "a*b"
                    // becomes "a b" in the pro and prec texts, and "a  b" with two spaces in the
                    // usos text.
                    fragment.requireView().findViewById<ImageView>(R.id.imgrepro).setImageResource(R.drawable.stop)
                    (fragment.activity as MainActivity).speakText(
                        PlantAdapter.clickedItem!!.name + ". " +
                            fragment.getString(R.string.propiedades) + " " +
                            (fragment.activity as MainActivity).getStringResource(PlantAdapter.clickedItem!!.key + "pro").replace("*", " ") + " " +
                            fragment.getString(R.string.usos) + " " +
                            (fragment.activity as MainActivity).getStringResource(PlantAdapter.clickedItem!!.key + "usos").replace("*", "  ") + " " +
                            fragment.getString(R.string.precauciones) + " " +
                            (fragment.activity as MainActivity).getStringResource(PlantAdapter.clickedItem!!.key + "prec").replace("*", " ")
                    )
                } else {
                    // Resets the icon for the idle state set by the flip below.
                    fragment.requireView().findViewById<ImageView>(R.id.imgrepro).setImageResource(R.drawable.audio)
                    (fragment.activity as MainActivity).restartTts()
                }
                // Keeps the flag matched to the icon.
                control.element = !control.element
            }
            6 -> {
                val control = this.target as BooleanRef
                val fragment = this.owner as JarExplained
                val previousIndex = JarExplained.ZERO

                // The spoken text is built from JarAdapter.selectedSpell.titleKey: the title, its
                // "desc" text, the ingredientes heading, then the "ing" text with each "-" turned
                // into ". ". So "salt-honey" is read as "salt. honey".
                if (!control.element) {
                    fragment.requireView().findViewById<ImageView>(R.id.imgrepro).setImageResource(R.drawable.stop)
                    (fragment.activity as MainActivity).speakText(
                        (fragment.activity as MainActivity).getStringResource(JarAdapter.selectedSpell!!.titleKey) + ". " +
                            (fragment.activity as MainActivity).getStringResource(JarAdapter.selectedSpell!!.titleKey + "desc") + ". " +
                            fragment.getString(R.string.ingredientes) + ". " +
                            (fragment.activity as MainActivity).getStringResource(JarAdapter.selectedSpell!!.titleKey + "ing").replace("-", ". ")
                    )
                } else {
                    // Back to the audio icon once restartTts is called.
                    fragment.requireView().findViewById<ImageView>(R.id.imgrepro).setImageResource(R.drawable.audio)
                    (fragment.activity as MainActivity).restartTts()
                }
                // Flip so the next tap speaks again.
                control.element = !control.element
            }
            7 -> {
                val activity = this.owner as MainActivity
                MainActivity.Companion
                val tracked = this.target as BooleanRef
                // The exit layout is hidden before the try, so it stays hidden even if the ad
                // handling below throws.
                activity.findViewById<RelativeLayout>(R.id.exitapp).visibility = View.GONE

                try {
                    // Ad handling runs only when ads are not disabled. The template's ad is
                    // destroyed only when the activity still holds a nativeAd reference.
                    if (!MainActivity.adsDisabled) {
                        if (activity.nativeAd != null) {
                            activity.findViewById<TemplateView>(R.id.my_template).nativeAd!!.destroy()
                        }
                        // nativeAdReloadPending is set to true before setupExitDialog runs, so the
                        // dialog is built at most once per activity. It also needs the tracked flag
                        // to be true.
                        if (!activity.nativeAdReloadPending && tracked.element) {
                            // Both the pending flag and the cleared nativeAd reference are set in
                            // this block, so only the first qualifying click reaches
                            // setupExitDialog.
                            activity.nativeAdReloadPending = true
                            activity.setupExitDialog()
                            activity.nativeAd = null
                        }
                    }
                } catch (ignored: Exception) {
                }
            }
            8 -> {
                val activity = this.target as MainActivity
                val fadeOutAnimation = this.owner as Animation
                // Closes the purchase panel. The passed-in animation plays on the thanks layout,
                // and the blurred buypanel overlay is hidden.
                activity.findViewById<LinearLayout>(R.id.buypan).visibility = View.GONE
                activity.findViewById<LinearLayout>(R.id.thanks).startAnimation(fadeOutAnimation)
                AnimationUtils.loadAnimation(activity.applicationContext, R.anim.fragment_fade_exit)
                activity.findViewById<BlurView>(R.id.buypanel).visibility = View.GONE
            }
            9 -> {
                val control = this.target as BooleanRef
                val fragment = this.owner as VelaRes
                val previousIndex = VelaRes.DEFAULT_POS

                // Same play/stop toggle, with text taken from CandleAdapter.currentTitle and that
                // key plus "short" and "expl".
                if (!control.element) {
                    fragment.requireView().findViewById<ImageView>(R.id.imgrepro).setImageResource(R.drawable.stop)
                    (fragment.activity as MainActivity).speakText(
                        (fragment.activity as MainActivity).getStringResource(CandleAdapter.currentTitle) + ". " +
                            (fragment.activity as MainActivity).getStringResource(CandleAdapter.currentTitle + "short") + ". " +
                            (fragment.activity as MainActivity).getStringResource(CandleAdapter.currentTitle + "expl")
                    )
                } else {
                    // Restores the audio icon on the second tap.
                    fragment.requireView().findViewById<ImageView>(R.id.imgrepro).setImageResource(R.drawable.audio)
                    (fragment.activity as MainActivity).restartTts()
                }
                // Flip after both paths so the taps alternate.
                control.element = !control.element
            }
            10 -> {
                val control = this.target as BooleanRef
                val fragment = this.owner as lunarSpellRes
                val previousIndex = lunarSpellRes.defaultIndex

                // Speaks the clicked lunar spell's title, then the resource named "lunarspell"
                // plus its key. LunarSpellListAdapter.clickedItem must be non-null.
                if (!control.element) {
                    fragment.requireView().findViewById<ImageView>(R.id.imgrepro).setImageResource(R.drawable.stop)
                    (fragment.activity as MainActivity).speakText(
                        LunarSpellListAdapter.clickedItem!!.title + ". " +
                            (fragment.activity as MainActivity).getStringResource("lunarspell" + LunarSpellListAdapter.clickedItem!!.key!!)
                    )
                } else {
                    // Icon back to audio for the idle state.
                    fragment.requireView().findViewById<ImageView>(R.id.imgrepro).setImageResource(R.drawable.audio)
                    (fragment.activity as MainActivity).restartTts()
                }
                // Keeps icon and flag in step.
                control.element = !control.element
            }
            11 -> {
                val control = this.target as BooleanRef
                val fragment = this.owner as significado
                val previousIndex = significado.initialIndex

                // Resource keys join lista.menuType and RunaAdapter.selectedNumber: a menuType "m"
                // with number 3 reads "m3title", then "m3".
                if (!control.element) {
                    fragment.requireView().findViewById<ImageView>(R.id.imgrepro).setImageResource(R.drawable.stop)
                    (fragment.activity as MainActivity).speakText(
                        (fragment.activity as MainActivity).getStringResource(lista.menuType + RunaAdapter.selectedNumber + "title") + ". " +
                            (fragment.activity as MainActivity).getStringResource(lista.menuType + RunaAdapter.selectedNumber)
                    )
                } else {
                    // Restores the audio icon.
                    fragment.requireView().findViewById<ImageView>(R.id.imgrepro).setImageResource(R.drawable.audio)
                    (fragment.activity as MainActivity).restartTts()
                }
                // The flip makes the next tap speak again.
                control.element = !control.element
            }
            else -> {
                val control = this.target as BooleanRef
                val fragment = this.owner as simbolosExplained
                val previousIndex = simbolosExplained.initialIndex

                // Builds the same SymbolAdapter.selectedTitle text as kind 0, but against a
                // simbolosExplained owner.
                if (!control.element) {
                    fragment.requireView().findViewById<ImageView>(R.id.imgrepro).setImageResource(R.drawable.stop)
                    (fragment.activity as MainActivity).speakText(
                        (fragment.activity as MainActivity).getStringResource(SymbolAdapter.selectedTitle) + ". " +
                            (fragment.activity as MainActivity).getStringResource(SymbolAdapter.selectedTitle + "expl") + ". " +
                            (fragment.activity as MainActivity).getStringResource(SymbolAdapter.selectedTitle + "desc")
                    )
                } else {
                    // Puts back the audio icon when the flag was already true.
                    fragment.requireView().findViewById<ImageView>(R.id.imgrepro).setImageResource(R.drawable.audio)
                    (fragment.activity as MainActivity).restartTts()
                }
                // Final flip, so taps alternate between speakText and restartTts.
                control.element = !control.element
            }
        }
    }
}
