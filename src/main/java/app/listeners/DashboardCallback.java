/*
 * Handles two kinds of network reply for the main screen, chosen by the mode given at
 * construction. Mode 0 takes the dashboard reply: it stops the loading indicators, saves game
 * lists, limits, contacts and payment details into preferences, fills the header views, rebuilds
 * the game list adapter and shows an update panel when the server version differs. Any other mode
 * takes the payment settings reply and opens the matching payment screen. Other screens read the
 * saved values later, so keys written here must match their readers.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvetec.bbazziraaata5677.AddPoint;
import com.zenvetec.bbazziraaata5677.GatewayActivity;
import com.zenvetec.bbazziraaata5677.Main_Screen;
import com.zenvetec.bbazziraaata5677.R;
import com.zenvetec.bbazziraaata5677.model.DashboardGame;
import com.zenvetec.bbazziraaata5677.model.DashboardPayment;
import com.zenvetec.bbazziraaata5677.model.DashboardResponse;
import com.zenvetec.bbazziraaata5677.model.DashboardResponseData;
import com.zenvetec.bbazziraaata5677.model.PaymentSettings;

import java.util.List;

import org.json.JSONObject;

import app.market.ui.DashboardAdapter;
import prefs.PrefsHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The raw Callback type lets one class serve two calls; each mode casts the body to the type its
 * call returns, so a mode paired with the wrong call fails at the cast.
 */
public final class DashboardCallback implements Callback {
    public final int mode;
    public final Main_Screen screen;

