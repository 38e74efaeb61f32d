package app.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zenvetec.bbazziraaata5677.Login;
import com.zenvetec.bbazziraaata5677.Logins;
import com.zenvetec.bbazziraaata5677.MainActivity;
import com.zenvetec.bbazziraaata5677.model.Forget_Response;
import com.zenvetec.bbazziraaata5677.model.LoginResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <h1>LoginResultCallback</h1>
 * 
 * <p>Network event listener callback class for handling responses from the Login and Password
 * Recovery API calls in {@code Logins}.</p>
 * 
 * <p>The handled call is chosen by a {@code mode} identifier at construction:</p>
 * <ul>
 *   <li>{@code mode == 0}: Handles checkLoginExist API responses.</li>
 *   <li>any other mode: Handles forgetPassword API responses.</li>
 * </ul>
 * 
 */
public final class LoginResultCallback implements Callback {

    /** Operating mode identifier (0: Login Check, other: Password Recovery). */
    private final int mode;
    
    /** Reference to the parent {@link Logins} activity instance. */
    private final Logins loginActivity;
    
    /** Entered user phone number carried forward through verification callbacks. */
    private final String number;

    /**
     * Constructs a callback handler bound to a specific activity context and user number.
     *
     * @param loginActivity the instantiated {@code Logins} parent window
     * @param number the phone number entered during the check or reset phase
     * @param mode the mode of this callback instance (0 for check, any other value for reset)
     */
    public LoginResultCallback(Logins loginActivity, String number, int mode) {
        this.mode = mode;
        this.loginActivity = loginActivity;
        this.number = number;
    }

    /**
     * Triggered when the API call returns a successful or unsuccessful HTTP response.
     *
     * @param call the executed Retrofit network request
     * @param response the HTTP response returned by the server
     */
    @Override
    public void onResponse(Call call, Response response) {
        switch (mode) {
            case 0: // checkLoginExist Response
                // The loading layout is hidden before anything else, so it never stays up after a
                // reply, whatever the outcome.
                Logins.fadeOutLayout(loginActivity);
                // A non-2xx code and an empty body both fall to the error branch. The cast assumes
                // this callback was enqueued on the login-check call.
                if (response.isSuccessful() && response.body() != null) {
                    LoginResponse loginResponse = (LoginResponse) response.body();

                    String rawResponse = response.raw().toString();
                    loginResponse.isStatus();
                    loginResponse.getMessage();

                    // A true status sends the number on to Login and a false one to MainActivity.
                    // In both cases the number travels as the "number" extra.
                    if (loginResponse.isStatus()) {
                        Intent forgetPass = new Intent(loginActivity, Login.class);
                        forgetPass.putExtra("number", number);
                        loginActivity.startActivity(forgetPass);
                    } else {
                        Intent forget = new Intent(loginActivity, MainActivity.class);
                        forget.putExtra("number", number);
                        loginActivity.startActivity(forget);
                    }

                } else {
                    Log.e("LOGIN_CHECK", "Unsuccessful Response. Code: " + response.code());

                    // Try to read error response
                    String errorMessage = "Server Response Error (" + response.code() + ")";
                    // Reading the error body can throw. Any failure there is swallowed so the
                    // toast below still appears.
                    try {
                        if (response.errorBody() != null) {
                            String errorStr = response.errorBody().string();
                            Log.e("LOGIN_CHECK", "Error Body: " + errorStr);
                        }
                    } catch (Exception ignored) {
                    }

                    Toast.makeText(loginActivity, errorMessage, Toast.LENGTH_SHORT).show();
                }
                break;

            default: // forgetPassword Response
                Logins.fadeOutLayout(loginActivity);
                // In reset mode, an unsuccessful reply or empty body only hides the loading
                // layout, with no message.
                if (response.isSuccessful() && response.body() != null) {
                    Forget_Response forget_response = (Forget_Response) response.body();
                    if (forget_response.isStatus()) {
                        // The card is shown only when the carried number is the literal "0". Any
                        // other value hides it and also blanks passwordInput.
                        if (number.equals("0")) {
                            // Show Card View with Animation
                            if (loginActivity.cardView != null) {
                                // Alpha and offset are set before the view becomes visible, so the
                                // first frame starts transparent and 100 px lower. It then slides
                                // up over 300 ms.
                                loginActivity.cardView.setAlpha(0f);
                                loginActivity.cardView.setTranslationY(100f);
                                loginActivity.cardView.setVisibility(View.VISIBLE);
                                loginActivity.cardView.animate()
                                        .alpha(1f)
                                        .translationY(0f)
                                        .setDuration(300)
                                        .setListener(null)
                                        .start();
                            }
                            loginActivity.clearFields();
                        } else {
                            // Hide Card View with Animation
                            if (loginActivity.cardView != null) {
                                Logins.hideViewAnimated(loginActivity.cardView);
                            }
                            loginActivity.clearFields();
                            if (loginActivity.passwordInput != null) {
                                loginActivity.passwordInput.setText("");
                            }
                        }
                    }
                    // The server message is shown whether the status is true or false.
                    Toast.makeText(loginActivity, forget_response.getMessage(), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Triggered when an underlying transport issue, timeout, or network disconnect occurs.
     *
     * @param call the invoked Retrofit network request
     * @param t the exception describing the connection issue
     */
    @Override
    public void onFailure(Call call, Throwable t) {
        // Failures differ by mode: the check logs and shows a fixed text, while the reset shows
        // the throwable's message.
        switch (mode) {
            case 0: // checkLoginExist Failure
                Logins.fadeOutLayout(loginActivity);
                Log.e("LOGIN_CHECK", "API Error: " + t.getMessage());
                Toast.makeText(loginActivity, "Network Error! Connection Failed", Toast.LENGTH_SHORT).show();
                break;

            default: // forgetPassword Failure
                Logins.fadeOutLayout(loginActivity);
                Toast.makeText(loginActivity, "Failed: " + t.getMessage(), Toast.LENGTH_LONG).show();
                break;
        }
    }
}
