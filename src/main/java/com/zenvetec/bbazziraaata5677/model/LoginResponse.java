/*
 * Gson fills all three fields by name. token stays null when the reply carries none, as on the
 * number check.
 */
package com.zenvetec.bbazziraaata5677.model;

/**
 * Reply to sign-in and to the number check; the token is given on sign-in.
 */
public class LoginResponse {
    private boolean status;
    private String message;
    private String token;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }
}
