/*
 * If the consent form fails to load, this clears the activity's loading state and then runs its
 * consent check again, ignoring the error details.
 */
package jalvovia.wicca.calendariowicca

import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

class ConsentFailureListener(private val activity: MainActivity) : UserMessagingPlatform.OnConsentFormLoadFailureListener {
    override fun onConsentFormLoadFailure(formError: FormError?) {
        activity.resetConsentLoading()
        activity.checkConsent()
    }
}
