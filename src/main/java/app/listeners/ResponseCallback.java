/*
 * Routes the result of each Retrofit request back to the screen that started it. The constructor
 * stores an integer action and a target object. Both onFailure and onResponse switch on that
 * action, cast target to the type that case expects, and update its views. Failures mostly hide a
 * progress view and show a toast. Responses check HTTP success, a non-null body and the body's
 * status flag, then either show the server message or act on the data by saving fields, filling a
 * list or moving to another screen. Each action must be paired with its matching target type,
 * otherwise the cast throws ClassCastException.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import actions.ProfileSaveClickListener;
import app.market.ui.DashboardAdapter;
import app.market.ui.RecordAdapter;
import callbacks.RefreshCompleteListener;
import prefs.PrefsHelper;

import com.zenvetec.bbazziraaata5677.AddPoint;
import com.zenvetec.bbazziraaata5677.GGameFinal;
import com.zenvetec.bbazziraaata5677.GaliDesawar;
import com.zenvetec.bbazziraaata5677.Login;
import com.zenvetec.bbazziraaata5677.Logins;
import com.zenvetec.bbazziraaata5677.MainActivity;
import com.zenvetec.bbazziraaata5677.MainActivityTransferPoint;
import com.zenvetec.bbazziraaata5677.Main_Screen;
import com.zenvetec.bbazziraaata5677.Mainforget;
import com.zenvetec.bbazziraaata5677.NewGameFinal;
import com.zenvetec.bbazziraaata5677.Password;
import com.zenvetec.bbazziraaata5677.Profile;
import com.zenvetec.bbazziraaata5677.R;
import com.zenvetec.bbazziraaata5677.Timetable;
import com.zenvetec.bbazziraaata5677.chartsss;
import com.zenvetec.bbazziraaata5677.doublepanabulk;
import com.zenvetec.bbazziraaata5677.doublepanna;
import com.zenvetec.bbazziraaata5677.dpmotor;
import com.zenvetec.bbazziraaata5677.jodibulk;
import com.zenvetec.bbazziraaata5677.jodidigit;
import com.zenvetec.bbazziraaata5677.model.DashboardGame;
import com.zenvetec.bbazziraaata5677.model.DashboardResponse;
import com.zenvetec.bbazziraaata5677.model.GameResultResponse;
import com.zenvetec.bbazziraaata5677.model.LoginResponse;
import com.zenvetec.bbazziraaata5677.model.Notificationlist;
import com.zenvetec.bbazziraaata5677.model.RegistrationResponse;
import com.zenvetec.bbazziraaata5677.model.UpdateResponse;
import com.zenvetec.bbazziraaata5677.singledigit;
import com.zenvetec.bbazziraaata5677.singledigitbulk;
import com.zenvetec.bbazziraaata5677.singlepanabulk;
import com.zenvetec.bbazziraaata5677.singlepanna;
import com.zenvetec.bbazziraaata5677.spdptp;
import com.zenvetec.bbazziraaata5677.spdptp2;
import com.zenvetec.bbazziraaata5677.spdptp3;
import com.zenvetec.bbazziraaata5677.triplepanna;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Retrofit callback shared by many screens; action selects which screen's handling runs on target.
public final class ResponseCallback implements Callback {
    /**
     * Picks the branch in both callbacks. Values 0 to 28 each have their own case, and every other
     * value takes the default branch, which casts target to triplepanna. Because the field is
     * final, one instance serves only one kind of request for its whole life.
     */
    public final int action;
    /**
     * The object the result is delivered to. Its type depends on action: an activity for most
     * cases, BankFormSubmitListener for 1, NotificationToggleListener for 10 to 12 and a
     * ProfileSaveClickListener for 14.
     */
    public final Object target;

    /**
     * Stores the pair without checking it. A mismatch between i and the runtime type of obj only
     * shows later, as a ClassCastException when Retrofit calls one of the two methods below.
     */
    public ResponseCallback(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    /**
     * Retrofit calls this when no HTTP response was obtained, for example when there is no
     * connection or the body could not be converted, so each case can only reset its screen and
     * report th. Cases that concatenate th.getMessage() show the word null when the message is
     * null, as in "Network Error: null". Cases 2, 3, 9 and 13 substitute their own fallback text
     * instead.
     */
    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable th) {
        switch (this.action) {
            // AddPoint has no progress view or button reset on failure. Only the toast is shown,
            // and the input keeps what the user typed.
            case 0:
                // The exception message is shown as it is.
                Toast.makeText((AddPoint) this.target, th.getMessage(), Toast.LENGTH_SHORT).show();
                break;
            case 1:
                // The listener is not a Context itself, so its bank field serves as the Context
                // for the toast, as it does in onResponse case 1.
                Toast.makeText(((BankFormSubmitListener) this.target).bank, th.getMessage(), Toast.LENGTH_SHORT).show();
                break;
            case 2:
                GGameFinal gameFinal = (GGameFinal) this.target;
                // Re-enabled before the message is built so the user can retry the bid. onResponse
                // case 2 does the same on every response path.
                gameFinal.submitButton.setEnabled(true);

                Log.e("DESAWAR_BID", "NETWORK FAILURE", th);

                String networkError = th.getMessage();

                // TextUtils.isEmpty treats both null and the empty string as empty, so the toast
                // gets the fixed fallback in either case. A message made only of spaces is shown
                // as it is, because this case does not trim, unlike case 3.
                if (TextUtils.isEmpty(networkError)) {
                    networkError = "Network Error";
                }

                Toast.makeText(gameFinal, networkError,
                        Toast.LENGTH_LONG).show();
                break;
            case 3:
                GaliDesawar galiDesawar = (GaliDesawar) this.target;

                // Cleared here and again in onResponse case 3, so isLoading is false after either
                // callback finishes.
                galiDesawar.isLoading = false;

                // Both views are null-checked before use, so a screen whose loading or refresh
                // view is absent skips that step instead of throwing.
                if (galiDesawar.loadingLayout != null) {
                    galiDesawar.loadingLayout.setVisibility(View.GONE);
                }

                if (galiDesawar.refreshLayout != null) {
                    galiDesawar.refreshLayout.setRefreshing(false);
                }

                Log.e("DESAWAR_DASHBOARD", "FAILED", th);

                String errorText = th.getMessage();

                // Trimming first means a message of only spaces also falls back. The user then
                // sees "Network Error: unknown", the same as for a null message.
                if (errorText == null || errorText.trim().isEmpty()) {
                    errorText = "unknown";
                }

                Toast.makeText(
                        galiDesawar,
                        "Network Error: " + errorText,
                        Toast.LENGTH_SHORT
                ).show();
                break;
            case 4:
                // Cases 4, 5 and 6 ignore th and show the same fixed no-connection text, whatever
                // actually caused the failure.
                Toast.makeText((Login) this.target, "No Internet Connection !", Toast.LENGTH_SHORT).show();
                break;
            case 5:
                Toast.makeText((Logins) this.target, "No Internet Connection!", Toast.LENGTH_SHORT).show();
                break;
            case 6:
                Toast.makeText((MainActivity) this.target, "No Internet Connection!", Toast.LENGTH_SHORT).show();
                break;
            case 7:
                // The progress view is null-checked, the same as in onResponse case 7, so an
                // absent view is skipped rather than throwing.
                MainActivityTransferPoint notificationScreen = (MainActivityTransferPoint) this.target;

                if (notificationScreen.progressLayout != null) {
                    notificationScreen.progressLayout.setVisibility(View.GONE);
                }

                Log.e("NOTIFICATION_LIST", "API FAILED", th);

                Toast.makeText(
                        notificationScreen,
                        "Network Error: " + th.getMessage(),
                        Toast.LENGTH_LONG
                ).show();
                break;
            case 8:
                // Only logs. The Mainforget screen gets no toast, and the titleText click listener
                // that onResponse case 8 would install is never set after a failure.
                Log.e("WHATSAPP", "API failure", th);
                break;
            case 9:
                NewGameFinal activity = (NewGameFinal) target;

                // rootLayout is hidden on failure just as in onResponse case 9, before the toast
                // is shown.
                activity.rootLayout.setVisibility(View.GONE);

                // A null message yields plain "Network error" with no trailing null. Otherwise the
                // message is appended, e.g. "Network error: timeout" for a message of timeout.
                String errorMessage =
                        th.getMessage() != null
                                ? "Network error: " + th.getMessage()
                                : "Network error";

                Log.e("NewGameFinal", "Network error", th);

                Toast.makeText(
                        activity,
                        errorMessage,
                        Toast.LENGTH_SHORT
                ).show();
                break;
            case 10:
                // Cases 10, 11 and 12 share one body. Each uses the listener's context field for
                // the toast and shows th's message unchanged.
                Toast.makeText(((NotificationToggleListener) this.target).context, th.getMessage(), Toast.LENGTH_SHORT).show();
                break;
            case 11:
                Toast.makeText(((NotificationToggleListener) this.target).context, th.getMessage(), Toast.LENGTH_SHORT).show();
                break;
            case 12:
                Toast.makeText(((NotificationToggleListener) this.target).context, th.getMessage(), Toast.LENGTH_SHORT).show();
                break;
            case 13:
                Password passwordActivity = (Password) this.target;

                // The overlay is hidden and the submit button re-enabled, so the password form can
                // be submitted again after the failure.
                passwordActivity.topLayout.setVisibility(View.GONE);
                passwordActivity.submitButton.setEnabled(true);

                String networkMessage = th.getMessage();

                // Unlike case 2, the message is trimmed before the emptiness test. A null, empty
                // or blank message therefore all become "Network error".
                if (networkMessage == null || networkMessage.trim().isEmpty()) {
                    networkMessage = "Network error";
                }

                Toast.makeText(passwordActivity, networkMessage,
                        Toast.LENGTH_LONG).show();
                break;
            case 14:
                ProfileSaveClickListener saveListener = (ProfileSaveClickListener) this.target;
                // The listener keeps the Profile activity, which is used as the toast context. The
                // progress overlay is hidden after the toast.
                Toast.makeText(saveListener.profile, th.getMessage(), Toast.LENGTH_SHORT).show();
                saveListener.progressLayout.setVisibility(View.GONE);
                break;
            case 15:
                Timetable timetable = (Timetable) this.target;

                // Timetable here, and chartsss in case 16, hide their view and show a fixed
                // no-connection text whatever th contains.
                timetable.rootLayout.setVisibility(View.GONE);

                Toast.makeText(timetable, "No Internet connection",
                        Toast.LENGTH_SHORT).show();
                break;
            case 16:
                chartsss charts = (chartsss) this.target;
                charts.contentLayout.setVisibility(View.GONE);
                Toast.makeText(charts, "No Internet connection", Toast.LENGTH_SHORT).show();
                break;
            case 17:
                doublepanabulk doublepanabulkActivity = (doublepanabulk) this.target;
                // Cases 17 and 18 hide the progress view and then show th's message with no
                // prefix.
                doublepanabulkActivity.progressLayout.setVisibility(View.GONE);
                Toast.makeText(doublepanabulkActivity, th.getMessage(), Toast.LENGTH_SHORT).show();
                break;
            case 18:
                doublepanna doublepannaActivity = (doublepanna) this.target;
                doublepannaActivity.progressLayout.setVisibility(View.GONE);
                Toast.makeText(doublepannaActivity, th.getMessage(), Toast.LENGTH_SHORT).show();
                break;
            case 19:
                dpmotor dpmotorActivity = (dpmotor) this.target;
                dpmotorActivity.progressLayout.setVisibility(View.GONE);
                // Among cases 17 to 28 and the default, only dpmotor also re-enables its submit
                // button. onResponse case 19 repeats the same two steps before reading the
                // response.
                dpmotorActivity.submitButton.setEnabled(true);
                Toast.makeText(dpmotorActivity, "Network Error: " + th.getMessage(), Toast.LENGTH_SHORT).show();
                break;
            case 20:
                jodibulk jodibulkActivity = (jodibulk) this.target;

                // Cases 20 to 28 and the default follow one pattern: hide the screen's busy view,
                // then prefix the message with "Network Error: ". A null message shows as "Network
                // Error: null".
                jodibulkActivity.progressLayout.setVisibility(View.GONE);

                Toast.makeText(
                        jodibulkActivity,
                        "Network Error: " + th.getMessage(),
                        Toast.LENGTH_SHORT
                ).show();
                break;
            case 21:
                jodidigit jodidigitActivity = (jodidigit) this.target;

                jodidigitActivity.progressLayout.setVisibility(View.GONE);

                Toast.makeText(
                        jodidigitActivity,
                        "Network Error: " + th.getMessage(),
                        Toast.LENGTH_SHORT
                ).show();
                break;
            case 22:
                singledigit singledigitActivity = (singledigit) this.target;

                singledigitActivity.progressLayout.setVisibility(View.GONE);

                Toast.makeText(
                        singledigitActivity,
                        "Network Error: " + th.getMessage(),
                        Toast.LENGTH_SHORT
                ).show();
                break;
            case 23:
                singledigitbulk singledigitbulkActivity = (singledigitbulk) this.target;
                singledigitbulkActivity.progressLayout.setVisibility(View.GONE);
                // This case uses a lowercase prefix, so a timeout message reads "Network error:
                // timeout" rather than "Network Error: timeout".
                Toast.makeText(singledigitbulkActivity, "Network error: " + th.getMessage(), Toast.LENGTH_SHORT).show();
                break;
            case 24:
                singlepanabulk singlepanabulkActivity = (singlepanabulk) this.target;

                // This screen's view is named loadingLayout. Case 27 uses progressLayer and case
                // 28 uses gameStatusBoard, and each is the same view that onResponse hides for
                // that action.
                singlepanabulkActivity.loadingLayout.setVisibility(View.GONE);

                Toast.makeText(
                        singlepanabulkActivity,
                        "Network Error: " + th.getMessage(),
                        Toast.LENGTH_SHORT
                ).show();
                break;
            case 25:
                singlepanna singlepannaActivity = (singlepanna) this.target;

                singlepannaActivity.progressLayout.setVisibility(View.GONE);

                Toast.makeText(
                        singlepannaActivity,
                        "Network Error: " + th.getMessage(),
                        Toast.LENGTH_SHORT
                ).show();
                break;
            case 26:
                spdptp spdptpActivity = (spdptp) this.target;
                spdptpActivity.progressLayout.setVisibility(View.GONE);

                Toast.makeText(
                        spdptpActivity,
                        "Network Error: " + th.getMessage(),
                        Toast.LENGTH_SHORT
                ).show();
                break;
            case 27:
                spdptp2 spdptp2Activity = (spdptp2) this.target;
                spdptp2Activity.progressLayer.setVisibility(View.GONE);

                Toast.makeText(
                        spdptp2Activity,
                        "Network Error: " + th.getMessage(),
                        Toast.LENGTH_SHORT
                ).show();
                break;
            case 28:
                spdptp3 spdptp3Activity = (spdptp3) this.target;
                spdptp3Activity.gameStatusBoard.setVisibility(View.GONE);

                Toast.makeText(
                        spdptp3Activity,
                        "Network Error: " + th.getMessage(),
                        Toast.LENGTH_SHORT
                ).show();
                break;
            default:
                // Any action outside 0 to 28 lands here and is treated as a triplepanna screen. A
                // target of another type throws ClassCastException before the view is hidden.
                triplepanna triplepannaActivity = (triplepanna) this.target;

                triplepannaActivity.progressLayout.setVisibility(View.GONE);

                Toast.makeText(
                        triplepannaActivity,
                        "Network Error: " + th.getMessage(),
                        Toast.LENGTH_SHORT
                ).show();
                break;
        }
    }

    /**
     * Retrofit calls this for every HTTP response, including 4xx and 5xx. isSuccessful() is true
     * only for 2xx codes, and for other codes body() is null while the payload sits in
     * errorBody(). Each case casts body() to the model its request returns, so an action paired
     * with a call of another return type throws ClassCastException at the cast.
     */
    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        switch (this.action) {
            case 0:
                if (!response.isSuccessful() || response.body() == null) {
                    // An HTTP error or a missing body ends here with no toast, and the input keeps
                    // its text.
                    break;
                } else {
                    // Past the outer check, the response is a 2xx with a body, so only the status
                    // flag can vary. Both branches show the server's message, so what the user
                    // sees does not depend on that flag.
                    if (!response.isSuccessful() || response.body() == null || !((LoginResponse) response.body()).isStatus()) {
                        Toast.makeText((AddPoint) this.target, ((LoginResponse) response.body()).getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText((AddPoint) this.target, ((LoginResponse) response.body()).getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    AddPoint addPoint = (AddPoint) this.target;
                    // Cleared after any 2xx response with a body, whether the server accepted the
                    // request or not.
                    addPoint.input.setText("");
                    break;
                }
            case 1:
                if (!response.isSuccessful() || response.body() == null || !((UpdateResponse) response.body()).isStatus()) {
                    // A null body covers every non-2xx response and shows "Server Error (code)",
                    // e.g. "Server Error (500)" for a 500. A 2xx body with status false shows the
                    // server's own message instead.
                    Toast.makeText(((BankFormSubmitListener) this.target).bank, response.body() == null ? "Server Error (" + response.code() + ")" : ((UpdateResponse) response.body()).getMessage(), Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    BankFormSubmitListener bankFormSubmitListener = (BankFormSubmitListener) this.target;
                    // The preferences are written only after the server confirms, so they hold
                    // what it accepted. holderNameField is stored under BANKNAME,
                    // accountNumberField under ACCOUNT, ifscField under IFSC and bankNameField
                    // under BRANCH. Any code reading these keys must expect that pairing.
                    String branchName = bankFormSubmitListener.holderNameField.getText().toString();
                    String key = "BANKNAME";
                    PrefsHelper.saveString(bankFormSubmitListener.bank, key, branchName);
                    branchName = bankFormSubmitListener.accountNumberField.getText().toString();
                    key = "ACCOUNT";
                    PrefsHelper.saveString(bankFormSubmitListener.bank, key, branchName);
                    branchName = bankFormSubmitListener.ifscField.getText().toString();
                    key = "IFSC";
                    PrefsHelper.saveString(bankFormSubmitListener.bank, key, branchName);
                    branchName = bankFormSubmitListener.bankNameField.getText().toString();
                    key = "BRANCH";
                    PrefsHelper.saveString(bankFormSubmitListener.bank, key, branchName);
                    // The confirmation toast comes after all four saves, so by the time it appears
                    // the stored values are already in place.
                    Toast.makeText(((BankFormSubmitListener) this.target).bank, ((UpdateResponse) response.body()).getMessage(), Toast.LENGTH_SHORT).show();
                    break;
                }
            case 2:
                GGameFinal gameFinal = (GGameFinal) this.target;
                // Re-enabled before any check, so success, rejection and HTTP errors all leave the
                // button usable.
                gameFinal.submitButton.setEnabled(true);

                Log.e("DESAWAR_BID", "HTTP CODE = " + response.code());

                if (response.isSuccessful()
                        && response.body() != null) {

                    GameResultResponse responses = (GameResultResponse) response.body();

                    Log.e("DESAWAR_BID", "STATUS = " + responses.isStatus());
                    Log.e("DESAWAR_BID", "MESSAGE = " + responses.getMessage());

                    if (responses.isStatus()) {

                        String successMessage = responses.getMessage();

                        if (TextUtils.isEmpty(successMessage)) {
                            successMessage = "Successfully Bid !";
                        }

                        Toast.makeText(gameFinal, successMessage, Toast.LENGTH_SHORT).show();

                        // Returns to GaliDesawar with REFRESH_WALLET set to true. With CLEAR_TOP
                        // plus SINGLE_TOP, an existing GaliDesawar in the task is kept, the
                        // activities above it are finished, and the intent goes to its onNewIntent
                        // instead of creating a new instance.
                        Intent intent = new Intent(gameFinal, GaliDesawar.class);
                        intent.putExtra("REFRESH_WALLET", true);
                        intent.setFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                        gameFinal.startActivity(intent);
                        // finish() also removes this screen when the launch created a new
                        // GaliDesawar rather than clearing down to an old one, so this screen does
                        // not stay after a successful bid.
                        gameFinal.finish();

                    } else {

                        // A rejected bid keeps the screen open and shows the server's reason, or
                        // "Bid failed" when the message is null or empty, with a long toast.
                        String failedMessage = responses.getMessage();

                        if (TextUtils.isEmpty(failedMessage)) {
                            failedMessage = "Bid failed";
                        }

                        Toast.makeText(gameFinal, failedMessage, Toast.LENGTH_LONG).show();
                    }

                } else {

                    // On a non-2xx response the raw payload is only in errorBody(). string() reads
                    // the stream and can throw, in which case the error is logged and errorBody
                    // stays empty.
                    String errorBody = "";

                    try {

                        if (response.errorBody() != null) {
                            errorBody = response.errorBody().string();
                        }

                    } catch (Exception e) {
                        Log.e("DESAWAR_BID", "Unable to read error body", e);
                    }

                    Log.e("DESAWAR_BID", "ERROR BODY = " + errorBody);

                    String finalMessage = "";

                    if (!TextUtils.isEmpty(errorBody)) {

                        try {

                            // optString returns the given default when the key is absent. So
                            // {"message":"Market closed"} gives "Market closed", while a JSON body
                            // without a message key gives "". A body that is not JSON throws and
                            // is logged.
                            finalMessage = new JSONObject(errorBody).optString("message", "");

                        } catch (Exception e) {

                            Log.e("DESAWAR_BID",
                                    "Invalid error JSON = " + errorBody, e);

                            finalMessage = "";
                        }
                    }

                    // Every path that found no usable message ends here. For example, a 422 with
                    // an HTML body shows "Server Error (422)".
                    if (TextUtils.isEmpty(finalMessage)) {
                        finalMessage = "Server Error (" + response.code() + ")";
                    }

                    Toast.makeText(gameFinal, finalMessage, Toast.LENGTH_LONG).show();
                }
                break;
            case 3:
                GaliDesawar galiDesawar = (GaliDesawar) this.target;

                // This is the same reset as onFailure case 3 and happens before any check, so
                // loading state is cleared on every outcome.
                galiDesawar.isLoading = false;

                if (galiDesawar.loadingLayout != null) {
                    galiDesawar.loadingLayout.setVisibility(View.GONE);
                }

                if (galiDesawar.refreshLayout != null) {
                    galiDesawar.refreshLayout.setRefreshing(false);
                }

                Log.e("DESAWAR_DASHBOARD", "HTTP=" + response.code());

                if (response.isSuccessful() && response.body() != null) {

                    DashboardResponse responses = (DashboardResponse) response.body();

                    // Status false keeps the current list on screen and only shows the server's
                    // reason, or "Unable to load markets" when that reason is null or blank.
                    if (!responses.isStatus()) {

                        String responseMessage = responses.getMessage();

                        if (responseMessage == null
                                || responseMessage.trim().isEmpty()) {

                            responseMessage = "Unable to load markets";
                        }

                        Toast.makeText(
                                galiDesawar,
                                responseMessage,
                                Toast.LENGTH_SHORT
                        ).show();

                    } else {

                        Log.e("DESAWAR_DASHBOARD", "Dashboard refreshed successfully");

                        // A missing game list is replaced by an empty list, so the adapter gets an
                        // empty list rather than null.
                        List<DashboardGame> dashboardGame = responses.getGame();

                        if (dashboardGame == null) {
                            dashboardGame = Collections.emptyList();
                        }

                        // Each refresh builds a new adapter that replaces the previous one. The
                        // string "2" is passed through to DashboardAdapter unchanged.
                        DashboardAdapter adapter = new DashboardAdapter(
                                galiDesawar,
                                "2",
                                dashboardGame
                        );

                        // The adapter's listener is a RefreshCompleteListener given action 13 and
                        // this callback, so this instance stays referenced by the adapter after
                        // the call completes.
                        adapter.listener =
                                new RefreshCompleteListener(13, this);

                        galiDesawar.recyclerView.setAdapter(adapter);
                    }

                } else {

                    // Non-2xx responses keep the old list and report the code only, e.g. "Server
                    // Error (503)". errorBody() is not read here.
                    Toast.makeText(
                            galiDesawar,
                            "Server Error (" + response.code() + ")",
                            Toast.LENGTH_SHORT
                    ).show();
                }
                break;
            case 4:
                if (response.body() != null) {
                    RegistrationResponse registrationResponse = (RegistrationResponse) response.body();
                    registrationResponse.isStatus();
                    break;
                } else {
                    break;
                }
            case 5:
                // Only a 2xx response with a body whose status is true goes on. Every other
                // outcome leaves the card's click behaviour untouched, with no toast.
                if (response.isSuccessful() && response.body() != null && ((RegistrationResponse) response.body()).isStatus()) {
                    RegistrationResponse registrationResponse = (RegistrationResponse) response.body();

                    View view = ((Logins) this.target).secondaryCardView;
                    // A null secondaryCardView is skipped, and the response is then dropped
                    // without feedback.
                    if (view != null) {
                        // The new click handler holds this callback and the parsed response body,
                        // so it can use the registration data when the card is tapped.
                        view.setOnClickListener(new ActionClickListener(2, this, registrationResponse));
                        break;
                    }
                }
                break;
            case 6:
                if (response.body() != null) {
                    RegistrationResponse registrationResponse = (RegistrationResponse) response.body();
                    registrationResponse.isStatus();
                    break;
                } else {
                    break;
                }
            case 7:
                MainActivityTransferPoint notificationScreen = (MainActivityTransferPoint) this.target;

                if (notificationScreen.progressLayout != null) {
                    notificationScreen.progressLayout.setVisibility(View.GONE);
                }

                Log.e("NOTIFICATION_LIST",
                        "HTTP CODE = " + response.code());

                // The checks run in order: HTTP error, then missing body, then status false, each
                // with its own long toast. Only a 2xx body with status true reaches the list code.
                if (!response.isSuccessful()) {

                    Toast.makeText(
                            notificationScreen,
                            "Server Error (" + response.code() + ")",
                            Toast.LENGTH_LONG
                    ).show();

                } else if (response.body() == null) {

                    Toast.makeText(
                            notificationScreen,
                            "Empty Server Response",
                            Toast.LENGTH_LONG
                    ).show();

                } else {

                    DashboardResponse responses = (DashboardResponse) response.body();

                    if (!responses.isStatus()) {

                        Toast.makeText(
                                notificationScreen,
                                responses.getMessage(),
                                Toast.LENGTH_LONG
                        ).show();

                    } else {

                        List<Notificationlist> list = responses.getNotificationss();

                        // The screen's own items list is cleared and refilled in place, so any
                        // other holder of that list sees the new contents. A null list from the
                        // server leaves it empty.
                        ArrayList<Notificationlist> items = notificationScreen.items;
                        items.clear();

                        if (list != null) {
                            items.addAll(list);
                        }

                        Log.e("NOTIFICATION_LIST",
                                "TOTAL = " + items.size());

                        // A new RecordAdapter wraps that same items list, with 5 as its third
                        // argument, and replaces any adapter set before.
                        RecordAdapter adapter = new RecordAdapter(notificationScreen, items, 5);
                        notificationScreen.recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                        // An empty result still installs the adapter, so the view is cleared. The
                        // user is then told that nothing is available.
                        if (items.isEmpty()) {

                            Toast.makeText(
                                    notificationScreen,
                                    "No Notification Available",
                                    Toast.LENGTH_SHORT
                            ).show();
                        }
                    }
                }
                break;
            case 8:
                // Only a 2xx body with status true installs the handler. Failures and rejections
                // leave titleText without it, just as onFailure case 8 does.
                if (response.isSuccessful() && response.body() != null && ((RegistrationResponse) response.body()).isStatus()) {
                    // The server's message string is kept under the name firebase_user_id and
                    // passed to the click handler below, not shown to the user.
                    String firebase_user_id = ((RegistrationResponse) response.body()).getMessage();
                    ((Mainforget) this.target).titleText.setOnClickListener(new ActionClickListener(5, this, firebase_user_id));
                    break;
                }
                break;
            case 9:
                NewGameFinal activity = (NewGameFinal) target;
                // rootLayout is hidden before the response is read, the same as in onFailure case
                // 9, so it is gone on every path.
                activity.rootLayout.setVisibility(View.GONE);

                // The outer try turns any unexpected exception while handling the response, such
                // as a ClassCastException from a mismatched body type, into the "Error processing
                // response" toast instead of a crash.
                try {
                    int statusCode = response.code();
                    response.message();

                    if (response.isSuccessful()) {
                        GameResultResponse gameResult =
                                (GameResultResponse) response.body();

                        if (gameResult != null) {
                            boolean isSuccess = gameResult.isStatus();
                            String responseMessage = gameResult.getMessage();

                            if (isSuccess) {
                                // The success toast uses fixed text. The server's message is shown
                                // only when the status is false, with "Failed to place game" when
                                // that message is null.
                                Toast.makeText(
                                        activity,
                                        "Game placed successfully",
                                        Toast.LENGTH_SHORT
                                ).show();
                                // finish() returns to whichever activity is below this one, unlike
                                // the bid screens of cases 18 to 28, which start Main_Screen.
                                activity.finish();
                            } else {
                                Toast.makeText(
                                        activity,
                                        (responseMessage != null
                                                ? responseMessage
                                                : "Failed to place game"),
                                        Toast.LENGTH_SHORT
                                ).show();
                            }
                        } else {
                            Toast.makeText(
                                    activity,
                                    "Empty response from server",
                                    Toast.LENGTH_SHORT
                            ).show();
                        }
                    } else {
                        // Starts as the status code, e.g. "Server error: 400". When an error body
                        // can be read, the raw body replaces the code without being parsed, so a
                        // JSON error appears verbatim, braces included.
                        String errorMessage = "Server error: " + statusCode;

                        try {
                            if (response.errorBody() != null) {
                                String raw =
                                        response.errorBody().string();

                                errorMessage = "Server error: " + raw;

                                Log.e("NewGameFinal", "Error body: " + raw);
                            }
                        } catch (Exception e) {
                            // If the error body cannot be read, the message keeps its code-only
                            // form.
                            e.printStackTrace();
                        }

                        Toast.makeText(
                                activity,
                                errorMessage,
                                Toast.LENGTH_SHORT
                        ).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    Toast.makeText(
                            activity,
                            "Error processing response",
                            Toast.LENGTH_SHORT
                    ).show();
                }
                break;
            case 10:
                // Cases 10, 11 and 12 behave the same way. A status of false shows the server
                // message, an HTTP error its code, and a status of true shows nothing.
                if (response.body() == null || !((UpdateResponse) response.body()).isStatus()) {
                    // Only the body is tested, not isSuccessful(). Because Retrofit gives a null
                    // body for non-2xx codes, an HTTP error still ends in "Server Error (code)",
                    // and the null test keeps the cast from being reached.
                    Toast.makeText(((NotificationToggleListener) this.target).context, response.body() == null ? "Server Error (" + response.code() + ")" : ((UpdateResponse) response.body()).getMessage(), Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    break;
                }
            case 11:
                if (response.body() == null || !((UpdateResponse) response.body()).isStatus()) {
                    Toast.makeText(((NotificationToggleListener) this.target).context, response.body() == null ? "Server Error (" + response.code() + ")" : ((UpdateResponse) response.body()).getMessage(), Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    break;
                }
            case 12:
                if (response.body() == null || !((UpdateResponse) response.body()).isStatus()) {
                    Toast.makeText(((NotificationToggleListener) this.target).context, response.body() == null ? "Server Error (" + response.code() + ")" : ((UpdateResponse) response.body()).getMessage(), Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    break;
                }
            case 13:
                Password passwordActivity = (Password) this.target;
                // The overlay is hidden and the button re-enabled on every path,
                // before the response is checked.
                passwordActivity.topLayout.setVisibility(View.GONE);
                passwordActivity.submitButton.setEnabled(true);

                if (response.isSuccessful()
                        && response.body() != null) {

                    UpdateResponse responses = (UpdateResponse) response.body();

                    // The server's message is shown as given on success. On rejection it falls
                    // back to "Password change failed" when the message is null or blank.
                    if (responses.isStatus()) {

                        Toast.makeText(
                                passwordActivity,
                                responses.getMessage(),
                                Toast.LENGTH_LONG
                        ).show();

                        // Both password fields are cleared only when the server accepts, so a
                        // rejected change keeps the input for correction.
                        passwordActivity.passwordField.setText("");
                        passwordActivity.confirmField.setText("");

                    } else {

                        String failedMessage = responses.getMessage();

                        if (failedMessage == null
                                || failedMessage.trim().isEmpty()) {

                            failedMessage = "Password change failed";
                        }

                        Toast.makeText(
                                passwordActivity,
                                failedMessage,
                                Toast.LENGTH_LONG
                        ).show();
                    }

                } else {

                    // HTTP errors report only the status code, e.g. "Server Error (500)". The
                    // error body is not read in this case.
                    Toast.makeText(
                            passwordActivity,
                            "Server Error (" + response.code() + ")",
                            Toast.LENGTH_LONG
                    ).show();
                }
                break;
            case 14:
                // Any failure shows the server message (an HTTP error, its code). The progress
                // overlay is hidden after either branch.
                ProfileSaveClickListener saveListener = (ProfileSaveClickListener) this.target;
                if (!response.isSuccessful() || response.body() == null || !((UpdateResponse) response.body()).isStatus()) {
                    Toast.makeText(saveListener.profile, response.body() == null ? "Server Error (" + response.code() + ")" : ((UpdateResponse) response.body()).getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    // The fields are read when the response arrives, not when the request was
                    // sent, so any edit made while the request was in flight is what gets stored.
                    // They are saved under the keys name and useremail before the toast.
                    String name = saveListener.nameField.getText().toString();
                    PrefsHelper.saveString(saveListener.profile, "name", name);

                    String email = saveListener.emailField.getText().toString();
                    PrefsHelper.saveString(saveListener.profile, "useremail", email);

                    Toast.makeText(saveListener.profile, ((UpdateResponse) response.body()).getMessage(), Toast.LENGTH_SHORT).show();
                }
                saveListener.progressLayout.setVisibility(View.GONE);
                break;
            case 15:
                // An HTTP error, a missing body or status false ends silently, with no toast, and
                // rootLayout stays visible.
                if (response.isSuccessful() && response.body() != null && ((DashboardResponse) response.body()).isStatus()) {
                    Timetable timetable = (Timetable) this.target;
                    // The RecyclerView is looked up and given a new vertical LinearLayoutManager
                    // on every accepted response, replacing any manager set before.
                    RecyclerView recyclerView = (RecyclerView) timetable.findViewById(R.id.recyclerView);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(timetable);
                    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    recyclerView.setLayoutManager(linearLayoutManager);

                    List<DashboardGame> dashboardGame = ((DashboardResponse) response.body()).getGame();
                    // A null list hides rootLayout but sets no adapter. An empty list matches
                    // neither branch, so nothing is hidden and no adapter is set.
                    if (dashboardGame == null) {

                        timetable.rootLayout.setVisibility(View.GONE);

                    } else if (dashboardGame.size() > 0) {

                        // The adapter gets the activity's base context rather than the activity
                        // itself, with 4 as its third argument.
                        RecordAdapter adapter = new RecordAdapter(
                                timetable.getBaseContext(),
                                dashboardGame,
                                4
                        );

                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                        // setHasFixedSize(true) tells RecyclerView that changes to the adapter's
                        // contents do not change the view's own size. It is set here after the
                        // adapter.
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setItemAnimator(
                                new DefaultItemAnimator()
                        );

                        timetable.rootLayout.setVisibility(View.GONE);
                    }
                    break;
                } else {
                    break;
                }
            case 16:
                // This is the same flow as case 15, on the chartsss screen with contentLayout and
                // 0 as the adapter's third argument. An empty list or any failed check leaves
                // contentLayout visible with no toast.
                if (response.isSuccessful() && response.body() != null && ((DashboardResponse) response.body()).isStatus()) {
                    chartsss charts = (chartsss) this.target;
                    RecyclerView recyclerView = (RecyclerView) charts.findViewById(R.id.recyclerView);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(charts);
                    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    recyclerView.setLayoutManager(linearLayoutManager);

                    List<DashboardGame> dashboardGame = ((DashboardResponse) response.body()).getGame();
                    if (dashboardGame == null) {
                        charts.contentLayout.setVisibility(View.GONE);
                        break;
                    } else if (dashboardGame.size() > 0) {
                        RecordAdapter adapter = new RecordAdapter(charts.getBaseContext(), dashboardGame, 0);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        charts.contentLayout.setVisibility(View.GONE);
                        break;
                    }
                }
                break;
            case 17:
                doublepanabulk doublepanabulkActivity = (doublepanabulk) this.target;
                doublepanabulkActivity.progressLayout.setVisibility(View.GONE);
                // Only the body is tested, not isSuccessful(). A non-2xx response has a null body
                // and shows "Unknown Error". A status of false shows the server's message.
                if (response.body() != null && ((GameResultResponse) response.body()).isStatus()) {
                    Toast.makeText(doublepanabulkActivity, "Successfully Bid !", Toast.LENGTH_SHORT).show();
                    // Relaunches the screen with its own launching intent, so it restarts with the
                    // same extras.
                    Intent intent = doublepanabulkActivity.getIntent();
                    // CLEAR_TOP is set without SINGLE_TOP, so for an activity in the standard
                    // launch mode an existing instance is finished and recreated rather than
                    // reused. finish() then removes this instance in any case.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    doublepanabulkActivity.startActivity(intent);
                    doublepanabulkActivity.finish();
                    break;
                } else {
                    Toast.makeText(doublepanabulkActivity, response.body() != null ? ((GameResultResponse) response.body()).getMessage() : "Unknown Error", Toast.LENGTH_SHORT).show();
                    break;
                }
            case 18:
                doublepanna doublepannaActivity = (doublepanna) this.target;
                doublepannaActivity.progressLayout.setVisibility(View.GONE);
                if (response.body() != null && ((GameResultResponse) response.body()).isStatus()) {
                    Toast.makeText(doublepannaActivity, "Successfully Bid !", Toast.LENGTH_SHORT).show();
                    // Success opens Main_Screen with NEW_TASK plus CLEAR_TOP, which finishes the
                    // activities above an existing Main_Screen in the task. finish() also removes
                    // this screen if no Main_Screen was below it.
                    Intent intent = new Intent(doublepannaActivity, Main_Screen.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    doublepannaActivity.startActivity(intent);
                    doublepannaActivity.finish();
                    break;
                } else {
                    // This case tests the body alone, as case 17 does, so an HTTP error reads
                    // "Unknown Error" rather than showing its code.
                    Toast.makeText(doublepannaActivity, response.body() != null ? ((GameResultResponse) response.body()).getMessage() : "Unknown Error", Toast.LENGTH_SHORT).show();
                    break;
                }
            case 19:
                dpmotor dpmotorActivity = (dpmotor) this.target;
                dpmotorActivity.progressLayout.setVisibility(View.GONE);
                dpmotorActivity.submitButton.setEnabled(true);
                // The first check catches HTTP errors and empty bodies and shows the code, e.g.
                // "Error: 503". Past it, the inner check is decided by the status flag alone.
                if (!response.isSuccessful() || response.body() == null) {
                    Toast.makeText(dpmotorActivity, "Error: " + response.code(), Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    if (!response.isSuccessful() || response.body() == null || !((GameResultResponse) response.body()).isStatus()) {
                        // Status false keeps the screen open with the button already re-enabled,
                        // so the bid can be changed and resent.
                        Toast.makeText(dpmotorActivity, ((GameResultResponse) response.body()).getMessage(), Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        Toast.makeText(dpmotorActivity, "Successfully Bid !", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(dpmotorActivity, Main_Screen.class);
                        // NEW_TASK | CLEAR_TASK clears the whole task, so Main_Screen
                        // becomes its only activity. CLEAR_TOP, by contrast, finishes only the
                        // activities above it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        dpmotorActivity.startActivity(intent);
                        dpmotorActivity.finish();
                        break;
                    }
                }
            case 20:
                jodibulk jodibulkActivity = (jodibulk) this.target;
                jodibulkActivity.progressLayout.setVisibility(View.GONE);
                // This case has the same three-way split as case 19: status code, server message,
                // or success to Main_Screen. It clears with CLEAR_TOP instead of CLEAR_TASK and
                // has no button to re-enable.
                if (!response.isSuccessful() || response.body() == null) {
                    Toast.makeText(jodibulkActivity, "Error: " + response.code(), Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    if (!response.isSuccessful() || response.body() == null || !((GameResultResponse) response.body()).isStatus()) {
                        Toast.makeText(jodibulkActivity, ((GameResultResponse) response.body()).getMessage(), Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        Toast.makeText(jodibulkActivity, "Successfully Bid !", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(jodibulkActivity, Main_Screen.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        jodibulkActivity.startActivity(intent);
                        jodibulkActivity.finish();
                        break;
                    }
                }
            case 21:
                jodidigit jodidigitActivity = (jodidigit) this.target;
                jodidigitActivity.progressLayout.setVisibility(View.GONE);
                // This case handles jodidigit the same way as case 20.
                if (!response.isSuccessful() || response.body() == null) {
                    Toast.makeText(jodidigitActivity, "Error: " + response.code(), Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    if (!response.isSuccessful() || response.body() == null || !((GameResultResponse) response.body()).isStatus()) {
                        Toast.makeText(jodidigitActivity, ((GameResultResponse) response.body()).getMessage(), Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        Toast.makeText(jodidigitActivity, "Successfully Bid !", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(jodidigitActivity, Main_Screen.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        jodidigitActivity.startActivity(intent);
                        jodidigitActivity.finish();
                        break;
                    }
                }
            case 22:
                singledigit singledigitActivity = (singledigit) this.target;
                singledigitActivity.progressLayout.setVisibility(View.GONE);
                // This case handles singledigit the same way as case 20.
                if (!response.isSuccessful() || response.body() == null) {
                    Toast.makeText(singledigitActivity, "Error: " + response.code(), Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    if (!response.isSuccessful() || response.body() == null || !((GameResultResponse) response.body()).isStatus()) {
                        Toast.makeText(singledigitActivity, ((GameResultResponse) response.body()).getMessage(), Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        Toast.makeText(singledigitActivity, "Successfully Bid !", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(singledigitActivity, Main_Screen.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        singledigitActivity.startActivity(intent);
                        singledigitActivity.finish();
                        break;
                    }
                }
            case 23:
                singledigitbulk singledigitbulkActivity = (singledigitbulk) this.target;
                singledigitbulkActivity.progressLayout.setVisibility(View.GONE);
                // HTTP errors and empty bodies show a fixed "Failed to place bid" with no status
                // code, unlike cases 19 to 22 and 24.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.isSuccessful() && response.body() != null && ((GameResultResponse) response.body()).isStatus()) {
                        Toast.makeText(singledigitbulkActivity, "Successfully Bid !", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(singledigitbulkActivity, Main_Screen.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        singledigitbulkActivity.startActivity(intent);
                        singledigitbulkActivity.finish();
                        break;
                    } else {
                        Toast.makeText(singledigitbulkActivity, ((GameResultResponse) response.body()).getMessage(), Toast.LENGTH_SHORT).show();
                        break;
                    }
                } else {
                    Toast.makeText(singledigitbulkActivity, "Failed to place bid", Toast.LENGTH_SHORT).show();
                    break;
                }
            case 24:
                singlepanabulk singlepanabulkActivity = (singlepanabulk) this.target;
                singlepanabulkActivity.loadingLayout.setVisibility(View.GONE);
                // This case has the same split as case 23, but an HTTP error shows its code, e.g.
                // "Error: 404".
                if (response.isSuccessful() && response.body() != null) {
                    if (response.isSuccessful() && response.body() != null && ((GameResultResponse) response.body()).isStatus()) {
                        Toast.makeText(singlepanabulkActivity, "Successfully Bid !", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(singlepanabulkActivity, Main_Screen.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        singlepanabulkActivity.startActivity(intent);
                        singlepanabulkActivity.finish();
                        break;
                    } else {
                        Toast.makeText(singlepanabulkActivity, ((GameResultResponse) response.body()).getMessage(), Toast.LENGTH_SHORT).show();
                        break;
                    }
                } else {
                    Toast.makeText(singlepanabulkActivity, "Error: " + response.code(), Toast.LENGTH_SHORT).show();
                    break;
                }
            case 25:
                singlepanna singlepannaActivity = (singlepanna) this.target;
                singlepannaActivity.progressLayout.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    if (response.isSuccessful() && response.body() != null && ((GameResultResponse) response.body()).isStatus()) {
                        Toast.makeText(singlepannaActivity, "Successfully Bid!", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(singlepannaActivity, Main_Screen.class);
                        // From here on (cases 25 to 28 and the default), success clears the whole
                        // task as case 19 does. Cases 18 and 20 to 24 keep whatever sits below an
                        // existing Main_Screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        singlepannaActivity.startActivity(intent);
                        singlepannaActivity.finish();
                        break;
                    } else {
                        Toast.makeText(singlepannaActivity, ((GameResultResponse) response.body()).getMessage(), Toast.LENGTH_SHORT).show();
                        break;
                    }
                } else {
                    Toast.makeText(singlepannaActivity, "Error: " + response.code(), Toast.LENGTH_SHORT).show();
                    break;
                }
            case 26:
                spdptp spdptpActivity = (spdptp) this.target;

                spdptpActivity.progressLayout.setVisibility(View.GONE);

                // This is the same split as case 25. Here the branches share one break after the
                // if rather than each breaking on its own.
                if (response.isSuccessful() && response.body() != null) {

                    if (response.isSuccessful()
                            && response.body() != null
                            && ((GameResultResponse) response.body()).isStatus()) {

                        Toast.makeText(spdptpActivity, "Successfully Bid!", Toast.LENGTH_SHORT).show();

                        Intent intent = new Intent(spdptpActivity, Main_Screen.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        spdptpActivity.startActivity(intent);
                        spdptpActivity.finish();

                    } else {

                        Toast.makeText(spdptpActivity, ((GameResultResponse) response.body()).getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } else {

                    Toast.makeText(spdptpActivity, "Error: " + response.code(), Toast.LENGTH_SHORT).show();
                }
                break;
            case 27:
                spdptp2 spdptp2Activity = (spdptp2) this.target;

                // progressLayer is this screen's busy view, and it is hidden before the response
                // is read, the same as in onFailure case 27.
                spdptp2Activity.progressLayer.setVisibility(View.GONE);

                if (response.isSuccessful() && response.body() != null) {

                    if (response.isSuccessful()
                            && response.body() != null
                            && ((GameResultResponse) response.body()).isStatus()) {

                        Toast.makeText(spdptp2Activity, "Successfully Bid!", Toast.LENGTH_SHORT).show();

                        Intent intent = new Intent(spdptp2Activity, Main_Screen.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        spdptp2Activity.startActivity(intent);
                        spdptp2Activity.finish();

                    } else {

                        Toast.makeText(spdptp2Activity, ((GameResultResponse) response.body()).getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } else {

                    Toast.makeText(spdptp2Activity, "Error: " + response.code(), Toast.LENGTH_SHORT).show();
                }
                break;
            case 28:
                spdptp3 spdptp3Activity = (spdptp3) this.target;

                spdptp3Activity.gameStatusBoard.setVisibility(View.GONE);

                // As in case 17, only the body is tested, so a non-2xx response lands in the else
                // branch and shows "Unknown Error".
                if (response.body() != null && ((GameResultResponse) response.body()).isStatus()) {

                    Toast.makeText(spdptp3Activity, "Successfully Bid !", Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(spdptp3Activity, Main_Screen.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    spdptp3Activity.startActivity(intent);
                    spdptp3Activity.finish();

                } else {

                    Toast.makeText(spdptp3Activity, response.body() != null ? ((GameResultResponse) response.body()).getMessage() : "Unknown Error", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // Any other action is handled as a triplepanna screen. Like cases 25 to 28,
                // success clears the task down to Main_Screen, and an HTTP error shows "Error:
                // code".
                triplepanna triplepannaActivity = (triplepanna) this.target;
                triplepannaActivity.progressLayout.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    if (response.isSuccessful() && response.body() != null && ((GameResultResponse) response.body()).isStatus()) {
                        Toast.makeText(triplepannaActivity, "Successfully Bid !", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(triplepannaActivity, Main_Screen.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        triplepannaActivity.startActivity(intent);
                        triplepannaActivity.finish();
                        break;
                    } else {
                        Toast.makeText(triplepannaActivity, ((GameResultResponse) response.body()).getMessage(), Toast.LENGTH_SHORT).show();
                        break;
                    }
                } else {
                    Toast.makeText(triplepannaActivity, "Error: " + response.code(), Toast.LENGTH_SHORT).show();
                    break;
                }
        }
    }
}
