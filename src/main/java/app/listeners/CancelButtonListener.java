/*
 * Dismisses whichever dialog fired the click, ignores which button was pressed, and keeps no
 * state.
 */
package app.listeners;

import android.content.DialogInterface;

/**
 * Button handler that only closes the dialog. It serves as the digit picker's Cancel.
 */
public final class CancelButtonListener implements DialogInterface.OnClickListener{

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
