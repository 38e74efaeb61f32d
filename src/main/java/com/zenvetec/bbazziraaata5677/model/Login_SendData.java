/*
 * Gson turns the three fields into JSON keys by name. The constructor stores its arguments as
 * given, with no checks.
 */
package com.zenvetec.bbazziraaata5677.model;

/**
 * Sign-in request; an empty password asks only whether the mobile is registered.
 */
public class Login_SendData {
    private String mobile;
    private String password;
    private String firebase_db;

    public Login_SendData(String mobile, String password, String firebase_db) {
        this.mobile = mobile;
        this.password = password;
        this.firebase_db = firebase_db;
    }
}
