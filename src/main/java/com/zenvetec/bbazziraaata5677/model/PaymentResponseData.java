/*
 * Every field, the amounts included, is a String as Gson reads it. A caller that adds or compares
 * amounts must parse them first, and a missing key reads as null. bamount and aamount pair with
 * amount, so all three must be parsed the same way before any sum is checked.
 */
package com.zenvetec.bbazziraaata5677.model;

/**
 * One transaction: balance before and after, paid or received, withdraw or deposit, status.
 */
public class PaymentResponseData {
    private String remark;
    private String date;
    private String time;
    private String bamount;
    private String aamount;
    private String type;
    private String amount;
    private String mode;
    private String status;

    public String getRemark() {
        return remark;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getBamount() {
        return bamount;
    }

    public String getAamount() {
        return aamount;
    }

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getMode() {
        return mode;
    }

    public String getStatus() {
        return status;
    }
}
