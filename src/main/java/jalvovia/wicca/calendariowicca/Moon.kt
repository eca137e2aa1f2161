/*
 * Shows lunar information for a chosen day inside an Android fragment: a moon image, phase name,
 * illumination, zodiac sign and a list of advice items, plus a horizontal carousel of days and an
 * optional month grid. Every date is an offset in days from selectedDate. The carousel covers
 * offsets -1 to 30, and picking an entry returns to overview mode and calls showDay with that
 * entry's offset. showDay clears and refills the shared overviewItems and adviceItems lists
 * according to viewMode, then rebuilds the two list adapters. lastDayOffset and currentMoonIcon
 * carry state between calls so the moon image can cross-fade from one day to the next.
 */
package jalvovia.wicca.calendariowicca

import app.adapters.AdviceAdapter
import app.adapters.CalendarAdapter
import app.adapters.MoonAdapter
import app.adapters.PhaseAdapter
import app.adapters.DayNameAdapter as WeekdayAdapter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jackandphantom.carouselrecyclerview.CarouselLayoutManager
import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview
import com.jetradarmobile.snowfall.SnowfallView
import helpers.PhaseNames
import helpers.Clock
import app.listeners.MoonCalendarListener
import app.listeners.MoonClickListener
import app.listeners.MoonTaskRunnable
import model.Advice
import model.CalendarDay
import model.PhaseItem
import phases.MoonCalculator
import phases.PhaseCategory
import text.TextCase
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * onViewCreated wires the buttons and shows offset 0 before building the carousel, and onResume
 * and onPause hide and show the activity's snowfall view, so the particles appear only while this
 * fragment is not resumed.
 */
class Moon : Fragment() {
    /**
     * Each adapter is rebuilt through context?.let, so it stays null while the fragment has no
     * context, and its previous value is replaced on every rebuild.
     */
    var carouselAdapter: MoonAdapter? = null
    var adviceAdapter: AdviceAdapter? = null
    var overviewAdapter: PhaseAdapter? = null
    var calendarAdapter: CalendarAdapter? = null
    var weekdayAdapter: WeekdayAdapter? = null

    /**
     * Base date for every offset: showDay, setupCarousel and the month grid add day counts to this
     * value, not to the current date.
     */
    @JvmField var selectedDate: Date = Clock.now()
    /**
     * Selects the branch showDay fills: 0 for phase advice, 1 for zodiac and energy, 2 for the
     * month grid. showOverview resets it to 0.
     */
    @JvmField var viewMode = 0
    /**
     * Offset shown by the last showDay call; null until the first call, so that call always runs
     * the cross-fade.
     */
    @JvmField var lastDayOffset: Long? = null
    /**
     * Drawable id of the moon now in front; the next cross-fade puts it on the rear image view
     * behind the incoming one.
     */
    var currentMoonIcon: Int = R.drawable.moon0
    /**
     * When set, the end of the next showDay puts the new icon directly on both moon views and
     * clears the flag.
     */
    @JvmField var pendingImageUpdate: Boolean = false
    /**
     * onPause removes every callback and message queued on this handler, so nothing posted to it
     * runs while the fragment is paused.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    @JvmField var shouldAnimate: Boolean = true

    /**
     * overviewItems and adviceItems are filled only through addAdvice, which appends to both
     * together, and showDay clears both before refilling them.
     */
    val overviewItems = ArrayList<PhaseItem>()
    val adviceItems = ArrayList<Advice>()

    var carouselEnabled = true
    @JvmField var selectedPage = 1

    companion object {
        // Maps the calculator's 0-7 phase position to the 1-8 phase value
        @JvmStatic
        fun mapMoonPhase(position: Int): Int {
            return when (position) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                5 -> 6
                6 -> 7
                7 -> 8
                else -> throw IllegalStateException("Moon phase position should be between 0-7")
            }
        }

        const val INITIAL_POSITION = 0

        @JvmStatic
        fun formatDateTime(date: Date): String {
            val dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
            val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
            return "${dateFormat.format(date)} ${timeFormat.format(date)}"
        }

