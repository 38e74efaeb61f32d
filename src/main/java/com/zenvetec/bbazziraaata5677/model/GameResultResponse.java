/*
 * Gson fills both fields from the reply by name; a missing key leaves false or null.
 */
package com.zenvetec.bbazziraaata5677.model;

/**
 * Reply to a bid.
 */
public class GameResultResponse {
    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
