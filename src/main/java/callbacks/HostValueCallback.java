/*
 * Handles the replies of five different requests in one Callback, with mode selecting the branch.
 * host and value are plain Objects cast per mode, so each call site must pass the types its mode
 * expects, or the cast throws ClassCastException. Every branch first hides its screen's loader,
 * then handles either the body or the HTTP code. onFailure repeats the per-mode loader handling,
 * and any mode not listed does nothing.
 */
package callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.bbazziraaata5677.Login;
import com.zenvetec.bbazziraaata5677.MainActivity;
import com.zenvetec.bbazziraaata5677.Mainforget;
import com.zenvetec.bbazziraaata5677.activitypassbook;
import com.zenvetec.bbazziraaata5677.model.Forget_Response;
import com.zenvetec.bbazziraaata5677.model.LoginResponse;
import com.zenvetec.bbazziraaata5677.model.PaymentResponse;
import com.zenvetec.bbazziraaata5677.model.RegistrationResponse;
import com.zenvetec.bbazziraaata5677.model.UpdateResponse;

import app.listeners.PaymentClickListener;
import app.market.ui.RecordAdapter;

import prefs.PrefsHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's pair of two values, host and value. As a reply handler mode picks the request and what
 * host and value are:
 * 19 registration (MainActivity, the mobile), 20 password reset (Mainforget, the step "0"/"1"),
 * 21 payout number (PaymentClickListener, the pref key), 22 withdraw request (the screen, its
 * loader), 23 passbook list (activitypassbook, its RecyclerView).
 */
public final class HostValueCallback implements Callback {
    /**
     * For 19, 20 and 23 host is the screen; for 21 it is a PaymentClickListener; for 22 it is a
     * Context.
     */
    public final Object host;
    public final Object value;
    public final int mode;

    public HostValueCallback(Object host, Object value, int mode) {
        this.host = host;
        this.value = value;
        this.mode = mode;
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (mode) {
            case 19: {
                MainActivity activity = (MainActivity) host;
                // fadeOutRootView hides the registration loader before the body is examined.
                MainActivity.fadeOutRootView(activity);
                if (response.isSuccessful() && response.body() != null) {
                    RegistrationResponse registrationResponse = (RegistrationResponse) response.body();
                    if (registrationResponse.isStatus()) {
                        // The card's visibility tells the two replies apart: hidden means the
                        // details were just sent, shown means they were verified. A null cardView
                        // skips straight to the Login branch.
                        if (activity.cardView != null && activity.cardView.getVisibility() != View.VISIBLE) {
                            // First reply: the verification card comes up over the dimmed, locked
                            // form; MainActivityClickListener 1 unlocks it, 2 sends the details again.
                            activity.showViewAnimated(activity.cardView);
                            if (activity.formLayout != null) {
                                activity.formLayout.setAlpha(0.5f);
                                activity.formLayout.setClickable(false);
                                activity.formLayout.setEnabled(false);
                            }
                        } else {
                            // Verified: sign in with the new account.
                            Intent intent = new Intent(activity, Login.class);
                            intent.putExtra("number", (String) value);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    }
                    // The server message is shown whatever the status, including after Login has
                    // been started.
                    Toast.makeText(activity, registrationResponse.getMessage(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, "Server Error (" + response.code() + ")", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 20: {
                Mainforget activity = (Mainforget) host;
                activity.progressLayout.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    Forget_Response forget_response = (Forget_Response) response.body();
                    // After the new password is accepted the screen returns to sign-in.
                    if (forget_response.isStatus() && !"0".equals(value)) {
                        Intent intent = new Intent(activity, Login.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                    Toast.makeText(activity, forget_response.getMessage(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, "Server Error (" + response.code() + ")", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 21: {
                PaymentClickListener listener = (PaymentClickListener) host;
                // The listener's host is its Context, and its item is the TextView whose text is
                // saved.
                Context context = (Context) listener.host;
                if (response.isSuccessful() && response.body() != null) {
                    UpdateResponse updateResponse = (UpdateResponse) response.body();
                    if (updateResponse.isStatus()) {
                        // The number typed in the TextView is stored under the pref key in value,
                        // and only when the status is true.
                        PrefsHelper.saveString(context, (String) value, ((TextView) listener.item).getText().toString());
                    }
                    Toast.makeText(context, updateResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "Server Error (" + response.code() + ")", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 22: {
                ((View) value).setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    // The body is read as a LoginResponse, and its message is shown without
                    // checking the status.
                    Toast.makeText((Context) host, ((LoginResponse) response.body()).getMessage(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText((Context) host, "Server Error (" + response.code() + ")", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 23: {
                activitypassbook activity = (activitypassbook) host;
                if (activity.progressLayout != null) {
                    activity.progressLayout.setVisibility(View.GONE);
                }
                if (response.isSuccessful() && response.body() != null) {
                    PaymentResponse paymentResponse = (PaymentResponse) response.body();
                    if (paymentResponse.isStatus()) {
                        ((RecyclerView) value).setAdapter(new RecordAdapter(activity, paymentResponse.getData(), 1));
                    } else {
                        Toast.makeText(activity, paymentResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "Server Error (" + response.code() + ")", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        switch (mode) {
            case 19:
                MainActivity.fadeOutRootView((MainActivity) host);
                Toast.makeText((MainActivity) host, "Network Error! Connection Failed", Toast.LENGTH_SHORT).show();
                break;
            case 20:
                ((Mainforget) host).progressLayout.setVisibility(View.GONE);
                Toast.makeText((Mainforget) host, "Failed: " + t.getMessage(), Toast.LENGTH_LONG).show();
                break;
            case 21:
                // Mode 21 has no loader to hide, so only the error message is shown.
                Toast.makeText((Context) ((PaymentClickListener) host).host, t.getMessage(), Toast.LENGTH_SHORT).show();
                break;
            case 22:
                ((View) value).setVisibility(View.GONE);
                Toast.makeText((Context) host, t.getMessage(), Toast.LENGTH_SHORT).show();
                break;
            case 23:
                // progressLayout is null-checked here too, matching the success path.
                if (((activitypassbook) host).progressLayout != null) {
                    ((activitypassbook) host).progressLayout.setVisibility(View.GONE);
                }
                Toast.makeText((activitypassbook) host, t.getMessage(), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
