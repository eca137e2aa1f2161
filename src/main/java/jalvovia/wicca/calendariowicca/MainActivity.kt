package jalvovia.wicca.calendariowicca

import a6.ConsentManager
import a6.OanManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.speech.tts.TextToSpeech
import android.view.Menu
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.navigation.findNavController
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import e7.ListJoiner
import app.tasks.g
import h6.ConsentForm
import java.io.File
import java.net.URL
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlin.properties.Delegates
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import q4.ConsentTask

class MainActivity : g(), TextToSpeech.OnInitListener {

companion object {
    @JvmField var consentShown = false
    @JvmField var adsRemoved = false
    @JvmField var adsDisabled = false
    @JvmField var lastCategory = ""
    @JvmField var launchCount = 250
    @JvmField var baseUrl = "https://wicca-calendar.example/wicca/"
    @JvmField var scaleFactor = 2.5f
    @JvmField var scaleStep = 0.15f
}

private var adManager: OanManager? = null
private var consentForm2: ConsentManager? = null
private var textToSpeech: TextToSpeech? = null
private val language = Locale.getDefault().language
private var exitTextSet = false
private var isAdShowing: Boolean = false
private var optionsMenu: Menu? = null
private var buyPanelCountdown = 6
private var isPurchased = false
private var currentTitle = ""
private var lastScreenName = ""
private var clickCount = 0
private var starButtons: ArrayList<ImageButton>? = null
private var currentIndex = 0
private var selectedIds: ArrayList<Int> = ArrayList()
private var consentForm: ConsentForm? = null
private var nativeAd: NativeAd? = null
private var isConsentShown = false
private var interstitialAd2: InterstitialAd? = null
private var currentIndex2 = 0
private var retryCount = 0
private lateinit var permissionLauncher: ActivityResultLauncher<String>

private var interstitialAd: InterstitialAd? = null
private var interstitialReady = false
var favoriteNames: ArrayList<String> = ArrayList()

private var products: LinkedHashMap<String?, Any?> = LinkedHashMap()
    private var binding: View by Delegates.notNull()

fun checkConsent() {
    val mPrefs = PreferenceManager.getDefaultSharedPreferences(
        applicationContext
    )

    val purposeConsent = mPrefs.getString("IABTCF_PurposeConsents", "")
    val vendorConsent = mPrefs.getString("IABTCF_VendorConsents", "")
    val vendorLI = mPrefs.getString("IABTCF_VendorLegitimateInterests", "")
    val purposeLI = mPrefs.getString("IABTCF_PurposeLegitimateInterests", "")

    // IAB TCF consent strings are read positionally; 755 is the vendor index checked both for
    // consent and for legitimate interest.
    val hasGoogleVendorConsent = containsIndex(755, vendorConsent)
    val hasGoogleVendorLI = containsIndex(755, vendorLI)

    val requiredPurposeConsent = listOf(1, 3, 4)
    val requiredPurposeViaConsent = listOf(2, 7, 9, 10)

    // Consent purposes only count together with the Google vendor consent
    var allConsentRequirementsMet = hasGoogleVendorConsent

    // Checks if user has consented to specific purposes
    for (purposeId in requiredPurposeConsent) {
        // A missing key yields the empty default, so `!!` only throws if a stored value is
        // explicitly null; an empty string fails every purpose check.
        if (!containsIndex(purposeId, purposeConsent!!)) {
            allConsentRequirementsMet = false
            break
        }
    }

    // The second loop only runs when the vendor consent and purposes 1, 3 and 4 all passed, so an
    // early failure skips it.
    if (allConsentRequirementsMet) {
        // Checks if user has consented to specific purposes through legitimate interest
        for (purposeId in requiredPurposeViaConsent) {
            // Each purpose here passes if either the legitimate-interest bit with the vendor's LI,
            // or the plain consent bit with the vendor's consent, is set.
            val isPurposeViaConsent = containsIndex(purposeId, purposeLI!!) && hasGoogleVendorLI
            val isPurposeViaLI = containsIndex(purposeId, purposeConsent) && hasGoogleVendorConsent

            if (!isPurposeViaConsent && !isPurposeViaLI) {
                allConsentRequirementsMet = false
                break
            }
        }
    }

    // Setting `adsDisabled` skips the consent task and takes the same path as full consent.
    if (!allConsentRequirementsMet && !adsDisabled) {
        // Shared flag between the fallback runnable and the consent task, so whichever finishes
        // first can mark the work as done.
        val adsLoaded = Ref.BooleanRef()
        val mainHandler = Handler(Looper.getMainLooper())
        val fallbackRunnable = Runnable {
            adsLoaded.element = true
            (findCachedViewById(R.id.consentPanel) as RelativeLayout).visibility = View.GONE
            // When the initial title is still showing, ads are initialised; otherwise the consent
            // result only takes effect after a restart.
            if ((findCachedViewById(R.id.initialtitle) as RelativeLayout).visibility == View.VISIBLE)
                initAds()
            else
                showRestartDialog()
        }

        // The fallback fires after 4000 ms (10 * 400) if the consent task has not already handled
        // things, so the UI never waits on it indefinitely.
        mainHandler.postDelayed(fallbackRunnable, 10 * 400L)

        Thread(
            ConsentTask(
                mainHandler,
                fallbackRunnable,
                this,
                adsLoaded,
                1
            )
        ).start()
    } else {
        (findCachedViewById(R.id.consentPanel) as RelativeLayout).visibility = View.GONE
        if ((findCachedViewById(R.id.initialtitle) as RelativeLayout).visibility == View.VISIBLE)
            initAds()
        else
            showRestartDialog()
    }
}

fun showRatingPrompt() {
    val ratedValue = this.getSharedPreferences("PREFERENCE_NAME", 0)
        .getFloat("rated", -6f)
    // A stored value of 1 means the prompt is never shown again; -6 is the default when nothing
    // was saved.
    if (ratedValue != 1f) {
        val laterRateValue = this.getSharedPreferences("PREFERENCE_NAME", 0)
            .getFloat("mrated", -6f)
        var minutesSinceLastRate = 100L
        // With no "lastrated" value, the elapsed time defaults to 100 minutes, which already
        // passes the 45-minute check.
        if (getFloatPreference("lastrated") != -1f) {
            minutesSinceLastRate = TimeUnit.MILLISECONDS.toMinutes(
                (System.currentTimeMillis() - getFloatPreference("lastrated")).toLong())
        }
        // The panel only appears when 45 minutes have passed and "mrated" has counted up to
        // exactly -1.
        if (minutesSinceLastRate >= 45 && laterRateValue == -1f) {
            setPremiumVisible(false)
            val bottomContainer =
                findCachedViewById(R.id.bottomrate) as RelativeLayout
            val bottomContainerPlacement =
                findCachedViewById(R.id.insiderating) as LinearLayout
            bottomContainer.startAnimation(
                AnimationUtils.loadAnimation(this, R.anim.fragment_fade_enter))
            bottomContainerPlacement.startAnimation(
                AnimationUtils.loadAnimation(this, R.anim.zoom_in))
            val star1 = findCachedViewById(R.id.star1) as ImageButton
            val star2 = findCachedViewById(R.id.star2) as ImageButton
            val star3 = findCachedViewById(R.id.star3) as ImageButton
            val star4 = findCachedViewById(R.id.star4) as ImageButton
            val star5 = findCachedViewById(R.id.star5) as ImageButton
            star1.setOnClickListener {
                currentIndex = 1
                openRate(1)
            }
            star2.setOnClickListener {
                currentIndex = 2
                openRate(2)
            }
            star3.setOnClickListener {
                currentIndex = 3
                openRate(3)
            }
            star4.setOnClickListener {
                currentIndex = 4
                openRate(4)
            }
            star5.setOnClickListener {
                currentIndex = 5
                openRate(5)
            }
            // The empty list is replaced on the next line straight away; only the five-star list
            // remains.
            starButtons = ArrayList()
            starButtons = arrayListOf(
                star1,
                star2,
                star3,
                star4,
                star5
            )
            bottomContainer.visibility = View.VISIBLE
            bottomContainerPlacement.visibility = View.VISIBLE
            addAnimToBtn(findCachedViewById(R.id.never) as TextView)
            addAnimToBtn(findCachedViewById(R.id.later) as TextView)
            (findCachedViewById(R.id.never) as TextView).setOnClickListener {
                openRate(6)
            }
            (findCachedViewById(R.id.later) as TextView).setOnClickListener {
                openRate(7)
            }
            // Returning here skips markBuyPanelShown while the rating panel is on screen.
            return
        } else if (minutesSinceLastRate >= 45) {
            // Each qualifying call moves "mrated" one step toward -1, so from the default of -6
            // the prompt appears after five such calls.
            if (laterRateValue < -1) {
                saveFloatPreference(laterRateValue + 1, "mrated")
            }
            (findCachedViewById(R.id.bottomrate) as RelativeLayout).visibility = View.GONE
        }
    }
    markBuyPanelShown()
}

fun removeFromStoredList(num: String, preferenceKey: String?) {
    val storedItems = loadStringList(preferenceKey)
    // An empty stored list leaves preferences untouched.
    if (storedItems.isNotEmpty()) {
        for (i in storedItems.indices) {
            if (storedItems[i] == num) {
                println("Removing...: ${storedItems[i]} the second: $num")
                // Only the first matching entry is removed, and the loop stops right after, so the
                // list is not changed while it is still being walked.
                storedItems.remove(num)
                break
            }
        }
        val prefs = this.getSharedPreferences("PREFERENCE_NAME", 0)
        val editor = prefs.edit()
        // The list is written back even when nothing matched.
        editor.putString(preferenceKey, ListJoiner.join(storedItems))
        editor.apply()
    }
}

fun handleBackPress() {
    // The order of checks matters: an open buy panel closes first, then any pending Meditation
    // callback runs once, and only then does category navigation happen.
    if ((findCachedViewById(R.id.buypanel) as BlurView).visibility == View.VISIBLE) {
            (findCachedViewById(R.id.buypanel) as BlurView).clearAnimation()
            (findCachedViewById(R.id.buypanel) as BlurView).visibility = View.GONE
    } else if (Meditation.pendingCallback != null) {
            Meditation.pendingCallback?.invoke()
            // The callback is cleared so the next back press falls through to navigation.
            Meditation.pendingCallback = null
    } else if ((findCachedViewById(R.id.exitapp) as RelativeLayout).visibility != View.VISIBLE) {
        if (lastCategory == "menu") {
            addAnimToBtn(findCachedViewById(R.id.exitdeny) as Button)
            addAnimToBtn(findCachedViewById(R.id.exitconfirm) as Button)
            // Remembers whether the native ad was shown, so dismissing the dialog hides the
            // template only in that case.
            var hasAd = false

            if (nativeAd != null && !adsDisabled) {
                hasAd = true
                val templateView =
                    findCachedViewById(R.id.my_template) as TemplateView
                templateView.setNativeAd(nativeAd)
                templateView.visibility = View.VISIBLE
            } else {
                (findCachedViewById(R.id.my_template) as TemplateView).visibility = View.GONE
            }

            (findCachedViewById(R.id.exitapp) as RelativeLayout).startAnimation(
                AnimationUtils.loadAnimation(this, R.anim.fragment_fade_enter))
            (findCachedViewById(R.id.exitappinside) as LinearLayout).startAnimation(
                AnimationUtils.loadAnimation(this, R.anim.zoom_in_inapp))

            (findCachedViewById(R.id.exitapp) as RelativeLayout).visibility = View.VISIBLE
            (findCachedViewById(R.id.exitconfirm) as Button).setOnClickListener {
                // Terminates the whole process immediately instead of finishing the activity.
                exitProcess(0)
            }
            (findCachedViewById(R.id.exitdeny) as Button).setOnClickListener {
                if (hasAd) {
                    (findCachedViewById(R.id.my_template) as TemplateView).visibility = View.GONE
                }
                (findCachedViewById(R.id.exitapp) as RelativeLayout).visibility = View.GONE
            }
        } else if (lastCategory == "herbologia") {
            // Each branch clears lastCategory before navigating, so the next back press starts
            // from the default case unless the destination sets it again.
            lastCategory = ""
            findNavController(R.id.nav_host_fragment).navigate(R.id.calendar)
        } else if (lastCategory == "piedra") {
            lastCategory = ""
            findNavController(R.id.nav_host_fragment).navigate(R.id.amuletos)
        } else if (lastCategory == "hechizo") {
            lastCategory = ""
            findNavController(R.id.nav_host_fragment).navigate(R.id.menu_jalvovia)
        } else if (lastCategory == "pergamino") {
            lastCategory = ""
            findNavController(R.id.nav_host_fragment).navigate(R.id.libro2)
        } else if (lastCategory == "menuhechizos" || lastCategory == "velamenu") {
            lastCategory = ""
            findNavController(R.id.nav_host_fragment).navigate(R.id.jalvovia)
        } else if (lastCategory == "lunarlist") {
            lastCategory = ""
            findNavController(R.id.nav_host_fragment).navigate(R.id.lunarSpells)
        } else if (lastCategory == "menuhechizoslunar") {
            lastCategory = ""
            findNavController(R.id.nav_host_fragment).navigate(R.id.lunarSpellsList)
        } else if (lastCategory == "velares") {
            lastCategory = ""
            findNavController(R.id.nav_host_fragment).navigate(R.id.velas)
        } else if (lastCategory == "altar") {
            lastCategory = ""
            findNavController(R.id.nav_host_fragment).navigate(R.id.altar)
        } else if (lastCategory == "jar") {
            lastCategory = ""
            findNavController(R.id.nav_host_fragment).navigate(R.id.jars)
        } else if (lastCategory == "simbolos") {
            lastCategory = ""
            findNavController(R.id.nav_host_fragment).navigate(R.id.simbolos)
        } else if (lastCategory == "runa" || lastCategory == "wicca") {
            lastCategory = ""
            // For these categories the rating prompt may appear as the user goes back up.
            showRatingPrompt()
            findNavController(R.id.nav_host_fragment).navigateUp()
        } else {
            // Read before clearing, because lastCategory is reset on the next line.
            val isLastSabbat = lastCategory == "sabbat"
            lastCategory = ""
            if (isLastSabbat) {
                findNavController(R.id.nav_host_fragment).navigate(R.id.rueda)

            } else {
                findNavController(R.id.nav_host_fragment).navigate(R.id.menuFragment)

            }
        }
    }
}

fun downloadFile(
    context: Context,
    fileUrl: String,
    fileName: String,
    successCallback: ((Boolean) -> Unit)?,
    errorCallback: ((Throwable) -> Unit)?
) {

    // A fresh scope is created per call and not tied to the activity, so the download keeps
    // running after the activity is gone.
    val coroutineScope = CoroutineScope(Dispatchers.IO)

    coroutineScope.launch {
        try {
            // Saved in app-private storage under fileName; an existing file with the same name is
            // overwritten.
            val target = File(this@MainActivity.filesDir, fileName)
            URL(fileUrl).openStream().use { input ->
                target.outputStream().use { output -> input.copyTo(output) }
            }
            // Callbacks run on the main thread, so they can touch views; success always reports
            // true.
            withContext(Dispatchers.Main) { successCallback?.invoke(true) }
        } catch (e: Exception) {
            // Any exception, such as a network, malformed-URL or I/O error, goes to errorCallback;
            // a partly written file is left in place.
            withContext(Dispatchers.Main) { errorCallback?.invoke(e) }
        }
    }
}

}
