package upidata;

import java.io.Serializable;

/**
 * Stand-in for the UPI payment library's payment data (passed to the payment screen as an extra).
 */
public class UpiPaymentData implements Serializable {
    public final String upiId;
    public final String payeeName;
    public final String merchantCode;
    public final String transactionId;
    public final String transactionRefId;
    public final String description;
    public final String amount;

    public UpiPaymentData(String upiId, String payeeName, String merchantCode, String transactionId,
                          String transactionRefId, String description, String amount) {
        this.upiId = upiId;
        this.payeeName = payeeName;
        this.merchantCode = merchantCode;
        this.transactionId = transactionId;
        this.transactionRefId = transactionRefId;
        this.description = description;
        this.amount = amount;
    }
}
