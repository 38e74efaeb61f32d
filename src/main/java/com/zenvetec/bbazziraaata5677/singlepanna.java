/*
 * The screen reads the game and its open and close times from the intent, fills the session
 * spinner, starts two countdowns and offers validPannas as typing suggestions. Each accepted entry
 * becomes a removable row in firstRowContainer, a copy in secondRowContainer, and one entry in
 * each of digitList, amountList and typeList. The listeners receive this activity and its fields
 * are public, so they share bidCount, totalPoints and the lists with it. onCreate must run first,
 * because addBid and button both read sessionSpinner.
 */
package com.zenvetec.bbazziraaata5677;

import prefs.PrefsHelper;

import android.os.Bundle;
import android.os.CountDownTimer;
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

import app.listeners.ActionClickListener;
import app.listeners.BidRemoveListener;
import app.listeners.ResponseCallback;
import app.listeners.SpinnerSelectionListener;

import com.zenvetec.bbazziraaata5677.api.api;
import com.zenvetec.bbazziraaata5677.model.GameResultSendData;

import base.BaseActivity;

import java.util.ArrayList;

import network.RetrofitClient;

/**
 * Single-panna bids, typed one at a time (game code "3"). ActionClickListener 8 checks each entry
 * against validPannas and the limits, addBid draws it in the bid list and the summary list, and
 * button() sends the whole batch.
 */
public class singlepanna extends BaseActivity {

    /**
     * The 120 single pannas: three different digits in rising order, 0 counted as 10 and so put
     * last ("190", "280").
     */
    public static final String[] validPannas = {
            "127", "136", "145", "190", "235", "280", "370", "389", "460", "479", "569", "578",
            "128", "137", "146", "236", "245", "290", "380", "470", "489", "560", "579", "678",
            "129", "138", "147", "156", "237", "246", "345", "390", "480", "570", "589", "679",
            "120", "139", "148", "157", "238", "247", "256", "346", "490", "580", "670", "689",
            "130", "149", "158", "167", "239", "248", "257", "347", "356", "590", "680", "789",
            "140", "159", "168", "230", "249", "258", "267", "348", "357", "456", "690", "780",
            "123", "150", "169", "178", "240", "259", "268", "349", "358", "367", "457", "790",
            "124", "160", "278", "179", "250", "269", "340", "359", "368", "458", "467", "890",
            "125", "134", "170", "189", "260", "279", "350", "369", "468", "378", "459", "567",
            "126", "135", "180", "234", "270", "289", "360", "379", "450", "469", "478", "568"
    };

    /**
     * All four come from intent extras and stay null when the caller leaves one out. openTime and
     * closeTime feed both the countdowns and the submit check.
     */
    public String gameCode, gameName, openTime, closeTime;
    /**
     * Empty unless the "starlines" extra is exactly "yes". It goes to setSessions and is sent as
     * the bid's type.
     */
    public String starlineTag = "";

    public Spinner sessionSpinner;
    public AutoCompleteTextView pannaInput;
    public EditText amountInput;
    public RelativeLayout progressLayout, submitLayout;
    public LinearLayout firstRowContainer, secondRowContainer;
    public TextView countText, totalText, countSummaryText, totalSummaryText;

    /** ActionClickListener 8 counts each added bid; BidRemoveListener 2 takes it off again. */
    public int bidCount = 0;
    /**
     * Sum of the points of the listed bids. At zero, runs refuses to open the summary panel, and
     * button passes this value to canSubmit.
     */
    public int totalPoints = 0;

    /** Parallel lists: index i of each describes the same bid. */
    public final ArrayList<String> digitList = new ArrayList<>();
    public final ArrayList<String> amountList = new ArrayList<>();
    public final ArrayList<String> typeList = new ArrayList<>();

