/*
 * Serves two buttons on the Password screen, chosen by action. Action 0 returns to Main_Screen and
 * finishes this screen, and any other value validates the new password and submits it. The checks
 * run in order and stop at the first failure, which shows a toast and moves focus to the field at
 * fault. Only when all checks pass does it show topLayout, disable the submit button and queue an
 * UPDATE request with the password in its last field, handled by ResponseCallback code 13.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zenvetec.bbazziraaata5677.Main_Screen;
import com.zenvetec.bbazziraaata5677.Password;
import com.zenvetec.bbazziraaata5677.R;
import com.zenvetec.bbazziraaata5677.api.api;
import prefs.PrefsHelper;
import network.RetrofitClient;
import network.UpdateRequest;

public final class PasswordClickListener implements View.OnClickListener {
    public final int action;
    public final Password screen;

    public PasswordClickListener(Password password, int n) {
        this.action = n;
        this.screen = password;
    }

    @Override
    public final void onClick(View view) {
        Password password_activity = this.screen;
        switch (this.action) {
            case 0:
                int zero = Password.ZERO;
                password_activity.getClass();
                var intent = new Intent(password_activity, Main_Screen.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                password_activity.startActivity(intent);
                // Calling finish() after startActivity removes this screen from the back stack, so
                // back does not return to it.
                password_activity.finish();
                return;
            default:
                // Both inputs are trimmed first, so surrounding spaces neither count toward the
                // six-character minimum nor break the match. For example, " abc123 " becomes
                // "abc123", which has length 6 and passes.
                String password = password_activity.passwordField.getText().toString().trim();
                String confirm = password_activity.confirmField.getText().toString().trim();
                if (password.isEmpty()) {
                    Toast.makeText(password_activity, "Fill Password", Toast.LENGTH_SHORT).show();
                    password_activity.passwordField.requestFocus();
                } else if (password.length() < 6) {
                    Toast.makeText(password_activity, "Password must be at least 6 characters", Toast.LENGTH_SHORT).show();
                    password_activity.passwordField.requestFocus();
                } else if (confirm.isEmpty()) {
                    Toast.makeText(password_activity, "Fill Confirm Password", Toast.LENGTH_SHORT).show();
                    password_activity.confirmField.requestFocus();
                } else if (confirm.length() < 6) {
                    Toast.makeText(password_activity, "Confirm Password must be at least 6 characters", Toast.LENGTH_SHORT).show();
                    password_activity.confirmField.requestFocus();
                } else if (!password.equals(confirm)) {
                    Toast.makeText(password_activity, "Password and Confirm Password do not match", Toast.LENGTH_SHORT).show();
                    password_activity.confirmField.requestFocus();
                } else {
                    password_activity.topLayout.setVisibility(View.VISIBLE);
                    // Disabling the button keeps a second tap from queueing a duplicate request
                    // while this one is pending.
                    password_activity.submitButton.setEnabled(false);
                    RetrofitClient.getClient().create(api.class).UPDATE(new UpdateRequest(PrefsHelper.getString(password_activity, "USERNAME"), PrefsHelper.getString(password_activity, "TOKEN"), password_activity.getString(R.string.app_version), "", "", "", "", "", "", "", "", password)).enqueue(new ResponseCallback(13, password_activity));
                }
                return;
        }
    }
}
