package jalvovia.wicca.calendariowicca

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class InterstitialContentCallback(private val activity: MainActivity): FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        // Clears the stored ad once shown, since an interstitial can be shown only once.
        activity.splashInterstitialAd = null
    }

    override fun onAdDismissedFullScreenContent() {
        // The main menu (and its rating prompt) follows only after the user closes the ad.
        activity.showMainMenu()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
    }
}
