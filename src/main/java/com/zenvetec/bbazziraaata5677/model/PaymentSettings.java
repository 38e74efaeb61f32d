/*
 * Gson fills the three flags by name; a missing key reads as false, which leaves that way of
 * adding points closed.
 */
package com.zenvetec.bbazziraaata5677.model;

/**
 * Which ways of adding points are open.
 */
public class PaymentSettings {
    private boolean success;
    private boolean easyUpi;
    private boolean gateway;

    public boolean isSuccess() {
        return success;
    }

    public boolean isEasyUpi() {
        return easyUpi;
    }

    public boolean isGateway() {
        return gateway;
    }
}
