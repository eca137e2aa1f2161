package jalvovia.wicca.calendariowicca

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.speech.tts.TextToSpeech
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.Toast
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.sofakingforever.stars.AnimatedStarsView
import d1.a0_2
import app.tasks.g_2
import p7.a_2
import t7.e
import java.util.ArrayList
import java.util.Arrays
import java.util.Locale
import java.util.Timer

class MainActivity : g_2(), TextToSpeech.OnInitListener {
    companion object {
        /**
         * These are companion (process-wide) flags shared by every instance of this activity.
         */
        var adsRemoved: Boolean = false
        var adsDisabled: Boolean = false

        fun disableTouch(view: View?){
            // The listener returns false, so the touch is not consumed. Clicks and other handlers
            // still run after the zoom feedback. ACTION_CANCEL is not handled, so zoomOut runs
            // only on ACTION_UP.
            view?.setOnTouchListener { view, motionEvent ->

                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        val g: GlobalStatics
                        g = GlobalStatics()
                        g.zoomIn(view)
                    }
                    MotionEvent.ACTION_UP -> {
                        val g: GlobalStatics
                        g = GlobalStatics()

                        g.zoomOut(view)
                    }
                }
                false
            }
        }
        /**
         * Tries packageName first, then altPackageName, then a generic chooser. The chooser is the
         * last resort, so the text is still shared when neither app is installed.
         */
        fun shareToApp(
            activity: MainActivity,
            lang: String?,
            msg: kotlin.jvm.internal.Ref.ObjectRef<String>,
            packageName: String,
            altPackageName: String
        ) {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_TEXT, msg.element)
            shareIntent.type = "text/plain"
            shareIntent.setPackage(packageName)
            try {
                activity.startActivity(shareIntent)
            } catch (ex: ActivityNotFoundException) {
                // An empty altPackageName skips the second attempt. On success the function
                // returns early, so no toast or chooser follows.
                if (altPackageName.isNotEmpty()) {
                    shareIntent.setPackage(altPackageName)
                    try {
                        activity.startActivity(shareIntent)

                        return
                    } catch (ex: ActivityNotFoundException) {
                    }
                }
                // The "not installed" toast appears only when a specific app was requested. The
                // chooser is opened either way.
                if (packageName.isNotEmpty()) {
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

                // This is a fresh intent with no package set, so every app that accepts text/plain
                // can be offered in the chooser.
                val shareIntent = Intent();
                shareIntent.action = Intent.ACTION_SEND;
                shareIntent.putExtra(Intent.EXTRA_TEXT, msg.element);
                shareIntent.type = "text/plain";

                activity.startActivity(
                    Intent.createChooser(shareIntent, "Share")
                );
            }
        }

        lateinit var propertyDelegates: Array<e<Any>>
        var launchCount: Int = 0

        /**
         * The index is 1-based: isEnabledAt(3, "0010") reads input[2] and returns true. A null
         * input, or one shorter than index, gives false without indexing.
         */
        fun isEnabledAt(index: Int, input: String?): Boolean =
            input != null && input.length >= index && input[index - 1] == '1'
        fun hideCustomNotice(activity: MainActivity) {
            activity.run {

                (findCachedView(R.id.entendidoaviso) as Button).isEnabled = false
                (findCachedView(R.id.closecustominside) as RelativeLayout).isEnabled = false
                (findCachedView(R.id.customnotif) as BlurView).startAnimation(AnimationUtils.loadAnimation(this, R.anim.fragment_fade_exit))
                (findCachedView(R.id.customnotif) as BlurView).visibility = View.GONE
            }
        }
    }

    var textToSpeech: TextToSpeech? = null
    var currentIndex: Int = 0
    /**
     * Views looked up through findCachedView are assumed to be held here, so repeated lookups
     * reuse the same instance.
     */
    val viewCache: a_2<Any> = a_2()
    var ids: ArrayList<Int> = arrayListOf()
    var favoriteNames: ArrayList<String> = arrayListOf()

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            // The device locale is used for these languages; any other falls back to getLocale().
            val getCurrentLang = Arrays.asList("es", "pt", "fr", "de", "it", "pl", "en")
            // The device locale, with its country, is tried only for the supported languages. Any
            // other language goes straight to getLocale().
            val result: Int = if (getCurrentLang.contains(Locale.getDefault().language)) textToSpeech!!.setLanguage(Locale(Locale.getDefault().language, Locale.getDefault().country)) else textToSpeech!!.setLanguage(getLocale())
            // If the chosen locale has no voice data or is unsupported, getLocale() is tried as a
            // second choice. The result of that retry is not checked.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
                textToSpeech!!.setLanguage(getLocale())
            // The speech rate is set only after a successful init. A failed status leaves the
            // engine unconfigured.
            textToSpeech!!.setSpeechRate(1.2f)

        }
    }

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
                startActivity(
                    Intent.createChooser(
                        sharingIntent,
                        getString(R.string.shareapptitle)
                    )
                )
            }

            R.id.credits -> {
                // The credits item id is passed on, so the handler knows which entry triggered it.
                val creditHandler = a0_2.a(this)
                creditHandler.k(R.id.credits)
            }
            R.id.privacy -> {
                try {
                    // When adsDisabled is true, no consent flow is offered. Only an informational
                    // dialog is shown.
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
                                val params = ConsentRequestParameters
                                    .Builder()
                                    .setTagForUnderAgeOfConsent(false)
                                    .build()

                                // The request and load error callbacks are empty, so a failure
                                // here leaves the user with no feedback.
                                consentInformation.requestConsentInfoUpdate(
                                    this,
                                    params,
                                    {
                                        UserMessagingPlatform.loadConsentForm(
                                            this,
                                            { consentForm ->
                                                if(consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
                                                    consentForm.show(
                                                        this,
                                                        { dismissError ->
                                                            (application as TarotDailyApp).appAds.initialize(this)
                                                        })
                                                }
                                                else{
                                                    dialog.dismiss()

                                                    // Otherwise the stored consent is reset and
                                                    // requested anew, so the next form starts from a
                                                    // clean state rather than the previous answer.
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
                                                            // The form is loaded only when the SDK reports one
                                                            // available. Otherwise nothing is shown and this
                                                            // dialog has already been dismissed.
                                                            if (consentInformation.isConsentFormAvailable) {
                                                                UserMessagingPlatform.loadConsentForm(
                                                                    this,
                                                                    { consentForm ->
                                                                        consentForm.show(
                                                                            this,
                                                                            { dismissError ->

                                                                                (application as TarotDailyApp).appAds.initialize(this)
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
                    // Any exception while building or showing either dialog is swallowed, and the
                    // menu handling continues.
                    builderSingle.show()
                } catch (exception: Exception) {}
            }

            R.id.removeAds -> {

                // This acts as a toggle. When the buy panel is not visible,
                // hideBuyPanelAndRunTask() is called; when it is visible, it is hidden.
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
        // Every branch falls through to the superclass, so the item is also reported to the
        // default handling.
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        val starsView: com.sofakingforever.stars.AnimatedStarsView = findCachedView(R.id.stars) as com.sofakingforever.stars.AnimatedStarsView
        // The u flag guards against scheduling a second timer when onStart runs again without an
        // onStop in between.
        if (!starsView.u) {
            starsView.q = Timer()
            starsView.r =
                i6.d_2(starsView)
            // The task starts immediately and repeats every c milliseconds at a fixed rate.
            starsView.q!!.scheduleAtFixedRate(starsView.r, 0L, (starsView.c).toLong())
            starsView.u = true
        }
    }

    override fun onStop() {
        super.onStop()
        val starsView: com.sofakingforever.stars.AnimatedStarsView = findCachedView(R.id.stars) as com.sofakingforever.stars.AnimatedStarsView
        if (starsView.u) {
            // Both the task and the timer are cancelled. A cancelled Timer cannot be reused, so
            // onStart always creates a new one.
            starsView.r!!.cancel()
            starsView.q!!.cancel()
            // Clearing u lets the next onStart restart the animation.
            starsView.u = false
        }
    }
}
