/*
 * When Gson serializes this request, each field name becomes a JSON key, so renaming a field
 * changes what the server receives. Nothing here reads the values back.
 */
package com.zenvetec.bbazziraaata5677.model;

/**
 * Password reset request: new password, registered mobile, verification code, app key. Step "0" sends only the mobile.
 */
public class Forget_SendData {
    private String password;
    private String mobile;
    private String code;
    private String subdomain;

    public Forget_SendData(String password, String mobile, String code, String subdomain) {
        this.password = password;
        this.mobile = mobile;
        this.code = code;
        this.subdomain = subdomain;
    }
}
