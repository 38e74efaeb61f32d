/*
 * Gson fills the list from the reply's data array. When that key is missing, getData returns null
 * rather than an empty list.
 */
package com.zenvetec.bbazziraaata5677.model;

import java.util.List;

/**
 * Reply with a list of transactions.
 */
public class PaymentResponse {
    private boolean status;
    private String message;
    private List<PaymentResponseData> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<PaymentResponseData> getData() {
        return data;
    }
}
