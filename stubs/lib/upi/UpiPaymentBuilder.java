package upi;

import android.app.Activity;

import upidata.UpiPaymentData;

/**
 * Stand-in for the UPI payment library's builder: the caller fills the fields, build() returns the
 * payment handle (host = activity, value = payment data).
 */
public class UpiPaymentBuilder {
    public final Activity activity;
    public String upiId;
    public String payeeName;
    public String merchantCode;
    public String transactionId;
    public String transactionRefId;
    public String description;
    public String amount;

    public UpiPaymentBuilder(Activity activity) {
        this.activity = activity;
    }

    public callbacks.HostValueCallback build() {
        UpiPaymentData data = new UpiPaymentData(upiId, payeeName, merchantCode, transactionId,
                transactionRefId, description, amount);
        return new callbacks.HostValueCallback(activity, data, 0);
    }
}
