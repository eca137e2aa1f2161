package jalvovia.wicca.calendariowicca

import android.content.Intent
import android.net.Uri
import android.speech.tts.TextToSpeech
import android.view.Menu
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.sofakingforever.stars.AnimatedStarsView
import com.victor.loading.rotate.RotateLoading

import app.tasks.g_2
import app.listeners.ActivityClickListener
import app.listeners.TouchAnimationListener
import app.listeners.UiUpdateRunnable

import java.util.ArrayList

class MainActivity : g_2(), TextToSpeech.OnInitListener {

    var currentIndex: Int = 0
    var currentIndex2: Int = 0
    var starButtons: ArrayList<ImageButton>? = null

    var lastScreenName: String = ""

    var isAdShowing: Boolean = false

    var interstitialReady: Boolean = false

    val language: String = "es"
    var clickCount: Int = 0
    var buyPanelCountdown: Int = 3
    var interstitialAd: InterstitialAd? = null
    var nativeAd: NativeAd? = null

    var textToSpeech: TextToSpeech? = null

    var optionsMenu: Menu? = null
    var favoriteIds: ArrayList<Int> = ArrayList()
    var favoriteNames: ArrayList<String>? = ArrayList()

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
        // Fills stars from index rating-1 down to 0, so rating must be 0..starButtons.size. A
        // rating of 0 leaves every star unselected, and a value above the list size throws.
        var i = rating - 1
        while (i >= 0) {
            starButtons!![i].setBackgroundResource(R.drawable.starsel)
            i--
        }
        // Keeps the last chosen rating for the submit button's click listener.
        currentIndex = rating
        (findCachedView(R.id.firstrate) as Button).setAlpha(1.0f)
        (findCachedView(R.id.firstrate) as Button).setOnClickListener(ActivityClickListener(this, 9))
    }

    fun hideBuyPanel() {
        val fadeOut = AnimationUtils.loadAnimation(this@MainActivity, R.anim.fragment_fade_exit)
        fadeOut.duration = 300
        val zoomOut = AnimationUtils.loadAnimation(this@MainActivity, R.anim.zoom_out)
        zoomOut.duration = 400
        (findCachedView(R.id.buypanel) as BlurView).startAnimation(fadeOut)
        (findCachedView(R.id.buypan) as LinearLayout).startAnimation(zoomOut)
        (findCachedView(R.id.buypanel) as BlurView).setVisibility(View.GONE)
        (findCachedView(R.id.buypan) as LinearLayout).setVisibility(View.INVISIBLE)
        (findCachedView(R.id.backbuypart) as LottieAnimationView).c()
        (findCachedView(R.id.premiumanim) as LottieAnimationView).c()
    }

    fun hideBuyPanelAndRunTask() {
        (findCachedView(R.id.buypanel) as BlurView).setVisibility(View.INVISIBLE)
        // The task runs off the main thread, so UiUpdateRunnable has to post any view changes back
        // to the UI thread.
        Thread(UiUpdateRunnable(this, 0)).start()
    }

    fun resetConsentLoading() {
        (findCachedView(R.id.rotateconsent) as RotateLoading).setVisibility(View.GONE)
        (findCachedView(R.id.rotateconsent) as RotateLoading).b()
        (findCachedView(R.id.acceptAdsButton) as LinearLayout).setEnabled(true)
        (findCachedView(R.id.acceptAdsButton) as LinearLayout).setAlpha(1.0f)
    }

    fun dimStars() {
        (findCachedView(R.id.stars) as AnimatedStarsView).setAlpha(0.2f)

    }

    fun openExternalApp(appPackage: String, url: String) {
        try {
            var launchIntentForPackage = packageManager.getLaunchIntentForPackage(appPackage)
            if (launchIntentForPackage != null) {
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
                launchIntentForPackage.addFlags(268435456)
            } else {
                // When the package is not installed, the URL is opened instead, for example in a
                // browser or store. If no activity can handle it, the catch shows the toast.
                launchIntentForPackage = Intent("android.intent.action.VIEW").setData(Uri.parse(url))
            }
            startActivity(launchIntentForPackage)
        } catch (e: Exception) {
            Toast.makeText(this@MainActivity, "Error", Toast.LENGTH_SHORT).show()
        }
    }

    fun saveBook(index: Int, title: String, content: String) {
        val edit = getSharedPreferences("PREFERENCE_NAME", 0).edit()
        // Title and content share one index, so saving index 2 writes "libro_title2" and
        // "libro_content2".
        edit.putString("libro_title" + index, title)
        edit.putString("libro_content" + index, content)
        edit.apply()
    }

    fun getIndexedPreference(index: Int, key: String): String? {
        // A missing key returns "" instead of null.
        return getSharedPreferences("PREFERENCE_NAME", 0).getString(key + index, "")
    }

    /**
     * Gives "" when no string resource has that name, because getIdentifier returns 0 and
     * getString(0) throws.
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
        // The "buypan" float stays at the -1.0 default until the panel has been shown once; after
        // that it is 1.0 and this returns right away.
        if (getFloatPreference("buypan") != -1.0f || adsDisabled) {
            return
        }
        // With the start value of 3 the panel opens on the third counted call. Later calls in the
        // same run push the count below zero, so it never reaches zero again.
        buyPanelCountdown--
        if (buyPanelCountdown == 0) {
            hideBuyPanelAndRunTask()
            saveFloatPreference(1.0f, "buypan")
        }
    }

    fun getFloatPreference(key: String): Float {
        return getSharedPreferences("PREFERENCE_NAME", 0).getFloat(key, -1.0f)
    }

    fun loadStringList(key: String): ArrayList<String> {
        // An empty string means the list is empty. Items are joined with ';', so an item that
        // contains ';' splits into two.
        val string = getSharedPreferences("PREFERENCE_NAME", 0).getString(key, "")!!
        if (string != "") {
            val names = ArrayList(ArrayList(string.split(";")))
            // This also replaces the cached favoriteNames that containsString reads.
            favoriteNames = names
            return names
        }
        return ArrayList()
    }

    fun loadIntList(title: String): ArrayList<Int> {
        val string = getSharedPreferences("PREFERENCE_NAME", 0).getString(title, "")!!
        if (string != "") {
            favoriteIds =
                ArrayList(ArrayList(string.split(";").map { it.toInt() }))
            return favoriteIds
        }
        return ArrayList()
    }

    fun hideKeyboard() {
        (getSystemService("input_method") as InputMethodManager).hideSoftInputFromWindow(
            (currentFocus ?: View(this)).getWindowToken(),
            0
        )
    }

    fun getDrawableId(name: String): Int {
        return resources.getIdentifier(name, "drawable", packageName)
    }

    fun getMyPreference(id: String): String? {
        return getSharedPreferences("MyPreferences", 0).getString(id, "")
    }

    /**
     * Appends num with ';' unless it is already stored; the first item is written without a
     * separator. As a side effect, loadStringList refreshes favoriteNames.
     */
    fun appendToList(num: String, key: String) {
        val sharedPreferences = getSharedPreferences("PREFERENCE_NAME", 0)
        val edit = sharedPreferences.edit()
        // The edit starts before the read, but apply() only writes the keys put into it, so in the
        // duplicate case nothing changes.
        if (sharedPreferences.getString(key, "") != "") {
            if (!loadStringList(key).contains(num)) {
                edit.putString(key, sharedPreferences.getString(key, "") + ";" + num)
            }
        } else {
            edit.putString(key, num)
        }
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

    fun showInterstitialAdIfReady() {
        // Called on each navigation: the first call only counts and clears isAdShowing, the second
        // call tries to show an ad and resets the count, so an ad is attempted on every other call
        // at most.
        if (++currentIndex2 > 1 && !isAdShowing) {
            isAdShowing = true
            currentIndex2 = 0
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
                                // The ad object is single use; clearing it here stops a second
                                // show and lets loadInterstitialAd fill it again.
                                interstitialAd = null
                        }
                    })
                }
                if (!adsDisabled) {
                    val adToShow = interstitialAd
                    if (adToShow != null) {
                        adToShow.show(this)
                        return
                    }
                }
                // Reached when no ad is loaded yet or ads are disabled; loadInterstitialAd itself
                // does nothing once adsDisabled is set.
                loadInterstitialAd()
            } catch (e: Exception) {
            }
        } else {
            isAdShowing = false
        }
    }

    fun showAdOnScreenChange(screenName: String) {
        // Repeated calls with the same screen name neither count toward the next ad nor clear
        // isAdShowing.
        if (lastScreenName != screenName) {
            if (++currentIndex2 > 1 && !isAdShowing) {
                isAdShowing = true
                currentIndex2 = 0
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
        // Updated on every call, so only a change of screen name is counted.
        lastScreenName = screenName
    }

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

    fun containsString(num: String): Boolean {
        // Sees only what the last non-empty loadStringList call loaded.
        return favoriteNames!!.contains(num)
    }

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
            // InterstitialAd.load is asynchronous, so this still sees the previous ad, not the one
            // just requested; with nothing loaded yet no callback is attached.
            val ad = interstitialAd
            if (ad != null) {
                ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdShowedFullScreenContent() {
                        interstitialAd = null
                        // Loading with the application context keeps the pending request from
                        // holding this activity.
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

    override fun onBackPressed() {
        handleBackPress()
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.settingsmenu, menu)
        optionsMenu = menu
        return true
    }

    companion object {
        /**
         * Shared by every instance; once true, no new interstitials are loaded or shown.
         */
        var adsDisabled = false
        var currentTitle: String? = null
        var animStartValue: Float = 0.0f
        var animEndValue: Float = 0.0f

        fun showConsentPanel(activity: MainActivity) {
            (activity.findCachedView(R.id.consentPanel) as RelativeLayout).setVisibility(0)
            (activity.findCachedView(R.id.consentPanel) as RelativeLayout)
                .startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fragment_fade_enter))
            (activity.findCachedView(R.id.consentPanelInside) as LinearLayout)
                .startAnimation(AnimationUtils.loadAnimation(activity, R.anim.zoom_in_inapp))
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
}
