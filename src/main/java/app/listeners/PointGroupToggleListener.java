package app.listeners;

import android.widget.CompoundButton;

import com.zenvetec.bbazziraaata5677.spdptp2;

/**
 * <h1>PointGroupToggleListener</h1>
 * 
 * <p>A listener class that reacts to state changes (checked/unchecked)
 * of point group toggle checkboxes within the {@code spdptp2} screen.</p>
 * 
 * <p>The group it works on is chosen by a {@code mode} identifier at instantiation:</p>
 * <ul>
 *   <li>{@code mode == 0}: Toggles bids for Group A numbers.</li>
 *   <li>{@code mode == 1}: Toggles bids for Group B numbers.</li>
 *   <li>any other mode: Toggles bids for the single numbers list.</li>
 * </ul>
 * 
 */
public final class PointGroupToggleListener implements CompoundButton.OnCheckedChangeListener {

    /** Operating mode identifier (0: GroupA, 1: GroupB, other: single numbers). */
    private final int mode;
    
    /** Reference to the parent {@link spdptp2} controlling the game grid and bids. */
    private final spdptp2 bidActivity;

    /**
     * Creates a listener bound to a specific game activity and toggle mode.
     *
     * @param bidActivity the active instance of {@code spdptp2}
     * @param mode the mode of operation tracking which checkbox is bound to this listener
     */
    public PointGroupToggleListener(spdptp2 bidActivity, int mode) {
        this.mode = mode;
        this.bidActivity = bidActivity;
    }

    /**
     * Triggered when the status of a compound button changes.
     * <p>If the checkbox is unchecked, iterates through its associated group elements
     * (Group A, Group B, or single numbers) and clears (removes) corresponding bids.
     * If it is checked, nothing is done.</p>
     *
     * @param buttonView the checkbox view whose state has changed
     * @param isChecked  the new checked state of the checkbox
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only unchecking has any effect, in every mode. Checking a box adds nothing here, so bids
        // for a group must be added elsewhere.
        switch (mode) {
            case 0: // Group A Mode
                if (!isChecked) {
                    // Every number of every row in digitPannaTableA is passed to removeBid, whether
                    // or not it currently holds a bid.
                    for (String[] row : bidActivity.digitPannaTableA) {
                        for (String number : row) {
                            bidActivity.removeBid(number);
                        }
                    }
                }
                break;
            case 1: // Group B Mode
                if (!isChecked) {
                    for (String[] row : bidActivity.digitPannaTableB) {
                        for (String number : row) {
                            bidActivity.removeBid(number);
                        }
                    }
                }
                break;
            default: // Single Numbers Mode
                if (!isChecked) {
                    // The single numbers list is flat, so one loop covers it, unlike the
                    // row-by-row group arrays above.
                    for (String number : bidActivity.tripleDigitPannas) {
                        bidActivity.removeBid(number);
                    }
                }
                break;
        }
    }
}
