/*
 * Gson fills the three fields from the reply by name; any field whose key is missing stays null.
 */
package com.zenvetec.bbazziraaata5677.model;

/**
 * One notification.
 */
public class Notificationlist {
    private String ntitle;
    private String ndesc;
    private String remark2;

    public String getNtitle() {
        return ntitle;
    }

    public String getNdesc() {
        return ndesc;
    }

    public String getRemark2() {
        return remark2;
    }
}
