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

import java.util.Calendar;

import app.listeners.GameTimeClickListener;

/**
 * Menu of play types for one game. The game is described by the intent extras "gamename",
 * "opentime", "closetime" and "para".
 */
public class GameStage extends AppCompatActivity {
    
    public static final int INITIAL_STATE = 0;

    /**
     * Set to "yes" only when "para" equals "1". Nothing in this class sets it back to "no".
     */
    public String per = "no";

    @Override
    public final void onBackPressed() {
        Intent intent = new Intent(this, Main_Screen.class);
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
        ImageView imageView = (ImageView) findViewById(R.id.header_icon);
        TextView title = (TextView) findViewById(R.id.title);
        String stringExtra = getIntent().getStringExtra("gamename");
        title.setText(stringExtra);
        String stringExtra2 = getIntent().getStringExtra("opentime");
        String stringExtra3 = getIntent().getStringExtra("closetime");
        Calendar calendar = Calendar.getInstance();
        String stringExtra4 = getIntent().getStringExtra("para");
        ImageView imageView2 = (ImageView) findViewById(R.id.open);
        ImageView imageView3 = (ImageView) findViewById(R.id.close);
        ImageView imageView4 = (ImageView) findViewById(R.id.align);
        ImageView imageView5 = (ImageView) findViewById(R.id.collection);
        ImageView imageView6 = (ImageView) findViewById(R.id.bidding);
        ImageView imageView7 = (ImageView) findViewById(R.id.sp_game);
        ImageView imageView8 = (ImageView) findViewById(R.id.dp_game);
        ImageView imageView9 = (ImageView) findViewById(R.id.tp_game);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.lot_row2);
        LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.ll_bounas);
        ImageView imageView10 = (ImageView) findViewById(R.id.red_bracket);
        ImageView imageView11 = (ImageView) findViewById(R.id.single_digit);
        ImageView imageView12 = (ImageView) findViewById(R.id.jodi_game);
        ImageView imageView13 = (ImageView) findViewById(R.id.single_pana);
        // The caller must pass "para", because equals is called on the extra directly and a launch
        // without it throws.
        if (stringExtra4.equals("1")) {
            // When "para" is "1", the open, close and align entries and both rows are hidden; 8 is
            // View.GONE, so they take no space. Otherwise only the three image entries are made
            // visible, and the rows keep their layout default.
            imageView4.setVisibility(8);
            per = "yes";
            imageView2.setVisibility(8);
            imageView3.setVisibility(8);
            linearLayout.setVisibility(8);
            linearLayout2.setVisibility(8);
        } else {
            imageView4.setVisibility(View.VISIBLE);
            imageView2.setVisibility(View.VISIBLE);
            imageView3.setVisibility(View.VISIBLE);
        }
        calendar.get(10);
        calendar.get(12);
        // Every listener gets the same game name and open/close times. Only the final code (0 to
        // 15, each used once) tells the shared listener class which entry was tapped.
        imageView.setOnClickListener(new GameTimeClickListener(this, stringExtra2, stringExtra3, stringExtra, 7));
        ((ImageView) findViewById(R.id.statistics)).setOnClickListener(new GameTimeClickListener(this, stringExtra2, stringExtra3, stringExtra, 8));
        ((ImageView) findViewById(R.id.sangAam)).setOnClickListener(new GameTimeClickListener(this, stringExtra2, stringExtra3, stringExtra, 9));
        ((ImageView) findViewById(R.id.BidHistroy)).setOnClickListener(new GameTimeClickListener(this, stringExtra2, stringExtra3, stringExtra, 10));
        imageView4.setOnClickListener(new GameTimeClickListener(this, stringExtra2, stringExtra3, stringExtra, 11));
        imageView2.setOnClickListener(new GameTimeClickListener(this, stringExtra2, stringExtra3, stringExtra, 12));
        imageView3.setOnClickListener(new GameTimeClickListener(this, stringExtra2, stringExtra3, stringExtra, 13));
        imageView5.setOnClickListener(new GameTimeClickListener(this, stringExtra2, stringExtra3, stringExtra, 14));
        imageView6.setOnClickListener(new GameTimeClickListener(this, stringExtra2, stringExtra3, stringExtra, 15));
        imageView8.setOnClickListener(new GameTimeClickListener(this, stringExtra2, stringExtra3, stringExtra, 0));
        imageView11.setOnClickListener(new GameTimeClickListener(this, stringExtra2, stringExtra3, stringExtra, 1));
        imageView10.setOnClickListener(new GameTimeClickListener(this, stringExtra2, stringExtra3, stringExtra, 2));
        imageView9.setOnClickListener(new GameTimeClickListener(this, stringExtra2, stringExtra3, stringExtra, 3));
        imageView12.setOnClickListener(new GameTimeClickListener(this, stringExtra2, stringExtra3, stringExtra, 4));
        imageView13.setOnClickListener(new GameTimeClickListener(this, stringExtra2, stringExtra3, stringExtra, 5));
        imageView7.setOnClickListener(new GameTimeClickListener(this, stringExtra2, stringExtra3, stringExtra, 6));
    }


}
