/*
 * Read-only reply of the Dashboard call. Fields are filled by reflection and read through the
 * getters, with no setters or checks. Every field missing from the reply stays null, except
 * status, which stays false. Numbers such as the wallet and the rates arrive as text, so each
 * reader must parse them itself.
 */
package com.zenvetec.bbazziraaata5677.model;

import java.util.List;
import java.util.Set;

/**
 * Reply to the Dashboard call: markets, account, wallet, limits, rates, contacts and notices.
 */
public class DashboardResponse {
    /**
     * A reply without status reads as false here.
     */
    private boolean status;
    private String message;
    /**
     * Three separate lists of markets with the same element type; each is null rather than empty
     * when absent.
     */
    private List<DashboardGame> game;
    private List<DashboardGame> game2;
    private List<DashboardGame> game3;
    private List<Notificationlist> notificationss;
    /**
     * Holds the limits records; callers must check for null or an empty list before taking an
     * element.
     */
    private List<DashboardResponseData> data;
    /**
     * May be null or empty; each entry is one DashboardPayment.
     */
    private List<DashboardPayment> payment;
    /** The support chat's questions (Support reads them from the prefs). */
    private Set<String> questions;
    /**
     * wbalance and wallet are separate strings, and this class keeps no link between them.
     */
    private String wbalance;
    private String wterms;
    private String wallet;
    private String countervalue;
    private String account;
    private String whatsapp;
    private String call;
    private String call2;
    private String name;
    private String video1;
    private String video2;
    private String video3;
    private String video4;
    private String yvideo;
    private String usercall;
    private String paytm;
    /**
     * Each numbered field has a twin with its digit doubled (digit1 and digit11, panna3 and
     * panna33, star4 and star44); all are plain strings with no link between them in this class.
     */
    private String digit1;
    private String digit11;
    private String digit2;
    private String digit22;
    private String digit3;
    private String digit33;
    private String digit4;
    private String digit44;
    private String digit5;
    private String digit55;
    private String panna1;
    private String panna11;
    private String panna2;
    private String panna22;
    private String panna3;
    private String panna33;
    private String sangam1;
    private String sangam11;
    private String sangam2;
    private String sangam22;
    private String star1;
    private String star11;
    private String star2;
    private String star22;
    private String star3;
    private String star33;
    private String star4;
    private String star44;
    private String htp;
    private String notification1;
    private String notification2;
    private String notification123;
    private String notifications;
    private String extra1;
    private String extra2;
    private String email;
    private String telegram;
    private String useremail;
    /**
     * Kept as text and never compared or parsed here.
     */
    private String versions;
    /** The address of the new version's file, beside versions. */
    private String apkurl;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the held list itself, not a copy, so a caller's changes show up in this object.
     */
    public List<DashboardGame> getGame() {
        return game;
    }

    public List<DashboardGame> getGame2() {
        return game2;
    }

    public List<DashboardGame> getGame3() {
        return game3;
    }

    public List<Notificationlist> getNotificationss() {
        return notificationss;
    }

    public List<DashboardResponseData> getData() {
        return data;
    }

    public List<DashboardPayment> getPayment() {
        return payment;
    }

    /**
     * A Set collapses duplicate questions, and the Set interface itself promises no order.
     */
    public Set<String> getQuestions() {
        return questions;
    }

    public String getWbalance() {
        return wbalance;
    }

    public String getWterms() {
        return wterms;
    }

    public String getWallet() {
        return wallet;
    }

    public String getCountervalue() {
        return countervalue;
    }

    public String getAccount() {
        return account;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public String getCall() {
        return call;
    }

    public String getCall2() {
        return call2;
    }

    public String getName() {
        return name;
    }

    public String getVideo1() {
        return video1;
    }

    public String getVideo2() {
        return video2;
    }

    public String getVideo3() {
        return video3;
    }

    public String getVideo4() {
        return video4;
    }

    public String getYvideo() {
        return yvideo;
    }

    public String getUsercall() {
        return usercall;
    }

    public String getPaytm() {
        return paytm;
    }

    public String getDigit1() {
        return digit1;
    }

    public String getDigit11() {
        return digit11;
    }

    public String getDigit2() {
        return digit2;
    }

    public String getDigit22() {
        return digit22;
    }

    public String getDigit3() {
        return digit3;
    }

    public String getDigit33() {
        return digit33;
    }

    public String getDigit4() {
        return digit4;
    }

    public String getDigit44() {
        return digit44;
    }

    public String getDigit5() {
        return digit5;
    }

    public String getDigit55() {
        return digit55;
    }

    public String getPanna1() {
        return panna1;
    }

    public String getPanna11() {
        return panna11;
    }

    public String getPanna2() {
        return panna2;
    }

    public String getPanna22() {
        return panna22;
    }

    public String getPanna3() {
        return panna3;
    }

    public String getPanna33() {
        return panna33;
    }

    public String getSangam1() {
        return sangam1;
    }

    public String getSangam11() {
        return sangam11;
    }

    public String getSangam2() {
        return sangam2;
    }

    public String getSangam22() {
        return sangam22;
    }

    public String getStar1() {
        return star1;
    }

    public String getStar11() {
        return star11;
    }

    public String getStar2() {
        return star2;
    }

    public String getStar22() {
        return star22;
    }

    public String getStar3() {
        return star3;
    }

    public String getStar33() {
        return star33;
    }

    public String getStar4() {
        return star4;
    }

    public String getStar44() {
        return star44;
    }

    public String getHtp() {
        return htp;
    }

    public String getNotification1() {
        return notification1;
    }

    public String getNotification2() {
        return notification2;
    }

    public String getNotification123() {
        return notification123;
    }

    public String getNotifications() {
        return notifications;
    }

    public String getExtra1() {
        return extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public String getEmail() {
        return email;
    }

    public String getTelegram() {
        return telegram;
    }

    public String getUseremail() {
        return useremail;
    }

    public String getVersions() {
        return versions;
    }

    public String getApkurl() {
        return apkurl;
    }
}
