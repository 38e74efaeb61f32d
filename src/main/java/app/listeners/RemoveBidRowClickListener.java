package app.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.zenvetec.bbazziraaata5677.spdptp3;

/**
 * <h1>RemoveBidRowClickListener</h1>
 * 
 * <p>A custom click listener that handles the removal of a specific jodi bid row 
 * from both the bid screen addition area and the pending bids summary panel.</p>
 * 
 */
public final class RemoveBidRowClickListener implements View.OnClickListener {

    /** Reference to the parent {@link spdptp3} hosting bids. */
    private final spdptp3 pointActivity;
    
    /** The jodi digits associated with this row to match during filtering. */
    private final String jodi;
    
    /** Reference to the physical view row loaded inside the addition block. */
    private final LinearLayout row;
    
    /** Reference to the parent container rendered on the summary card below. */
    private final LinearLayout rowContainer;
    
    /** The amount of points allocated to this row, subtracted during cleanup. */
    private final int points;

    /**
     * Binds required view components and layout containers with this click handler.
     *
     * @param pointActivity the hosting point activity instance
     * @param jodi selected jodi digits
     * @param row the primary row layout instance
     * @param rowContainer the layout container element
     * @param points amount of points bid for this jodi
     */
    public RemoveBidRowClickListener(spdptp3 pointActivity,
                           String jodi,
                           LinearLayout row,
                           LinearLayout rowContainer,
                           int points) {

        this.pointActivity = pointActivity;
        this.jodi = jodi;
        this.row = row;
        this.rowContainer = rowContainer;
        this.points = points;
    }

    /**
     * Triggered when the user taps the delete action on a row.
     * Filters the jodi out from the combined selection history and purges 
     * the layout components from both the input scope and summary panels.
     *
     * @param v the clicked delete view element
     */
    @Override
    public void onClick(View v) {

        // ===============================
        // 1️⃣ REMOVE FROM SELECTED NUMBER STRING
        // ===============================
        if (!TextUtils.isEmpty(pointActivity.bidNumbers)) {

            // Split entire selected numbers string into individual numbers
            String[] nums = pointActivity.bidNumbers.split(",");

            // Rebuild string without the clicked jodi
            StringBuilder rebuilt = new StringBuilder();

            // Every occurrence of the jodi is dropped, and empty pieces left by the trailing comma
            // are skipped. For example, "12,34,56," minus "34" becomes "12,56,".
            for (String num : nums) {

                // If this number is NOT the jodi we are removing
                if (!num.equals(jodi) && !num.isEmpty()) {

                    rebuilt.append(num).append(",");
                }
            }
            // The rebuilt string ends with a comma whenever anything is left, and is "" when
            // nothing is.
            pointActivity.bidNumbers = rebuilt.toString();
        }

        // ===============================
        // 2️⃣ REMOVE FROM UI
        // ===============================
        pointActivity.column1.removeView(row);
        // Both the input row and its summary row are removed so the two panels stay in step.
        pointActivity.column2.removeView(rowContainer);

        // ===============================
        // 3️⃣ UPDATE COUNTERS
        // ===============================
        pointActivity.bidCount--;
        // The count drops by one and the total by this row's points. For example, 3 bids totalling
        // 150 with a 50-point row become 2 and 100.
        pointActivity.totalPoints -= points;

        // Count and total are each written to two views, one pair before updateWalletViews and one
        // after.
        pointActivity.totalBidCountView.setText(String.valueOf(pointActivity.bidCount));
        pointActivity.sumPointsView.setText(String.valueOf(pointActivity.totalPoints));
        pointActivity.updateWalletViews();
        pointActivity.totalBidView.setText(String.valueOf(pointActivity.bidCount));
        pointActivity.totalPointView.setText(String.valueOf(pointActivity.totalPoints));
    }
}
