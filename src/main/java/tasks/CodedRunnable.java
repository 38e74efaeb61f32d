/*
 * Each caller posts an instance with its own mode, and itself or a view as target. run casts
 * target to the type that mode needs, so a mismatched pair throws ClassCastException. Mode 25
 * chooses its route from the TOKEN stored through PrefsHelper, and every mode other than 23, 24
 * and 25 falls into the default branch.
 */
package tasks;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zenvetec.bbazziraaata5677.Logins;
import com.zenvetec.bbazziraaata5677.Main_Screen;
import com.zenvetec.bbazziraaata5677.Splash;

import app.listeners.PaymentPageWebViewClient;
import app.listeners.WebAppBridge;

import prefs.PrefsHelper;

/**
 * Small UI tasks posted by several classes; mode picks the task and the type target is cast to.
 * 23 closes the WebAppBridge's host page, 24 grows the splash logo in, 25 leaves the splash screen
 * and 26 hides the payment page's loading overlay.
 */
public final class CodedRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public CodedRunnable(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 23:
                ((WebAppBridge) target).host.finish();
                break;
            case 24:
                // From the start state Splash sets (scale .2, transparent) to full size and opacity.
                ((View) target).animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .alpha(1f)
                        .setDuration(800)
                        .start();
                break;
            case 25: {
                Splash splash = (Splash) target;
                // A stored TOKEN means a signed-in user; everyone else starts at the number check.
                Intent intent;
                if (!TextUtils.isEmpty(PrefsHelper.getPref(splash, "TOKEN"))) {
                    intent = new Intent(splash, Main_Screen.class);
                    // NEW_TASK with CLEAR_TASK starts Main_Screen in a fresh task, so back cannot
                    // return to any earlier screen. The login route only finishes the splash.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    intent = new Intent(splash, Logins.class);
                }
                splash.startActivity(intent);
                // Calling finish after startActivity takes the splash off the back stack on both
                // routes.
                splash.finish();
                break;
            }
            default:
                ((PaymentPageWebViewClient) target).layout.setVisibility(View.GONE);
                break;
        }
    }
}
