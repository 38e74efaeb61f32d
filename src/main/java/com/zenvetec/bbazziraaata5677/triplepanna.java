/*
 * Screen for placing a batch of triple-digit bids on one market and sending them in a single
 * request. onCreate reads the market id, name, open and close times and mode flags from the
 * intent, fills the session spinner, starts countdowns to the open and close times and passes this
 * activity to the add and submit button listeners. addBid draws each bid as an entry row and a
 * summary row and records its digit, points and session in three parallel lists while keeping
 * running totals. button checks the batch and posts it as comma-separated values. The public
 * fields are state shared with the listener objects that receive this activity.
 */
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

import androidx.appcompat.widget.AppCompatButton;

import app.listeners.BidButtonListener;
import app.listeners.BidRemoveListener;
import app.listeners.LabelCountdownTimer;
import app.listeners.ResponseCallback;
import app.ui.listeners.SpinnerSelectionListener;

import com.zenvetec.bbazziraaata5677.api.api;
import com.zenvetec.bbazziraaata5677.model.GameResultSendData;

import base.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import views.TextViewStyler;

import network.RetrofitClient;

public class triplepanna extends BaseActivity {

    // UI components
    public AutoCompleteTextView numberInput;
    public EditText amountInput;
    public AppCompatButton submitButton, proceedButton;
    public LinearLayout bidContainer, summaryContainer;
    public RelativeLayout progressLayout, submitPanel, inputPanel;
    public TextView bidCountText, bidCountLabel, totalBidLabel, totalBidText;
    public Spinner typeSpinner;

    // Data fields
    public String pointsCsv = "";
    /**
     * Stays empty unless the starlines extra is exactly yes, when it becomes starline; it is sent
     * as the last request field and, when non-empty, makes onCreate show the close countdown
     * label.
     */
    public String gameType = "";
    public String gameId;             // from intent
    public String gameName;           // from intent
    public String openTime, closeTime;// from intent
    public String digitsCsv = "";
    /**
     * totalPoints sums the amount argument of each addBid call, not the points strings, and
     * bidCount counts those calls; both feed the four counter labels and the checks in runs and
     * button.
     */
    public int totalPoints = 0, bidCount = 0;

    // Accumulated bids
    public final ArrayList<String> digitList = new ArrayList<>();
    /**
     * digitList, pointList and typeList are parallel: index i of each describes the same bid in
     * the order added, and button joins the first two by index.
     */
    public final ArrayList<String> pointList = new ArrayList<>();
    public final ArrayList<String> typeList  = new ArrayList<>();

