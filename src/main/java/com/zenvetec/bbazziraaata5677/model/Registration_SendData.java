/*
 * Gson sends each field under its own name. A null argument is left out of the JSON, while an
 * empty string is sent as an empty value.
 */
package com.zenvetec.bbazziraaata5677.model;

/**
 * Registration request, in the order of the registration form's fields.
 */
public class Registration_SendData {
    private String phone;
    private String number;
    private String email;
    private String name;
    private String code;
    private String subdomain;
    private String otp;
    private String referral;

    /**
     * phone and number are neighbouring arguments of the same type, so their order here decides
     * which key each value reaches.
     */
    public Registration_SendData(String phone, String number, String email, String name, String code, String subdomain, String otp, String referral) {
        this.phone = phone;
        this.number = number;
        this.email = email;
        this.name = name;
        this.code = code;
        this.subdomain = subdomain;
        this.otp = otp;
        this.referral = referral;
    }
}
