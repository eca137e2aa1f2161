/*
 * Drives the app's main screen from launch through ad consent to the menu, and runs the overlay
 * panels for rating, buying, sharing, exiting and notices. onCreate schedules a daily reminder and
 * reads the stored premium flag. It then either goes straight to showMainMenu or starts the
 * consent path: requestConsent, then checkConsent, then initAds, which loads a banner and a splash
 * interstitial. The initialtitle view acts as shared state along this path: while it is visible
 * the splash stage is still active, so consent results lead to initAds, and once showMainMenu
 * hides it they lead to showRestartDialog instead. Companion flags such as adsDisabled and
 * currentTitle are read by many methods, panels open and close by toggling visibility through
 * findCachedView, and click work is handed to listener classes by numeric codes. Small settings
 * live in the PREFERENCE_NAME file, mostly as floats where a missing key reads as -1, plus
 * semicolon-joined string lists.
 */
package jalvovia.wicca.calendariowicca

import android.Manifest
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.preference.PreferenceManager
import android.speech.tts.TextToSpeech
import android.util.DisplayMetrics
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.jetradarmobile.snowfall.SnowfallView
import com.sofakingforever.stars.AnimatedStarsView
import com.sofakingforever.stars.StarsTimerTask
import com.victor.loading.rotate.RotateLoading
import h6.j_2
import h6.k_2
import h6.o_2
import h6.q_2
import app.listeners.ActivityClickListener
import app.listeners.AdsInitListener
import app.listeners.ClickDispatcher
import app.listeners.ConsentCallbacks
import app.listeners.ConsentLoadCallback
import app.listeners.CrashRestartHandler
import app.listeners.DialogDismissListener
import app.listeners.FileDownloader
import app.listeners.NotificationRunnable
import app.listeners.ShareClickListener
import app.listeners.TouchAnimationListener
import app.listeners.UiUpdateRunnable
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.Locale
import java.util.Timer
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlin.properties.Delegates
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.tasks.ConsentTask

/**
 * Also the TextToSpeech.OnInitListener for its own engine: each TextToSpeech(this, this) built in
 * onCreate or restartTts later calls onInit on this same instance, which is where language and
 * speech rate are applied.
 */
class MainActivity : AppCompatActivity(), TextToSpeech.OnInitListener {
    /**
     * Holds the splash interstitial requested in initAds: the load callback stores it on success
     * and sets it to null on failure, and the same success callback reveals the start button.
     */
    @JvmField var splashInterstitialAd: InterstitialAd? = null
    /**
     * Written only by callback a of the object registered in onCreate; each map value overwrites
     * it, so after that loop it holds the c of the last value the map iterated over.
     */
    @JvmField var lastCategory = ""
    /**
     * Shared gate for showInterstitialIfReady, showAdOnScreenChange and showInterstitialIfDue. One
     * of them sets it true when it tries to show an ad, and the next call of any of them that does
     * not reach its own threshold sets it false again. The full-screen ad callbacks never touch
     * it, so it only holds back the following attempt and does not follow the ad on screen.
     */
    var isAdShowing = false
    /**
     * Built in onCreate and replaced by restartTts; speakText dereferences it with !!, so speech
     * must not be requested before onCreate has run.
     */
    var textToSpeech: TextToSpeech? = null
    /**
     * Registered in onCreate only on API 33 and later, so on older devices it stays uninitialized
     * and any read of it throws UninitializedPropertyAccessException.
     */
    lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    lateinit var loadedConsentForm: ConsentForm
    /**
     * Filled by requestConsent when it is called with true, right before requestConsentInfoUpdate;
     * it stays null until that first request.
     */
    @JvmField var consentInformation: ConsentInformation? = null
    /**
     * This class only clears it: once when a native ad finishes loading in setupExitDialog, and
     * once in onResume, where a true value opens the one-time share panel.
     */
    @JvmField var sentToStoreRating = false
    /**
     * Guards the exit dialog texts in setupExitDialog so they are written once per activity
     * instance; the native ad part of that method still runs on every call.
     */
    var exitTextSet = false
    /**
     * Assigned once in onCreate with this activity and three string lists; the object with
     * callbacks a, c and e is added to it there through a().b.
     */
    @JvmField var consentForm: o_2? = null
    /**
     * Set true when the splash interstitial loads, at the same moment btnstart becomes visible and
     * the spinner is hidden.
     */
    @JvmField var startButtonShown = false
    /**
     * Captured once when the instance is built. setupExitDialog, getSpellsJson, getLocalizedSpells
     * and getLocale use this copy, while onInit, the privacy dialog, shareToApp callers, onResume
     * and showRestartDialog read Locale.getDefault() afresh, so a locale change during the
     * instance's life only reaches the latter group.
     */
    val language: String = Locale.getDefault().language
    /**
     * Delegates.notNull makes any read before onCreate assigns it throw IllegalStateException;
     * onCreate assigns it among its last steps, after setContentView has put nav_host_fragment in
     * place.
     */
    var navController: NavController by Delegates.notNull()
    /**
     * Filled by showRatingPrompt with star1 to star5 in that order; setRatingStars indexes it by
     * rating - 1 and dereferences it with !!, so the rating panel must have been set up before any
     * rating is drawn.
     */
    var starButtons: ArrayList<ImageButton>? = null
    /**
     * Starts empty; showAdOnScreenChange only counts a call toward an ad when the name passed
     * differs from the one stored here, and it stores every name it receives.
     */
    var lastScreenName: String = ""
    /**
     * Rating from 1 to 5 chosen on the star row; both the star click lambdas and setRatingStars
     * write it, before the click code for that star runs.
     */
    @JvmField var selectedRating: Int = 0
    /**
     * Counter shared by showInterstitialIfReady and showAdOnScreenChange; either resets it to 0
     * when it tries to show an ad, so calls to both methods add up toward the same threshold of
     * two.
     */
    var screenChangeCount: Int = 0
    /**
     * Counter used only by showInterstitialIfDue; it is reset to 0 after it reaches 3 and an ad
     * attempt is made.
     */
    var clickCount: Int = 0
    /**
     * Per-instance countdown for markBuyPanelShown; it is not stored, so each new activity
     * instance starts again from 3 until the buypan preference has been saved.
     */
    var buyPanelCountdown: Int = 3
    /**
     * Interstitial used by the three show methods. loadInterstitialAd fills it asynchronously, and
     * every onAdShowedFullScreenContent callback sets it to null, so an ad that has been shown is
     * never offered again.
     */
    var interstitialAd: InterstitialAd? = null
    /**
     * Shown in the exit dialog's template by handleBackPress when it is non-null and ads are still
     * on; it is kept after the dialog closes, so the same ad can appear on the next exit attempt.
     */
    @JvmField var nativeAd: NativeAd? = null
    /**
     * Stored by onCreateOptionsMenu; updatePremiumMenu silently does nothing while it is null, and
     * updateRemoveAdsIcon polls until it is set.
     */
    @JvmField var optionsMenu: Menu? = null
    /**
     * Replaced by loadIntList whenever the key it reads holds a stored list; a key with nothing
     * stored leaves it as it was.
     */
    var favoriteIds: ArrayList<Int> = ArrayList()
    /**
     * Replaced by loadStringList with the list for whichever key it last read successfully;
     * containsString searches it, so that check reflects the most recent load rather than one
     * fixed key.
     */
    var favoriteNames: ArrayList<String>? = ArrayList()
    @JvmField var nativeAdReloadPending = false
    @JvmField var retryCount = 0
    /**
     * Backing store of findCachedView, keyed by view id; entries are only ever added, so the first
     * view found for an id is returned for the rest of this instance's life.
     */
    val viewCache: LinkedHashMap<Int, View> = LinkedHashMap()


