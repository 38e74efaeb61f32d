package app.listeners;

import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.zenvetec.bbazziraaata5677.spdptp3;

/**
 * <h1>GroupCheckListener</h1>
 * 
 * <p>A reusable listener class to auto-populate or manage bids for Point Games
 * contextually based on an {@code int mode} property.</p>
 * 
 */
public final class GroupCheckListener implements CompoundButton.OnCheckedChangeListener {

    /** Operating mode identifier (0: Pana Group A, 1: Pana Group B, other: Sangam Groups). */
    private final int mode;
    
    /** Host {@link spdptp3} running the form views. */
    private final spdptp3 pointActivity;

    /**
     * Constructs a listener bound to a host activity and a specific mode.
     *
     * @param pointActivity the parent bidding activity
     * @param mode the operation mode mapping 0 for Pana Group A, 1 for Pana Group B, and any other value for Sangam
     */
    public GroupCheckListener(spdptp3 pointActivity, int mode) {
        this.mode = mode;
        this.pointActivity = pointActivity;
    }

    /**
     * Triggered when the status of the attached compound button changes.
     * If checked, adds bids for the associated numbers.
     * If unchecked, removes all of those numbers from the bids container.
     *
     * @param buttonView the checkbox widget
     * @param isChecked true if checked, false if unchecked
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0: // Pana Group A
                if (isChecked) {
                    // Checking hands the adding to addGroupBids. Unchecking removes every
                    // number in every group of singlePatti, one call per number.
                    spdptp3.addGroupBids(pointActivity, pointActivity.singlePatti);
                } else {
                    for (String[] group : pointActivity.singlePatti) {
                        for (String number : group) {
                            pointActivity.removeBid(number);
                        }
                    }
                }
                break;

            case 1: // Pana Group B
                if (isChecked) {
                    spdptp3.addGroupBids(pointActivity, pointActivity.doublePatti);
                } else {
                    for (String[] group : pointActivity.doublePatti) {
                        for (String number : group) {
                            pointActivity.removeBid(number);
                        }
                    }
                }
                break;

            default: // Sangam Group
                if (isChecked) {
                    String[] sGroup = pointActivity.triplePatti;
                    String pointsSangam = pointActivity.pointsInput.getText().toString();

                    // Without points the box stays checked but no rows are added. Unchecking it
                    // later still calls removeBid for every sangam number.
                    if (TextUtils.isEmpty(pointsSangam) || pointsSangam.equals("0")) {
                        Toast.makeText(pointActivity, "Please enter points first", Toast.LENGTH_SHORT).show();
                    } else {
                        for (String number : sGroup) {
                            pointActivity.addBidRow(number, pointsSangam);
                        }
                        // The proceed button is enabled after the loop, even when triplePatti is
                        // empty.
                        pointActivity.updateWalletViews();
                        pointActivity.submitButton.setEnabled(true);
                    }
                } else {
                    String[] sGroup = pointActivity.triplePatti;
                    for (String number : sGroup) {
                        // Removal needs no points, so it runs whatever the points field holds.
                        pointActivity.removeBid(number);
                    }
                }
                break;
        }
    }
}
