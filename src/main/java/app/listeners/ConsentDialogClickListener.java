/*
 * Handles a dialog button click in one of two consent flows, chosen by which constructor built the
 * instance. A ConsentForm payload shows that form; a MenuItem payload records the user as underage
 * and requests fresh consent info. The button index is ignored, and the dialog is dismissed in
 * both cases.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.MenuItem;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import jalvovia.wicca.calendariowicca.ConsentDismissListener;
import jalvovia.wicca.calendariowicca.MainActivity;

public final class ConsentDialogClickListener implements DialogInterface.OnClickListener {

    // 0: show the consent form, 1: mark the user as underage and refresh consent info
    public final int kind;

    public final Object payload;

    public final MainActivity activity;


    /**
     * Underage flow; the menu item may be null and is then simply not hidden.
     */
    public ConsentDialogClickListener(MainActivity mainActivity, MenuItem menuItem) {
        this.kind = 1;
        this.activity = mainActivity;
        this.payload = menuItem;
    }

    public ConsentDialogClickListener(ConsentForm consentForm, MainActivity mainActivity) {
        this.kind = 0;
        this.payload = consentForm;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                ConsentForm consentForm = (ConsentForm) this.payload;
                MainActivity mainActivity = this.activity;
                // The form is shown before the dialog is dismissed, with a ConsentDismissListener
                // receiving the form's result.
                consentForm.show(mainActivity, new ConsentDismissListener(mainActivity));
                dialogInterface.dismiss();
                return;
            default:
                MainActivity mainActivity2 = this.activity;
                MenuItem fPrivacyMenu = (MenuItem) this.payload;
                mainActivity2.saveFloatPreference(1.0F, "underage");
                if (fPrivacyMenu != null) {
                    fPrivacyMenu.setVisible(false);
                }
                ConsentRequestParameters.Builder builder = new ConsentRequestParameters.Builder();
                builder.setTagForUnderAgeOfConsent(true);
                ConsentRequestParameters params = builder.build();
                ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(mainActivity2);
                // The fresh ConsentInformation replaces the activity's field, so later code on the
                // activity reads this instance.
                mainActivity2.consentInformation = consentInformation;
                // Kinds 3 and 4 both hit the default branches in ConsentCallbacks: success hides
                // the consent panel and starts ads, and failure does the same plus an Error toast.
                ConsentCallbacks callbacks = new ConsentCallbacks(mainActivity2, 3);
                ConsentCallbacks callbacks2 = new ConsentCallbacks(mainActivity2, 4);
                consentInformation.requestConsentInfoUpdate(mainActivity2, params, callbacks, callbacks2);
                dialogInterface.dismiss();
                return;
        }
    }
}