    public DashboardCallback(Main_Screen screen, int mode) {
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        switch (this.mode) {
            case 0: {
                Main_Screen screen = this.screen;
                // The loading flag and both indicators are reset before anything else, so a
                // failure still leaves the screen ready for another refresh.
                screen.isLoading = false;
                View progressView = screen.progressView;
                if (progressView != null) {
                    progressView.setVisibility(View.GONE);
                }
                SwipeRefreshLayout refreshLayout = screen.swipeRefreshLayout;
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                Log.e("MAIN_DASHBOARD", "NETWORK FAILURE", t);
                String message = t.getMessage();
                // Falls back to "Network Error" when the throwable has no message text.
                Toast.makeText(screen, TextUtils.isEmpty(message) ? "Network Error" : message, Toast.LENGTH_LONG).show();
                break;
            }
            default:
                // Other modes only toast; the message is appended as is and can read "null" when
                // the throwable has none.
                Toast.makeText(this.screen, "Network Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (this.mode) {
            case 0: {
                Main_Screen screen = this.screen;
                // Success and error replies both clear loading first, the same as in onFailure.
                screen.isLoading = false;
                View progressView = screen.progressView;
                if (progressView != null) {
                    progressView.setVisibility(View.GONE);
                }
                SwipeRefreshLayout refreshLayout = screen.swipeRefreshLayout;
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                Log.e("MAIN_DASHBOARD", "HTTP CODE = " + response.code());
                String latestVersion = "";
                // Counts as success only with a 2xx code, a body and a true status flag; a 200
                // reply with status false goes to the error branch.
                if (response.isSuccessful() && response.body() != null && ((DashboardResponse) response.body()).isStatus()) {
                    DashboardResponse dashboard = (DashboardResponse) response.body();
                    // The three game lists are saved under separate keys, and only the first one
                    // also feeds the adapter below.
                    PrefsHelper.saveList(screen, "gamelist", dashboard.getGame());
                    PrefsHelper.saveList(screen, "gamelist2", dashboard.getGame2());
                    PrefsHelper.saveList(screen, "gamelist3", dashboard.getGame3());
                    screen.savePref("wbalance", dashboard.getWbalance());
                    screen.savePref("wterms", dashboard.getWterms());
                    TextView walletText = (TextView) screen.findViewById(R.id.wallet_text);
                    String defaultWallet = "0";
                    // A missing wallet shows "0" rather than leaving the old text.
                    walletText.setText(dashboard.getWallet() == null ? "0" : dashboard.getWallet());
                    CardView counterCard = (CardView) screen.findViewById(R.id.counter_card);
                    TextView counterText = (TextView) screen.findViewById(R.id.counter_text);
                    // The counter card is only ever shown here, never hidden, so an empty value
                    // leaves it as it was.
                    if (!TextUtils.isEmpty(dashboard.getCountervalue())) {
                        counterText.setText(dashboard.getCountervalue());
                        counterCard.setVisibility(View.VISIBLE);
                    }
                    String account = dashboard.getAccount();
                    // Either comparison alone covers both spellings, since both are case
                    // insensitive.
                    if (account != null
                            && (account.equalsIgnoreCase("Inactive") || account.equalsIgnoreCase("inactive"))) {
                        screen.findViewById(R.id.add_fund_menu).setVisibility(View.GONE);
                        screen.findViewById(R.id.withdraw_menu).setVisibility(View.GONE);
                        screen.findViewById(R.id.wallet_text).setVisibility(View.GONE);
                        screen.findViewById(R.id.fund_hub_menu).setVisibility(View.GONE);
                        // pendingValue is "1" for an inactive account and "0" otherwise; it is
                        // passed to the adapter as its account status.
                        screen.pendingValue = "1";
                    } else {
                        screen.findViewById(R.id.add_fund_menu).setVisibility(View.VISIBLE);
                        screen.findViewById(R.id.withdraw_menu).setVisibility(View.VISIBLE);
                        screen.findViewById(R.id.wallet_text).setVisibility(View.VISIBLE);
                        screen.findViewById(R.id.fund_hub_menu).setVisibility(View.VISIBLE);
                        screen.pendingValue = "0";
                    }
                    dashboard.getWhatsapp();
                    dashboard.getCall();
                    TextView nameText = (TextView) screen.findViewById(R.id.user_name);
                    TextView balanceText = (TextView) screen.findViewById(R.id.balance_text);
                    nameText.setText(dashboard.getName() == null ? "" : dashboard.getName());
                    // Prefixes the rupee sign, for example "₹ 250", with "0" when the wallet is
                    // missing.
                    balanceText.setText(new StringBuilder("\u20b9 ")
                            .append(dashboard.getWallet() != null ? dashboard.getWallet() : defaultWallet).toString());
                    // The adapter is replaced only when a game list arrives; a null list keeps the
                    // previous adapter.
                    if (dashboard.getGame() != null) {
                        Context baseContext = screen.getBaseContext();
                        List<DashboardGame> games = dashboard.getGame();
                        String accountStatus = screen.pendingValue;
                        DashboardAdapter adapter = new DashboardAdapter();
                        adapter.context = baseContext;
                        adapter.games = games;
                        adapter.accountStatus = accountStatus;
                        // Item clicks in the list are routed back through the main screen
                        // listener.
                        adapter.clickHandler = new MainScreenRefreshListener(screen);
                        screen.gameListView.setAdapter(adapter);
                    }
                    screen.savePref("video1", dashboard.getVideo1());
                    screen.savePref("video2", dashboard.getVideo2());
                    screen.savePref("video3", dashboard.getVideo3());
                    screen.savePref("video4", dashboard.getVideo4());
                    screen.savePref("yvideo", dashboard.getYvideo());
                    screen.savePref("usercall", dashboard.getUsercall());
                    screen.savePref("upi", dashboard.getPaytm());
                    // Only the first data entry is read; an empty or missing list leaves the
                    // stored limits unchanged, including the MB and MAB that the bid check reads.
                    if (dashboard.getData() != null && !dashboard.getData().isEmpty()) {
                        DashboardResponseData data = dashboard.getData().get(0);
                        screen.savePref("MB", data.getMbt());
                        screen.savePref("MAB", data.getMabt());
                        screen.savePref("WOPEN", data.getWot());
                        screen.savePref("WCLOSE", data.getWct());
                        screen.savePref("MW", data.getMw());
                        screen.savePref("MAW", data.getMaw());
                        screen.savePref("MD", data.getMd());
                        screen.savePref("MDA", data.getMad());
                        screen.savePref("MT", data.getMt());
                        screen.savePref("MAT", data.getMat());
                    }
                    screen.savePref("digit1", dashboard.getDigit1());
                    screen.savePref("digit2", dashboard.getDigit2());
                    screen.savePref("digit11", dashboard.getDigit11());
                    screen.savePref("digit22", dashboard.getDigit22());
                    screen.savePref("panna1", dashboard.getPanna1());
                    screen.savePref("panna11", dashboard.getPanna11());
                    screen.savePref("panna2", dashboard.getPanna2());
                    screen.savePref("panna22", dashboard.getPanna22());
                    screen.savePref("panna3", dashboard.getPanna3());
                    screen.savePref("panna33", dashboard.getPanna33());
                    screen.savePref("sangam1", dashboard.getSangam1());
                    screen.savePref("sangam2", dashboard.getSangam2());
                    screen.savePref("sangam11", dashboard.getSangam11());
                    screen.savePref("sangam22", dashboard.getSangam22());
                    screen.savePref("digit3", dashboard.getDigit3());
                    screen.savePref("digit4", dashboard.getDigit4());
                    screen.savePref("digit5", dashboard.getDigit5());
                    screen.savePref("digit33", dashboard.getDigit33());
                    screen.savePref("digit44", dashboard.getDigit44());
                    screen.savePref("digit55", dashboard.getDigit55());
                    screen.savePref("star1", dashboard.getStar1());
                    screen.savePref("star11", dashboard.getStar11());
                    screen.savePref("star2", dashboard.getStar2());
                    screen.savePref("star22", dashboard.getStar22());
                    screen.savePref("star3", dashboard.getStar3());
                    screen.savePref("star33", dashboard.getStar33());
                    screen.savePref("star4", dashboard.getStar4());
                    screen.savePref("star44", dashboard.getStar44());
                    screen.savePref("htp", dashboard.getHtp());
                    screen.savePref("notification1", dashboard.getNotification1());
                    screen.savePref("notification2", dashboard.getNotification2());
                    screen.savePref("extra1", dashboard.getExtra1());
                    screen.savePref("extra2", dashboard.getExtra2());
                    screen.savePref("call2", dashboard.getCall2());
                    screen.savePref("call", dashboard.getCall());
                    screen.savePref("email", dashboard.getEmail());
                    screen.savePref("whatsapp", dashboard.getWhatsapp());
                    screen.savePref("telegram", dashboard.getTelegram());
                    screen.savePref("name", dashboard.getName());
                    screen.savePref("useremail", dashboard.getUseremail());
                    screen.savePref("Notification", dashboard.getNotifications());
                    screen.savePref("notification123", dashboard.getNotification123());
                    // Support reads its questions as a string set of the same store.
                    screen.getSharedPreferences("Login", Context.MODE_PRIVATE).edit().putStringSet("questions", dashboard.getQuestions()).apply();
                    // The wallet string is stored under "wallet", the key the bid check reads its
                    // balance from.
                    screen.savePref("wallet", dashboard.getWallet());
                    // As with the limits, only the first payment entry is saved and an empty list
                    // keeps earlier values.
                    if (dashboard.getPayment() != null && !dashboard.getPayment().isEmpty()) {
                        DashboardPayment payment = dashboard.getPayment().get(0);
                        screen.savePref("payname", payment.getAhn());
                        screen.savePref("payupi", payment.getUpi());
                        screen.savePref("paymc", payment.getAn());
                    }
                    // Show the update panel when the server reports a different version
                    try {
                        // The installed version name is trimmed, and a null name becomes empty, so
                        // stray whitespace on either side never triggers the panel.
                        String versionName = screen.getPackageManager().getPackageInfo(screen.getPackageName(), 0).versionName;
                        String currentVersion;
                        if (versionName == null) {
                            currentVersion = "";
                        } else {
                            currentVersion = versionName.trim();
                        }
                        if (dashboard.getVersions() != null) {
                            latestVersion = dashboard.getVersions().trim();
                        }
                        // Example: installed "1.2" and server "1.3" shows the panel; a blank
                        // server value or an equal one hides it.
                        if (!TextUtils.isEmpty(latestVersion) && !latestVersion.equals(currentVersion)) {
                            screen.currentVersionText.setText("Current Version is : " + currentVersion);
                            screen.newVersionText.setText("New Version is : ".concat(latestVersion));
                            // The download address is kept on the screen for when the update is
                            // started.
                            screen.apkUrl = dashboard.getApkurl();
                            screen.updateLayout.setVisibility(View.VISIBLE);
                            screen.updateLayout.bringToFront();
                            // Raising elevation and bringing the panel to the front keeps it above
                            // the other dashboard views.
                            screen.updateLayout.setElevation(50.0F);
                            screen.updateLayout.requestFocus();
                        } else {
                            screen.updateLayout.setVisibility(View.GONE);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e("APP_UPDATE", "Unable to read current app version", e);
                        // If the installed version cannot be read, the update panel is hidden.
                        screen.updateLayout.setVisibility(View.GONE);
                    }
                } else {
                    String message;
                    // The error message is taken from the body's message first, then from the
                    // "message" field of a JSON error body, then from a fallback that carries the
                    // HTTP code.
                    if (response.body() != null
                            && !TextUtils.isEmpty(((DashboardResponse) response.body()).getMessage())) {
                        message = ((DashboardResponse) response.body()).getMessage();
                    } else {
                        message = "";
                    }
                    if (TextUtils.isEmpty(message)) {
                        try {
                            if (response.errorBody() != null) {
                                // The error body is read into a string here; the same text is
                                // logged and then parsed.
                                String errorBody = response.errorBody().string();
                                Log.e("MAIN_DASHBOARD", "ERROR BODY = " + errorBody);
                                if (!TextUtils.isEmpty(errorBody)) {
                                    message = new JSONObject(errorBody).optString("message", "");
                                }
                            }
                        } catch (Exception e) {
                            Log.e("MAIN_DASHBOARD", "Unable to read error response", e);
                        }
                    }
                    // Example: a 500 reply with no usable message shows "Failed to fetch data
                    // (500)".
                    Toast.makeText(screen,
                            TextUtils.isEmpty(message) ? "Failed to fetch data (" + response.code() + ")" : message,
                            Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default: {
                Main_Screen screen = this.screen;
                // Other modes expect PaymentSettings and need success true before any screen is
                // opened.
                if (response.isSuccessful() && response.body() != null && ((PaymentSettings) response.body()).isSuccess()) {
                    PaymentSettings settings = (PaymentSettings) response.body();
                    // The gateway screen opens whenever the gateway flag is set; the add point
                    // screen opens only when easy UPI is set alone. The main screen is finished
                    // after either, and with neither flag set it stays open with a toast.
                    if (settings.isEasyUpi() && !settings.isGateway()) {
                        screen.startActivity(new Intent(screen, AddPoint.class));
                        screen.finish();
                    } else if (!settings.isEasyUpi() && settings.isGateway()) {
                        screen.startActivity(new Intent(screen, GatewayActivity.class));
                        screen.finish();
                    } else if (settings.isEasyUpi() && settings.isGateway()) {
                        screen.startActivity(new Intent(screen, GatewayActivity.class));
                        screen.finish();
                    } else {
                        Toast.makeText(screen, "No payment methods available right now", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // An HTTP error, missing body or false success flag all give this toast.
                    Toast.makeText(screen, "Failed to fetch settings", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
