/*
 * Read-only holder of three strings from the Dashboard reply's payment list, read through its
 * getters and null when absent.
 */
package com.zenvetec.bbazziraaata5677.model;

/**
 * Payee name, UPI id and merchant code for adding points.
 */
public class DashboardPayment {
    private String ahn;
    private String upi;
    private String an;

    public String getAhn() {
        return ahn;
    }

    public String getUpi() {
        return upi;
    }

    public String getAn() {
        return an;
    }
}
