package com.zenvetec.bbazziraaata5677;

import prefs.PrefsHelper;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.listeners.JodiDigitClickListener;
import app.listeners.LabelCountdownTimer;
import app.listeners.RemoveRowClickListener;
import app.listeners.ResponseCallback;
import app.listeners.TtsInitListener;

import com.zenvetec.bbazziraaata5677.api.api;
import com.zenvetec.bbazziraaata5677.model.GameResultSendData;

import base.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import network.RetrofitClient;

import views.TextViewStyler;

/**
 * Jodi bids typed one at a time (game code "2", open only before the open time).
 * JodiDigitClickListener checks each entry and addBid lists it; the popup shows the batch that
 * button() sends.
 */
public class jodidigit extends BaseActivity {

    public static final int counter = 0;

    public TextToSpeech textToSpeech;
    public String gameCode, gameName, openTime, closeTime;
    public String category = "";

    public EditText digitInput, amountInput;
    public RelativeLayout progressLayout, popupLayout;
    public LinearLayout leftRowContainer, rightRowContainer;
    public TextView bidCountView, totalBidView, summaryCountView, summaryTotalView;

    /** Comma-terminated and parallel: entry n of one belongs to entry n of the other. */
    public String bidNumbers = "", bidAmounts = "";
    public int bidCount = 0, totalPoints = 0;

