/*
 * Drives the GGameFinal bid screen. The submit path reads the amount and the digit text, checks
 * the input, the saved limits and the login values, then queues GAMES_GALI with ResponseCallback
 * mode 2. The back path returns to GaliDesawar. The picker path builds a multi-choice dialog over
 * activity.digits, prechecked from activity.selectedItems, with item taps sent to
 * DigitChoiceListener and OK and Clear All sent to DialogButtonListener.
 */
package app.listeners;

import androidx.appcompat.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import prefs.PrefsHelper;
import com.zenvetec.bbazziraaata5677.GGameFinal;
import com.zenvetec.bbazziraaata5677.GaliDesawar;
import com.zenvetec.bbazziraaata5677.R;
import com.zenvetec.bbazziraaata5677.api.api;
import com.zenvetec.bbazziraaata5677.model.GameResultSendData;
import network.RetrofitClient;

/**
 * Click handler for the bid screen. Mode 0 submits the bid, mode 1 returns to GaliDesawar, and any
 * other value opens the digit picker.
 */
public final class GaliBidClickListener implements View.OnClickListener{

    public final int mode;
    public final GGameFinal activity;
    public GaliBidClickListener(GGameFinal activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {

        GGameFinal activity = this.activity;

        switch (mode) {

            case 0:

                // Trimming lets " 50 " parse as 50.
                String amount = activity.amountInput.getText().toString().trim();
                // Spaces are removed, so the comma-separated list written by the picker is sent
                // with no gaps.
                String numbers = activity.digitDropdown.getText().toString().trim().replace(" ", "");

                // Checks run in this order: empty amount, empty digits, parse, positive, limits,
                // login, market. The first failure shows a toast and stops the submit.
                if (amount.isEmpty()) {

                    Toast.makeText(activity, "Fill Amount", Toast.LENGTH_SHORT).show();
                    // Focus is moved back to the amount field only in the empty-amount case.
                    activity.amountInput.requestFocus();

                } else if (numbers.isEmpty()) {

                    Toast.makeText(activity, "Select at least one digit", Toast.LENGTH_SHORT).show();

                } else {

                    int amountInt;

                    try {
                        // Non-numeric text, or a number too large for an int, stops the submit
                        // here.
                        amountInt = Integer.parseInt(amount);
                    } catch (NumberFormatException e) {
                        Toast.makeText(activity, "Invalid amount", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Zero and negative amounts are rejected before the limits are looked at.
                    if (amountInt <= 0) {
                        // A typed "-5" or "0" parses without error and is stopped here.
                        Toast.makeText(activity, "Invalid amount", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    try {

                        // A missing or empty limit counts as 0. A limit of 0 or less turns that
                        // bound off.
                        String minStr = PrefsHelper.getValue(activity, "MB");
                        String maxStr = PrefsHelper.getValue(activity, "MAB");

                        int min = TextUtils.isEmpty(minStr) ? 0 : Integer.parseInt(minStr);
                        int max = TextUtils.isEmpty(maxStr) ? 0 : Integer.parseInt(maxStr);

                        // With MB saved as "10" and MAB as "0", an amount of 5 is refused and
                        // 1000000 passes, because a maximum of 0 turns that bound off.
                        if (min > 0 && amountInt < min) {

                            Toast.makeText(activity,
                                    "Minimum Amount Bid is " + min + " Rs",
                                    Toast.LENGTH_SHORT).show();

                            return;
                        }

                        if (max > 0 && amountInt > max) {

                            Toast.makeText(activity,
                                    "Maximum Amount Bid is " + max + " Rs",
                                    Toast.LENGTH_SHORT).show();

                            return;
                        }

                    } catch (Exception e) {
                        // A limit that fails to parse is only logged, and the bid carries on
                        // without the limit checks.
                        Log.e("DESAWAR_BID", "Bid limit parse error", e);
                    }

                    // Token and username are read only after the amount checks, so a logged-out
                    // user sees amount errors first.
                    String token = PrefsHelper.getValue(activity, "TOKEN");
                    String mobile = PrefsHelper.getValue(activity, "USERNAME");

                    if (TextUtils.isEmpty(token) || TextUtils.isEmpty(mobile)) {

                        Toast.makeText(activity, "Please login again", Toast.LENGTH_LONG).show();
                        return;
                    }

                    // TextUtils.isEmpty is true for both null and empty, so either value of
                    // gameName stops the submit.
                    if (TextUtils.isEmpty(activity.gameName)) {

                        Toast.makeText(activity, "Market not available", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The subdomain comes from a string resource and fills the last slot of
                    // GameResultSendData. The fixed "timetype" text and several empty strings fill
                    // other slots, and numbers sits in the ninth.
                    String subdomain = activity.getString(R.string.subdomain);

                    // 🔥 LOG REQUEST DATA
                    Log.e("DESAWAR_BID",
                            "REQUEST" +
                                    " mobile=" + mobile +
                                    " gtype=" + activity.gameType +
                                    " market=" + activity.gameName +
                                    " amount=" + amount +
                                    " digits=" + numbers +
                                    " subdomain=" + subdomain
                    );

                    // The amount goes out as the trimmed text, not amountInt. For example, "0500"
                    // passes the checks as 500 but is sent as typed.
                    GameResultSendData sendData =
                            new GameResultSendData(
                                    token,
                                    mobile,
                                    amount,
                                    activity.gameType,
                                    activity.gameName,
                                    "timetype",
                                    "",
                                    "",
                                    numbers,
                                    "",
                                    subdomain
                            );

                    // The button is disabled before the request is queued so repeated taps do not
                    // send duplicate bids. This listener never turns it back on.
                    activity.submitButton.setEnabled(false);

                    // A new api proxy is created from RetrofitClient.getRetrofit on each submit.
                    api myService =
                            RetrofitClient.getRetrofit().create(api.class);

                    // The call is asynchronous, and the result is handled by ResponseCallback on
                    // this activity.
                    myService.GAMES_GALI(sendData)
                            .enqueue(new ResponseCallback(2,activity));
                }

                break;

            // Mode 1 sends no request and ignores any typed amount or picked digits.
            case 1:


                Intent intent = new Intent(activity, GaliDesawar.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing GaliDesawar instead of stacking a
                // new one, and finish() then drops this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                activity.finish();
                break;
            // Every mode other than 0 and 1 opens the picker.
            default:

                // With no options there is nothing to pick, so no dialog is built.
                if (activity.digits == null || activity.digits.length == 0) {
                    Toast.makeText(activity,
                            "No digit options available",
                            Toast.LENGTH_SHORT).show();
                    break;
                }

                // The checked state is rebuilt from selectedItems on every open, so the dialog
                // shows the current picks. Null or out-of-range entries are skipped rather than
                // throwing.
                boolean[] checkedItems = new boolean[activity.digits.length];

                // selectedItems holds Integer positions into digits. A position left over from a
                // longer list fails the bounds test and is dropped.
                for (Integer index : activity.selectedItems) {
                    if (index != null && index >= 0 && index < checkedItems.length) {
                        checkedItems[index] = true;
                    }
                }

                // Multi-choice digit picker with OK / Cancel / Clear All buttons
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                // A new dialog is built on every click, so nothing from an earlier dialog is
                // reused.
                builder.setTitle("Select");

                // checkedItems is the array the dialog shows. DigitChoiceListener receives the
                // activity, not this array.
                builder.setMultiChoiceItems(activity.digits, checkedItems, new DigitChoiceListener(activity));

                // OK writes the picks into digitDropdown. Clear All empties both the selection and
                // the field (see DialogButtonListener).
                builder.setPositiveButton("OK", new DialogButtonListener(0, activity));

                // Cancel only dismisses the dialog and leaves selectedItems and digitDropdown as
                // they are.
                builder.setNegativeButton("Cancel", new CancelButtonListener());

                // Shares DialogButtonListener with OK, and mode 1 tells the two apart.
                builder.setNeutralButton("Clear All", new DialogButtonListener(1, activity));

                // The dialog is shown and onClick returns at once. Its buttons act later, on their
                // own clicks.
                builder.create().show();

                break;
        }
    }
}