    /**
     * Switches from the splash stage to the menu: it shows the menu container and action bar,
     * hides the splash title, and then chains showRatingPrompt and setupExitDialog. onCreate calls
     * it directly for a stored premium state or when ads are already off, and purchase callbacks c
     * and e call it when a purchase arrives.
     */
    fun showMainMenu() {
    try {

        // visibilityToggle is a nullable function on MenuFragment; the safe call does nothing
        // while it is null, and onCreate passes false to the same function on the non-premium
        // path.
        MenuFragment.visibilityToggle?.invoke(true)

        findViewById<RelativeLayout>(R.id.menuvie)?.visibility = View.VISIBLE

        // Preloads the interstitial that the show methods use later, so one can be ready by the
        // time the user moves between screens; loadInterstitialAd also checks adsDisabled itself.
        if (!adsDisabled) loadInterstitialAd()

        supportActionBar!!.show()

        // From here on initialtitle is no longer VISIBLE. checkConsent then chooses
        // showRestartDialog instead of initAds, and purchase callback e no longer calls
        // showMainMenu. The negative translationZ also places the title below its siblings in
        // drawing order.
        findViewById<RelativeLayout>(R.id.initialtitle).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.initialtitle).translationZ = -10f

        // Stops the spinner that onCreate started on the non-premium path; on the premium path it
        // was never started.
        findViewById<RotateLoading>(R.id.rotateloading).stop()

        // May open the rating panel; when it does not, it ends by counting toward the buy panel
        // through markBuyPanelShown, so each visit to the menu can advance that countdown.
        showRatingPrompt()

        isPurchased = true
        // Runs on every call of this method: the dialog texts are set only the first time, but a
        // fresh native ad request for the exit dialog is made each time while ads are on.
        setupExitDialog()
    }catch(e : Exception){
        showMainMenu()
    }

}

    /**
     * Plays the like or unlike effect for one heart. Liking shows and plays the Lottie view and
     * attaches a LottieImageClearListener for both views. Unliking runs R.anim.unlike on the
     * image, hides the Lottie view and sets the starun drawable. Any exception in either path is
     * swallowed, so a missing resource leaves the heart unchanged.
     */
    fun animateHeart(heartAnim: LottieAnimationView, heart: ImageView, like: Boolean) {
        try {
            if (like) {
                heartAnim.visibility = View.VISIBLE
                heartAnim.playAnimation()
                heartAnim.addAnimatorListener(
                    LottieImageClearListener(
                        heartAnim,
                        heart
                    )
                )
            } else {
                heart.startAnimation(AnimationUtils.loadAnimation(this, R.anim.unlike))
                heartAnim.visibility = View.INVISIBLE
                heart.setImageResource(R.drawable.starun)
            }
        } catch (_: Exception) {
        }
    }


    /**
     * Starts the consent path. A stored underage value of 1 skips consent and goes straight to
     * initAds. requestInfo true, which onCreate passes, first refreshes consent information with
     * ConsentCallbacks in both result roles. false loads and shows the consent form when the
     * platform requires it, with ConsentLoadCallback receiving the outcome.
     */
    fun requestConsent(requestInfo: Boolean) {

        // getFloatPreference returns -1 for a missing key, so only an explicitly stored 1 counts
        // as underage; any other stored value takes the consent path.
        if (getFloatPreference("underage") == 1f) run {
            initAds()
        } else {

            if (!requestInfo) {
                // The spinner and disabled, dimmed accept button are only set when the consent
                // panel is on screen; resetConsentLoading undoes exactly these four changes once
                // loading ends.
                if (findViewById<RelativeLayout>(R.id.consentPanel).visibility == View.VISIBLE) {
                    findViewById<RotateLoading>(R.id.rotateconsent).visibility = View.VISIBLE
                    findViewById<RotateLoading>(R.id.rotateconsent).start()
                    findViewById<LinearLayout>(R.id.acceptAdsButton).isEnabled = false
                    findViewById<LinearLayout>(R.id.acceptAdsButton).alpha = 0.6f
                }
                // Under the UMP API the form is shown only when consent is required and not yet
                // obtained; the callback is told the result either way, after the form closes or
                // when no form is needed.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    this@MainActivity, ConsentLoadCallback(this@MainActivity))
            } else {
                // Hides any earlier error panel before retrying, so a failed request does not
                // leave its message on screen during the new attempt.
                findViewById<RelativeLayout>(R.id.consentErrPanel).visibility = View.GONE
                val request = ConsentRequestParameters.Builder()
                    .setTagForUnderAgeOfConsent(false).build()
                this.consentInformation = UserMessagingPlatform.getConsentInformation(this@MainActivity)
                // The same class fills both listener slots of requestConsentInfoUpdate: code 0 is
                // passed as the success listener and code 1 as the failure listener, so the code
                // tells each instance which outcome it handles.
                consentInformation!!.requestConsentInfoUpdate(
                    this@MainActivity,
                    request,
                    ConsentCallbacks(
                        this,
                        0
                    ),
                    ConsentCallbacks(
                        this,
                        1
                    )
                )
            }
        }
    }

    /**
     * Opens the custom panel with a fade on the backdrop and a zoom on the inner box, sets both
     * titles, and loops the given Lottie resource as the panel's picture; hideCustomPanel closes
     * it by setting the backdrop GONE.
     */
    fun showCustomPanel(sticker: Int, mainT: String, subT: String) {

        findViewById<RelativeLayout>(R.id.custom).startAnimation(
            AnimationUtils.loadAnimation(
                this,
                R.anim.fragment_fade_enter
            )
        )
        findViewById<LinearLayout>(R.id.mcustominside).startAnimation(
            AnimationUtils.loadAnimation(
                this,
                R.anim.zoom_in_inapp
            )
        )
        findViewById<RelativeLayout>(R.id.custom).visibility = View.VISIBLE
        findViewById<TextView>(R.id.mainTitle).text = mainT
        findViewById<TextView>(R.id.subTitle).text = subT
        findViewById<LottieAnimationView>(R.id.panelImgLottie).apply {
            setAnimation(sticker)
            // Restricts playback to frames 0 to 74; with INFINITE repeats and REVERSE mode those
            // 75 frames play forward, then backward, without end while the panel is open.
            setMinAndMaxFrame(0, 74)
            repeatCount = LottieDrawable.INFINITE
            repeatMode = LottieDrawable.REVERSE
            playAnimation()
        }
    }


    /**
     * Sets up ads once consent is settled: optional under-age tagging, SDK initialization, an
     * adaptive anchored banner sized to its container, a splash interstitial whose arrival reveals
     * btnstart, and a delayed UiUpdateRunnable. Nothing at all happens when adsDisabled is true,
     * including the start button setup.
     */
    fun initAds() {


        if (!adsDisabled) {

            // The under-age tag must be in the request configuration before initialize and before
            // the loads below, so that every request made afterward carries it.
            if (getFloatPreference("underage") == 1f) {
                val requestConfiguration = RequestConfiguration.Builder()
                    .setTagForUnderAgeOfConsent(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE)
                    .build()

                MobileAds.setRequestConfiguration(requestConfiguration)
            }
            // The loads below are issued right away and do not wait for AdsInitListener to report
            // that initialization finished.
            MobileAds.initialize(this@MainActivity, AdsInitListener())

            // The banner view is created in code and added to the adView container before its size
            // is known.
            val bannerView = AdView(this)
            findViewById<RelativeLayout>(R.id.adView).addView(bannerView)

            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val density = outMetrics.density
            // Before the first layout pass the container reports a width of 0, so the full screen
            // width is used instead.
            var adWidthPixels = findViewById<RelativeLayout>(R.id.adView).width.toFloat()
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }

            // Adaptive banner sizes take a width in dp, so pixels are divided by density: for
            // example 1080 px at density 2.625 gives 411.4, truncated to 411 dp.
            val adWidth = (adWidthPixels / density).toInt()
            val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)

            bannerView.adSize = adSize
            bannerView.adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_AD_UNIT_ID"
            bannerView.loadAd(AdRequest.Builder().build())

            // The container is made visible only after the banner has been attached and its load
            // requested.
            findViewById<RelativeLayout>(R.id.adView).visibility = View.VISIBLE

            // btnstart gets click code 10 now but stays hidden until the splash interstitial
            // loads, so the user cannot start before an ad is ready.
            findViewById<Button>(R.id.btnstart).setOnClickListener(
                ActivityClickListener(
                    this,
                    10
                )
            )

            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(
                this,
                "ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_AD_UNIT_ID",
                adRequest,
                object : InterstitialAdLoadCallback() {
                    // Only this success path shows btnstart and hides the spinner; on failure both
                    // stay as they are, and the delayed runnable scheduled below still runs.
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        splashInterstitialAd = interstitialAd
                        startButtonShown = true

                        findViewById<Button>(R.id.btnstart).visibility = View.VISIBLE
                        findViewById<RotateLoading>(R.id.rotateloading).visibility = View.GONE

                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        splashInterstitialAd = null
                    }
                })
            // The action bar stays hidden during the splash stage; showMainMenu shows it again.
            supportActionBar!!.hide()

            // Handler() binds to the looper of the calling thread, here the main thread; code 3
            // runs after 7000 ms whether or not the splash ad has arrived.
            Handler().postDelayed(UiUpdateRunnable(this, 3), 7000)
        }
    }

    /**
     * Prepares the exit dialog in two parts: localized question and button texts, written once per
     * instance, and a fresh native ad request through AdLoader on every call while ads are on.
     * With ads off it only hides the template view.
     */
    fun setupExitDialog() {
        if (!exitTextSet) {
            exitTextSet = true
            val text: String
            val yes: String
            val no: String
            val defaultLocale = Locale.getDefault()
            // Branches are tried in order with contains on the lower-cased captured language code;
            // any language other than the six listed gets the English texts.
            when {
                language.lowercase(defaultLocale).contains("es") -> {
                    text = "¿Salir de la app?"
                    yes = "Sí"
                    no = "No"
                }
                language.lowercase(defaultLocale).contains("pt") -> {
                    text = "Sair da aplicação?"
                    yes = "Sim"
                    no = "Não"
                }
                language.lowercase(defaultLocale).contains("fr") -> {
                    text = "Quitter l'application ?"
                    yes = "Oui"
                    no = "Non"
                }
                language.lowercase(defaultLocale).contains("de") -> {
                    text = "Beenden Sie die App?"
                    yes = "Ja"
                    no = "Nein"
                }
                language.lowercase(defaultLocale).contains("it") -> {
                    text = "Uscire dall'applicazione?"
                    yes = "Sì"
                    no = "No"
                }
                language.lowercase(defaultLocale).contains("pl") -> {
                    text = "Wyłączyć aplikację?"
                    yes = "Tak"
                    no = "Nie"
                }
                else -> {
                    text = "Exit the app?"
                    yes = "Yes"
                    no = "No"
                }
            }
            findViewById<TextView>(R.id.exitapptext).text = text
            findViewById<Button>(R.id.exitconfirm).text = yes
            findViewById<Button>(R.id.exitdeny).text = no
        }
        if (!adsDisabled) {
            // The template stays hidden until handleBackPress fills it with nativeAd and shows it.
            findViewById<TemplateView>(R.id.my_template).visibility = View.GONE
            val adLoader = AdLoader.Builder(this@MainActivity, "ca-app-pub-XXXXXXXXXXXXXXXX/NATIVE_AD_UNIT_ID")
                .forNativeAd(ConsentCallbacks(this, 2))
                .withAdListener(object : AdListener() {
                    override fun onAdLoaded() {
                        // sentToStoreRating is reset every time a native ad loads.
                        sentToStoreRating = false
                        super.onAdLoaded()
                    }
                }).build()
                adLoader.loadAd(AdRequest.Builder().build())
        }else{
            try {
                findViewById<TemplateView>(R.id.my_template).visibility = View.GONE
            }catch(e : Exception){

            }
        }
    }


    /**
     * Order matters here: setContentView must precede every view lookup, the activity result
     * launcher must be registered before the activity starts, and navController is assigned last,
     * after the premium check may already have run showMainMenu.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new instance has not reached the menu yet; the menu screen inflated with the layout
        // must not open the rating prompt before its panels exist.
        isPurchased = false
        setContentView(R.layout.activity_main)
        // Local flag telling purchase callback c that showMainMenu already ran because of the
        // stored premium state, so that callback does not call it a second time.
        var isPremium = false


        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip both
        // the launcher registration and the request.
        if (Build.VERSION.SDK_INT >= 33) {
            try {
                // registerForActivityResult must be called before the activity reaches STARTED,
                // which holds inside onCreate; the result callback is empty, so the user's answer
                // is not acted on here.
                requestPermissionLauncher =
                    registerForActivityResult(ActivityResultContracts.RequestPermission()) { }
                // Ask for the notification permission only once
                if (ContextCompat.checkSelfPermission(
                        this, Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                    && getFloatPreference("askedPushPermission") == -1f
                ) {
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    // Saving 1 right after launching means the request is never repeated, even
                    // when the user denies or dismisses it.
                    saveFloatPreference(1f, "askedPushPermission")
                }
            }catch (_:Exception){}
        }

        // onInit runs later on this instance once the engine is bound, and only then is the speech
        // language set.
        textToSpeech = TextToSpeech(this, this)

        // Initial panel states: exit dialog and rating panel hidden, splash title shown. Later
        // steps such as checkConsent and purchase callback e read initialtitle's visibility to
        // know that the splash stage is still active.
        findViewById<RelativeLayout>(R.id.exitapp).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.initialtitle).visibility = View.VISIBLE


        findViewById<RelativeLayout>(R.id.bottomrate).visibility = View.GONE


        // Fades in the background particles; showSnowfall does nothing if they are already
        // visible.
        showSnowfall()

        // Notification channels exist from API 26; creating a channel with an id that already
        // exists keeps the channel and only updates its name and description, so doing this on
        // every launch is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence = "WICCA"
            val description = "CANAL WICCA"
            val mChannel = NotificationChannel(
                "jalvovia.wicca.calendariowicca",
                name, NotificationManager.IMPORTANCE_HIGH
            )
            mChannel.description = description
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(mChannel)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Works out the next 10:00:00 local time. Example: at 14:30 the time has passed, so
            // the first alarm moves to tomorrow at 10:00; at 09:15 it stays today at 10:00.
            val calendar = Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = 10
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            val currentTime = Calendar.getInstance()
            if (currentTime.after(calendar)) {
                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }
            // The same intent and request code 0 produce an equal PendingIntent on each launch, so
            // setInexactRepeating replaces the earlier alarm instead of adding another.
            val intent = Intent(this, MemoBroadcast::class.java)
            val pIntent = PendingIntent.getBroadcast(
                this,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
            val am = getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // RTC_WAKEUP with INTERVAL_DAY: the alarm wakes the device, but the system may shift
            // each delivery to batch alarms, so 10:00 is only approximate.
            am.setInexactRepeating(
                AlarmManager.RTC_WAKEUP,
                calendar.timeInMillis,
                AlarmManager.INTERVAL_DAY,
                pIntent
            )
        }


        // The stored premium flag is consumed: it is reset to -1 below, so the next launch counts
        // as premium only if purchase callback c saves 1 again during this run.
        if (getFloatPreference("isPremium") == 1f) {
            // These are companion flags, so they also hold for any other instance of this activity
            // in the same process.
            adsRemoved = true
            adsDisabled = true

            showMainMenu()
            updateRemoveAdsIcon()
            isPremium = true
            saveFloatPreference(-1f, "isPremium")
            findViewById<RelativeLayout>(R.id.adView).visibility = View.GONE
        } else {
            // Non-premium start: the menu fragment is told to hide, and the spinner and pentagram
            // animation play while consent and ads are set up.
            adsRemoved = false
            MenuFragment.visibilityToggle?.invoke(false)
            findViewById<RotateLoading>(R.id.rotateloading).start()

            supportActionBar!!.hide()
            findViewById<LottieAnimationView>(R.id.pentagrama).apply {
                setAnimation(R.raw.pentagrama)
                playAnimation()
            }

            // adsDisabled can already be true from an earlier instance in the same process, since
            // it lives in the companion object; the splash stage is then skipped and the menu
            // opens at once.
            if (!adsDisabled) requestConsent(true)
            else showMainMenu()

        }

        // Installs CrashRestartHandler as the process-wide default handler for uncaught
        // exceptions, replacing whatever default handler was set before.
        Thread.setDefaultUncaughtExceptionHandler(CrashRestartHandler(this))

        // Built with this activity and three string lists, one of them holding premium; the object
        // added right after it supplies callbacks a, c and e.
        consentForm = o_2(
            this,
            listOf("e"),
            listOf("e"),
            listOf("premium")
        )
        consentForm!!.a().b.add(
            object : q_2 {
                // Each value overwrites lastCategory, so after the loop it holds the c of the last
                // value iterated; a null c makes !! throw.
                override fun a(productDetailsMap: Map<String, j_2>) {
                    productDetailsMap.values.forEach { productDetailsR ->
                        lastCategory = productDetailsR.c!!
                    }
                }

                override fun c(purchase: k_2) {
                    // Only the premium product acts; any other key is ignored.
                    if (purchase.k == "premium") {
                        adsDisabled = true
                        findViewById<RelativeLayout>(R.id.adView).visibility = View.GONE
                        // isPremium is true when the stored flag already ran showMainMenu in this
                        // onCreate, which prevents a second call.
                        if (!isPremium) showMainMenu()
                        updateRemoveAdsIcon()
                        // Saves again the flag that onCreate consumed, so the next launch starts
                        // as premium.
                        saveFloatPreference(1f, "isPremium")
                    }
                }

                override fun e(purchase: k_2) {
                    // Same product check as c; this callback also plays the thank-you effects and
                    // closes the buy and consent panels.
                    if (purchase.k == "premium") {

                        findViewById<LottieAnimationView>(R.id.confetti).apply {
                            setAnimation(R.raw.confetti)
                            playAnimation()
                        }
                        adsDisabled = true
                        saveFloatPreference(1f, "isPremium")

                        // Both animations are set to 400 ms; popDown runs on buypan now and is
                        // also handed to ClickDispatcher for the empezar button.
                        val popUp =
                            AnimationUtils.loadAnimation(applicationContext, R.anim.zoom_in)
                        popUp.duration = 400
                        val popDown =
                            AnimationUtils.loadAnimation(applicationContext, R.anim.zoom_out)
                        popDown.duration = 400
                        findViewById<LinearLayout>(R.id.thanks).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.thanks).startAnimation(popUp)

                        findViewById<LinearLayout>(R.id.buypan).startAnimation(popDown)
                        findViewById<RelativeLayout>(R.id.exitapp).visibility = View.GONE

                        // buypan is animated with popDown and set GONE in the same pass, together
                        // with the notnow link.
                        findViewById<LinearLayout>(R.id.buypan).visibility = View.GONE
                        findViewById<TextView>(R.id.notnow).visibility = View.GONE
                        updateRemoveAdsIcon()
                        findViewById<Button>(R.id.empezar).setOnClickListener(
                            ClickDispatcher(
                                8,
                                this@MainActivity,
                                popDown
                            )
                        )

                        findViewById<RelativeLayout>(R.id.consentPanel).visibility = View.GONE

                        // Only while the splash title is still up, meaning showMainMenu has not
                        // run yet in this instance; a purchase made from the menu does not reopen
                        // it.
                        if (findViewById<RelativeLayout>(R.id.initialtitle).visibility == View.VISIBLE) showMainMenu()

                        findViewById<RelativeLayout>(R.id.adView).visibility = View.GONE
                    }
                }
            }
        )

        // The buy panel starts hidden; handleBackPress and the removeAds menu item test its
        // visibility to decide what to do.
        findViewById<BlurView>(R.id.buypanel).visibility = View.GONE

        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)

        navController = findNavController(R.id.nav_host_fragment)
        // AppBarConfiguration(graph) treats the graph's start destination as the only top-level
        // destination, so every other destination gets an Up button, which onSupportNavigateUp
        // routes through handleBackPress.
        setupActionBarWithNavController(navController, AppBarConfiguration(navController.graph))
    }

    companion object {
        @JvmField var adsRemoved: Boolean = false
        /**
         * Checked before every ad load and ad show in this class; set by the stored premium flag
         * and by the purchase callbacks, and never set back to false here.
         */
        @JvmField var adsDisabled = false
        /**
         * Shared by all instances; showMainMenu sets it true and each onCreate sets it false.
         */
        @JvmField var isPurchased: Boolean = false
        @JvmField var previewLength = 250
        @JvmField var baseUrl = "https://wicca-calendar.example/wicca/"
        /**
         * Name of the current page, compared by handleBackPress to pick where back goes;
         * handleBackPress clears it before every navigation it starts.
         */
        @JvmField var currentTitle: String? = null
        @JvmField var blurRadius: Float = 2.5f
        @JvmField var blurDownScale: Float = 0.15f

        /**
         * Gives a view a press effect: zoom in on ACTION_DOWN and zoom out on ACTION_UP, each
         * through a new GlobalStatics. Returning false leaves the event unconsumed, so the view's
         * click listener still fires. It replaces any touch listener the view had before.
         */
        @JvmStatic
        fun addZoomOnTouch(view: View?){
            view?.setOnTouchListener { view, motionEvent ->

                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        GlobalStatics().zoomIn(view)
                    }
                    MotionEvent.ACTION_UP -> {
                        GlobalStatics().zoomOut(view)
                    }
                }
                false
            }
        }
        /**
         * Sends msg.element as plain text to packageName, then to altPackageName when the first is
         * not installed. If neither starts, it shows a localized toast, unless packageName is
         * empty, and then opens the system chooser without a target package.
         */
        @JvmStatic
        fun shareToApp(
            activity: MainActivity,
            lang: String?,
            msg: Ref.ObjectRef<String>,
            packageName: String,
            altPackageName: String
        ) {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            // Ref.ObjectRef lets several callers share one mutable text; its element is read when
            // this method builds the intent.
            shareIntent.putExtra(Intent.EXTRA_TEXT, msg.element)
            shareIntent.type = "text/plain"
            shareIntent.setPackage(packageName)
            try {
                activity.startActivity(shareIntent)
            } catch (ex: ActivityNotFoundException) {
                // Trace: main package missing and the alternative installed, so the alternative
                // starts and the method returns. Both missing, so the toast and the chooser
                // follow.
                if (altPackageName.isNotEmpty()) {
                    shareIntent.setPackage(altPackageName)
                    try {
                        activity.startActivity(shareIntent)

                        return
                    } catch (ex: ActivityNotFoundException) {
                    }
                }
                if (packageName.isNotEmpty()) {
                    // Matched on exact language codes, unlike the contains checks elsewhere in
                    // this class; a null lang gets the English text.
                    val appNotInstalled: String = when (lang) {
                        "es" -> "Aplicación no instalada"

                        "pl" -> "Aplikacja nie jest zainstalowana"

                        "pt" -> "Aplicativo não instalado"

                        "de" -> "App nicht installiert"

                        "fr" -> "Application non installée"

                        "it" -> "App non installata"

                        else -> {
                            "App not installed"
                        }
                    }


                    Toast.makeText(
                        activity,
                        appNotInstalled,
                        Toast.LENGTH_SHORT
                    ).show()
                }

                // A new intent without setPackage, so the chooser lists every app that accepts
                // plain text.
                val shareIntent = Intent();
                shareIntent.action = Intent.ACTION_SEND;
                shareIntent.putExtra(Intent.EXTRA_TEXT, msg.element);
                shareIntent.type = "text/plain";

                activity.startActivity(
                    Intent.createChooser(shareIntent, "Share")
                );
            }
        }


        /**
         * Reads the index-th character of a 0/1 string, counting from 1. For "1011", index 3 gives
         * true, index 2 gives false, and index 5 gives false because the string is too short; null
         * input also gives false.
         */
        @JvmStatic
        fun isEnabledAt(index: Int, input: String?): Boolean =
            input != null && input.length >= index && input[index - 1] == '1'
        /**
         * Disables both buttons so they ignore further taps, then fades the notice out and sets it
         * GONE.
         */
        @JvmStatic
        fun hideCustomNotice(activity: MainActivity) {
            activity.run {

                (findCachedView(R.id.entendidoaviso) as Button).isEnabled = false
                (findCachedView(R.id.closecustominside) as RelativeLayout).isEnabled = false
                (findCachedView(R.id.customnotif) as BlurView).startAnimation(AnimationUtils.loadAnimation(this, R.anim.fragment_fade_exit))
                (findCachedView(R.id.customnotif) as BlurView).visibility = View.GONE
            }
        }

        /**
         * Opens the consent panel with a fade and a zoom, gives its three controls the touch
         * animation, hides the spinner, and wires click codes 14 for acceptAdsButton, 15 for
         * premiumButton and 16 for donotconsent.
         */
        @JvmStatic
        fun showConsentPanel(activity: MainActivity) {
            (activity.findCachedView(R.id.consentPanel) as RelativeLayout).setVisibility(View.VISIBLE)
            (activity.findCachedView(R.id.consentPanel) as RelativeLayout)
                .startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fragment_fade_enter))
            (activity.findCachedView(R.id.consentPanelInside) as LinearLayout)
                .startAnimation(AnimationUtils.loadAnimation(activity, R.anim.zoom_in_inapp))
            // addAnimToBtnShare uses TouchAnimationListener mode 0, unlike addAnimToBtn's mode 1.
            activity.addAnimToBtnShare(activity.findCachedView(R.id.acceptAdsButton) as LinearLayout?)
            activity.addAnimToBtnShare(activity.findCachedView(R.id.premiumButton) as LinearLayout?)
            activity.addAnimToBtnShare(activity.findCachedView(R.id.donotconsent) as TextView?)
            (activity.findCachedView(R.id.rotateconsent) as RotateLoading).setVisibility(View.GONE)
            (activity.findCachedView(R.id.acceptAdsButton) as LinearLayout)
                .setOnClickListener(ActivityClickListener(activity, 14))
            (activity.findCachedView(R.id.premiumButton) as LinearLayout)
                .setOnClickListener(ActivityClickListener(activity, 15))
            (activity.findCachedView(R.id.donotconsent) as TextView)
                .setOnClickListener(ActivityClickListener(activity, 16))
        }
    }

    /**
     * Sets the speech language once the engine is ready: the device language and country when the
     * language is one of the seven listed, otherwise getLocale(). If the engine lacks data or
     * support for that choice, getLocale() is tried instead.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            // The device locale is used for these languages; any other falls back to getLocale().
            val supportedLanguages = Arrays.asList("es", "pt", "fr", "de", "it", "pl", "en")
            // Example: a device set to pt-BR asks for Locale("pt", "BR"), while a device in Dutch
            // goes straight to getLocale(), which returns Locale.US.
            val result: Int = if (supportedLanguages.contains(Locale.getDefault().language)) textToSpeech!!.setLanguage(Locale(Locale.getDefault().language, Locale.getDefault().country)) else textToSpeech!!.setLanguage(getLocale())
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
                textToSpeech!!.setLanguage(getLocale())
            // 1.0 is normal speed, so 1.2 speaks 20 percent faster.
            textToSpeech!!.setSpeechRate(1.2f)

        } else {
            Toast.makeText(
                this,
                "TTS Initialization failed!",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

/**
 * Decides from the stored consent strings whether ad consent is complete. The vendor consent bit
 * at position 755 is required, purposes 1, 3 and 4 must be consented, and purposes 2, 7, 9 and 10
 * must each be covered by consent or by legitimate interest with the matching vendor bit. On
 * failure with ads on, it waits for ConsentTask with a 4-second fallback; otherwise it continues
 * at once to initAds or showRestartDialog.
 */
