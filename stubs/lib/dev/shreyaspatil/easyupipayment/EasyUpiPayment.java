package dev.shreyaspatil.easyupipayment;

import android.app.Activity;

import dev.shreyaspatil.easyupipayment.model.Payment;

/**
 * Stand-in for the UPI payment library's EasyUpiPayment: the payment handle (mActivity starts the
 * payment screen with mPayment), made by its Builder from the fields the caller sets.
 */
public class EasyUpiPayment {
    public final Activity mActivity;
    public final Payment mPayment;

    public EasyUpiPayment(Activity activity, Payment payment) {
        this.mActivity = activity;
        this.mPayment = payment;
    }

    /** Collects the payment's fields; build() returns the handle (currency INR, any UPI app). */
    public static class Builder {
        private final Activity activity;
        private String payeeVpa;
        private String payeeName;
        private String payeeMerchantCode;
        private String transactionId;
        private String transactionRefId;
        private String description;
        private String amount;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setPayeeVpa(String vpa) {
            this.payeeVpa = vpa;
            return this;
        }

        public Builder setPayeeName(String name) {
            this.payeeName = name;
            return this;
        }

        public Builder setPayeeMerchantCode(String merchantCode) {
            this.payeeMerchantCode = merchantCode;
            return this;
        }

        public Builder setTransactionId(String id) {
            this.transactionId = id;
            return this;
        }

        public Builder setTransactionRefId(String refId) {
            this.transactionRefId = refId;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setAmount(String amount) {
            this.amount = amount;
            return this;
        }

        /**
         * Nothing is checked here, where the library's build() throws on a missing or malformed
         * VPA, amount or transaction id.
         */
        public EasyUpiPayment build() {
            Payment payment = new Payment("INR", payeeVpa, payeeName, payeeMerchantCode, transactionId,
                    transactionRefId, description, amount, null);
            return new EasyUpiPayment(activity, payment);
        }
    }
}