    public CountDownTimer openTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jodidigit);

        gameCode = getIntent().getStringExtra("game");
        gameName = getIntent().getStringExtra("gamename");
        openTime = getIntent().getStringExtra("opentime");
        closeTime = getIntent().getStringExtra("closetime");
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
        ((TextView) findViewById(R.id.gameTitle)).setText(gameName);
        ((TextView) findViewById(R.id.summaryTitle)).setText(gameName);

        textToSpeech = new TextToSpeech(getApplicationContext(), new TtsInitListener(this, 5));

        TextView openLabel = findViewById(R.id.openTimeLabel);
        Calendar now = Calendar.getInstance();
        try {
            SimpleDateFormat fmt = new SimpleDateFormat("HH:mm", Locale.getDefault());
            Date nowDate = fmt.parse(String.format(Locale.getDefault(), "%02d:%02d",
                    now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE)));
            long openDiff = fmt.parse(openTime).getTime() - nowDate.getTime();
            if (openDiff > 0) {
                openTimer = new LabelCountdownTimer(openDiff, openLabel, 7).start();
            } else {
                openLabel.setVisibility(View.GONE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        EditText dateField = findViewById(R.id.dateField);
        Calendar cal = Calendar.getInstance();
        dateField.setText(cal.get(Calendar.DAY_OF_MONTH) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.YEAR));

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
        if (bidCount == 0) {
            Toast.makeText(this, "No Input", Toast.LENGTH_SHORT).show();
            return;
        }
        popupLayout.setVisibility(View.VISIBLE);
    }

    /** Lists one jodi bid (a row with a delete cell, and a row in the popup) and counts it. */
    public final void addBid(String jodi, String points, int amount) {
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
        rowParams.setMargins(25, 10, 25, 5);

        LinearLayout row = new LinearLayout(this);
        row.setLayoutParams(rowParams);
        row.setWeightSum(3);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setElevation(5);
        row.setBackground(getResources().getDrawable(R.drawable.jodiscoreboardboard));
        row.setPadding(10, 10, 10, 10);
        row.addView(cell(jodi));
        row.addView(cell(points));
        RelativeLayout deleteCell = new RelativeLayout(this);
        deleteCell.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1));
        ImageView deleteIcon = new ImageView(this);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(40, 40);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        deleteIcon.setLayoutParams(iconParams);
        deleteIcon.setBackgroundResource(R.drawable.baseline_clear_24);
        deleteCell.addView(deleteIcon);
        row.addView(deleteCell);
        leftRowContainer.addView(row);

        LinearLayout detailRow = new LinearLayout(this);
        detailRow.setLayoutParams(rowParams);
        detailRow.setWeightSum(2);
        detailRow.setOrientation(LinearLayout.HORIZONTAL);
        detailRow.setElevation(5);
        detailRow.setBackground(getResources().getDrawable(R.drawable.jodiscoreboardboard));
        detailRow.setPadding(10, 10, 10, 10);
        detailRow.addView(cell(jodi));
        detailRow.addView(cell(points));
        rightRowContainer.addView(detailRow);

        bidNumbers += jodi + ",";
        bidAmounts += points + ",";
        bidCount++;
        totalPoints += amount;
        bidCountView.setText(String.valueOf(bidCount));
        totalBidView.setText(String.valueOf(totalPoints));
        summaryCountView.setText(String.valueOf(bidCount));
        summaryTotalView.setText(String.valueOf(totalPoints));
        updateWalletDisplay();

        deleteCell.setOnClickListener(new RemoveRowClickListener(this, row, detailRow, jodi, amount, 1));
    }

    private TextView cell(String text) {
        TextView tv = new TextView(this);
        TextViewStyler.style(0, -2, 1, tv, text);
        tv.setTextColor(getResources().getColor(R.color.black));
        tv.setTextSize(15);
        tv.setTypeface(null, Typeface.BOLD);
        tv.setGravity(4);
        return tv;
    }

    /** Shows the stored wallet and what remains after the listed bids. */
    public final void updateWalletDisplay() {
        try {
            String wallet = PrefsHelper.getString(this, "wallet");
            if (TextUtils.isEmpty(wallet)) {
                Toast.makeText(this, "Wallet balance not available", Toast.LENGTH_SHORT).show();
                return;
            }
            ((TextView) findViewById(R.id.walletText)).setText(wallet);
            ((TextView) findViewById(R.id.walletAfterText)).setText(String.valueOf(Integer.parseInt(wallet) - totalPoints));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Toast.makeText(this, "Invalid wallet amount", Toast.LENGTH_SHORT).show();
        }
    }

    /** True while the open time has not been reached; a jodi covers both sessions. */
    public final boolean isBeforeOpen() {
        try {
            SimpleDateFormat fmt = new SimpleDateFormat("HH:mm", Locale.getDefault());
            Calendar now = Calendar.getInstance();
            Date nowDate = fmt.parse(String.format(Locale.getDefault(), "%02d:%02d",
                    now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE)));
            return nowDate.before(fmt.parse(openTime));
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Submit: the total must sit within MB..MAB and the market must not have opened yet. */
    public void button(View view) {
        if (totalPoints == 0) {
            Toast.makeText(this, "No Input", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            String minStr = PrefsHelper.getString(this, "MB");
            String maxStr = PrefsHelper.getString(this, "MAB");
            if (TextUtils.isEmpty(minStr) || TextUtils.isEmpty(maxStr)) {
                Toast.makeText(this, "Bid limits not available", Toast.LENGTH_SHORT).show();
                return;
            }
            int minPoint = Integer.parseInt(minStr);
            int maxPoint = Integer.parseInt(maxStr);
            if (totalPoints < minPoint) {
                Toast.makeText(this, "Minimum Point Bid is " + minPoint + " Rs", Toast.LENGTH_SHORT).show();
                return;
            }
            if (totalPoints > maxPoint) {
                Toast.makeText(this, "Maximum Point Bid is " + maxPoint + " Rs", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!isBeforeOpen()) {
                Toast.makeText(this, "Time Up !", Toast.LENGTH_SHORT).show();
                return;
            }
            String token = PrefsHelper.getString(this, "TOKEN");
            String username = PrefsHelper.getString(this, "USERNAME");
            if (TextUtils.isEmpty(token) || TextUtils.isEmpty(username)) {
                Toast.makeText(this, "User data not available", Toast.LENGTH_SHORT).show();
                return;
            }

            // The lists keep their trailing comma; it is left off only in what is sent. The jodis go
            // in the open-digit slot with no session, as in jodibulk.
            String jodis = bidNumbers.endsWith(",") ? bidNumbers.substring(0, bidNumbers.length() - 1) : bidNumbers;
            String points = bidAmounts.endsWith(",") ? bidAmounts.substring(0, bidAmounts.length() - 1) : bidAmounts;
            GameResultSendData sendData = new GameResultSendData(token, username, points, gameCode, gameName,
                    "", "", "", jodis, "", category);
            progressLayout.setVisibility(View.VISIBLE);
            RetrofitClient.getClient().create(api.class).GAMESS(sendData).enqueue(new ResponseCallback(21, this));
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Invalid number format", Toast.LENGTH_SHORT).show();
        }
    }
}
