/*
 * Shows the wheel of the year for one hemisphere: a wheel image, a highlight rotated toward the
 * next festival, that festival's name, description, date and days remaining, a list of all eight
 * festivals, and confetti when a festival falls on today's date. onViewCreated loads the saved
 * hemisphere into the shared companion flag, then calls updateHemisphere and setupMenu. The
 * hemisphere button flips the flag, repeats both calls and saves the new choice. updateHemisphere
 * walks the eight festivals in calendar order and uses a trigger flag so that only the first
 * festival not yet passed is highlighted, while icons of festivals already passed are made
 * visible. Views are reached through findCachedView, whose cache lasts only as long as the
 * fragment's view.
 */
package jalvovia.wicca.calendariowicca

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import helpers.Clock
import models.FestivalItem
import app.adapters.SabbatAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Fragment for the wheel screen. Every call to the activity casts it to MainActivity, so the
 * fragment only works when hosted by that activity; any other host makes the cast throw.
 */
class rueda : Fragment() {


    /**
     * Built in setupMenu only when the fragment has a context, so it stays null until then. Each
     * hemisphere toggle replaces it with a new instance.
     */
    private var adapter: SabbatAdapter? = null
    /**
     * Festival rows handed to the adapter. setupMenu assigns a fresh list on each call instead of
     * clearing this one.
     */
    private var items: ArrayList<FestivalItem> = ArrayList()

    /**
     * Bound to the thread that creates the fragment. onPause removes everything still queued on
     * it.
     */
    private val handler = Handler()
    /**
     * Per-instance guard so the confetti plays at most once for this fragment, even when a
     * hemisphere toggle runs updateHemisphere again.
     */
    private var confettiShown = false

    /**
     * Rebuilds the festival list for the current northHemisphere value and attaches a new adapter.
     * It uses findCachedView and requireView, so it must run only after the view exists, which
     * holds for both callers in onViewCreated.
     */
    fun setupMenu() {

        (findCachedView(R.id.menuitemsRes) as RecyclerView).setHasFixedSize(true)
        // Vertical list. setHasFixedSize above tells the RecyclerView that item changes do not
        // resize the list itself.
        val layoutManager = LinearLayoutManager(context)

        (findCachedView(R.id.menuitemsRes) as RecyclerView).layoutManager =layoutManager


        // A new list on every call, so a hemisphere toggle replaces the eight rows rather than
        // appending eight more.
        items = ArrayList()

        // Every row carries the current year from Clock.now as a string. Day and month are strings
        // as well, with months counted from 1.
        val c = Calendar.getInstance().apply { time = Clock.now() }
        val dayYear = c.get(Calendar.YEAR).toString()



        // Northern list in calendar order starting with Yule. Each entry passes name, drawable,
        // day, month, year and a lowercase key; for example, Imbolc is day 1 of month 2.
        if (northHemisphere) {
            items.add(
                FestivalItem(
                    "Yule", R.drawable.yule,
                    "21", "12", dayYear, "yule"
                )
            )
            items.add(
                FestivalItem(
                    "Imbolc", R.drawable.imbolc,
                    "1", "2", dayYear, "imbolc"
                )
            )
            items.add(
                FestivalItem(
                    "Ostara",
                    R.drawable.ostara, "21", "3", dayYear, "ostara"
                )
            )
            items.add(
                FestivalItem(
                    "Beltane", R.drawable.beltane,
                    "1", "5", dayYear, "beltane"
                )
            )
            items.add(
                FestivalItem(
                    "Litha", R.drawable.lithe,
                    "21", "6", dayYear, "litha"
                )
            )
            items.add(
                FestivalItem(
                    "Lammas",
                    R.drawable.lammas, "1", "8", dayYear, "lammas"
                )
            )
            items.add(
                FestivalItem(
                    "Mabon", R.drawable.mabon,
                    "21", "9", dayYear, "mabon"
                )
            )
            items.add(
                FestivalItem(
                    "Samhain",
                    R.drawable.samhain, "31", "10", dayYear, "samhain"
                )
            )
        } else {
            // The southern list keeps the same order of names but moves each date by six months,
            // so Yule falls on 21/6 and Litha on 21/12. These are the same southern dates that
            // updateHemisphere uses.
            items.add(
                FestivalItem(
                    "Yule", R.drawable.yule,
                    "21", "6", dayYear, "yule"
                )
            )
            items.add(
                FestivalItem(
                    "Imbolc", R.drawable.imbolc,
                    "1", "8", dayYear, "imbolc"
                )
            )
            items.add(
                FestivalItem(
                    "Ostara",
                    R.drawable.ostara, "21", "9", dayYear, "ostara"
                )
            )
            items.add(
                FestivalItem(
                    "Beltane", R.drawable.beltane,
                    "31", "10", dayYear, "beltane"
                )
            )
            items.add(
                FestivalItem(
                    "Litha", R.drawable.lithe,
                    "21", "12", dayYear, "litha"
                )
            )
            items.add(
                FestivalItem(
                    "Lammas",
                    R.drawable.lammas, "1", "2", dayYear, "lammas"
                )
            )
            items.add(
                FestivalItem(
                    "Mabon", R.drawable.mabon,
                    "21", "3", dayYear, "mabon"
                )
            )
            items.add(
                FestivalItem(
                    "Samhain",
                    R.drawable.samhain, "1", "5", dayYear, "samhain"
                )
            )
        }

        // If the fragment is not attached, adapter stays null and the RecyclerView receives a null
        // adapter. The adapter also gets the activity cast to MainActivity and the fragment's root
        // view.
        adapter = context?.let {
            SabbatAdapter(it, activity as MainActivity, items, requireView())
        }
        (findCachedView(R.id.menuitemsRes) as RecyclerView).adapter = adapter
        // When no adapter was made, the safe call does nothing.
        adapter?.notifyDataSetChanged()
    }

