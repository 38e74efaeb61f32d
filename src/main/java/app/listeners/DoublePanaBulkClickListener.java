/*
 * Handles two kinds of click on the doublepanabulk screen, told apart by the action code given at
 * construction.
 */
package app.listeners;

import android.view.View;

import com.zenvetec.bbazziraaata5677.doublepanabulk;

/**
 * Action 0 hides dialogLayout and shows the input again; every other value calls handleAction.
 */
public final class DoublePanaBulkClickListener implements View.OnClickListener {
    public final int action;

    public final doublepanabulk activity;

    public DoublePanaBulkClickListener(doublepanabulk doublepanabulk, int i) {
        this.action = i;
        this.activity = doublepanabulk;
    }

    @Override
    public final void onClick(View view) {
        doublepanabulk doublepanabulk = this.activity;
        switch (action){
            case 0:
                // Going back from the dialog only swaps the two layouts' visibility; no entered
                // data is changed here.
                doublepanabulk.dialogLayout.setVisibility(View.GONE);
                doublepanabulk.inputLayout.setVisibility(View.VISIBLE);
                break;
            default:
                int i = doublepanabulk.DEFAULT_INT;
                doublepanabulk.handleAction();
                break;
        }
    }
}
