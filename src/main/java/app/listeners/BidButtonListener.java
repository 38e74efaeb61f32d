/*
 * Checks a typed triple panna and its bid amount against fixed panna values, the stored wallet
 * balance and the stored bid limits, then hands the bid to the screen. Each check that fails shows
 * its own toast and stops, so at most one message appears per click. Wallet and limits are read as
 * strings from PrefsHelper under the keys "wallet", "MB" and "MAB", and all of them must parse as
 * integers.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zenvetec.bbazziraaata5677.triplepanna;

import java.util.Arrays;

import prefs.PrefsHelper;

/**
 * Click handler for a triple-panna screen. Mode 0 hides the submit panel and shows the input panel
 * again. Any other mode validates the typed bid and adds it.
 */
public final class BidButtonListener implements View.OnClickListener {
    public final int mode;
    public final triplepanna activity;

    public BidButtonListener(triplepanna activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.submitPanel.setVisibility(View.GONE);
                this.activity.inputPanel.setVisibility(View.VISIBLE);
                break;
            default:
                triplepanna activity = this.activity;
                String panna = activity.numberInput.getText().toString();
                String amt = activity.amountInput.getText().toString();
                // Only these ten values pass: one digit repeated three times.
                String[] validPannas = {"000", "111", "222", "333", "444", "555", "666", "777", "888", "999"};

                // Length is tested first, so "00" or "1111" reports "Fill Panna Properly" rather
                // than "Invalid Panna".
                if (panna.length() != 3) {
                    Toast.makeText(activity.getApplicationContext(), "Fill Panna Properly", Toast.LENGTH_SHORT).show();
                } else if (!Arrays.asList(validPannas).contains(panna)) {
                    Toast.makeText(activity.getApplicationContext(), "Invalid Panna", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(amt) || amt.equals("0")) {
                    Toast.makeText(activity.getApplicationContext(), "Fill Amount", Toast.LENGTH_SHORT).show();
                } else {
                    // Any of the four parses below can throw, so bad stored wallet or limit text
                    // also ends in "Invalid amount format", not only a bad typed amount.
                    try {
                        int amount = Integer.parseInt(amt);
                        String walletStr = PrefsHelper.getValue(activity, "wallet");

                        if (TextUtils.isEmpty(walletStr)) {
                            Toast.makeText(activity.getApplicationContext(), "Wallet balance not available", Toast.LENGTH_SHORT).show();
                        } else {
                            int wallet = Integer.parseInt(walletStr);

                            // Example: amount 500 with wallet 300 is refused; amount 300 with
                            // wallet 300 goes on.
                            if (amount > wallet) {
                                Toast.makeText(activity.getApplicationContext(), "Wallet Balance is low", Toast.LENGTH_SHORT).show();
                            } else {
                                String minStr = PrefsHelper.getValue(activity, "MB");
                                String maxStr = PrefsHelper.getValue(activity, "MAB");

                                if (TextUtils.isEmpty(minStr) || TextUtils.isEmpty(maxStr)) {
                                    Toast.makeText(activity.getApplicationContext(), "Bid limits not available", Toast.LENGTH_SHORT).show();
                                } else {
                                    int minBid = Integer.parseInt(minStr);
                                    int maxBid = Integer.parseInt(maxStr);

                                    // Both limits are inclusive: with MB 10 and MAB 1000, bids of
                                    // 10 and 1000 are accepted and 9 is not.
                                    if (amount < minBid) {
                                        Toast.makeText(activity, "Minimum Point Bid is " + minBid + " Rs", Toast.LENGTH_SHORT).show();
                                    } else if (amount > maxBid) {
                                        Toast.makeText(activity, "Maximum Point Bid is " + maxBid + " Rs", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // The bid is passed as both the typed text and its parsed
                                        // value, then the wallet is refreshed and both inputs are
                                        // cleared so the next bid starts empty.
                                        activity.addBid(panna, amt, amount);
                                        activity.refreshWallet();
                                        activity.numberInput.setText("");
                                        activity.amountInput.setText("");
                                    }
                                }
                            }
                        }
                    } catch (NumberFormatException e) {
                        Toast.makeText(activity.getApplicationContext(), "Invalid amount format", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }
}
