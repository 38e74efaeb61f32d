/*
 * Sets up the form for one sangam bid: a session spinner, two auto-completing inputs, a point
 * field and a submit button. onCreate reads the game type, name, open and close times and the
 * starline flag from the launching intent. It fills the inputs' suggestions from isValidPanna, and
 * the game type decides whether the first input takes pannas or single digits. Submitting goes to
 * BidSubmitListener, which receives the views and intent values. The TextToSpeech engine made here
 * is owned by the activity and released in onDestroy.
 */
package com.zenvetec.bbazziraaata5677;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.listeners.BidSubmitListener;
import app.listeners.SpinnerSelectionListener;
import app.listeners.TtsInitListener;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * One sangam bid per submit: game "6" (half sangam) takes a digit and a panna, game "7" (full
 * sangam) an open and a close panna. BidSubmitListener checks and sends it.
 */
public class GameFinal extends BaseActivity {

    public static final int counter = 0;

    /**
     * Built in onCreate with TtsInitListener mode 0 and shut down in onDestroy; the listener is
     * given this activity.
     */
    public TextToSpeech textToSpeech;
    /**
     * Public so that listeners built with this activity can show or hide it.
     */
    public View loadingView;
    /** Last field of the request: "starline" for a starline market, else empty. */
    public String gameExtra = "";

    /**
     * A panna is three digits in rising order with 0 counted as 10, so "190", "550" and "000" are
     * valid and "109" is not.
     */
    public static boolean isValidPanna(String panna) {
        // Only exactly three characters pass; "90" or "1234" are rejected before any digit is
        // read.
        if (panna.length() != 3) {
            return false;
        }
        // Starts at 0 so any first digit passes, since the smallest mapped value is 1.
        int previous = 0;
        for (int i = 0; i < 3; i++) {
            char c = panna.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
            // Counting 0 as 10 puts it after 9, so "000" is 10, 10, 10 and passes, while "005" is
            // 10, 10, 5 and fails.
            int value = c == '0' ? 10 : c - '0';
            // Equal neighbours pass, so repeated digits such as "550" (5, 5, 10) are allowed.
            if (value < previous) {
                return false;
            }
            previous = value;
        }
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gamefinal);

        String gameType = getIntent().getStringExtra("game");
        String gameName = getIntent().getStringExtra("gamename");
        String openTime = getIntent().getStringExtra("opentime");
        String closeTime = getIntent().getStringExtra("closetime");
        // Any value other than "yes", including a missing extra, leaves gameExtra empty.
        if ("yes".equals(getIntent().getStringExtra("starlines"))) {
            gameExtra = "starline";
        }

        loadingView = findViewById(R.id.loadingView);
        Spinner sessionSpinner = findViewById(R.id.sessionSpinner);
        TextView pannaLabel = findViewById(R.id.pannaLabel);
        TextView digitLabel = findViewById(R.id.digitLabel);
        AutoCompleteTextView digitInput = findViewById(R.id.digitInput);
        AutoCompleteTextView pannaInput = findViewById(R.id.pannaInput);
        EditText pointInput = findViewById(R.id.pointInput);
        showGameHeader(gameName, R.id.gameTitle);

        textToSpeech = new TextToSpeech(getApplicationContext(), new TtsInitListener(this, 0));
        // The intent's "disable" value and gameExtra are passed to setSessions together with the
        // spinner.
        setSessions(sessionSpinner, getIntent().getStringExtra("disable"), gameExtra);

        ArrayList<String> pannas = new ArrayList<>();
        // Tests every three-digit string from "000" to "999"; the rising-order rule keeps 220 of
        // them, one for each choice of three values from ten with repeats allowed.
        for (int i = 0; i < 1000; i++) {
            // Locale.US keeps the zero-padded digits in ASCII whatever the device language.
            String panna = String.format(Locale.US, "%03d", i);
            if (isValidPanna(panna)) {
                pannas.add(panna);
            }
        }
        ArrayAdapter<String> pannaAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, pannas);
        pannaInput.setAdapter(pannaAdapter);
        // Suggestions appear after a single typed character, e.g. typing "1" lists the pannas that
        // start with 1.
        pannaInput.setThreshold(1);

        TextView subtitle = findViewById(R.id.gameSubtitle);
        if ("7".equals(gameType)) {
            // Full sangam: both fields hold pannas and the session plays no part.
            subtitle.setText("Full Sangam");
            digitLabel.setText("Enter Open Panna");
            pannaLabel.setText("Enter Close Panna");
            sessionSpinner.setVisibility(View.GONE);
            // Both inputs share the same panna list, so the open and the close panna each take a
            // valid panna.
            digitInput.setAdapter(pannaAdapter);
        } else {
            // Half sangam: the labels follow the session (open digit with close panna, or the reverse).
            subtitle.setText("Half Sangam");
            sessionSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(sessionSpinner, pannaLabel, digitLabel, 0));
            // Half sangam takes a single digit in this field, so only "0" to "9" are offered.
            digitInput.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line,
                    new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"}));
        }
        digitInput.setThreshold(1);

        findViewById(R.id.submitButton).setOnClickListener(new BidSubmitListener(this, gameType, sessionSpinner,
                digitInput, pannaInput, pointInput, openTime, closeTime, gameName));
    }

    @Override
    public final void onDestroy() {
        // onCreate always creates the engine, so the null check only matters if onCreate ended
        // early; stopping before shutdown ends any speech still playing.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }
}
