package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.zenvetec.bbazziraaata5677.spdptp3;

import prefs.PrefsHelper;

/**
 * <h1>PlaceBidClickListener</h1>
 * 
 * <p>Generic click event listener class handling bid confirmation actions inside 
 * {@code spdptp3}.</p>
 * 
 * <p>This class handles two click event actions using an operating {@code mode} identifier:</p>
 * <ul>
 *   <li>{@code mode == 0}: Hides the bid bottom confirmation dialog and shows the list again.</li>
 *   <li>any other mode: Adds bids for every jodi in the group that contains the entered jodi.</li>
 * </ul>
 * 
 */
public final class PlaceBidClickListener implements View.OnClickListener {

    /** Operating mode identifier (0: Hide Dialog, other: Add Bids). */
    private final int mode;
    
    /** The parent {@link spdptp3} running the dynamic bid view. */
    private final spdptp3 pointActivity;

    /**
     * Constructs a click listener bound to a specific point bidding activity instance.
     *
     * @param pointActivity the host activity window
     * @param mode the mode of operation mapping (0 for hide, any other value for add)
     */
    public PlaceBidClickListener(spdptp3 pointActivity, int mode) {
        this.mode = mode;
        this.pointActivity = pointActivity;
    }

    /**
     * Triggered when the user clicks the target buttons/views.
     *
     * @param v the clicked view element
     */
    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: // Hide Confirmation Dialog
                // The confirmation layout is hidden and the list shown again. Rows, totals and
                // bidNumbers are kept.
                pointActivity.runLayout.setVisibility(View.GONE);
                pointActivity.listLayout.setVisibility(View.VISIBLE);
                break;

            default: // Add Jodi to Selected Lists
                String jodi = pointActivity.digitInput.getText().toString();
                String pointsStr = pointActivity.pointsInput.getText().toString();

                // The jodi must be exactly two characters. Its content is not checked here.
                if (jodi.length() != 2) {
                    Toast.makeText(pointActivity.getApplicationContext(), "Fill Atleast One Jodi", Toast.LENGTH_SHORT).show();
                } else {

                    // "0" is rejected here, but "00" passes this check and is then compared as the
                    // number 0.
                    if (pointsStr.isEmpty() || pointsStr.equals("0")) {
                        Toast.makeText(pointActivity.getApplicationContext(), "Fill Amount", Toast.LENGTH_SHORT).show();
                    } else {
                        String mb = PrefsHelper.getString(pointActivity, "MB");
                        // parseInt throws NumberFormatException if the stored "MB" value is not a
                        // decimal integer. pointsStr is parsed the same way on the next line.
                        int mbint = Integer.parseInt(mb);
                        if (Integer.parseInt(pointsStr) >= mbint) {
                            // A valid entry replaces the whole selection: both layouts, both
                            // counters and bidNumbers are reset before the new group is
                            // added.
                            pointActivity.column2.removeAllViews();
                            pointActivity.column1.removeAllViews();
                            pointActivity.totalPoints = 0;
                            pointActivity.bidCount = 0;
                            pointActivity.bidNumbers = "";

                            // 🔥 AUTO DETECT GROUP
                            for (int i = 0; i < pointActivity.jodiGroups.length; i++) {
                                for (int j = 0; j < pointActivity.jodiGroups[i].length; j++) {

                                    if (pointActivity.jodiGroups[i][j].equals(jodi)) {

                                        for (String num : pointActivity.jodiGroups[i]) {
                                            pointActivity.addBidRow(num, pointsStr);
                                        }
                                        // This break leaves only the inner loop, so a jodi found
                                        // in several groups adds each of them. A jodi found in
                                        // none adds no rows, yet the button below is still
                                        // enabled.
                                        break;
                                    }
                                }
                            }

                            pointActivity.updateWalletViews();
                            pointActivity.submitButton.setEnabled(true);
                        } else {
                            Toast.makeText(pointActivity, "Minimum Point Bid is " + mbint + " Rs", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
        }
    }
}
