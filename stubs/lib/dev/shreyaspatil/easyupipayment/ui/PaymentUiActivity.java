package dev.shreyaspatil.easyupipayment.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import B3.UpiPaymentCallback;
import dev.shreyaspatil.easyupipayment.model.Payment;
import session.PaymentSession;

/**
 * Stand-in for the UPI payment library's payment screen. No UPI app is reached from here, so it
 * answers unpaid at once: it hands the UPI "cancelled" response to PaymentSession.currentActivity
 * (request code 0, RESULT_OK, extra "response") and finishes. Only a test's call to
 * setNextResult(true) makes the next answer a successful payment.
 */
public class PaymentUiActivity extends Activity {
    private static boolean nextPaid;

    /** Test hook: whether the next payment screen answers paid (used once). */
    public static void setNextResult(boolean paid) {
        nextPaid = paid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Payment payment = (Payment) getIntent().getSerializableExtra("payment");
        String response;
        if (nextPaid) {
            response = "txnId=" + payment.getTxnId() + "&responseCode=00&Status=SUCCESS&txnRef=" + payment.getTxnRefId();
        } else {
            response = "txnId=&responseCode=ZD&Status=FAILURE&txnRef=";
        }
        nextPaid = false;
        Intent data = new Intent();
        data.putExtra("response", response);
        ((UpiPaymentCallback) PaymentSession.currentActivity).onActivityResult(0, RESULT_OK, data);
        finish();
    }
}