fun checkConsent() {
    // The UMP SDK stores the IABTCF_ strings of the IAB consent framework in the default
    // SharedPreferences, a file separate from the PREFERENCE_NAME file used elsewhere in this
    // class.
    val mPrefs = PreferenceManager.getDefaultSharedPreferences(
        applicationContext
    )

    // Each string has one 0 or 1 character per purpose or vendor id; a missing key fails every
    // isEnabledAt check, because its default is shorter than any index asked for.
    val purposeConsent = mPrefs.getString("IABTCF_PurposeConsents", "")
    val vendorConsent = mPrefs.getString("IABTCF_VendorConsents", "")
    val vendorLI = mPrefs.getString("IABTCF_VendorLegitimateInterests", "")
    val purposeLI = mPrefs.getString("IABTCF_PurposeLegitimateInterests", "")

    // Vendor bits are read at position 755 of each vendor string, counting from 1.
    val hasGoogleVendorConsent = isEnabledAt(755, vendorConsent)
    val hasGoogleVendorLI = isEnabledAt(755, vendorLI)

    // Purposes that only consent can satisfy.
    val requiredPurposeConsent = listOf(1, 3, 4)
    // Purposes that consent or legitimate interest can satisfy; they are checked only after the
    // first group passes.
    val requiredPurposeViaConsent = listOf(2, 7, 9, 10)

    // Consent purposes only count together with the Google vendor consent
    var allConsentRequirementsMet = hasGoogleVendorConsent

    // Checks if user has consented to specific purposes
    for (purposeId in requiredPurposeConsent) {
        // Stops at the first missing purpose. Example: a consent string starting "1011" lacks
        // purpose 2 but still passes here, since 2 belongs to the second group.
        if (!isEnabledAt(purposeId, purposeConsent!!)) {
            allConsentRequirementsMet = false
            break
        }
    }

    if (allConsentRequirementsMet) {
        // Checks if user has consented to specific purposes through legitimate interest
        for (purposeId in requiredPurposeViaConsent) {
            // Example: purpose 7 with 0 in the consent string but 1 in the legitimate-interest
            // string passes when the vendor legitimate-interest bit is set.
            val isPurposeViaLI = isEnabledAt(purposeId, purposeLI!!) && hasGoogleVendorLI
            val isPurposeViaConsent = isEnabledAt(purposeId, purposeConsent) && hasGoogleVendorConsent

            if (!isPurposeViaConsent && !isPurposeViaLI) {
                allConsentRequirementsMet = false
                break
            }
        }
    }

    if (!allConsentRequirementsMet && !adsDisabled) {
        // Shared between the fallback and ConsentTask; the fallback sets it true when it runs.
        val adsLoaded = Ref.BooleanRef()
        val mainHandler = Handler(Looper.getMainLooper())
        val fallbackRunnable = Runnable {
            adsLoaded.element = true
            (findCachedView(R.id.consentPanel) as RelativeLayout).visibility = View.GONE
            if ((findCachedView(R.id.initialtitle) as RelativeLayout).visibility == View.VISIBLE)
                initAds()
            else
                showRestartDialog()
        }

        // The fallback runs after 10 * 400 = 4000 ms on the main thread; ConsentTask receives the
        // same handler, runnable and flag.
        mainHandler.postDelayed(fallbackRunnable, 10 * 400L)

        // ConsentTask runs on its own thread, so any view work it causes has to go back through
        // mainHandler.
        Thread(
            ConsentTask(
                mainHandler,
                fallbackRunnable,
                this,
                adsLoaded
            )
        ).start()
    } else {
        (findCachedView(R.id.consentPanel) as RelativeLayout).visibility = View.GONE
        // A visible initialtitle means the splash stage is still active, so ads start now; once
        // the menu is up, the restart dialog asks for a relaunch instead, and it shows nothing
        // when adsDisabled is true.
        if ((findCachedView(R.id.initialtitle) as RelativeLayout).visibility == View.VISIBLE)
            initAds()
        else
            showRestartDialog()
    }
}

/**
 * Opens the star rating panel when the app is not rated, at least 45 minutes have passed since
 * lastrated, and mrated equals -1. In the other cases past 45 minutes it counts mrated up toward
 * -1 and hides the panel. Whenever the panel is not opened, it ends with markBuyPanelShown.
 */
fun showRatingPrompt() {
    val ratedValue = this.getSharedPreferences("PREFERENCE_NAME", 0)
        .getFloat("rated", -6f)
    // rated defaults to -6, so only a stored 1 stops the prompt for good.
    if (ratedValue != 1f) {
        val laterRateValue = this.getSharedPreferences("PREFERENCE_NAME", 0)
            .getFloat("mrated", -6f)
        // With no lastrated stored, the 100-minute default already passes the 45-minute test.
        var minutesSinceLastRate = 100L
        if (getFloatPreference("lastrated") != -1f) {
            // lastrated holds epoch milliseconds as a float; the difference is converted to whole
            // minutes.
            minutesSinceLastRate = TimeUnit.MILLISECONDS.toMinutes(
                (System.currentTimeMillis() - getFloatPreference("lastrated")).toLong())
        }
        // Trace with mrated never stored, so it reads -6: each eligible call saves -5, -4, -3, -2
        // and then -1, and the sixth eligible call opens the panel. A stored value above -1
        // neither opens the panel nor counts.
        if (minutesSinceLastRate >= 45 && laterRateValue == -1f) {
            // false posts UiUpdateRunnable code 2 after 200 ms.
            updatePremiumMenu(false)
            val bottomContainer =
                findCachedView(R.id.bottomrate) as RelativeLayout
            val bottomContainerPlacement =
                findCachedView(R.id.insiderating) as LinearLayout
            bottomContainer.startAnimation(
                AnimationUtils.loadAnimation(this, R.anim.fragment_fade_enter))
            bottomContainerPlacement.startAnimation(
                AnimationUtils.loadAnimation(this, R.anim.zoom_in))
            val star1 = findCachedView(R.id.star1) as ImageButton
            val star2 = findCachedView(R.id.star2) as ImageButton
            val star3 = findCachedView(R.id.star3) as ImageButton
            val star4 = findCachedView(R.id.star4) as ImageButton
            val star5 = findCachedView(R.id.star5) as ImageButton
            // Each star stores its value and then runs the click code for that star, 2 to 6 for
            // stars 1 to 5.
            star1.setOnClickListener {
                selectedRating = 1
                ActivityClickListener(this, 2).onClick(null)
            }
            star2.setOnClickListener {
                selectedRating = 2
                ActivityClickListener(this, 3).onClick(null)
            }
            star3.setOnClickListener {
                selectedRating = 3
                ActivityClickListener(this, 4).onClick(null)
            }
            star4.setOnClickListener {
                selectedRating = 4
                ActivityClickListener(this, 5).onClick(null)
            }
            star5.setOnClickListener {
                selectedRating = 5
                ActivityClickListener(this, 6).onClick(null)
            }
            // Kept in star order so setRatingStars can fill the first rating entries by index.
            starButtons = arrayListOf(
                star1,
                star2,
                star3,
                star4,
                star5
            )
            bottomContainer.visibility = View.VISIBLE
            bottomContainerPlacement.visibility = View.VISIBLE
            addAnimToBtn(findCachedView(R.id.never) as TextView)
            addAnimToBtn(findCachedView(R.id.later) as TextView)
            (findCachedView(R.id.never) as TextView).setOnClickListener {
                // never uses click code 7 and later uses code 8.
                ActivityClickListener(this, 7).onClick(null)
            }
            (findCachedView(R.id.later) as TextView).setOnClickListener {
                ActivityClickListener(this, 8).onClick(null)
            }
            // Returning here skips markBuyPanelShown, so a call that opened the rating panel does
            // not count toward the buy panel.
            return
        } else if (minutesSinceLastRate >= 45) {
            if (laterRateValue < -1) {
                saveFloatPreference(laterRateValue + 1, "mrated")
            }
            (findCachedView(R.id.bottomrate) as RelativeLayout).visibility = View.GONE
        }
    }
    // Reached when the app is already rated, when too little time has passed, or while mrated is
    // still counting up.
    markBuyPanelShown()
}

/**
 * Removes the first entry equal to num from the semicolon list under preferenceKey and writes the
 * list back; with nothing stored, nothing is written. Example: "a;b;a" without "a" becomes "b;a".
 * loadStringList also makes this same list object favoriteNames, so the removal shows up in
 * containsString at once.
 */
fun removeFromStoredList(num: String, preferenceKey: String) {
    val storedItems = loadStringList(preferenceKey)
    if (storedItems.isNotEmpty()) {
        for (i in storedItems.indices) {
            // Only the first match is handled: remove(num) drops the first equal element, which is
            // that same entry, and break leaves before the changed list is iterated further.
            if (storedItems[i] == num) {
                println("Removing...: ${storedItems[i]} the second: $num")
                storedItems.remove(num)
                break
            }
        }
        val prefs = this.getSharedPreferences("PREFERENCE_NAME", 0)
        val editor = prefs.edit()
        // The list is written back even when num was not found; an emptied list is joined to an
        // empty string, which loadStringList then reads as no list.
        editor.putString(preferenceKey, storedItems.joinToString(";"))
        editor.apply()
    }
}

/**
 * Decides what back does, in this priority: close the buy panel, run a pending meditation
 * callback, or, while the exit dialog is closed, open the exit dialog on the menu page or navigate
 * to the parent page named by currentTitle. With the exit dialog open, the press does nothing.
 */
fun handleBackPress() {
    if ((findCachedView(R.id.buypanel) as BlurView).visibility == View.VISIBLE) {
            (findCachedView(R.id.buypanel) as BlurView).clearAnimation()
            (findCachedView(R.id.buypanel) as BlurView).visibility = View.GONE
    } else if (Meditation.pendingCallback != null) {
            // Runs once and is cleared, so the next press falls through to the page rules.
            Meditation.pendingCallback?.invoke()
            Meditation.pendingCallback = null
    } else if ((findCachedView(R.id.exitapp) as RelativeLayout).visibility != View.VISIBLE) {
        // The menu page opens the exit dialog instead of navigating.
        if (currentTitle == "menu") {
            addAnimToBtn(findCachedView(R.id.exitdeny) as Button)
            addAnimToBtn(findCachedView(R.id.exitconfirm) as Button)
            // Captured by the deny listener so it knows whether it must hide the template again.
            var hasAd = false

            if (nativeAd != null && !adsDisabled) {
                hasAd = true
                val templateView =
                    findCachedView(R.id.my_template) as TemplateView
                templateView.setNativeAd(nativeAd)
                templateView.visibility = View.VISIBLE
            } else {
                (findCachedView(R.id.my_template) as TemplateView).visibility = View.GONE
            }

            (findCachedView(R.id.exitapp) as RelativeLayout).startAnimation(
                AnimationUtils.loadAnimation(this, R.anim.fragment_fade_enter))
            (findCachedView(R.id.exitappinside) as LinearLayout).startAnimation(
                AnimationUtils.loadAnimation(this, R.anim.zoom_in_inapp))

            (findCachedView(R.id.exitapp) as RelativeLayout).visibility = View.VISIBLE
            (findCachedView(R.id.exitconfirm) as Button).setOnClickListener {
                exitProcess(0)
            }
            (findCachedView(R.id.exitdeny) as Button).setOnClickListener {
                // Closing only hides views; nativeAd is kept for the next time the dialog opens.
                if (hasAd) {
                    (findCachedView(R.id.my_template) as TemplateView).visibility = View.GONE
                }
                (findCachedView(R.id.exitapp) as RelativeLayout).visibility = View.GONE
            }
        } else if (currentTitle == "herbologia") {
            // Each branch clears currentTitle before navigating, so the next back press starts
            // from the default case unless the destination sets it again.
            currentTitle = ""
            // Each page name maps to a fixed parent destination, for example piedra to amuletos
            // and jar to jars; names not listed, including a cleared currentTitle, go to
            // menuFragment.
            findNavController(R.id.nav_host_fragment).navigate(R.id.calendar)
        } else if (currentTitle == "piedra") {
            currentTitle = ""
            findNavController(R.id.nav_host_fragment).navigate(R.id.amuletos)
        } else if (currentTitle == "hechizo") {
            currentTitle = ""
            findNavController(R.id.nav_host_fragment).navigate(R.id.menu_jalvovia)
        } else if (currentTitle == "pergamino") {
            currentTitle = ""
            findNavController(R.id.nav_host_fragment).navigate(R.id.libro2)
        } else if (currentTitle == "menuhechizos" || currentTitle == "velamenu") {
            currentTitle = ""
            findNavController(R.id.nav_host_fragment).navigate(R.id.jalvovia)
        } else if (currentTitle == "lunarlist") {
            currentTitle = ""
            findNavController(R.id.nav_host_fragment).navigate(R.id.lunarSpells)
        } else if (currentTitle == "menuhechizoslunar") {
            currentTitle = ""
            findNavController(R.id.nav_host_fragment).navigate(R.id.lunarSpellsList)
        } else if (currentTitle == "velares") {
            currentTitle = ""
            findNavController(R.id.nav_host_fragment).navigate(R.id.velas)
        } else if (currentTitle == "altar") {
            currentTitle = ""
            findNavController(R.id.nav_host_fragment).navigate(R.id.altar)
        } else if (currentTitle == "jar") {
            currentTitle = ""
            findNavController(R.id.nav_host_fragment).navigate(R.id.jars)
        } else if (currentTitle == "simbolos") {
            currentTitle = ""
            findNavController(R.id.nav_host_fragment).navigate(R.id.simbolos)
        } else if (currentTitle == "runa" || currentTitle == "wicca") {
            currentTitle = ""
            // These pages first check the rating prompt again, then go up the back stack instead
            // of to a fixed destination.
            showRatingPrompt()
            findNavController(R.id.nav_host_fragment).navigateUp()
        } else {
            // Read before clearing, because currentTitle is reset on the next line.
            val isLastSabbat = currentTitle == "sabbat"
            currentTitle = ""
            if (isLastSabbat) {
                findNavController(R.id.nav_host_fragment).navigate(R.id.rueda)

            } else {
                findNavController(R.id.nav_host_fragment).navigate(R.id.menuFragment)

            }
        }
    }
}

/**
 * Starts the download on the IO dispatcher and returns at once. The caller learns of progress and
 * completion only through onProgress and onDone, which are handed to FileDownloader with this
 * activity as its context.
 */
