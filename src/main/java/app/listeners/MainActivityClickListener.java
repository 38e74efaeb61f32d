package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zenvetec.bbazziraaata5677.Login;
import com.zenvetec.bbazziraaata5677.MainActivity;

import actions.AnimationEndAction;

/**
 * <h1>MainActivityClickListener</h1>
 * 
 * <p>An interactive event listener class handling button clicks within
 * the main activity screen (e.g., login redirection, card visibility toggles,
 * registration submissions, and field validations).</p>
 * 
 * <p>Operating modes are determined by passing integer codes to the constructor:</p>
 * <ul>
 *   <li>{@code mode == 0}: Open login screen.</li>
 *   <li>{@code mode == 1}: Hide OTP verification card view.</li>
 *   <li>{@code mode == 2}: Process and validate OTP verification code.</li>
 *   <li>any other mode: Execute input validations and submit registration request.</li>
 * </ul>
 * 
 */
public final class MainActivityClickListener implements View.OnClickListener {

    /** Operating mode identifier (0: Open Login, 1: Hide Card, 2: Verify OTP, other: Submit Registration). */
    private final int mode;
    
    /** Reference to the parent {@link MainActivity} running the views. */
    private final MainActivity mainActivity;

    /**
     * Constructs a listener bound to the main activity instance.
     *
     * @param mainActivity the parent main activity window
     * @param mode the mode of this listener
     */
    public MainActivityClickListener(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.mainActivity = mainActivity;
    }

    /**
     * Triggered when a target view is clicked.
     *
     * @param v the clicked view element
     */
    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: // Open Login
                Intent intent = new Intent(mainActivity, Login.class);
                // CLEAR_TOP finishes activities above an existing Login in the task instead of
                // stacking a second one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                mainActivity.startActivity(intent);
                break;

            case 1: // Hide OTP Card
                mainActivity.hideViewAnimated(mainActivity.cardView);

                // ✅ Enable Form
                if (mainActivity.formLayout != null) {
                    // The form is made usable again so the details can be edited after the card is
                    // dismissed.
                    mainActivity.formLayout.setAlpha(1f);
                    mainActivity.formLayout.setClickable(true);
                    mainActivity.formLayout.setEnabled(true);
                }

                // OPTIONAL: Clear OTP after closing
                if (mainActivity.confirmInput != null) {
                    // The code is cleared so the card starts empty when shown again.
                    mainActivity.confirmInput.setText("");
                }
                break;

            case 2: // Verify OTP
                // The trimmed code must be exactly 4 characters. Only its length is checked here.
                if (mainActivity.confirmInput != null &&
                        mainActivity.confirmInput.getText().toString().trim().length() == 4) {

                    String otp = mainActivity.confirmInput.getText().toString();

                    // ✅ Final Registration API (calls submitRegistration)
                    mainActivity.submitRegistration();

                } else {
                    Toast.makeText(mainActivity, "Fill Verification Code", Toast.LENGTH_SHORT).show();
                }
                break;

            default: // Submit Registration
                // 🎬 Bounce effect + Click execution
                v.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100)
                        .withEndAction(new AnimationEndAction(v, 4)).start();

                // The bounce starts before validation, so it plays even when input is rejected.
                // Fields are checked in order phoneInput, numberInput, codeInput (the password), and the
                // first empty or invalid one shows its toast and stops.
                if (mainActivity.phoneInput != null && !mainActivity.phoneInput.getText().toString().isEmpty()) {
                    // Only letters, digits and spaces are accepted, e.g. "Ab 12" passes and "Ab."
                    // fails.
                    if (!mainActivity.phoneInput.getText().toString().matches("[a-zA-Z0-9 ]+")) {
                        Toast.makeText(mainActivity, "Enter Valid Name", Toast.LENGTH_LONG).show();
                        return;
                    } else if (mainActivity.numberInput != null && !mainActivity.numberInput.getText().toString().isEmpty()) {
                        // Exactly 10 characters are required. Only the length is checked here.
                        if (mainActivity.numberInput.getText().toString().length() != 10) {
                            Toast.makeText(mainActivity, "Invalid Phone Number", Toast.LENGTH_LONG).show();
                            return;
                        } else if (mainActivity.codeInput != null && !mainActivity.codeInput.getText().toString().isEmpty()) {
                            // The same submitRegistration call is also made from the verify-code
                            // mode.
                            mainActivity.submitRegistration();
                        } else {
                            Toast.makeText(mainActivity, "Fill Password", Toast.LENGTH_LONG).show();
                            return;
                        }
                    } else {
                        Toast.makeText(mainActivity, "Fill Phone Number", Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {
                    Toast.makeText(mainActivity, "Fill Name", Toast.LENGTH_LONG).show();
                    return;
                }
                break;
        }
    }
}
