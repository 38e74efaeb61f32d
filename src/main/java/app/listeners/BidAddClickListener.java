/*
 * Handles the three buttons of the double panna bid screen and keeps all bid state on the
 * doublepanna activity it holds. Mode 0 checks the typed panna and amount against the valid panna
 * list, the saved wallet balance and the saved bid bounds. It then builds a row for the bid list
 * and a twin row for the confirm list, records the bid in the activity's parallel comma-terminated
 * strings and totals, and refreshes four counter labels. Each added bid gets a
 * BidRemoveClickListener bound to both rows, which reverses these same updates. Mode 1 and every
 * other mode only swap which of the bid and confirm layouts is visible.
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
import com.zenvetec.bbazziraaata5677.doublepanna;
import prefs.PrefsHelper;
import views.TextViewStyler;

import java.util.Arrays;

/**
 * Click listener for the doublepanna screen. Mode 0 validates and adds a panna bid, mode 1 opens
 * the confirm view, and any other mode returns from it to the bid view.
 */
public final class BidAddClickListener implements android.view.View.OnClickListener {

    /**
     * The mode is fixed at construction, so one instance serves one button for its whole life and
     * picks the same branch on every click.
     */
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // The amount stays a String, and that same text is stored in amountList and handed
                // to BidRemoveClickListener, so removal can match the bid by text.
                String panna = activity.pannaInput.getText().toString();
                String amount = activity.amountInput.getText().toString();
                // A panna passes only if it has exactly three characters and equals an entry of
                // validPannas; "123" is accepted only when the array holds "123". The length test
                // runs first, so a two-character input is refused without searching the array.
                if (panna.length() != 3 || !Arrays.asList(activity.validPannas).contains(panna)) {
                    Toast.makeText(activity.getApplicationContext(), "Fill Panna Properly", Toast.LENGTH_SHORT).show();
                } else {
                    // Only an empty amount or the exact text "0" is turned away here; the number
                    // itself is compared further down.
                    if (TextUtils.isEmpty(amount) || amount.equals("0")) {
                        Toast.makeText(activity.getApplicationContext(), "Fill Amount", Toast.LENGTH_SHORT).show();
                    } else {
                        // The balance is saved as text under "wallet"; a null or empty value
                        // leaves k at 0, so every positive amount then fails the check below.
                        String wallet = PrefsHelper.getString(activity, "wallet");
                        int k = 0;
                        if (!TextUtils.isEmpty(wallet)) {
                            k = Integer.parseInt(wallet);
                        }
                        // The balance itself is allowed: with a wallet of 100, an amount of 100
                        // passes and 101 is refused.
                        if (Integer.parseInt(amount) > k) {
                            Toast.makeText(activity.getApplicationContext(), "Wallet Balance is low", Toast.LENGTH_SHORT).show();
                        } else {
                            // k is reused: it held the wallet balance and now holds the "MB"
                            // minimum, while maxBid holds the "MAB" maximum. Both bounds are inclusive:
                            // with MB 10 and MAB 5000, 10 and 5000 are accepted but 9 and 5001 are
                            // not. The wallet check always runs before these bounds, and a bound
                            // not saved yet is off.
                            String minStr = PrefsHelper.getString(activity, "MB");
                            String maxStr = PrefsHelper.getString(activity, "MAB");
                            k = TextUtils.isEmpty(minStr) ? 0 : Integer.parseInt(minStr);
                            int maxBid = TextUtils.isEmpty(maxStr) ? Integer.MAX_VALUE : Integer.parseInt(maxStr);
                                // points is the same number already compared with the wallet,
                                // parsed again for the bound checks and for totalPoints.
                                int points = Integer.parseInt(amount);
                                if (points < k) {
                                    Toast.makeText(activity, "Minimum Point Bid is " + k + " Rs", Toast.LENGTH_SHORT).show();
                                } else if (points > maxBid) {
                                    Toast.makeText(activity, "Maximum Point Bid is " + maxBid + " Rs", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Builds one row for the bid list (panna, amount, session,
                                    // delete icon; weightSum 4) and a matching row for the confirm
                                    // list without the icon (weightSum 3). Both rows share
                                    // rowParams: full width, height 80, margins 25/10/25/5.
                                    LinearLayout linearlayout = new LinearLayout(activity);
                                    android.widget.LinearLayout.LayoutParams rowParams = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 80);
                                    rowParams.setMargins(25, 10, 25, 5);
                                    linearlayout.setLayoutParams(rowParams);
                                    // Each cell has width 0 and weight 1, so in this row the four
                                    // cells split the width equally, a quarter each; the confirm
                                    // row's three cells with weightSum 3 take a third each.
                                    linearlayout.setWeightSum(4F);
                                    linearlayout.setOrientation(LinearLayout.HORIZONTAL);
                                    linearlayout.setVisibility(View.VISIBLE);
                                    linearlayout.setElevation(5F);
                                    linearlayout.setBackground(activity.getResources().getDrawable(R.drawable.card));
                                    linearlayout.setPadding(10, 10, 10, 10);
                                    TextView textview = new TextView(activity);
                                    TextViewStyler.applyCell(0, -1, 1.0F, textview, panna);
                                    textview.setTextColor(activity.getResources().getColor(R.color.black));
                                    textview.setTextSize(15F);
                                    textview.setTypeface(null, Typeface.BOLD);
                                    textview.setGravity(4);
                                    linearlayout.addView(textview);
                                    TextView textview1 = new TextView(activity);
                                    TextViewStyler.applyCell(0, -1, 1.0F, textview1, amount);
                                    textview1.setTextColor(activity.getResources().getColor(R.color.black));
                                    textview1.setTextSize(15F);
                                    textview1.setTypeface(null, Typeface.BOLD);
                                    textview1.setGravity(4);
                                    linearlayout.addView(textview1);
                                    TextView textview2 = new TextView(activity);
                                    // The session cell sets its own layout params instead of going
                                    // through TextViewStyler, using width 0, MATCH_PARENT height
                                    // and weight 1.
                                    android.widget.LinearLayout.LayoutParams cellParams = new android.widget.LinearLayout.LayoutParams(0, -1, 1.0F);
                                    textview2.setLayoutParams(cellParams);
                                    // The session is copied from the spinner at the moment of
                                    // adding, so changing the spinner later does not change rows
                                    // already built.
                                    textview2.setText(activity.sessionSpinner.getSelectedItem().toString());
                                    textview2.setTextColor(activity.getResources().getColor(R.color.black));
                                    textview2.setTextSize(15F);
                                    textview2.setTypeface(null, Typeface.BOLD);
                                    textview2.setGravity(4);
                                    linearlayout.addView(textview2);
                                    // The icon is centred in its cell.
                                    // The click listener sits on the whole RelativeLayout cell, so
                                    // tapping anywhere in the cell removes the bid.
                                    RelativeLayout relativelayout = new RelativeLayout(activity);
                                    // A fresh params object is made for the delete cell, so the
                                    // session cell and the delete cell do not share one
                                    // LayoutParams instance.
                                    cellParams = new android.widget.LinearLayout.LayoutParams(0, -1, 1.0F);
                                    relativelayout.setLayoutParams(cellParams);
                                    ImageView imageview = new ImageView(activity);
                                    android.widget.RelativeLayout.LayoutParams iconParams = new android.widget.RelativeLayout.LayoutParams(40, 40);
                                    iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                                    imageview.setLayoutParams(iconParams);
                                    imageview.setBackgroundResource(R.drawable.delete_icon);
                                    relativelayout.addView(imageview);
                                    linearlayout.addView(relativelayout);
                                    // Rows are appended, so the bid list shows bids in the order
                                    // they were added.
                                    activity.bidListLayout.addView(linearlayout);
                                    LinearLayout linearlayout1 = new LinearLayout(activity);
                                    linearlayout1.setLayoutParams(rowParams);
                                    linearlayout1.setWeightSum(3F);
                                    linearlayout1.setOrientation(LinearLayout.HORIZONTAL);
                                    linearlayout1.setVisibility(View.VISIBLE);
                                    linearlayout1.setElevation(5F);
                                    linearlayout1.setBackground(activity.getResources().getDrawable(R.drawable.card));
                                    linearlayout1.setPadding(10, 10, 10, 10);
                                    TextView textview3 = new TextView(activity);
                                    TextViewStyler.applyCell(0, -1, 1.0F, textview3, panna);
                                    textview3.setTextColor(activity.getResources().getColor(R.color.black));
                                    textview3.setTextSize(15F);
                                    textview3.setTypeface(null, Typeface.BOLD);
                                    textview3.setGravity(4);
                                    linearlayout1.addView(textview3);
                                    TextView textview4 = new TextView(activity);
                                    TextViewStyler.applyCell(0, -1, 1.0F, textview4, amount);
                                    textview4.setTextColor(activity.getResources().getColor(R.color.black));
                                    textview4.setTextSize(15F);
                                    textview4.setTypeface(null, Typeface.BOLD);
                                    textview4.setGravity(4);
                                    linearlayout1.addView(textview4);
                                    TextView textview5 = new TextView(activity);
                                    android.widget.LinearLayout.LayoutParams sessionCellParams = new android.widget.LinearLayout.LayoutParams(0, -1, 1.0F);
                                    textview5.setLayoutParams(sessionCellParams);
                                    textview5.setText(activity.sessionSpinner.getSelectedItem().toString());
                                    textview5.setTextColor(activity.getResources().getColor(R.color.black));
                                    textview5.setTextSize(15F);
                                    textview5.setTypeface(null, Typeface.BOLD);
                                    textview5.setGravity(4);
                                    linearlayout1.addView(textview5);
                                    // Each bid gets one row in each list, and
                                    // BidRemoveClickListener later removes the two rows as a pair.
                                    activity.confirmListLayout.addView(linearlayout1);
                                    // The remove listener is attached only after both rows exist,
                                    // because it keeps references to both to take them out
                                    // together, plus the panna and amount text to find the
                                    // matching list entry.
                                    relativelayout.setOnClickListener(new BidRemoveClickListener(activity, panna, linearlayout, linearlayout1, amount));
                                    // pannaList and amountList are parallel strings in which each
                                    // entry ends with a comma, and entry i of one belongs to entry
                                    // i of the other. Adding "123" at 50 to empty lists gives
                                    // "123," and "50,". BidRemoveClickListener splits on commas
                                    // and relies on this alignment.
                                    activity.pannaList = (new StringBuilder()).append(activity.pannaList).append(panna).append(",").toString();
                                    activity.amountList = (new StringBuilder()).append(activity.amountList).append(amount).append(",").toString();
                                    // totalPoints grows by the parsed amount: after bids of 50 and
                                    // 20 it reads 70, and removing a bid subtracts the same
                                    // amount.
                                    activity.totalPoints = activity.totalPoints + points;
                                    // k is reused a third time, now for the new bid count.
                                    k = activity.bidCount + 1;
                                    activity.bidCount = k;
                                    // Count and total go to both the bid view labels and the
                                    // confirm view labels so the two views agree; the remove
                                    // listener rewrites the same four labels.
                                    activity.countText.setText(String.valueOf(k));
                                    activity.totalText.setText(String.valueOf(activity.totalPoints));
                                    activity.confirmCountText.setText(String.valueOf(activity.bidCount));
                                    activity.confirmTotalText.setText(String.valueOf(activity.totalPoints));
                                    // onBidsChanged runs only after the fields and all four labels
                                    // hold the new values.
                                    activity.onBidsChanged();
                                    // Only the panna field is cleared; the amount stays, so the
                                    // next panna can be entered at the same amount without
                                    // retyping it.
                                    activity.pannaInput.setText("");
                                }
                        }
                    }
                }
                break;

            case 1:
                // The confirm view opens only if the total label shows something other than "0" or
                // empty text. It reads the label, not totalPoints, so it depends on the label
                // being kept in step, as mode 0 and BidRemoveClickListener do.
                if (activity.totalText.getText().toString().equals("0") || TextUtils.isEmpty(activity.totalText.getText().toString())) {
                    Toast.makeText(activity, "No Input", Toast.LENGTH_SHORT).show();
                } else {
                    // Showing confirm and hiding bid with GONE leaves only one of the two layouts
                    // visible; the default branch reverses both.
                    activity.confirmLayout.setVisibility(View.VISIBLE);
                    activity.bidLayout.setVisibility(View.GONE);
                }
                break;

            default:
                activity.confirmLayout.setVisibility(View.GONE);
                activity.bidLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The activity comes first, then the mode that chooses the branch in onClick for every later
     * click.
     */
    public BidAddClickListener(doublepanna time, int i) {
        super();
        mode = i;
        activity = time;
    }

    public final doublepanna activity;
    public final int mode;
}
