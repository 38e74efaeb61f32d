/*
 * Holds four strings for the Dashboard request, stored as given with no checks, so a null argument
 * stays null; there are no getters, so nothing in this class reads them back.
 */
package com.zenvetec.bbazziraaata5677.model;

/**
 * Request of the Dashboard call. The username comes before the token here.
 */
public class Basic_SendData {
    private String username;
    private String token;
    private String subdomain;
    private String type;

    public Basic_SendData(String username, String token, String subdomain, String type) {
        this.username = username;
        this.token = token;
        this.subdomain = subdomain;
        this.type = type;
    }
}