    /**
     * Redraws the wheel for one hemisphere, chooses the next festival and fills the date,
     * description and countdown views. Each festival block runs the same test. In a month before
     * the festival's month, it highlights the festival only if nothing earlier claimed the
     * highlight. In the festival's own month, it highlights the festival up to and including its
     * day and shows the icon after that. In any later month, it shows the icon.
     */
    fun updateHemisphere(isNorth : Boolean){
        // Set only when today is exactly a festival's day. It switches the countdown to the
        // "today" text and starts the confetti.
        var todayFest = false
        // For the south, the button icon is flipped vertically with scaleY -1, and the wheel image
        // and label change along with it.
        if(isNorth){

            (findCachedView(R.id.rueda) as ImageView).setImageResource(R.drawable.rueda)
            (findCachedView(R.id.texthemisferio) as TextView).text = getString(R.string.norte)
            (findCachedView(R.id.hemisferiobtn) as ImageView).scaleY = 1f

        }else{

            (findCachedView(R.id.rueda) as ImageView).setImageResource(R.drawable.sur)
            (findCachedView(R.id.texthemisferio) as TextView).text = getString(R.string.sur)
            (findCachedView(R.id.hemisferiobtn) as ImageView).scaleY = -1f
        }

            (findCachedView(R.id.imbolic) as ImageView).visibility = View.INVISIBLE
            (findCachedView(R.id.ostara) as ImageView).visibility = View.INVISIBLE
            (findCachedView(R.id.beltane) as ImageView).visibility = View.INVISIBLE
            (findCachedView(R.id.litha) as ImageView).visibility = View.INVISIBLE
            (findCachedView(R.id.lammas) as ImageView).visibility = View.INVISIBLE
            (findCachedView(R.id.mabon) as ImageView).visibility = View.INVISIBLE
            (findCachedView(R.id.samhain) as ImageView).visibility = View.INVISIBLE
            (findCachedView(R.id.yule) as ImageView).visibility = View.INVISIBLE

            // The icons hidden just above are reset so that nothing from an earlier run, such as
            // before a toggle, stays visible; the blocks below then reveal only festivals already
            // passed. Calendar months start at 0, which is why m is month + 1.
            val c = Calendar.getInstance().apply { time = Clock.now() }
        val month = c[Calendar.MONTH]
            val day = c[Calendar.DAY_OF_MONTH]
            var year = c[Calendar.YEAR]
            val m = month + 1

            // The default target is 1 February of the current year. The January and 1 February
            // cases of the first block, Imbolc in the north and Lammas in the south, leave dt
            // unchanged and depend on this value.
            var dt = "1/2/$year"
            if (isNorth) {

                // Becomes true once a festival has claimed the highlight. Each later block checks
                // it, so only the earliest upcoming festival sets the text, rotation and dt.
                var trigger = false

                //HEMISFERIO NORTE

                mesfest@ if (m < 2) {

                    (findCachedView(R.id.fest) as TextView).text =
                        "imbolc"
                    (findCachedView(R.id.highlight) as ImageView).rotation = 45f;
                    if (m == 12) {
                        year += 1
                    }
                    // In January Imbolc is next, so it gets the highlight at 45 degrees and keeps
                    // the default dt of 1 February.
                    trigger = true

                } else if (m == 2) {
                    // On 1 February Imbolc is today. From the 2nd it counts as passed, only its
                    // icon shows, and the Ostara block claims the highlight instead.
                    dayfest@ if (day <= 1) {

                        if(day == 1){
                            todayFest = true
                        }
                        (findCachedView(R.id.fest) as TextView).text =
                            "imbolc"
                        (findCachedView(R.id.highlight) as ImageView).rotation = 45f;
                        trigger = true
                    } else {
                        (findCachedView(R.id.imbolic) as ImageView).visibility = View.VISIBLE
                    }
                }else if (m == 12) {
                    // After 21 December Yule has passed, so the next festival is Imbolc of the
                    // following year. On or before the 21st, Imbolc counts as passed and the last
                    // block highlights Yule.
                    dayfest@ if (day > 21) {

                        (findCachedView(R.id.fest) as TextView).text =
                            "imbolc"
                        (findCachedView(R.id.highlight) as ImageView).rotation = 45f;
                        if (m == 12) {
                            year += 1
                            // On 25 December, for example, dt becomes 1/2 of the next year. Every
                            // later block then reveals its icon, because each one sees a month at
                            // or past its own.
                            dt = "1/2/$year"
                        }
                        trigger = true
                    } else {
                        (findCachedView(R.id.imbolic) as ImageView).visibility = View.VISIBLE
                    }
                } else {
                    (findCachedView(R.id.imbolic) as ImageView).visibility = View.VISIBLE
                }


                // Covers January and February. On 10 February, for example, Imbolc has passed and
                // trigger is still false, so Ostara is highlighted at 90 degrees with dt 21/3.
                mesfest@ if (m < 3) {
                    if (!trigger) {
                        (findCachedView(R.id.fest) as TextView).text =
                            "ostara"
                        (findCachedView(R.id.highlight) as ImageView).rotation = 90f;
                        dt = "21/3/$year"
                        trigger = true
                    }
                } else if (m == 3) {

                    // Up to and including 21 March, Ostara is next. From the 22nd its icon shows
                    // as passed and Beltane is chosen further down.
                    dayfest@ if (day > 21) {

                       (findCachedView(R.id.ostara) as ImageView).visibility = View.VISIBLE

                    } else {

                        // A festival falling today still sets the highlight and dt. todayFest only
                        // changes the countdown text and starts the confetti.
                        if(day == 21) {
                            todayFest = true
                        }

                        (findCachedView(R.id.fest) as TextView).text =
                            "ostara"
                        (findCachedView(R.id.highlight) as ImageView).rotation = 90f;
                        dt = "21/3/$year"
                        trigger = true

                    }
                } else {

                    (findCachedView(R.id.ostara) as ImageView).visibility = View.VISIBLE
                }

                // Beltane sits at 135 degrees on the wheel. In April it is reached with trigger
                // false, because Ostara passed in March.
                mesfest@ if (m < 5) {
                    if (!trigger) {
                        (findCachedView(R.id.fest) as TextView).text = "beltane"
                        (findCachedView(R.id.highlight) as ImageView).rotation = 135f
                        dt = "1/5/$year"
                        trigger = true
                    }
                } else if (m == 5) {
                    // 1 May is Beltane itself. From 2 May it counts as passed and Litha becomes
                    // next.
                    dayfest@ if (day > 1) {

                        (findCachedView(R.id.beltane) as ImageView).visibility = View.VISIBLE
                    } else {
                        if(day == 1) {
                            todayFest = true
                        }
                        (findCachedView(R.id.fest) as TextView).text = "beltane"
                        (findCachedView(R.id.highlight) as ImageView).rotation = 135f
                        dt = "1/5/$year"
                        trigger = true

                    }
                } else {

                    (findCachedView(R.id.beltane) as ImageView).visibility = View.VISIBLE
                }


                // Litha sits at 180 degrees. In May after the 1st, it is the first block that
                // still finds trigger false.
                mesfest@ if (m < 6) {
                    if (!trigger) {
                        (findCachedView(R.id.fest) as TextView).text = "litha"
                        (findCachedView(R.id.highlight) as ImageView).rotation = 180f;
                        dt = "21/6/$year"
                        trigger = true
                    }
                } else if (m == 6) {
                    // Through 21 June Litha is next. From the 22nd its icon shows and Lammas is
                    // chosen below.
                    dayfest@ if (day > 21) {

                        (findCachedView(R.id.litha) as ImageView).visibility = View.VISIBLE
                    } else {
                        if(day == 21) {
                           todayFest = true
                        }
                        (findCachedView(R.id.fest) as TextView).text = "litha"
                        (findCachedView(R.id.highlight) as ImageView).rotation = 180f;
                        dt = "21/6/$year"
                        trigger = true


                    }
                } else {

                    (findCachedView(R.id.litha) as ImageView).visibility = View.VISIBLE
                }

                // Lammas sits at 225 degrees. In July, and in late June, this block claims the
                // highlight.
                mesfest@ if (m < 8) {
                    if (!trigger) {
                        (findCachedView(R.id.fest) as TextView).text = "lammas"
                        (findCachedView(R.id.highlight) as ImageView).rotation = 225F;
                        dt = "1/8/$year"
                        trigger = true
                    }
                } else if (m == 8) {
                    // 1 August is Lammas. From the 2nd, Mabon on 21 September becomes next.
                    dayfest@ if (day > 1) {

                        (findCachedView(R.id.lammas) as ImageView).visibility = View.VISIBLE
                    } else {
                        if(day == 1) {
                            todayFest = true
                        }
                        (findCachedView(R.id.fest) as TextView).text = "lammas"
                        (findCachedView(R.id.highlight) as ImageView).rotation = 225F;
                        dt = "1/8/$year"
                        trigger = true

                    }
                } else {

                    (findCachedView(R.id.lammas) as ImageView).visibility = View.VISIBLE
                }


                // Mabon sits at 270 degrees. The block is reached with trigger false in August
                // from the 2nd.
                mesfest@ if (m < 9) {
                    if (!trigger) {
                        (findCachedView(R.id.fest) as TextView).text = "mabon"
                        (findCachedView(R.id.highlight) as ImageView).rotation = 270F;
                        dt = "21/9/$year"
                        trigger = true
                    }
                } else if (m == 9) {

                    // Through 21 September Mabon is next. From the 22nd Samhain takes the
                    // highlight below.
                    dayfest@ if (day > 21) {

                        (findCachedView(R.id.mabon) as ImageView).visibility = View.VISIBLE
                    } else {
                        if(day == 21) {
                            todayFest = true
                        }
                        (findCachedView(R.id.fest) as TextView).text = "mabon"
                        (findCachedView(R.id.highlight) as ImageView).rotation = 270F;
                        dt = "21/9/$year"
                        trigger = true

                    }
                } else {

                    (findCachedView(R.id.mabon) as ImageView).visibility = View.VISIBLE
                }


                // Samhain sits at 315 degrees. In November the month is past 10, so the icon shows
                // and Yule becomes next.
                mesfest@ if (m < 10) {
                    if (!trigger) {
                        (findCachedView(R.id.fest) as TextView).text = "samhain"
                        (findCachedView(R.id.highlight) as ImageView).rotation = 315F;
                        dt = "31/10/$year"
                        trigger = true
                    }
                } else if (m == 10) {
                    // October days never exceed 31, so every day of October keeps Samhain as next,
                    // with todayFest set only on the 31st.
                    dayfest@ if (day > 31) {

                        (findCachedView(R.id.samhain) as ImageView).visibility = View.VISIBLE
                    } else {
                        if(day == 31) {
                            todayFest = true
                        }
                        (findCachedView(R.id.fest) as TextView).text = "samhain"
                        (findCachedView(R.id.highlight) as ImageView).rotation = 315F;
                        dt = "31/10/$year"
                        trigger = true

                    }
                } else {

                    (findCachedView(R.id.samhain) as ImageView).visibility = View.VISIBLE
                }


                // Trigger is still false here only in November, since each earlier month is
                // claimed by an earlier block. Yule gets rotation 0 and dt 21/12.
                mesfest@ if (m < 12) {
                    if (!trigger) {
                        (findCachedView(R.id.fest) as TextView).text = "yule"
                        (findCachedView(R.id.highlight) as ImageView).rotation = 0F;
                        dt = "21/12/$year"
                        trigger = true
                    }
                } else if (m == 12) {
                    // Through 21 December Yule is next. After that Yule shows as passed and
                    // Imbolc, set in the first block, keeps the highlight.
                    dayfest@ if (day > 21) {

                        (findCachedView(R.id.yule) as ImageView).visibility = View.VISIBLE
                    } else {
                        if(day == 21) {
                            todayFest = true
                        }
                        (findCachedView(R.id.fest) as TextView).text = "yule"
                        (findCachedView(R.id.highlight) as ImageView).rotation = 0F;
                        dt = "21/12/$year"
                        trigger = true

                    }
                } else {

                    (findCachedView(R.id.yule) as ImageView).visibility = View.VISIBLE
                }

            } else {
                //HEMISFERIO SUR

                var trigger = false


                // The southern blocks follow the same pattern with dates moved six months, so
                // Lammas leads on 1 February. Rotation angles stay tied to each festival name:
                // Lammas is still 225 degrees here.
                if (m < 2) {

                    (findCachedView(R.id.fest) as TextView).text =
                        "lammas"
                    (findCachedView(R.id.highlight) as ImageView).rotation = 225f;
                    if (m == 12) {
                        year += 1
                    }
                    trigger = true

                } else if (m == 2) {
                    // On 1 February Lammas is today. From the 2nd it counts as passed and the
                    // Mabon block claims the highlight.
                    dayfest@ if (day <= 1) {
                        if(day == 1) {
                            todayFest = true
                        }
                        (findCachedView(R.id.fest) as TextView).text = "lammas"
                        (findCachedView(R.id.highlight) as ImageView).rotation = 225f
                        trigger = true
                    } else {
                        (findCachedView(R.id.lammas) as ImageView).visibility = View.VISIBLE
                    }
                } else {
                    // The December test is nested inside the final else. After 21 December, Lammas
                    // of the next year becomes next, just as Imbolc does in the north.
                    dayfest@ if (m == 12 && day > 21) {



                        (findCachedView(R.id.fest) as TextView).text =
                            "lammas"
                        (findCachedView(R.id.highlight) as ImageView).rotation = 225f;
                        if (m == 12) {
                            year += 1
                            // On 25 December, for example, dt becomes 1/2 of the next year.
                            dt = "1/2/$year"
                        }
                        trigger = true
                    }else {
                        (findCachedView(R.id.lammas) as ImageView).visibility = View.VISIBLE
                    }
                }




                // In the south Mabon falls on 21 March and keeps its northern angle of 270
                // degrees.
                if (m < 3) {
                    if (!trigger) {
                        (findCachedView(R.id.fest) as TextView).text = "mabon"
                        (findCachedView(R.id.highlight) as ImageView).rotation = 270f;
                        dt = "21/3/$year"
                        trigger = true
                    }
                } else if (m == 3) {

                    // Through 21 March Mabon is next. From the 22nd Samhain on 1 May takes over.
                    dayfest@ if (day > 21) {
                        (findCachedView(R.id.mabon) as ImageView).visibility = View.VISIBLE

                    } else {
                        if(day == 21) {
                            todayFest = true
                        }
                        (findCachedView(R.id.fest) as TextView).text = "mabon"
                        (findCachedView(R.id.highlight) as ImageView).rotation = 270f;
                        dt = "21/3/$year"
                        trigger = true
                    }
                } else {
                    (findCachedView(R.id.mabon) as ImageView).visibility = View.VISIBLE
                }

                // Southern Samhain falls on 1 May and keeps 315 degrees.
                mesfest@ if (m < 5) {
                    if (!trigger) {
                        (findCachedView(R.id.fest) as TextView).text = "samhain"
                        (findCachedView(R.id.highlight) as ImageView).rotation = 315f
                        dt = "1/5/$year"
                        trigger = true
                    }
                } else if (m == 5) {
                    // From 2 May Samhain counts as passed and Yule on 21 June is next.
                    dayfest@ if (day > 1) {
                       (findCachedView(R.id.samhain) as ImageView).visibility = View.VISIBLE
                    } else {
                        if(day == 1) {
                            todayFest = true
                        }
                        (findCachedView(R.id.fest) as TextView).text = "samhain"
                        (findCachedView(R.id.highlight) as ImageView).rotation = 315f
                        dt = "1/5/$year"
                        trigger = true

                    }
                } else {
                    (findCachedView(R.id.samhain) as ImageView).visibility = View.VISIBLE
                }

                // Southern Yule falls on 21 June and keeps 0 degrees.
                mesfest@ if (m < 6) {
                    if (!trigger) {
                        (findCachedView(R.id.fest) as TextView).text = "yule"
                        (findCachedView(R.id.highlight) as ImageView).rotation = 0f;
                        dt = "21/6/$year"
                        trigger = true
                    }
                } else if (m == 6) {
                    // From 22 June Yule counts as passed and Imbolc on 1 August is next.
                    dayfest@ if (day > 21) {
                        (findCachedView(R.id.yule) as ImageView).visibility = View.VISIBLE
                    } else {
                        if(day == 21) {
                            todayFest = true
                        }
                        (findCachedView(R.id.fest) as TextView).text = "yule"
                        (findCachedView(R.id.highlight) as ImageView).rotation = 0f;
                        dt = "21/6/$year"
                        trigger = true


                    }
                } else {
                    (findCachedView(R.id.yule) as ImageView).visibility = View.VISIBLE
                }

                // Southern Imbolc falls on 1 August and keeps 45 degrees.
                mesfest@ if (m < 8) {
                    if (!trigger) {
                        (findCachedView(R.id.fest) as TextView).text = "imbolc"
                        (findCachedView(R.id.highlight) as ImageView).rotation = 45f;
                        dt = "1/8/$year"
                        trigger = true
                    }
                } else if (m == 8) {
                    // From 2 August Imbolc counts as passed and Ostara on 21 September is next.
                    dayfest@ if (day > 1) {
                        (findCachedView(R.id.imbolic) as ImageView).visibility = View.VISIBLE
                    } else {
                        if(day == 1) {
                            todayFest = true
                        }
                        (findCachedView(R.id.fest) as TextView).text = "imbolc"
                        (findCachedView(R.id.highlight) as ImageView).rotation = 45f;
                        dt = "1/8/$year"
                        trigger = true

                    }
                } else {
                    (findCachedView(R.id.imbolic) as ImageView).visibility = View.VISIBLE
                }


                // Southern Ostara falls on 21 September and keeps 90 degrees.
                mesfest@ if (m < 9) {
                    if (!trigger) {
                        (findCachedView(R.id.fest) as TextView).text = "ostara"
                        (findCachedView(R.id.highlight) as ImageView).rotation = 90F;
                        dt = "21/9/$year"
                        trigger = true
                    }
                } else if (m == 9) {

                    // From 22 September Ostara counts as passed and Beltane on 31 October is next.
                    dayfest@ if (day > 21) {
                       (findCachedView(R.id.ostara) as ImageView).visibility = View.VISIBLE
                    } else {
                        if(day == 21) {
                            todayFest = true
                        }
                        (findCachedView(R.id.fest) as TextView).text = "ostara"
                        (findCachedView(R.id.highlight) as ImageView).rotation = 90F;
                        dt = "21/9/$year"
                        trigger = true

                    }
                } else {

                    (findCachedView(R.id.ostara) as ImageView).visibility = View.VISIBLE
                }


                // Southern Beltane falls on 31 October and keeps 135 degrees.
                mesfest@ if (m < 10) {
                    if (!trigger) {
                        (findCachedView(R.id.fest) as TextView).text = "beltane"
                        (findCachedView(R.id.highlight) as ImageView).rotation = 135F;
                        dt = "31/10/$year"
                        trigger = true
                    }
                } else if (m == 10) {
                    // Every day of October keeps Beltane as next, with todayFest set only on the
                    // 31st. In November the Litha block claims the highlight.
                    dayfest@ if (day > 31) {
                        (findCachedView(R.id.beltane) as ImageView).visibility = View.VISIBLE

                    } else {
                        if(day == 31) {
                            todayFest = true
                        }
                        (findCachedView(R.id.fest) as TextView).text = "beltane"
                        (findCachedView(R.id.highlight) as ImageView).rotation = 135F;
                        dt = "31/10/$year"
                        trigger = true

                    }
                } else {

                    (findCachedView(R.id.beltane) as ImageView).visibility = View.VISIBLE
                }


                // Southern Litha falls on 21 December and keeps 180 degrees. Trigger is still
                // false here only in November.
                mesfest@ if (m < 12) {
                    if (!trigger) {
                        (findCachedView(R.id.fest) as TextView).text = "litha"
                        (findCachedView(R.id.highlight) as ImageView).rotation = 180F;
                        dt = "21/12/$year"
                        trigger = true
                    }
                } else if (m == 12) {
                    // Through 21 December Litha is next. After that the first southern block has
                    // already chosen next year's Lammas.
                    dayfest@ if (day > 21) {
                        (findCachedView(R.id.litha) as ImageView).visibility = View.VISIBLE

                    } else {
                        if(day == 21) {
                            todayFest = true
                        }
                        (findCachedView(R.id.fest) as TextView).text = "litha"
                        (findCachedView(R.id.highlight) as ImageView).rotation = 180F;
                        dt = "21/12/$year"
                        trigger = true

                    }
                } else {

                    (findCachedView(R.id.litha) as ImageView).visibility = View.VISIBLE
                }
            }

        // The alphan animation replays on the highlight each time the wheel is redrawn, including
        // after a toggle.
        val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.alphan)

