/*
 * Runs the bid-entry screen for one game type passed in the intent. It trims the type, market and
 * time extras into fields. It then builds the list of digits the user may pick, with a same-length
 * selected array. Listeners get this activity and read its public fields: code 0 for submit, 1 for
 * back and 2 for the digit picker. An empty or unknown type shows a toast and finishes.
 */
package com.zenvetec.bbazziraaata5677;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.listeners.GaliBidClickListener;

public class GGameFinal extends BaseActivity {
    public AutoCompleteTextView digitDropdown;
    public EditText amountInput;
    public Button submitButton;

    /**
     * Choices for the current game type; selected holds one flag per entry, at the same index.
     */
    public String[] digits;

    public String gameType = "";
    public String gameName = "";
    public String openTime = "";
    public String closeTime = "";

    /**
     * Filled by listener code; this class only creates it empty.
     */
    public final ArrayList<Integer> selectedItems = new ArrayList<>();
    public boolean[] selected;

    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_final);

        ImageView back = findViewById(R.id.backbtn);
        digitDropdown = findViewById(R.id.digitDropdown);
        amountInput = findViewById(R.id.input);


        EditText dateText = findViewById(R.id.currentDate);
        // The date is formatted as the full month name, the day with no leading zero, and a
        // four-digit year.
        CharSequence date  = DateFormat.format("MMMM d, yyyy", new Date().getTime());
        if (dateText != null) {
            dateText.setText(date);
        }

        // get data from intent FIRST
        Intent intent = getIntent();
        String intentGame = intent.getStringExtra("game");
        // Missing extras become "" so the isEmpty check and the switch below never see null.
        gameType = (intentGame == null) ? "" : intentGame.trim();

        String intentMarket = intent.getStringExtra("gamename");
        gameName = (intentMarket == null) ? "" : intentMarket.trim();

        String intentOpen = intent.getStringExtra("opentime");
        openTime = (intentOpen == null) ? "" : intentOpen.trim();

        String intentClose = intent.getStringExtra("closetime");
        closeTime = (intentClose == null) ? "" : intentClose.trim();

        Log.e("DESAWAR_BID", "game=" + gameType + " market=" + gameName
                + " open=" + openTime + " close=" + closeTime);

        // SET LENGTH FILTERS
        digitDropdown.setFilters(new InputFilter[]{new InputFilter.LengthFilter(400)});
        // Caps the amount text at 10 characters.
        amountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

        if (back != null) {
            back.setOnClickListener(new GaliBidClickListener(this, 1));
        }

        TextView title = findViewById(R.id.digittitle);

        // finish() does not return from onCreate, so the listener setup below still runs after
        // this toast. In that case digits and selected stay null.
        if (TextUtils.isEmpty(gameType)) {
            Toast.makeText(this, "Game type not specified", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            switch (gameType.trim()) {
                // Types "8" and "9" both offer the single digits 0 to 9 and differ only in title.
                case "8":
                    if (title != null) {
                        title.setText("Left Digit");
                    }
                    digits = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
                    selected = new boolean[digits.length];
                    break;
                case "9":
                    if (title != null) {
                        title.setText("Right Digit");
                    }
                    digits = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
                    selected = new boolean[digits.length];
                    break;
                case "10":
                    if (title != null) {
                        title.setText("Jodi Digit");
                    }
                    digits = new String[100];
                    for (int i = 0; i < 100; i++) {
                        // Gives two-digit strings "00" to "99"; for example i = 7 becomes "07".
                        // Locale.US keeps the digits in ASCII.
                        digits[i] = String.format(Locale.US, "%02d", i);
                    }
                    selected = new boolean[digits.length];
                    break;
                default:
                    // An unknown type leaves an empty digits array but selected stays null.
                    digits = new String[0];
                    Toast.makeText(this, "Invalid game type", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
            }
        }

        // AutoComplete setup
        digitDropdown.setFocusable(false);
        digitDropdown.setOnClickListener(new GaliBidClickListener(this, 2));

        submitButton = findViewById(R.id.submitButton);
        submitButton.setOnClickListener(new GaliBidClickListener(this, 0));
    }
}
