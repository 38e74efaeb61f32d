/*
 * Gson fills both fields from the reply by name; the class has no setters.
 */
package com.zenvetec.bbazziraaata5677.model;

/**
 * Reply to an account update.
 */
public class UpdateResponse {
    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
