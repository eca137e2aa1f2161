/*
 * Handles the share buttons. Each action picks one or two package names and passes them, with the
 * host, the text and the shared holder, to MainActivity.shareToApp. The actual sharing is left to
 * shareToApp, so this class only chooses the target packages. Every action passes the same three
 * values, so only the package strings differ between buttons.
 */
package app.listeners;

import android.view.View;

import jalvovia.wicca.calendariowicca.MainActivity;

import kotlin.jvm.internal.Ref;

public final class ShareClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final String text;
    /**
     * Actions 1 and 3 pass a non-empty second package name; actions 0, 2 and 4 pass an empty
     * second argument.
     */
    public final int action;
    /**
     * A Kotlin Ref.ObjectRef holder stored as received. The creator and shareToApp both reach the
     * same holder, so a change to its element is seen by both.
     */
    public final Ref.ObjectRef<String> shareText;

    public ShareClickListener(MainActivity host, String s, Ref.ObjectRef<String> ref, int index) {
        super();
        action = index;
        activity = host;
        text = s;
        shareText = ref;
    }

    @Override
    final public void onClick(View v) {
        switch (action) {
            case 0: {
                MainActivity host = activity;
                String s = text;
                Ref.ObjectRef<String> ref = shareText;
                MainActivity.shareToApp(host, s, ref, "com.whatsapp", "");
                break;
            }
            case 1: {
                MainActivity host = activity;
                String s = text;
                Ref.ObjectRef<String> ref = shareText;
                MainActivity.shareToApp(host, s, ref, "com.facebook.orca", "com.facebook.katana");
                break;
            }
            case 2: {
                MainActivity host = activity;
                String s = text;
                Ref.ObjectRef<String> ref = shareText;
                MainActivity.shareToApp(host, s, ref, "com.instagram.android", "");
                break;
            }
            case 3: {
                MainActivity host = activity;
                String s = text;
                Ref.ObjectRef<String> ref = shareText;
                MainActivity.shareToApp(host, s, ref, "org.telegram.messenger", "org.thunderdog.challegram");
                break;
            }
            case 4: {
                MainActivity host = activity;
                String s = text;
                Ref.ObjectRef<String> ref = shareText;
                MainActivity.shareToApp(host, s, ref, "com.snapchat.android", "");
                break;
            }
            // Any other action code passes two empty package names.
            default: {
                MainActivity host = activity;
                String s = text;
                Ref.ObjectRef<String> ref = shareText;
                MainActivity.shareToApp(host, s, ref, "", "");
                break;
            }
        }
    }
}
