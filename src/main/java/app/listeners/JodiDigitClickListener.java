/*
 * Handles the two buttons of the jodi digit panel. Mode 0 hides the popup. Any other mode checks
 * the input in this order: exactly two characters, a non-empty amount other than "0", an amount
 * within the stored wallet balance, and an amount between the stored "MB" and "MAB" limits. Only
 * then does it add the bid and clear both fields.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zenvetec.bbazziraaata5677.jodidigit;

import prefs.PrefsHelper;

/**
 * Click handler for the JodiDigit input panel.
 * <ul>
 *   <li>mode 0 – Hide the popup layout</li>
 *   <li>mode 1 – Validate digit + points, then add a bid entry</li>
 * </ul>
 */
public final class JodiDigitClickListener implements View.OnClickListener {

    public final int mode;
    public final jodidigit target;

    public JodiDigitClickListener(jodidigit activity, int mode) {
        this.mode = mode;
        this.target = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                target.popupLayout.setVisibility(View.GONE);
                break;
            default:
                jodidigit g = target;

                String panna = g.digitInput.getText().toString();
                String pointsStr = g.amountInput.getText().toString();

                // The input is not trimmed, so a space counts toward the required two characters.
                if (panna.length() != 2) {
                    Toast.makeText(g, "Fill Panna Properly", Toast.LENGTH_SHORT).show();
                } else if (!TextUtils.isEmpty(pointsStr) && !pointsStr.equals("0")) {
                    try {
                        int points = Integer.parseInt(pointsStr);

                        // The wallet preference is parsed here. Non-numeric stored text throws
                        // NumberFormatException and is reported by the same "Invalid number
                        // format" toast as bad user input.
                        if (points > Integer.parseInt(PrefsHelper.getPref(g, "wallet"))) {
                            Toast.makeText(g, "Wallet Balance is low", Toast.LENGTH_SHORT).show();
                        } else {
                            int mb = Integer.parseInt(PrefsHelper.getPref(g, "MB"));
                            int mab = Integer.parseInt(PrefsHelper.getPref(g, "MAB"));

                            // Both limits are inclusive. With MB 10 and MAB 1000, amounts 10 and
                            // 1000 are accepted, and 9 and 1001 are rejected.
                            if (points < mb) {
                                Toast.makeText(g, "Minimum Point Bid is " + mb + " Rs", Toast.LENGTH_SHORT).show();
                            } else if (points > mab) {
                                Toast.makeText(g, "Maximum Point Bid is " + mab + " Rs", Toast.LENGTH_SHORT).show();
                            } else {
                                // The fields are cleared only after a successful add, so a
                                // rejected entry stays on screen for correction.
                                g.addBid(panna, pointsStr, points);
                                g.digitInput.setText("");
                                g.amountInput.setText("");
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
