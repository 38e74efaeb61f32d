/*
 * Removes one bid from one of several betting screens and brings that screen's totals back in
 * line. A click first detaches the bid's row view and its summary view from the screen's two
 * containers. It then finds the first index where three parallel lists on the screen hold this
 * listener's three strings, and removes that index from all three lists. Some screens also get a
 * comma-joined string rebuilt from the remaining first list. Finally it lowers the bid count and
 * the points total, writes both to the screen's text views and calls the screen's own refresh
 * method.
 */
package app.listeners;

import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.zenvetec.bbazziraaata5677.dpmotor;
import com.zenvetec.bbazziraaata5677.singledigit;
import com.zenvetec.bbazziraaata5677.singlepanna;
import com.zenvetec.bbazziraaata5677.spdptp;
import com.zenvetec.bbazziraaata5677.spdptp2;
import com.zenvetec.bbazziraaata5677.spmotor;
import com.zenvetec.bbazziraaata5677.triplepanna;

/**
 * Removes a bid row from one of the betting screens and updates its totals;
 * the mode selects which screen the target is.
 */
public final class BidRemoveListener implements View.OnClickListener {

    /**
     * Selects the target screen class: 0 dpmotor, 1 singledigit, 2 singlepanna, 3 spdptp, 4
     * spdptp2, 5 spmotor, and any other value triplepanna. onClick casts target to that class, so
     * a mismatched pair throws ClassCastException at click time.
     */
    public final int mode;
    public final AppCompatActivity target;
    public final LinearLayout itemView;
    public final LinearLayout summaryView;
    /**
     * digit, panna and amount are compared in that order against a screen's first, second and
     * third parallel list. On several screens those lists carry other names, such as amountList
     * and typeList.
     */
    public final String digit;
    public final String panna;
    public final String amount;
    /**
     * Subtracted once from the screen's running total when this bid is removed.
     */
    public final int points;


    /**
     * Fixes mode at 2, so the target is always handled as a singlepanna screen.
     */
    public BidRemoveListener(singlepanna activity, String digit, String panna, String amount, LinearLayout itemView, LinearLayout summaryView, int points) {
        this.mode = 2;
        this.target = activity;
        this.itemView = itemView;
        this.summaryView = summaryView;
        this.digit = digit;
        this.panna = panna;
        this.amount = amount;
        this.points = points;
    }

