/*
 * Gson sends the five fields by name. amount is text, and a null argument is left out of the JSON
 * rather than sent empty.
 */
package com.zenvetec.bbazziraaata5677.model;

/**
 * Request of the WHATSAPP call, which answers with the support number.
 */
public class TransferSendData {
    private String username;
    private String token;
    private String subdomain;
    private String mobile;
    private String amount;

    public TransferSendData(String username, String token, String subdomain, String mobile, String amount) {
        this.username = username;
        this.token = token;
        this.subdomain = subdomain;
        this.mobile = mobile;
        this.amount = amount;
    }
}
