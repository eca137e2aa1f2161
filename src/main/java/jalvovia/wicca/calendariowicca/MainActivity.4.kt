package jalvovia.wicca.calendariowicca

import a6.b_2
import a6.d_2
import android.Manifest
import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.StrictMode
import android.speech.tts.TextToSpeech
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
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
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.internal.consent_sdk.zzc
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
import app.listeners.UiUpdateRunnable
import java.util.Calendar
import java.util.Locale
import kotlin.properties.Delegates

/**
 * Main screen of the app. It runs the startup splash, ad consent and ad loading, in-app purchase
 * handling, the daily reminder alarm and text-to-speech. It implements TextToSpeech.OnInitListener
 * so that onInit receives the engine's startup status.
 */
class MainActivity : AppCompatActivity(), TextToSpeech.OnInitListener {
    var interstitialAd2: InterstitialAd? = null
    var lastCategory = ""
    var isAdShowing = false
    var adsRequested = false
    var textToSpeech: TextToSpeech? = null
    lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    lateinit var consentForm2: b_2
    var adManager: a6.c_2? = null
    var consentShown = false
    var exitTextSet = false
    var consentForm: o_2? = null
    var interstitialReady = false
    var savedIds = ArrayList<Int>()
    /**
     * Read once, when the activity is constructed. A locale change while this instance is alive
     * does not update it.
     */
    val language: String = Locale.getDefault().language
    var navController: NavController by Delegates.notNull()


