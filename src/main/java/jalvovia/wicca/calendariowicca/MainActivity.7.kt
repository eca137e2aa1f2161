package jalvovia.wicca.calendariowicca

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.Menu
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.jetradarmobile.snowfall.SnowfallView
import com.sofakingforever.stars.AnimatedStarsView
import app.tasks.ActionBarActivity
import app.listeners.ActivityClickListener
import app.listeners.DialogDismissListener
import app.listeners.NotificationRunnable
import app.listeners.ShareClickListener
import app.listeners.UiUpdateRunnable
import app.util.LockHolder
import java.util.Locale

class MainActivity : ActionBarActivity(), TextToSpeech.OnInitListener {

    lateinit var productDetails: LinkedHashMap<Int, View>
    val viewCache = LockHolder()
    var selectedIndices = ArrayList<Int>()

    var interstitialAd: InterstitialAd? = null
    var textToSpeech: TextToSpeech? = null
    var optionsMenu: Menu? = null

    var clickCount = 0
    var isAdShowing = false

    var consentShown = false

    override fun onResume() {
        super.onResume()
        // The flag is cleared first so that the share panel is set up at most once for each time
        // consentShown is set.
        if (consentShown) {
            consentShown = false

            // Storing 1F marks the share prompt as done; any other stored value, including an
            // unset one, lets the prompt run.
            val hasShared = getFloatPreference("hasSharedApp") == 1F

            if (!hasShared) {

                // Saved before the panel is built, so a failure while building it still keeps the
                // prompt from running on later resumes.
                saveFloatPreference(1F, "hasSharedApp")

                // Only the bare language code is matched, so any region variant of a listed
                // language gets the same text, and unlisted languages fall back to English.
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

                // The link is appended after the localized text is chosen, so every language
                // shares the same link.
                shareText += " http://share.example/app"

                findCachedView(R.id.sharepan).let { rl ->
                    (rl as RelativeLayout).startAnimation(AnimationUtils.loadAnimation(this, R.anim.fragment_fade_enter))
                    rl.visibility = View.VISIBLE
                }

                findCachedView(R.id.shareinpan).let { ll ->
                    (ll as LinearLayout).startAnimation(AnimationUtils.loadAnimation(this, R.anim.zoom_in_inapp))
                }

                findCachedView(R.id.close).let { tv ->
                    (tv as TextView).setOnClickListener(ActivityClickListener(this, 1))
                    // The close button gets both the click listener and the disableTouch
                    // treatment, the same as each share card below.
                    disableTouch(tv)
                }

                findCachedView(R.id.share_wh).let { cv ->
                    disableTouch(cv as CardView)
                    (cv as CardView).setOnClickListener(ShareClickListener(this, language, shareText, 0))
                }

                findCachedView(R.id.share_fb).let { cv ->
                    disableTouch(cv as CardView)
                    (cv as CardView).setOnClickListener(ShareClickListener(this, language, shareText, 1))
                }

                findCachedView(R.id.share_ig).let { cv ->
                    disableTouch(cv as CardView)
                    (cv as CardView).setOnClickListener(ShareClickListener(this, language, shareText, 2))
                }

                findCachedView(R.id.share_tl).let { cv ->
                    disableTouch(cv as CardView)
                    (cv as CardView).setOnClickListener(ShareClickListener(this, language, shareText, 3))
                }

                findCachedView(R.id.share_sn).let { cv ->
                    disableTouch(cv as CardView)
                    (cv as CardView).setOnClickListener(ShareClickListener(this, language, shareText, 4))
                }

                findCachedView(R.id.share_oth).let { cv ->
                    disableTouch(cv as CardView)
                    (cv as CardView).setOnClickListener(ShareClickListener(this, language, shareText, 5))
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before the superclass call so that the flag is part of the saved state for any
        // restored instance.
        outState.putBoolean("Opened", true)
        super.onSaveInstanceState(outState)
    }

    fun showNotice(s: String) {
        // While the notice view is visible, only its text is replaced. Otherwise showing it is put
        // off by 200 ms through NotificationRunnable.
        if ((findCachedView(R.id.customnotif) as BlurView).visibility == View.VISIBLE) {
            findCachedView(R.id.textaviso).let {
                (it as TextView).text = s
            }
            return
        } else {
            Handler(Looper.getMainLooper()).postDelayed(NotificationRunnable(this, s, 0), 200)
        }
    }

    /**
     * True enables removeAds and shows valore right away. False hands the update to
     * UiUpdateRunnable with code 2 after 200 ms.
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
        // Counts every call, including calls made while an ad is already marked as showing; the
        // interstitial is attempted only once the count reaches 3 and no ad is in progress.
        clickCount++
        if (clickCount < 3 || isAdShowing) {

            // A call that arrives while isAdShowing is true clears the flag and returns, so the
            // next call that reaches the threshold can try to show an ad again.
            isAdShowing = false
            return

        } else {

            isAdShowing = true

            try {

                // The callback is attached before show() so that the dismiss and show events for
                // this ad are caught.
                interstitialAd?.fullScreenContentCallback =
                    object : FullScreenContentCallback() {

                        override fun onAdDismissedFullScreenContent() {
                            if (!adsDisabled) {
                                loadInterstitialAd()
                            }
                        }

                        override fun onAdShowedFullScreenContent() {
                            // A shown interstitial cannot be shown a second time, so the reference
                            // is dropped and show() is skipped until a new ad has loaded.
                            interstitialAd = null
                        }
                    }


                if (!adsDisabled) {
                    // When no ad is loaded yet, the elvis branch requests one instead of showing
                    // anything, and the counter is still reset below.
                    interstitialAd?.show(this) ?: loadInterstitialAd()

                } else {
                    loadInterstitialAd()
                }

            } catch (_: Exception) { }

            // Resets after every attempt, whether the ad showed, a load was requested, or an
            // exception was swallowed, so the next attempt needs three more calls.
            clickCount = 0
        }
    }

    fun updateRemoveAdsIcon() {

        val handler = Handler(Looper.getMainLooper())
        // Retries until the options menu has been created
        val checkMenu = object : Runnable {

            override fun run() {

                if (optionsMenu != null) {

                    optionsMenu?.findItem(R.id.removeAds)?.setIcon(R.drawable.premiumact)

                } else {

                    // Checks again every 200 ms with no limit until optionsMenu is set, then sets
                    // the icon once.
                    handler.postDelayed(this, 200)
                }
            }
        }
        handler.post(checkMenu)
    }

    fun showRestartDialog() {

        // When ads are disabled, no dialog is shown.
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

    fun showSnowfall() {
        // Runs only while the view is GONE, so repeated calls don't restart the fade.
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

    override fun onSupportNavigateUp(): Boolean {
        handleBackPress()
        return super.onSupportNavigateUp()
    }

    /**
     * Does nothing if no engine exists yet. Otherwise the old engine is stopped and shut down
     * before a new one is created, with this activity as its init listener.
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

        // productDetails has to be assigned before the first lookup, or reading the lateinit
        // property throws.
        val currentViews = productDetails

        var view: View? = currentViews[viewId]

        if (view == null) {

            view = findViewById(viewId)

            // Only views that were found are cached, so a missing id is looked up again on every
            // call instead of being stored as null.
            if (view != null) {

                currentViews[viewId] = view
            }
        }

        return view
    }

    fun speakText(text: String) {

        // Throws if textToSpeech is still null. QUEUE_FLUSH drops any speech that is queued or
        // playing before the new text starts.
        textToSpeech!!.speak(
            text,
            TextToSpeech.QUEUE_FLUSH,
            null,
            ""
        )
    }

    companion object {

        /**
         * Kept in the companion object, so the value is shared by every instance of this activity.
         */
        var adsDisabled = false

        var launchCount = 0
    }
}
