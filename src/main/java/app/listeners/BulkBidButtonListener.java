/*
 * Handles a digit tap on two bulk-bid screens. For doublepanabulk it checks the amount against the
 * saved minimum and maximum, clears both tables, and builds a left and a right row for every panna
 * listed under the tapped digit, each pair with a remove icon wired to RemoveRowClickListener. For
 * singledigitbulk it adds the amount to that digit's running total in the activity's arrays and
 * refreshes the counter and the grand total. All state lives in the host's public fields, so the
 * listener itself keeps only host, index and mode.
 */
package app.listeners;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvetec.bbazziraaata5677.R;
import com.zenvetec.bbazziraaata5677.doublepanabulk;
import com.zenvetec.bbazziraaata5677.singledigitbulk;

import prefs.PrefsHelper;
import base.BaseActivity;
import strings.StringConcat;
import views.TextViewStyler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Shared click handler for the bulk-bid screens. mode chooses which activity type host is cast to,
 * and index is the digit that was tapped.
 */
public final class BulkBidButtonListener implements View.OnClickListener {
    /**
     * Typed as BaseActivity. The real subclass is recovered by a cast in onClick, so a host of the
     * wrong type for the mode throws ClassCastException on click.
     */
    public final BaseActivity host;
    /**
     * The tapped digit. It selects panaGroupsB[index] in the double-panna branch and is used as an
     * array slot in the single-digit branch.
     */
    public final int index;
    public final int mode; // 0 = double-panna, otherwise single-digit

