/*
 * Collects double-panna bids for one market and session, then sends them as one request. onCreate
 * reads the market, its open and close times and the starline flag from the Intent. It then wires
 * the session spinner, the two countdowns, the panna autocomplete and three buttons to listeners
 * bound to this activity. The listeners fill pannaList, amountList, totalPoints and bidCount.
 * button() reads them, trims the trailing comma and puts the pannas in the open or close slot
 * according to the spinner's text. onDestroy releases the speech engine and both timers.
 */
package com.zenvetec.bbazziraaata5677;

import prefs.PrefsHelper;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.listeners.BidAddClickListener;
import app.listeners.ResponseCallback;
import app.listeners.SpinnerSelectionListener;
import app.listeners.TtsInitListener;

import com.zenvetec.bbazziraaata5677.api.api;
import com.zenvetec.bbazziraaata5677.model.GameResultSendData;

import base.BaseActivity;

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

    /**
     * Created in onCreate and stopped and shut down in onDestroy, so the engine is freed with the
     * screen.
     */
    public TextToSpeech textToSpeech;
    /**
     * All four come from Intent extras and are null when an extra is absent; openTime and
     * closeTime feed both the countdowns and the submit check.
     */
    public String gameCode, gameName, openTime, closeTime;
    /**
     * Stays empty unless the "starlines" extra is exactly "yes"; it is sent as the last request
     * argument either way.
     */
    public String starlineTag = "";

    public Spinner sessionSpinner;
    public AutoCompleteTextView pannaInput;
    public EditText amountInput;
    public RelativeLayout progressLayout, confirmLayout, bidLayout;
    public LinearLayout bidListLayout, confirmListLayout;
    public TextView countText, totalText, confirmCountText, confirmTotalText;

    /** Comma-terminated and parallel: entry n of one belongs to entry n of the other. */
    public String pannaList = "", amountList = "";
    /**
     * totalPoints is the sum that button() checks and onBidsChanged() shows; both values start at
     * zero for a new screen.
     */
    public int totalPoints = 0, bidCount = 0;

    /**
     * Kept so onDestroy can cancel them, because a CountDownTimer keeps ticking until it is
     * cancelled.
     */
    public CountDownTimer openTimer, closeTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doublepanna);

        gameCode = getIntent().getStringExtra("game");
        gameName = getIntent().getStringExtra("gamename");
        openTime = getIntent().getStringExtra("opentime");
        closeTime = getIntent().getStringExtra("closetime");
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
        showGameHeader(gameName, R.id.gameTitle, R.id.confirmTitle);

        // The application context goes to the engine, while the listener gets the activity itself.
        textToSpeech = new TextToSpeech(getApplicationContext(), new TtsInitListener(this, 3));

        // Hands the spinner, the "disable" extra and the starline tag to setSessions before any
        // selection listener is attached.
        setSessions(sessionSpinner, getIntent().getStringExtra("disable"), starlineTag);
        TextView openLabel = findViewById(R.id.openTimeLabel);
        TextView closeLabel = findViewById(R.id.closeTimeLabel);
        // Each countdown gets its own label and integer; the spinner listener below receives both
        // labels as well.
        openTimer = startCountdown(openTime, openLabel, 4);
        closeTimer = startCountdown(closeTime, closeLabel, 5);
        sessionSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, closeLabel, openLabel, 2));

        // Suggestions come from validPannas. With a threshold of 1 the dropdown opens after the
        // first typed character, so "5" already offers 550, 556 and the other pannas starting with
        // 5.
        pannaInput.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, validPannas));
        pannaInput.setThreshold(1);

        // All three buttons get a BidAddClickListener bound to this activity; only the integer
        // argument differs.
        findViewById(R.id.addButton).setOnClickListener(new BidAddClickListener(this, 0));
        findViewById(R.id.proceedButton).setOnClickListener(new BidAddClickListener(this, 1));
        findViewById(R.id.backButton).setOnClickListener(new BidAddClickListener(this, 2));
    }

    @Override
    public final void onDestroy() {
        // stop() cuts off any speech in progress before shutdown() releases the engine.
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
        showWallet(totalPoints);
    }

    /** Submit: the total must sit within MB..MAB and the selected session must still be open. */
    public void button(View view) {
        // Only the exact text "Open" counts as open; any other selection checks closeTime and
        // sends the pannas in the close slot.
        boolean open = sessionSpinner.getSelectedItem().toString().equals("Open");
        // canSubmit gets the listed total and the chosen session's time, and a false result ends
        // the submit with nothing sent.
        if (!canSubmit(totalPoints, open ? openTime : closeTime)) {
            return;
        }
        // The lists keep their trailing comma; it is left off only in what is sent.
        String pannas = pannaList.substring(0, pannaList.length() - 1);
        // Arguments run: token, username, amounts, game code, game name, session, open pannas,
        // close pannas, two empty strings and the starline tag. For pannaList "118,550," and an
        // open session, the open slot gets "118,550" and the close slot gets "".
        GameResultSendData sendData = new GameResultSendData(PrefsHelper.getString(this, "TOKEN"),
                PrefsHelper.getString(this, "USERNAME"), amountList.substring(0, amountList.length() - 1), gameCode, gameName,
                open ? "open" : "close", open ? pannas : "", open ? "" : pannas, "", "", starlineTag);
        // The progress overlay is shown before the call, and ResponseCallback with this activity
        // receives the reply.
        progressLayout.setVisibility(View.VISIBLE);
        RetrofitClient.getClient().create(api.class).GAMES(sendData).enqueue(new ResponseCallback(18, this));
    }
}
