/*
 * Handles the server's reply to a Login screen request. It hides rootLayout first, then mode picks
 * how the body is read: 1 as a LoginResponse for sign-in, anything else as a Forget_Response for a
 * password reset. A sign-in whose status is true stores the session and opens Main_Screen. A reset
 * reply either reveals the code card or hides it again, and clears the form fields. onFailure
 * hides the same layout and shows a toast whose wording depends on mode.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zenvetec.bbazziraaata5677.Login;
import com.zenvetec.bbazziraaata5677.Main_Screen;
import com.zenvetec.bbazziraaata5677.model.Forget_Response;
import com.zenvetec.bbazziraaata5677.model.LoginResponse;

import prefs.PrefsHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Replies for the Login screen. Mode 1 is the sign-in reply for the mobile in value: on success
 * the token and the mobile are stored as TOKEN and USERNAME and Main_Screen opens. Mode 0 is the
 * password-reset reply for step value ("0" asks for a code, any other sends the new password), the
 * counterpart of LoginResultCallback's reset mode for Logins.
 */
public final class LoginCallback implements Callback {

    public final Login activity;
    public final String value;
    /**
     * The body cast in onResponse depends on mode matching the request that was sent: a
     * LoginResponse call needs 1, a Forget_Response call needs any other value, or the cast throws
     * ClassCastException.
     */
    public final int mode;

    public LoginCallback(Login activity, String value, int mode) {
        this.activity = activity;
        this.value = value;
        this.mode = mode;
    }

    @Override
    public void onResponse(Call call, Response response) {
        Login activity = this.activity;
        // The loader is hidden before any branch runs, and onFailure does the same, so it never
        // stays on screen after a reply.
        activity.rootLayout.setVisibility(View.GONE);
        switch (mode) {
            case 1:
                if (response.isSuccessful() && response.body() != null) {
                    LoginResponse loginResponse = (LoginResponse) response.body();
                    if (loginResponse.isStatus()) {
                        PrefsHelper.saveString(activity, "TOKEN", loginResponse.getToken());
                        // USERNAME comes from the mobile this callback was built with, not from
                        // the response body.
                        PrefsHelper.saveString(activity, "USERNAME", value);
                        // Same redirect as Login.onStart for a stored token.
                        Intent intent = new Intent(activity, Main_Screen.class);
                        // CLEAR_TASK empties the back stack together with NEW_TASK, so Back from
                        // Main_Screen cannot return to this Login screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                    } else {
                        Toast.makeText(activity, loginResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "Server Response Error (" + response.code() + ")", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // In the reset mode an unsuccessful response or a null body only hides the loader;
                // no toast is shown.
                if (response.isSuccessful() && response.body() != null) {
                    Forget_Response forget_response = (Forget_Response) response.body();
                    if (forget_response.isStatus()) {
                        // Step "0" was a code request, so the card that takes the code is
                        // revealed; any other step was the new password, so the card closes.
                        if (value.equals("0")) {
                            // The code card slides up from 100 px lower over 300 ms.
                            activity.cardView.setAlpha(0f);
                            activity.cardView.setTranslationY(100f);
                            activity.cardView.setVisibility(View.VISIBLE);
                            activity.cardView.animate()
                                    .alpha(1f)
                                    .translationY(0f)
                                    .setDuration(300)
                                    .setListener(null)
                                    .start();
                        } else {
                            activity.cardView.setVisibility(View.GONE);
                            activity.passwordInput.setText("");
                        }
                        // These fields are cleared for both steps, but only when the status is
                        // true.
                        activity.confirmInput.setText("");
                        activity.emailInput.setText("");
                        activity.phoneInput.setText("");
                    }
                    // The server message is shown whether the status is true or false.
                    Toast.makeText(activity, forget_response.getMessage(), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        activity.rootLayout.setVisibility(View.GONE);
        switch (mode) {
            case 1:
                Toast.makeText(activity, "Network Error! Connection Failed", Toast.LENGTH_SHORT).show();
                break;
            default:
                // The reset mode shows the Throwable's own message, while sign-in shows a fixed
                // network text.
                Toast.makeText(activity, "Failed: " + t.getMessage(), Toast.LENGTH_LONG).show();
                break;
        }
    }
}
