package session;

import android.app.Activity;

/**
 * Stand-in for the UPI payment library's session holder: the activity that receives the result.
 */
public final class PaymentSession {
    public static Activity currentActivity;

    private PaymentSession() {
    }
}
