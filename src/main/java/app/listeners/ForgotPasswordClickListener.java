/*
 * Handles clicks on the forgot password screen, chosen by mode: mode 0 returns to login, mode 1
 * checks the phone number and requests a code, and any other mode checks the code and new password
 * and submits the reset. Only input that passes every check shows the progress layout and calls
 * submitForgetRequest; any failure shows one toast and sends nothing.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zenvetec.bbazziraaata5677.Login;
import com.zenvetec.bbazziraaata5677.Mainforget;

public final class ForgotPasswordClickListener implements View.OnClickListener {
    public final int mode;
    public final Mainforget activity;

    public ForgotPasswordClickListener(Mainforget activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Mainforget activity = this.activity;
        switch (this.mode) {
            case 0:
                int code = Mainforget.forgetDefaultCode;
                Intent intent = new Intent(activity, Login.class);
                // CLEAR_TOP removes any screens above an existing login screen in the task, and
                // finish closes this screen, so back does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
                break;
            case 1:
                String phone = activity.phoneInput.getText().toString().trim();
                if (phone.isEmpty()) {
                    Toast.makeText(activity, "Fill Phone Number", Toast.LENGTH_SHORT).show();
                    break;
                } else if (phone.length() != 10) {
                    Toast.makeText(activity, "Invalid Registered Number", Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    activity.progressLayout.setVisibility(View.VISIBLE);
                    // "0" asks submitForgetRequest for the first step; the reset step below sends
                    // "1".
                    activity.submitForgetRequest("0");
                    break;
                }
            default:
                String verificationCode = activity.codeInput.getText().toString().trim();
                String newPassword = activity.newPasswordInput.getText().toString().trim();
                String confirmPassword = activity.confirmPasswordInput.getText().toString().trim();
                // Checks run in order: code present, code of exactly 4 characters, password
                // present, password of at least 6 characters, confirmation present, and both
                // passwords equal.
                if (verificationCode.isEmpty()) {
                    Toast.makeText(activity, "Fill Verification Code", Toast.LENGTH_SHORT).show();
                    break;
                } else if (verificationCode.length() != 4) {
                    Toast.makeText(activity, "Enter 4 Digit Verification Code", Toast.LENGTH_SHORT).show();
                    break;
                } else if (newPassword.isEmpty()) {
                    Toast.makeText(activity, "Fill New Password", Toast.LENGTH_SHORT).show();
                    break;
                } else if (newPassword.length() < 6) {
                    Toast.makeText(activity, "Password must be at least 6 characters", Toast.LENGTH_SHORT).show();
                    break;
                } else if (confirmPassword.isEmpty()) {
                    Toast.makeText(activity, "Fill Confirm Password", Toast.LENGTH_SHORT).show();
                    break;
                } else if (!newPassword.equals(confirmPassword)) {
                    Toast.makeText(activity, "New Password And Confirm Password Should be Same", Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    activity.progressLayout.setVisibility(View.VISIBLE);
                    activity.submitForgetRequest("1");
                    break;
                }
        }
    }
}
