package com.google.android.gms.internal.clearcut;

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
 * The app's pair of two values, p and q. As a payment handle (UpiPaymentBuilder.build) it only
 * carries them. As a reply handler mode picks the request and what p and q are:
 * 19 registration (MainActivity, the mobile), 20 password reset (Mainforget, the step "0"/"1"),
 * 21 payout number (PaymentClickListener, the pref key), 22 withdraw request (the screen, its
 * loader), 23 passbook list (activitypassbook, its RecyclerView).
 */
public final class e implements Callback {
    public final Object p;
    public final Object q;
    public final int mode;

    public e(Object p, Object q, int mode, boolean flag) {
        this.p = p;
        this.q = q;
        this.mode = mode;
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (mode) {
            case 19: {
                MainActivity activity = (MainActivity) p;
                MainActivity.fadeOutRootView(activity);
                if (response.isSuccessful() && response.body() != null) {
                    RegistrationResponse registrationResponse = (RegistrationResponse) response.body();
                    if (registrationResponse.isStatus()) {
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
                            intent.putExtra("number", (String) q);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    }
                    Toast.makeText(activity, registrationResponse.getMessage(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, "Server Error (" + response.code() + ")", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 20: {
                Mainforget activity = (Mainforget) p;
                activity.progressLayout.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    Forget_Response forget_response = (Forget_Response) response.body();
                    // After the new password is accepted the screen returns to sign-in.
                    if (forget_response.isStatus() && !"0".equals(q)) {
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
                PaymentClickListener listener = (PaymentClickListener) p;
                Context context = (Context) listener.host;
                if (response.isSuccessful() && response.body() != null) {
                    UpdateResponse updateResponse = (UpdateResponse) response.body();
                    if (updateResponse.isStatus()) {
                        PrefsHelper.saveString(context, (String) q, ((TextView) listener.item).getText().toString());
                    }
                    Toast.makeText(context, updateResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "Server Error (" + response.code() + ")", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 22: {
                ((View) q).setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    Toast.makeText((Context) p, ((LoginResponse) response.body()).getMessage(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText((Context) p, "Server Error (" + response.code() + ")", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 23: {
                activitypassbook activity = (activitypassbook) p;
                if (activity.progressLayout != null) {
                    activity.progressLayout.setVisibility(View.GONE);
                }
                if (response.isSuccessful() && response.body() != null) {
                    PaymentResponse paymentResponse = (PaymentResponse) response.body();
                    if (paymentResponse.isStatus()) {
                        ((RecyclerView) q).setAdapter(new RecordAdapter(activity, paymentResponse.getData(), 1));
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
                MainActivity.fadeOutRootView((MainActivity) p);
                Toast.makeText((MainActivity) p, "Network Error! Connection Failed", Toast.LENGTH_SHORT).show();
                break;
            case 20:
                ((Mainforget) p).progressLayout.setVisibility(View.GONE);
                Toast.makeText((Mainforget) p, "Failed: " + t.getMessage(), Toast.LENGTH_LONG).show();
                break;
            case 21:
                Toast.makeText((Context) ((PaymentClickListener) p).host, t.getMessage(), Toast.LENGTH_SHORT).show();
                break;
            case 22:
                ((View) q).setVisibility(View.GONE);
                Toast.makeText((Context) p, t.getMessage(), Toast.LENGTH_SHORT).show();
                break;
            case 23:
                if (((activitypassbook) p).progressLayout != null) {
                    ((activitypassbook) p).progressLayout.setVisibility(View.GONE);
                }
                Toast.makeText((activitypassbook) p, t.getMessage(), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
