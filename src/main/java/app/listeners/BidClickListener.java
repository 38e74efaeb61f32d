/*
 * Reads the digit and points fields of spdptp and turns bad input away with a toast. The points
 * are then checked against the saved wallet balance and the activity's own isPointsValid before
 * addBid is called.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zenvetec.bbazziraaata5677.spdptp;

import prefs.PrefsHelper;

/**
 * spdptp buttons. Mode 0 (the back button of the confirm panel) hides that panel and shows the
 * input again; mode 1 checks one digit and its points, then lets addBid expand it into a row for
 * every panna of the checked types.
 */
public final class BidClickListener implements View.OnClickListener {
    public final int mode;
    public final spdptp activity;

    public BidClickListener(spdptp activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        spdptp g = activity;
        switch (mode) {
            case 0:
                g.confirmLayout.setVisibility(View.GONE);
                g.inputLayout.setVisibility(View.VISIBLE);
                break;
            default:
                // The trimmed text must be exactly one character and that character a digit, so
                // "12" or "a" are refused.
                String digit = g.digitInput.getText().toString().trim();
                String points = g.pointsInput.getText().toString().trim();
                if (digit.length() != 1 || !Character.isDigit(digit.charAt(0))) {
                    Toast.makeText(g, "Fill Digit Properly", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Only the exact text "0" is refused here. "00" parses to 0 and is left to the
                // later checks.
                if (TextUtils.isEmpty(points) || points.equals("0")) {
                    Toast.makeText(g, "Fill Amount", Toast.LENGTH_SHORT).show();
                    break;
                }
                try {
                    int amount = Integer.parseInt(points);
                    String wallet = PrefsHelper.getString(g, "wallet");
                    if (TextUtils.isEmpty(wallet)) {
                        Toast.makeText(g, "Wallet balance not available", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // The saved wallet text is parsed on every click. A non-numeric saved value
                    // ends in the number-format toast below.
                    if (amount > Integer.parseInt(wallet)) {
                        Toast.makeText(g, "Wallet Balance is low", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // When isPointsValid returns false, nothing is added and this listener shows
                    // no toast of its own. The digit field is cleared only after addBid returns.
                    if (g.isPointsValid(amount)) {
                        g.addBid(digit, points);
                        g.digitInput.setText("");
                    }
                } catch (NumberFormatException e) {
                    // Also reached when the points text is too large for an int, because parseInt
                    // throws.
                    Toast.makeText(g, "Invalid number format", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
