/*
 * Handles two taps chosen by the variant given at construction, with host, item and option cast
 * per variant. Variant 0 saves a 10-character phone number from the PaymentPage under payment
 * option "1", "2" or "3", sending one update request whose reply goes to HostValueCallback. Any
 * other variant is a dashboard game tap: for an account whose status is "0" it either warns that
 * the market is closed, with a short vibration, or opens GameStage for that game.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.market.ui.DashboardAdapter;

import com.zenvetec.bbazziraaata5677.GameStage;
import com.zenvetec.bbazziraaata5677.Main_Screen;
import com.zenvetec.bbazziraaata5677.PaymentPage;
import com.zenvetec.bbazziraaata5677.R;
import com.zenvetec.bbazziraaata5677.api.api;
import com.zenvetec.bbazziraaata5677.model.DashboardGame;

import network.RetrofitClient;
import network.UpdateRequest;

import prefs.PrefsHelper;

import retrofit2.Call;

public final class PaymentClickListener implements View.OnClickListener {
    public final int variant;
    public final Object host;
    /**
     * For variant 0 the TextView holding the phone number; otherwise the DashboardGame that was
     * tapped.
     */
    public final Object item;
    /**
     * Variant 0 reads it as the payment option "1", "2" or "3"; the dashboard branch compares it
     * with "2" to spot a closed market.
     */
    public final String option;

    public PaymentClickListener(Object host, Object item, String option, int variant) {
        this.variant = variant;
        this.host = host;
        this.item = item;
        this.option = option;
    }

    @Override
    public final void onClick(View view) {
        Call paytm;
        String str2;
        switch (this.variant) {
            case 0:
                PaymentPage paymentPage = (PaymentPage) this.host;
                TextView numberField = (TextView) this.item;
                String paymentOption = this.option;
                if (numberField.getText().toString().isEmpty()) {
                    Toast.makeText(paymentPage, "Fill Phone Number", Toast.LENGTH_SHORT).show();
                    return;
                } else if (numberField.getText().length() != 10) {
                    Toast.makeText(paymentPage, "Invalid Phone Number", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    api service = RetrofitClient.getClient().create(api.class);
                    String token = PrefsHelper.getPreference(paymentPage, "TOKEN");
                    String username = PrefsHelper.getPreference(paymentPage, "USERNAME");
                    String string = paymentPage.getString(R.string.subdomain);
                    // The option picks which UpdateRequest slot takes the number: "1" the sixth,
                    // "2" the fifth, "3" the fourth, each with its own label for the callback; all
                    // other slots stay empty.
                    if (paymentOption.equals("1")) {
                        UpdateRequest updateRequest = new UpdateRequest(username, token, string, "", "", numberField.getText().toString(), "", "", "", "", "", "");
                        paytm = service.UPDATE(updateRequest);
                        str2 = "PAYTM";
                    } else if (paymentOption.equals("2")) {
                        UpdateRequest updateRequest2 = new UpdateRequest(username, token, string, "", numberField.getText().toString(), "", "", "", "", "", "", "");
                        paytm = service.UPDATE(updateRequest2);
                        str2 = "PHONEPE";
                    } else if (paymentOption.equals("3")) {
                        UpdateRequest updateRequest3 = new UpdateRequest(username, token, string, numberField.getText().toString(), "", "", "", "", "", "", "", "");
                        paytm = service.UPDATE(updateRequest3);
                        str2 = "GPAY";
                    } else {
                        // Any other option leaves the call null, which shows a toast and sends
                        // nothing.
                        paytm = null;
                        str2 = null;
                    }
                    if (paytm != null) {
                        // enqueue runs the request off the calling thread; the callback gets this
                        // listener, the label and the value 21.
                        paytm.enqueue(new callbacks.HostValueCallback(this, str2, 21));
                        return;
                    } else {
                        Toast.makeText(paymentPage, "Payment type not selected properly", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            default:
                DashboardAdapter dashboardAdapter = (DashboardAdapter) this.host;
                // Only accountStatus "0" (active account) reacts to the tap.
                if (dashboardAdapter.accountStatus.equals("0")) {
                    DashboardGame dashboardGame = (DashboardGame) this.item;
                    String marketState = this.option;
                    // A market_status of "0" counts as closed; the toast is shown on the
                    // Main_Screen reached through the adapter's clickHandler, which must be a
                    // MainScreenRefreshListener.
                    if (dashboardGame.getMarket_status().equals("0")) {
                        MainScreenRefreshListener mainScreenRefreshListener = (MainScreenRefreshListener) dashboardAdapter.clickHandler;
                        String gameName = dashboardGame.getGame_name();
                        Main_Screen main_Screen = mainScreenRefreshListener.screen;
                        Toast.makeText(main_Screen, "Market Closed: " + gameName, Toast.LENGTH_SHORT).show();
                        ((Vibrator) dashboardAdapter.context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
                        return;
                    } else if (marketState.equals("2")) {
                        ((Vibrator) dashboardAdapter.context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
                        MainScreenRefreshListener mainScreenRefreshListener2 = (MainScreenRefreshListener) dashboardAdapter.clickHandler;
                        String gameName2 = dashboardGame.getGame_name();
                        Main_Screen main_Screen2 = mainScreenRefreshListener2.screen;
                        Toast.makeText(main_Screen2, "Market Closed: " + gameName2, Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // Open games launch GameStage with their name and open and close times,
                        // and "para" set to "0".
                        Intent intent = new Intent(dashboardAdapter.context, GameStage.class);
                        intent.putExtra("gamename", dashboardGame.getGame_name());
                        intent.putExtra("opentime", dashboardGame.getOpen_time());
                        intent.putExtra("closetime", dashboardGame.getClose_time());
                        intent.putExtra("para", "0");
                        // NEW_TASK is needed because the adapter's context may not be an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        dashboardAdapter.context.startActivity(intent);
                        return;
                    }
                }
                return;
        }
    }
}
