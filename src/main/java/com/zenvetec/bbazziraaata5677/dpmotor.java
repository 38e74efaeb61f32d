package com.zenvetec.bbazziraaata5677;

import prefs.PrefsHelper;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import app.listeners.BidRemoveListener;
import app.listeners.DigitOnlyWatcher;
import app.listeners.DpMotorClickListener;
import app.listeners.LabelCountdownTimer;
import app.listeners.ResponseCallback;
import app.listeners.TtsInitListener2;
import app.ui.listeners.SpinnerSelectionListener;

import com.zenvetec.bbazziraaata5677.api.api;
import com.zenvetec.bbazziraaata5677.model.GameResultSendData;

import base.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import network.RetrofitClient;

import views.TextViewStyler;

/**
 * DP motor (game code "4"): the typed digits become every double panna made of them
 * (DpMotorClickListener), each at the typed points; the popup lists the batch that button() sends.
 */
public class dpmotor extends BaseActivity {

    public TextToSpeech textToSpeech;
    public String gameCode, gameName, openTime, closeTime;
    public String starlineTag = "";

    public Spinner gameTypeSpinner;
    public ArrayAdapter<String> bidAdapter;
    public EditText digitInput, amountInput;
    public AppCompatButton submitButton;
    public RelativeLayout progressLayout, popupLayout;
    public LinearLayout bidRowsContainer, summaryRowsContainer;
    public TextView bidCountView, totalPointsView, summaryCountView, summaryPointsView;

    /** Parallel lists: the typed digits, the panna and the points of each listed bid. */
    public final List<String> digitList = new ArrayList<>();
    public final List<String> pannaList = new ArrayList<>();
    public final List<String> amountList = new ArrayList<>();
    /** Session of each listed bid; a change of session clears the list (SpinnerSelectionListener 3). */
    public final List<String> bidGameTypes = new ArrayList<>();
    public String digitsCsv = "";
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
        String disable = getIntent().getStringExtra("disable");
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
        ((TextView) findViewById(R.id.gameTitle)).setText(gameName);
        ((TextView) findViewById(R.id.summaryTitle)).setText(gameName);

        textToSpeech = new TextToSpeech(getApplicationContext(), new TtsInitListener2(this, 0));

