/*
 * Gson sends each field under its own name, so game_name, open_panna and the other underscored
 * names must stay exactly as written.
 */
package com.zenvetec.bbazziraaata5677.model;

/**
 * Bid request: the numbers of each slot are comma lists parallel to points.
 */
public class GameResultSendData {
    private String token;
    private String username;
    private String points;
    private String game;
    private String game_name;
    private String session;
    private String open_panna;
    private String close_panna;
    private String open_digit;
    private String close_digit;
    private String type;

    /**
     * singlepanna's button() fills it this way. An open-session batch of 127 and 380 for 10 and 20
     * points gives points "10,20", open_panna "127,380", and empty close_panna, open_digit and
     * close_digit. A close batch swaps the two panna fields.
     */
    public GameResultSendData(String token, String username, String points, String game, String game_name, String session, String open_panna, String close_panna, String open_digit, String close_digit, String type) {
        this.token = token;
        this.username = username;
        this.points = points;
        this.game = game;
        this.game_name = game_name;
        this.session = session;
        this.open_panna = open_panna;
        this.close_panna = close_panna;
        this.open_digit = open_digit;
        this.close_digit = close_digit;
        this.type = type;
    }
}