       (findCachedView(R.id.highlight) as ImageView).startAnimation(anim)


            // dt is always built day first, so it is parsed as dd/MM/yyyy whatever the locale.
            // Single-digit parts such as 1/2 also parse with this pattern.
            val sdf = SimpleDateFormat("dd/MM/yyyy")
            // The parsed date is midnight at the start of the festival day in the default time
            // zone, and the countdown below depends on that.
            val date: Date = sdf.parse(dt)

                (findCachedView(R.id.description) as TextView).text = (activity as MainActivity).getStringResource( (findCachedView(R.id.fest) as TextView).text.toString())
                // The description is looked up through MainActivity.getStringResource, using the
                // festival key just written to the fest view. Only the US country code shows the
                // date month first, so 21/3 appears as 03/21 there.
                val country = Locale.getDefault().country
                val displayFormat = if (country == "US") {
                    SimpleDateFormat("MM/dd/yyyy")
                } else {
                    SimpleDateFormat("dd/MM/yyyy")
                }

                (findCachedView(R.id.fecha) as TextView).text = displayFormat.format(date)

            // The millisecond gap to the festival's midnight is cut to whole days and then 1 is
            // added. For example, at 15:00 on 10 June with Litha on 21 June, the gap is 10 days 9
            // hours, so 10 + 1 = 11 is shown.
            val daysleft = if(!todayFest){
            val todayDate = Clock.now()
            val diff: Long = (date.time - todayDate.time)
            // 1000 * 60 * 60 * 24 is the number of milliseconds in a day. It fits in an Int and is
            // widened to Long for the division.
            var difference = ((diff / (1000 * 60 * 60 * 24)).toInt() + 1).toString()
            "$difference ${getString(R.string.remaining)}"
            }else {
               // A festival falling today shows the "today" string instead of a count.
               getString(R.string.hoy)
            }