        String[] sessions = "disable".equals(disable) ? new String[]{"Close"} : new String[]{"Open", "Close"};
        if (!TextUtils.isEmpty(starlineTag)) {
            sessions = new String[]{"Open"};
        }
        bidAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, sessions);
        bidAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        gameTypeSpinner.setAdapter(bidAdapter);

        // odd/ode are the open and close countdowns; the spinner listener shows the selected one.
        TextView openLabel = findViewById(R.id.odd);
        TextView closeLabel = findViewById(R.id.ode);
        Calendar now = Calendar.getInstance();
        try {
            SimpleDateFormat fmt = new SimpleDateFormat("HH:mm", Locale.getDefault());
            Date nowDate = fmt.parse(String.format(Locale.getDefault(), "%02d:%02d",
                    now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE)));
            long openDiff = fmt.parse(openTime).getTime() - nowDate.getTime();
            long closeDiff = fmt.parse(closeTime).getTime() - nowDate.getTime();
            if (openDiff > 0) {
                openTimer = new LabelCountdownTimer(openDiff, openLabel, 0).start();
            } else {
                openLabel.setText("00:00:00 ! ");
            }
            if (closeDiff > 0) {
                closeTimer = new LabelCountdownTimer(closeDiff, closeLabel, 1).start();
            } else {
                closeLabel.setText("00:00:00 ! ");
            }
        } catch (ParseException e) {
            e.printStackTrace();
            Toast.makeText(this, "Error parsing time", Toast.LENGTH_SHORT).show();
        }
        gameTypeSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(3, this));

        EditText dateField = findViewById(R.id.dateField);
        Calendar cal = Calendar.getInstance();
        dateField.setText(cal.get(Calendar.DAY_OF_MONTH) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.YEAR));

        submitButton.setEnabled(false);
        digitInput.addTextChangedListener(new DigitOnlyWatcher(this, 1));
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
        if (bidCount == 0) {
            Toast.makeText(this, "No Input", Toast.LENGTH_SHORT).show();
            return;
        }
        popupLayout.setVisibility(View.VISIBLE);
    }

    public final void clearErrors() {
        digitInput.setError(null);
        amountInput.setError(null);
    }

    /** The points of one bid must sit within MB..MAB; a failure is shown as a toast. */
    public final boolean isPointsValid(int points) {
        String minStr = PrefsHelper.getString(this, "MB");
        String maxStr = PrefsHelper.getString(this, "MAB");
        if (TextUtils.isEmpty(minStr) || TextUtils.isEmpty(maxStr)) {
            Toast.makeText(this, "Bid limits not available", Toast.LENGTH_SHORT).show();
            return false;
        }
        int min = Integer.parseInt(minStr);
        int max = Integer.parseInt(maxStr);
        if (points < min) {
            Toast.makeText(this, "Minimum Point Bid is " + min + " Rs", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (points > max) {
            Toast.makeText(this, "Maximum Point Bid is " + max + " Rs", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Every double panna (doublepanna.validPannas) whose digits all occur in the typed digits,
     * sorted. The typed digits are unique (DigitOnlyWatcher 1); the panna repeats one of them.
     */
    public final ArrayList<String> findCombinations(String digits) {
        ArrayList<String> result = new ArrayList<>();
        for (String panna : doublepanna.validPannas) {
            if (digits.indexOf(panna.charAt(0)) >= 0 && digits.indexOf(panna.charAt(1)) >= 0
                    && digits.indexOf(panna.charAt(2)) >= 0) {
                result.add(panna);
            }
        }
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
        return Integer.parseInt(wallet);
    }

    /** Lists one panna at the given points; refreshTotals() shows the new figures. */
    public final void addBid(String panna, String points) {
        String digits = digitInput.getText().toString().trim();
        String session = gameTypeSpinner.getSelectedItem().toString();
        int amount = Integer.parseInt(points);

        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
        rowParams.setMargins(25, 10, 25, 5);

        LinearLayout row = new LinearLayout(this);
        row.setLayoutParams(rowParams);
        row.setWeightSum(4f);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setElevation(5f);
        row.setBackground(getResources().getDrawable(R.drawable.br1));
        row.setPadding(10, 10, 10, 10);
        row.addView(cell(panna));
        row.addView(cell(points));
        row.addView(cell(session));
        RelativeLayout deleteCell = new RelativeLayout(this);
        deleteCell.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1f));
        ImageView deleteIcon = new ImageView(this);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(40, 40);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        deleteIcon.setLayoutParams(iconParams);
        deleteIcon.setBackgroundResource(R.drawable.rm1);
        deleteCell.addView(deleteIcon);
        row.addView(deleteCell);
        bidRowsContainer.addView(row);

        LinearLayout summaryRow = new LinearLayout(this);
        summaryRow.setLayoutParams(rowParams);
        summaryRow.setWeightSum(3f);
        summaryRow.setOrientation(LinearLayout.HORIZONTAL);
        summaryRow.setElevation(5f);
        summaryRow.setBackground(getResources().getDrawable(R.drawable.br1));
        summaryRow.setPadding(10, 10, 10, 10);
        summaryRow.addView(cell(panna));
        summaryRow.addView(cell(points));
        summaryRow.addView(cell(session));
        summaryRowsContainer.addView(summaryRow);

        digitList.add(digits);
        pannaList.add(panna);
        amountList.add(points);
        bidGameTypes.add(session);
        digitsCsv = TextUtils.join(",", digitList);
        bidCount++;
        totalPoints += amount;

        deleteCell.setOnClickListener(new BidRemoveListener(this, row, summaryRow, digits, panna, points, amount, 0));
    }

    private TextView cell(String text) {
        TextView tv = new TextView(this);
        TextViewStyler.apply(0, -1, 1.0f, tv, text);
        tv.setTextColor(getResources().getColor(R.color.white));
        tv.setTextSize(15.0f);
        tv.setTypeface(null, Typeface.BOLD);
        tv.setGravity(4);
        return tv;
    }

    /** Shows the count and total in both panels and the wallet left after the listed bids. */
    public final void refreshTotals() {
        bidCountView.setText(String.valueOf(bidCount));
        totalPointsView.setText(String.valueOf(totalPoints));
        summaryCountView.setText(String.valueOf(bidCount));
        summaryPointsView.setText(String.valueOf(totalPoints));
        String wallet = PrefsHelper.getString(this, "wallet");
        if (!TextUtils.isEmpty(wallet)) {
            ((TextView) findViewById(R.id.walletText)).setText(wallet);
            ((TextView) findViewById(R.id.walletAfterText)).setText(String.valueOf(Integer.parseInt(wallet) - totalPoints));
        }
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
        submitButton.setEnabled(false);
    }

    /** True while the selected session's time has not been reached. */
    public final boolean isBiddingOpen() {
        try {
            SimpleDateFormat fmt = new SimpleDateFormat("HH:mm", Locale.getDefault());
            Calendar now = Calendar.getInstance();
            Date nowDate = fmt.parse(String.format(Locale.getDefault(), "%02d:%02d",
                    now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE)));
            String cutoff = gameTypeSpinner.getSelectedItem().toString().equals("Open") ? openTime : closeTime;
            return nowDate.before(fmt.parse(cutoff));
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Submit: the total must be covered by the wallet and the session must still be open. */
    public void button(View view) {
        if (totalPoints == 0 || pannaList.isEmpty()) {
            Toast.makeText(this, "No Input", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            Integer wallet = getWalletBalance();
            if (wallet == null) {
                return;
            }
            if (totalPoints > wallet) {
                Toast.makeText(this, "Wallet Balance is low. Required: " + totalPoints + " Rs", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!isBiddingOpen()) {
                Toast.makeText(this, "Time Up !", Toast.LENGTH_SHORT).show();
                return;
            }
            String token = PrefsHelper.getString(this, "TOKEN");
            String username = PrefsHelper.getString(this, "USERNAME");
            if (TextUtils.isEmpty(token) || TextUtils.isEmpty(username)) {
                Toast.makeText(this, "User data not available", Toast.LENGTH_SHORT).show();
                return;
            }

            String pannas = TextUtils.join(",", pannaList);
            String points = TextUtils.join(",", amountList);
            GameResultSendData sendData;
            if (gameTypeSpinner.getSelectedItem().toString().equals("Open")) {
                sendData = new GameResultSendData(token, username, points, gameCode, gameName,
                        "open", pannas, "", "", "", starlineTag);
            } else {
                sendData = new GameResultSendData(token, username, points, gameCode, gameName,
                        "close", "", pannas, "", "", starlineTag);
            }
            submitButton.setEnabled(false);
            progressLayout.setVisibility(View.VISIBLE);
            RetrofitClient.getClient().create(api.class).GAMESJODI(sendData).enqueue(new ResponseCallback(19, this));
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Invalid number format", Toast.LENGTH_SHORT).show();
        }
    }
}
