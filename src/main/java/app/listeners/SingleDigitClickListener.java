/*
 * Handles the two buttons of the single digit screen. Mode 0 hides the submit layout and shows the
 * input layout again. Any other mode checks for a one-character digit and a non-empty amount other
 * than "0". It then checks that a wallet balance is stored and the amount does not exceed it, and
 * that both bid limits are stored and the amount falls within them. It adds a bid row only when
 * every check passes.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zenvetec.bbazziraaata5677.singledigit;

import prefs.PrefsHelper;

/**
 * Click handler for the SingleDigit screen input panel.
 * <ul>
 *   <li>0 – Hide the submit layout and show the input layout again</li>
 *   <li>1 – Validate digit (1 length) + points, then add a bid row</li>
 * </ul>
 */
public final class SingleDigitClickListener implements View.OnClickListener {

    public final int mode;
    public final singledigit target;

    public SingleDigitClickListener(singledigit activity, int mode) {
        this.mode = mode;
        this.target = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                target.submitLayout.setVisibility(View.GONE);
                target.inputLayout.setVisibility(View.VISIBLE);
                break;
            default:
                singledigit g = target;

                String digit = g.digitInput.getText().toString();
                String pointsStr = g.inputField.getText().toString();

                // Exactly one character is required, and the input is not trimmed before this
                // check.
                if (digit.length() != 1) {
                    Toast.makeText(g, "Fill Digit Properly", Toast.LENGTH_SHORT).show();
                } else if (!TextUtils.isEmpty(pointsStr) && !pointsStr.equals("0")) {
                    try {
                        int points = Integer.parseInt(pointsStr);
                        String walletStr = PrefsHelper.getPref(g, "wallet");
                        // An empty stored balance is reported on its own instead of reaching
                        // Integer.parseInt, which would throw on empty text.
                        if (TextUtils.isEmpty(walletStr)) {
                            Toast.makeText(g, "Wallet balance not available", Toast.LENGTH_SHORT).show();
                        } else if (points > Integer.parseInt(walletStr)) {
                            Toast.makeText(g, "Wallet Balance is low", Toast.LENGTH_SHORT).show();
                        } else {
                            String mbStr = PrefsHelper.getPref(g, "MB");
                            String mabStr = PrefsHelper.getPref(g, "MAB");
                            // Both limits must be present before either is parsed. Stored text
                            // that is not a number still throws and reaches the "Invalid number
                            // format" toast.
                            if (TextUtils.isEmpty(mbStr) || TextUtils.isEmpty(mabStr)) {
                                Toast.makeText(g, "Bid limits not available", Toast.LENGTH_SHORT).show();
                            } else {
                                int mb = Integer.parseInt(mbStr);
                                int mab = Integer.parseInt(mabStr);

                                // Both limits are inclusive. With MB 5 and MAB 500, an amount of 5
                                // is accepted and 4 is rejected.
                                if (points < mb) {
                                    Toast.makeText(g, "Minimum Point Bid is " + mb + " Rs", Toast.LENGTH_SHORT).show();
                                } else if (points > mab) {
                                    Toast.makeText(g, "Maximum Point Bid is " + mab + " Rs", Toast.LENGTH_SHORT).show();
                                } else {
                                    // The row is added with both the raw amount text and its
                                    // parsed value, and both inputs are then cleared for the next
                                    // entry.
                                    g.addBidRow(digit, pointsStr, points);
                                    g.digitInput.setText("");
                                    g.inputField.setText("");
                                }
                            }
                        }
                    } catch (NumberFormatException e) {
                        Toast.makeText(g, "Invalid number format", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(g, "Fill Amount", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
