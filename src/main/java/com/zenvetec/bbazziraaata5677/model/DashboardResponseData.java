/*
 * Ten limit values, all kept as text and read through their getters. Readers must parse them, and
 * any value missing from the reply stays null.
 */
package com.zenvetec.bbazziraaata5677.model;

/**
 * Limits: bid min/max, withdraw hours and min/max, deposit min/max, transfer min/max.
 */
public class DashboardResponseData {
    private String mbt;
    private String mabt;
    /**
     * wot and wct are hour values held as strings, with no time format enforced here.
     */
    private String wot;
    private String wct;
    private String mw;
    private String maw;
    private String md;
    private String mad;
    private String mt;
    private String mat;

    /**
     * Returned as stored, so null or non-numeric text reaches the caller unchanged.
     */
    public String getMbt() {
        return mbt;
    }

    public String getMabt() {
        return mabt;
    }

    public String getWot() {
        return wot;
    }

    public String getWct() {
        return wct;
    }

    public String getMw() {
        return mw;
    }

    public String getMaw() {
        return maw;
    }

    public String getMd() {
        return md;
    }

    public String getMad() {
        return mad;
    }

    public String getMt() {
        return mt;
    }

    public String getMat() {
        return mat;
    }
}
