/*
 * One shape serves the withdraw, deposit and statement calls, so the caller decides which fields
 * carry values; Gson sends every field under its own name.
 */
package com.zenvetec.bbazziraaata5677.model;

/**
 * Withdraw or deposit request, and withdraw statement request.
 */
public class MembershipSendData {
    private String token;
    private String username;
    private String points;
    private String method;
    private String remark;
    private String subdomain;
    private String type;

    /**
     * Points travel as text, not as a number.
     */
    public MembershipSendData(String token, String username, String points, String method, String remark, String subdomain, String type) {
        this.token = token;
        this.username = username;
        this.points = points;
        this.method = method;
        this.remark = remark;
        this.subdomain = subdomain;
        this.type = type;
    }
}
