/*
 * Reacts to a CompoundButton changing state. Modes 0 to 2 treat the target as a doublepanabulk
 * screen and, when the button is unchecked, call removeBid for each value in one of its pana
 * arrays. Any other mode treats the target as a Chip and passes the event on to the listener
 * stored in that chip.
 */
package app.listeners;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.zenvetec.bbazziraaata5677.doublepanabulk;

public final class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final KeyEvent.Callback target;

    public final int mode;

    /**
     * The callback must be a doublepanabulk for modes 0 to 2 and a Chip otherwise; a mismatch
     * throws ClassCastException on the first change.
     */
    public ToggleCheckedListener(KeyEvent.Callback callback, int mode) {
        this.mode = mode;
        this.target = callback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int mode = this.mode;
        KeyEvent.Callback callback = this.target;
        // Loop index used only by the mode 2 branch.
        int index = 0;
        switch (mode) {
            case 0:
                doublepanabulk firstActivity = (doublepanabulk) callback;
                if (!isChecked) {
                    // A value that appears in several groups is passed to removeBid once per
                    // occurrence.
                    for (String[] group : firstActivity.panaGroupsA) {
                        for (String value : group) {
                            firstActivity.removeBid(value);
                        }
                    }
                } else {
                    int maxBids = doublepanabulk.DEFAULT_INT;
                }
                break;
            case 1:
                doublepanabulk secondActivity = (doublepanabulk) callback;
                if (!isChecked) {
                    // Mode 1 walks panaGroupsB in the same way mode 0 walks panaGroupsA.
                    for (String[] group : secondActivity.panaGroupsB) {
                        for (String value : group) {
                            secondActivity.removeBid(value);
                        }
                    }
                } else {
                    int maxBids = doublepanabulk.DEFAULT_INT;
                }
                break;
            case 2:
                doublepanabulk thirdActivity = (doublepanabulk) callback;
                if (!isChecked) {
                    // Mode 2 uses one flat array rather than groups, so each value is passed to
                    // removeBid once for every place it appears in that array.
                    String[] group = thirdActivity.sameDigitPanas;
                    int length = group.length;
                    while (index < length) {
                        String value = group[index];
                        thirdActivity.removeBid(value);
                        index++;
                    }
                } else {
                    int maxBids = doublepanabulk.DEFAULT_INT;
                }
                break;
            default:
                // Forwards the change to the chip's own checked-change listener.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = ((Chip) callback).onCheckedChangeListenerInternal;
                // The chip's stored listener may be null, in which case the change is not
                // forwarded.
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
                }
                break;
        }
    }
}