    /**
     * Held so onDestroy can cancel them; a countdown left running would keep ticking after the
     * screen is gone.
     */
    public CountDownTimer openTimer, closeTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singlepanna);

        gameCode = getIntent().getStringExtra("game");
        gameName = getIntent().getStringExtra("gamename");
        openTime = getIntent().getStringExtra("opentime");
        closeTime = getIntent().getStringExtra("closetime");
        // equals is called on the constant, so a missing extra is simply false instead of
        // throwing.
        if ("yes".equals(getIntent().getStringExtra("starlines"))) {
            starlineTag = "starline";
        }

        progressLayout = findViewById(R.id.progressLayout);
        submitLayout = findViewById(R.id.submitLayout);
        sessionSpinner = findViewById(R.id.sessionSpinner);
        pannaInput = findViewById(R.id.pannaInput);
        amountInput = findViewById(R.id.amountInput);
        firstRowContainer = findViewById(R.id.firstRowContainer);
        secondRowContainer = findViewById(R.id.secondRowContainer);
        countText = findViewById(R.id.countText);
        totalText = findViewById(R.id.totalText);
        countSummaryText = findViewById(R.id.countSummaryText);
        totalSummaryText = findViewById(R.id.totalSummaryText);
        showGameHeader(gameName, R.id.gameTitle, R.id.summaryTitle);

        // addBid and button call toString on the spinner's selected item, so the spinner needs at
        // least one entry before either runs.
        setSessions(sessionSpinner, getIntent().getStringExtra("disable"), starlineTag);
        TextView openLabel = findViewById(R.id.openTimeLabel);
        TextView closeLabel = findViewById(R.id.closeTimeLabel);
        openTimer = startCountdown(openTime, openLabel, 14);
        closeTimer = startCountdown(closeTime, closeLabel, 15);
        // Shows the label of the selected session now and on every change.
        sessionSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, closeLabel, openLabel, 4));

        // The dropdown only suggests. It does not stop other text, which is why the add listener
        // is also handed validPannas.
        pannaInput.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, validPannas));
        // With threshold 1, suggestions appear after the first digit. Typing "12" narrows them to
        // pannas such as "127", "128", "120" and "123".
        pannaInput.setThreshold(1);

        findViewById(R.id.addButton).setOnClickListener(new ActionClickListener(8, this, validPannas));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null checks skip timers that were never assigned.
        if (openTimer != null) openTimer.cancel();
        if (closeTimer != null) closeTimer.cancel();
    }

    /** Back from the summary panel returns to the input instead of leaving the screen. */
    @Override
    public final void onBackPressed() {
        if (submitLayout.getVisibility() == View.VISIBLE) {
            submitLayout.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    /** Proceed: shows the summary panel once something has been added. */
    public void runs(View view) {
        // Uses totalPoints rather than bidCount, so the panel stays shut while the listed points
        // add up to zero.
        if (totalPoints == 0) {
            Toast.makeText(this, "No Input", Toast.LENGTH_SHORT).show();
            return;
        }
        submitLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Draws one bid in both lists and records it. Counting is left to the caller
     * (ActionClickListener 8).
     */
    public final void addBid(String panna, String points, int amount) {
        // The session is read at add time and stored with the bid, so later spinner changes leave
        // rows already listed as they were.
        String session = sessionSpinner.getSelectedItem().toString();
        // Both rows are built from the same values but are separate views, because a view can have
        // only one parent.
        LinearLayout row = bidRow(R.drawable.yellowtrheeb, R.color.blackz, panna, points, session);
        // Only the input-side row gets a delete cell; the summary row is removed through that same
        // cell's listener.
        View deleteCell = addDeleteCell(row, R.drawable.remove);
        firstRowContainer.addView(row);
        LinearLayout summaryRow = bidRow(R.drawable.yellowtrheeb, R.color.blackz, panna, points, session);
        secondRowContainer.addView(summaryRow);

        // The three adds happen together so that index i still names one bid in every list.
        digitList.add(panna);
        amountList.add(points);
        typeList.add(session);
        // The listener gets both rows, the bid's values and its amount, so one tap can drop both
        // views and take the bid off the totals.
        deleteCell.setOnClickListener(new BidRemoveListener(this, panna, points, session, row, summaryRow, amount));
    }

    /** Shows the stored wallet and what remains after the listed bids. */
    public final void refreshBids() {
        showWallet(totalPoints);
    }

    /** Submit: the total must sit within MB..MAB and the selected session must still be open. */
    public void button(View view) {
        // Compares against the spinner's label "Open"; any other label is treated as the close
        // session.
        boolean open = sessionSpinner.getSelectedItem().toString().equals("Open");
        // canSubmit gets the time of the chosen session, so an open batch is judged by openTime
        // and a close batch by closeTime.
        if (!canSubmit(totalPoints, open ? openTime : closeTime)) {
            return;
        }
        // For digitList ["127", "380"] this gives "127,380", which lines up position by position
        // with amountList joined the same way, e.g. "10,20".
        String pannas = TextUtils.join(",", digitList);
        // The whole batch goes under the spinner's current session. The pannas land in open_panna
        // or close_panna, the other stays empty, and the digit fields are always empty here.
        GameResultSendData sendData = new GameResultSendData(PrefsHelper.getString(this, "TOKEN"),
                PrefsHelper.getString(this, "USERNAME"), TextUtils.join(",", amountList), gameCode, gameName,
                open ? "open" : "close", open ? pannas : "", open ? "" : pannas, "", "", starlineTag);
        // The progress layout is shown before the call starts; nothing in this method hides it
        // again.
        progressLayout.setVisibility(View.VISIBLE);
        // enqueue returns at once. The reply reaches ResponseCallback on the main thread, because
        // RetrofitClient posts callbacks there.
        RetrofitClient.getClient().create(api.class).GAMESS(sendData).enqueue(new ResponseCallback(25, this));
    }
}
