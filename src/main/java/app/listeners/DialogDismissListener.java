/*
 * Dismisses the dialog on a button press; the switch branches for variant 0, variant 1 and any
 * other value all make the same dismiss call.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int variant;

    public DialogDismissListener(int index) {
        super();
        variant = index;
    }

    @Override
    final public void onClick(DialogInterface dialog, int which) {
        switch (variant) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