    fun showMainMenu() {
    try {

        // This runs before the layout changes, so the menu state is already updated when the menu
        // becomes visible.
        MenuFragment.menuState?.c(true)

        findViewById<RelativeLayout>(R.id.menuvie).visibility = View.VISIBLE

        if (!adsDisabled) loadMenuAds()

        supportActionBar!!.show()

        findViewById<RelativeLayout>(R.id.initialtitle).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.initialtitle).translationZ = -10f

        // The splash spinner is handled here, before the rating prompt and the exit dialog are set
        // up.
        findViewById<RotateLoading>(R.id.rotateloading).b()

        showRatingPrompt()

        // Reaching the main menu always sets isPurchased, whether or not a purchase exists.
        isPurchased = true
        setupExitDialog()
    }catch(e : Exception){
        showMainMenu()
    }

}

    /**
     * When like is true, the Lottie heart plays and a listener is attached to handle the static
     * image afterwards. When like is false, the unlike animation runs and the heart switches to
     * the unfilled drawable. Any exception is swallowed, so a missing view or animation never
     * reaches the caller.
     */
    fun animateHeart(heartAnim: LottieAnimationView, heart: ImageView, like: Boolean) {
        try {
            if (like) {
                heartAnim.visibility = View.VISIBLE
                heartAnim.e()
                heartAnim.j.d.addListener(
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


    fun requestConsent(requestInfo: Boolean) {

        // A stored "underage" value of 1 skips the consent form entirely and goes straight to
        // initAds. initAds then marks requests as under the age of consent.
        if (getFloatPreference("underage") == 1f) run {
            initAds()
        } else {

            // When requestInfo is false, the consent form itself is loaded. While it loads, the
            // accept button is disabled and dimmed to 0.6 alpha so it cannot be pressed twice. The
            // spinner only appears if the consent panel is on screen.
            if (!requestInfo) {
                if (findViewById<RelativeLayout>(R.id.consentPanel).visibility == View.VISIBLE) {
                    findViewById<RotateLoading>(R.id.rotateconsent).visibility = View.VISIBLE
                    findViewById<RotateLoading>(R.id.rotateconsent).a()
                    findViewById<LinearLayout>(R.id.acceptAdsButton).isEnabled = false
                    findViewById<LinearLayout>(R.id.acceptAdsButton).alpha = 0.6f
                }
                val consentInformation = zzc.zza(this)
                consentInformation.zzc()
                    .zze(this@MainActivity, ConsentLoadCallback(this@MainActivity))
            } else {
                // When requestInfo is true, the consent info is refreshed first. The error panel
                // is hidden so that a retry starts from a clean state. Outcome 0 and outcome 1 are
                // routed to separate ConsentCallbacks instances.
                findViewById<RelativeLayout>(R.id.consentErrPanel).visibility = View.GONE
                val params = d_2.a_2()

                params.a = false
                val request = d_2(params)
                this.adManager = zzc.zza(this@MainActivity).zzb()
                adManager!!.requestConsentInfoUpdate(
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
     * This shows the custom panel with a looping sticker animation. The sticker plays back and
     * forth forever, with repeat mode REVERSE and repeat count INFINITE.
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
            j.q(0, 74)
            repeatCount = LottieDrawable.INFINITE
            repeatMode = LottieDrawable.REVERSE
            e()
        }
    }


    fun initAds() {


        if (!adsDisabled) {

            // The under-age tag is set before MobileAds.initialize and before any request, so
            // every ad request below carries it.
            if (getFloatPreference("underage") == 1f) {
                val requestConfiguration = RequestConfiguration.Builder()
                    .setTagForUnderAgeOfConsent(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE)
                    .build()

                MobileAds.setRequestConfiguration(requestConfiguration)
            }
            MobileAds.initialize(this@MainActivity, AdsInitListener())

            val addAdView = AdView(this)
            findViewById<RelativeLayout>(R.id.adView).addView(addAdView)

            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val density = outMetrics.density
            var adWidthPixels = findViewById<RelativeLayout>(R.id.adView).width.toFloat()
            // Before the first layout pass the container still reports a width of 0. In that case
            // the full screen width is used instead.
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }

            // The adaptive banner API expects dp, not pixels. For example, 1080 px at density 2.75
            // gives 392 dp.
            val adWidth = (adWidthPixels / density).toInt()
            val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)

            addAdView.adSize = adSize
            addAdView.adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_AD_UNIT_ID"
            addAdView.loadAd(AdRequest.Builder().build())

            findViewById<RelativeLayout>(R.id.adView).visibility = View.VISIBLE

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
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        interstitialAd2 = interstitialAd
                        interstitialReady = true

                        findViewById<Button>(R.id.btnstart).visibility = View.VISIBLE
                        // The start button appears only once an interstitial is ready. On a failed
                        // load, the ad is cleared and the button and spinner are left in their
                        // current state.
                        findViewById<RotateLoading>(R.id.rotateloading).visibility = View.GONE

                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        interstitialAd2 = null
                    }
                })
            supportActionBar!!.hide()

            // About 7 seconds after the ad requests start, the UI update is run whether or not the
            // interstitial has loaded.
            Handler().postDelayed(UiUpdateRunnable(this, 3), 7000)
        }
    }

    fun setupExitDialog() {
        // The exit labels are set only once per activity instance. The native ad request below
        // still runs on every call.
        if (!exitTextSet) {
            exitTextSet = true
            val baseLang = language
            val text: String
            val yes: String
            val no: String
            val lowerCaseLang = Locale.getDefault()
            // The language code is matched by substring, and the first branch that matches wins.
            // Any language not listed falls back to English.
            when {
                baseLang.lowercase(lowerCaseLang).contains("es") -> {
                    text = "¿Salir de la app?"
                    yes = "Sí"
                    no = "No"
                }
                baseLang.lowercase(lowerCaseLang).contains("pt") -> {
                    text = "Sair da aplicação?"
                    yes = "Sim"
                    no = "Não"
                }
                baseLang.lowercase(lowerCaseLang).contains("fr") -> {
                    text = "Quitter l'application ?"
                    yes = "Oui"
                    no = "Non"
                }
                baseLang.lowercase(lowerCaseLang).contains("de") -> {
                    text = "Beenden Sie die App?"
                    yes = "Ja"
                    no = "Nein"
                }
                baseLang.lowercase(lowerCaseLang).contains("it") -> {
                    text = "Uscire dall'applicazione?"
                    yes = "Sì"
                    no = "No"
                }
                baseLang.lowercase(lowerCaseLang).contains("pl") -> {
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
            // The native template stays hidden here. It is up to the native-ad callback to reveal
            // it after an ad arrives.
            findViewById<TemplateView>(R.id.my_template).visibility = View.GONE
            val adLoader = AdLoader.Builder(this@MainActivity, "ca-app-pub-XXXXXXXXXXXXXXXX/NATIVE_AD_UNIT_ID")
                .forNativeAd(ConsentCallbacks(this, 2))
                .withAdListener(object : AdListener() {
                    override fun onAdLoaded() {
                        // consentShown is reset every time a native ad loads.
                        consentShown = false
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


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        var isPremium = false


        if (Build.VERSION.SDK_INT >= 33) {
            try {
                requestPermissionLauncher =
                    registerForActivityResult(ActivityResultContracts.RequestPermission()) { }
                // Ask for the notification permission only once
                if (ContextCompat.checkSelfPermission(
                        this, Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                    && getFloatPreference("askedPushPermission") == -1f
                ) {
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    saveFloatPreference(1f, "askedPushPermission")
                }
            }catch (_:Exception){}
        }

        textToSpeech = TextToSpeech(this, this)

        findViewById<RelativeLayout>(R.id.exitapp).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.initialtitle).visibility = View.VISIBLE
        val appLanguage = resources.configuration.locale.country


        findViewById<RelativeLayout>(R.id.bottomrate).visibility = View.GONE


        showSnowfall()

        // Creating a channel with an id that already exists does not make a duplicate. Only its
        // name and description are updated, so calling this on every launch is harmless.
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
            val calendar = Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = 10
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            val currentTime = Calendar.getInstance()
            // If 10:00:00 today has already passed, the first trigger moves to tomorrow. For
            // example, at 14:30 the first alarm targets 10:00 the next day, while at 09:15 it
            // targets 10:00 today.
            if (currentTime.after(calendar)) {
                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }
            val intent = Intent(this, MemoBroadcast::class.java)
            // Request code 0 with the same Intent gives back an equal PendingIntent on every
            // onCreate. Each launch therefore replaces the earlier repeating alarm instead of
            // adding another.
            val pIntent = PendingIntent.getBroadcast(
                this,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
            val am = getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // The alarm is inexact, so the system may batch or delay it. RTC_WAKEUP uses
            // wall-clock time and wakes the device.
            am.setInexactRepeating(
                AlarmManager.RTC_WAKEUP,
                calendar.timeInMillis,
                AlarmManager.INTERVAL_DAY,
                pIntent
            )
        }


        // The "isPremium" flag is read here and then reset to -1 at once. It is written back to 1
        // only when the purchase callback reports "premium" again. This makes each launch depend
        // on the purchase query to restore the premium state.
        if (getFloatPreference("isPremium") == 1f) {
            adsRemoved = true
            adsDisabled = true

            showMainMenu()
            updateRemoveAdsIcon()
            isPremium = true
            saveFloatPreference(-1f, "isPremium")
            findViewById<RelativeLayout>(R.id.adView).visibility = View.GONE
        } else {
            // Without premium, the splash stays up with the spinner and the pentagram animation
            // until consent and ads finish. If ads are already disabled, the menu opens
            // immediately.
            adsRemoved = false
            MenuFragment.menuState?.c(false)
            findViewById<RotateLoading>(R.id.rotateloading).a()

            supportActionBar!!.hide()
            findViewById<LottieAnimationView>(R.id.pentagrama).apply {
                setAnimation(R.raw.pentagrama)
                e()
            }

            if (!adsDisabled) requestConsent(true)
            else showMainMenu()

        }

        // This replaces the process-wide handler for uncaught exceptions on every thread. Any
        // handler installed earlier is no longer called.
        Thread.setDefaultUncaughtExceptionHandler(CrashRestartHandler(this))

        consentForm = o_2(
            this,
            listOf("e"),
            listOf("e"),
            listOf("premium")
        )
        consentForm!!.a().b.add(
            object : q_2 {
                override fun a(productDetailsMap: Map<String, j_2>) {
                    // Each entry overwrites the previous one, so lastCategory ends up holding the
                    // value from whichever entry the map iterates last. An empty map leaves it
                    // unchanged.
                    productDetailsMap.values.forEach { productDetailsR ->
                        lastCategory = productDetailsR.c!!
                    }
                }

                override fun c(purchase: k_2) {
                    if (purchase.k == "premium") {
                        adsDisabled = true
                        findViewById<RelativeLayout>(R.id.adView).visibility = View.GONE
                        // isPremium is true only when startup already took the premium branch and
                        // showed the menu. The check keeps the menu from being shown a second
                        // time.
                        if (!isPremium) showMainMenu()
                        updateRemoveAdsIcon()
                        saveFloatPreference(1f, "isPremium")
                    }
                }

                override fun e(purchase: k_2) {
                    if (purchase.k == "premium") {

                        findViewById<LottieAnimationView>(R.id.confetti).apply {
                            setAnimation(R.raw.confetti)
                            e()
                        }
                        adsDisabled = true
                        saveFloatPreference(1f, "isPremium")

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

                        // This leaves the splash only if it is still on screen. A purchase made
                        // after the menu is already visible does not re-run showMainMenu.
                        if (findViewById<RelativeLayout>(R.id.initialtitle).visibility == View.VISIBLE) showMainMenu()

                        findViewById<RelativeLayout>(R.id.adView).visibility = View.GONE
                    }
                }
            }
        )

        findViewById<BlurView>(R.id.buypanel).visibility = View.GONE

        // This lifts StrictMode thread checks for the process, so disk or network access on the
        // main thread is not flagged.
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)

        // The nav host must already exist in the inflated layout. For that reason this stays after
        // setContentView.
        navController = findNavController(R.id.nav_host_fragment)
        setupActionBarWithNavController(navController, AppBarConfiguration(navController.graph))
    }

    companion object {
        /**
         * These companion flags are shared by every instance and live as long as the process. They
         * are not reset when the activity is recreated.
         */
        var pendingLanguage: String? = null
        var adsRemoved: Boolean = false
        var adsDisabled = false
        var isPurchased: Boolean = false
    }

    override fun onInit(status: Int) {
        // A language with missing data or no support is only logged. The engine stays in place,
        // and speech will fall back to whatever the engine defaults to.
        if (status == TextToSpeech.SUCCESS) {
            val result = textToSpeech!!.setLanguage(Locale.getDefault())
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "The Language is not supported!")
            } else {
                Log.i("TTS", "Language Supported.")
            }
            Log.i("TTS", "Initialization success.")
        } else {
            // The engine failed to start. The user sees a short toast, and textToSpeech is kept as
            // is.
            Toast.makeText(
                this,
                "TTS Initialization failed!",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

}
