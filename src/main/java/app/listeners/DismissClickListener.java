/*
 * Holds a Dialog and a mode. Any click dismisses that dialog, and nothing else is kept between
 * clicks.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zenvetec.bbazziraaata5677.Main_Screen;

/**
 * Closes the dialog it was built with. Mode 0 and every other mode do the same thing, so the mode
 * does not change the result.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;

    /**
     * The dialog reference is held for the listener's whole lifetime, so the listener has to be
     * built after the dialog it closes.
     */
    public DismissClickListener(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                int code = Main_Screen.dashboardDefaultCode;
                this.dialog.dismiss();
                break;
            default:
                int otherCode = Main_Screen.dashboardDefaultCode;
                this.dialog.dismiss();
                break;
        }
    }
}