            (findCachedView(R.id.daysleft) as TextView).text = daysleft

            // The confetti view belongs to the activity's layout and is found through the
            // activity's own findCachedView. confettiShown limits it to one play per fragment
            // instance.
            if(todayFest) {
                if (!confettiShown) {
                    confettiShown = true
                    // The Lottie view is given the confetti raw resource before playAnimation
                    // starts it.
                    val confetti = (activity as MainActivity).findCachedView(R.id.confetti) as LottieAnimationView
                    confetti.setAnimation(R.raw.confetti)
                    confetti.playAnimation()
                }
            }

    }

    /**
     * Holds views by id until onDestroyView clears it, so a recreated view never receives views
     * left over from the previous layout.
     */
    private val viewCache = mutableMapOf<Int, View>()

    // Looks up a view of this fragment's layout, caching it by id
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            // If the fragment has no view yet, or the id is not in it, null is returned and
            // nothing is cached. Callers cast the result with as, which throws on null, so they
            // must run while the view exists.
            view = getView()?.findViewById<View>(id) ?: return null
            viewCache[id] = view
        }
        return view
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Only inflates the layout. All lookups and setup happen in onViewCreated, once getView
        // returns this root; the fragment manager attaches it, hence false.
        val rootView = inflater.inflate(R.layout.fragment_rueda, container, false)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops references to the destroyed layout's views, so later lookups search the new view.
        viewCache.clear()

    }

    override fun onPause() {
        super.onPause()
        // Passing null removes every callback and message still queued on handler.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onStop() {
        // Shows the activity's stars while the fragment is off screen. onStart dims them again.
        super.onStop()
        (activity as MainActivity).showStars()
    }

    override fun onStart() {
        super.onStart()
        // Dims the stars again when the screen comes back after onStop showed them
        (activity as MainActivity).dimStars()
    }

    /**
     * The steps run in order: dim the stars, wire the hemisphere button, load the saved
     * hemisphere, then draw the wheel and the list. The last two need the view returned from
     * onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity).dimStars()

        (activity as MainActivity).addAnimToBtn(findCachedView(R.id.hemisferiobtn) as ImageView)

        (findCachedView(R.id.hemisferiobtn) as ImageView).setOnClickListener { v ->
                (activity as MainActivity).addAnimToBtn(v as ImageView)

                // The toggle flips the shared flag, redraws the wheel, rebuilds the list, and then
                // saves 1 for north or 0 for south.
                northHemisphere = !northHemisphere
                updateHemisphere(northHemisphere)
                setupMenu()

                    (activity as MainActivity).saveFloatPreference(if (northHemisphere) 1f else 0f, "isnorth")
        }

        // The flag is stored as a float where -1 means unset and 1 means north, so any other value
        // selects south; it is written back through saveFloatPreference.
        val isNorth = (activity as MainActivity).getFloatPreference("isnorth")
        // With no saved value, the companion's current value is kept; it is true unless changed.
        if(isNorth != -1f) {
            northHemisphere = (activity as MainActivity).getFloatPreference("isnorth") == 1f
        }

        // The wheel is drawn before the list, using the flag as loaded above.
        updateHemisphere(northHemisphere)

        setupMenu()

    }




    /**
     * northHemisphere is shared by every instance of the fragment and stays in memory between
     * them. onViewCreated reloads it from the saved preference whenever one exists.
     */
    companion object {
        var northHemisphere = true

    }
}
