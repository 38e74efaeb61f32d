/*
 * Handles every click on the Login screen through one class, with mode choosing the action:
 * submitting the login form, opening the forgot-password or main screen, resetting the
 * reset-password panel, or running the two reset steps that call forget_user. It reads and writes
 * the screen's public views directly, so those fields must be set before any click arrives. Only
 * mode 0 starts a network request here, and its reply goes to LoginCallback.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvetec.bbazziraaata5677.Login;
import com.zenvetec.bbazziraaata5677.MainActivity;
import com.zenvetec.bbazziraaata5677.Mainforget;
import com.zenvetec.bbazziraaata5677.R;
import com.zenvetec.bbazziraaata5677.api.api;
import com.zenvetec.bbazziraaata5677.model.Login_SendData;

import network.RetrofitClient;

public final class LoginClickListener implements View.OnClickListener {

    // Selects which action this listener performs.
    public final int mode;
    public final Login loginScreen;

    /**
     * Any mode outside 0 to 5 takes the default branch and opens MainActivity.
     */
    public LoginClickListener(Login loginScreen, int mode) {
        this.mode = mode;
        this.loginScreen = loginScreen;
    }

    @Override
    public final void onClick(View v) {
        Login activity = this.loginScreen;
        switch (mode) {
            case 0: {
                // rootLayout is shown up front and hidden again by most failure branches, so it
                // stays visible once the request is enqueued.
                activity.rootLayout.setVisibility(View.VISIBLE);
                if (activity.numberInput.getText().toString().isEmpty()) {
                    activity.rootLayout.setVisibility(View.GONE);
                    Toast.makeText(activity, "Fill Phone Number", Toast.LENGTH_SHORT).show();
                } else if (activity.numberInput.getText().toString().length() != 10) {
                    activity.rootLayout.setVisibility(View.GONE);
                    Toast.makeText(activity, "Invalid Registered Number ", Toast.LENGTH_SHORT).show();
                } else if (activity.codeInput.getText().toString().isEmpty()) {
                    activity.rootLayout.setVisibility(View.GONE);
                    Toast.makeText(activity, "Fill Password", Toast.LENGTH_SHORT).show();
                } else {
                    String mobile = activity.numberInput.getText().toString().trim();
                    String password = activity.codeInput.getText().toString();
                    // Only input that is all whitespace reaches this failure: ten spaces pass the
                    // length check above, trim to an empty string and are rejected here.
                    if (TextUtils.isEmpty(mobile)) {
                        activity.rootLayout.setVisibility(View.GONE);
                        Toast.makeText(activity, "Enter Mobile Number", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(password)) {
                        Toast.makeText(activity, "Enter Password", Toast.LENGTH_SHORT).show();
                    } else {
                        activity.rootLayout.setVisibility(View.VISIBLE);
                        // The request body carries the trimmed number, the password as typed with
                        // any spaces kept, and the string resource firebase_db.
                        Login_SendData data = new Login_SendData(mobile, password, activity.getString(R.string.firebase_db));
                        // enqueue runs the call in the background and returns at once;
                        // LoginCallback, built with the screen, the number and mode 1, receives
                        // the reply later.
                        RetrofitClient.getClient()
                                .create(api.class)
                                .LOGIN_RESPONSE_CALL(data)
                                .enqueue(new LoginCallback(activity, mobile, 1));
                    }
                }
                break;
            }
            case 1: {
                int defaultValue = Login.DEFAULT_VALUE;
                activity.getClass();
                Intent intent = new Intent(activity, Mainforget.class);
                // With CLEAR_TOP, if Mainforget is already in the task, the activities above it
                // are finished rather than a second copy being stacked on them.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                activity.startActivity(intent);
                break;
            }
            case 2: {
                // passwordInput is null-checked, while numberInput and codeInput below are used
                // directly and must be set.
                TextView textView = activity.passwordInput;
                if (textView != null) {
                    textView.setText("");
                }
                // Full opacity and re-enabled inputs return the main form to its usable state;
                // mode 4 ends the same way after clearing more fields.
                activity.formLayout.setAlpha(1.0F);
                activity.numberInput.setClickable(true);
                activity.numberInput.setEnabled(true);
                activity.codeInput.setClickable(true);
                activity.codeInput.setEnabled(true);
                break;
            }
            case 3: {
                // In this step passwordInput holds the registered number and must be exactly ten
                // characters. forget_user gets "0" here and "1" from mode 5.
                if (activity.passwordInput.getText().toString().length() != 10) {
                    Toast.makeText(activity, "Invalid Registered Number ", Toast.LENGTH_SHORT).show();
                } else {
                    activity.forget_user("0");
                }
                break;
            }
            case 4: {
                activity.cardView.setVisibility(View.GONE);
                TextView textView = activity.passwordInput;
                if (textView != null) {
                    textView.setText("");
                }
                textView = activity.emailInput;
                if (textView != null) {
                    textView.setText("");
                }
                textView = activity.confirmInput;
                if (textView != null) {
                    textView.setText("");
                }
                textView = activity.phoneInput;
                if (textView != null) {
                    textView.setText("");
                }
                activity.formLayout.setAlpha(1.0F);
                activity.numberInput.setClickable(true);
                activity.numberInput.setEnabled(true);
                activity.codeInput.setClickable(true);
                activity.codeInput.setEnabled(true);
                break;
            }
            case 5: {
                // Checks stop at the first failure, in this order: a 4-character code, a non-empty
                // new password in emailInput, a non-empty confirmation in phoneInput, then
                // equality of the two; e.g. code 1234 with abc and abd fails only at the last
                // check.
                if (activity.confirmInput.getText().length() != 4) {
                    Toast.makeText(activity, "Fill Verification Code", Toast.LENGTH_SHORT).show();
                } else if (activity.emailInput.getText().toString().isEmpty()) {
                    Toast.makeText(activity, "Fill New Password", Toast.LENGTH_SHORT).show();
                } else if (activity.phoneInput.getText().toString().isEmpty()) {
                    Toast.makeText(activity, "Fill Confirm Password", Toast.LENGTH_SHORT).show();
                } else if (!activity.phoneInput.getText().toString().equals(activity.emailInput.getText().toString())) {
                    Toast.makeText(activity, "New Password And Confirm Password Should be Same", Toast.LENGTH_SHORT).show();
                } else {
                    activity.forget_user("1");
                }
                break;
            }
            default: {
                int defaultValue = Login.DEFAULT_VALUE;
                activity.getClass();
                // Uses the same flags as mode 1; only the target screen differs.
                Intent intent = new Intent(activity, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                activity.startActivity(intent);
                break;
            }
        }
    }
}
