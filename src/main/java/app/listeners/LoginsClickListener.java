/*
 * Handles clicks on the Logins screen, with mode choosing the button's action. Mode 0 validates
 * the typed number and sends a registration check, whose reply goes to LoginResultCallback. Modes
 * 1 and 2 only clear fields and close the code card. Modes 3 and 4 check the reset inputs and then
 * call activity.forget_user with step "0" or "1", so the request itself is built in Logins. Each
 * check stops at the first failure with a single toast.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.zenvetec.bbazziraaata5677.Logins;
import com.zenvetec.bbazziraaata5677.R;
import com.zenvetec.bbazziraaata5677.api.api;
import com.zenvetec.bbazziraaata5677.model.Login_SendData;

import network.RetrofitClient;

/**
 * Click handler for the Logins screen, the counterpart of LoginClickListener with Logins' field
 * names (emailInput is number_1, phoneInput confirm_1, confirmInput email_1, codeInput phone_1).
 * Mode 0 checks whether the number is registered; 1 clears the reset number, 2 closes the code
 * card and clears the reset fields, 3 asks for a verification code and 4 sends the code with the
 * new password.
 */
public final class LoginsClickListener implements View.OnClickListener {

    public final int mode;
    public final Logins activity;

    public LoginsClickListener(Logins activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Logins activity = this.activity;
        switch (mode) {
            case 0: {
                // Only the trimmed length is checked, so any ten characters pass this step.
                String number = activity.emailInput.getText().toString().trim();
                if (number.isEmpty()) {
                    Toast.makeText(activity, "Fill Phone Number", Toast.LENGTH_SHORT).show();
                } else if (number.length() != 10) {
                    Toast.makeText(activity, "Invalid Registered Number ", Toast.LENGTH_SHORT).show();
                } else {
                    // The loader is shown before the request; the LoginResultCallback built here
                    // in mode 0 handles the reply.
                    activity.showLayout();
                    // An empty password asks only whether the number is registered; the reply
                    // sends it on to Login or to registration.
                    RetrofitClient.getClient()
                            .create(api.class)
                            .checkLoginExist(new Login_SendData(number, "", activity.getString(R.string.firebase_db)))
                            .enqueue(new LoginResultCallback(activity, number, 0));
                }
                break;
            }
            case 1: {
                // passwordInput is null-checked in every mode that uses it, so a screen without
                // that view does not crash here.
                if (activity.passwordInput != null) {
                    activity.passwordInput.setText("");
                }
                break;
            }
            case 2: {
                // The card is hidden, then the number field and the remaining reset fields are
                // cleared, so the next reset starts empty.
                Logins.hideViewAnimated(activity.cardView);
                if (activity.passwordInput != null) {
                    activity.passwordInput.setText("");
                }
                activity.clearFields();
                break;
            }
            case 3: {
                // passwordInput holds the registered number in this step.
                if (activity.passwordInput == null || activity.passwordInput.getText().toString().length() != 10) {
                    Toast.makeText(activity, "Invalid Registered Number ", Toast.LENGTH_SHORT).show();
                } else {
                    // Step "0" asks forget_user for a verification code; the number must still be
                    // exactly ten characters long.
                    activity.forget_user("0");
                }
                break;
            }
            default: {
                // The code in phoneInput must be four characters, confirmInput holds the new
                // password and codeInput its confirmation.
                String code = activity.phoneInput != null ? activity.phoneInput.getText().toString() : "";
                String password = activity.confirmInput != null ? activity.confirmInput.getText().toString() : "";
                String confirm = activity.codeInput != null ? activity.codeInput.getText().toString() : "";
                // The checks run in order and only the first failure is shown: a code "12345"
                // stops here, while "1234" with an empty password stops at the next check.
                if (code.length() != 4) {
                    Toast.makeText(activity, "Fill Verification Code", Toast.LENGTH_SHORT).show();
                } else if (password.isEmpty()) {
                    Toast.makeText(activity, "Fill New Password", Toast.LENGTH_SHORT).show();
                } else if (confirm.isEmpty()) {
                    Toast.makeText(activity, "Fill Confirm Password", Toast.LENGTH_SHORT).show();
                } else if (!confirm.equals(password)) {
                    Toast.makeText(activity, "New Password And Confirm Password Should be Same", Toast.LENGTH_SHORT).show();
                } else {
                    // Step "1" sends the code and the new password only after all four checks
                    // pass.
                    activity.forget_user("1");
                }
                break;
            }
        }
    }
}
