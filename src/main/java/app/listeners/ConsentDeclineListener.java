/*
 * Handles a dialog button by calling requestConsent(false) on the host activity, as action 14 of
 * ActivityClickListener does, and then dismisses the dialog.
 */
package app.listeners;

import android.content.DialogInterface;

import jalvovia.wicca.calendariowicca.MainActivity;

public final class ConsentDeclineListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ConsentDeclineListener(MainActivity host) {
        activity = host;
    }

    @Override
    final public void onClick(DialogInterface dialog, int which) {
        MainActivity host = activity;
        host.requestConsent(false);
        dialog.dismiss();
    }
}
