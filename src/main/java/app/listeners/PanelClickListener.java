/*
 * Turns button clicks on a singlepanabulk screen into calls on that same screen, one listener per
 * button, with its mode fixed at construction. The digit passed to generateBids is the mode plus
 * five, wrapping past nine: it equals (mode + 5) mod 10 for modes 1 to 9.
 */
package app.listeners;

import android.view.View;

import com.zenvetec.bbazziraaata5677.singlepanabulk;

/**
 * Click handler for the singlepanabulk screen. Mode 0 hides the result layout and shows the input
 * again, and every other mode generates bids for one digit.
 */
public final class PanelClickListener implements View.OnClickListener {

    // Selects which action this listener performs.
    public final int mode;
    public final singlepanabulk panel;

    /**
     * No range check is made: mode 0 restores the input view and every other int generates bids.
     */
    public PanelClickListener(singlepanabulk panel, int mode) {
        this.mode = mode;
        this.panel = panel;
    }

    /**
     * Examples of the mapping: mode 1 gives 6, mode 4 gives 9, mode 5 wraps to 0 and mode 9 to 4,
     * so modes 1 to 9 cover every digit except 5.
     */
    @Override
    public final void onClick(View v) {
        singlepanabulk fragment = this.panel;
        switch (mode) {
            case 0: {
                // Only visibility changes; no bid is generated or removed in this branch.
                fragment.resultLayout.setVisibility(View.GONE);
                fragment.inputLayout.setVisibility(View.VISIBLE);
                return;
            }
            case 1: {
                int defaultIndex = singlepanabulk.defaultIndex;
                fragment.generateBids(6);
                return;
            }
            case 2: {
                int defaultIndex = singlepanabulk.defaultIndex;
                fragment.generateBids(7);
                return;
            }
            case 3: {
                int defaultIndex = singlepanabulk.defaultIndex;
                fragment.generateBids(8);
                return;
            }
            case 4: {
                int defaultIndex = singlepanabulk.defaultIndex;
                fragment.generateBids(9);
                return;
            }
            case 5: {
                int defaultIndex = singlepanabulk.defaultIndex;
                fragment.generateBids(0);
                return;
            }
            case 6: {
                int defaultIndex = singlepanabulk.defaultIndex;
                fragment.generateBids(1);
                return;
            }
            case 7: {
                int defaultIndex = singlepanabulk.defaultIndex;
                fragment.generateBids(2);
                return;
            }
            case 8: {
                int defaultIndex = singlepanabulk.defaultIndex;
                fragment.generateBids(3);
                return;
            }
            case 9: {
                int defaultIndex = singlepanabulk.defaultIndex;
                fragment.generateBids(4);
                return;
            }
            // Mode 10, which fits the same formula, and any other unlisted value, negatives
            // included, give digit 5.
            default: {
                int defaultIndex = singlepanabulk.defaultIndex;
                fragment.generateBids(5);
                return;
            }
        }
    }
}
