/*
 * Carries out one of several UI or data-handling actions chosen by an integer code, casting the
 * caller and data arguments to whatever types that code expects. Codes 5 and 6 fade in a list
 * row's view. Codes 9 and 11 consume a PutData result, either parsing fresh JSON or re-reading a
 * copy saved in MainActivity preferences when the result is "uptodate". Code 10 shows a consent
 * panel only while a shared flag is unset. Any other code loads a menu from a PutData result. The
 * casts are unchecked, so the argument order must match the branch: code 5 takes the holder first,
 * code 6 the adapter first.
 */
package app.tasks

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView

import app.adapters.CalendarAdapter
import app.adapters.PhaseAdapter
import jalvovia.wicca.calendariowicca.Amuletos
import jalvovia.wicca.calendariowicca.MainActivity
import jalvovia.wicca.calendariowicca.Meditation
import jalvovia.wicca.calendariowicca.MenuFragment
import jalvovia.wicca.calendariowicca.R
import models.BookItem
import sync.PutData

import java.util.Locale

import kotlin.jvm.internal.Ref

import org.json.JSONArray

/**
 * The three constructor values are read only inside run(), so the objects they reference must
 * still be usable when the runnable finally executes.
 */
public class TaskRunnable(val method: Int, val caller: Any, val data: Any) :
    Runnable {
    override fun run() {
        // Codes with no branch of their own, such as 0 or 7, reach the else branch, which treats
        // caller as PutData and data as MenuFragment.
        when (method) {
            2 -> {
                throw NullPointerException()
            }
            5 -> {
                val holder = caller as CalendarAdapter.CalendarViewHolder
                val adapter = data as CalendarAdapter
                try {
                    // If loading the resource or starting the animation throws, the visibility
                    // change below is skipped too, so the row keeps its previous visibility.
                    holder.item.startAnimation(AnimationUtils.loadAnimation(adapter.context, R.anim.fragment_fade_enter))
                    holder.item.visibility = View.VISIBLE
                } catch (e: Exception) {
                    // a failed animation is ignored
                }
            }
            6 -> {
                val adapter = caller as PhaseAdapter
                val holder = data as PhaseAdapter.PhaseViewHolder
                try {
                    val animation = AnimationUtils.loadAnimation(adapter.context, R.anim.fragment_fade_enter)
                    // This overrides the duration set in the animation resource, so this fade
                    // always lasts 500 ms.
                    animation.duration = 500L
                    holder.questionContainer.startAnimation(animation)
                    holder.questionContainer.visibility = View.VISIBLE
                } catch (e: Exception) {
                    // a failed animation is ignored
                }
            }
            9 -> {
                val result = (caller as PutData).result
                val data = this.data as Amuletos
                // new data: parse it and save it, otherwise reuse the saved copy
                if (result != "uptodate") {
                    try {
                        // Every element needs id as an int, plus title, img, desc and subtitle. A
                        // missing key throws mid-loop, and items already added to cachedAmuletos
                        // and preferences already saved for earlier ids remain.
                        val   ja  =  JSONArray(result)
                     val   cont  =  ja.length()
                    var version: Float? = null
                    for (i in 0 until cont) {
                        val id = ja.getJSONObject(i).getInt("id")
                        val title = ja.getJSONObject(i).getString("title")
                        val img = ja.getJSONObject(i).getString("img")

                        val unlocked = (data.activity as MainActivity).containsString("stone$id")

                        val stone =  BookItem(id, title, image = img, unlocked = unlocked)
                        // Only the first element carries the version field "v", which is saved as
                        // a float under stonesVersion once the whole list has parsed.
                        if (i==0){
                            // "v" is read as a string and converted, so "1.5" becomes 1.5f, while
                            // a non-numeric value throws NumberFormatException and lands in the
                            // catch below.
                            version = ja.getJSONObject(i).getString("v").toFloat()
                        }
                        val desc = ja.getJSONObject(i).getString("desc")
                        (data.activity as MainActivity).saveMyPreference("stonedesc$id",desc)
                        var sub = ja.getJSONObject(i).getString("subtitle")
                        (data.activity as MainActivity).saveMyPreference("stonesub$id",sub)
                        (data.activity as MainActivity).saveMyPreference("stonesLang", Locale.getDefault().language)
                        Amuletos.cachedAmuletos!!.add(stone)
                    }
                    val MA = data.activity as MainActivity
                    // The version and the raw response are saved only after every element has
                    // parsed, so a failed parse leaves the previous version and cache in place.
                    version?.let { MA.saveFloatPreference(it,"stonesVersion") }
                    MA.saveMyPreference("stonesJson", result)
                    data.setupSearch()
                    (data.activity as MainActivity).hideCustomPanel()
                } catch (e: Exception) {
                    // The error panel appears only while the fragment reports resumed, so a
                    // failure arriving after the user left the screen produces no message.
                    if (data.resumed) {
                        val MA = data.activity as MainActivity
                        MA.showCustomPanel(
                            R.raw.error,
                            data.getString(R.string.error_al_descargar),
                            data.getString(R.string.errexpl)
                        )
                    }
                }
                } else {
                    // This rebuilds the list from the saved stonesJson without rewriting any
                    // preference, re-reading each id's unlock state from MainActivity. This branch
                    // has no try, so a parse error here propagates out of run().
                    val MA = data.activity as MainActivity
                    val jsonfile = MA.getMyPreference("stonesJson")
                    val ja = JSONArray(jsonfile)
                    val cont = ja.length()
                    for (i in 0 until cont) {
                        val id = ja.getJSONObject(i).getInt("id")
                        val title = ja.getJSONObject(i).getString("title")
                        val img = ja.getJSONObject(i).getString("img")

                        val unlocked = (data.activity as MainActivity).containsString("stone$id")

                        val stone =  BookItem(id, title, image = img, unlocked = unlocked)
                        Amuletos.cachedAmuletos!!.add(stone)

                    }
                    data.setupSearch()
                    (data.activity as MainActivity).hideCustomPanel()
                }
            }
            10 -> {
                // Every runnable sharing this BooleanRef checks it first, so only the first to run
                // shows the panel; later ones see true and do nothing.
                val hasResponseBeenReceived = caller as Ref.BooleanRef
                val activity = data as MainActivity
                if (!hasResponseBeenReceived.element) {
                    hasResponseBeenReceived.element = true
                    MainActivity.showConsentPanel(activity)
                    activity.findViewById<TextView>(R.id.donotconsent).visibility = View.GONE
                }
            }

            11 ->  {
                val result = (caller as PutData).result
                val data = this.data as Meditation
                // There are three outcomes. Any result other than "uptodate", "" or "Not found" is
                // parsed as fresh content. "uptodate" reuses the saved meditJson. "" and "Not
                // found" show the error panel if the fragment is still added.
                if (result != "uptodate" && result !="" && result !="Not found") {
                    try {
                        data.parseSounds(result)
                    } catch (e: Exception) {
                        if (data.isAdded) {
                            val MA = data.activity as MainActivity
                            MA.showCustomPanel(
                                R.raw.error,
                                data.getString(R.string.error_al_descargar),
                                data.getString(R.string.errexpl)
                            )
                        }
                    }
                } else if (result == "uptodate") {
                    val MA = data.activity as MainActivity
                    val jsonfile = MA.getMyPreference("meditJson")
                    // Unlike the fresh-data path, this parse is not wrapped in try, so its
                    // exceptions leave run().
                    data.parseSounds(jsonfile!!)
                } else {
                    if (data.isAdded) {
                        val MA = data.activity as MainActivity
                        MA.showCustomPanel(
                            R.raw.error,
                            data.getString(R.string.error_al_descargar),
                            data.getString(R.string.errexpl)
                        )
                    }
                }
            }
            else -> {
                val json = (caller as PutData).result
                val fragment = data as MenuFragment
                try {
                    // menuJson is assigned only after loadMenuItems returns. A response that fails
                    // to load is therefore never stored; instead, the built-in menu is loaded and
                    // menuJson is set to "error".
                    fragment.loadMenuItems(json)
                    MenuFragment.menuJson = json
                } catch (e: Exception) {
                    // fall back to the built-in menu
                    fragment.loadMenuItems(MenuFragment.getMenuJson())
                    MenuFragment.menuJson = "error"
                }
            }


        }
    }
}
