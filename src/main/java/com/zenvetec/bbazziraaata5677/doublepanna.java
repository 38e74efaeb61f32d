package com.zenvetec.bbazziraaata5677;

import prefs.PrefsHelper;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.listeners.BidAddClickListener;
import app.listeners.LabelCountdownTimer;
import app.listeners.ResponseCallback;
import app.listeners.SpinnerSelectionListener;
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

/**
 * Double-panna bids, typed one at a time (game code "4"). BidAddClickListener adds each checked
 * bid to the bid list and the confirm list and keeps pannaList/amountList as comma-terminated
 * lists; button() sends them together.
 */
public class doublepanna extends BaseActivity {

    public static final int counter = 0;

    /**
     * The 90 double pannas: one digit twice, in rising order with 0 counted as 10 ("100", "550",
     * "118").
     */
    public static final String[] validPannas = {
            "118", "226", "244", "299", "334", "488", "550", "668", "677",
            "100", "119", "155", "227", "335", "344", "399", "588", "669",
            "110", "200", "228", "255", "336", "499", "660", "688", "778",
            "166", "229", "300", "337", "355", "445", "599", "779", "788",
            "112", "220", "266", "338", "400", "446", "455", "699", "770",
            "113", "122", "177", "339", "366", "447", "500", "799", "889",
            "600", "114", "277", "330", "448", "466", "556", "880", "899",
            "115", "133", "188", "223", "377", "449", "557", "566", "700",
            "116", "224", "233", "288", "440", "477", "558", "800", "990",
            "117", "144", "199", "225", "388", "559", "577", "667", "900"
    };

    public TextToSpeech textToSpeech;
    public String gameCode, gameName, openTime, closeTime;
    public String starlineTag = "";

    public Spinner sessionSpinner;
    public AutoCompleteTextView pannaInput;
    public EditText amountInput;
    public RelativeLayout progressLayout, confirmLayout, bidLayout;
    public LinearLayout bidListLayout, confirmListLayout;
    public TextView countText, totalText, confirmCountText, confirmTotalText;

    /** Comma-terminated and parallel: entry n of one belongs to entry n of the other. */
    public String pannaList = "", amountList = "";
    public int totalPoints = 0, bidCount = 0;

