/*
 * Handles the two buttons of the DP motor input panel. Mode 0 hides the popup. Any other mode
 * validates the typed digits and amount, expands the digits into combinations through the
 * activity's findCombinations, and checks the wallet against the points multiplied by the number
 * of combinations. If that check passes, it adds one bid per combination and then refreshes the
 * totals and the submit button.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zenvetec.bbazziraaata5677.dpmotor;

import java.util.ArrayList;

/**
 * Click handler for DP motor digit input.
 * <ul>
 *   <li>mode 0 – Hide the popup layout</li>
 *   <li>mode 1 – Validate digit/amount + compute combinations; add bid rows</li>
 * </ul>
 */
public final class DpMotorClickListener implements View.OnClickListener {

    public final int mode;
    public final dpmotor target;

    public DpMotorClickListener(dpmotor activity, int mode) {
        this.mode = mode;
        this.target = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                target.popupLayout.setVisibility(View.GONE);
                break;
            default:
                dpmotor g = target;

                String digits = g.digitInput.getText().toString().trim();
                String pointsText = g.amountInput.getText().toString().trim();

                // Clears earlier error state before any new check runs.
                g.clearErrors();

                // Both inputs are trimmed, so padding spaces do not count toward the four-digit
                // minimum.
                if (digits.length() < 4) {
                    Toast.makeText(g, "Fill Digit at least 4 length", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(pointsText) || "0".equals(pointsText)) {
                    Toast.makeText(g, "Fill Amount", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // Non-numeric text, or a value beyond int range, throws
                        // NumberFormatException. That is caught below and disables the submit
                        // button.
                        int points = Integer.parseInt(pointsText);

                        // If isPointsValid returns false, this branch adds nothing and shows no
                        // message of its own.
                        if (g.isPointsValid(points)) {
                            ArrayList<String> combinations = g.findCombinations(digits);
                            if (combinations.isEmpty()) {
                                Toast.makeText(g, "No valid combinations found with these digits", Toast.LENGTH_SHORT).show();
                                g.submitButton.setEnabled(false);
                                g.refreshTotals();
                            } else {
                                // A null balance skips the whole add path silently, with no toast
                                // and no change to the button.
                                Integer walletBalance = g.getWalletBalance();
                                if (walletBalance != null) {
                                    // The multiplication is done in long so a large amount times
                                    // many combinations cannot wrap. For example, 500 points with
                                    // 12 combinations requires 6000, which is compared with the
                                    // balance.
                                    long totalRequired = (long) points * combinations.size();
                                    if (totalRequired > walletBalance) {
                                        Toast.makeText(g, "Wallet Balance is low. Required: " + totalRequired + " Rs", Toast.LENGTH_SHORT).show();
                                        g.submitButton.setEnabled(false);
                                        g.refreshTotals();
                                    } else {
                                        for (String d : combinations) {
                                            // Each combination is added with the original amount
                                            // text, so every bid carries the same points.
                                            g.addBid(d, pointsText);
                                        }
                                        g.refreshTotals();
                                        // Submit is enabled only while at least one bid exists
                                        // after the additions.
                                        g.submitButton.setEnabled(g.bidCount > 0);
                                    }
                                }
                            }
                        }
                    } catch (NumberFormatException e) {
                        Toast.makeText(g, "Invalid number format", Toast.LENGTH_SHORT).show();
                        g.submitButton.setEnabled(false);
                    }
                }
                break;
        }
    }
}
