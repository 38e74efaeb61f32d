/*
 * Reads the motor digits and points from spmotor and checks them. spmotor.findMatchingCombinations
 * then supplies the single pannas that can be built from those digits. The combined cost is
 * compared with the saved wallet before one row per panna is added through addBidRow, and the
 * wallet and place-bid button are refreshed last.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zenvetec.bbazziraaata5677.singlepanna;
import com.zenvetec.bbazziraaata5677.spmotor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import prefs.PrefsHelper;

/**
 * spmotor buttons. Mode 0 (back on the bid list) hides the list and shows the input again; mode 1
 * turns the typed motor digits into every single panna made of three of them and adds a row for
 * each at the typed points.
 */
public final class ClickListener implements View.OnClickListener {
    public final int mode;
    public final spmotor activity;

    public ClickListener(spmotor activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        spmotor g = activity;
        switch (mode) {
            case 0:
                g.bidListScreen.setVisibility(View.GONE);
                g.bidInputScreen.setVisibility(View.VISIBLE);
                break;
            default:
                String digits = g.bidNumberInput.getText().toString().trim();
                String points = g.bidAmountInput.getText().toString().trim();
                // Only the length of the trimmed text is checked, so four or more characters pass
                // whether or not they are digits or repeat.
                if (digits.length() < 4) {
                    Toast.makeText(g, "Fill Digit at least 4 length", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (TextUtils.isEmpty(points) || points.equals("0")) {
                    Toast.makeText(g, "Fill Amount", Toast.LENGTH_SHORT).show();
                    break;
                }
                try {
                    int amount = Integer.parseInt(points);
                    // When isPointsValid returns false, this branch stops without a toast of its
                    // own.
                    if (!g.isPointsValid(amount)) {
                        break;
                    }
                    // A new HashSet of singlepanna.validPannas is built on every click for the
                    // lookups. The raw types are why each element is cast to String when it is
                    // added.
                    ArrayList combinations = spmotor.findMatchingCombinations(digits, new HashSet(Arrays.asList(singlepanna.validPannas)));
                    if (combinations.isEmpty()) {
                        Toast.makeText(g, "No valid combinations found with these digits", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    String wallet = PrefsHelper.getString(g, "wallet");
                    if (TextUtils.isEmpty(wallet)) {
                        Toast.makeText(g, "Wallet balance not available", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // The product is taken in long so it cannot overflow an int. For example, 100
                    // points over 12 pannas needs 1200, which is then compared with the parsed
                    // wallet.
                    long required = (long) amount * combinations.size();
                    if (required > Integer.parseInt(wallet)) {
                        Toast.makeText(g, "Wallet Balance is low. Required: " + required + " Rs", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // The wallet is checked once before the loop, so either all rows are added or
                    // none are. addBidRow receives the points text, not the parsed amount.
                    for (Object panna : combinations) {
                        g.addBidRow((String) panna, points);
                    }
                    g.updateWalletBalance();
                    // The button is enabled only while bidCount is above zero after the rows are
                    // added.
                    g.placeBidButton.setEnabled(g.bidCount > 0);
                } catch (NumberFormatException e) {
                    Toast.makeText(g, "Invalid number format", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
