/*
 * Handles the taps on the withdraw screen, with mode picking the action: moving to other screens,
 * opening the activity's payment setup pages, hiding its ad layout, contacting WhatsApp, or
 * submitting a withdrawal. Mode 5 runs its checks in a fixed order: points entered, points numeric
 * and within the stored limits, a method chosen, an account saved for that method, and the current
 * time inside the stored window. A request is sent only when every check passes, and the method
 * label travels through the activity's amount field.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import prefs.PrefsHelper;
import com.zenvetec.bbazziraaata5677.Bank;
import com.zenvetec.bbazziraaata5677.Main_Screen;
import com.zenvetec.bbazziraaata5677.R;
import com.zenvetec.bbazziraaata5677.Wallet;
import com.zenvetec.bbazziraaata5677.WithdrawPoint;
import com.zenvetec.bbazziraaata5677.activityfund;
import com.zenvetec.bbazziraaata5677.api.api;
import com.zenvetec.bbazziraaata5677.bidd;
import com.zenvetec.bbazziraaata5677.model.MembershipSendData;
import network.RetrofitClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class WithdrawNavigationListener implements View.OnClickListener {

    /**
     * Chooses the action. Values 0 to 10 have cases, and any other value returns to the home
     * screen.
     */
    public final int mode;
    /**
     * Serves as the Context for intents, toasts and preferences, and is the source of the views
     * looked up in mode 5.
     */
    public final WithdrawPoint activity;
    public WithdrawNavigationListener(WithdrawPoint activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {

        switch (mode) {

            case 0:

                Intent intent6 = new Intent(activity, Main_Screen.class);
                intent6.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent6);

                break;

            case 1:

                // Modes 1 to 3 call the activity's own page openers, the same ones mode 5 uses
                // when an account is missing.
                activity.openPaytmPage();
                break;

            case 2:

                activity.openPhonepePage();
                break;

            case 3:

                activity.openGooglePayPage();
                break;

            case 4:

                Intent intent1 = new Intent(activity, Bank.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent1);

                break;

            case 5:

                RelativeLayout withloader = activity.findViewById(R.id.withloader);
                EditText points = activity.findViewById(R.id.withdraw_txtBidPoints);
                Spinner spinner = activity.findViewById(R.id.spPaymentMode);

                // The loader is shown before validation starts. Every early return below hides it
                // again, and on success it is handed to the request callback.
                withloader.setVisibility(View.VISIBLE);

                // The trimmed text is both validated and sent, so " 12 " goes out as "12".
                String point = points.getText().toString().trim();

                if (TextUtils.isEmpty(point)) {

                    Toast.makeText(activity, "Fill Points", Toast.LENGTH_SHORT).show();
                    withloader.setVisibility(View.GONE);

                } else {

                    try {

                        // Input such as "12.5", "abc", or a number beyond int range fails parseInt
                        // and lands in the catch.
                        int enteredPoint = Integer.parseInt(point);

                        // The limits come from the MW and MAW preferences as strings. A stored
                        // limit that is not numeric throws the same NumberFormatException and
                        // shows "Invalid points value".
                        int min = Integer.parseInt(
                                PrefsHelper.getValue(activity, "MW")
                        );

                        int max = Integer.parseInt(
                                PrefsHelper.getValue(activity, "MAW")
                        );

                        // Both bounds are inclusive. With MW 500 and MAW 10000, the values 500 and
                        // 10000 pass while 499 and 10001 are rejected.
                        if (enteredPoint < min) {

                            Toast.makeText(
                                    activity,
                                    "Minimum Point Withdraw is " + min + " Rs",
                                    Toast.LENGTH_SHORT
                            ).show();

                            withloader.setVisibility(View.GONE);
                            // Each rejection returns early, so the method and time-window checks
                            // are never reached.
                            return;
                        }

                        if (enteredPoint > max) {

                            Toast.makeText(
                                    activity,
                                    "Maximum Point Withdraw is " + max + " Rs",
                                    Toast.LENGTH_SHORT
                            ).show();

                            withloader.setVisibility(View.GONE);
                            return;
                        }

                    } catch (NumberFormatException e) {

                        Toast.makeText(activity, "Invalid points value", Toast.LENGTH_SHORT).show();
                        withloader.setVisibility(View.GONE);
                        return;
                    }

                    // The choice is judged by matching the placeholder text rather than by
                    // position, so renaming that spinner entry changes this check.
                    String selectedMethod = spinner.getSelectedItem().toString();

                    if (selectedMethod.equals("Select Method")) {

                        Toast.makeText(activity, "Select Method", Toast.LENGTH_SHORT).show();
                        withloader.setVisibility(View.GONE);

                    } else {

                        // amount carries the method label sent to the server. It is reset so
                        // that a method not listed below sends "".
                        activity.amount = "";

                        // Each listed method checks its own saved-account key (PAYTM, GPAY,
                        // PHONEPE or BANKNAME). When that key is empty, the user is sent to set it
                        // up and nothing is submitted.
                        switch (selectedMethod) {

                            case "Paytm":

                                String paytm = PrefsHelper.getValue(activity, "PAYTM");

                                activity.amount = "Paytm";

                                // When no account is saved, the setup page opens and no request
                                // is sent.
                                if (TextUtils.isEmpty(PrefsHelper.getValue(activity, "PAYTM"))) {

                                    activity.openPaytmPage();
                                    withloader.setVisibility(View.GONE);
                                    return;

                                }

                                break;

                            case "Google Pay":

                                String gpay = PrefsHelper.getValue(activity, "GPAY");

                                activity.amount = "Google Pay";

                                if (TextUtils.isEmpty(PrefsHelper.getValue(activity, "GPAY"))) {

                                    activity.openGooglePayPage();
                                    withloader.setVisibility(View.GONE);
                                    return;

                                }

                                break;

                            case "PhonePe":

                                String phonepe = PrefsHelper.getValue(activity, "PHONEPE");

                                activity.amount = "PhonePe";

                                if (TextUtils.isEmpty(PrefsHelper.getValue(activity, "PHONEPE"))) {

                                    activity.openPhonepePage();
                                    withloader.setVisibility(View.GONE);
                                    return;

                                }

                                break;

                            case "Bank":

                                // The label sent differs from the spinner text here, because
                                // "Bank" goes out as "Bank Account".
                                activity.amount = "Bank Account";

                                if (TextUtils.isEmpty(PrefsHelper.getValue(activity, "BANKNAME"))) {

                                    Intent bankIntent = new Intent(activity, Bank.class);
                                    bankIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    activity.startActivity(bankIntent);

                                    withloader.setVisibility(View.GONE);
                                    return;

                                }

                                break;
                        }

                        // Both times are parsed with the HH:mm pattern, for example "10:00" and
                        // "18:00".
                        String openTime = PrefsHelper.getValue(activity, "WOPEN");
                        String closeTime = PrefsHelper.getValue(activity, "WCLOSE");

                        // Withdrawals are only allowed strictly between the open and close times
                        try {

                            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());

                            Date open = sdf.parse(openTime);
                            Date close = sdf.parse(closeTime);

                            Calendar calendar = Calendar.getInstance();

                            // Hour and minute are joined without padding, giving "9:5" for 09:05,
                            // which SimpleDateFormat still parses as 09:05. All three dates fall
                            // on the same base day, so only the time of day is compared.
                            Date currentTime =
                                    sdf.parse(
                                            calendar.get(Calendar.HOUR_OF_DAY)
                                                    + ":" +
                                                    calendar.get(Calendar.MINUTE)
                                    );

                            // With open 10:00 and close 18:00, both 10:00 and 18:00 are rejected,
                            // while 10:01 through 17:59 pass.
                            if (!currentTime.after(open) ||
                                    !currentTime.before(close)) {

                                withloader.setVisibility(View.GONE);

                                Toast.makeText(
                                        activity,
                                        "Withdraw Will be possible from "
                                                + openTime +
                                                " to " +
                                                closeTime,
                                        Toast.LENGTH_SHORT
                                ).show();

                                return;
                            }

                        } catch (ParseException e) {

                            // A stored time that does not parse blocks the withdrawal instead of
                            // skipping the check.
                            e.printStackTrace();

                            withloader.setVisibility(View.GONE);

                            Toast.makeText(
                                    activity,
                                    "Error checking withdrawal time",
                                    Toast.LENGTH_SHORT
                            ).show();

                            return;
                        }

                        String token = PrefsHelper.getValue(activity, "TOKEN");
                        String getmobile = PrefsHelper.getValue(activity, "USERNAME");

                        // The request combines the stored TOKEN and USERNAME, the trimmed points,
                        // the method label from amount, an empty field, the app's subdomain
                        // string, and the fixed action "withdraw".
                        MembershipSendData sendData =
                                new MembershipSendData(
                                        token,
                                        getmobile,
                                        point,
                                        activity.amount,
                                        "",
                                        activity.getString(R.string.subdomain),
                                        "withdraw"
                                );

                        api apiService =
                                RetrofitClient.getRetrofit()
                                        .create(api.class);

                        // The call runs asynchronously and this method returns right after
                        // enqueueing. The reply, including what happens to the loader, is handled
                        // by HostValueCallback with code 22.
                        apiService.SubscribeMembership(sendData).enqueue(
                                new callbacks.HostValueCallback(
                                        activity,
                                        withloader,
                                        22
                                )
                        );
                    }
                }

                break;

            case 6:


                // This only hides the activity's ad layout, and nothing in this listener shows it
                // again.
                activity.adlayout.setVisibility(View.GONE);

                break;

            case 7:

                Intent intent2 = new Intent(activity, bidd.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent2);

                break;

            case 8:

                Intent intentAdd = new Intent(activity, activityfund.class);
                intentAdd.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intentAdd);

                break;
            case 9:

                // This follows the same WhatsApp flow as WalletNavigationListener: the fixed
                // prefix 91 is joined to the stored number, and a missing app becomes a caught
                // exception and a toast.
                String mobil = PrefsHelper.getValue(activity, "whatsapp");

                if (mobil != null && !mobil.isEmpty()) {
                    try {
                        Intent intent7 = new Intent(Intent.ACTION_VIEW);
                        intent7.setData(Uri.parse("https://wa.me/91" + mobil));
                        intent7.setPackage("com.whatsapp");
                        activity.startActivity(intent7);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "WhatsApp is not installed or data is invalid.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "No data found to redirect to WhatsApp.", Toast.LENGTH_SHORT).show();
                }


                break;

            case 10:

                Intent intent3 = new Intent(activity, Wallet.class);
                intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent3);

                break;
            default:

                // Any mode outside 0 to 10 returns home with FLAG_ACTIVITY_TASK_ON_HOME added,
                // whereas mode 0 uses the clear-top flag alone.
                Intent intent4 = new Intent(activity, Main_Screen.class);
                intent4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                activity.startActivity(intent4);

                break;

        }
    }
}