    public BulkBidButtonListener(BaseActivity act, int idx, int m) {
        this.host = act;
        this.index = idx;
        this.mode = m;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
            // --- Double-Panna logic ---
            doublepanabulk d = (doublepanabulk) host;

            String amountStr = d.amountInput.getText().toString();
            // Only the exact text "0" is rejected here. Inputs such as "00" get through and are
            // then caught by the minimum check.
            if (TextUtils.isEmpty(amountStr) || amountStr.equals("0")) {
                Toast.makeText(d, "Fill Amount", Toast.LENGTH_SHORT).show();
                return;
            }

            // A limit not saved yet turns that bound off.
            String minStr = PrefsHelper.getString(d, "MB");
            String maxStr = PrefsHelper.getString(d, "MAB");
            // With MB saved as "10" and MAB empty, an amount of 5 is refused and 5000 passes,
            // because the upper bound becomes Integer.MAX_VALUE.
            int minBid = TextUtils.isEmpty(minStr) ? 0 : Integer.parseInt(minStr);
            int maxBid = TextUtils.isEmpty(maxStr) ? Integer.MAX_VALUE : Integer.parseInt(maxStr);
            int amount = Integer.parseInt(amountStr);
            // Both bounds are inclusive, so an amount equal to the minimum or the maximum is
            // accepted.
            if (amount < minBid) {
                Toast.makeText(d, "Minimum Point Bid is " + minBid + " Rs", Toast.LENGTH_SHORT).show();
                return;
            }

            if (amount > maxBid) {
                Toast.makeText(d, "Maximum Point Bid is " + maxBid + " Rs", Toast.LENGTH_SHORT).show();
                return;
            }
            
            // Each click rebuilds both tables and zeroes the count and total, so they show only
            // the current digit's pannas. Rows from an earlier click are dropped, not added to.
            d.bottomLayout.setVisibility(View.VISIBLE);
            d.extraLayout.removeAllViews();
            d.bidListLayout.removeAllViews();
            d.totalPoints = 0;
            d.bidCount = 0;
            List<String> selectedPanas = new ArrayList<>();

            // The pannas for the tapped digit are copied from panaGroupsB[index] into a new list,
            // so the distinct and sort steps leave the activity's array untouched.
            if (d.doublePanaCheckbox.isChecked()) {
                // If the checkbox is unchecked or index is outside 0..9, the list stays empty. No
                // rows are built and the totals end at 0.
                if (index >= 0 && index <= 9) {
                    selectedPanas.addAll(Arrays.asList(d.panaGroupsB[index]));
                }
            }

            // Duplicate entries in digitPannas give a single row. Sorting compares strings, which
            // matches numeric order only for equal-length entries.
            List<String> sortedPanas = selectedPanas.stream()
                    .distinct()
                    .sorted()
                    .collect(Collectors.toList());
            // bidNumbers starts empty and is extended through StringConcat once per row, so it
            // lists only this click's pannas. bidAmount keeps the raw text that the right-hand
            // rows display.
            d.bidAmount = amountStr;
            d.bidNumbers = "";
            for (String panna : sortedPanas) {
                // ================= LEFT TABLE ROW =================
                LinearLayout row = new LinearLayout(d);
                // The height is a fixed 100 pixels rather than wrap-content, and the width matches
                // the parent.
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        100
                );
                // The same rowParams object is later given to the right-hand row. Changing it
                // changes the layout of both rows.
                rowParams.setMargins(10, 10, 20, 5);
                row.setLayoutParams(rowParams);
                // The weight sum of 4 matches the four children added below, each of weight 1:
                // panna, amount, spinner text and the remove-icon cell.
                row.setWeightSum(4);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setVisibility(View.VISIBLE);
                // Elevation, background drawable and padding are the same for every row of both
                // tables.
                row.setElevation(5);
                row.setBackground(d.getResources().getDrawable(R.drawable.dashboard_button2));
                row.setPadding(10, 10, 10, 10);

                TextView tvNumber = new TextView(d);
                TextViewStyler.applyWeightedText(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f, tvNumber, panna);
                tvNumber.setTextColor(d.getResources().getColor(R.color.white));
                tvNumber.setTextSize(15);
                tvNumber.setTypeface(null, Typeface.BOLD);
                tvNumber.setGravity(4);
                row.addView(tvNumber);

                TextView tvBid2 = new TextView(d);
                TextViewStyler.applyWeightedText(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f, tvBid2, amountStr);
                tvBid2.setTextColor(d.getResources().getColor(R.color.white));
                tvBid2.setTextSize(15);
                tvBid2.setTypeface(null, Typeface.BOLD);
                tvBid2.setGravity(4);
                row.addView(tvBid2);

                TextView tvAnder = new TextView(d);
                tvAnder.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
                // The spinner's selection is read again for each row, so all rows from one click
                // share the same choice. Changing the spinner later does not update rows that
                // already exist.
                tvAnder.setText(d.modeSpinner.getSelectedItem().toString());
                tvAnder.setTextColor(d.getResources().getColor(R.color.white));
                tvAnder.setTextSize(15);
                tvAnder.setTypeface(null, Typeface.BOLD);
                tvAnder.setGravity(4);
                row.addView(tvAnder);

                RelativeLayout iconLayout = new RelativeLayout(d);
                iconLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));

                // The icon has no listener of its own. Taps are caught by the wrapping iconLayout
                // further down, which spans a whole weight-1 cell rather than the 40 by 40 icon.
                ImageView removeIcon = new ImageView(d);
                RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(40, 40);
                iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                removeIcon.setLayoutParams(iconParams);
                // The drawable is set as a background, so it fills the 40 by 40 box.
                removeIcon.setBackgroundResource(R.drawable.deleticon);
                iconLayout.addView(removeIcon);

                row.addView(iconLayout);

                // append this panna to the comma-separated list
                d.bidNumbers = StringConcat.concat(new StringBuilder(), d.bidNumbers, panna, ",");
                // ================= VALUES (int) =================
                int bidValue2 = Integer.parseInt(amountStr);
                // Every panna carries the same amount. For example, 10 pannas at 20 give a count
                // of 10 and a total of 200.
                d.totalPoints += bidValue2;
                d.bidCount++;

                // ================= ADD ROW =================
                d.countText.setText(String.valueOf(d.bidCount));
                d.pointsText.setText(String.valueOf(d.totalPoints));
                // Called once per row, after the totals change but before the row is added to the
                // left table.
                d.updateWallet();
                d.bidListLayout.addView(row);

                // ================= RIGHT TABLE ROW =================
                LinearLayout rightRow = new LinearLayout(d);
                rightRow.setLayoutParams(rowParams);
                // The weight sum of 3 fits the three children: panna, amount and spinner text.
                // This table has no remove icon.
                rightRow.setWeightSum(3);
                rightRow.setOrientation(LinearLayout.HORIZONTAL);
                rightRow.setVisibility(View.VISIBLE);
                rightRow.setElevation(5);
                rightRow.setBackground(d.getResources().getDrawable(R.drawable.dashboard_button2));
                rightRow.setPadding(10, 10, 10, 10);

                TextView tvNumberR = new TextView(d);
                TextViewStyler.applyWeightedText(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f, tvNumberR, panna);
                tvNumberR.setTextColor(d.getResources().getColor(R.color.white));
                tvNumberR.setTextSize(15);
                tvNumberR.setTypeface(null, Typeface.BOLD);
                tvNumberR.setGravity(4);
                rightRow.addView(tvNumberR);

                TextView tvBidR = new TextView(d);
                tvBidR.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
                // d.bidAmount holds the same text as amountStr, because it was assigned before the
                // loop.
                tvBidR.setText(d.bidAmount);
                tvBidR.setTextColor(d.getResources().getColor(R.color.white));
                tvBidR.setTextSize(15);
                tvBidR.setTypeface(null, Typeface.BOLD);
                tvBidR.setGravity(4);
                rightRow.addView(tvBidR);

                TextView tvAnderR = new TextView(d);
                tvAnderR.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
                tvAnderR.setText(d.modeSpinner.getSelectedItem().toString());
                tvAnderR.setTextColor(d.getResources().getColor(R.color.white));
                tvAnderR.setTextSize(15);
                tvAnderR.setTypeface(null, Typeface.BOLD);
                tvAnderR.setGravity(4);
                rightRow.addView(tvAnderR);

                // Left and right rows are appended in step, so within one click row n of one table
                // pairs with row n of the other. The remove listener set next is given both rows
                // of the pair, together with the panna and its parsed amount.
                d.extraLayout.addView(rightRow);


                // ================= REMOVE ICON CLICK =================
                iconLayout.setOnClickListener(new RemoveRowClickListener(
                        d,
                        panna,
                        row,
                        rightRow,
                        bidValue2
                ));


                // ================= UPDATE TOTALS =================
                d.openLabel.setText(String.valueOf(d.bidCount));
                d.closeLabel.setText(String.valueOf(d.totalPoints));
            }
            // With an empty list the loop never runs, so these lines are what show 0 and 0 on
            // both sides.
            d.countText.setText(String.valueOf(d.bidCount));
            d.pointsText.setText(String.valueOf(d.totalPoints));
            d.openLabel.setText(String.valueOf(d.bidCount));
            d.closeLabel.setText(String.valueOf(d.totalPoints));
                    // The return takes the place of a break. Without it, control would fall into
                    // the single-digit branch and cast the host to singledigitbulk.
                    return;
                }
            // Reached for every mode other than 0.
            default: {
                // --- Single-Digit logic ---
                singledigitbulk s = (singledigitbulk) host;

                // These are the activity's own arrays, so the writes below change its state
                // directly.
                boolean[] selectedFlags = s.digitSelected;
                // Because these arrays live in the activity, totals and flags survive across
                // clicks and across listener instances for the same digit.
                int[] bidmath = s.digitCounts;              // this holds bid totals

                // The amount text is read untrimmed. Only an empty field or the exact text "0" is
                // turned away before parsing.
                String amount = s.amountInput.getText().toString();
                if (TextUtils.isEmpty(amount) || amount.equals("0")) {
                    Toast.makeText(s, "Fill Amount", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Only NumberFormatException is caught, and only the minimum (none while "MB" is
                // not saved) is checked in this branch. index must be 0..9, because it indexes the
                // ten-slot arrays below and any other value throws uncaught.
                try {
                    // Text that parseInt cannot read, including text with spaces or a number
                    // beyond the int range, ends in the Invalid amount toast below.
                    int bid = Integer.parseInt(amount);
                    String minStr = PrefsHelper.getString(s, "MB");
                    int minBid = TextUtils.isEmpty(minStr) ? 0 : Integer.parseInt(minStr);
                    // An amount below the saved minimum is turned away before any state changes.
                    // When no minimum is saved, any negative amount is turned away too.
                    if (bid < minBid) {
                        Toast.makeText(s, "Minimum Point Bid is " + minBid + " Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // accumulate bid and show total
                    bidmath[index] += bid;

                    // Update digit totals TextView
                    TextView[] tvs = new TextView[]{s.digitAmount0, s.digitAmount1, s.digitAmount2,
                            s.digitAmount3, s.digitAmount4, s.digitAmount5, s.digitAmount6,
                            s.digitAmount7, s.digitAmount8, s.digitAmount9};

                    // The ten amount fields are gathered into an array on each click so that index
                    // can pick the tapped digit's field. That field is made visible on its first
                    // bid, and no path here hides it again.
                    tvs[index].setVisibility(View.VISIBLE);
                    // Repeated clicks on the same digit add up. Two bids of 50 show 100.
                    tvs[index].setText(String.valueOf(bidmath[index]));

                    // increment bid number only if digit not yet selected
                    if (!selectedFlags[index]) {
                        // The text is set before the increment, so it shows the counter's earlier
                        // value. The flag makes each digit count once, however often it is bid
                        // again.
                        s.headerLabel.setText(String.valueOf(s.unitValue));
                        // unitValue is the activity's counter and keeps growing across clicks.
                        // This listener never resets it.
                        s.unitValue++;
                        selectedFlags[index] = true;
                    }

                    // update total
                    int total = 0;
                    // The total is summed again from all ten digit totals rather than increased by
                    // this bid. For example, 30 on digit 3 plus 20 twice on digit 7 gives 70.
                    for (int value : bidmath) total += value;

                    // statusView shows the grand total across all digits, while headerLabel above
                    // shows the counter.
                    s.statusView.setText(String.valueOf(total));
                    // Enabled after any bid that passes the checks and is never disabled here.
                    s.submitButton.setEnabled(true);

                } catch (NumberFormatException e) {
                    // On any parse failure, whether of the amount or of the saved minimum, nothing
                    // has changed yet, because both parses come before the first write.
                    Toast.makeText(s, "Invalid amount", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
