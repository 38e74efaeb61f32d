package com.zenvetec.bbazziraaata5677;

import prefs.PrefsHelper;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.listeners.ActionClickListener;
import app.listeners.BidRemoveListener;
import app.listeners.LabelCountdownTimer;
import app.listeners.ResponseCallback;
import app.listeners.SpinnerSelectionListener;

import com.zenvetec.bbazziraaata5677.api.api;
import com.zenvetec.bbazziraaata5677.model.GameResultSendData;

import base.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import network.RetrofitClient;

import views.TextViewStyler;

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

    public String gameCode, gameName, openTime, closeTime;
    public String starlineTag = "";

    public Spinner sessionSpinner;
    public AutoCompleteTextView pannaInput;
    public EditText amountInput;
    public RelativeLayout progressLayout, submitLayout;
    public LinearLayout firstRowContainer, secondRowContainer;
    public TextView countText, totalText, countSummaryText, totalSummaryText;

    /** ActionClickListener 8 counts each added bid; BidRemoveListener 2 takes it off again. */
    public int bidCount = 0;
    public int totalPoints = 0;

    /** Parallel lists: index i of each describes the same bid. */
    public final ArrayList<String> digitList = new ArrayList<>();
    public final ArrayList<String> amountList = new ArrayList<>();
    public final ArrayList<String> typeList = new ArrayList<>();

    public CountDownTimer openTimer, closeTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singlepanna);

        gameCode = getIntent().getStringExtra("game");
        gameName = getIntent().getStringExtra("gamename");
        openTime = getIntent().getStringExtra("opentime");
        closeTime = getIntent().getStringExtra("closetime");
        String disable = getIntent().getStringExtra("disable");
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
        ((TextView) findViewById(R.id.gameTitle)).setText(gameName);
        ((TextView) findViewById(R.id.summaryTitle)).setText(gameName);

        // As in the other panna screens: a starline game offers only Open, a market already open
        // only Close.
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
                openTimer = new LabelCountdownTimer(openDiff, openLabel, 14).start();
            } else {
                openLabel.setVisibility(View.GONE);
            }
            if (closeDiff > 0) {
                closeTimer = new LabelCountdownTimer(closeDiff, closeLabel, 15).start();
            } else {
                closeLabel.setVisibility(View.GONE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            Toast.makeText(this, "Error parsing time", Toast.LENGTH_SHORT).show();
        }
        // Shows the label of the selected session now and on every change.
        sessionSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, closeLabel, openLabel, 4));

        EditText dateField = findViewById(R.id.dateField);
        Calendar cal = Calendar.getInstance();
        dateField.setText(cal.get(Calendar.DAY_OF_MONTH) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.YEAR));

        ArrayAdapter<String> pannaAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, validPannas);
        pannaInput.setAdapter(pannaAdapter);
        pannaInput.setThreshold(1);

        findViewById(R.id.addButton).setOnClickListener(new ActionClickListener(8, this, validPannas));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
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
        String session = sessionSpinner.getSelectedItem().toString();

        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowParams.setMargins(25, 10, 25, 5);

        LinearLayout row1 = new LinearLayout(this);
        row1.setLayoutParams(rowParams);
        row1.setWeightSum(4f);
        row1.setOrientation(LinearLayout.HORIZONTAL);
        row1.setElevation(5f);
        row1.setBackground(getResources().getDrawable(R.drawable.yellowtrheeb));
        row1.setPadding(10, 10, 10, 10);
        row1.addView(cell(panna));
        row1.addView(cell(points));
        row1.addView(cell(session));
        RelativeLayout deleteCell = new RelativeLayout(this);
        deleteCell.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1f));
        ImageView deleteIcon = new ImageView(this);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(40, 40);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        deleteIcon.setLayoutParams(iconParams);
        deleteIcon.setBackgroundResource(R.drawable.remove);
        deleteCell.addView(deleteIcon);
        row1.addView(deleteCell);
        firstRowContainer.addView(row1);

        LinearLayout row2 = new LinearLayout(this);
        row2.setLayoutParams(rowParams);
        row2.setWeightSum(3f);
        row2.setOrientation(LinearLayout.HORIZONTAL);
        row2.setElevation(5f);
        row2.setBackground(getResources().getDrawable(R.drawable.yellowtrheeb));
        row2.setPadding(10, 10, 10, 10);
        row2.addView(cell(panna));
        row2.addView(cell(points));
        row2.addView(cell(session));
        secondRowContainer.addView(row2);

        digitList.add(panna);
        amountList.add(points);
        typeList.add(session);

        deleteCell.setOnClickListener(new BidRemoveListener(this, panna, points, session, row1, row2, amount));
    }

    private TextView cell(String text) {
        TextView tv = new TextView(this);
        TextViewStyler.applyWeightedText(0, -1, 1f, tv, text);
        tv.setTextColor(getResources().getColor(R.color.blackz));
        tv.setTextSize(15);
        tv.setTypeface(null, Typeface.BOLD);
        tv.setGravity(4);
        return tv;
    }

    /** Shows the stored wallet and what remains after the listed bids. */
    public final void refreshBids() {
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

            String pannas = TextUtils.join(",", digitList);
            String points = TextUtils.join(",", amountList);
            GameResultSendData sendData;
            if (sessionSpinner.getSelectedItem().toString().equals("Open")) {
                sendData = new GameResultSendData(token, username, points, gameCode, gameName,
                        "open", pannas, "", "", "", starlineTag);
            } else {
                sendData = new GameResultSendData(token, username, points, gameCode, gameName,
                        "close", "", pannas, "", "", starlineTag);
            }
            progressLayout.setVisibility(View.VISIBLE);
            RetrofitClient.getClient().create(api.class).GAMESS(sendData).enqueue(new ResponseCallback(25, this));
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Invalid number format", Toast.LENGTH_SHORT).show();
        }
    }
}