    /**
     * Mode is taken as given and must agree with the runtime class of activity.
     */
    public BidRemoveListener(AppCompatActivity activity, LinearLayout itemView, LinearLayout summaryView, String digit, String panna, String amount, int points, int mode) {
        this.mode = mode;
        this.target = activity;
        this.itemView = itemView;
        this.summaryView = summaryView;
        this.digit = digit;
        this.panna = panna;
        this.amount = amount;
        this.points = points;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                dpmotor g = (dpmotor) target;
                g.bidRowsContainer.removeView(itemView);
                g.summaryRowsContainer.removeView(summaryView);

                // Only the first match is removed, and the same index is dropped from all three
                // lists so they stay aligned. The break is needed because each removal shifts
                // later indices. Example: with digitList ["1","2","1"] and equal panna and amount
                // values, removing "1" drops only index 0.
                for (int j = 0; j < g.digitList.size(); j++) {
                    if (g.digitList.get(j).equals(digit) &&
                        g.pannaList.get(j).equals(panna) &&
                        g.amountList.get(j).equals(amount)) {
                        g.digitList.remove(j);
                        g.pannaList.remove(j);
                        g.amountList.remove(j);
                        break;
                    }
                }

                // Rebuilds digitsCsv from the remaining digits. For example, ["12","34"] gives
                // "12,34", and an empty list gives "".
                StringBuilder sb = new StringBuilder();
                for (int k = 0; k < g.digitList.size(); k++) {
                    if (k > 0) sb.append(",");
                    sb.append(g.digitList.get(k));
                }
                g.digitsCsv = sb.toString();

                // Count and total are lowered after the search loop. The new values are written to
                // the views before refreshTotals runs.
                g.bidCount--;
                g.totalPoints -= points;
                g.bidCountView.setText(String.valueOf(g.bidCount));
                g.totalPointsView.setText(String.valueOf(g.totalPoints));
                g.refreshTotals();

                g.summaryCountView.setText(String.valueOf(g.bidCount));
                g.summaryPointsView.setText(String.valueOf(g.totalPoints));
                break;
            }
            case 1: {
                singledigit g = (singledigit) target;
                g.firstRowContainer.removeView(itemView);
                g.secondRowContainer.removeView(summaryView);

                // The views are already detached at this point, but lists, count and total change
                // only if a matching index is found.
                int indexToRemove = -1;
                for (int j = 0; j < g.digitList.size(); j++) {
                    if (g.digitList.get(j).equals(digit) && g.amountList.get(j).equals(panna) && g.typeList.get(j).equals(amount)) {
                        indexToRemove = j;
                        break;
                    }
                }
                if (indexToRemove != -1) {
                    g.digitList.remove(indexToRemove);
                    g.amountList.remove(indexToRemove);
                    g.typeList.remove(indexToRemove);
                    g.entryCount--;
                    g.totalPoints -= points;
                    g.entryCountView.setText(String.valueOf(g.entryCount));
                    g.totalPointsView.setText(String.valueOf(g.totalPoints));
                    g.entryCountLabel.setText(String.valueOf(g.entryCount));
                    g.totalPointsLabel.setText(String.valueOf(g.totalPoints));
                    g.updateWalletDisplay();
                }
                break;
            }
            case 2: {
                singlepanna g = (singlepanna) target;

                int indexToRemove = -1;
                for (int j = 0; j < g.digitList.size(); j++) {
                    if (g.digitList.get(j).equals(digit) && g.amountList.get(j).equals(panna) && g.typeList.get(j).equals(amount)) {
                        indexToRemove = j;
                        break;
                    }
                }
                // If nothing matches, the method returns before any list or view is touched, so
                // the rows stay on screen.
                if (indexToRemove == -1) return;

                g.digitList.remove(indexToRemove);
                g.amountList.remove(indexToRemove);
                g.typeList.remove(indexToRemove);

                g.firstRowContainer.removeView(itemView);
                g.secondRowContainer.removeView(summaryView);

                // refreshBids runs after the total and count change and before the four text views
                // are updated.
                g.totalPoints -= points;
                g.bidCount--;
                g.refreshBids();

                g.countText.setText(String.valueOf(g.bidCount));
                g.totalText.setText(String.valueOf(g.totalPoints));
                g.countSummaryText.setText(String.valueOf(g.bidCount));
                g.totalSummaryText.setText(String.valueOf(g.totalPoints));
                break;
            }
            case 4: {
                spdptp2 g = (spdptp2) target;
                g.rowsLeft.removeView(itemView);
                g.rowsRight.removeView(summaryView);

                // On this screen the total and count change inside the match branch, so an
                // unmatched click leaves them as they are.
                for (int j = 0; j < g.pannaList.size(); j++) {
                    if (g.pannaList.get(j).equals(digit) &&
                        g.amountList.get(j).equals(panna) &&
                        g.modeList.get(j).equals(amount)) {
                        g.totalAmount -= points;
                        g.bidcount--;
                        g.pannaList.remove(j);
                        g.amountList.remove(j);
                        g.modeList.remove(j);
                        break;
                    }
                }

                // Rebuilds joinedPannas from the remaining pannas in the same comma format.
                StringBuilder sb = new StringBuilder();
                for (int k = 0; k < g.pannaList.size(); k++) {
                    if (k > 0) sb.append(",");
                    sb.append(g.pannaList.get(k));
                }
                g.joinedPannas = sb.toString();

                g.bidCountView.setText(String.valueOf(g.bidcount));
                g.totalPointsView.setText(String.valueOf(g.totalAmount));
                g.countSummary.setText(String.valueOf(g.bidcount));
                g.pointsSummary.setText(String.valueOf(g.totalAmount));
                g.updateWalletBalance();
                // Proceed is disabled once the last bid is removed.
                g.confirmButton.setEnabled(g.bidcount > 0);
                break;
            }
            case 3: {
                spdptp g = (spdptp) target;
                g.leftRowContainer.removeView(itemView);
                g.rightRowContainer.removeView(summaryView);

                // The total and count change only when a matching entry is removed. The lists used
                // are pickedNumbers, pickedAmounts and pickedSessions.
                for (int j = 0; j < g.pickedNumbers.size(); j++) {
                    if (g.pickedNumbers.get(j).equals(digit) &&
                        g.pickedAmounts.get(j).equals(panna) &&
                        g.pickedSessions.get(j).equals(amount)) {
                        g.totalPoints -= points;
                        g.bidCount--;
                        g.pickedNumbers.remove(j);
                        g.pickedAmounts.remove(j);
                        g.pickedSessions.remove(j);
                        break;
                    }
                }

                // Rebuilds selectedNumbers, for example ["123","456"] becomes "123,456".
                StringBuilder sb = new StringBuilder();
                for (int k = 0; k < g.pickedNumbers.size(); k++) {
                    if (k > 0) sb.append(",");
                    sb.append(g.pickedNumbers.get(k));
                }
                g.selectedNumbers = sb.toString();

                g.bidCountText.setText(String.valueOf(g.bidCount));
                g.totalPointsText.setText(String.valueOf(g.totalPoints));
                g.summaryCountText.setText(String.valueOf(g.bidCount));
                g.summaryPointsText.setText(String.valueOf(g.totalPoints));
                g.updateWalletDisplay();
                break;
            }
            case 5: {
                spmotor g = (spmotor) target;
                g.openBidsContainer.removeView(itemView);
                g.closeBidsContainer.removeView(summaryView);

                // The list match is done first, then bidDigits is rebuilt, and only then are the
                // count and total lowered.
                for (int j = 0; j < g.bidNumbers.size(); j++) {
                    if (g.bidNumbers.get(j).equals(digit) &&
                        g.bidAmounts.get(j).equals(panna) &&
                        g.bidSessions.get(j).equals(amount)) {
                        g.bidNumbers.remove(j);
                        g.bidAmounts.remove(j);
                        g.bidSessions.remove(j);
                        break;
                    }
                }

                StringBuilder sb = new StringBuilder();
                for (int k = 0; k < g.bidNumbers.size(); k++) {
                    if (k > 0) sb.append(",");
                    sb.append(g.bidNumbers.get(k));
                }
                g.bidDigits = sb.toString();

                g.bidCount--;
                g.totalAmount -= points;
                g.bidCountText.setText(String.valueOf(g.bidCount));
                g.totalAmountText.setText(String.valueOf(g.totalAmount));
                g.updateWalletBalance();

                g.bidCountSummary.setText(String.valueOf(g.bidCount));
                g.bidTotalSummary.setText(String.valueOf(g.totalAmount));
                break;
            }
            default: {
                // Reached by any mode outside 0 to 5, including negative values.
                triplepanna g = (triplepanna) target;
                g.bidContainer.removeView(itemView);
                g.summaryContainer.removeView(summaryView);

                for (int j = 0; j < g.digitList.size(); j++) {
                    if (g.digitList.get(j).equals(digit) && g.pointList.get(j).equals(panna) && g.typeList.get(j).equals(amount)) {
                        g.digitList.remove(j);
                        g.pointList.remove(j);
                        g.typeList.remove(j);
                        break;
                    }
                }
                g.totalPoints -= points;
                g.bidCount--;
                g.bidCountText.setText(String.valueOf(g.bidCount));
                g.totalBidText.setText(String.valueOf(g.totalPoints));
                g.bidCountLabel.setText(String.valueOf(g.bidCount));
                g.totalBidLabel.setText(String.valueOf(g.totalPoints));
                g.refreshWallet();
                break;
            }
        }
    }
}