        @JvmStatic
        fun addDays(date: Date, days: Int): Date {
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar.add(Calendar.DAY_OF_MONTH, days)
            return calendar.time
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_moon, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.interrogante)
        // Shared static position in MoonAdapter; index 1 is offset 0 because the carousel list
        // starts at offset -1.
        MoonAdapter.defaultPosition = 1
        anim.duration = 1000

        requireView().findViewById<BlurView>(R.id.timep).visibility = View.GONE

        (activity as MainActivity).addAnimToBtn(requireView().findViewById(R.id.playbtn))
        // The play button gets a listener only on API 23 and above; on older versions it is hidden
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requireView().findViewById<ImageView>(R.id.playbtn).setOnClickListener(MoonClickListener(this, 0))
        } else {
            requireView().findViewById<ImageView>(R.id.playbtn).visibility = View.GONE
        }

        (activity as MainActivity).addAnimToBtn(requireView().findViewById(R.id.desplegable))
        // The weekday row and month bar start hidden; fillMonthGrid shows the weekday row and
        // showOverview hides both again.
        requireView().findViewById<RecyclerView>(R.id.daysnames).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.barra_mes).visibility = View.GONE
        (activity as MainActivity).addAnimToBtn(requireView().findViewById(R.id.consejosbtn))
        (activity as MainActivity).addAnimToBtn(requireView().findViewById(R.id.energiabtn))
        (activity as MainActivity).addAnimToBtn(requireView().findViewById(R.id.calendar))

        // Each button gets its own integer code in MoonClickListener, and that code alone tells
        // the shared listener class which button was pressed.
        requireView().findViewById<ImageView>(R.id.consejosbtn).setOnClickListener(MoonClickListener(this, 1))
        requireView().findViewById<ImageView>(R.id.energiabtn).setOnClickListener(MoonClickListener(this, 2))
        requireView().findViewById<ImageView>(R.id.calendar).setOnClickListener(MoonClickListener(this, 3))

        val carousel = requireView().findViewById<View>(R.id.carouselRecyclerview)
        carousel.visibility = View.VISIBLE

        requireView().findViewById<ImageView>(R.id.desplegable).scaleY = 1f
        requireView().findViewById<ImageView>(R.id.desplegable).setOnClickListener(MoonClickListener(this, 4))

        requireView().findViewById<RecyclerView>(R.id.carouselRecyclerview).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.carouselRecyclerview).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        requireView().findViewById<RecyclerView>(R.id.vistageneral).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.vistageneral).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        requireView().findViewById<RecyclerView>(R.id.consejos).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.consejos).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // Runs before setupCarousel while viewMode is 0 and lastDayOffset is null, so the first
        // display fades in the moon for selectedDate and fills the phase advice lists.
        showDay(0)
        setupCarousel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns null when the fragment has no view, before onCreateView or after onDestroyView,
     * unlike the requireView calls elsewhere, which throw in that state.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    override fun onPause() {
        super.onPause()
        mainHandler.removeCallbacksAndMessages(null)
        (activity as MainActivity).showSnowfall()
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause: on resume the activity's particle view fades out and is hidden, and
        // on pause showSnowfall brings it back.
        val animationOut = AnimationUtils.loadAnimation(activity as MainActivity, R.anim.fragment_fade_exit)
        (activity as MainActivity).findViewById<SnowfallView>(R.id.backparticles).startAnimation(animationOut)
        (activity as MainActivity).findViewById<SnowfallView>(R.id.backparticles).visibility = View.GONE
    }

    /**
     * Builds 32 carousel entries for offsets -1 through 30 (until excludes 31). Each entry's phase
     * and sign come from selectedDate plus that offset.
     */
    fun setupCarousel() {
        val items = ArrayList<CalendarDay>()
        MoonCalculator()
        var dayText: String

        for (i in -1 until 31) {
            addDays(Date(), i)
            val selected = addDays(selectedDate, i)
            val calInfo = MoonCalculator.phaseOf(selected)
            dayText = formatDateTime(selected)

            // Only offsets -1 and 0 get the string-resource labels; every other entry keeps its
            // formatted date and time.
            when (i) {
                -1 -> dayText = getString(R.string.ayer)
                0 -> dayText = getString(R.string.hoy)
            }

            // The sign is taken with the hour set to 0 but minutes and seconds left unchanged, so
            // the carousel sign is read at a different instant than the phase, which uses the full
            // time.
            val calendar = Calendar.getInstance()
            calendar.time = addDays(selectedDate, i)
            calendar.set(Calendar.HOUR_OF_DAY, 0)

            // The phase name uses the mapped 1-8 value, while the icon name uses the raw 0-7
            // value. For example, raw phase 4 gives icon "moon4" and the name of phase 5.
            val phaseName = PhaseNames.nameOf(mapMoonPhase(calInfo.phase)).lowercase(Locale.getDefault())
            val moonIcon = StringBuilder("moon").append(calInfo.phase).toString()
            val moonSign = MoonCalculator.zodiacSignOf(calendar.time)

            // The offset is stored both as the Long index and the Int day number, and
            // onItemSelected passes dayNumber to showDay.
            items.add(CalendarDay(dayText, phaseName, moonIcon, moonSign, i.toLong(), i))
        }

        // The adapter receives the carousel RecyclerView itself along with the items built above.
        carouselAdapter = context?.let { MoonAdapter(it, activity as MainActivity, items, requireView().findViewById(R.id.carouselRecyclerview)) }
        carouselAdapter!!.notifyDataSetChanged()

        requireView().findViewById<CarouselRecyclerview>(R.id.carouselRecyclerview).let {
            it.setAdapter(carouselAdapter)
            it.set3DItem(false)
            it.setInfinite(false)
            it.setAlpha(true)
            it.setFlat(false)
            it.setIntervalRatio(0.9f)
            it.setIsScrollingEnabled(true)

            // Position p in items holds offset p - 1, so selecting position 1 calls showDay(0).
            // showOverview runs first, so viewMode is 0 when showDay fills the lists.
            it.setItemSelectListener(object : CarouselLayoutManager.OnSelected {
                override fun onItemSelected(position: Int) {
                    try {
                        selectedPage = 1
                        val pagenum = INITIAL_POSITION
                        val selectedOffset = items[position].moonIndex
                        MoonAdapter.defaultPosition = position
                        showOverview()
                        showDay(items[position].dayNumber!!)
                    } catch (ignored: Exception) {
                    }
                }
            })
        }

        // post queues the task on the main thread to run after the current layout work, when the
        // adapter set above is already attached.
        requireView().findViewById<RecyclerView>(R.id.carouselRecyclerview).post(MoonTaskRunnable(this, 1))
    }

    /**
     * Switches only the visible views and viewMode and does not reload content; callers must call
     * showDay afterwards, as onItemSelected does. The two other buttons are dimmed to half alpha
     * to mark consejosbtn as the active one.
     */
    fun showOverview() {
        requireView().findViewById<RecyclerView>(R.id.daysnames).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.barra_mes).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.vistageneral).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.calendario).visibility = View.GONE
        viewMode = 0
        requireView().findViewById<TextView>(R.id.titleconsejos).text = getString(R.string.consejoshoy)
        requireView().findViewById<ImageView>(R.id.consejosbtn).alpha = 1f
        requireView().findViewById<ImageView>(R.id.calendar).alpha = .5f
        requireView().findViewById<ImageView>(R.id.energiabtn).alpha = .5f
    }

    /**
     * Moves the passed calendar to day 1 of its month, so the caller's object changes too. In
     * showDay, this is the same object already given to the previous and next listeners.
     */
    fun fillMonthGrid(calendar: Calendar) {
        val days = ArrayList<CalendarDay>()
        MoonCalculator()

        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val dateCal = Calendar.getInstance()
        dateCal.time = calendar.time

        // The actual maximum follows the month and year, for example 28 or 29 for February.
        val numOfDays = dateCal.getActualMaximum(Calendar.DAY_OF_MONTH)
        // With Sunday moved to 8, DAY_OF_WEEK runs from Monday as 2 to Sunday as 8.
        var dow = calendar.get(Calendar.DAY_OF_WEEK)

        // Weeks start on Monday, so Sunday goes last
        if (dow == 1) {
            dow = 8
        }

        // Number of blank cells before day 1. A month starting Monday (2) gets 0 blanks, Wednesday
        // (4) gets 2, and Sunday (8) gets 6.
        val offsetDays = dow - 2
        for (i in 1 until offsetDays + 1) {
            // Blank cells have empty text, null phase and sign, and index -1, so the grid's seven
            // columns line up with the weekday labels.
            val day = CalendarDay("", null, "", null, null, -1)
            days.add(day)
        }

        val monthLabel = requireView().findViewById<TextView>(R.id.mes)
        // The month name uses the default locale; its first character is titlecased and the year
        // follows on a second line.
        val monthName = SimpleDateFormat("MMMM").format(calendar.time)
        val yearValue = calendar[Calendar.YEAR]
        monthLabel.text = monthName.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        } + "\n" + yearValue

        // Day numbers here are 0-based: the 1st of the month is stored with index 0 and the 31st
        // with 30, after the blank cells.
        for (i in 0 until numOfDays) {
            val date = addDays(calendar.time, i)
            val calInfo = MoonCalculator.phaseOf(date)
            val phaseName = PhaseNames.nameOf(mapMoonPhase(calInfo.phase)).lowercase(Locale.getDefault())
            val moonIcon = StringBuilder("moon").append(calInfo.phase).toString()
            val moonSign = MoonCalculator.zodiacSignOf(date)
            val phaseDay = CalendarDay("", phaseName, moonIcon, moonSign, i.toLong(), i)
            days.add(phaseDay)
        }

        val weekDays = ArrayList<String>()
        val weekdayCalendar = Calendar.getInstance()
        // Setting DAY_OF_WEEK moves within the current week, and only the short weekday name from
        // pattern "E" is kept. The labels are added Monday to Sunday to match the blank-cell
        // offset.
        val weekdayFormat = SimpleDateFormat("E")

        weekdayCalendar[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
        weekDays.add(TextCase.capitalize(weekdayFormat.format(weekdayCalendar.time)))
        weekdayCalendar[Calendar.DAY_OF_WEEK] = Calendar.TUESDAY
        weekDays.add(TextCase.capitalize(weekdayFormat.format(weekdayCalendar.time)))
        weekdayCalendar[Calendar.DAY_OF_WEEK] = Calendar.WEDNESDAY
        weekDays.add(TextCase.capitalize(weekdayFormat.format(weekdayCalendar.time)))
        weekdayCalendar[Calendar.DAY_OF_WEEK] = Calendar.THURSDAY
        weekDays.add(TextCase.capitalize(weekdayFormat.format(weekdayCalendar.time)))
        weekdayCalendar[Calendar.DAY_OF_WEEK] = Calendar.FRIDAY
        weekDays.add(TextCase.capitalize(weekdayFormat.format(weekdayCalendar.time)))
        weekdayCalendar[Calendar.DAY_OF_WEEK] = Calendar.SATURDAY
        weekDays.add(TextCase.capitalize(weekdayFormat.format(weekdayCalendar.time)))
        weekdayCalendar[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY
        weekDays.add(TextCase.capitalize(weekdayFormat.format(weekdayCalendar.time)))

        requireView().findViewById<RecyclerView>(R.id.daysnames).setHasFixedSize(true)
        // Seven columns make each grid row one week.
        requireView().findViewById<RecyclerView>(R.id.daysnames).layoutManager = GridLayoutManager(context, 7)
        weekdayAdapter = context?.let { WeekdayAdapter(it, weekDays) }
        requireView().findViewById<RecyclerView>(R.id.daysnames).adapter = weekdayAdapter
        weekdayAdapter?.notifyDataSetChanged()

        requireView().findViewById<RecyclerView>(R.id.calendario).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.daysnames).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.calendario).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.calendario).layoutManager = GridLayoutManager(context, 7)
        calendarAdapter = context?.let { CalendarAdapter(it, activity as MainActivity, days) }
        requireView().findViewById<RecyclerView>(R.id.calendario).adapter = calendarAdapter
        calendarAdapter?.notifyDataSetChanged()
    }

    /**
     * Both lists grow together, so index i in overviewItems matches index i in adviceItems; the
     * overview item keeps only the name and the warning value.
     */
    fun addAdvice(name: String, content: String, warning: Boolean?, title: String) {
        adviceItems.add(Advice(name, content, warning, title))
        overviewItems.add(PhaseItem(name, warning))
    }

    /**
     * Offset is in days from selectedDate and is narrowed to Int for addDays.
     */
    fun showDay(offset: Long) {
        overviewItems.clear()
        adviceItems.clear()

        MoonCalculator()
        val date = addDays(selectedDate, offset.toInt())
        val phaseDayText = formatDateTime(date)
        val dateLabel = requireView().findViewById<TextView>(R.id.fecha)
        dateLabel.text = phaseDayText

        MoonCalculator()
        val calInfo = MoonCalculator.phaseOf(date)
        val mainActivity = activity as MainActivity
        // The icon name comes from the raw 0-7 phase, as in the carousel. getIdentifier returns 0
        // when no drawable has that name.
        val detectedIcon = StringBuilder("moon").append(MoonCalculator.phaseOf(date).phase).toString()
        val finMoon: Int =
            resources.getIdentifier(detectedIcon, "drawable", requireContext().applicationInfo.packageName)

        // The cross-fade runs only when the offset differs from the last one shown; showing the
        // same offset again leaves both images as they are.
        if (lastDayOffset == null || lastDayOffset != offset) {
            val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.fragment_fade_enter)
            animation.duration = 700
            val frontMoon: ImageView
            // The visible view takes the previous icon at z 10, and the other view receives the
            // new icon and fades in for 700 ms on top.
            val currentlyShowingFirst = requireView().findViewById<ImageView>(R.id.moon).visibility == View.VISIBLE

            // The previous image stays below while the new one fades in on top
            if (currentlyShowingFirst) {
                requireView().findViewById<ImageView>(R.id.moon).setImageDrawable(resources.getDrawable(currentMoonIcon, null))
                requireView().findViewById<ImageView>(R.id.moon).z = 10f
                requireView().findViewById<ImageView>(R.id.moon1).setImageDrawable(resources.getDrawable(finMoon, null))
                requireView().findViewById<ImageView>(R.id.moon1).startAnimation(animation)
                requireView().findViewById<ImageView>(R.id.moon1).visibility = View.VISIBLE
                frontMoon = requireView().findViewById(R.id.moon1)
            } else {
                requireView().findViewById<ImageView>(R.id.moon1).setImageDrawable(resources.getDrawable(currentMoonIcon, null))
                requireView().findViewById<ImageView>(R.id.moon1).z = 10f
                requireView().findViewById<ImageView>(R.id.moon).setImageDrawable(resources.getDrawable(finMoon, null))
                requireView().findViewById<ImageView>(R.id.moon).startAnimation(animation)
                requireView().findViewById<ImageView>(R.id.moon).visibility = View.VISIBLE
                frontMoon = requireView().findViewById(R.id.moon)
            }

            // z 20 keeps the incoming image above the one at z 10 during the fade.
            frontMoon.z = 20f
            currentMoonIcon = finMoon
        }

        // Stored after the comparison so the next call compares against this offset.
        lastDayOffset = offset

        val hora = requireView().findViewById<TextView>(R.id.hora)
        // Pattern "ZZZZ" formats the device's time-zone offset at the current moment, not the
        // selected date.
        val timeText = SimpleDateFormat("ZZZZ", Locale.getDefault()).format(System.currentTimeMillis())
        hora.text = timeText

        val currentPhaseName = PhaseNames.nameOf(mapMoonPhase(calInfo.phase)).lowercase(Locale.getDefault())
        val faseLunar = requireView().findViewById<TextView>(R.id.faselunar)
        // The lowercased phase name serves as a resource key for the activity's getStringResource.
        faseLunar.text = mainActivity.getStringResource(currentPhaseName)

        // Scales to a percentage with two decimals. For example, 0.45678 becomes 4567.8, rint
        // gives 4568, and dividing by 100 gives 45.68%.
        requireView().findViewById<TextView>(R.id.brillo).text = (Math.rint(100 * calInfo.illumination * 100) / 100).toFloat().toString() + "%"
        val roundOffset = addDays(selectedDate, offset.toInt())
        // Unlike the carousel, the sign here is taken at the full time of selectedDate plus
        // offset, without zeroing the hour.
        val sign = MoonCalculator.zodiacSignOf(roundOffset)
        requireView().findViewById<TextView>(R.id.zodiaco).text = mainActivity.getStringResource(sign)

        // The sign string serves as both a string key and a drawable name.
        val finZodiacSign =
            resources.getIdentifier(sign, "drawable", requireContext().applicationInfo.packageName)
        requireView().findViewById<ImageView>(R.id.zodiacsign).setImageDrawable(resources.getDrawable(finZodiacSign))

        // showDay maps the phase to 1-8 before asking PhaseCategory for its group. In modes 0 and
        // 1, a group value with no matching branch adds no items.
        val phase = mapMoonPhase(calInfo.phase)
        when {
            viewMode == 0 -> {
                when (PhaseCategory.phaseGroup(phase)) {
                    0 -> {
                        // The third argument is the warning flag kept in both lists; mode 0 items
                        // get an empty title.
                        addAdvice("pentagrama", getString(R.string.generalnueva), false, "")
                        addAdvice("corte", getString(R.string.new_corte), null, "")
                        addAdvice("cuidado", getString(R.string.new_cabello), false, "")
                        addAdvice("depurar", getString(R.string.new_desintoxicar), false, "")
                        addAdvice("meditar", getString(R.string.new_meditar), false, "")
                        addAdvice("descanso", getString(R.string.new_rest), false, "")
                        addAdvice("crecer", getString(R.string.new_plantas), false, "")
                        addAdvice("depilacion", getString(R.string.new_depilacion), true, "")
                        addAdvice("dentista", getString(R.string.dentista_no), true, "")
                    }

                    1 -> {
                        addAdvice("pentagrama", getString(R.string.generalcreciente), false, "")
                        addAdvice("corte", getString(R.string.creciente_corte), false, "")
                        addAdvice("depilacion", getString(R.string.creciente_depilacion), true, "")
                        addAdvice("dentista", getString(R.string.dentista_no), true, "")
                        addAdvice("colecta", getString(R.string.creciente_colecta), false, "")
                        addAdvice("cosechar", getString(R.string.creciente_cosecha), false, "")
                    }

                    2, 3 -> {
                        addAdvice("pentagrama", getString(R.string.generalcreciente), false, "")
                        addAdvice("sembrar", getString(R.string.cuarto_sembrar), false, "")
                        addAdvice("colecta", getString(R.string.creciente_colecta), false, "")
                        addAdvice("cosechar", getString(R.string.creciente_cosecha), false, "")
                        addAdvice("depilacion", getString(R.string.creciente_depilacion), true, "")
                        addAdvice("dentista", getString(R.string.dentista_no), true, "")
                    }

                    4 -> {
                        addAdvice("pentagrama", getString(R.string.generalllena), false, "")
                        addAdvice("corte", getString(R.string.llena_corte), false, "")
                        addAdvice("colecta", getString(R.string.llena_colecta), false, "")
                        addAdvice("ejercicio", getString(R.string.llena_ejercicio), false, "")
                        addAdvice("cirugia", getString(R.string.llena_heridas), true, "")
                        addAdvice("dentista", getString(R.string.dentista_no), true, "")
                        addAdvice("depilacion", getString(R.string.llena_depilacion), true, "")
                        addAdvice("regar", getString(R.string.llena_regar), true, "")
                    }

                    5 -> {
                        addAdvice("pentagrama", getString(R.string.generalmenguante), false, "")
                        addAdvice("corte", getString(R.string.menguante_corte), false, "")
                        addAdvice("regar", getString(R.string.menguante_regar), false, "")
                        addAdvice("color", getString(R.string.creciente_color), false, "")
                        addAdvice("depilacion", getString(R.string.menguante_depilacion), false, "")
                        addAdvice("dentista", getString(R.string.menguante_dentista), false, "")
                        addAdvice("cirugia", getString(R.string.menguante_cirugia), false, "")
                    }

                    6 -> {
                        addAdvice("pentagrama", getString(R.string.generalmenguante), false, "")
                        addAdvice("corte", getString(R.string.menguante_corte), false, "")
                        addAdvice("sembrar", getString(R.string.cuarto_menguante_sembrar), false, "")
                        addAdvice("regar", getString(R.string.cuarto_menguante_regar), false, "")
                        addAdvice("color", getString(R.string.creciente_color), false, "")
                        addAdvice("depilacion", getString(R.string.menguante_depilacion), false, "")
                        addAdvice("dentista", getString(R.string.menguante_dentista), false, "")
                        addAdvice("cirugia", getString(R.string.menguante_cirugia), false, "")
                    }

                    7 -> {
                        addAdvice("color", getString(R.string.creciente_color), false, "")
                        addAdvice("pentagrama", getString(R.string.generalmenguante), false, "")
                        addAdvice("corte", getString(R.string.menguante_corte), false, "")
                        addAdvice("regar", getString(R.string.menguante_regar), false, "")
                        addAdvice("depilacion", getString(R.string.menguante_depilacion), false, "")
                        addAdvice("dentista", getString(R.string.menguante_dentista), false, "")
                        addAdvice("cirugia", getString(R.string.menguante_cirugia), false, "")
                    }
                }
            }

            viewMode == 1 -> {
                // Mode 1 gets one zodiac item whose text key is "zodiacolunar" plus the sign,
                // followed by one energy item chosen by phase group.
                addAdvice(sign, (activity as MainActivity).getStringResource("zodiacolunar$sign"), false, getString(R.string.title_fase) + " " + (activity as MainActivity).getStringResource(sign))
                when (PhaseCategory.phaseGroup(phase)) {
                    0 -> addAdvice("energia", getString(R.string.luna_nueva_energia), false, getString(R.string.energiahoy))
                    1, 2, 3 -> addAdvice("energia", getString(R.string.creciente_energia), false, getString(R.string.energiahoy))
                    4 -> addAdvice("energia", getString(R.string.llena_energia), false, getString(R.string.energiahoy))
                    5, 6, 7 -> addAdvice("energia", getString(R.string.menguante), false, getString(R.string.energiahoy))
                }
            }

            viewMode == 2 -> {
                // Both listeners share this Calendar with fillMonthGrid, which sets it to the 1st
                // of its month before any click can happen.
                val day = Calendar.getInstance()
                day.setTime(date)
                (activity as MainActivity).addAnimToBtn(requireView().findViewById(R.id.previous))
                (activity as MainActivity).addAnimToBtn(requireView().findViewById(R.id.next))
                requireView().findViewById<ImageView>(R.id.previous).setOnClickListener(MoonCalendarListener(day, this, 0))
                requireView().findViewById<ImageView>(R.id.next).setOnClickListener(MoonCalendarListener(day, this, 1))
                fillMonthGrid(day)
            }
        }

        // Both adapters are rebuilt over the refilled lists on every call, including mode 2, where
        // the month grid is shown as well.
        overviewAdapter = context?.let { PhaseAdapter(it, activity as MainActivity, overviewItems) }
        requireView().findViewById<RecyclerView>(R.id.vistageneral).adapter = overviewAdapter
        overviewAdapter?.notifyDataSetChanged()
        adviceAdapter = context?.let { AdviceAdapter(it, activity as MainActivity, adviceItems) }
        requireView().findViewById<RecyclerView>(R.id.consejos).adapter = adviceAdapter
        adviceAdapter?.notifyDataSetChanged()

        // Puts the new icon on both moon views at once, replacing whatever the cross-fade left in
        // them.
        if (pendingImageUpdate) {
            requireView().findViewById<ImageView>(R.id.moon1).setImageDrawable(resources.getDrawable(finMoon))
            requireView().findViewById<ImageView>(R.id.moon).setImageDrawable(resources.getDrawable(finMoon))
            pendingImageUpdate = false
        }
    }
}
