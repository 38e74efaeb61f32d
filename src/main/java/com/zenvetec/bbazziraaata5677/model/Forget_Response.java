/*
 * Gson fills status and message from the reply by field name; the class has no setters.
 */
package com.zenvetec.bbazziraaata5677.model;

/**
 * Reply to a password reset step.
 */
public class Forget_Response {
    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
