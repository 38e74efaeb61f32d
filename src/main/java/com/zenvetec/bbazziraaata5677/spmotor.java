/*
 * Collects a list of bids, each a number with a point amount, for one game session and submits
 * them together in one network request. onCreate reads the game and its open and close times from
 * the intent, fills the Open/Close spinner, starts countdown labels and wires the input listeners.
 * addBidRow adds each bid to three parallel lists and to the running count and total, which
 * resetBids clears and button reads when it submits. Before sending, button checks the per-bid
 * limits, the stored wallet, the session time and the user data, in that order. The three lists
 * must stay the same length, because an index stands for one bid across all of them.
 */
package com.zenvetec.bbazziraaata5677;

import callbacks.BidResponseCallback;

import prefs.PrefsHelper;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import com.zenvetec.bbazziraaata5677.api.api;
import com.zenvetec.bbazziraaata5677.model.GameResultSendData;

import base.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

import app.ui.listeners.SpinnerSelectionListener;

import strings.StringConcat;

import views.TextViewStyler;

import app.listeners.ClickListener;
import app.listeners.LabelCountdownTimer;
import app.listeners.DigitOnlyWatcher;
import app.listeners.BidRemoveListener;

import network.RetrofitClient;

/**
 * State is shared with the listener objects built in onCreate and addBidRow, which each receive
 * this activity.
 */
public class spmotor extends BaseActivity {
    public static final int INITIAL_VALUE = 0;
    public TextView bidCountText;
    public AppCompatButton submitBidButton;
    public String closeTime;
    public String game;
    public String gameName;
    public String openTime;
    public Spinner gameTypeSpinner;
    public LinearLayout openBidsContainer;
    public LinearLayout closeBidsContainer;
    public TextView totalAmountText;
    public RelativeLayout progressLayout;
    public RelativeLayout bidListScreen;
    public RelativeLayout bidInputScreen;
    public AppCompatButton placeBidButton;
    public EditText bidNumberInput;
    public EditText bidAmountInput;
    public TextView bidCountSummary;
    public TextView bidTotalSummary;
    public CountDownTimer openTimer;
    public CountDownTimer closeTimer;
    /**
     * Stays empty unless the "starlines" extra is "yes", in which case it becomes "starline"; it
     * is sent as the last field of every submission and also forces the close timer label to show.
     */
    public String starlineType = "";
    /**
     * Rebuilt from its old value, each added number and a comma through StringConcat.concat;
     * resetBids sets it back to empty.
     */
    public String bidDigits = "";
    /**
     * Sum of the parsed points of every added bid; a zero total makes button refuse to submit.
     */
    public int totalAmount = 0;
    public int bidCount = 0;
    /**
     * Raw lists holding Strings, read back with casts; bidNumbers, bidAmounts and bidSessions are
     * appended together in addBidRow, so entry i of each describes the same bid.
     */
    public final ArrayList bidNumbers = new ArrayList();
    public final ArrayList bidAmounts = new ArrayList();
    public final ArrayList bidSessions = new ArrayList();

