/*
 * Removes bids from a singlepanabulk screen when one of its checkboxes is cleared, with mode
 * picking the group: groupOnePanas for 0, groupTwoPanas for 1 and the flat tripleDigits array
 * otherwise. Checking a box runs no code that changes the screen.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.zenvetec.bbazziraaata5677.singlepanabulk;

public final class PanelCheckListener implements CompoundButton.OnCheckedChangeListener {

    // Selects which group of bids is cleared when unchecked.
    public final int mode;
    public final singlepanabulk parentFragment;

    public PanelCheckListener(singlepanabulk parentFragment, int mode) {
        this.mode = mode;
        this.parentFragment = parentFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        singlepanabulk fragment = this.parentFragment;
        switch (mode) {
            case 0: {
                if (!isChecked) {
                    for (String[] array : fragment.groupOnePanas) {
                        for (String panna : array) {
                            fragment.removeBidRow(panna);
                        }
                    }
                    return;
                }
                int defaultIndex = singlepanabulk.defaultIndex;
                return;
            }
            case 1: {
                if (!isChecked) {
                    for (String[] array : fragment.groupTwoPanas) {
                        for (String panna : array) {
                            fragment.removeBidRow(panna);
                        }
                    }
                    return;
                }
                int defaultIndex = singlepanabulk.defaultIndex;
                return;
            }
            // Mode 2 and any other value outside 0 and 1 land here.
            default: {
                if (!isChecked) {
                    for (String digit : fragment.tripleDigits) {
                        fragment.removeBidRow(digit);
                    }
                    return;
                }
                int defaultIndex = singlepanabulk.defaultIndex;
                return;
            }
        }
    }
}
