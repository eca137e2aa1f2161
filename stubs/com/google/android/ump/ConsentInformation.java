// Stand-in for Google's UMP consent SDK: ConsentInformation, kept in memory only. An update
// succeeds on the main looper (fails while a test asks for it); consent is not required and no
// form is available unless a test calls requireConsentForTest(). reset() clears the answer, and
// the next update asks again.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * This lacks canRequestAds() and the privacy-options calls of the real class.
 */
public final class ConsentInformation {
    public interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    final Context app;
    int consentStatus = ConsentStatus.UNKNOWN;
    boolean consentFormAvailable;
    boolean required;
    boolean failing;

    ConsentInformation(Context app) {
        this.app = app;
    }

    /**
     * The activity and params are ignored, so under-age tagging changes nothing here.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params, OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failing) {
                failure.onConsentInfoUpdateFailure(new FormError());
                return;
            }
            if (consentStatus == ConsentStatus.UNKNOWN) {
                consentStatus = required ? ConsentStatus.REQUIRED : ConsentStatus.NOT_REQUIRED;
            }
            // Form availability simply follows required. The real SDK decides it from the server's
            // answer.
            consentFormAvailable = required;
            success.onConsentInfoUpdateSuccess();
        });
    }

    public boolean isConsentFormAvailable() {
        return consentFormAvailable;
    }

    public int getConsentStatus() {
        return consentStatus;
    }

    public void reset() {
        consentStatus = ConsentStatus.UNKNOWN;
        consentFormAvailable = false;
    }

    // For tests only: act as a user whose consent is required and whose form is available.
    public void requireConsentForTest() {
        required = true;
        consentStatus = ConsentStatus.REQUIRED;
        consentFormAvailable = true;
    }

    // For tests only: while fail is true every update fails, as with no connection.
    public void failUpdatesForTest(boolean fail) {
        failing = fail;
    }
}
