package dev.shreyaspatil.easyupipayment.model;

import java.io.Serializable;

/**
 * Stand-in for the UPI payment library's Payment (passed to the payment screen as an extra).
 */
public class Payment implements Serializable {
    private final String currency;
    private final String vpa;
    private final String name;
    private final String payeeMerchantCode;
    private final String txnId;
    private final String txnRefId;
    private final String description;
    private final String amount;
    private final String defaultPackage;

    public Payment(String currency, String vpa, String name, String payeeMerchantCode, String txnId,
                   String txnRefId, String description, String amount, String defaultPackage) {
        this.currency = currency;
        this.vpa = vpa;
        this.name = name;
        this.payeeMerchantCode = payeeMerchantCode;
        this.txnId = txnId;
        this.txnRefId = txnRefId;
        this.description = description;
        this.amount = amount;
        this.defaultPackage = defaultPackage;
    }

    public String getCurrency() {
        return currency;
    }

    public String getVpa() {
        return vpa;
    }

    public String getName() {
        return name;
    }

    public String getPayeeMerchantCode() {
        return payeeMerchantCode;
    }

    public String getTxnId() {
        return txnId;
    }

    public String getTxnRefId() {
        return txnRefId;
    }

    public String getDescription() {
        return description;
    }

    public String getAmount() {
        return amount;
    }

    public String getDefaultPackage() {
        return defaultPackage;
    }
}
