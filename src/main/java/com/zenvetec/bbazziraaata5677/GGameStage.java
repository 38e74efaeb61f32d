/*
 * Lets the user pick one of three bid kinds for a market. It keeps the market name and the open
 * and close times from the intent. Each button's DigitButtonListener gets a code (0, 1 or 2).
 * openGame turns both times into minutes since midnight and compares the current clock time with
 * them. GGameFinal starts only inside that window; otherwise the screen shows "Time Up !".
 */
package com.zenvetec.bbazziraaata5677;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseActivity;

import java.util.Calendar;

import app.listeners.DigitButtonListener;

public class GGameStage extends BaseActivity {

    public String gameName;
    public String openTime;
    public String closeTime;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ggame_stage);

        //getting data from intent
        String intentMarket = getIntent().getStringExtra("gamename");
        // Missing extras become "", which parseMinutes then rejects with -1.
        gameName = (intentMarket == null) ? "" : intentMarket.trim();

        String intentOpen = getIntent().getStringExtra("opentime");
        openTime = (intentOpen == null) ? "" : intentOpen.trim();

        String intentClose = getIntent().getStringExtra("closetime");
        closeTime = (intentClose == null) ? "" : intentClose.trim();

        // set market title on screen
        TextView marketTitle = findViewById(R.id.marketTitle);
        if (marketTitle != null) {
            marketTitle.setText(gameName);
        }

        // get all 3 buttons
        LinearLayout jodi = findViewById(R.id.jodi);
        LinearLayout leftDigit = findViewById(R.id.leftDigit);
        LinearLayout rightDigit = findViewById(R.id.rightDigit);


        //setting on click listener here
        if(jodi != null){
            jodi.setOnClickListener(new DigitButtonListener(this, 0));
        }

        if(leftDigit != null){
            leftDigit.setOnClickListener(new  DigitButtonListener(this, 1));
        }

        if(rightDigit != null){
            rightDigit.setOnClickListener(new  DigitButtonListener(this, 2));
        }


    }

    /**
     * The window includes both ends. Example: open "10:00" (600) and close "22:30" (1350) allow
     * 12:00 (720). When open is after close, the window crosses midnight. Example: open "23:00"
     * (1380) and close "02:00" (120) allow 01:00 (60). Equal or unparseable times always give
     * "Time Up !".
     */
    public final void openGame(String game){
        String open = openTime;
        String close = closeTime;

        int openMinutes = parseMinutes(open);
        int closeMinutes = parseMinutes(close);

        //getting time here
        if (openMinutes >= 0 && closeMinutes >= 0) {
            Calendar now = Calendar.getInstance();
            // Converts the device's local time to minutes since midnight, the same scale
            // parseMinutes uses.
            int nowMinutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);

            if (openMinutes != closeMinutes) {
                boolean isOpen;

                if (openMinutes < closeMinutes) {
                    isOpen = nowMinutes >= openMinutes && nowMinutes <= closeMinutes;
                } else {
                    isOpen = nowMinutes >= openMinutes || nowMinutes <= closeMinutes;
                }

                if (isOpen) {
                    // Passes the game code together with the market name and times, which
                    // GGameFinal reads back from these same keys.
                    Intent intent = new Intent(GGameStage.this, GGameFinal.class).putExtra("game", game);
                    intent.putExtra("gamename", gameName);
                    intent.putExtra("opentime", openTime);
                    intent.putExtra("closetime", closeTime);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "Time Up !", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Time Up !", Toast.LENGTH_SHORT).show();
            }
        }
        else {
            Toast.makeText(this, "Time Up !", Toast.LENGTH_SHORT).show();
        }
    }


    // helper for parsing time
    public static int parseMinutes(String raw) {
        try {
            String[] parts = raw.trim().split(":");

            if (parts.length >= 2) {
                int hour = Integer.parseInt(parts[0]);
                int minute = Integer.parseInt(parts[1]);

                if (hour >= 0 && hour <= 23 && minute >= 0 && minute <= 59) {
                    return hour * 60 + minute;
                }
            }
        } catch (Exception ignored) {
            // ignore parse error
        }

        return -1;
    }

}
