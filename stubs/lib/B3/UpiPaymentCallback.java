package B3;

import android.content.Intent;

/**
 * Stand-in for the UPI payment library's result callback. The payment screen hands its result to
 * the waiting activity as an activity result (request code 0, extra "response").
 */
public interface UpiPaymentCallback {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
