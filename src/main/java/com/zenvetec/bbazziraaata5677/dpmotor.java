/*
 * Turns typed digits into every double panna made from them, lists each one at the typed points,
 * then submits the batch. findCombinations finds the pannas for a set of digits, addBid lists one
 * of them, and refreshTotals shows the new figures. BidRemoveListener takes one bid back out, and
 * resetFields clears everything when the session changes. Four parallel lists hold one entry per
 * bid, and bidCount and totalPoints move with them. button() checks input, wallet, time and login
 * in that order, then joins pannas and amounts without trailing commas and sends them.
 */
package com.zenvetec.bbazziraaata5677;

import prefs.PrefsHelper;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import app.listeners.BidRemoveListener;
import app.listeners.DigitOnlyWatcher;
import app.listeners.DpMotorClickListener;
import app.listeners.ResponseCallback;
import app.listeners.TtsInitListener2;
import app.ui.listeners.SpinnerSelectionListener;

import com.zenvetec.bbazziraaata5677.api.api;
import com.zenvetec.bbazziraaata5677.model.GameResultSendData;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import network.RetrofitClient;

/**
 * DP motor (game code "4"): the typed digits become every double panna made of them
 * (DpMotorClickListener), each at the typed points; the popup lists the batch that button() sends.
 */
public class dpmotor extends BaseActivity {

    /**
     * Created in onCreate and stopped and shut down in onDestroy.
     */
    public TextToSpeech textToSpeech;
    public String gameCode, gameName, openTime, closeTime;
    /**
     * Stays empty unless the "starlines" extra is exactly "yes"; it is sent as the last request
     * argument.
     */
    public String starlineTag = "";

    public Spinner gameTypeSpinner;
    public ArrayAdapter<String> bidAdapter;
    public EditText digitInput, amountInput;
    /**
     * Starts disabled, and resetFields and button() disable it again.
     */
    public AppCompatButton submitButton;
    public RelativeLayout progressLayout, popupLayout;
    /**
     * bidRowsContainer holds the rows with delete cells; summaryRowsContainer holds the matching
     * popup rows without them.
     */
    public LinearLayout bidRowsContainer, summaryRowsContainer;
    public TextView bidCountView, totalPointsView, summaryCountView, summaryPointsView;

    /** Parallel lists: the typed digits, the panna and the points of each listed bid. */
    public final List<String> digitList = new ArrayList<>();
    public final List<String> pannaList = new ArrayList<>();
    public final List<String> amountList = new ArrayList<>();
    /** Session of each listed bid; a change of session clears the list (SpinnerSelectionListener 3). */
    public final List<String> bidGameTypes = new ArrayList<>();
    /**
     * Comma-joined copy of digitList, rebuilt on every add and emptied by resetFields. Entries
     * repeat when one set of digits yields several pannas: "128" added six times gives six copies.
     */
    public String digitsCsv = "";
    /**
     * Both change together in addBid, by 1 and by the amount for each panna, so six pannas at 10
     * points give 6 and 60.
     */
    public int bidCount = 0, totalPoints = 0;

