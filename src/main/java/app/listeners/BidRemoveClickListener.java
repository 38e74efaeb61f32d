/*
 * Undoes one bid when its delete cell is tapped, on either the double panna screen or the jodi
 * bulk screen. The constructor that is used fixes the mode, 0 for doublepanna and 1 for jodibulk,
 * so each branch's cast matches the stored activity. Both branches remove the bid's two rows and
 * rebuild the activity's comma-terminated number and amount strings without the first entry
 * matching this bid's text and amount. They then subtract the amount from the total, lower the
 * count by one and rewrite four labels, reversing what adding a bid did.
 */
package app.listeners;

import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.zenvetec.bbazziraaata5677.doublepanna;
import com.zenvetec.bbazziraaata5677.jodibulk;

public final class BidRemoveClickListener implements android.view.View.OnClickListener {

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                doublepanna pannaActivity = (doublepanna) activity;
                // Rebuilds both parallel lists without the first entry equal to bid and amount,
                // keeping the pairs aligned, so one of two equal bids stays. With "123,456," and
                // "50,20," and bid "123" at 50, the result is "456," and "20,".
                if (!TextUtils.isEmpty(pannaActivity.pannaList)) {
                    // split(",") drops the trailing empty string, so "123,456," yields two parts;
                    // parts and amounts must have the same length, which holds while entries are
                    // added and removed in pairs.
                    String[] parts = pannaActivity.pannaList.split(",");
                    String[] amounts = pannaActivity.amountList.split(",");
                    StringBuilder newPannas = new StringBuilder();
                    StringBuilder newAmounts = new StringBuilder();
                    boolean removed = false;
                    for (int i = 0; i < parts.length; i++) {
                        if (!removed && parts[i].equals(bid) && amounts[i].equals(amount)) {
                            removed = true;
                        } else {
                            newPannas.append(parts[i]).append(",");
                            newAmounts.append(amounts[i]).append(",");
                        }
                    }
                    // If no pair matched, both strings are rebuilt with the same entries as
                    // before.
                    pannaActivity.pannaList = newPannas.toString();
                    pannaActivity.amountList = newAmounts.toString();
                }
                // Rows, total and count are updated even when pannaList is empty, since these
                // steps sit outside the guard above.
                pannaActivity.bidListLayout.removeView(bidRow);
                pannaActivity.confirmListLayout.removeView(confirmRow);
                // The amount is parsed from the same text stored when the bid was added, so
                // subtracting it returns totalPoints to its value before that bid: from 70 after
                // bids of 50 and 20, removing the 50 bid leaves 20.
                int amt = Integer.parseInt(amount);
                pannaActivity.totalPoints = pannaActivity.totalPoints - amt;
                int count = pannaActivity.bidCount - 1;
                pannaActivity.bidCount = count;
                pannaActivity.countText.setText(String.valueOf(count));
                pannaActivity.totalText.setText(String.valueOf(pannaActivity.totalPoints));
                pannaActivity.confirmCountText.setText(String.valueOf(pannaActivity.bidCount));
                pannaActivity.confirmTotalText.setText(String.valueOf(pannaActivity.totalPoints));
                pannaActivity.onBidsChanged();
                break;

            default:
                // Jodi bids: the rows are removed first, then both lists are reset to "" and
                // rebuilt without the first entry equal to bid and amount, so one of two equal
                // bids stays.
                jodibulk jodiActivity = (jodibulk) activity;
                // On this screen bidRow sits in leftBidList and confirmRow in rightBidList.
                jodiActivity.leftBidList.removeView(bidRow);
                jodiActivity.rightBidList.removeView(confirmRow);
                String[] jodis = jodiActivity.numberList.split(",");
                String[] amountParts = jodiActivity.amountList.split(",");
                // The strings are cleared before the loop because the kept entries are appended
                // back onto them one by one.
                jodiActivity.numberList = "";
                jodiActivity.amountList = "";
                boolean removed = false;
                for (int i1 = 0; i1 < jodis.length; i1++) {
                    if (!removed && jodis[i1].equals(bid) && amountParts[i1].equals(amount)) {
                        removed = true;
                    } else {
                        jodiActivity.numberList = (new StringBuilder()).append(jodiActivity.numberList).append(jodis[i1]).append(",").toString();
                        jodiActivity.amountList = (new StringBuilder()).append(jodiActivity.amountList).append(amountParts[i1]).append(",").toString();
                    }
                }
                int games = jodiActivity.bidCount - 1;
                jodiActivity.bidCount = games;
                int iamount = Integer.parseInt(amount);
                jodiActivity.totalPoints = jodiActivity.totalPoints - iamount;
                jodiActivity.countText.setText(String.valueOf(games));
                jodiActivity.pointsText.setText(String.valueOf(jodiActivity.totalPoints));
                jodiActivity.openLabel.setText(String.valueOf(jodiActivity.bidCount));
                jodiActivity.closeLabel.setText(String.valueOf(jodiActivity.totalPoints));
                jodiActivity.updateWallet();
                // With the last bid gone the submit button is disabled; DigitOnlyWatcher's jodi
                // mode enables it again after adding a bid.
                if (jodiActivity.bidCount == 0) {
                    jodiActivity.submitButton.setEnabled(false);
                }
                break;
        }
    }

    /**
     * The jodibulk form takes the two rows before the bid text, while the doublepanna form takes
     * the bid text first; both end with the amount.
     */
    public BidRemoveClickListener(jodibulk jodibulkactivity, LinearLayout linearlayout, LinearLayout linearlayout1, String s, String s1) {
    	super();
        mode = 1;
        activity = jodibulkactivity;
        bidRow = linearlayout;
        confirmRow = linearlayout1;
        bid = s;
        amount = s1;
    }

    public BidRemoveClickListener(doublepanna doublepannaactivity, String s, LinearLayout linearlayout, LinearLayout linearlayout1, String s1) {
    	super();
        mode = 0;
        activity = doublepannaactivity;
        bid = s;
        bidRow = linearlayout;
        confirmRow = linearlayout1;
        amount = s1;
    }
    /**
     * Only 0 or 1, as set by the two constructors.
     */
    public final int mode;
    public final AppCompatActivity activity;
    public final String bid;
    public final LinearLayout bidRow;
    public final LinearLayout confirmRow;
    public final String amount;
}
