/*
 * Exercises MainActivity's own features, each test from a fresh AppRun.start: the splash's consent
 * paths, premium and ads, back handling, the rating, share and buy panels, the options menu,
 * notifications, speech, notices, crash restart and file download. Results are checked through
 * views, the PREFERENCE_NAME preferences, the User Messaging Platform's consent information, and
 * Robolectric shadows of the app, dialogs, toasts, alarms and the speech engine. Several steps
 * start background threads; withThreads waits for those before running the main looper.
 * MainActivity keeps process-wide flags, which AppRun resets at each start.
 */
package jalvovia.wicca.calendariowicca

import android.app.AlertDialog
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.drawable.BitmapDrawable
import android.preference.PreferenceManager
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.TextView
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** MainActivity's own jobs, each from the app's start (issue 3). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MainActivityJobsTest {
    /**
     * The application the activity runs in; tests set its preferences and consent state before a
     * start and read them after.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * The same preferences file the activity writes its counters and flags to.
     */
    private fun prefs() = app.getSharedPreferences("PREFERENCE_NAME", Context.MODE_PRIVATE)
    /**
     * The app's consent information; the test methods called on it set the consent state before
     * the activity starts.
     */
    private fun consent(): ConsentInformation = UserMessagingPlatform.getConsentInformation(app)
    /**
     * Looks views up in the whole activity, so ids of overlay panels outside the nav host are
     * found too.
     */
    private fun vis(a: MainActivity, id: Int) = a.findViewById<View>(id).visibility
    private fun click(a: MainActivity, id: Int) = a.findViewById<View>(id).performClick()
    /**
     * The last alert dialog shown; with none, the null fails at once because the declared return
     * type is not nullable.
     */
    private fun dialog(): AlertDialog = ShadowAlertDialog.getLatestAlertDialog()
    /**
     * The title as the shadow saw it set, read as a string.
     */
    private fun title(d: AlertDialog) = shadowOf(d).title.toString()

    /** Runs [action], waits for the threads it started and runs what they handed to the main thread. */
    private fun withThreads(action: () -> Unit) {
        // Only threads new since this snapshot and named "Thread-…" (the default name of an
        // unnamed Thread) are joined, each for at most 5 s; threads with other names are not
        // waited for.
        val before = Thread.getAllStackTraces().keys
        action()
        (Thread.getAllStackTraces().keys - before).filter { it.name.startsWith("Thread-") }.forEach { it.join(5000) }
        // One second of looper idle then runs whatever the joined threads posted to the main
        // thread.
        AppRun.idle(1)
    }

    @Test
    fun consentRequiredAnsweredYesWithFullConsentStartsAdsAndReachesMenu() {
        // Consent is required here, so the start shows the age question before any ads.
        consent().requireConsentForTest()
        // The stored TCF keys mark every listed purpose and vendor as consented; commit writes
        // them before the activity reads them.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("IABTCF_PurposeConsents", "1111111111")
            .putString("IABTCF_VendorConsents", "1".repeat(755)).commit()
        val c = AppRun.start(toMenu = false)
        val a = c.get()
        assertEquals(View.VISIBLE, vis(a, R.id.initialtitle))
        // The splash is still showing while the age question is open.
        assertEquals("Are you 16 or older?", title(dialog()))
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppRun.idle()
        // Yes leads to consent OBTAINED, the consent panel hidden and the start button shown.
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, consent().consentStatus)
        assertEquals(View.GONE, vis(a, R.id.consentPanel))
        assertEquals(View.VISIBLE, vis(a, R.id.btnstart))
        // Ads started: the banner container's first child is an AdView.
        assertTrue(a.findViewById<android.view.ViewGroup>(R.id.adView).getChildAt(0) is AdView)
        click(a, R.id.btnstart)
        AppRun.idle()
        assertEquals(View.GONE, vis(a, R.id.initialtitle))
        assertEquals(R.id.menuFragment, AppRun.nav(a).currentDestination!!.id)
        AppRun.finish(c)
    }

    @Test
    fun consentRefusedShowsOwnPanelThatStaysAndAsksAgain() {
        consent().requireConsentForTest()
        val c = AppRun.start(toMenu = false)
        val a = c.get()
        // Without stored consent keys, yes ends in the app's own consent panel; withThreads waits
        // for any thread the answer starts.
        withThreads { dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); AppRun.idle() }
        assertEquals(View.VISIBLE, vis(a, R.id.consentPanel))
        assertEquals(View.GONE, vis(a, R.id.donotconsent))
        AppRun.idle(5)
        // The fallback was withdrawn: no ads without consent, the splash waits.
        assertEquals(View.VISIBLE, vis(a, R.id.consentPanel))
        assertEquals(View.GONE, vis(a, R.id.btnstart))
        // Accept shows the form again (waiting on it), then the check runs once more.
        click(a, R.id.acceptAdsButton)
        // Accept is disabled while the form is shown again, and enabled once the check has run.
        assertFalse(a.findViewById<View>(R.id.acceptAdsButton).isEnabled)
        withThreads { AppRun.idle() }
        assertTrue(a.findViewById<View>(R.id.acceptAdsButton).isEnabled)
        assertEquals(View.GONE, vis(a, R.id.rotateconsent))
        assertEquals(View.VISIBLE, vis(a, R.id.consentPanel))
        // Premium on the consent panel opens the buy panel, and withThreads waits for any thread
        // it starts.
        withThreads { click(a, R.id.premiumButton) }
        assertEquals(View.VISIBLE, vis(a, R.id.buypanel))
        AppRun.finish(c)
    }

    @Test
    fun consentAnsweredNoMarksUnderageAndStartsAds() {
        consent().requireConsentForTest()
        val c = AppRun.start(toMenu = false)
        val a = c.get()
        // Answering no to the age question stores underage as 1 and still shows the start button.
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        AppRun.idle()
        assertEquals(1f, prefs().getFloat("underage", -1f))
        assertEquals(View.VISIBLE, vis(a, R.id.btnstart))
        AppRun.finish(c)
    }

    @Test
    fun consentErrorPanelRetriesAndThirdFailureStartsAds() {
        // Every consent update fails, so the error panel with an enabled retry shows first.
        consent().failUpdatesForTest(true)
        val c = AppRun.start(toMenu = false)
        val a = c.get()
        assertEquals(View.VISIBLE, vis(a, R.id.consentErrPanel))
        assertEquals(View.VISIBLE, vis(a, R.id.consentRetry))
        assertTrue(a.findViewById<View>(R.id.consentRetry).isEnabled)
        // Example: the first failure comes at start and the second after one retry keeps the
        // panel; the third, after another retry, hides it and shows the start button.
        click(a, R.id.consentRetry)
        AppRun.idle(1)
        assertEquals(View.VISIBLE, vis(a, R.id.consentErrPanel))
        assertEquals(View.GONE, vis(a, R.id.btnstart))
        click(a, R.id.consentRetry)
        AppRun.idle(1)
        assertEquals(View.GONE, vis(a, R.id.consentErrPanel))
        assertEquals(View.VISIBLE, vis(a, R.id.btnstart))
        AppRun.finish(c)
    }

    @Test
    fun premiumStartGoesStraightToMenuWithoutAds() {
        // Premium comes only from a purchase the store reports; the next start trusts the stored flag.
        val first = AppRun.start()
        // The purchase is reported through the object consentForm!!.a() returns; this first
        // activity is then finished so the next start reads what was stored.
        first.get().consentForm!!.a().reportPurchaseForTest("premium")
        AppRun.idle()
        AppRun.finish(first)
        val c = AppRun.start(toMenu = false)
        val a = c.get()
        // A premium start skips the splash: the menu shows with no banner and no interstitials
        // loaded.
        assertEquals(View.GONE, vis(a, R.id.initialtitle))
        assertEquals(R.id.menuFragment, AppRun.nav(a).currentDestination!!.id)
        assertEquals(View.VISIBLE, vis(a, R.id.menuvie))
        assertEquals(View.GONE, vis(a, R.id.adView))
        assertNull(a.splashInterstitialAd)
        assertNull(a.interstitialAd)
        // Billing must confirm it again on each start.
        assertEquals(-1f, prefs().getFloat("isPremium", 0f))
        AppRun.finish(c)
    }

    @Test
    fun inAppInterstitialsShowByTheirCountersAndNotWhenAdsAreOff() {
        val c = AppRun.start()
        val a = c.get()
        // An interstitial counts as shown when interstitialAd becomes null; a call that leaves the
        // same object in place showed nothing.
        val ad = a.interstitialAd
        assertNotNull(ad)
        // showInterstitialAdIfReady shows on its second call here.
        a.showInterstitialAdIfReady()
        assertSame(ad, a.interstitialAd)
        a.showInterstitialAdIfReady()
        assertNull(a.interstitialAd) // shown (and a new one requested)
        // The idle lets the replacement ad load before the next counter is tried.
        AppRun.idle()
        val ad2 = a.interstitialAd
        // Two calls with "moon" leave the ad in place; the third call, with a different name,
        // shows it.
        a.showAdOnScreenChange("moon")
        a.showAdOnScreenChange("moon")
        assertSame(ad2, a.interstitialAd)
        a.showAdOnScreenChange("rueda")
        assertNull(a.interstitialAd)
        AppRun.idle()
        val ad3 = a.interstitialAd
        // showInterstitialIfDue shows on its third call.
        a.showInterstitialIfDue(); a.showInterstitialIfDue()
        assertSame(ad3, a.interstitialAd)
        a.showInterstitialIfDue()
        assertNull(a.interstitialAd)
        AppRun.idle()
        // With adsDisabled no counter shows an ad, even after three rounds of each call.
        MainActivity.adsDisabled = true
        val ad4 = a.interstitialAd
        repeat(3) { a.showInterstitialAdIfReady(); a.showAdOnScreenChange("s$it"); a.showInterstitialIfDue() }
        assertSame(ad4, a.interstitialAd)
        AppRun.finish(c)
    }

    @Test
    fun backOnMenuOpensExitDialogWithNativeAdAndNoClosesIt() {
        val c = AppRun.start()
        val a = c.get()
        // On the menu currentTitle is "menu", and a native ad is already loaded for the exit
        // dialog.
        assertEquals("menu", MainActivity.currentTitle)
        assertNotNull(a.nativeAd)
        a.onBackPressed()
        assertEquals(View.VISIBLE, vis(a, R.id.exitapp))
        assertEquals("Exit the app?", a.findViewById<TextView>(R.id.exitapptext).text.toString())
        assertEquals(View.VISIBLE, vis(a, R.id.my_template))
        // The exit dialog's template shows the activity's own native ad object.
        assertSame(a.nativeAd, a.findViewById<TemplateView>(R.id.my_template).nativeAd)
        click(a, R.id.exitdeny)
        assertEquals(View.GONE, vis(a, R.id.exitapp))
        assertEquals(View.GONE, vis(a, R.id.my_template))
        // With ads disabled the exit dialog still opens, but without the native template.
        MainActivity.adsDisabled = true
        a.onBackPressed()
        assertEquals(View.VISIBLE, vis(a, R.id.exitapp))
        assertEquals(View.GONE, vis(a, R.id.my_template))
        AppRun.finish(c)
    }

    @Test
    fun backClosesBuyPanelThenRunsMeditationCallbackThenGoesToParentScreen() {
        val c = AppRun.start()
        val a = c.get()
        // Opening the buy panel through the removeAds item; withThreads waits for any thread it
        // starts.
        withThreads { shadowOf(a).clickMenuItem(R.id.removeAds) }
        var ran = false
        // Each back press handles one thing, in order: the buy panel first, then a pending
        // Meditation callback, and only then navigation or the exit dialog.
        Meditation.pendingCallback = { ran = true }
        a.onBackPressed()
        assertEquals(View.GONE, vis(a, R.id.buypanel))
        assertFalse(ran)
        a.onBackPressed()
        assertTrue(ran)
        assertEquals(View.GONE, vis(a, R.id.exitapp))
        // The spells-by-moon screen names its parent in currentTitle; back goes there, then to the menu.
        AppRun.nav(a).navigate(R.id.lunarSpells)
        AppRun.idle()
        // lunarSpells sets currentTitle to its parent, menuhechizos, and back goes to the hub
        // jalvovia instead of the menu it was opened from.
        assertEquals("menuhechizos", MainActivity.currentTitle)
        a.onBackPressed()
        AppRun.idle()
        assertEquals(R.id.jalvovia, AppRun.nav(a).currentDestination!!.id)
        // Up from the hub returns to the menu.
        a.onSupportNavigateUp()
        AppRun.idle()
        assertEquals(R.id.menuFragment, AppRun.nav(a).currentDestination!!.id)
        AppRun.finish(c)
    }

    @Test
    fun ratingPromptFourStarsOpensStoreThenSharePromptOnResume() {
        // With mrated at -1 before the start, the rating prompt shows at once.
        prefs().edit().putFloat("mrated", -1f).commit()
        val c = AppRun.start()
        val a = c.get()
        assertEquals(View.VISIBLE, vis(a, R.id.bottomrate))
        // Four stars then firstrate opens the store page, hides the prompt and stores mrated 5,
        // after which showRatingPrompt keeps it hidden.
        click(a, R.id.star4)
        click(a, R.id.firstrate)
        val store = shadowOf(app).nextStartedActivity
        assertEquals("market://details?id=jalvovia.wicca.calendariowicca", store.dataString)
        assertEquals(View.GONE, vis(a, R.id.bottomrate))
        assertEquals(5f, prefs().getFloat("mrated", 0f))
        // The first resume after the store visit shows the share panel; after close, a further
        // resume does not.
        c.pause().resume()
        assertEquals(View.VISIBLE, vis(a, R.id.sharepan))
        assertEquals("Share the Wicca Magic", a.findViewById<TextView>(R.id.share_title).text.toString())
        // share_wh sends the share text to one fixed app package, and the text ends with the app's
        // share link.
        click(a, R.id.share_wh)
        val share = shadowOf(app).nextStartedActivity
        assertEquals("com.whatsapp", share.`package`)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("http://share.example/app"))
        // Not installed: a toast, then the system chooser with the same text.
        shadowOf(app).checkActivities(true)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_CHOOSER),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "android"; name = "Chooser" } })
        click(a, R.id.share_ig)
        assertEquals("App not installed", ShadowToast.getTextOfLatestToast())
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(share.getStringExtra(Intent.EXTRA_TEXT),
            chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        click(a, R.id.close)
        assertEquals(View.GONE, vis(a, R.id.sharepan))
        c.pause().resume()
        assertEquals(View.GONE, vis(a, R.id.sharepan))
        AppRun.finish(c)
    }

    @Test
    fun ratingPromptCountsUpAndHonoursLaterNeverAndFewStars() {
        // From -3 the start raised mrated to -2; from there the first prompt call keeps it hidden
        // and the second shows it.
        prefs().edit().putFloat("mrated", -3f).commit()
        val c = AppRun.start()
        val a = c.get()
        assertEquals(-2f, prefs().getFloat("mrated", 0f))
        a.showRatingPrompt()
        assertEquals(View.GONE, vis(a, R.id.bottomrate))
        a.showRatingPrompt()
        assertEquals(View.VISIBLE, vis(a, R.id.bottomrate))
        // After later, the next call keeps the prompt hidden; backdating lastrated by 46 minutes
        // lets it show again.
        click(a, R.id.later)
        a.showRatingPrompt()
        assertEquals(View.INVISIBLE, vis(a, R.id.bottomrate))
        prefs().edit().putFloat("lastrated", System.currentTimeMillis() - 46 * 60_000f).commit()
        a.showRatingPrompt()
        assertEquals(View.VISIBLE, vis(a, R.id.bottomrate))
        // Never stores mrated 5, the same as a rating.
        click(a, R.id.never)
        assertEquals(5f, prefs().getFloat("mrated", 0f))
        prefs().edit().putFloat("mrated", -1f).commit()
        a.showRatingPrompt()
        // Two stars show the gracias toast, open nothing and still store mrated 5.
        click(a, R.id.star2)
        shadowOf(app).clearNextStartedActivities()
        click(a, R.id.firstrate)
        assertEquals(app.getString(R.string.gracias), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(5f, prefs().getFloat("mrated", 0f))
        a.showRatingPrompt()
        assertEquals(View.GONE, vis(a, R.id.bottomrate))
        AppRun.finish(c)
    }

    @Test
    fun removeAdsPanelBlursShowsNoPriceAndStoreStaysUnpaidUntilAPurchase() {
        val c = AppRun.start()
        val a = c.get()
        // With no price from the store, the panel shows its err view.
        withThreads { shadowOf(a).clickMenuItem(R.id.removeAds) }
        assertEquals(View.VISIBLE, vis(a, R.id.buypanel))
        assertEquals(View.VISIBLE, vis(a, R.id.err))
        click(a, R.id.notnow)
        assertEquals(View.GONE, vis(a, R.id.buypanel))
        withThreads { shadowOf(a).clickMenuItem(R.id.removeAds) }
        // The panel's background is a bitmap drawable with a bitmap, the blurred snapshot.
        val bg = a.findViewById<View>(R.id.buypanel).background
        assertTrue(bg is BitmapDrawable && bg.bitmap != null)
        // Confirming alone changes nothing: isPremium stays unset and ads stay on until a purchase
        // is reported.
        click(a, R.id.confirmarcompra)
        AppRun.idle()
        assertEquals(-1f, prefs().getFloat("isPremium", -1f))
        assertFalse(MainActivity.adsDisabled)
        // A reported purchase shows thanks, hides the buy part, stores isPremium 1, disables ads
        // and hides the banner.
        a.consentForm!!.a().reportPurchaseForTest("premium")
        AppRun.idle()
        assertEquals(View.VISIBLE, vis(a, R.id.thanks))
        assertEquals(View.GONE, vis(a, R.id.buypan))
        assertEquals(1f, prefs().getFloat("isPremium", -1f))
        assertTrue(MainActivity.adsDisabled)
        assertEquals(View.GONE, vis(a, R.id.adView))
        click(a, R.id.empezar)
        AppRun.idle(1)
        assertEquals(View.GONE, vis(a, R.id.buypanel))
        // Once premium, the panel's buy button reads the gestionar string.
        withThreads { shadowOf(a).clickMenuItem(R.id.removeAds) }
        assertEquals(app.getString(R.string.gestionar), a.findViewById<TextView>(R.id.confirmarcompra).text.toString())
        AppRun.finish(c)
    }

    @Test
    fun buyPanelOpensOnceByItselfAndRestoredPurchaseUnlocks() {
        val c = AppRun.start()
        val a = c.get()
        // In this run the second rating-prompt call opens the buy panel by itself and stores
        // buypan 1; three more calls do not open it again.
        a.showRatingPrompt()
        withThreads { a.showRatingPrompt() }
        assertEquals(View.VISIBLE, vis(a, R.id.buypanel))
        assertEquals(1f, prefs().getFloat("buypan", -1f))
        click(a, R.id.notnow)
        withThreads { repeat(3) { a.showRatingPrompt() } }
        assertEquals(View.GONE, vis(a, R.id.buypanel))
        // A restored purchase unlocks like a new one and switches the removeAds icon to
        // premiumact.
        a.consentForm!!.a().reportRestoreForTest("premium")
        AppRun.idle(1)
        assertTrue(MainActivity.adsDisabled)
        assertEquals(View.GONE, vis(a, R.id.adView))
        assertEquals(1f, prefs().getFloat("isPremium", -1f))
        assertEquals(R.drawable.premiumact, shadowOf(a.optionsMenu!!.findItem(R.id.removeAds).icon).createdFromResId)
        AppRun.finish(c)
    }

    @Test
    fun optionsMenuRateShareCreditsPolicyAndPremiumItems() {
        val c = AppRun.start()
        val a = c.get()
        // valore opens the store page, sharebtn a chooser with shareapptext, politica the policy
        // page, and credits navigates to its destination.
        shadowOf(a).clickMenuItem(R.id.valore)
        assertEquals("market://details?id=jalvovia.wicca.calendariowicca", shadowOf(app).nextStartedActivity.dataString)
        shadowOf(a).clickMenuItem(R.id.sharebtn)
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(app.getString(R.string.shareapptext),
            (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT))
        shadowOf(a).clickMenuItem(R.id.politica)
        assertEquals("https://app-policy.example/privacy-policy/", shadowOf(app).nextStartedActivity.dataString)
        shadowOf(a).clickMenuItem(R.id.credits)
        AppRun.idle()
        assertEquals(R.id.credits, AppRun.nav(a).currentDestination!!.id)
        // updatePremiumMenu(false) disables removeAds and hides valore; true restores both.
        a.updatePremiumMenu(false)
        AppRun.idle(1)
        assertFalse(a.optionsMenu!!.findItem(R.id.removeAds).isEnabled)
        assertFalse(a.optionsMenu!!.findItem(R.id.valore).isVisible)
        a.updatePremiumMenu(true)
        assertTrue(a.optionsMenu!!.findItem(R.id.removeAds).isEnabled)
        assertTrue(a.optionsMenu!!.findItem(R.id.valore).isVisible)
        AppRun.finish(c)
    }

    @Test
    fun privacyMenuAsksAgainForConsentAndPremiumGetsInfo() {
        val c = AppRun.start()
        val a = c.get()
        // Consent becomes required after the start, so the privacy item offers the consent dialog
        // again; with ads disabled it shows information instead.
        consent().requireConsentForTest()
        shadowOf(a).clickMenuItem(R.id.privacy)
        assertEquals("Privacy Settings", title(dialog()))
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppRun.idle()
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, consent().consentStatus)
        MainActivity.adsDisabled = true
        shadowOf(a).clickMenuItem(R.id.privacy)
        assertEquals("Privacy Information", title(dialog()))
        AppRun.finish(c)
    }

    @Test
    fun dailyNotificationChannelPermissionAlarmAndReceiver() {
        val c = AppRun.start()
        val a = c.get()
        val nm = app.getSystemService(NotificationManager::class.java)
        // The notification channel, whose id is the package name, has high importance.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, nm.getNotificationChannel("jalvovia.wicca.calendariowicca").importance)
        assertEquals(android.Manifest.permission.POST_NOTIFICATIONS,
            shadowOf(a).lastRequestedPermission.requestedPermissions[0])
        // askedPushPermission 1 makes the second start skip the permission request, checked at the
        // end.
        assertEquals(1f, prefs().getFloat("askedPushPermission", -1f))
        val am = shadowOf(app.getSystemService(android.app.AlarmManager::class.java))
        // There is exactly one alarm, repeating daily, set for the next 10:00 local time.
        val alarm = am.scheduledAlarms.single()
        assertEquals(android.app.AlarmManager.INTERVAL_DAY, alarm.interval)
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(10, at[Calendar.HOUR_OF_DAY])
        assertEquals(0, at[Calendar.MINUTE])
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis())
        assertTrue(app.packageManager.queryBroadcastReceivers(Intent(app, MemoBroadcast::class.java), 0).isNotEmpty())
        // Firing it posts notification 200, titled with one of the four push strings and opening
        // MainActivity, and leaves one alarm at the next 10:00.
        am.fireAlarm(alarm)
        AppRun.idle()
        val posted = shadowOf(nm).getNotification(200)
        val title = posted.extras.getString("android.title")!!
        assertTrue(title, listOf(R.string.push1, R.string.push2, R.string.push3, R.string.push4).any { title.endsWith(app.getString(it)) })
        assertEquals(MainActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)
        val next = Calendar.getInstance().apply { timeInMillis = am.scheduledAlarms.single().triggerAtTime }
        assertEquals(10, next[Calendar.HOUR_OF_DAY])
        assertTrue(next.timeInMillis > System.currentTimeMillis())
        AppRun.finish(c)
        val c2 = AppRun.start(toMenu = false)
        assertNull(shadowOf(c2.get()).lastRequestedPermission)
        AppRun.finish(c2)
    }

    @Test
    fun readingAloudSpeaksAndRestartStops() {
        val c = AppRun.start()
        val a = c.get()
        val tts = a.textToSpeech!!
        // The engine's init is triggered by hand; on success the language is set to US English.
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals(java.util.Locale.US, shadowOf(tts).currentLanguage)
        a.speakText("Blessed be")
        assertEquals("Blessed be", shadowOf(tts).lastSpokenText)
        assertEquals(TextToSpeech.QUEUE_FLUSH, shadowOf(tts).queueMode)
        // restartTts stops and shuts down the old engine and creates a new one.
        a.restartTts()
        assertTrue(shadowOf(tts).isStopped)
        assertTrue(shadowOf(tts).isShutdown)
        assertNotSame(tts, a.textToSpeech)
        AppRun.finish(c)
    }

    @Test
    fun noticesPanelsRestartDialogAndBackgrounds() {
        val c = AppRun.start()
        val a = c.get()
        // the notice's 200 ms step starts the blur thread, which withThreads then waits for
        withThreads { a.showNotice("Moon is full"); AppRun.idle(1) }
        assertEquals(View.VISIBLE, vis(a, R.id.customnotif))
        assertEquals("Moon is full", a.findViewById<TextView>(R.id.textaviso).text.toString())
        // A second notice while one is shown only replaces its text.
        a.showNotice("New moon")
        assertEquals("New moon", a.findViewById<TextView>(R.id.textaviso).text.toString())
        click(a, R.id.entendidoaviso)
        assertEquals(View.GONE, vis(a, R.id.customnotif))
        // showCustomPanel takes a raw resource, a title and a subtitle.
        a.showCustomPanel(R.raw.error, "Title", "Sub")
        assertEquals(View.VISIBLE, vis(a, R.id.custom))
        assertEquals("Sub", a.findViewById<TextView>(R.id.subTitle).text.toString())
        a.hideCustomPanel()
        assertEquals(View.GONE, vis(a, R.id.custom))
        a.showRestartDialog()
        assertEquals("Changes Saved", title(dialog()))
        // dimStars sets the star layer to alpha 0.2; showStars sets it back to 1 and shows
        // backparticles.
        a.dimStars()
        assertEquals(0.2f, a.findViewById<View>(R.id.stars).alpha)
        a.showStars()
        assertEquals(1f, a.findViewById<View>(R.id.stars).alpha)
        assertEquals(View.VISIBLE, vis(a, R.id.backparticles))
        AppRun.finish(c)
    }

    @Test
    fun crashRestartsTheAppThroughProcessPhoenix() {
        val c = AppRun.start()
        shadowOf(app).checkActivities(true)
        // The default handler in place after start restarts the app through ProcessPhoenix, with
        // MainActivity as the single restart intent.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), RuntimeException("boom"))
        val phoenix = shadowOf(app).nextStartedActivity
        assertEquals("com.jakewharton.processphoenix.PhoenixActivity", phoenix.component!!.className)
        val restart = phoenix.getParcelableArrayListExtra<Intent>("phoenix_restart_intents")!!.single()
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        AppRun.finish(c)
    }

    @Test
    fun downloadFileSavesUnderMusicaWithProgress() {
        // A local ContentServer on a free port (0) serves the file.
        val server = server.ContentServer.start(0)
        val c = AppRun.start()
        val a = c.get()
        var progress = 0
        var done: Boolean? = null
        a.downloadFile(a, "http://localhost:${server.address.port}/sounds/rain.wav", "rain.wav", { progress = it }, { done = it })
        // The download reports back through the main looper; the loop polls the paused looper up
        // to 100 times for 100 ms each, about 10 s, until done is set.
        val looper = shadowOf(android.os.Looper.getMainLooper()) as org.robolectric.shadows.ShadowPausedLooper
        repeat(100) { if (done == null) { looper.poll(100); looper.idle() } }
        server.stop(0)
        assertEquals(true, done)
        assertEquals(100, progress)
        // The file is saved under filesDir/musica with the given name.
        assertTrue(java.io.File(a.filesDir, "musica/rain.wav").length() > 0)
        AppRun.finish(c)
    }
}
