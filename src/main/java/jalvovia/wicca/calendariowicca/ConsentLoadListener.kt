/*
 * Runs once the consent form has loaded. It stores the form on MainActivity and clears the loading
 * state. If consent is still required and ads are enabled, it then asks the user, in a localized
 * dialog, whether they are 16 or older. The two answers go to ConsentDialogClickListener: the yes
 * button gets the loaded form and the no button gets the menu item. In every other case control
 * goes back to MainActivity.checkConsent, so the form is stored but not shown from here.
 */
package jalvovia.wicca.calendariowicca

import android.app.AlertDialog
import android.view.MenuItem
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import app.listeners.ConsentDialogClickListener

class ConsentLoadListener(private val activity: MainActivity, private val prefix: String?, private val item: MenuItem?) : UserMessagingPlatform.OnConsentFormLoadSuccessListener {

    override fun onConsentFormLoadSuccess(consentForm: ConsentForm) {
        // Stored before the status check, so MainActivity keeps the form even when the dialog
        // branch is skipped.
        activity.loadedConsentForm = consentForm
        activity.resetConsentLoading()
        // consentInformation must already be set on the activity, because the !! throws if it is
        // null. The dialog appears only when both conditions hold.
        if (activity.consentInformation!!.consentStatus == ConsentInformation.ConsentStatus.REQUIRED && !MainActivity.adsDisabled) {
            // prefix picks one of six languages for all four strings. Null or any other code, such
            // as "en", falls through to English. For example, prefix "de" gives the title "Bist du
            // 16 Jahre alt oder älter?" with buttons Ja and Nein.
            val aged = when (prefix) {
                "it" -> "Hai almeno 16 anni?"
                "es" -> "¿Tienes 16 años o más?"
                "fr" -> "Avez-vous 16 ans ou plus?"
                "de" -> "Bist du 16 Jahre alt oder älter?"
                "pl" -> "Czy masz 16 lat lub więcej?"
                "pt" -> "Você tem 16 anos ou mais?"
                else -> "Are you 16 or older?"
            }
            val text = when (prefix) {
                "it" -> "Per conformarci al GDPR e ad altre leggi sulla privacy, dobbiamo confermare se hai almeno 16 anni."
                "es" -> "Para cumplir con el GDPR y otras leyes de privacidad, necesitamos confirmar si tienes al menos 16 años."
                "fr" -> "Pour se conformer au GDPR et à d'autres lois sur la vie privée, nous devons confirmer si vous avez au moins 16 ans."
                "de" -> "Um der DSGVO und anderen Datenschutzgesetzen zu entsprechen, müssen wir bestätigen, ob Sie mindestens 16 Jahre alt sind."
                "pl" -> "Aby być zgodnym z RODO i innymi przepisami o ochronie danych, musimy potwierdzić, czy masz co najmniej 16 lat."
                "pt" -> "Para cumprir com o GDPR e outras leis de privacidade, precisamos confirmar se você tem pelo menos 16 anos."
                else -> "To comply with the GDPR and other privacy laws, we need to confirm if you are at least 16 years old."
            }
            val yesBtn = when (prefix) {
                "it" -> "Sì"
                "es" -> "Sí"
                "fr" -> "Oui"
                "de" -> "Ja"
                "pl" -> "Tak"
                "pt" -> "Sim"
                else -> "Yes"
            }
            val noBtn = when (prefix) {
                "it" -> "No"
                "es" -> "No"
                "fr" -> "Non"
                "de" -> "Nein"
                "pl" -> "Nie"
                "pt" -> "Não"
                else -> "No"
            }
            // The dialog is not cancelable, so back presses and outside taps cannot close it, and
            // the user has to answer yes or no.
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(aged)
                .setMessage(text)
                .setPositiveButton(yesBtn, ConsentDialogClickListener(consentForm, activity))
                .setNegativeButton(noBtn, ConsentDialogClickListener(activity, item))
                .setCancelable(false)
                .show()
        } else {
            activity.checkConsent()
        }
    }
}