    public CountDownTimer openTimer, closeTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dpmotor);

        gameCode = getIntent().getStringExtra("game");
        gameName = getIntent().getStringExtra("gamename");
        openTime = getIntent().getStringExtra("opentime");
        closeTime = getIntent().getStringExtra("closetime");
        if ("yes".equals(getIntent().getStringExtra("starlines"))) {
            starlineTag = "starline";
        }

        progressLayout = findViewById(R.id.progressLayout);
        popupLayout = findViewById(R.id.popupLayout);
        gameTypeSpinner = findViewById(R.id.gameTypeSpinner);
        digitInput = findViewById(R.id.digitInput);
        amountInput = findViewById(R.id.amountInput);
        submitButton = findViewById(R.id.submitButton);
        bidRowsContainer = findViewById(R.id.bidRowsContainer);
        summaryRowsContainer = findViewById(R.id.summaryRowsContainer);
        bidCountView = findViewById(R.id.bidCountView);
        totalPointsView = findViewById(R.id.totalPointsView);
        summaryCountView = findViewById(R.id.summaryCountView);
        summaryPointsView = findViewById(R.id.summaryPointsView);
        showGameHeader(gameName, R.id.gameTitle, R.id.summaryTitle);

        textToSpeech = new TextToSpeech(getApplicationContext(), new TtsInitListener2(this, 0));

        bidAdapter = setSessions(gameTypeSpinner, getIntent().getStringExtra("disable"), starlineTag);
        // odd/ode are the open and close countdowns; the spinner listener shows the selected one.
        openTimer = startCountdown(openTime, findViewById(R.id.odd), 0);
        closeTimer = startCountdown(closeTime, findViewById(R.id.ode), 1);
        gameTypeSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(3, this));

        // Submit starts off because there is nothing listed to send yet.
        submitButton.setEnabled(false);
        digitInput.addTextChangedListener(new DigitOnlyWatcher(this, 1));
        // Add and back share one listener class, told apart by 1 and 0.
        findViewById(R.id.addButton).setOnClickListener(new DpMotorClickListener(this, 1));
        findViewById(R.id.backButton).setOnClickListener(new DpMotorClickListener(this, 0));
    }

    @Override
    public final void onDestroy() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        if (openTimer != null) openTimer.cancel();
        if (closeTimer != null) closeTimer.cancel();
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

    /**
     * Passing null to setError removes any error icon and message from each field.
     */
    public final void clearErrors() {
        digitInput.setError(null);
        amountInput.setError(null);
    }

    /**
     * Every double panna (doublepanna.validPannas) whose digits all occur in the typed digits,
     * sorted. The typed digits are unique (DigitOnlyWatcher 1); the panna repeats one of them.
     */
    public final ArrayList<String> findCombinations(String digits) {
        // A panna is kept when all three of its characters occur in digits; for "128" this gives
        // 112, 118, 122, 188, 228 and 288.
        ArrayList<String> result = new ArrayList<>();
        for (String panna : doublepanna.validPannas) {
            // indexOf returns -1 for a missing character, so one absent digit rejects the panna. A
            // repeated digit needs to appear only once in digits, and an empty string rejects
            // everything and yields an empty list.
            if (digits.indexOf(panna.charAt(0)) >= 0 && digits.indexOf(panna.charAt(1)) >= 0
                    && digits.indexOf(panna.charAt(2)) >= 0) {
                result.add(panna);
            }
        }
        // Every panna is three characters long, so string order equals numeric order.
        Collections.sort(result);
        return result;
    }

    /** The stored wallet, or null (with a toast) when none is stored. */
    public final Integer getWalletBalance() {
        String wallet = PrefsHelper.getString(this, "wallet");
        if (TextUtils.isEmpty(wallet)) {
            Toast.makeText(this, "Wallet balance not available", Toast.LENGTH_SHORT).show();
            return null;
        }
        // Integer.parseInt accepts only a whole number that fits in an int, and the text is not
        // trimmed first.
        return Integer.parseInt(wallet);
    }

    /** Lists one panna at the given points; refreshTotals() shows the new figures. */
    public final void addBid(String panna, String points) {
        // The digits are read from the field at add time, so each bid keeps what was typed when it
        // was listed.
        String digits = digitInput.getText().toString().trim();
        String session = gameTypeSpinner.getSelectedItem().toString();
        // If points is not a whole number, parseInt throws here, before any row or list changes.
        int amount = Integer.parseInt(points);
        // Both rows show panna, points and session, but only the list row gets a delete cell.
        LinearLayout row = bidRow(R.drawable.br1, R.color.white, panna, points, session);
        View deleteCell = addDeleteCell(row, R.drawable.rm1);
        bidRowsContainer.addView(row);
        LinearLayout summaryRow = bidRow(R.drawable.br1, R.color.white, panna, points, session);
        summaryRowsContainer.addView(summaryRow);

        // The four lists grow together so that index n refers to the same bid in each; removing a
        // bid must keep them aligned.
        digitList.add(digits);
        pannaList.add(panna);
        amountList.add(points);
        bidGameTypes.add(session);
        digitsCsv = TextUtils.join(",", digitList);
        bidCount++;
        totalPoints += amount;
        // BidRemoveListener gets both rows and this bid's digits, panna, points and amount, and is
        // attached only after the counts include the bid.
        deleteCell.setOnClickListener(new BidRemoveListener(this, row, summaryRow, digits, panna, points, amount, 0));
    }

    /** Shows the count and total in both panels and the wallet left after the listed bids. */
    public final void refreshTotals() {
        bidCountView.setText(String.valueOf(bidCount));
        totalPointsView.setText(String.valueOf(totalPoints));
        summaryCountView.setText(String.valueOf(bidCount));
        summaryPointsView.setText(String.valueOf(totalPoints));
        showWallet(totalPoints);
    }

    /** Empties the list; called when the session changes under listed bids. */
    public final void resetFields() {
        bidRowsContainer.removeAllViews();
        summaryRowsContainer.removeAllViews();
        digitList.clear();
        pannaList.clear();
        amountList.clear();
        bidGameTypes.clear();
        digitsCsv = "";
        bidCount = 0;
        totalPoints = 0;
        // Submit goes back to disabled along with the emptied list.
        submitButton.setEnabled(false);
    }

    /** Submit: the total must be covered by the wallet and the selected session must still be open. */
    public void button(View view) {
        // Either an empty list or a zero total ends the submit with "No Input".
        if (totalPoints == 0 || pannaList.isEmpty()) {
            Toast.makeText(this, "No Input", Toast.LENGTH_SHORT).show();
            return;
        }
        // null means no wallet is stored; getWalletBalance has already shown its toast.
        Integer wallet = getWalletBalance();
        if (wallet == null) {
            return;
        }
        // The total must not exceed the wallet. With 500 stored and 600 listed the toast reads
        // "Required: 600 Rs"; 600 against 600 passes.
        if (totalPoints > wallet) {
            Toast.makeText(this, "Wallet Balance is low. Required: " + totalPoints + " Rs", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the exact text "Open" counts as open; anything else uses closeTime and the close
        // slot.
        boolean open = gameTypeSpinner.getSelectedItem().toString().equals("Open");
        // Runs after the wallet check, so a low wallet is reported even when time is up.
        if (!isBefore(open ? openTime : closeTime)) {
            Toast.makeText(this, "Time Up !", Toast.LENGTH_SHORT).show();
            return;
        }
        // hasLogin is the last check, and on false the method returns without a toast of its own.
        if (!hasLogin()) {
            return;
        }
        // TextUtils.join leaves no trailing comma, so nothing is cut off here: ["112","118"]
        // becomes "112,118".
        String pannas = TextUtils.join(",", pannaList);
        GameResultSendData sendData = new GameResultSendData(PrefsHelper.getString(this, "TOKEN"),
                PrefsHelper.getString(this, "USERNAME"), TextUtils.join(",", amountList), gameCode, gameName,
                open ? "open" : "close", open ? pannas : "", open ? "" : pannas, "", "", starlineTag);
        // Submit is disabled before the request so a second tap cannot send the batch again, and
        // the progress overlay is shown while ResponseCallback waits for the reply.
        submitButton.setEnabled(false);
        progressLayout.setVisibility(View.VISIBLE);
        RetrofitClient.getClient().create(api.class).GAMESJODI(sendData).enqueue(new ResponseCallback(19, this));
    }
}
