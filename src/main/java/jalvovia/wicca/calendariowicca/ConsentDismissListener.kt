/*
 * When the user closes a consent form, with or without an error, the activity's consent check runs
 * again.
 */
package jalvovia.wicca.calendariowicca

import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

class ConsentDismissListener(private val activity: MainActivity): ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        activity.checkConsent()
    }
}
