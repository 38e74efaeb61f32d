/*
 * Read-only market record, Serializable so one market can be passed on whole. With no constructor
 * or setters, its fields are filled only by reflection and read through the getters. Any field
 * missing from the source stays null.
 */
package com.zenvetec.bbazziraaata5677.model;

import java.io.Serializable;

/**
 * One market: its result, times shown, "0" when off, and open and close times as HH:mm.
 */
public class DashboardGame implements Serializable {
    private String game_name;
    private String result;
    private String time1;
    private String time2;
    private String market_status;
    private String open_time;
    private String close_time;

    public String getGame_name() {
        return game_name;
    }

    public String getResult() {
        return result;
    }

    public String getTime1() {
        return time1;
    }

    public String getTime2() {
        return time2;
    }

    public String getMarket_status() {
        return market_status;
    }

    public String getOpen_time() {
        return open_time;
    }

    public String getClose_time() {
        return close_time;
    }
}
