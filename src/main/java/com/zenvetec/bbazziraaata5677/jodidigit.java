/*
 * Collects jodi bids one at a time and sends them against the open time only. onCreate reads the
 * market from the Intent and starts a single countdown. On each add, JodiDigitClickListener checks
 * the entry and addBid builds a list row and a popup row, appends to the comma-terminated lists
 * and updates both panels' counts at once. runs() opens the popup, and button() checks the total
 * and the open time, trims the last comma and sends the jodis with no session.
 */
package com.zenvetec.bbazziraaata5677;

import prefs.PrefsHelper;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.listeners.JodiDigitClickListener;
import app.listeners.RemoveRowClickListener;
import app.listeners.ResponseCallback;
import app.listeners.TtsInitListener;

import com.zenvetec.bbazziraaata5677.api.api;
import com.zenvetec.bbazziraaata5677.model.GameResultSendData;

import base.BaseActivity;

import network.RetrofitClient;

/**
 * Jodi bids typed one at a time (game code "2", open only before the open time).
 * JodiDigitClickListener checks each entry and addBid lists it; the popup shows the batch that
 * button() sends.
 */
public class jodidigit extends BaseActivity {

    public static final int counter = 0;

    public TextToSpeech textToSpeech;
    public String gameCode, gameName, openTime;
    /**
     * Stays empty unless the "starlines" extra is exactly "yes"; it is sent as the last request
     * argument.
     */
    public String category = "";

    public EditText digitInput, amountInput;
    public RelativeLayout progressLayout, popupLayout;
    public LinearLayout leftRowContainer, rightRowContainer;
    /**
     * bidCountView and totalBidView sit on the entry screen, summaryCountView and summaryTotalView
     * in the popup; addBid writes all four.
     */
    public TextView bidCountView, totalBidView, summaryCountView, summaryTotalView;

    /** Comma-terminated and parallel: entry n of one belongs to entry n of the other. */
    public String bidNumbers = "", bidAmounts = "";
    /**
     * totalPoints adds the int amount while bidAmounts stores the points text, so callers of
     * addBid must pass matching values.
     */
    public int bidCount = 0, totalPoints = 0;

    /**
     * Only the open time has a countdown here, and button() also checks only openTime.
     */
    public CountDownTimer openTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jodidigit);

        gameCode = getIntent().getStringExtra("game");
        gameName = getIntent().getStringExtra("gamename");
        openTime = getIntent().getStringExtra("opentime");
        if ("yes".equals(getIntent().getStringExtra("starlines"))) {
            category = "starline";
        }

        progressLayout = findViewById(R.id.progressLayout);
        popupLayout = findViewById(R.id.popupLayout);
        digitInput = findViewById(R.id.digitInput);
        amountInput = findViewById(R.id.amountInput);
        leftRowContainer = findViewById(R.id.leftRowContainer);
        rightRowContainer = findViewById(R.id.rightRowContainer);
        bidCountView = findViewById(R.id.bidCountView);
        totalBidView = findViewById(R.id.totalBidView);
        summaryCountView = findViewById(R.id.summaryCountView);
        summaryTotalView = findViewById(R.id.summaryTotalView);
        showGameHeader(gameName, R.id.gameTitle, R.id.summaryTitle);

        textToSpeech = new TextToSpeech(getApplicationContext(), new TtsInitListener(this, 5));
        openTimer = startCountdown(openTime, findViewById(R.id.openTimeLabel), 7);

        // Add and back share one listener class, told apart by 1 and 0.
        findViewById(R.id.addButton).setOnClickListener(new JodiDigitClickListener(this, 1));
        findViewById(R.id.backButton).setOnClickListener(new JodiDigitClickListener(this, 0));
    }

    @Override
    public final void onDestroy() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        if (openTimer != null) openTimer.cancel();
        super.onDestroy();
    }

    /** Proceed: shows the popup with the listed bids once something has been added. */
    public void runs(View view) {
        // With nothing added the popup stays hidden and a toast says "No Input".
        if (bidCount == 0) {
            Toast.makeText(this, "No Input", Toast.LENGTH_SHORT).show();
            return;
        }
        popupLayout.setVisibility(View.VISIBLE);
    }

    /** Lists one jodi bid (a row with a delete cell, and a row in the popup) and counts it. */
    public final void addBid(String jodi, String points, int amount) {
        // Both rows use the same background and black text, but only the list row gets a delete
        // cell.
        LinearLayout row = bidRow(R.drawable.jodiscoreboardboard, R.color.black, jodi, points);
        View deleteCell = addDeleteCell(row, R.drawable.baseline_clear_24);
        leftRowContainer.addView(row);
        LinearLayout detailRow = bidRow(R.drawable.jodiscoreboardboard, R.color.black, jodi, points);
        rightRowContainer.addView(detailRow);

        // A comma follows every entry, so after jodis 12 and 34 bidNumbers is "12,34,".
        bidNumbers += jodi + ",";
        bidAmounts += points + ",";
        bidCount++;
        totalPoints += amount;
        // Unlike dpmotor, the counts appear right away in both panels, without a separate refresh
        // call.
        bidCountView.setText(String.valueOf(bidCount));
        totalBidView.setText(String.valueOf(totalPoints));
        summaryCountView.setText(String.valueOf(bidCount));
        summaryTotalView.setText(String.valueOf(totalPoints));
        updateWalletDisplay();
        // RemoveRowClickListener gets both rows, the jodi and the amount, and is attached once the
        // counts include this bid.
        deleteCell.setOnClickListener(new RemoveRowClickListener(this, row, detailRow, jodi, amount, 1));
    }

    /** Shows the stored wallet and what remains after the listed bids. */
    public final void updateWalletDisplay() {
        showWallet(totalPoints);
    }

    /** Submit: the total must sit within MB..MAB and the market must not have opened yet. */
    public void button(View view) {
        // A false result ends the submit with nothing sent; only openTime is passed because there
        // is no session choice.
        if (!canSubmit(totalPoints, openTime)) {
            return;
        }
        // The lists keep their trailing comma; it is left off only in what is sent. The jodis go
        // in the open-digit slot with no session, as in jodibulk.
        GameResultSendData sendData = new GameResultSendData(PrefsHelper.getString(this, "TOKEN"),
                PrefsHelper.getString(this, "USERNAME"), bidAmounts.substring(0, bidAmounts.length() - 1), gameCode, gameName,
                "", "", "", bidNumbers.substring(0, bidNumbers.length() - 1), "", category);
        // The progress overlay is shown before the call, and ResponseCallback with this activity
        // receives the reply.
        progressLayout.setVisibility(View.VISIBLE);
        RetrofitClient.getClient().create(api.class).GAMESS(sendData).enqueue(new ResponseCallback(21, this));
    }
}