    // Timers
    public CountDownTimer openTimer, closeTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_triplepanna);

        gameId = getIntent().getStringExtra("game");
        String disablee = getIntent().getStringExtra("disable");
        gameName = getIntent().getStringExtra("gamename");
        openTime = getIntent().getStringExtra("opentime");
        closeTime = getIntent().getStringExtra("closetime");
        // An absent or empty starlines extra, or any value other than yes, leaves gameType empty.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("starlines"))) {
            if (getIntent().getStringExtra("starlines").equals("yes")) {
                gameType = "starline";
            }
        }
        // UI refs
        progressLayout = findViewById(R.id.llProgressBar);
        typeSpinner    = findViewById(R.id.typez);
        TextView openTimeTv  = findViewById(R.id.opentime);
        TextView closeTimeTv = findViewById(R.id.closetime);

        // Build spinner data depending on the disable flag and Starline mode
        String[] checkz = disablee.equals("disable") ? new String[]{"Close"} : new String[]{"Open", "Close"};
        if (!TextUtils.isEmpty(getIntent().getStringExtra("starlines"))) {
            if (getIntent().getStringExtra("starlines").equals("yes")) {
                checkz = new String[]{"Open"};
            }
        }
        ArrayAdapter<String> sAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, checkz);
        sAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(sAdapter);
        typeSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(8, this));

        // Initialize timers based on current time
        Calendar now = Calendar.getInstance();
        // The current time is cut to HH:mm and parsed with the same format as openTime and
        // closeTime, so all three Dates fall on the same day and their difference is the time left
        // today. Example: now 14:05 and open 15:00 give openDiff 3,300,000 ms, which is 55
        // minutes.
        String currentTime = String.format(Locale.getDefault(), "%02d:%02d",
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));

        try {
            SimpleDateFormat fmt = new SimpleDateFormat("HH:mm", Locale.getDefault());
            Date nowDate   = fmt.parse(currentTime);
            Date openDate  = fmt.parse(openTime);
            Date closeDate = fmt.parse(closeTime);

            long openDiff  = openDate.getTime()  - nowDate.getTime();
            // A time already reached gives zero or a negative diff, so no timer starts, the field
            // stays null and the label is hidden.
            if (openDiff > 0) {
                openTimer = new LabelCountdownTimer(openDiff, openTimeTv, 24).start();
            } else {
                openTimeTv.setVisibility(View.GONE);
            }

            long closeDiff = closeDate.getTime() - nowDate.getTime();
            if (closeDiff > 0) {
                closeTimer = new LabelCountdownTimer(closeDiff, closeTimeTv, 25).start();
            } else {
                closeTimeTv.setVisibility(View.GONE);
            }

            // Default visibility
            if (typeSpinner.getSelectedItem().equals("Open")) {
                closeTimeTv.setVisibility(View.GONE);
                openTimeTv.setVisibility(View.VISIBLE);
            } else {
                openTimeTv.setVisibility(View.GONE);
                closeTimeTv.setVisibility(View.VISIBLE);
            }
            // In starline mode the spinner holds only Open, yet this block shows the close label
            // and hides the open one.
            if (!TextUtils.isEmpty(gameType)) {
                openTimeTv.setVisibility(View.GONE);
                closeTimeTv.setVisibility(View.VISIBLE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            Toast.makeText(this, "Error parsing time", Toast.LENGTH_SHORT).show();
        }

        // Date field
        EditText mydate = findViewById(R.id.mydate);
        Calendar cal = Calendar.getInstance();
        // Calendar months are zero-based, hence the +1; day and month are not zero-padded, so
        // single-digit values appear as one digit.
        mydate.setText(cal.get(Calendar.DAY_OF_MONTH) + "-"
                + (cal.get(Calendar.MONTH) + 1) + "-"
                + cal.get(Calendar.YEAR));
        // Clearing the click listener leaves the date field without any click action.
        mydate.setOnClickListener(null);

        // Input fields
        numberInput = findViewById(R.id.editjodi);
        amountInput = findViewById(R.id.bid);
        bidContainer = findViewById(R.id.bidcontainer);
        submitPanel  = findViewById(R.id.submitpanel);
        submitButton = findViewById(R.id.submit);
        bidCountLabel = findViewById(R.id.bidcount);
        totalBidLabel = findViewById(R.id.bidpoints);
        bidCountText  = findViewById(R.id.jodicount);
        inputPanel    = findViewById(R.id.inputpanel);
        proceedButton = findViewById(R.id.proceed);
        summaryContainer = findViewById(R.id.bidsummarycontainer);
        totalBidText = findViewById(R.id.totalbid);

        // Set title text(s)
        ((TextView) findViewById(R.id.marketnamez)).setText(gameName);
        ((TextView) findViewById(R.id.gamets)).setText(gameName);

        // Setup AutoComplete dropdown for triplepatti
        String[] triplepatti = {"000","111","222","333","444","555","666","777","888","999"};
        // The list is already in ascending order, so sorting leaves it unchanged.
        Arrays.sort(triplepatti);
        ArrayAdapter<String> sss = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, triplepatti);
        numberInput.setAdapter(sss);
        // Threshold 1 offers suggestions after the first typed character, so typing 5 offers 555.
        numberInput.setThreshold(1);

        // Button listeners
        findViewById(R.id.addmore).setOnClickListener(new BidButtonListener(this,0));
        submitButton.setOnClickListener(new BidButtonListener(this,1));
    }

    @Override
    public final void onDestroy() {
        // Cancelling stops further ticks from updating labels of the destroyed screen; either
        // timer is null when its time had passed at creation or parsing failed.
        super.onDestroy();
        if (openTimer  != null) openTimer.cancel();
        if (closeTimer != null) closeTimer.cancel();
    }



    // Shows the submit panel once at least one bid has been added
    public void runs(View view) {
        // totalPoints, not bidCount, gates the panel switch, so bids whose amounts sum to zero
        // count as no input.
        if (totalPoints == 0) {
            Toast.makeText(this, "No Input", Toast.LENGTH_SHORT).show();
        } else {
            // Toggle panels: show submit panel, hide input panel
            submitPanel.setVisibility(View.VISIBLE);
            inputPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the row views for a newly added bid
     */
    public final void addBid(String digit, String points, int amount) {
        // ---------- First row (bid display) ----------
        LinearLayout row1 = new LinearLayout(this);
        // The same params object is reused for the summary row, so both rows get identical
        // margins.
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        rowParams.setMargins(25, 10, 25, 5);
        row1.setLayoutParams(rowParams);
        // Four columns, each given weight 1 with zero width, each take a quarter of the row.
        row1.setWeightSum(4f);
        row1.setOrientation(LinearLayout.HORIZONTAL);
        row1.setVisibility(View.VISIBLE);
        row1.setElevation(5f);
        row1.setBackground(getResources().getDrawable(R.drawable.yellowtrheeb));
        row1.setPadding(10, 10, 10, 10);

        // [Digit column]
        TextView tv1 = new TextView(this);
        TextViewStyler.applyWeightedText(0, -1, 1f, tv1, digit);
        tv1.setTextColor(getResources().getColor(R.color.blackz));
        tv1.setTextSize(15);
        tv1.setTypeface(null, Typeface.BOLD);
        tv1.setGravity(4);

        // [Points column]
        TextView tv2 = new TextView(this);
        TextViewStyler.applyWeightedText(0, -1, 1f, tv2, points);
        tv2.setTextColor(getResources().getColor(R.color.blackz));
        tv2.setTextSize(15);
        tv2.setTypeface(null, Typeface.BOLD);
        tv2.setGravity(4);

        // [Type column]
        TextView tv3 = new TextView(this);
        // These params, width 0, height -1 and weight 1, are the same values the other columns
        // pass to TextViewStyler.
        tv3.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1f));
        // The session is read from the spinner at add time and frozen into the row, the summary
        // and typeList; changing the spinner later does not alter bids already added.
        String typeVal = typeSpinner.getSelectedItem().toString();
        tv3.setText(typeVal);
        tv3.setTextColor(getResources().getColor(R.color.blackz));
        tv3.setTextSize(15);
        tv3.setTypeface(null, Typeface.BOLD);
        tv3.setGravity(4);

        // [Remove icon column]
        RelativeLayout rl = new RelativeLayout(this);
        rl.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1f));
        ImageView removeIcon = new ImageView(this);
        RelativeLayout.LayoutParams iconParams =
                new RelativeLayout.LayoutParams(40, 40);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        removeIcon.setLayoutParams(iconParams);
        removeIcon.setBackgroundResource(R.drawable.remove);
        rl.addView(removeIcon);

        row1.addView(tv1);
        row1.addView(tv2);
        row1.addView(tv3);
        row1.addView(rl);
        bidContainer.addView(row1);

        // ---------- Second row (summary display) ----------
        LinearLayout row2 = new LinearLayout(this);
        row2.setLayoutParams(rowParams);
        // The summary row has three columns, digit, points and session, with no remove icon.
        row2.setWeightSum(3f);
        row2.setOrientation(LinearLayout.HORIZONTAL);
        row2.setVisibility(View.VISIBLE);
        row2.setElevation(5f);
        row2.setBackground(getResources().getDrawable(R.drawable.yellowtrheeb));
        row2.setPadding(10, 10, 10, 10);

        // copy digit
        TextView sv1 = new TextView(this);
        TextViewStyler.applyWeightedText(0, -1, 1f, sv1, digit);
        sv1.setTextColor(getResources().getColor(R.color.blackz));
        sv1.setTextSize(15);
        sv1.setTypeface(null, Typeface.BOLD);
        sv1.setGravity(4);

        // copy points
        TextView sv2 = new TextView(this);
        TextViewStyler.applyWeightedText(0, -1, 1f, sv2, points);
        sv2.setTextColor(getResources().getColor(R.color.blackz));
        sv2.setTextSize(15);
        sv2.setTypeface(null, Typeface.BOLD);
        sv2.setGravity(4);

        // copy type
        TextView sv3 = new TextView(this);
        TextViewStyler.applyWeightedText(0, -1, 1f, sv3, typeVal);
        sv3.setTextColor(getResources().getColor(R.color.blackz));
        sv3.setTextSize(15);
        sv3.setTypeface(null, Typeface.BOLD);
        sv3.setGravity(4);

        row2.addView(sv1);
        row2.addView(sv2);
        row2.addView(sv3);
        summaryContainer.addView(row2);

        // ---------- Update local state ----------
        digitList.add(digit);
        // The three lists grow together, keeping their indices aligned for the CSV join in button.
        pointList.add(points);
        typeList.add(typeVal);
        // The total is built from amount, while the points string is what is displayed and sent.
        totalPoints += amount;
        bidCount += 1;

        // Update counters
        bidCountText.setText(String.valueOf(bidCount));
        totalBidText.setText(String.valueOf(totalPoints));
        bidCountLabel.setText(String.valueOf(bidCount));
        // The remove listener set below receives both rows and the same digit, points, session and
        // amount recorded here.
        totalBidLabel.setText(String.valueOf(totalPoints));

        // Enable proceed button
        proceedButton.setEnabled(true);

        // Remove line on icon click
        removeIcon.setOnClickListener(
                new BidRemoveListener(
                        this, row1, row2,
                        digit, points, typeVal, amount, 6
                )
        );
    }

    // --------------------------------------------------------------------
    // Helper to check if current time is before cut-off for Open/Close
    public final boolean isBeforeCutoff() {
        try {
            // The three times are parsed with the same HH:mm format, as in onCreate, so they
            // compare on a single day.
            SimpleDateFormat fmt = new SimpleDateFormat("HH:mm", Locale.getDefault());
            Calendar now = Calendar.getInstance();
            String nowStr = String.format(Locale.getDefault(), "%02d:%02d",
                    now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));

            Date nowDate   = fmt.parse(nowStr);
            Date openDate  = fmt.parse(openTime);
            Date closeDate = fmt.parse(closeTime);

            // Open compares against openTime, any other selection against closeTime; before is
            // strict, so with close 16:30, now 16:29 returns true and now 16:30 returns false.
            if (typeSpinner.getSelectedItem().toString().equals("Open")) {
                return nowDate.before(openDate);
            } else {
                return nowDate.before(closeDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    // Refresh wallet balance on screen
    public final void refreshWallet() {
        try {
            // An empty stored wallet stops with a toast before either label changes.
            String wallet = PrefsHelper.getPref(this, "wallet");
            if (TextUtils.isEmpty(wallet)) {
                Toast.makeText(this, "Wallet balance not available", Toast.LENGTH_SHORT).show();
                return;
            }
            ((TextView) findViewById(R.id.walletpoint)).setText(wallet);
            // The shown balance is the wallet minus the current batch, so wallet 500 and
            // totalPoints 120 show 380; a non-integer wallet is caught after walletpoint has
            // already been set.
            int balance = Integer.parseInt(wallet) - totalPoints;
            ((TextView) findViewById(R.id.balpoints)).setText(String.valueOf(balance));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Toast.makeText(this, "Invalid wallet amount", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks run in this order: a non-empty batch, limits present, total within limits, one
     * session, still before cutoff, credentials present. Only then is the request built and sent.
     */
    public void button(android.view.View v){
        // An empty batch is rejected before any preference is read.
        if (totalPoints == 0) {
            Toast.makeText(this, "No Input", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // The values under MB and MAB are parsed as the lower and upper limits for the whole
            // batch total, not for each bid.
            String minStr = PrefsHelper.getPref(this, "MB");
            String maxStr = PrefsHelper.getPref(this, "MAB");
            if (TextUtils.isEmpty(minStr) || TextUtils.isEmpty(maxStr)) {
                Toast.makeText(this, "Bid limits not available", Toast.LENGTH_SHORT).show();
                return;
            }
            int minPoint = Integer.parseInt(minStr);
            int maxPoint = Integer.parseInt(maxStr);

            // Both bounds are inclusive: with limits 10 and 10000, totals of exactly 10 or 10000
            // pass.
            if (totalPoints < minPoint) {
                Toast.makeText(this, "Minimum Point Bid is " + minPoint + " Rs",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            if (totalPoints > maxPoint) {
                Toast.makeText(this, "Maximum Point Bid is " + maxPoint + " Rs",
                        Toast.LENGTH_SHORT).show();
                return;
            }


            // All bids go out under the spinner's session, so bids added under the other one
            // stop the submission before the cutoff of that session is checked.
            if (typeList.stream().anyMatch(type -> !type.equals(typeSpinner.getSelectedItem().toString()))) {
                Toast.makeText(this, "Submit Open and Close bids separately", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!isBeforeCutoff()) {
                Toast.makeText(this, "Time Up !", Toast.LENGTH_SHORT).show();
                return;
            }

            // Token and username are read only after every bid check passes and are both required
            // in the request.
            String token    = PrefsHelper.getPref(this, "TOKEN");
            String username = PrefsHelper.getPref(this, "USERNAME");
            if (TextUtils.isEmpty(token) || TextUtils.isEmpty(username)) {
                Toast.makeText(this, "User data not available", Toast.LENGTH_SHORT).show();
                return;
            }

            // Build CSV for digits and points (order preserved)
            StringBuilder digitCsvBuilder = new StringBuilder();
            StringBuilder pointCsvBuilder = new StringBuilder();
            // With digits 111 and 555 and points 10 and 20, this yields 111,555 and 10,20; the
            // separator goes only before the second and later items.
            for (int i = 0; i < digitList.size(); i++) {
                if (i > 0) {
                    digitCsvBuilder.append(",");
                    pointCsvBuilder.append(",");
                }
                digitCsvBuilder.append(digitList.get(i));
                pointCsvBuilder.append(pointList.get(i));
            }
            // The joined strings are stored in fields as well as used for the request.
            digitsCsv = digitCsvBuilder.toString();
            pointsCsv = pointCsvBuilder.toString();

            GameResultSendData sendData;
            // The spinner's value at submit time, which every entry of typeList matches, picks
            // the session for the whole batch. Open puts the digits in the first digit slot, close
            // in the second, and unused slots are sent empty.
            if (typeSpinner.getSelectedItem().toString().equals("Open")) {
                sendData = new GameResultSendData(
                        token, username, pointsCsv, gameId, gameName,
                        "open", digitsCsv, "", "", "", gameType
                );
            } else {
                sendData = new GameResultSendData(
                        token, username, pointsCsv, gameId, gameName,
                        "close", "", digitsCsv, "", "", gameType
                );
            }

            // The progress overlay appears just before the asynchronous call; nothing in this
            // method hides it again.
            progressLayout.setVisibility(View.VISIBLE);
            // A new service proxy is created for each submission from the shared Retrofit client.
            api api = RetrofitClient.getClient().create(api.class);
            // enqueue returns at once; the response is delivered to ResponseCallback, which is
            // given code 29 and this activity.
            api.GAMESS(sendData).enqueue(new ResponseCallback(29, this));

        } catch (NumberFormatException e) {
            // Only a non-integer limit can reach here; it fails before the overlay is shown, so no
            // spinner stays on screen.
            Toast.makeText(this, "Invalid number format", Toast.LENGTH_SHORT).show();
        }
    }
}
