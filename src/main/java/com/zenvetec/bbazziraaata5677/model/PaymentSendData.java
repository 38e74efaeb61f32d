/*
 * One shape carries the history and statement filters, and Gson sends each field under its own
 * name. Gson leaves a null field out of the JSON, while an empty string is sent as an empty value,
 * so the two are not the same to the server.
 */
package com.zenvetec.bbazziraaata5677.model;

/**
 * History and statement request.
 */
public class PaymentSendData {
    private String token;
    private String username;
    private String amount;
    private String method;
    private String remark;
    private String subdomain;
    private String upi;
    private String type;
    private String open_close;
    private String win_loose;
    private String game;

    /**
     * Eleven positional strings, several of them side by side (type, open_close, win_loose, game).
     * A swapped argument still compiles, so the argument order must follow the field order.
     */
    public PaymentSendData(String token, String username, String amount, String method, String remark, String subdomain, String upi, String type, String open_close, String win_loose, String game) {
        this.token = token;
        this.username = username;
        this.amount = amount;
        this.method = method;
        this.remark = remark;
        this.subdomain = subdomain;
        this.upi = upi;
        this.type = type;
        this.open_close = open_close;
        this.win_loose = win_loose;
        this.game = game;
    }
}
