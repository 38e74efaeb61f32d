/*
 * Handles a click that deletes one bid row from one of three screens, then updates that screen's
 * count, point total and wallet refresh. The mode chosen at construction decides which type the
 * host is cast to: 0 for doublepanabulk, 1 for jodidigit, and any other value for singlepanabulk.
 * Each branch removes the two row views it was given, drops the matching entry from the screen's
 * bid storage, subtracts the stored amount from the total and rewrites the on-screen counters.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.zenvetec.bbazziraaata5677.doublepanabulk;
import com.zenvetec.bbazziraaata5677.jodidigit;
import com.zenvetec.bbazziraaata5677.singlepanabulk;

import base.BaseActivity;
import views.TextViewStyler;

public final class RemoveRowClickListener implements View.OnClickListener {
    public final BaseActivity host;
    public final LinearLayout row;
    public final LinearLayout detailRow;
    public final String key;

    /**
     * Subtracted from the host's total on removal. In mode 1 it must also equal the stored amount
     * for the entry to be dropped from the strings.
     */
    public final int amount;
    public final int mode;

    /**
     * Fixes mode at 0, so this listener always takes the doublepanabulk branch. The key comes
     * before the rows here, unlike in the other constructor.
     */
    public RemoveRowClickListener(doublepanabulk activity, String key, LinearLayout row, LinearLayout detailRow, int amount) {
        this.mode = 0;
        this.host = activity;
        this.key = key;
        this.row = row;
        this.detailRow = detailRow;
        this.amount = amount;
    }

    /**
     * The mode must match the host's real class: 1 needs a jodidigit, and anything other than 0 or
     * 1 needs a singlepanabulk, or onClick throws ClassCastException.
     */
    public RemoveRowClickListener(BaseActivity host, LinearLayout row, LinearLayout detailRow, String key, int amount, int mode) {
        this.mode = mode;
        this.host = host;
        this.row = row;
        this.detailRow = detailRow;
        this.key = key;
        this.amount = amount;
    }

    // Removes the bid row for key from the hosting screen and updates its totals.
    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        LinearLayout linearLayout = this.row;
        String key = this.key;
        RemoveRowClickListener listener = this;
        BaseActivity baseActivity = listener.host;
        switch (mode) {
            case 0:
                doublepanabulk doublePana = (doublepanabulk) baseActivity;
                // bidNumbers is a comma-joined string with a trailing comma. Rebuilding it keeps
                // every part except those equal to key, so all duplicates of key go, unlike in
                // mode 1. For example, "12,34,12," with key 12 becomes "34,".
                if (!TextUtils.isEmpty(doublePana.bidNumbers)) {
                    String[] parts = doublePana.bidNumbers.split(",");
                    String remaining = "";
                    for (String part : parts) {
                        if (!part.equals(key)) {
                            remaining = remaining + part + ",";
                        }
                    }
                    doublePana.bidNumbers = remaining;
                }
                doublePana.bidListLayout.removeView(listener.row);
                doublePana.extraLayout.removeView(listener.detailRow);
                // The count and total are decremented whether or not the string held key.
                int newCount = doublePana.bidCount - 1;
                doublePana.bidCount = newCount;
                doublePana.totalPoints -= listener.amount;
                doublePana.countText.setText(String.valueOf(newCount));
                doublePana.pointsText.setText(String.valueOf(doublePana.totalPoints));
                // The wallet update runs between the label refreshes. openLabel and closeLabel
                // then get the same count and total already shown in countText and pointsText.
                doublePana.updateWallet();
                doublePana.openLabel.setText(String.valueOf(doublePana.bidCount));
                doublePana.closeLabel.setText(String.valueOf(doublePana.totalPoints));
                break;
            case 1:
                jodidigit jodi = (jodidigit) baseActivity;
                jodi.leftRowContainer.removeView(linearLayout);
                jodi.rightRowContainer.removeView(listener.detailRow);
                // The numbers and amounts strings are treated as parallel lists. Every index in
                // numbers must exist in amounts, or the loop throws
                // ArrayIndexOutOfBoundsException. Only the first entry equal to key and amount is
                // dropped, so one of two equal bids stays.
                String[] numbers = jodi.bidNumbers.split(",");
                String[] amounts = jodi.bidAmounts.split(",");
                // Both strings are cleared and rebuilt from the kept entries, each followed by a
                // comma.
                jodi.bidNumbers = "";
                jodi.bidAmounts = "";
                boolean removed = false;
                for (int index = 0; index < numbers.length; index++) {
                    // The && order tests the number first, so amounts are parsed only for entries
                    // whose number matches; parseInt throws NumberFormatException on a non-numeric
                    // amount. With numbers "5,5," and amounts "10,20,", key 5 and amount 20, index
                    // 0 is kept, index 1 is dropped, and the result is "5," and "10,".
                    if (!removed && numbers[index].equals(key) && Integer.parseInt(amounts[index]) == listener.amount) {
                        removed = true;
                    } else {
                        jodi.bidNumbers = TextViewStyler.append(new StringBuilder().append(jodi.bidNumbers), numbers[index], ",");
                        jodi.bidAmounts = TextViewStyler.append(new StringBuilder().append(jodi.bidAmounts), amounts[index], ",");
                    }
                }
                // The count and total drop whether or not a matching entry was found.
                int jodiCount = jodi.bidCount - 1;
                jodi.bidCount = jodiCount;
                jodi.totalPoints -= listener.amount;
                jodi.bidCountView.setText(String.valueOf(jodiCount));
                jodi.totalBidView.setText(String.valueOf(jodi.totalPoints));
                jodi.summaryCountView.setText(String.valueOf(jodi.bidCount));
                jodi.summaryTotalView.setText(String.valueOf(jodi.totalPoints));
                jodi.updateWalletDisplay();
                break;
            default:
                singlepanabulk singlePana = (singlepanabulk) baseActivity;
                singlePana.leftRowContainer.removeView(linearLayout);
                singlePana.rightRowContainer.removeView(listener.detailRow);
                // Linear search for the first position whose number equals key. The three lists
                // are cut at that same index so they stay aligned, and the total and count change
                // only on a match, unlike modes 0 and 1.
                int position = 0;
                while (true) {
                    if (position < singlePana.bidNumbers.size()) {
                        if (((String) singlePana.bidNumbers.get(position)).equals(key)) {
                            singlePana.totalPoints -= listener.amount;
                            singlePana.bidCount--;
                            singlePana.bidNumbers.remove(position);
                            singlePana.bidAmounts.remove(position);
                            singlePana.bidDigits.remove(position);
                            break;
                        } else {
                            position++;
                        }
                    } else {
                        break;
                    }
                }
                // The count and total are shown twice, in the running views and in the summary
                // views, and then the wallet display is refreshed.
                singlePana.bidCountView.setText(String.valueOf(singlePana.bidCount));
                singlePana.totalBidView.setText(String.valueOf(singlePana.totalPoints));
                singlePana.panaCountView.setText(String.valueOf(singlePana.bidCount));
                singlePana.totalPointsView.setText(String.valueOf(singlePana.totalPoints));
                singlePana.updateWalletDisplay();
                break;
        }
    }
}