    /**
     * Submit handler: it stops at the first failed check with a toast, and only when every check
     * passes does it disable the button and send the request.
     */
    public void button(View view) {
        if (this.totalAmount != 0) {
            if (!this.bidNumbers.isEmpty()) {
                int minPoints;
                int maxPoints;
                try {
                    // "MB" and "MAB" are the stored minimum and maximum points per bid, kept as
                    // strings and parsed below.
                    String minBid = PrefsHelper.getString(this, "MB");
                    String maxBid = PrefsHelper.getString(this, "MAB");
                    if (TextUtils.isEmpty(minBid) || TextUtils.isEmpty(maxBid)) {
                        Toast.makeText(this, "Bid limits not available", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    minPoints = Integer.parseInt(minBid);
                    maxPoints = Integer.parseInt(maxBid);
                } catch (NumberFormatException e) {
                    this.progressLayout.setVisibility(View.GONE);
                    this.placeBidButton.setEnabled(true);
                    Toast.makeText(this, "Invalid number format", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // Every amount is checked, and the minimum test runs before the maximum; with
                    // limits 10 and 1000, an amount of 5 shows the minimum message and stops the
                    // loop.
                    int index = 0;
                    int size = this.bidAmounts.size();
                    while (index < size) {
                        int amount = Integer.parseInt((String) this.bidAmounts.get(index));
                        index++;
                        if (amount < minPoints) {
                            Toast.makeText(this, "Minimum Point Bid is " + minPoints + " Rs", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (amount > maxPoints) {
                            Toast.makeText(this, "Maximum Point Bid is " + maxPoints + " Rs", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    String wallet = PrefsHelper.getString(this, "wallet");
                    if (TextUtils.isEmpty(wallet)) {
                        Toast.makeText(this, "Wallet balance not available", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A non-numeric stored wallet throws here and is caught by the second catch
                    // below.
                    int walletBalance = Integer.parseInt(wallet);
                    // A total equal to the balance passes; with a wallet of 100 only a total of
                    // 101 or more is refused.
                    if (this.totalAmount > walletBalance) {
                        Toast.makeText(this, "Wallet Balance is low. Required: " + this.totalAmount + " Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The time check follows the balance check, so a closed session with a low
                    // balance reports the balance first.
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
                    // Both lists are joined with the same index, so numbers [123, 450] with
                    // amounts [10, 20] give "123,450" and "10,20".
                    StringBuilder numbersBuilder = new StringBuilder();
                    StringBuilder amountsBuilder = new StringBuilder();
                    for (int i = 0; i < this.bidNumbers.size(); i++) {
                        if (i > 0) {
                            numbersBuilder.append(",");
                            amountsBuilder.append(",");
                        }
                        numbersBuilder.append((String) this.bidNumbers.get(i));
                        amountsBuilder.append((String) this.bidAmounts.get(i));
                    }
                    String numbers = numbersBuilder.toString();
                    String amounts = amountsBuilder.toString();
                    // The session comes from the spinner's current selection at submit time, not
                    // from bidSessions, so every bid in the request goes under that one session.
                    String session = this.gameTypeSpinner.getSelectedItem().toString();
                    // Expected balance after the bids; a wallet of 100 and a total of 40 give 60,
                    // and the max keeps it from going below zero.
                    int walletAfter = Math.max(0, walletBalance - this.totalAmount);
                    // For Open the joined numbers go in the argument after "open", with the next
                    // one empty; for Close they move one place right, after "close".
                    GameResultSendData data = session.equals("Open") ?
                        new GameResultSendData(token, username, amounts, this.game, this.gameName, "open", numbers, "", "", "", this.starlineType) :
                        new GameResultSendData(token, username, amounts, this.game, this.gameName, "close", "", numbers, "", "", this.starlineType);

                    // The button is disabled and the progress layout shown before the request is
                    // queued, so a second tap cannot send the same bids again while the call is
                    // running.
                    this.placeBidButton.setEnabled(false);
                    this.progressLayout.setVisibility(View.VISIBLE);
                    // Retrofit's enqueue returns at once and calls BidResponseCallback later,
                    // which receives the expected balance and this activity.
                    RetrofitClient.getInstance().create(api.class).GAMESJODI(data).enqueue(new BidResponseCallback(walletAfter, this));
                    return;
                } catch (NumberFormatException e) {
                    this.progressLayout.setVisibility(View.GONE);
                    this.placeBidButton.setEnabled(true);
                    Toast.makeText(this, "Invalid number format", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        Toast.makeText(this, "No Input", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_spmotor);
        // Each value comes from an intent extra; openTime and closeTime are later parsed as HH:mm.
        this.game = getIntent().getStringExtra("game");
        String disable = getIntent().getStringExtra("disable");
        this.gameName = getIntent().getStringExtra("gamename");
        this.openTime = getIntent().getStringExtra("opentime");
        this.closeTime = getIntent().getStringExtra("closetime");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("starlines")) && getIntent().getStringExtra("starlines").equals("yes")) {
            this.starlineType = "starline";
        }
        this.progressLayout = findViewById(R.id.progressLayout);
        this.gameTypeSpinner = findViewById(R.id.gameTypeSpinner);
        TextView openTimerText = findViewById(R.id.openTimerCloseText);
        TextView closeTimerText = findViewById(R.id.closeTimerCloseText);

        // Both sessions by default; a "disable" extra leaves only Close, and the starline check
        // after it overrides to Open only, so a starline game always gets Open.
        String[] spinnerOptions = {"Open", "Close"};
        if ("disable".equals(disable)) {
            spinnerOptions = new String[]{"Close"};
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra("starlines")) && getIntent().getStringExtra("starlines").equals("yes")) {
            spinnerOptions = new String[]{"Open"};
        }

        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, spinnerOptions);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.gameTypeSpinner.setAdapter(adapter);
        this.gameTypeSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(7, this));

        Calendar now = Calendar.getInstance();
        // The current time is formatted and parsed with the same HH:mm pattern as the open and
        // close times, so all three Dates fall on the same base day and their differences are
        // plain time-of-day gaps.
        String currentTime = String.format(Locale.getDefault(), "%02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));

        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        try {

                Date current = timeFormat.parse(currentTime);
                Date open = timeFormat.parse(this.openTime);
                Date close = timeFormat.parse(this.closeTime);
                // With the time now at 10:15 and an open time of 11:00 this is 2,700,000 ms, which
                // starts a 45-minute countdown; zero or less hides the label and leaves openTimer
                // null.
                long untilOpen = open.getTime() - current.getTime();
                if (untilOpen > 0) {
                    this.openTimer = new LabelCountdownTimer(untilOpen, openTimerText, 22).start();
                } else {
                    openTimerText.setVisibility(View.GONE);
                }
                long untilClose = close.getTime() - current.getTime();
                if (untilClose > 0) {
                    this.closeTimer = new LabelCountdownTimer(untilClose, closeTimerText, 23).start();
                } else {
                    closeTimerText.setVisibility(View.GONE);
                }

                // The first spinner entry is selected at this point, so the label shown matches
                // the first session offered; starline games then always show the close label
                // instead.
                if (this.gameTypeSpinner.getSelectedItem().equals("Open")) {
                    closeTimerText.setVisibility(View.GONE);
                    openTimerText.setVisibility(View.VISIBLE);
                } else {
                    openTimerText.setVisibility(View.GONE);
                    closeTimerText.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(this.starlineType)) {
                    openTimerText.setVisibility(View.GONE);
                    closeTimerText.setVisibility(View.VISIBLE);
                }

        } catch (ParseException e) {
            e.printStackTrace();
            Toast.makeText(this, "Error parsing time", Toast.LENGTH_SHORT).show();

        }

        EditText dateField = findViewById(R.id.dateField);
        Calendar today = Calendar.getInstance();
        // The month is zero-based, hence +1. Day and month are not zero-padded.
        dateField.setText(today.get(Calendar.DAY_OF_MONTH) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.YEAR));
        // Clears any click listener, so the date stays the one filled in above.
        dateField.setOnClickListener(null);
        this.bidNumberInput = findViewById(R.id.bidNumberInput);
        this.bidAmountInput = findViewById(R.id.bidAmountInput);
        this.openBidsContainer = findViewById(R.id.openBidsContainer);
        this.bidListScreen = findViewById(R.id.bidListScreen);
        this.submitBidButton = findViewById(R.id.submitBidButton);
        this.bidCountSummary = findViewById(R.id.bidCountSummary);
        this.bidTotalSummary = findViewById(R.id.bidTotalSummary);
        this.bidCountText = findViewById(R.id.bidCountText);
        this.bidInputScreen = findViewById(R.id.bidInputScreen);
        this.placeBidButton = findViewById(R.id.placeBidButton);
        this.closeBidsContainer = findViewById(R.id.closeBidsContainer);
        this.totalAmountText = findViewById(R.id.totalAmountText);
        // The place button starts disabled; resetBids also disables it.
        this.placeBidButton.setEnabled(false);
        ((TextView) findViewById(R.id.gameNameDisplay)).setText(this.gameName);
        ((TextView) findViewById(R.id.resultGameName)).setText(this.gameName);

        this.bidNumberInput.addTextChangedListener(new DigitOnlyWatcher(this, 5));

        findViewById(R.id.resetBidsButton).setOnClickListener(new ClickListener(this, 0));

        this.submitBidButton.setOnClickListener(new ClickListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Each timer is null when its countdown was never started, because the time had passed or
        // parsing failed, so it is cancelled only when present.
        if (this.openTimer != null) {
            this.openTimer.cancel();
        }
        if (this.closeTimer != null) {
            this.closeTimer.cancel();
        }
    }

    /**
     * Moves to the bid list screen only when at least one bid was added; otherwise it stays on the
     * input screen with a toast.
     */
    public void runs(View view) {
        if (this.bidCount == 0) {
            Toast.makeText(this, "No Input", Toast.LENGTH_SHORT).show();
            return;
        }
        this.bidListScreen.setVisibility(View.VISIBLE);
        this.bidInputScreen.setVisibility(View.GONE);
    }

    /**
     * points must parse as an int, because it is added to totalAmount below. Two rows are built per
     * bid. One goes to openBidsContainer with a remove icon; the other goes to closeBidsContainer
     * without one.
     */
    public final void addBidRow(String number, String points) {
        // The same params object is reused for both rows.
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins and padding here are in pixels, as the layout params take raw values.
        rowParams.setMargins(25, 10, 25, 5);
        LinearLayout openRow = new LinearLayout(this);
        openRow.setLayoutParams(rowParams);
        openRow.setWeightSum(4.0f);
        openRow.setOrientation(LinearLayout.HORIZONTAL);
        openRow.setVisibility(View.VISIBLE);
        openRow.setElevation(5.0f);
        openRow.setBackground(getResources().getDrawable(R.drawable.br1));
        openRow.setPadding(10, 10, 10, 10);

        TextView openNumberCell = new TextView(this);
        TextViewStyler.apply(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f, openNumberCell, number);
        openNumberCell.setTextColor(getResources().getColor(R.color.white));
        openNumberCell.setTextSize(15.0f);
        openNumberCell.setTypeface(null, Typeface.BOLD);
        // The same gravity value is applied to every cell in both rows.
        openNumberCell.setGravity(4);

        TextView openPointsCell = new TextView(this);
        TextViewStyler.apply(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f, openPointsCell, points);
        openPointsCell.setTextColor(getResources().getColor(R.color.white));
        openPointsCell.setTextSize(15.0f);
        openPointsCell.setTypeface(null, Typeface.BOLD);
        openPointsCell.setGravity(4);

        TextView openSessionCell = new TextView(this);
        LinearLayout.LayoutParams sessionParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        openSessionCell.setLayoutParams(sessionParams);
        // The session is read at add time, so it is stored in bidSessions and shown in both rows
        // as the spinner was when the bid was added.
        String session = this.gameTypeSpinner.getSelectedItem().toString();
        openSessionCell.setText(session);
        openSessionCell.setTextColor(getResources().getColor(R.color.white));
        openSessionCell.setTextSize(15.0f);
        openSessionCell.setTypeface(null, Typeface.BOLD);
        openSessionCell.setGravity(4);

        RelativeLayout removeCell = new RelativeLayout(this);
        removeCell.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));

        ImageView removeIcon = new ImageView(this);
        // A 40 by 40 pixel icon centered in the fourth cell; its click listener is attached after
        // the totals are updated below.
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(40, 40);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        removeIcon.setLayoutParams(iconParams);
        removeIcon.setBackgroundResource(R.drawable.rm1);
        removeCell.addView(removeIcon);
        openRow.addView(openNumberCell);
        openRow.addView(openPointsCell);
        openRow.addView(openSessionCell);
        openRow.addView(removeCell);
        this.openBidsContainer.addView(openRow);

        LinearLayout closeRow = new LinearLayout(this);
        closeRow.setLayoutParams(rowParams);
        // Three cells of weight 1 fill a weight sum of 3, while the open row uses four cells
        // against a sum of 4.
        closeRow.setWeightSum(3.0f);
        closeRow.setOrientation(LinearLayout.HORIZONTAL);
        closeRow.setVisibility(View.VISIBLE);
        closeRow.setElevation(5.0f);
        closeRow.setBackground(getResources().getDrawable(R.drawable.br1));
        closeRow.setPadding(10, 10, 10, 10);


        TextView closeNumberCell = new TextView(this);
        TextViewStyler.apply(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f, closeNumberCell, number);
        closeNumberCell.setTextColor(getResources().getColor(R.color.white));
        closeNumberCell.setTextSize(15.0f);
        closeNumberCell.setTypeface(null, Typeface.BOLD);
        closeNumberCell.setGravity(4);

        TextView closePointsCell = new TextView(this);
        TextViewStyler.apply(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f, closePointsCell, points);
        closePointsCell.setTextColor(getResources().getColor(R.color.white));
        closePointsCell.setTextSize(15.0f);
        closePointsCell.setTypeface(null, Typeface.BOLD);
        closePointsCell.setGravity(4);

        TextView closeSessionCell = new TextView(this);
        TextViewStyler.apply(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f, closeSessionCell, session);
        closeSessionCell.setTextColor(getResources().getColor(R.color.white));
        closeSessionCell.setTextSize(15.0f);
        closeSessionCell.setTypeface(null, Typeface.BOLD);
        closeSessionCell.setGravity(4);

        closeRow.addView(closeNumberCell);
        closeRow.addView(closePointsCell);
        closeRow.addView(closeSessionCell);
        this.closeBidsContainer.addView(closeRow);

        // All three lists are appended in the same step, which keeps their indices matched for
        // button's joining loop.
        this.bidNumbers.add(number);
        this.bidAmounts.add(points);
        this.bidSessions.add(session);
        this.bidDigits = StringConcat.concat(new StringBuilder(), this.bidDigits, number, ",");
        int amount = Integer.parseInt(points);
        this.totalAmount += amount;
        // The count and total labels on both screens are refreshed from the new values, e.g. a
        // second bid of 20 after one of 10 shows 2 and 30.
        int i = this.bidCount + 1;
        this.bidCount = i;
        this.bidCountText.setText(String.valueOf(i));
        this.totalAmountText.setText(String.valueOf(this.totalAmount));
        // The remove listener receives both rows plus this bid's number, points, session and
        // parsed amount, so it works on exactly this bid's views and values.
        removeIcon.setOnClickListener(new BidRemoveListener(this, openRow, closeRow, number, points, session, amount, 5));
        this.bidCountSummary.setText(String.valueOf(this.bidCount));
        this.bidTotalSummary.setText(String.valueOf(this.totalAmount));
    }

    /**
     * Each view is null-checked, so this can run before onCreate has looked up the views; the
     * lists and counters are cleared in any case.
     */
    public final void resetBids() {
        if (this.openBidsContainer != null) {
            this.openBidsContainer.removeAllViews();
        }
        if (this.closeBidsContainer != null) {
            this.closeBidsContainer.removeAllViews();
        }
        this.bidNumbers.clear();
        this.bidAmounts.clear();
        this.bidSessions.clear();
        this.totalAmount = 0;
        this.bidCount = 0;
        this.bidDigits = "";
        if (this.bidCountText != null) {
            this.bidCountText.setText("0");
        }
        if (this.totalAmountText != null) {
            this.totalAmountText.setText("0");
        }
        if (this.bidCountSummary != null) {
            this.bidCountSummary.setText("0");
        }
        if (this.bidTotalSummary != null) {
            this.bidTotalSummary.setText("0");
        }
        if (this.placeBidButton != null) {
            // Disabled again as in onCreate, since no bids remain.
            this.placeBidButton.setEnabled(false);
        }
    }


    /**
     * Uses the same HH:mm normalization as onCreate, so only the hour and minute are compared.
     */
    public final boolean isBiddingOpen() {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            Date now = simpleDateFormat.parse(String.format(Locale.getDefault(), "%02d:%02d",
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE)));
            Date open = simpleDateFormat.parse(this.openTime);
            Date close = simpleDateFormat.parse(this.closeTime);

            String session = this.gameTypeSpinner.getSelectedItem().toString();
            // Open needs the current minute to be strictly before the open time, and Close
            // strictly before the close time; with an open time of 11:00 it is true at 10:59 and
            // false at 11:00.
            if (session.equals("Open")) {
                return now.before(open);
            } else {
                return now.before(close);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Shows the stored wallet and the balance left after the current bids; unlike walletAfter in
     * button this is not clamped, so a wallet of 50 with bids of 80 shows -30.
     */
    public final void updateWalletBalance() {
        String wallet;
        try {
            wallet = PrefsHelper.getString(this, "wallet");
            if (TextUtils.isEmpty(wallet)) {
                Toast.makeText(this, "Wallet balance not available", Toast.LENGTH_SHORT).show();
                return;
            }
            TextView walletBalanceText = findViewById(R.id.walletBalanceText);
            walletBalanceText.setText(wallet);
            int walletBalance = Integer.parseInt(wallet);
            ((TextView) findViewById(R.id.remWalletBalance)).setText(String.valueOf(walletBalance - this.totalAmount));

        } catch (NumberFormatException e) {
            e.printStackTrace();
            Toast.makeText(this, "Invalid wallet amount", Toast.LENGTH_SHORT).show();
        }
    }

    // Collects every ordering of every three characters of the input that is contained in validSet, sorted.
    public static ArrayList findMatchingCombinations(String input, HashSet validSet) {
        // Sorting the characters first means each set of three positions is tried once, and the
        // six orderings below cover every arrangement of those three characters.
        char[] inputChars = input.toCharArray();
        Arrays.sort(inputChars);
        HashSet set = new HashSet();
        // Input shorter than three characters never enters the loop and gives an empty list;
        // repeated characters are allowed, so "112" is a valid candidate from input "112".
        for (int first = 0; first < inputChars.length - 2; ++first) {
            for (int second = first + 1; second < inputChars.length - 1; ++second) {
                for (int third = second + 1; third < inputChars.length; ++third) {
                    String order1 = "" + inputChars[first] + inputChars[second] + inputChars[third];
                    String order2 = "" + inputChars[first] + inputChars[third] + inputChars[second];
                    String order3 = "" + inputChars[second] + inputChars[first] + inputChars[third];
                    String order4 = "" + inputChars[second] + inputChars[third] + inputChars[first];
                    String order5 = "" + inputChars[third] + inputChars[first] + inputChars[second];
                    String order6 = "" + inputChars[third] + inputChars[second] + inputChars[first];
                    String[] orders = new String[]{order1, order2, order3, order4, order5, order6};

                    // Repeated characters make several orderings equal, e.g. "112" arises twice
                    // from "112", and the HashSet keeps one copy.
                    for (int index = 0; index < 6; ++index) {
                        String candidate = orders[index];
                        if (validSet.contains(candidate)) {
                            set.add(candidate);
                        }
                    }
                }
            }
        }

        // Results are sorted as strings, so input "123" with validSet {"321", "123"} returns [123,
        // 321].
        ArrayList result = new ArrayList(set);
        Collections.sort(result);
        return result;
    }
}
