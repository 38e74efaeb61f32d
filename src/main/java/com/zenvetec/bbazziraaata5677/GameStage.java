/*
 * Serves as the menu for one market. It reads the market name, open and close times and a "para"
 * mode flag from the launching intent, shows the name as the title, and chooses between two
 * arrangements of the option icons based on that flag. Each tappable entry gets its own
 * GameTimeClickListener carrying the same times and name plus a distinct code, so that shared
 * listener class decides what each tap does. Pressing back restarts Main_Screen as a fresh task
 * instead of returning to whatever launched this screen.
 */
package com.zenvetec.bbazziraaata5677;

import app.listeners.CallbackAdapter;

import androidx.core.view.ViewCompat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import androidx.appcompat.app.AppCompatActivity;


import app.listeners.GameTimeClickListener;

public class GameStage extends AppCompatActivity {
    
    public static final int INITIAL_STATE = 0;

    /**
     * Starts as "no" and becomes "yes" only when "para" is "1". It is public, so any code holding
     * a reference to this activity can read which mode the screen is in.
     */
    public String starlines = "no";

    @Override
    public final void onBackPressed() {
        Intent intent = new Intent(this, Main_Screen.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the current task before
        // Main_Screen starts. Main_Screen then becomes the root of the task, so back from it
        // cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_game_stage);
        View findViewById = findViewById(R.id.main);
        CallbackAdapter insetsListener = new CallbackAdapter(28);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById, insetsListener);
        ImageView headerIcon = findViewById(R.id.header_icon);
        TextView title = findViewById(R.id.title);
        // getStringExtra returns null for a missing extra. None of these values is checked here;
        // they go straight to the title and the listeners.
        String gameName = getIntent().getStringExtra("gamename");
        title.setText(gameName);
        String openTime = getIntent().getStringExtra("opentime");
        String closeTime = getIntent().getStringExtra("closetime");
        String para = getIntent().getStringExtra("para");
        ImageView open = findViewById(R.id.open);
        ImageView close = findViewById(R.id.close);
        ImageView align = findViewById(R.id.align);
        ImageView collection = findViewById(R.id.collection);
        ImageView bidding = findViewById(R.id.bidding);
        ImageView spGame = findViewById(R.id.sp_game);
        ImageView dpGame = findViewById(R.id.dp_game);
        ImageView tpGame = findViewById(R.id.tp_game);
        LinearLayout lotRow2 = findViewById(R.id.lot_row2);
        LinearLayout bonusRow = findViewById(R.id.ll_bounas);
        ImageView redBracket = findViewById(R.id.red_bracket);
        ImageView singleDigit = findViewById(R.id.single_digit);
        ImageView jodiGame = findViewById(R.id.jodi_game);
        ImageView singlePana = findViewById(R.id.single_pana);
        // The launching intent must supply "para", because calling equals on a null string throws
        // NullPointerException. Any value other than "1" selects the regular arrangement.
        if (para.equals("1")) {
            // When "para" is "1", the open, close and align entries and both rows are hidden and
            // take no space. Otherwise only the three image entries are made visible, and the rows
            // keep their layout default.
            align.setVisibility(View.GONE);
            // Storing the mode in the public field keeps it available after onCreate returns.
            starlines = "yes";
            open.setVisibility(View.GONE);
            close.setVisibility(View.GONE);
            lotRow2.setVisibility(View.GONE);
            bonusRow.setVisibility(View.GONE);
        } else {
            align.setVisibility(View.VISIBLE);
            open.setVisibility(View.VISIBLE);
            close.setVisibility(View.VISIBLE);
        }
        // The sixteen listeners below use codes 0 through 15, each exactly once. A new entry needs
        // an unused code, while the time and name arguments are the same for all of them.
        headerIcon.setOnClickListener(new GameTimeClickListener(this, openTime, closeTime, gameName, 7));
        findViewById(R.id.statistics).setOnClickListener(new GameTimeClickListener(this, openTime, closeTime, gameName, 8));
        findViewById(R.id.sangAam).setOnClickListener(new GameTimeClickListener(this, openTime, closeTime, gameName, 9));
        findViewById(R.id.BidHistroy).setOnClickListener(new GameTimeClickListener(this, openTime, closeTime, gameName, 10));
        // Entries hidden with GONE in "para" mode still get listeners, but a GONE view is neither
        // drawn nor touchable. Those three listeners therefore fire only in the regular mode.
        align.setOnClickListener(new GameTimeClickListener(this, openTime, closeTime, gameName, 11));
        open.setOnClickListener(new GameTimeClickListener(this, openTime, closeTime, gameName, 12));
        close.setOnClickListener(new GameTimeClickListener(this, openTime, closeTime, gameName, 13));
        collection.setOnClickListener(new GameTimeClickListener(this, openTime, closeTime, gameName, 14));
        bidding.setOnClickListener(new GameTimeClickListener(this, openTime, closeTime, gameName, 15));
        dpGame.setOnClickListener(new GameTimeClickListener(this, openTime, closeTime, gameName, 0));
        singleDigit.setOnClickListener(new GameTimeClickListener(this, openTime, closeTime, gameName, 1));
        redBracket.setOnClickListener(new GameTimeClickListener(this, openTime, closeTime, gameName, 2));
        tpGame.setOnClickListener(new GameTimeClickListener(this, openTime, closeTime, gameName, 3));
        jodiGame.setOnClickListener(new GameTimeClickListener(this, openTime, closeTime, gameName, 4));
        singlePana.setOnClickListener(new GameTimeClickListener(this, openTime, closeTime, gameName, 5));
        spGame.setOnClickListener(new GameTimeClickListener(this, openTime, closeTime, gameName, 6));
    }


}
