package app.tasks

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.profileinstaller.ProfileInstallerInitializer

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService

import adapter.ItemAdapter
import adapter.RowAdapter
import billing.PriceNotifier
import jalvovia.wicca.calendariowicca.Amuletos
import jalvovia.wicca.calendariowicca.MainActivity
import jalvovia.wicca.calendariowicca.Meditation
import jalvovia.wicca.calendariowicca.MenuFragment
import jalvovia.wicca.calendariowicca.R
import model.Item
import sync.PutData

import java.util.Locale
import java.util.Random

import kotlin.jvm.internal.Ref

import org.json.JSONArray

/**
 * Runs one of several small jobs picked by method; caller and data are cast to the types that each
 * branch expects, so a mismatched pair throws ClassCastException when run.
 */
public class TaskRunnable(val method: Int, val caller: Any, val data: Any) :
    Runnable {
    override fun run() {
        when (method) {
            0 -> {
                val executor = caller as TaskExecutors.SerialExecutor
                val task = data as Runnable
                try {
                    // The finally block makes the executor move on to its next queued task even
                    // when this task throws, so one failure cannot stall the queue.
                    task.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            1 -> {
                (caller as e0.f_2.e).d(data as Typeface)
            }

            2 -> {
                throw NullPointerException()
            }
            3 -> {
                val violation = data as z0.i_2
                // The violation is logged before it is rethrown, so the message reaches the log
                // even though the throw ends the thread.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + (caller as String), violation)
                throw violation
            }
            4 -> {
                val context = data as Context
                val handler: Handler
                // On API 28 and above the handler comes from ProfileInstallerInitializer.b_2.a;
                // older versions use a plain main-looper Handler.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = ProfileInstallerInitializer.b_2.a(Looper.getMainLooper())
                } else {
                    handler = Handler(Looper.getMainLooper())
                }
                // start after a random delay between 5 and 6 seconds
                val delay = Random().nextInt(Math.max(1000, 1))
                // nextInt(1000) returns 0..999, so the delay is 5000..5999 ms; for example, 437
                // gives 5437 ms.
                handler.postDelayed(ContextRunnable(context, 1), (delay + 5000).toLong())
            }
            5 -> {
                val holder = caller as ItemAdapter.Holder
                val adapter = data as ItemAdapter
                try {
                    // The fade starts before the view is made visible, so the row appears through
                    // the animation and not in one jump.
                    holder.content.startAnimation(AnimationUtils.loadAnimation(adapter.context, R.anim.fragment_fade_enter))
                    holder.content.visibility = View.VISIBLE
                } catch (e: Exception) {
                    // a failed animation is ignored
                }
            }
            6 -> {
                val adapter = caller as RowAdapter
                val holder = data as RowAdapter.Holder
                try {
                    val animation = AnimationUtils.loadAnimation(adapter.context, R.anim.fragment_fade_enter)
                    // This overrides the duration from the animation resource with a fixed 500 ms
                    // for row content.
                    animation.duration = 500L
                    holder.content.startAnimation(animation)
                    holder.content.visibility = View.VISIBLE
                } catch (e: Exception) {
                    // a failed animation is ignored
                }
            }
            7 -> {
                (caller as JobInfoSchedulerService).jobFinished(data as JobParameters, false)
            }
            8 -> {
                val notifier = caller as PriceNotifier
                val iapKeyPrices = data as Map<String, String>
                // Listeners are notified before observers, and both receive the same map instance.
                for (listener in notifier.listeners) {
                    listener.onPricesLoaded(iapKeyPrices)
                }
                for (observer in notifier.observers) {
                    observer.onPricesLoaded(iapKeyPrices)
                }
            }
            9 -> {
                val result = (caller as PutData).result
                val data = this.data as Amuletos
                // new data: parse it and save it, otherwise reuse the saved copy
                if (result != "uptodate") {
                    try {
                        val   ja  =  JSONArray(result)
                     val   cont  =  ja.length()
                    for (i in 0 until cont) {
                        val id = ja.getJSONObject(i).getInt("id")
                        val title = ja.getJSONObject(i).getString("title")
                        val img = ja.getJSONObject(i).getString("img")

                        // The unlocked state is stored locally under "stone<id>", so it survives
                        // refreshes of the list.
                        val nro = (data.activity as MainActivity).readBoolean("stone$id")

                        val l =  Item(id, title, image = img, unlocked = nro)
                        // Only the first element carries the version field "v", which is saved as
                        // a float under stonesVersion.
                        if (i==0){
                            var v = ja.getJSONObject(i).getString("v")
                            var vlong = v.toFloat()
                            (data.activity as MainActivity).saveFloat(vlong,"stonesVersion")
                        }
                        val desc = ja.getJSONObject(i).getString("desc")
                        (data.activity as MainActivity).saveString("stonedesc$id",desc)
                        var sub = ja.getJSONObject(i).getString("subtitle")
                        (data.activity as MainActivity).saveString("stonesub$id",sub)
                        (data.activity as MainActivity).saveString("stonesLang", Locale.getDefault().language)
                        // Items are appended to the shared list without clearing it first.
                        Amuletos.stones!!.add(l)
                    }
                    val MA = data.activity as MainActivity
                    // The raw response is cached only after every element has parsed, so a failed
                    // parse leaves the previous cache in place.
                    MA.saveString("stonesJson", result)
                    data.showStones()
                    (data.activity as MainActivity).onDataReady()
                } catch (e: Exception) {
                    // The error dialog is shown only while the screen is active, which avoids
                    // touching a detached fragment.
                    if (data.active) {
                        val MA = data.activity as MainActivity
                        MA.showMessage(
                            R.raw.error,
                            data.getString(R.string.error_al_descargar),
                            data.getString(R.string.errexpl)
                        )
                    }
                }
                } else {
                    val MA = data.activity as MainActivity
                    val jsonfile = MA.readString("stonesJson")
                    // This path has no try/catch; if stonesJson is missing or malformed, the
                    // exception propagates out of run().
                    val ja = JSONArray(jsonfile)
                    val cont = ja.length()
                    for (i in 0 until cont) {
                        val id = ja.getJSONObject(i).getInt("id")
                        val title = ja.getJSONObject(i).getString("title")
                        val img = ja.getJSONObject(i).getString("img")

                        val nro = (data.activity as MainActivity).readBoolean("stone$id")

                        val l =  Item(id, title, image = img, unlocked = nro)
                        Amuletos.stones!!.add(l)

                    }
                    data.showStones()
                    (data.activity as MainActivity).onDataReady()
                }
            }
            10 -> {
                val hasResponseBeenReceived = caller as Ref.BooleanRef
                val activity = data as MainActivity
                // The flag makes the consent handling run at most once, even if several responses
                // arrive.
                if (!hasResponseBeenReceived.element) {
                    hasResponseBeenReceived.element = true
                    MainActivity.onConsentResponse(activity)
                    activity.findViewById<TextView>(R.id.donotconsent).visibility = View.GONE
                }
            }

            11 ->  {
                val result = (caller as PutData).result
                val data = this.data as Meditation
                // An empty string or "Not found" falls through to the final else and shows the
                // download error.
                if (result != "uptodate" && result !="" && result !="Not found") {
                    try {
                        data.loadMeditations(result)
                    } catch (e: Exception) {
                        if (data.active) {
                            val MA = data.activity as MainActivity
                            MA.showMessage(
                                R.raw.error,
                                data.getString(R.string.error_al_descargar),
                                data.getString(R.string.errexpl)
                            )
                        }
                    }
                } else if (result == "uptodate") {
                    val MA = data.activity as MainActivity
                    val jsonfile = MA.readString("meditJson")
                    // This path assumes meditJson was cached earlier; !! throws if it was not.
                    data.loadMeditations(jsonfile!!)
                } else {
                    if (data.active) {
                        val MA = data.activity as MainActivity
                        MA.showMessage(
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
                    fragment.loadMenu(json)
                    // menuJson is updated only after loadMenu succeeds, so it never holds a
                    // response that failed to load.
                    MenuFragment.menuJson = json
                } catch (e: Exception) {
                    // fall back to the built-in menu
                    fragment.loadMenu(MenuFragment.defaultMenuJson())
                    // The "error" marker records that the built-in menu is showing, in place of
                    // server data.
                    MenuFragment.menuJson = "error"
                }
            }


        }
    }
}