    public CountDownTimer openTimer, closeTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doublepanna);

        gameCode = getIntent().getStringExtra("game");
        gameName = getIntent().getStringExtra("gamename");
        openTime = getIntent().getStringExtra("opentime");
        closeTime = getIntent().getStringExtra("closetime");
        String disable = getIntent().getStringExtra("disable");
        if ("yes".equals(getIntent().getStringExtra("starlines"))) {
            starlineTag = "starline";
        }

        progressLayout = findViewById(R.id.progressLayout);
        confirmLayout = findViewById(R.id.confirmLayout);
        bidLayout = findViewById(R.id.bidLayout);
        sessionSpinner = findViewById(R.id.sessionSpinner);
        pannaInput = findViewById(R.id.pannaInput);
        amountInput = findViewById(R.id.amountInput);
        bidListLayout = findViewById(R.id.bidListLayout);
        confirmListLayout = findViewById(R.id.confirmListLayout);
        countText = findViewById(R.id.countText);
        totalText = findViewById(R.id.totalText);
        confirmCountText = findViewById(R.id.confirmCountText);
        confirmTotalText = findViewById(R.id.confirmTotalText);
        ((TextView) findViewById(R.id.gameTitle)).setText(gameName);
        ((TextView) findViewById(R.id.confirmTitle)).setText(gameName);

        textToSpeech = new TextToSpeech(getApplicationContext(), new TtsInitListener(this, 3));

        String[] sessions = "disable".equals(disable) ? new String[]{"Close"} : new String[]{"Open", "Close"};
        if (!TextUtils.isEmpty(starlineTag)) {
            sessions = new String[]{"Open"};
        }
        ArrayAdapter<String> sessionAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, sessions);
        sessionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sessionSpinner.setAdapter(sessionAdapter);

        TextView openLabel = findViewById(R.id.openTimeLabel);
        TextView closeLabel = findViewById(R.id.closeTimeLabel);
        Calendar now = Calendar.getInstance();
        String currentTime = String.format(Locale.getDefault(), "%02d:%02d",
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        try {
            SimpleDateFormat fmt = new SimpleDateFormat("HH:mm", Locale.getDefault());
            Date nowDate = fmt.parse(currentTime);
            long openDiff = fmt.parse(openTime).getTime() - nowDate.getTime();
            long closeDiff = fmt.parse(closeTime).getTime() - nowDate.getTime();
            if (openDiff > 0) {
                openTimer = new LabelCountdownTimer(openDiff, openLabel, 4).start();
            } else {
                openLabel.setVisibility(View.GONE);
            }
            if (closeDiff > 0) {
                closeTimer = new LabelCountdownTimer(closeDiff, closeLabel, 5).start();
            } else {
                closeLabel.setVisibility(View.GONE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            Toast.makeText(this, "Error parsing time", Toast.LENGTH_SHORT).show();
        }
        sessionSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, closeLabel, openLabel, 2));

        EditText dateField = findViewById(R.id.dateField);
        Calendar cal = Calendar.getInstance();
        dateField.setText(cal.get(Calendar.DAY_OF_MONTH) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.YEAR));

        ArrayAdapter<String> pannaAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, validPannas);
        pannaInput.setAdapter(pannaAdapter);
        pannaInput.setThreshold(1);

        findViewById(R.id.addButton).setOnClickListener(new BidAddClickListener(this, 0));
        findViewById(R.id.proceedButton).setOnClickListener(new BidAddClickListener(this, 1));
        findViewById(R.id.backButton).setOnClickListener(new BidAddClickListener(this, 2));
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

    /** Shows the stored wallet and what remains after the listed bids. */
    public final void onBidsChanged() {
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

    /** True while the selected session's time has not been reached. */
    public final boolean isBeforeCutoff() {
        try {
            SimpleDateFormat fmt = new SimpleDateFormat("HH:mm", Locale.getDefault());
            Calendar now = Calendar.getInstance();
            Date nowDate = fmt.parse(String.format(Locale.getDefault(), "%02d:%02d",
                    now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE)));
            String cutoff = sessionSpinner.getSelectedItem().toString().equals("Open") ? openTime : closeTime;
            return nowDate.before(fmt.parse(cutoff));
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Submit: the total must sit within MB..MAB and the session must still be open. */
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
            if (!isBeforeCutoff()) {
                Toast.makeText(this, "Time Up !", Toast.LENGTH_SHORT).show();
                return;
            }
            String token = PrefsHelper.getString(this, "TOKEN");
            String username = PrefsHelper.getString(this, "USERNAME");
            if (TextUtils.isEmpty(token) || TextUtils.isEmpty(username)) {
                Toast.makeText(this, "User data not available", Toast.LENGTH_SHORT).show();
                return;
            }

            // The lists keep their trailing comma; it is left off only in what is sent.
            String pannas = pannaList.endsWith(",") ? pannaList.substring(0, pannaList.length() - 1) : pannaList;
            String points = amountList.endsWith(",") ? amountList.substring(0, amountList.length() - 1) : amountList;
            GameResultSendData sendData;
            if (sessionSpinner.getSelectedItem().toString().equals("Open")) {
                sendData = new GameResultSendData(token, username, points, gameCode, gameName,
                        "open", pannas, "", "", "", starlineTag);
            } else {
                sendData = new GameResultSendData(token, username, points, gameCode, gameName,
                        "close", "", pannas, "", "", starlineTag);
            }
            progressLayout.setVisibility(View.VISIBLE);
            RetrofitClient.getClient().create(api.class).GAMES(sendData).enqueue(new ResponseCallback(18, this));
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Invalid number format", Toast.LENGTH_SHORT).show();
        }
    }
}
