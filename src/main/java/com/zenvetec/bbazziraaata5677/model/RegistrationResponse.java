/*
 * Gson fills both fields from the reply by name. There are no setters and no checks on what
 * message holds.
 */
package com.zenvetec.bbazziraaata5677.model;

/**
 * Reply to registration; the WHATSAPP call puts the support number in message.
 */
public class RegistrationResponse {
    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