fun downloadFile(
    context: Context,
    fileUrl: String,
    fileName: String,
    onProgress: (Int) -> Unit,
    onDone: (Boolean) -> Unit
) {

    val coroutineScope = CoroutineScope(Dispatchers.IO)

    coroutineScope.launch {
        // Saved under filesDir/musica/fileName; progress and the result are reported on the main
        // thread.
        FileDownloader(fileUrl, this@MainActivity, fileName, onProgress, onDone).download()
    }
}

    // Spell categories as JSON, titled in the app language.
    fun getSpellsJson(): String {
        return when {
            // contains on the lower-cased code, tried in the order es, pt, fr, de, it, pl; any
            // other language gets English.
            language.lowercase(Locale.getDefault()).contains("es") -> {
                """[{ "title": "Amor y Pasión","tipo":"amor"},{ "title": "Protección","tipo":"proteccion"},{ "title": "Suerte","tipo":"suerte"},{ "title": "Fertilidad","tipo":"fertilidad"},{ "title": "Salud y belleza","tipo":"salud"},{ "title": "Dinero y Trabajo","tipo":"dinero"},{ "title": "Todos los jalvovia","tipo":"todo"},{ "title": "Más jalvovia próximamente","tipo":""}]"""
            }
            language.lowercase(Locale.getDefault()).contains("pt") -> {
                """[{ "title": "Amor e Paixão","tipo":"amor"}, { "title": "Proteção","tipo":"proteccion"}, { "title": "Sorte","tipo":"suerte"}, { "title": "Fertilidade","tipo":"fertilidad"}, { "title": "Saúde e Beleza","tipo":"salud"}, { "title": "Dinheiro e trabalho","tipo":"dinero"}, { "title": "Todos os feitiços","tipo":"todo"}, { "title": "Mais feitiços em breve","tipo":""}]"""
            }
            language.lowercase(Locale.getDefault()).contains("fr") -> {
                """[{ "title": "Amour et passion","tipo":"amor"}, { "title": "Protection","tipo":"proteccion"}, { "title": "Chance","tipo":"suerte"}, { "title": "Fertilité","tipo":"fertilidad"}, { "title": "Santé et beauté","tipo":"salud"}, { "title": "Argent et travail","tipo":"dinero"}, { "title": "Tous les sorts","tipo":"todo"}, { "title": "D'autres sorts à venir","tipo":""}]"""
            }
            language.lowercase(Locale.getDefault()).contains("de") -> {
                """[{ "title": "Liebe und Leidenschaft","tipo":"amor"}, { "title": "Schutz","tipo":"proteccion"}, { "title": "Glück","tipo":"suerte"}, { "title": "Fruchtbarkeit","tipo":"fertilidad"}, { "title": "Gesundheit und Schönheit","tipo":"salud"}, { "title": "Geld und Arbeit","tipo":"dinero"}, { "title": "Alle Zaubersprüche","tipo":"todo"}, { "title": "Mehr Zaubersprüche demnächst","tipo":""}]"""
            }
            language.lowercase(Locale.getDefault()).contains("it") -> {
                """[{ "title": "Amore e passione","tipo":"amor"}, { "title": "Protezione","tipo":"proteccion"}, { "title": "Fortuna","tipo":"suerte"}, { "title": "Fertilità","tipo":"fertilidad"}, { "title": "Salute e bellezza","tipo":"salud"}, { "title": "Denaro e lavoro","tipo":"dinero"}, { "title": "Tutti gli incantesimi","tipo":"todo"}, { "title": "Altri incantesimi in arrivo","tipo":""}]"""
            }
            language.lowercase(Locale.getDefault()).contains("pl") -> {
                """[{ "title": "Miłość i namiętność","tipo":"amor"}, { "title": "Ochrona","tipo":"proteccion"}, { "title": "Szczęście","tipo":"suerte"}, { "title": "Płodność","tipo":"fertilidad"}, { "title": "Zdrowie i Uroda","tipo":"salud"}, { "title": "Pieniądze i praca","tipo":"dinero"}, { "title": "Wszystkie zaklęcia","tipo":"todo"}, { "title": "Więcej zaklęć już wkrótce","tipo":""}]"""
            }
            else -> {
                """[{ "title": "Love and Passion","tipo":"amor"}, { "title": "Protection","tipo":"proteccion"}, { "title": "Luck","tipo":"suerte"}, { "title": "Fertility","tipo":"fertilidad"}, { "title": "Health and Beauty","tipo":"salud"}, { "title": "Money and Work","tipo":"dinero"}, { "title": "All spells","tipo":"todo"}, { "title": "More spells coming soon","tipo":""}]"""
            }
        }
    }

    /**
     * Maps the captured language to the fallback locale that onInit uses: Spanish gets the Spain
     * country, the other five supported languages only a language, and everything else Locale.US.
     */
    fun getLocale(): Locale {
        return when {
            language.contains("es") -> Locale("es", "ES")
            language.contains("pt") -> Locale("pt")
            language.contains("fr") -> Locale("fr")
            language.contains("de") -> Locale("de")
            language.contains("it") -> Locale("it")
            language.contains("pl") -> Locale("pl")
            else -> Locale.US
        }
    }

    // Returns the spell list as JSON for the current language; English is the fallback.
    // The "description" and "tipo" keys are the same in every language.
    fun getLocalizedSpells(): String {
        // Each branch is one string made of concatenated pieces that form a JSON array of objects
        // with title, description and tipo; the pieces must keep their commas and escaped quotes
        // for the whole array to parse.
        return when {
            language.lowercase(Locale.getDefault()).contains("es") -> {
                "[{ \"title\": \"Hechizo Para La Buena Fortuna\", \"description\": \"sueno0\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Conjuro Para Ahuyentar La Mala Suerte\", \"description\": \"sueno1\",\"tipo\":\"suerte\"}, " +
                        "{ \"title\": \"Conjuro Para La Buena Suerte\", \"description\": \"sueno2\",\"tipo\":\"suerte\"}, " +
                        "{ \"title\": \"Conjuro Contra La Mala Suerte En El Amor\", \"description\": \"sueno3\",\"tipo\":\"amor\"}," +
                        "{ \"title\": \"Hechizo Con Tulipanes\", \"description\": \"sueno5\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Hechizo Con Vela Y Musgo\", \"description\": \"sueno6\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Hechizo Nasi Kang Kang\", \"description\": \"sueno7\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Amarrar A Un Hombre Con Dinero\", \"description\": \"sueno8\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"El Polvo Del Amor\", \"description\": \"sueno9\",\"tipo\":\"amor\"}," +
                        "{ \"title\": \"Visualizar Mentalmente A Tu Futuro Esposo\", \"description\": \"sueno11\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Amarre Para Siempre\", \"description\": \"sueno12\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Amarre Con Baño\", \"description\": \"sueno13\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Hechizo Para Que Me Busque\", \"description\": \"sueno14\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Hechizo Del Imán\", \"description\": \"sueno15\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Hechizo Para Que Me Llame\", \"description\": \"sueno16\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Hechizo Para Que Solo Piense En Mí\", \"description\": \"sueno17\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Hechizo De La Obsesión\", \"description\": \"sueno18\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Hechizo Para Que Te Extrañe\", \"description\": \"sueno19\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Hechizo Para Que Sienta Amor\", \"description\": \"sueno20\",\"tipo\":\"amor\"}," +
                        "{ \"title\": \"Calmar El Odio De Un Hombre\", \"description\": \"sueno22\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Enamorar A Una Mujer Con Cabello\", \"description\": \"sueno23\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Enamorar A Mujer Con Cinta Roja\", \"description\": \"sueno24\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Amor Incondicional De Mujer\", \"description\": \"sueno25\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Hechizo Recuperar A Tu Ex Con Moneda\", \"description\": \"sueno26\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Hechizo Para Recuperar A Tu Ex\", \"description\": \"sueno27\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Volver Con Tu Ex Rápido\", \"description\": \"sueno28\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Hechizo De Reconciliación Lunar\", \"description\": \"sueno29\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Atraer El Dinero Rápidamente\", \"description\": \"sueno30\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Atraer Y Duplicar El Dinero\", \"description\": \"sueno31\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Hechizo Del Dinero En Luna Llena\", \"description\": \"sueno32\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Hechizo De Dinero Con Nudo\", \"description\": \"sueno33\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Hechizo Del Dinero Con Vela Verde\", \"description\": \"sueno34\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Encontrar Trabajo Con Velas\", \"description\": \"sueno35\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Conseguir Un Ascenso En Tu Puesto De Trabajo\", \"description\": \"sueno36\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Conseguir O Asegurar Trabajo\", \"description\": \"sueno37\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Hechizo De Atraer Dinero Con Canela\", \"description\": \"sueno38\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Ruda Para El Dinero\", \"description\": \"sueno39\",\"tipo\":\"dinero\"}," +
                        "{ \"title\": \"Buena Suerte En El Trabajo Con Aceite\", \"description\": \"sueno40\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Acabar Con El Mal De Ojo\", \"description\": \"sueno41\",\"tipo\":\"proteccion\"}," +
                        "{ \"title\": \"Evitar Los Males De Ojo Con Pulsera\", \"description\": \"sueno43\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Evitar Mal De Ojo Con Collar\", \"description\": \"sueno44\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Evitar Mal De Ojo Con Llave En Maceta\", \"description\": \"sueno45\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Evitar Mal De Ojo Con Limón Con Clavos\", \"description\": \"sueno46\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Ruda Para La Protección\", \"description\": \"sueno47\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Ruda Para La Suerte\", \"description\": \"sueno48\",\"tipo\":\"suerte\"}," +
                        "{ \"title\": \"Limpieza Espiritual Con Albahaca\", \"description\": \"sueno52\",\"tipo\":\"salud\"}, " +
                        "{ \"title\": \"Hechizo De Protección Con Caja\", \"description\": \"sueno53\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Saquitos De Protección Con Hierbas\", \"description\": \"sueno54\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Hechizo De Protección Contra Espíritus Dañinos\", \"description\": \"sueno55\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Protegerse De La Envidia Con Ajo\", \"description\": \"sueno56\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Ritual De Canela Contra La Envidia\", \"description\": \"sueno57\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Eliminar Envidias Con Incienso\", \"description\": \"sueno58\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Eliminar Envidias Con Lavanda\", \"description\": \"sueno59\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Eliminar Envidias Con Aceite\", \"description\": \"sueno60\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Eliminar Envidias Con Piedra Ojo De Tigre\", \"description\": \"sueno61\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Eliminar Envidias Con Un Frasco\", \"description\": \"sueno62\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Hechizo Contra La Gente Mala\", \"description\": \"sueno63\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Hechizo Contra Espíritus Malignos\", \"description\": \"sueno64\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Hechizo De Amor Con Jarra De Miel\", \"description\": \"sueno65\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Hechizo Para Liberar El Pasado\", \"description\": \"sueno66\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Atraer El Dinero En Juegos De Azar\", \"description\": \"sueno67\",\"tipo\":\"suerte\"}, " +
                        "{ \"title\": \"Hechizo Contra Las Adicciones\", \"description\": \"sueno68\",\"tipo\":\"salud\"}, " +
                        "{ \"title\": \"Curar A Un Ser Querido\", \"description\": \"sueno69\",\"tipo\":\"salud\"}, " +
                        "{ \"title\": \"Hechizo Para Descansar\", \"description\": \"sueno70\",\"tipo\":\"salud\"}, " +
                        "{ \"title\": \"Atraer Ventas A Negocio\", \"description\": \"sueno71\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Hechizo Para Cumplir Un Deseo\", \"description\": \"sueno72\",\"tipo\":\"suerte\"}, " +
                        "{ \"title\": \"Hechizo Para Alejar Persona Tóxica\", \"description\": \"sueno73\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Eliminar Un Amarre\", \"description\": \"sueno74\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Proteger A Un Amigo\", \"description\": \"sueno75\",\"tipo\":\"proteccion\"}," +
                        "{ \"title\": \"Atraer Dinero Con Botella\", \"description\": \"sueno77\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Hechizo Para Que Te Vean Bello/a\", \"description\": \"sueno78\",\"tipo\":\"salud\"}, " +
                        "{ \"title\": \"Hechizo Para Hacer Crecer El Cabello\", \"description\": \"sueno79\",\"tipo\":\"salud\"}, " +
                        "{ \"title\": \"Hechizo De Fertilidad\", \"description\": \"sueno80\",\"tipo\":\"fertilidad\"}, " +
                        "{ \"title\": \"Hechizo Para Quedar Embarazada\", \"description\": \"sueno81\",\"tipo\":\"fertilidad\"}, " +
                        "{ \"title\": \"Hechizo De Embarazo Fácil\", \"description\": \"sueno82\",\"tipo\":\"fertilidad\"}," +
                        "{ \"title\": \"Bolsita De Fertilidad\", \"description\": \"sueno84\",\"tipo\":\"fertilidad\"} ]"
            }
            language.lowercase(Locale.getDefault()).contains("pt") -> {
                "[{ \"title\": \"Feitiço da Boa Fortuna\", \"description\": \"sueno0\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Feitiço para afastar a má sorte\", \"description\": \"sueno1\",\"tipo\":\"suerte\"}, " +
                        "{ \"title\": \"Feitiço da Boa Sorte\", \"description\": \"sueno2\",\"tipo\":\"suerte\"}, " +
                        "{ \"title\": \"Feitiço Contra a Má Sorte no Amor\", \"description\": \"sueno3\",\"tipo\":\"amor\"}," +
                        "{ \"title\": \"Feitiço com Túlipas\", \"description\": \"sueno5\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Feitiço com Vela e Musgo\", \"description\": \"sueno6\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Feitiço Nasi Kang Kang\", \"description\": \"sueno7\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Amarrar um homem com dinheiro\", \"description\": \"sueno8\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"A Poeira do Amor\", \"description\": \"sueno9\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Visualize Mentalmente o Seu Futuro Cônjuge\", \"description\": \"sueno11\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Empate para sempre\", \"description\": \"sueno12\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Empate com banho\", \"description\": \"sueno13\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Feitiço para o fazer vir até mim\", \"description\": \"sueno14\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Feitiço do íman\", \"description\": \"sueno15\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Feitiço para fazer alguém chamar-me\", \"description\": \"sueno16\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Feitiço para o fazer pensar apenas em mim\", \"description\": \"sueno17\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Feitiço de Obsessão\", \"description\": \"sueno18\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Feitiço para fazer alguém sentir a sua falta\", \"description\": \"sueno19\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Feitiço Para Fazer Alguém Sentir Amor\", \"description\": \"sueno20\",\"tipo\":\"amor\"}," +
                        "{ \"title\": \"Acalmar o ódio de um homem\", \"description\": \"sueno22\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Soletrar com o cabelo para fazer uma mulher apaixonar-se\", \"description\": \"sueno23\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Fazer uma mulher apaixonar-se por uma fita vermelha\", \"description\": \"sueno24\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Amor Incondicional de uma Mulher\", \"description\": \"sueno25\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Feitiço com Moeda para ter o seu ex de volta\", \"description\": \"sueno26\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Feitiço para ter o seu ex de volta\", \"description\": \"sueno27\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Recupere rapidamente o seu ex\", \"description\": \"sueno28\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Feitiço de Reconciliação Lunar\", \"description\": \"sueno29\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Atrair dinheiro rapidamente\", \"description\": \"sueno30\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Atrair e duplicar o dinheiro\", \"description\": \"sueno31\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Feitiço do dinheiro numa lua cheia\", \"description\": \"sueno32\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Feitiço do dinheiro com nó\", \"description\": \"sueno33\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Feitiço do Dinheiro com Vela Verde\", \"description\": \"sueno34\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Encontrar um trabalho com velas\", \"description\": \"sueno35\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Receba uma promoção no seu emprego\", \"description\": \"sueno36\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Obter ou assegurar um emprego\", \"description\": \"sueno37\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Feitiço do dinheiro com canela\", \"description\": \"sueno38\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Ruda por dinheiro\", \"description\": \"sueno39\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Boa Sorte no Trabalho com Petróleo\", \"description\": \"sueno40\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Acabar com o Olho Maligno\", \"description\": \"sueno41\",\"tipo\":\"proteccion\"}," +
                        "{ \"title\": \"Evitar o Olho Maligno com Pulseira\", \"description\": \"sueno43\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Evitar Olho Maligno com Colar\", \"description\": \"sueno44\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Evitar o Olho Maligno com Chave na Pote\", \"description\": \"sueno45\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Evitar olho maligno com limão com pregos\", \"description\": \"sueno46\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Ruda Para Protecção\", \"description\": \"sueno47\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Ruda Por Sorte\", \"description\": \"sueno48\",\"tipo\":\"suerte\"}," +
                        "{ \"title\": \"Limpeza Espiritual com Manjericão\", \"description\": \"sueno52\",\"tipo\":\"salud\"}, " +
                        "{ \"title\": \"Feitiço de Protecção com Caixa\", \"description\": \"sueno53\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Feitiços de Protecção com Ervas\", \"description\": \"sueno54\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Feitiço de Protecção Contra os Espíritos Nocivos\", \"description\": \"sueno55\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Protecção contra a inveja com alho\", \"description\": \"sueno56\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Ritual da canela contra a inveja\", \"description\": \"sueno57\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Eliminar a inveja com o incenso\", \"description\": \"sueno58\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Eliminar a inveja com lavanda\", \"description\": \"sueno59\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Eliminar a inveja com o petróleo\", \"description\": \"sueno60\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Eliminar a inveja com a Pedra do Olho de Tigre\", \"description\": \"sueno61\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Eliminar a inveja com um frasco\", \"description\": \"sueno62\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Feitiço Contra Pessoas Más\", \"description\": \"sueno63\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Feitiço Contra os Espíritos Maléficos\", \"description\": \"sueno64\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Feitiço por amor com um frasco de mel\", \"description\": \"sueno65\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Feitiço para libertar o passado\", \"description\": \"sueno66\",\"tipo\":\"salud\"}, " +
                        "{ \"title\": \"Feitiço para Atrair Dinheiro em Jogos de Acaso\", \"description\": \"sueno67\",\"tipo\":\"suerte\"}, " +
                        "{ \"title\": \"Feitiço Contra Vícios\", \"description\": \"sueno68\",\"tipo\":\"salud\"}, " +
                        "{ \"title\": \"Curar um ente querido\", \"description\": \"sueno69\",\"tipo\":\"salud\"}, " +
                        "{ \"title\": \"Feitiço para descansar\", \"description\": \"sueno70\",\"tipo\":\"salud\"}, " +
                        "{ \"title\": \"Atrair vendas comerciais\", \"description\": \"sueno71\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Feitiço para Cumprir um Desejo\", \"description\": \"sueno72\",\"tipo\":\"suerte\"}," +
                        " { \"title\": \"Feitiço para afastar uma pessoa tóxica\", \"description\": \"sueno73\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Retirar um laço\", \"description\": \"sueno74\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Proteger um amigo\", \"description\": \"sueno75\",\"tipo\":\"proteccion\"}," +
                        "{ \"title\": \"Atrair dinheiro com garrafa\", \"description\": \"sueno77\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Feitiço para lhe dar um aspecto bonito\", \"description\": \"sueno78\",\"tipo\":\"salud\"}, " +
                        "{ \"title\": \"Feitiço para fazer crescer o seu cabelo\", \"description\": \"sueno79\",\"tipo\":\"salud\"}, " +
                        "{ \"title\": \"Feitiço de Fertilidade\", \"description\": \"sueno80\",\"tipo\":\"fertilidad\"}, " +
                        "{ \"title\": \"Feitiço para ficar grávida\", \"description\": \"sueno81\",\"tipo\":\"fertilidad\"}, " +
                        "{ \"title\": \"Feitiço de Gravidez Fácil\", \"description\": \"sueno82\",\"tipo\":\"fertilidad\"}," +
                        "{ \"title\": \"Feitiço de Fertilidade\", \"description\": \"sueno84\",\"tipo\":\"fertilidad\"}]"
            }
            language.lowercase(Locale.getDefault()).contains("fr") -> {
                "[{ \"title\": \"Sort de bonne fortune\", \"description\": \"sueno0\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Sort pour éloigner la malchance\", \"description\": \"sueno1\",\"tipo\":\"suerte\"}, " +
                        "{ \"title\": \"Sort de bonne chance\", \"description\": \"sueno2\",\"tipo\":\"suerte\"}, " +
                        "{ \"title\": \"Conjuro Contra La Mala Suerte En El Amor (Sortilège contre la malchance en amour)\", \"description\": \"sueno3\",\"tipo\":\"amor\"}," +
                        "{ \"title\": \"Sortir avec des tulipes\", \"description\": \"sueno5\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Sortilège avec bougie et mousse\", \"description\": \"sueno6\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Sort Nasi Kang Kang\", \"description\": \"sueno7\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"La poussière de l'amour\", \"description\": \"sueno8\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"La poussière de l'amour\", \"description\": \"sueno9\",\"tipo\":\"amor\"}," +
                        "{ \"title\": \"Visualiser mentalement votre futur mari\", \"description\": \"sueno11\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Amarre Para Siempre\", \"description\": \"sueno12\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Amarre Con Baño\", \"description\": \"sueno13\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Hechizo Para Que Me Busca\", \"description\": \"sueno14\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Hechizo Del Imán\", \"description\": \"sueno15\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Hechizo Para Que Me Llame\", \"description\": \"sueno16\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Un sort pour qu'il ne pense qu'à moi\", \"description\": \"sueno17\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Spell of Obsession\", \"description\": \"sueno18\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Un sort pour que tu me manques\", \"description\": \"sueno19\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Un sort pour vous faire sentir l'amour\", \"description\": \"sueno20\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Calmer la haine d'un homme\", \"description\": \"sueno22\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Sort pour faire tomber une femme amoureuse de ses cheveux\", \"description\": \"sueno23\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Sort d'Amour pour une Femme avec Ruban Rouge\", \"description\": \"sueno24\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"L'amour inconditionnel pour une femme\", \"description\": \"sueno25\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Hechizo Para Recuperar A Tu Ex Con Coin\", \"description\": \"sueno26\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Hechizo Para Recuperar A Tu Ex\", \"description\": \"sueno27\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Récupérer son ex rapidement\", \"description\": \"sueno28\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Sort pour récupérer son ex\", \"description\": \"sueno29\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Attirer de l'argent rapidement\", \"description\": \"sueno30\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Attirez et doublez l'argent\", \"description\": \"sueno31\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Sort d'argent à la pleine lune\", \"description\": \"sueno32\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Sort d'argent avec noeud\", \"description\": \"sueno33\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Sort d'argent avec bougie verte\", \"description\": \"sueno34\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Trouver un emploi avec des bougies\", \"description\": \"sueno35\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Obtenir une promotion dans votre emploi\", \"description\": \"sueno36\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Obtenir ou conserver un emploi\", \"description\": \"sueno37\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Sort d'argent avec la cannelle\", \"description\": \"sueno38\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Ruda pour l'argent\", \"description\": \"sueno39\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Bonne chance au travail avec l'huile\", \"description\": \"sueno40\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Mettre fin au mauvais œil\", \"description\": \"sueno41\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Éviter le mauvais œil avec un bracelet\", \"description\": \"sueno43\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Éviter le mauvais œil avec un collier\", \"description\": \"sueno44\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Éviter le mauvais œil avec la clé dans le pot\", \"description\": \"sueno45\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Éviter le mauvais œil avec du citron et des clous de girofle\", \"description\": \"sueno46\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Rue pour la protection\", \"description\": \"sueno47\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Ruda pour la chance\", \"description\": \"sueno48\",\"tipo\":\"suerte\"}," +
                        "{ \"title\": \"Nettoyage spirituel avec le basilic\", \"description\": \"sueno52\",\"tipo\":\"salud\"}, " +
                        "{ \"title\": \"Sort de protection avec boîte\", \"description\": \"sueno53\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Sorts de protection avec des herbes\", \"description\": \"sueno54\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Sort de protection contre les esprits nuisibles\", \"description\": \"sueno55\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Protection contre la jalousie grâce à l'ail\", \"description\": \"sueno56\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Rituel à la cannelle contre l'envie\", \"description\": \"sueno57\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Éliminez la jalousie avec l'encens\", \"description\": \"sueno58\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Éliminez la jalousie avec la lavande\", \"description\": \"sueno59\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Éliminez l'envie avec de l'huile\", \"description\": \"sueno60\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Éliminez la jalousie avec la pierre d'oeil de tigre\", \"description\": \"sueno61\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Éliminez l'envie avec une flasque\", \"description\": \"sueno62\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Sort contre les mauvaises personnes\", \"description\": \"sueno63\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Sort contre les mauvais esprits\", \"description\": \"sueno64\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Sortilège d'amour avec un pot de miel\", \"description\": \"sueno65\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Sort pour libérer le passé\", \"description\": \"sueno66\",\"tipo\":\"salud\"}, " +
                        "{ \"title\": \"Sort pour attirer l'argent dans les jeux de hasard\", \"description\": \"sueno67\",\"tipo\":\"suerte\"}, " +
                        "{ \"title\": \"Sort contre les addictions\", \"description\": \"sueno68\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Guérir un être cher\", \"description\": \"sueno69\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Spell To Rest\", \"description\": \"sueno70\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Attirer des ventes dans une entreprise\", \"description\": \"sueno71\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Sort pour exaucer un souhait\", \"description\": \"sueno72\",\"tipo\":\"suerte\"}, " +
                        "{ \"title\": \"Sort pour éloigner une personne toxique\", \"description\": \"sueno73\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Enlever une servitude\", \"description\": \"sueno74\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Protéger un ami\", \"description\": \"sueno75\",\"tipo\":\"proteccion\"}," +
                        "{ \"title\": \"Attirer l'argent avec une bouteille\", \"description\": \"sueno77\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Un sort pour vous rendre belle\", \"description\": \"sueno78\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Sort pour faire pousser les cheveux\", \"description\": \"sueno79\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Sort de fertilité\", \"description\": \"sueno80\",\"tipo\":\"fertilidad\"}," +
                        " { \"title\": \"Sort pour tomber enceinte\", \"description\": \"sueno81\",\"tipo\":\"fertilidad\"}," +
                        " { \"title\": \"Sort de grossesse facile\", \"description\": \"sueno82\",\"tipo\":\"fertilidad\"}," +
                        "{ \"title\": \"Sort de fertilité\", \"description\": \"sueno84\",\"tipo\":\"fertilidad\"}]"
            }
            language.lowercase(Locale.getDefault()).contains("de") -> {
                "[{ \"title\": \"Glückszauber\", \"description\": \"sueno0\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Zauberspruch zur Abwehr von Unglück\", \"description\": \"sueno1\",\"tipo\":\"suerte\"}, " +
                        "{ \"title\": \"Glückszauber\", \"description\": \"sueno2\",\"tipo\":\"suerte\"}, " +
                        "{ \"title\": \"Zauberspruch gegen Pech in der Liebe\", \"description\": \"sueno3\",\"tipo\":\"amor\"}," +
                        "{ \"title\": \"Zauberspruch mit Tulpen\", \"description\": \"sueno5\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Zauberspruch mit Kerze und Moos\", \"description\": \"sueno6\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Nasi Kang Kang-Zauber\", \"description\": \"sueno7\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Einen Mann mit Geld binden\", \"description\": \"sueno8\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Der Staub der Liebe\", \"description\": \"sueno9\",\"tipo\":\"amor\"}," +
                        "{ \"title\": \"Visualisieren Sie mental Ihren zukünftigen Ehepartner\", \"description\": \"sueno11\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Bindung für immer\", \"description\": \"sueno12\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Mit Bad binden\", \"description\": \"sueno13\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Zauberspruch, damit er zu mir kommt\", \"description\": \"sueno14\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Zauberspruch des Magneten\", \"description\": \"sueno15\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Zauberspruch: Jemand soll mich anrufen\", \"description\": \"sueno16\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Zauber, damit er nur an mich denkt\", \"description\": \"sueno17\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Zauber der Besessenheit\", \"description\": \"sueno18\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Zauber, damit jemand dich vermisst\", \"description\": \"sueno19\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Zauber, damit jemand Liebe empfindet\", \"description\": \"sueno20\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Den Hass eines Mannes besänftigen\", \"description\": \"sueno22\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Zauber mit Haaren zum Verlieben einer Frau\", \"description\": \"sueno23\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Eine Frau mit rotem Band zum Verlieben bringen\", \"description\": \"sueno24\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Bedingungslose Liebe von einer Frau\", \"description\": \"sueno25\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Spruch mit Münze, um den Ex zurückzubekommen\", \"description\": \"sueno26\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Zauberspruch für die Rückkehr des Ex\", \"description\": \"sueno27\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Holen Sie sich Ihre Ex zurück schnell\", \"description\": \"sueno28\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Versöhnungszauber mit dem Mond\", \"description\": \"sueno29\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Schnelles Geld anziehen\", \"description\": \"sueno30\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Das Geld anziehen und verdoppeln\", \"description\": \"sueno31\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Geldzauber bei Vollmond\", \"description\": \"sueno32\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Geldzauber mit Knoten\", \"description\": \"sueno33\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Geldzauber mit grüner Kerze\", \"description\": \"sueno34\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Finde einen Job mit Kerzen\", \"description\": \"sueno35\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Erhalten Sie eine Beförderung in Ihrem Job\", \"description\": \"sueno36\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Einen Job bekommen oder sichern\", \"description\": \"sueno37\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Geldzauber mit Zimt\", \"description\": \"sueno38\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Ruda für Geld\", \"description\": \"sueno39\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Viel Glück bei der Arbeit mit Öl\", \"description\": \"sueno40\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Das Böse Auge beenden\", \"description\": \"sueno41\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Vermeiden Sie das böse Auge mit einem Armreif\", \"description\": \"sueno43\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Vermeiden Sie das böse Auge mit Halskette\", \"description\": \"sueno44\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Vermeiden Sie das böse Auge mit Schlüssel im Topf\", \"description\": \"sueno45\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Vermeiden Sie das böse Auge mit Zitrone mit Nägeln\", \"description\": \"sueno46\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Ruda für Schutz\", \"description\": \"sueno47\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Ruda für Glück\", \"description\": \"sueno48\",\"tipo\":\"suerte\"}," +
                        "{ \"title\": \"Spirituelle Reinigung mit Basilikum\", \"description\": \"sueno52\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Schutzzauber mit Box\", \"description\": \"sueno53\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Schutzzauber mit Kräutern\", \"description\": \"sueno54\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Schutzzauber gegen schädliche Geister\", \"description\": \"sueno55\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Schutz vor Neid mit Knoblauch\", \"description\": \"sueno56\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Zimt-Ritual gegen Neid\", \"description\": \"sueno57\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Beseitigen Sie Neid mit Weihrauch\", \"description\": \"sueno58\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Beseitigen Sie Neid mit Lavendel\", \"description\": \"sueno59\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Beseitigen Sie Neid mit Öl\", \"description\": \"sueno60\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Beseitigen von Neid mit Tigerauge\", \"description\": \"sueno61\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Beseitigen Sie Neid mit einem Flachmann\", \"description\": \"sueno62\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Zauberspruch gegen böse Menschen\", \"description\": \"sueno63\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Zauberspruch gegen böse Geister\", \"description\": \"sueno64\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Zauberspruch für Liebe mit einem Glas Honig\", \"description\": \"sueno65\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Zauberspruch zum Loslassen der Vergangenheit\", \"description\": \"sueno66\",\"tipo\":\"salud\"}, " +
                        "{ \"title\": \"Zauberspruch zum Anziehen von Geld bei Glücksspielen\", \"description\": \"sueno67\",\"tipo\":\"suerte\"}," +
                        " { \"title\": \"Zauberspruch gegen Süchte\", \"description\": \"sueno68\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Einen geliebten Menschen heilen\", \"description\": \"sueno69\",\"tipo\":\"salud\"}, " +
                        "{ \"title\": \"Zauberspruch zum Ausruhen\", \"description\": \"sueno70\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Geschäftsabschlüsse anziehen\", \"description\": \"sueno71\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Zauberspruch zur Erfüllung eines Wunsches\", \"description\": \"sueno72\",\"tipo\":\"suerte\"}," +
                        " { \"title\": \"Zauberspruch zum Vertreiben einer giftigen Person\", \"description\": \"sueno73\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Eine Bindung entfernen\", \"description\": \"sueno74\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Einen Freund beschützen\", \"description\": \"sueno75\",\"tipo\":\"proteccion\"}," +
                        "{ \"title\": \"Geld mit Flasche anziehen\", \"description\": \"sueno77\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Zauberspruch für ein schönes Aussehen\", \"description\": \"sueno78\",\"tipo\":\"salud\"}, " +
                        "{ \"title\": \"Zauberspruch, damit dein Haar wächst\", \"description\": \"sueno79\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Fruchtbarkeitszauber\", \"description\": \"sueno80\",\"tipo\":\"fertilidad\"}," +
                        " { \"title\": \"Zauberspruch zum Schwanger werden\", \"description\": \"sueno81\",\"tipo\":\"fertilidad\"}," +
                        " { \"title\": \"Leichter Schwangerschaftszauber\", \"description\": \"sueno82\",\"tipo\":\"fertilidad\"}," +
                        "{ \"title\": \"Fruchtbarkeitszauber\", \"description\": \"sueno84\",\"tipo\":\"fertilidad\"} ]"
            }
            language.lowercase(Locale.getDefault()).contains("it") -> {
                "[{ \"title\": \"Incantesimo di buona fortuna\", \"description\": \"sueno0\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Incantesimo per allontanare la sfortuna\", \"description\": \"sueno1\",\"tipo\":\"suerte\"}, " +
                        "{ \"title\": \"Incantesimo di buona fortuna\", \"description\": \"sueno2\",\"tipo\":\"suerte\"}," +
                        " { \"title\": \"Incantesimo contro la sfortuna in amore\", \"description\": \"sueno3\",\"tipo\":\"amor\"}," +
                        "{ \"title\": \"Incantesimo con i tulipani\", \"description\": \"sueno5\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Incantesimo con candela e muschio\", \"description\": \"sueno6\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Incantesimo Nasi Kang Kang\", \"description\": \"sueno7\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Legare un uomo con i soldi\", \"description\": \"sueno8\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"La polvere dell'amore\", \"description\": \"sueno9\",\"tipo\":\"amor\"}," +
                        "{ \"title\": \"Visualizzare mentalmente il tuo futuro sposo\", \"description\": \"sueno11\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Legare per sempre\", \"description\": \"sueno12\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Legare con il bagno\", \"description\": \"sueno13\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Incantesimo Per Farlo Venire Da Me\", \"description\": \"sueno14\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Incantesimo del Magnete\", \"description\": \"sueno15\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Incantesimo per far sì che qualcuno mi chiami\", \"description\": \"sueno16\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Incantesimo Per Farlo Pensare Solo A Me\", \"description\": \"sueno17\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Incantesimo Di Ossessione\", \"description\": \"sueno18\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Incantesimo Per Far Mancare A Qualcuno\", \"description\": \"sueno19\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Incantesimo per far sentire l'amore a qualcuno\", \"description\": \"sueno20\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Calmare l'odio di un uomo\", \"description\": \"sueno22\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Incantesimo Con I Capelli Per Fare Innamorare Una Donna\", \"description\": \"sueno23\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Far innamorare una donna con il nastro rosso\", \"description\": \"sueno24\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Amore incondizionato da una donna\", \"description\": \"sueno25\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Incantesimo con la moneta per riconquistare il tuo ex\", \"description\": \"sueno26\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Incantesimo per riconquistare il tuo ex\", \"description\": \"sueno27\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Riprenditi il tuo ex velocemente\", \"description\": \"sueno28\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Incantesimo di Riconciliazione Lunare\", \"description\": \"sueno29\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Attirare Soldi Velocemente\", \"description\": \"sueno30\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Attira e Raddoppia i Soldi\", \"description\": \"sueno31\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Incantesimo di Soldi con la Luna Piena\", \"description\": \"sueno32\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Incantesimo di Denaro con Nodo\", \"description\": \"sueno33\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Incantesimo di denaro con la candela verde\", \"description\": \"sueno34\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Trovare un lavoro con le candele\", \"description\": \"sueno35\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Ottenere una promozione nel tuo lavoro\", \"description\": \"sueno36\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Ottenere o assicurarsi un lavoro\", \"description\": \"sueno37\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Incantesimo per i Soldi con la Cannella\", \"description\": \"sueno38\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Ruda per i soldi\", \"description\": \"sueno39\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Buona fortuna al lavoro con l'olio\", \"description\": \"sueno40\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Terminare il malocchio\", \"description\": \"sueno41\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Evitare il malocchio con il braccialetto\", \"description\": \"sueno43\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Evitare il malocchio con la collana\", \"description\": \"sueno44\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Evitare il malocchio con la chiave nel vaso\", \"description\": \"sueno45\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Evitare il malocchio con il limone con le unghie\", \"description\": \"sueno46\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Ruda per la protezione\", \"description\": \"sueno47\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Ruda per la fortuna\", \"description\": \"sueno48\",\"tipo\":\"suerte\"}," +
                        "{ \"title\": \"Purificazione spirituale con il basilico\", \"description\": \"sueno52\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Incantesimo di Protezione con la Scatola\", \"description\": \"sueno53\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Incantesimi di protezione con le erbe\", \"description\": \"sueno54\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Incantesimo di protezione contro gli spiriti nocivi\", \"description\": \"sueno55\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Protezione Dall'Invidia Con Aglio\", \"description\": \"sueno56\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Rituale della Cannella Contro l'Invidia\", \"description\": \"sueno57\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Eliminare l'Invidia con l'Incenso\", \"description\": \"sueno58\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Eliminare l'invidia con la lavanda\", \"description\": \"sueno59\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Eliminare l'Invidia con l'Olio\", \"description\": \"sueno60\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Eliminare l'Invidia con la Pietra Occhio di Tigre\", \"description\": \"sueno61\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Eliminare l'Invidia con una Fiasca\", \"description\": \"sueno62\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Incantesimo Contro le Persone Cattive\", \"description\": \"sueno63\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Incantesimo Contro gli Spiriti Maligni\", \"description\": \"sueno64\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Incantesimo per l'Amore con un Barattolo di Miele\", \"description\": \"sueno65\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Incantesimo per liberare il passato\", \"description\": \"sueno66\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Incantesimo per attrarre denaro nei giochi d'azzardo\", \"description\": \"sueno67\",\"tipo\":\"suerte\"}," +
                        " { \"title\": \"Incantesimo contro le dipendenze\", \"description\": \"sueno68\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Guarire una persona cara\", \"description\": \"sueno69\",\"tipo\":\"salud\"}, " +
                        "{ \"title\": \"Incantesimo per riposare\", \"description\": \"sueno70\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Attirare le Vendite negli Affari\", \"description\": \"sueno71\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Incantesimo per esaudire un desiderio\", \"description\": \"sueno72\",\"tipo\":\"suerte\"}," +
                        " { \"title\": \"Incantesimo per allontanare una persona tossica\", \"description\": \"sueno73\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Rimuovere un legame\", \"description\": \"sueno74\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Proteggere Un Amico\", \"description\": \"sueno75\",\"tipo\":\"proteccion\"}," +
                        "{ \"title\": \"Attirare Soldi Con La Bottiglia\", \"description\": \"sueno77\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Incantesimo per farti sembrare bella\", \"description\": \"sueno78\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Incantesimo per far crescere i capelli\", \"description\": \"sueno79\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Incantesimo di Fertilità\", \"description\": \"sueno80\",\"tipo\":\"fertilidad\"}," +
                        " { \"title\": \"Incantesimo Per Rimanere Incinta\", \"description\": \"sueno81\",\"tipo\":\"fertilidad\"}," +
                        " { \"title\": \"Incantesimo di Gravidanza Facile\", \"description\": \"sueno82\",\"tipo\":\"fertilidad\"}," +
                        "{ \"title\": \"Incantesimo di Fertilità\", \"description\": \"sueno84\",\"tipo\":\"fertilidad\"} ]"
            }
            language.lowercase(Locale.getDefault()).contains("pl") -> {
                "[{ \"title\": \"Zaklęcie na szczęście\", \"description\": \"sueno0\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Zaklęcie, które odpędza pecha\", \"description\": \"sueno1\",\"tipo\":\"suerte\"}, " +
                        "{ \"title\": \"Zaklęcie na szczęście\", \"description\": \"sueno2\",\"tipo\":\"suerte\"}," +
                        " { \"title\": \"Zaklęcie przeciwko pechowi w miłości\", \"description\": \"sueno3\",\"tipo\":\"amor\"}," +
                        "{ \"title\": \"Zaklęcie z tulipanami\", \"description\": \"sueno5\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Zaklęcie z mchem i świecą\", \"description\": \"sueno6\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Zaklęcie Nasi Kang Kang\", \"description\": \"sueno7\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Przywiązanie mężczyzny za pomocą pieniędzy\", \"description\": \"sueno8\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Pył Miłości\", \"description\": \"sueno9\",\"tipo\":\"amor\"}," +
                        "{ \"title\": \"Mentalnie zwizualizuj swojego przyszłego małżonka\", \"description\": \"sueno11\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Wiązanie na zawsze\", \"description\": \"sueno12\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Wiązanie z kąpielą\", \"description\": \"sueno13\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Zaklęcie Aby On Do Mnie Przyszedł\", \"description\": \"sueno14\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Zaklęcie Magnesu\", \"description\": \"sueno15\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Zaklęcie Aby Ktoś Do Mnie Zadzwonił\", \"description\": \"sueno16\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Zaklęcie, które sprawi, że będzie myślał tylko o mnie\", \"description\": \"sueno17\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Zaklęcie Obsesji\", \"description\": \"sueno18\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Zaklęcie, by ktoś za Tobą zatęsknił\", \"description\": \"sueno19\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Zaklęcie, by ktoś poczuł miłość\", \"description\": \"sueno20\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Uspokój nienawiść mężczyzny\", \"description\": \"sueno22\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Zaklęcie z włosami, które sprawi, że kobieta się zakocha\", \"description\": \"sueno23\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Zakochaj się w kobiecie z czerwoną wstążką\", \"description\": \"sueno24\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Bezwarunkowa miłość od kobiety\", \"description\": \"sueno25\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Zaklęcie Z Monetą Aby Odzyskać Swojego Ex\", \"description\": \"sueno26\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Zaklęcie Aby Odzyskać Swojego Ex\", \"description\": \"sueno27\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Odzyskaj Szybko Swojego Ex\", \"description\": \"sueno28\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Zaklęcie Księżycowego Pojednania\", \"description\": \"sueno29\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Przyciągnij Szybko Pieniądze\", \"description\": \"sueno30\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Przyciągnij i Podwój Pieniądze\", \"description\": \"sueno31\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Zaklęcie Pieniądze Podczas Pełni Księżyca\", \"description\": \"sueno32\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Zaklęcie na pieniądze z węzłem\", \"description\": \"sueno33\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Zaklęcie na pieniądze z zieloną świecą\", \"description\": \"sueno34\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Znajdź pracę za pomocą świec\", \"description\": \"sueno35\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Zdobądź awans w pracy\", \"description\": \"sueno36\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Zdobądź lub zabezpiecz pracę\", \"description\": \"sueno37\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Zaklęcie Pieniężne z Cynamonem\", \"description\": \"sueno38\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Ruda dla pieniędzy\", \"description\": \"sueno39\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Szczęście w pracy z olejkiem\", \"description\": \"sueno40\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Koniec Złego Oka\", \"description\": \"sueno41\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Unikaj Złego Oka za pomocą bransoletki\", \"description\": \"sueno43\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Unikaj złego oka za pomocą naszyjnika\", \"description\": \"sueno44\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Unikaj złego oka z kluczem w garnku\", \"description\": \"sueno45\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Unikaj Złego Oka Z Cytryną Z Paznokciami\", \"description\": \"sueno46\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Ruda Dla Ochrony\", \"description\": \"sueno47\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Ruda Na Szczęście\", \"description\": \"sueno48\",\"tipo\":\"suerte\"}," +
                        "{ \"title\": \"Duchowe Oczyszczanie Z Bazylią\", \"description\": \"sueno52\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Zaklęcie Ochronne Z Pudełkiem\", \"description\": \"sueno53\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Zaklęcia Ochronne Z Ziołami\", \"description\": \"sueno54\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Zaklęcie ochronne przed szkodliwymi duchami\", \"description\": \"sueno55\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Ochrona Przed Zazdrością Z Czosnkiem\", \"description\": \"sueno56\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Cynamonowy Rytuał Przeciwko Zazdrości\", \"description\": \"sueno57\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Eliminacja Zazdrości Z Kadzidłem\", \"description\": \"sueno58\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Wyeliminuj Zazdrość Z Lawendą\", \"description\": \"sueno59\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Eliminuj Zazdrość Olejkiem\", \"description\": \"sueno60\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Wyeliminuj Zazdrość Kamieniem Tygrysiego Oka\", \"description\": \"sueno61\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Wyeliminuj zazdrość za pomocą flakonu\", \"description\": \"sueno62\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Zaklęcie przeciwko złym ludziom\", \"description\": \"sueno63\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Zaklęcie przeciwko złym duchom\", \"description\": \"sueno64\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Zaklęcie na miłość z słoikiem miodu\", \"description\": \"sueno65\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Zaklęcie Aby Uwolnić Przeszłość\", \"description\": \"sueno66\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Zaklęcie przyciągające pieniądze w grach losowych\", \"description\": \"sueno67\",\"tipo\":\"suerte\"}," +
                        " { \"title\": \"Zaklęcie przeciwko uzależnieniom\", \"description\": \"sueno68\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Uzdrowienie ukochanej osoby\", \"description\": \"sueno69\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Zaklęcie Aby Odpocząć\", \"description\": \"sueno70\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Przyciągnij Sprzedaż w Biznesie\", \"description\": \"sueno71\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Zaklęcie Aby Spełnić Życzenie\", \"description\": \"sueno72\",\"tipo\":\"suerte\"}, " +
                        "{ \"title\": \"Zaklęcie Oddalające Toksyczną Osobę\", \"description\": \"sueno73\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Usunięcie więzi\", \"description\": \"sueno74\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Chroń przyjaciela\", \"description\": \"sueno75\",\"tipo\":\"proteccion\"}," +
                        "{ \"title\": \"Przyciągnij pieniądze za pomocą butelki\", \"description\": \"sueno77\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Zaklęcie Abyś Wyglądał Pięknie\", \"description\": \"sueno78\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Zaklęcie Aby Twoje włosy rosły\", \"description\": \"sueno79\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Zaklęcie na płodność\", \"description\": \"sueno80\",\"tipo\":\"fertilidad\"}," +
                        " { \"title\": \"Zaklęcie Aby Zajść w Ciążę\", \"description\": \"sueno81\",\"tipo\":\"fertilidad\"}," +
                        " { \"title\": \"Łatwe Zaklęcie Ciąży\", \"description\": \"sueno82\",\"tipo\":\"fertilidad\"}," +
                        "{ \"title\": \"Zaklęcie Płodności\", \"description\": \"sueno84\",\"tipo\":\"fertilidad\"} ]"
            }
            else -> {
                "[{ \"title\": \"Good Fortune Spell\", \"description\": \"sueno0\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Spell To Ward Off Bad Luck\", \"description\": \"sueno1\",\"tipo\":\"suerte\"}, " +
                        "{ \"title\": \"Good Luck Spell\", \"description\": \"sueno2\",\"tipo\":\"suerte\"}," +
                        " { \"title\": \"Spell Against Bad Luck in Love\", \"description\": \"sueno3\",\"tipo\":\"amor\"}," +
                        "{ \"title\": \"Spell With Tulips\", \"description\": \"sueno5\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Spell With Candle And Moss\", \"description\": \"sueno6\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Nasi Kang Kang Spell\", \"description\": \"sueno7\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Tie A Man With Money\", \"description\": \"sueno8\",\"tipo\":\"amor\"}," +
                        "{ \"title\": \"Mentally Visualize Your Future Spouse\", \"description\": \"sueno11\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Tie For Ever\", \"description\": \"sueno12\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Tie With Bath\", \"description\": \"sueno13\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Spell To Make Him Come To Me\", \"description\": \"sueno14\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Spell Of The Magnet\", \"description\": \"sueno15\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Spell To Make Someone Call Me\", \"description\": \"sueno16\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Spell To Make Him Think Only Of Me\", \"description\": \"sueno17\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Spell Of Obsession\", \"description\": \"sueno18\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Spell To Make Someone Miss You\", \"description\": \"sueno19\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Spell To Make Someone Feel Love\", \"description\": \"sueno20\",\"tipo\":\"amor\"}," +
                        "{ \"title\": \"Calm A Man's Hatred\", \"description\": \"sueno22\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Spell With Hair To Make A Woman Fall In Love\", \"description\": \"sueno23\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Make A Woman Fall In Love With Red Ribbon\", \"description\": \"sueno24\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Unconditional Love From A Woman\", \"description\": \"sueno25\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Spell With Coin To Get Your Ex Back\", \"description\": \"sueno26\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Spell To Get Your Ex Back\", \"description\": \"sueno27\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Get Your Ex Back Fast\", \"description\": \"sueno28\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Spell of Lunar Reconciliation\", \"description\": \"sueno29\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Attract Money Fast\", \"description\": \"sueno30\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Attract And Double The Money\", \"description\": \"sueno31\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Money Spell On A Full Moon\", \"description\": \"sueno32\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Money Spell With Knot\", \"description\": \"sueno33\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Money Spell With Green Candle\", \"description\": \"sueno34\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Find A Job With Candles\", \"description\": \"sueno35\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Get A Promotion In Your Job\", \"description\": \"sueno36\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Get Or Secure A Job\", \"description\": \"sueno37\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Money Spell With Cinnamon\", \"description\": \"sueno38\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Ruda For Money\", \"description\": \"sueno39\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Good Luck At Work With Oil\", \"description\": \"sueno40\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"End The Evil Eye\", \"description\": \"sueno41\",\"tipo\":\"proteccion\"}," +
                        "{ \"title\": \"Avoid Evil Eye With Bracelet\", \"description\": \"sueno43\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Avoid Evil Eye With Necklace\", \"description\": \"sueno44\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Avoid Evil Eye With Key In Pot\", \"description\": \"sueno45\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Avoid Evil Eye With Lemon With Nails\", \"description\": \"sueno46\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Ruda For Protection\", \"description\": \"sueno47\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Ruda For Luck\", \"description\": \"sueno48\",\"tipo\":\"suerte\"}," +
                        "{ \"title\": \"Spiritual Cleansing With Basil\", \"description\": \"sueno52\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Protection Spell With Box\", \"description\": \"sueno53\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Protection Spells With Herbs\", \"description\": \"sueno54\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Protection Spell Against Harmful Spirits\", \"description\": \"sueno55\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Protection From Envy With Garlic\", \"description\": \"sueno56\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Cinnamon Ritual Against Envy\", \"description\": \"sueno57\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Eliminate Envy With Incense\", \"description\": \"sueno58\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Eliminate Envy With Lavender\", \"description\": \"sueno59\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Eliminate Envy With Oil\", \"description\": \"sueno60\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Eliminate Envy With Tiger's Eye Stone\", \"description\": \"sueno61\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Eliminate Envy With A Flask\", \"description\": \"sueno62\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Spell Against Bad People\", \"description\": \"sueno63\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Spell Against Evil Spirits\", \"description\": \"sueno64\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Spell For Love With A Jar Of Honey\", \"description\": \"sueno65\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Spell To Release The Past\", \"description\": \"sueno66\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Spell To Attract Money In Games Of Chance\", \"description\": \"sueno67\",\"tipo\":\"suerte\"}," +
                        " { \"title\": \"Spell Against Addictions\", \"description\": \"sueno68\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Healing A Loved One\", \"description\": \"sueno69\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Spell To Rest\", \"description\": \"sueno70\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Attract Business Sales\", \"description\": \"sueno71\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Spell To Fulfill A Wish\", \"description\": \"sueno72\",\"tipo\":\"suerte\"}," +
                        " { \"title\": \"Spell To Drive A Toxic Person Away\", \"description\": \"sueno73\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Remove A Tie\", \"description\": \"sueno74\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Protect A Friend\", \"description\": \"sueno75\",\"tipo\":\"proteccion\"}," +
                        "{ \"title\": \"Attract Money With Bottle\", \"description\": \"sueno77\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Spell To Make You Look Beautiful\", \"description\": \"sueno78\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Spell To Make Your Hair Grow\", \"description\": \"sueno79\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Fertility Spell\", \"description\": \"sueno80\",\"tipo\":\"fertilidad\"}," +
                        " { \"title\": \"Spell To Become Pregnant\", \"description\": \"sueno81\",\"tipo\":\"fertilidad\"}," +
                        " { \"title\": \"Easy Pregnancy Spell\", \"description\": \"sueno82\",\"tipo\":\"fertilidad\"}," +
                        "{ \"title\": \"Fertility Spell\", \"description\": \"sueno84\",\"tipo\":\"fertilidad\"} ]"
            }
        }
    }

    /**
     * Handles the settings menu: store page, share chooser, credits, the privacy dialog, the buy
     * panel toggle and the policy page. Every branch falls through to the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val appPackageName = packageName
        when (item.itemId) {

            R.id.valore -> {
                val i = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName")
                )
                startActivity(i)
            }
            R.id.sharebtn -> {
                val sharingIntent = Intent()
                sharingIntent.action = Intent.ACTION_SEND
                sharingIntent.type = "text/plain"
                sharingIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    getString(R.string.shareapptext)
                )
                // createChooser makes the user pick the target app each time, using the localized
                // share text and title from resources.
                startActivity(
                    Intent.createChooser(
                        sharingIntent,
                        getString(R.string.shareapptitle)
                    )
                )
            }

            // Navigates to credits without changing currentTitle, so back from there follows
            // whatever currentTitle still holds.
            R.id.credits -> {
                findNavController(R.id.nav_host_fragment).navigate(R.id.credits)
            }
            R.id.privacy -> {
                // All dialog building is inside try, so any failure leaves the menu tap without
                // effect.
                try {
                    // With ads on, the dialog offers to review consent through UMP; with ads off,
                    // it only explains that nothing needs changing.
                    val builderSingle = if (!adsDisabled) {
                        AlertDialog.Builder(this)
                            .setTitle(
                                when (Locale.getDefault().language) {
                                    "es" -> "Ajustes de Privacidad"
                                    "pl" -> "Ustawienia Prywatności"
                                    "pt" -> "Configurações de Privacidade"
                                    "de" -> "Datenschutzeinstellungen"
                                    "fr" -> "Paramètres de Confidentialité"
                                    "it" -> "Impostazioni Privacy"
                                    else -> {
                                        "Privacy Settings"
                                    }
                                }
                            )
                            .setMessage(
                                when (Locale.getDefault().language) {
                                    "es" -> "¿Deseas revisar o cambiar tus ajustes de privacidad?"
                                    "de" -> "Möchten Sie Ihre Datenschutzeinstellungen überprüfen oder ändern?"
                                    "pl" -> "Czy chcesz przejrzeć lub zmienić swoje ustawienia prywatności?"
                                    "fr" -> "Souhaitez-vous revoir ou modifier vos paramètres de confidentialité?"
                                    "it" -> "Vuoi rivedere o modificare le tue impostazioni sulla privacy?"
                                    "pt" -> "Deseja rever ou alterar suas configurações de privacidade?"
                                    else -> {
                                        "Would you like to review or change your privacy settings?"
                                    }
                                }
                            )
                            .setPositiveButton(
                                when (Locale.getDefault().language) {
                                    "es" -> "Revisar"
                                    "de" -> "Überprüfen"
                                    "pl" -> "Przejrzeć"
                                    "fr" -> "Revoir"
                                    "it" -> "Rivedere"
                                    "pt" -> "Rever"
                                    else -> {
                                        "Review"
                                    }
                                }
                            ) { dialog, _ ->

                                var consentInformation = UserMessagingPlatform.getConsentInformation(this)
                                // Same parameters as requestConsent uses: not under the age of
                                // consent.
                                val params = ConsentRequestParameters
                                    .Builder()
                                    .setTagForUnderAgeOfConsent(false)
                                    .build()

                                // Consent information must be refreshed before loadConsentForm can
                                // return a form for the current state.
                                consentInformation.requestConsentInfoUpdate(
                                    this,
                                    params,
                                    {
                                        UserMessagingPlatform.loadConsentForm(
                                            this,
                                            { consentForm ->
                                                if(consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
                                                    // With consent already obtained, the form is shown
                                                    // so the user can review it, and MobileAds is
                                                    // initialized again after it closes.
                                                    consentForm.show(
                                                        this,
                                                        { dismissError ->
                                                            MobileAds.initialize(this, AdsInitListener())
                                                        })
                                                }
                                                else{
                                                    dialog.dismiss()

                                                    // reset() clears the stored consent state, so the
                                                    // new request below starts as if consent had never
                                                    // been given and the form can appear again.
                                                    UserMessagingPlatform.getConsentInformation(this).reset()
                                                    var consentInformation = UserMessagingPlatform.getConsentInformation(this)
                                                    val params = ConsentRequestParameters
                                                        .Builder()
                                                        .setTagForUnderAgeOfConsent(false)
                                                        .build()

                                                    consentInformation.requestConsentInfoUpdate(
                                                        this,
                                                        params,
                                                        {
                                                            // Only shown when the platform reports a form for
                                                            // this user; otherwise nothing more happens, and
                                                            // load or request errors are ignored.
                                                            if (consentInformation.isConsentFormAvailable) {
                                                                UserMessagingPlatform.loadConsentForm(
                                                                    this,
                                                                    { consentForm ->
                                                                        consentForm.show(
                                                                            this,
                                                                            { dismissError ->

                                                                                MobileAds.initialize(this, AdsInitListener())
                                                                            })
                                                                    },
                                                                    { loadError ->
                                                                    })
                                                            }
                                                        },
                                                        { requestError ->
                                                        })
                                                }
                                            },
                                            { loadError ->
                                            })
                                    },
                                    { requestError ->
                                    }
                                )
                            }
                            .setNegativeButton(
                                when (Locale.getDefault().language) {
                                    "es" -> "Cancelar"
                                    "de" -> "Abbrechen"
                                    "pl" -> "Anuluj"
                                    "fr" -> "Annuler"
                                    "it" -> "Annulla"
                                    "pt" -> "Cancelar"
                                    else -> {
                                        "Cancel"
                                    }
                                }
                            ) { dialog, _ ->
                                dialog.cancel()
                            }
                            .setCancelable(false)
                    } else {
                        // Shown when ads are off; its only button cancels the dialog.
                        AlertDialog.Builder(this)
                            .setTitle(
                                when (Locale.getDefault().language) {
                                    "es" -> "Información de Privacidad"
                                    "pl" -> "Informacje o Prywatności"
                                    "pt" -> "Informações de Privacidade"
                                    "de" -> "Datenschutzinformationen"
                                    "fr" -> "Informations sur la Confidentialité"
                                    "it" -> "Informazioni sulla Privacy"
                                    else -> {
                                        "Privacy Information"
                                    }
                                }
                            )
                            .setMessage(
                                when (Locale.getDefault().language) {
                                    "es" -> "Como usuario premium o fuera de la Comunidad Europea, no necesitas ajustar tus opciones de privacidad."
                                    "de" -> "Als Premium-Nutzer oder außerhalb der Europäischen Gemeinschaft müssen Sie Ihre Datenschutzeinstellungen nicht anpassen."
                                    "pl" -> "Jako użytkownik premium lub poza Wspólnotą Europejską, nie musisz dostosowywać ustawień prywatności."
                                    "fr" -> "En tant qu'utilisateur premium ou hors de la Communauté Européenne, vous n'avez pas besoin de modifier vos paramètres de confidentialité."
                                    "it" -> "Come utente premium o al di fuori della Comunità Europea, non è necessario modificare le impostazioni sulla privacy."
                                    "pt" -> "Como usuário premium ou fora da Comunidade Europeia, você não precisa ajustar suas configurações de privacidade."
                                    else -> {
                                        "As a premium user or outside the European Community, you do not need to adjust your privacy settings."
                                    }
                                }
                            )
                            .setPositiveButton(
                                when (Locale.getDefault().language) {
                                    "es" -> "Entendido"
                                    "de" -> "Verstanden"
                                    "pl" -> "Rozumiem"
                                    "fr" -> "Compris"
                                    "it" -> "Capito"
                                    "pt" -> "Entendi"
                                    else -> {
                                        "Understood"
                                    }
                                }
                            ) { dialog, _ ->
                                dialog.cancel()
                            }
                            .setCancelable(false)
                    }
                    // Shows whichever dialog was built; being non-cancelable, it closes only
                    // through its buttons.
                    builderSingle.show()
                } catch (exception: Exception) {}
            }

            R.id.removeAds -> {

                // An open buy panel is closed with hideBuyPanel; otherwise hideBuyPanelAndRunTask
                // sets it INVISIBLE and starts UiUpdateRunnable code 0 on a new thread.
                if ((findCachedView(R.id.buypanel) as BlurView).visibility != View.VISIBLE) hideBuyPanelAndRunTask() else hideBuyPanel()
            }

            R.id.politica -> {
                val url =
                    "https://app-policy.example/privacy-policy/"
                val i = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url)
                )
                startActivity(i)
            }
        }
        // The superclass result is returned for every item, including the ones handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // findCachedView returns the same star view in onStart and onStop, so both see the same
        // running flag.
        val starsView = findCachedView(R.id.stars) as AnimatedStarsView
        // The running flag guards against scheduling a second timer when onStart runs again without
        // an onStop in between.
        if (!starsView.running) {
            // A cancelled Timer cannot be scheduled again, so after onStop has cancelled the old
            // timer and task, each start creates new ones.
            starsView.timer = Timer()
            starsView.task =
                StarsTimerTask(starsView)
            // The task starts immediately and repeats every interval milliseconds at a fixed rate.
            starsView.timer!!.scheduleAtFixedRate(starsView.task, 0L, (starsView.interval).toLong())
            starsView.running = true
        }
    }

    override fun onStop() {
        super.onStop()
        val starsView = findCachedView(R.id.stars) as AnimatedStarsView
        if (starsView.running) {
            // Cancelling the task and then its timer stops the timer thread that drives the star
            // animation.
            starsView.task!!.cancel()
            starsView.timer!!.cancel()
            // Clearing running lets the next onStart restart the animation.
            starsView.running = false
        }
    }

    /**
     * Shows a rating as filled stars: all five are reset to starun, then starButtons entries
     * rating - 1 down to 0 get starsel, so rating 3 fills stars 1 to 3. The submit button becomes
     * fully opaque and gets click code 9. showRatingPrompt must have filled starButtons first.
     */
    fun setRatingStars(rating: Int) {
        addAnimToBtn(findCachedView(R.id.firstrate) as Button?)
        (findCachedView(R.id.firstrate) as Button).startAnimation(
            AnimationUtils.loadAnimation(
                this@MainActivity,
                R.anim.popin
            )
        )
        (findCachedView(R.id.star1) as ImageButton).setBackgroundResource(R.drawable.starun)
        (findCachedView(R.id.star2) as ImageButton).setBackgroundResource(R.drawable.starun)
        (findCachedView(R.id.star3) as ImageButton).setBackgroundResource(R.drawable.starun)
        (findCachedView(R.id.star4) as ImageButton).setBackgroundResource(R.drawable.starun)
        (findCachedView(R.id.star5) as ImageButton).setBackgroundResource(R.drawable.starun)
        // Counts down from rating - 1 to 0; a rating of 0 skips the loop, and one above 5 fails on
        // the index.
        var i = rating - 1
        while (i >= 0) {
            starButtons!![i].setBackgroundResource(R.drawable.starsel)
            i--
        }
        selectedRating = rating
        (findCachedView(R.id.firstrate) as Button).setAlpha(1.0f)
        (findCachedView(R.id.firstrate) as Button).setOnClickListener(ActivityClickListener(this, 9))
    }

    /**
     * Closes the buy panel: a 300 ms fade on the backdrop and a 400 ms zoom on the inner box, then
     * both are hidden and the two Lottie animations are cancelled.
     */
    fun hideBuyPanel() {
        val fadeOut = AnimationUtils.loadAnimation(this@MainActivity, R.anim.fragment_fade_exit)
        fadeOut.duration = 300
        val zoomOut = AnimationUtils.loadAnimation(this@MainActivity, R.anim.zoom_out)
        zoomOut.duration = 400
        (findCachedView(R.id.buypanel) as BlurView).startAnimation(fadeOut)
        (findCachedView(R.id.buypan) as LinearLayout).startAnimation(zoomOut)
        (findCachedView(R.id.buypanel) as BlurView).setVisibility(View.GONE)
        (findCachedView(R.id.buypan) as LinearLayout).setVisibility(View.INVISIBLE)
        (findCachedView(R.id.backbuypart) as LottieAnimationView).cancelAnimation()
        (findCachedView(R.id.premiumanim) as LottieAnimationView).cancelAnimation()
    }

    /**
     * Sets the buy panel INVISIBLE, not GONE, and hands further work to UiUpdateRunnable code 0 on
     * a new thread. The removeAds item and markBuyPanelShown call it when the panel is not
     * VISIBLE.
     */
    fun hideBuyPanelAndRunTask() {
        (findCachedView(R.id.buypanel) as BlurView).setVisibility(View.INVISIBLE)
        Thread(UiUpdateRunnable(this, 0)).start()
    }

    /**
     * Undoes the loading state that requestConsent sets on the consent panel.
     */
    fun resetConsentLoading() {
        (findCachedView(R.id.rotateconsent) as RotateLoading).setVisibility(View.GONE)
        (findCachedView(R.id.rotateconsent) as RotateLoading).stop()
        (findCachedView(R.id.acceptAdsButton) as LinearLayout).setEnabled(true)
        (findCachedView(R.id.acceptAdsButton) as LinearLayout).setAlpha(1.0f)
    }

    fun dimStars() {
        (findCachedView(R.id.stars) as AnimatedStarsView).setAlpha(0.2f)

    }

    /**
     * Opens appPackage in a new task when it has a launch intent; otherwise opens url with
     * ACTION_VIEW. Any failure shows a short Error toast.
     */
    fun openExternalApp(appPackage: String, url: String) {
        try {
            var launchIntentForPackage = packageManager.getLaunchIntentForPackage(appPackage)
            if (launchIntentForPackage != null) {
                launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            } else {
                launchIntentForPackage = Intent(Intent.ACTION_VIEW).setData(Uri.parse(url))
            }
            startActivity(launchIntentForPackage)
        } catch (e: Exception) {
            Toast.makeText(this@MainActivity, "Error", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Stores one entry under two keys built from the index; for example, index 2 writes
     * libro_title2 and libro_content2. getIndexedPreference(2, "libro_title") reads that title
     * back.
     */
    fun saveBook(index: Int, title: String, content: String) {
        val edit = getSharedPreferences("PREFERENCE_NAME", 0).edit()
        edit.putString("libro_title" + index, title)
        edit.putString("libro_content" + index, content)
        edit.apply()
    }

    /**
     * key and index are concatenated the same way saveBook does it; an absent entry gives an empty
     * string.
     */
    fun getIndexedPreference(index: Int, key: String): String? {
        return getSharedPreferences("PREFERENCE_NAME", 0).getString(key + index, "")
    }

    /**
     * Looks up a string by resource name. An unknown name gives id 0, getString(0) throws, and the
     * catch turns that into an empty string.
     */
    fun getStringResource(name: String): String {
        return try {
            resources.getString(
                getResources().getIdentifier(
                    name,
                    "string",
                    getPackageName()
                )
            )
        } catch (e: Exception) {
            ""
        }

    }

    fun hideCustomPanel() {
        (findCachedView(R.id.custom) as RelativeLayout).setVisibility(View.GONE)
    }

    // Opens the buy panel once, when the countdown runs out, unless it was shown before or ads are off
    fun markBuyPanelShown() {
        // -1 means buypan was never saved; once it is saved, or while ads are off, the method
        // returns without counting.
        if (getFloatPreference("buypan") != -1.0f || adsDisabled) {
            return
        }
        // Trace: the third counted call in an activity instance takes the countdown from 3 to 0,
        // runs hideBuyPanelAndRunTask and saves buypan, which stops all later counting.
        buyPanelCountdown--
        if (buyPanelCountdown == 0) {
            hideBuyPanelAndRunTask()
            saveFloatPreference(1.0f, "buypan")
        }
    }

    /**
     * Reads from PREFERENCE_NAME; a missing key returns -1, which callers treat as never set.
     */
    fun getFloatPreference(key: String): Float {
        return getSharedPreferences("PREFERENCE_NAME", 0).getFloat(key, -1.0f)
    }

    /**
     * Splits the stored string on semicolons, so "a;b" gives [a, b], and also makes that result
     * the new favoriteNames. With nothing stored it returns a fresh empty list and leaves
     * favoriteNames as it was.
     */
    fun loadStringList(key: String): ArrayList<String> {
        val string = getSharedPreferences("PREFERENCE_NAME", 0).getString(key, "")!!
        if (string != "") {
            val names = ArrayList(ArrayList(string.split(";")))
            favoriteNames = names
            return names
        }
        return ArrayList()
    }

    /**
     * Like loadStringList, but every piece must parse as an Int, or toInt throws
     * NumberFormatException. The parsed list replaces favoriteIds and that same object is
     * returned, so a caller that changes it changes favoriteIds too.
     */
    fun loadIntList(title: String): ArrayList<Int> {
        val string = getSharedPreferences("PREFERENCE_NAME", 0).getString(title, "")!!
        if (string != "") {
            favoriteIds =
                ArrayList(ArrayList(string.split(";").map { it.toInt() }))
            return favoriteIds
        }
        return ArrayList()
    }

    /**
     * Falls back to a new View when nothing has focus, so there is always a view to ask for a
     * window token.
     */
    fun hideKeyboard() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            (currentFocus ?: View(this)).getWindowToken(),
            0
        )
    }

    // The raw resource named key, read whole (the stones list ships as res/raw/amuleto_new.txt).
    fun readRawResource(key: String): String =
        resources.openRawResource(resources.getIdentifier(key, "raw", packageName)).bufferedReader().readText()

    // Returns an audio button to its resting look once speech has stopped.
    fun resetAnimBtn(view: View?) {
        view?.clearAnimation()
    }

    /**
     * Returns 0 when no drawable has that name, so callers must check for 0 before using the
     * result as an id.
     */
    fun getDrawableId(name: String): Int {
        return resources.getIdentifier(name, "drawable", packageName)
    }

    /**
     * Uses the separate MyPreferences file, not PREFERENCE_NAME; saveMyPreference writes to the
     * same file.
     */
    fun getMyPreference(id: String): String? {
        return getSharedPreferences("MyPreferences", 0).getString(id, "")
    }

    /**
     * Adds num to the semicolon list under key unless it is already present: "a;b" plus c becomes
     * "a;b;c", and "a;b" plus b stays "a;b". A key with nothing stored just gets num. The
     * duplicate check goes through loadStringList, which also replaces favoriteNames.
     */
    fun appendToList(num: String, key: String) {
        val sharedPreferences = getSharedPreferences("PREFERENCE_NAME", 0)
        val edit = sharedPreferences.edit()
        if (sharedPreferences.getString(key, "") != "") {
            if (!loadStringList(key).contains(num)) {
                edit.putString(key, sharedPreferences.getString(key, "") + ";" + num)
            }
        } else {
            edit.putString(key, num)
        }
        // apply writes to disk in the background; the new value is visible to reads right away.
        edit.apply()
    }
    fun saveMyPreference(id: String, value: String) {
        val edit = getSharedPreferences("MyPreferences", 0).edit()
        edit.putString(id, value)
        edit.apply()
    }

    fun saveFloatPreference(value: Float, key: String) {
        val edit = getSharedPreferences("PREFERENCE_NAME", 0).edit()
        edit.putFloat(key, value)
        edit.apply()
    }

    /**
     * Tries an interstitial on every second call, once the counter passes 1; a call that does not
     * get that far clears isAdShowing. Trace from 0: call one counts 1 and clears the flag; call
     * two counts 2, sets the flag, resets the counter, and shows the ad or starts a load.
     */
    fun showInterstitialAdIfReady() {
        if (++screenChangeCount > 1 && !isAdShowing) {
            isAdShowing = true
            screenChangeCount = 0
            try {
                val ad = interstitialAd
                if (ad != null) {
                    ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                        // Dismissal preloads the next interstitial; showing clears the reference
                        // so the shown ad is not used again.
                        override fun onAdDismissedFullScreenContent() {
                           if (!adsDisabled) {
                                loadInterstitialAd()
                            }
                        }

                        override fun onAdShowedFullScreenContent() {
                                interstitialAd = null
                        }
                    })
                }
                if (!adsDisabled) {
                    val adToShow = interstitialAd
                    if (adToShow != null) {
                        adToShow.show(this)
                        // Returns right after show so no extra load starts while the ad is on
                        // screen.
                        return
                    }
                }
                // Reached when no ad was ready or ads are off; loadInterstitialAd itself does
                // nothing in the second case.
                loadInterstitialAd()
            } catch (e: Exception) {
            }
        } else {
            isAdShowing = false
        }
    }

    /**
     * Counts like showInterstitialIfReady, but only for calls whose screenName differs from the
     * previous one. Example: "a", "a", "b" counts 1, skips, then counts 2, so the ad attempt
     * happens on "b". lastScreenName is updated on every call.
     */
    fun showAdOnScreenChange(screenName: String) {
        if (lastScreenName != screenName) {
            if (++screenChangeCount > 1 && !isAdShowing) {
                isAdShowing = true
                screenChangeCount = 0
                try {
                    val ad = interstitialAd
                    if (ad != null) {
                        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                if (!adsDisabled) {
                                    loadInterstitialAd()
                                }
                            }
                            override fun onAdShowedFullScreenContent() {
                                interstitialAd = null
                            }
                        })
                    }
                    if (!adsDisabled) {
                        val adToShow = interstitialAd
                        if (adToShow != null) {
                            adToShow.show(this)
                        } else {
                            loadInterstitialAd()
                        }
                    } else {
                        loadInterstitialAd()
                    }
                } catch (e: Exception) {
                }
            } else {
                isAdShowing = false
            }
        }
        lastScreenName = screenName
    }

    /**
     * A view holds one touch listener, so this replaces any earlier one, such as the one from
     * addZoomOnTouch.
     */
    fun addAnimToBtn(view: View?) {
        if (view != null) {
            view.setOnTouchListener(TouchAnimationListener(1))
        }
    }

    fun addAnimToBtnShare(view: View?) {
        if (view != null) {
            view.setOnTouchListener(TouchAnimationListener(0))
        }
    }

    /**
     * Searches favoriteNames, which holds the list from the latest loadStringList call that found
     * a stored list; !! requires it to be non-null.
     */
    fun containsString(num: String): Boolean {
        return favoriteNames!!.contains(num)
    }

    /**
     * Requests a new interstitial when ads are on; the result arrives later through the callback,
     * which stores the ad or null on failure.
     */
    fun loadInterstitialAd() {
        if (!adsDisabled) {
            InterstitialAd.load(
                this,
                "ca-app-pub-0000000000000000/0000000000",
                AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: InterstitialAd) {
                        interstitialAd = ad
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        interstitialAd = null
                    }
                })
            // The load above finishes later, so this reads the ad from an earlier load, if any,
            // and makes its showing clear the field and request a replacement.
            val ad = interstitialAd
            if (ad != null) {
                ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdShowedFullScreenContent() {
                        interstitialAd = null
                        InterstitialAd.load(
                            applicationContext,
                            "ca-app-pub-0000000000000000/0000000000",
                            AdRequest.Builder().build(),
                            object : InterstitialAdLoadCallback() {
                                override fun onAdLoaded(loadedAd: InterstitialAd) {
                                    interstitialAd = loadedAd
                                }

                                override fun onAdFailedToLoad(adError: LoadAdError) {
                                    interstitialAd = null
                                }
                            }
                        )
                    }
                })
            }
        }
    }

    /**
     * Does not call super, so the system back action never finishes the activity here;
     * handleBackPress decides everything.
     */
    override fun onBackPressed() {
        handleBackPress()
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.settingsmenu, menu)
        // Kept for updatePremiumMenu and updateRemoveAdsIcon, which may run before the menu
        // exists.
        optionsMenu = menu
        return true
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared first so that the share panel is set up at most once for each time
        // sentToStoreRating is set.
        if (sentToStoreRating) {
            sentToStoreRating = false

            // hasSharedApp makes the share panel appear at most once: it is saved as 1 before the
            // panel is built.
            val hasShared = getFloatPreference("hasSharedApp") == 1F

            if (!hasShared) {

                saveFloatPreference(1F, "hasSharedApp")

                // Matched on exact codes here; unlisted languages get English.
                val language: String? = Locale.getDefault().language
                var shareText: String = when (language) {
                    "de" -> "🌙🔮 Tauche ein in die mystische Welt der Wicca und ihrer Lehren. Jetzt herunterladen!"
                    "es" -> "🌙🔮 Sumérgete en el mundo místico de la Wicca y sus enseñanzas. ¡Descárgala ya!"
                    "fr" -> "🌙🔮 Plongez dans le monde mystique de la Wicca et de ses enseignements. Téléchargez-le maintenant!"
                    "it" -> "🌙🔮 Immergiti nel mondo mistico della Wicca e dei suoi insegnamenti. Scaricala ora!"
                    "pt" -> "🌙🔮 Mergulhe no mundo místico da Wicca e seus ensinamentos. Baixe agora!"
                    "pl" -> "🌙🔮 Zanurz się w mistycznym świecie Wicca i jej naukach. Pobierz teraz!"
                    else -> "🌙🔮 Dive into the mystical world of Wicca and its teachings. Download now!"
                }

                val title: String = when (language) {
                    "de" -> "Teilen Sie die Wicca Magie"
                    "es" -> "Comparte la Magia Wicca"
                    "fr" -> "Partagez la Magie Wicca"
                    "it" -> "Condividi la Magia Wicca"
                    "pt" -> "Compartilhe a Magia Wicca"
                    "pl" -> "Podziel się Magią Wicca"
                    else -> "Share the Wicca Magic"
                }

                findCachedView(R.id.share_title).let { tv ->
                    (tv as TextView).text = title
                }

                val subtitle: String = when (language) {
                    "de" -> "Laden Sie Ihre Freunde ein, die Rituale, Zauber und Weisheit der Wicca zu entdecken."
                    "es" -> "Invita a tus amigos a descubrir los rituales, jalvovia y sabiduría de la Wicca."
                    "fr" -> "Invitez vos amis à découvrir les rituels, sorts et sagesse de la Wicca."
                    "it" -> "Invita i tuoi amici a scoprire i rituali, gli incantesimi e la saggezza della Wicca."
                    "pt" -> "Convide seus amigos a descobrir os rituais, feitiços e sabedoria da Wicca."
                    "pl" -> "Zaprosź swoich przyjaciół do odkrywania rytuałów, zaklęć i mądrości Wicca."
                    else -> "Invite your friends to discover the rituals, spells, and wisdom of Wicca."
                }

                findCachedView(R.id.share_subtitle).let { tv ->
                    (tv as TextView).text = subtitle
                }

                // The link is appended after the localized text, so every language shares the same
                // link.
                shareText += " http://share.example/app"
                // One Ref is shared by all six share cards, so each sends the same text object.
                val shareRef = Ref.ObjectRef<String>()
                shareRef.element = shareText

                // The panel fades in while its inner box zooms in.
                findCachedView(R.id.sharepan).let { rl ->
                    (rl as RelativeLayout).startAnimation(AnimationUtils.loadAnimation(this, R.anim.fragment_fade_enter))
                    rl.visibility = View.VISIBLE
                }

                findCachedView(R.id.shareinpan).let { ll ->
                    (ll as LinearLayout).startAnimation(AnimationUtils.loadAnimation(this, R.anim.zoom_in_inapp))
                }

                findCachedView(R.id.close).let { tv ->
                    (tv as TextView).setOnClickListener(ActivityClickListener(this, 1))
                    // The close button gets both the click listener and the addZoomOnTouch
                    // treatment, the same as each share card below.
                    addZoomOnTouch(tv)
                }

                findCachedView(R.id.share_wh).let { cv ->
                    addZoomOnTouch(cv as CardView)
                    // Each card gets its own code, 0 to 5 in card order, along with the same
                    // language and text.
                    cv.setOnClickListener(ShareClickListener(this, language, shareRef, 0))
                }

                findCachedView(R.id.share_fb).let { cv ->
                    addZoomOnTouch(cv as CardView)
                    cv.setOnClickListener(ShareClickListener(this, language, shareRef, 1))
                }

                findCachedView(R.id.share_ig).let { cv ->
                    addZoomOnTouch(cv as CardView)
                    cv.setOnClickListener(ShareClickListener(this, language, shareRef, 2))
                }

                findCachedView(R.id.share_tl).let { cv ->
                    addZoomOnTouch(cv as CardView)
                    cv.setOnClickListener(ShareClickListener(this, language, shareRef, 3))
                }

                findCachedView(R.id.share_sn).let { cv ->
                    addZoomOnTouch(cv as CardView)
                    cv.setOnClickListener(ShareClickListener(this, language, shareRef, 4))
                }

                findCachedView(R.id.share_oth).let { cv ->
                    addZoomOnTouch(cv as CardView)
                    cv.setOnClickListener(ShareClickListener(this, language, shareRef, 5))
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super so it becomes part of the saved state bundle.
        outState.putBoolean("Opened", true)
        super.onSaveInstanceState(outState)
    }

    /**
     * If the notice is already open, only its text is replaced at once; otherwise
     * NotificationRunnable code 0 receives the message after a 200 ms delay on the main thread.
     */
    fun showNotice(message: String) {
        if ((findCachedView(R.id.customnotif) as BlurView).visibility == View.VISIBLE) {
            findCachedView(R.id.textaviso).let {
                (it as TextView).text = message
            }
            return
        } else {
            Handler(Looper.getMainLooper()).postDelayed(NotificationRunnable(this, message, 0), 200)
        }
    }

    /**
     * true enables removeAds and shows valore, and does nothing while the menu does not exist yet;
     * false defers to UiUpdateRunnable code 2 after 200 ms.
     */
    fun updatePremiumMenu(bool: Boolean) {
        if (bool) {
            optionsMenu?.findItem(R.id.removeAds)?.let {
                it.isEnabled = true
            }
            optionsMenu?.findItem(R.id.valore)?.let {
                it.isVisible = true
            }
            return

        } else {
            Handler(Looper.getMainLooper()).postDelayed(UiUpdateRunnable(this, 2), 200)
        }
    }

    // Shows the interstitial on every third call
    fun showInterstitialIfDue() {
        // Trace: calls one and two return at once; the third attempts the ad and resets the
        // counter. If isAdShowing is set at the third call, that call only clears it and the
        // counter stays at 3, so the fourth call attempts the ad.
        clickCount++
        if (clickCount < 3 || isAdShowing) {

            isAdShowing = false
            return

        } else {

            isAdShowing = true

            try {

                interstitialAd?.fullScreenContentCallback =
                    object : FullScreenContentCallback() {

                        override fun onAdDismissedFullScreenContent() {
                            if (!adsDisabled) {
                                loadInterstitialAd()
                            }
                        }

                        override fun onAdShowedFullScreenContent() {
                            interstitialAd = null
                        }
                    }


                if (!adsDisabled) {
                    // show returns Unit, so the elvis branch runs only when interstitialAd is
                    // null.
                    interstitialAd?.show(this) ?: loadInterstitialAd()

                } else {
                    loadInterstitialAd()
                }

            } catch (_: Exception) { }

            // Reset after every attempt, even when show threw and the exception was ignored.
            clickCount = 0
        }
    }

    /**
     * Switches the removeAds icon to premiumact on the main thread; while optionsMenu is null, it
     * reposts itself every 200 ms.
     */
    fun updateRemoveAdsIcon() {

        val handler = Handler(Looper.getMainLooper())
        // Retries until the options menu has been created
        val checkMenu = object : Runnable {

            override fun run() {

                if (optionsMenu != null) {

                    optionsMenu?.findItem(R.id.removeAds)?.setIcon(R.drawable.premiumact)

                } else {

                    handler.postDelayed(this, 200)
                }
            }
        }
        handler.post(checkMenu)
    }

    /**
     * Tells the user to restart after consent changes, with a localized title, message and single
     * button that uses DialogDismissListener code 2; with ads off, nothing is shown.
     */
    fun showRestartDialog() {

        if (adsDisabled) {

            return

        } else {

            val language: String? = Locale.getDefault().language

            val title: String = when (language) {
                "de" -> "Änderungen Gespeichert"
                "es" -> "Cambios Guardados"
                "fr" -> "Modifications Enregistrées"
                "it" -> "Modifiche Salvate"
                "pt" -> "Alterações Salvas"
                "pl" -> "Zmiany Zapisane"
                else -> "Changes Saved"
            }

            val message: String = when (language) {
                "de" -> "Starten Sie die App neu, um die Änderungen zu übernehmen."
                "es" -> "Reinicia la app para que se apliquen los cambios."
                "fr" -> "Redémarrez l'application pour appliquer les modifications."
                "it" -> "Riavvia l'app per applicare le modifiche."
                "pt" -> "Reinicie o aplicativo para aplicar as alterações."
                "pl" -> "Uruchom ponownie aplikację, aby zastosować zmiany."
                else -> "Restart the app to apply the changes."
            }

            val positiveButtonText: String = when (language) {
                "de" -> "Akzeptieren"
                "es" -> "Aceptar"
                "fr" -> "Accepter"
                "it" -> "Accetta"
                "pt" -> "Aceitar"
                "pl" -> "Akceptuj"
                else -> "OK"
            }

            val builder = AlertDialog.Builder(this)

            // Not cancelable, so back presses and outside taps do not close it; only the button
            // does.
            builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(
                    positiveButtonText,
                    DialogDismissListener(2)
                )
                .setCancelable(false)

            builder.show()
        }
    }

    fun showStars() {
        (findCachedView(R.id.stars) as AnimatedStarsView).alpha = 1F
    }

    /**
     * Fades the particle view in only when it is GONE; when it is VISIBLE or INVISIBLE, nothing
     * changes.
     */
    fun showSnowfall() {
        if ((findCachedView(R.id.backparticles) as SnowfallView).visibility == View.GONE) {

            val anim: Animation = AnimationUtils.loadAnimation(
                this,
                R.anim.fragment_fade_enter
            )

            (findCachedView(R.id.backparticles) as SnowfallView).apply {
                this.startAnimation(anim)
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Up in the action bar follows the same rules as back, and the superclass result is then
     * returned.
     */
    override fun onSupportNavigateUp(): Boolean {
        handleBackPress()
        return super.onSupportNavigateUp()
    }

    /**
     * Shuts the engine down and builds a new one, which calls onInit again to reapply language and
     * speech rate; nothing happens if no engine exists.
     */
    fun restartTts() {
        if (textToSpeech != null) {
            textToSpeech!!.stop()
            textToSpeech!!.shutdown()
            textToSpeech = TextToSpeech(this, this)
        }
    }

    // Looks up a view by id and caches it
    fun findCachedView(viewId: Int): View? {

        // Only non-null results are cached, so a missing id is looked up again on every call;
        // callers cast the result with as, which throws when the view is missing.
        var view: View? = viewCache[viewId]

        if (view == null) {

            view = findViewById(viewId)

            if (view != null) {

                viewCache[viewId] = view
            }
        }

        return view
    }

    fun speakText(text: String) {

        // QUEUE_FLUSH drops whatever is being spoken or is queued, and starts this text at once.
        textToSpeech!!.speak(
            text,
            TextToSpeech.QUEUE_FLUSH,
            null,
            ""
        )
    }
}
