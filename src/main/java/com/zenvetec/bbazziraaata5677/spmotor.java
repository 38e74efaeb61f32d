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

public class spmotor extends BaseActivity {
    public static final int INITIAL_VALUE;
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
    public String starlineType = "";
    public String bidDigits = "";
    public int totalAmount = 0;
    public int bidCount = 0;
    /**
     * These three lists run in parallel. Entry i of each describes the same bid, and they must be
     * added to and cleared together.
     */
    public final ArrayList bidNumbers = new ArrayList();
    public final ArrayList bidAmounts = new ArrayList();
    public final ArrayList bidSessions = new ArrayList();

    static {
        INITIAL_VALUE = 0;
    }

    public void button(View view) {
        // Nothing is sent unless there is a non-zero total and at least one bid number. Otherwise
        // the method falls through to "No Input".
        if (this.totalAmount != 0) {
            ArrayList arrayList = this.bidNumbers;
            if (!arrayList.isEmpty()) {
                int parseInt;
                int parseInt2;
                try {
                    String minBid = PrefsHelper.getString(this, "MB");
                    String maxBid = PrefsHelper.getString(this, "MAB");
                    if (TextUtils.isEmpty(minBid) || TextUtils.isEmpty(maxBid)) {
                        Toast.makeText(this, "Bid limits not available", 0).show();
                        return;
                    }
                    parseInt = Integer.parseInt(minBid);
                    parseInt2 = Integer.parseInt(maxBid);
                } catch (NumberFormatException e) {
                    this.progressLayout.setVisibility(View.GONE);
                    this.placeBidButton.setEnabled(true);
                    Toast.makeText(this, "Invalid number format", 0).show();
                    return;
                }
                ArrayList arrayList2 = this.bidAmounts;
                try {
                    int i2 = 0;
                    int size = arrayList2.size();
                    // The first amount outside [min, max] stops the whole submission. No request
                    // is sent for any of the bids.
                    while (i2 < size) {
                        int parseInt3 = Integer.parseInt((String) arrayList2.get(i2));
                        i2++;
                        if (parseInt3 < parseInt) {
                            Toast.makeText(this, "Minimum Point Bid is " + parseInt + " Rs", 0).show();
                            return;
                        }
                        if (parseInt3 > parseInt2) {
                            Toast.makeText(this, "Maximum Point Bid is " + parseInt2 + " Rs", 0).show();
                            return;
                        }
                    }
                    String wallet = PrefsHelper.getString(this, "wallet");
                    if (TextUtils.isEmpty(wallet)) {
                        Toast.makeText(this, "Wallet balance not available", 0).show();
                        return;
                    }
                    int parseInt4 = Integer.parseInt(wallet);
                    if (this.totalAmount > parseInt4) {
                        Toast.makeText(this, "Wallet Balance is low. Required: " + this.totalAmount + " Rs", 0).show();
                        return;
                    }
                    // The time check runs after the amount and wallet checks. Its result reflects
                    // the spinner selection at the moment of submitting.
                    if (!isBiddingOpen()) {
                        Toast.makeText(this, "Time Up !", 0).show();
                        return;
                    }
                    String token = PrefsHelper.getString(this, "TOKEN");
                    String username = PrefsHelper.getString(this, "USERNAME");
                    if (TextUtils.isEmpty(token) || TextUtils.isEmpty(username)) {
                        Toast.makeText(this, "User data not available", 0).show();
                        return;
                    }
                    String str3 = this.game;
                    String str4 = this.gameName;
                    StringBuilder sb = new StringBuilder();
                    StringBuilder sb2 = new StringBuilder();
                    // bidNumbers and bidAmounts are joined index by index, so both lists must have
                    // the same length and order. addBidRow keeps them aligned. For example,
                    // numbers [123, 456] and amounts [10, 20] give "123,456" and "10,20".
                    for (int i3 = 0; i3 < arrayList.size(); i3++) {
                        if (i3 > 0) {
                            sb.append(",");
                            sb2.append(",");
                        }
                        sb.append((String) arrayList.get(i3));
                        sb2.append((String) arrayList2.get(i3));
                    }
                    String sb3 = sb.toString();
                    String sb4 = sb2.toString();
                    String session = this.gameTypeSpinner.getSelectedItem().toString();
                    // This is the wallet left after the bid, floored at zero, and it is handed to
                    // the callback. For example, a wallet of 500 and a total of 120 give 380.
                    int max = Math.max(0, parseInt4 - this.totalAmount);
                    // The session comes from the spinner's current selection, not from
                    // bidSessions. All bids go out under one session. "Open" puts the joined
                    // numbers in the open slot; anything else puts them in the close slot.
                    GameResultSendData data = session.equals("Open") ?
                        new GameResultSendData(token, username, sb4, str3, str4, "open", sb3, "", "", "", this.starlineType) :
                        new GameResultSendData(token, username, sb4, str3, str4, "close", "", sb3, "", "", this.starlineType);

                    // The button is disabled and the progress view shown before the request is
                    // queued. A second tap therefore cannot send the same bids again while the
                    // first request is in flight.
                    this.placeBidButton.setEnabled(false);
                    this.progressLayout.setVisibility(View.VISIBLE);
                    RetrofitClient.getInstance().create(api.class).GAMESJODI(data).enqueue(new BidResponseCallback(max, this));
                    return;
                } catch (NumberFormatException e) {
                    this.progressLayout.setVisibility(View.GONE);
                    this.placeBidButton.setEnabled(true);
                    Toast.makeText(this, "Invalid number format", 0).show();
                    return;
                }
            }
        }
        Toast.makeText(this, "No Input", 0).show();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_spmotor);
        this.game = getIntent().getStringExtra("game");
        String stringExtra = getIntent().getStringExtra("disable");
        this.gameName = getIntent().getStringExtra("gamename");
        this.openTime = getIntent().getStringExtra("opentime");
        this.closeTime = getIntent().getStringExtra("closetime");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("starlines")) && getIntent().getStringExtra("starlines").equals("yes")) {
            this.starlineType = "starline";
        }
        this.progressLayout = findViewById(R.id.progressLayout);
        this.gameTypeSpinner = findViewById(R.id.gameTypeSpinner);
        TextView textView = findViewById(R.id.openTimerCloseText);
        TextView textView2 = findViewById(R.id.closeTimerCloseText);

        String[] spinnerOptions = {"Open", "Close"};
        if ("disable".equals(stringExtra)) {
            spinnerOptions = new String[]{"Close"};
        }

        // This check runs after the "disable" check, so a starline game always offers only "Open",
        // even when "disable" is also set.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("starlines")) && getIntent().getStringExtra("starlines").equals("yes")) {
            spinnerOptions = new String[]{"Open"};
        }

        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, spinnerOptions);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.gameTypeSpinner.setAdapter(adapter);
        this.gameTypeSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(7, this));

        Calendar instance = Calendar.getInstance();
        // The current time is formatted and parsed with the same "HH:mm" pattern as openTime and
        // closeTime. All three therefore fall on the same base day, and their differences are
        // plain within-day milliseconds. For example, 10:15 now and 11:00 open give 2,700,000 ms.
        String currentTime = String.format(Locale.getDefault(), "%02d:%02d", instance.get(Calendar.HOUR_OF_DAY), instance.get(Calendar.MINUTE));

        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        try {

                Date parse = timeFormat.parse(currentTime);
                Date parse2 = timeFormat.parse(this.openTime);
                Date parse3 = timeFormat.parse(this.closeTime);
                long time = parse2.getTime() - parse.getTime();
                // If the open time has passed or equals the current minute, no timer starts and
                // the label is hidden.
                if (time > 0) {
                    this.openTimer = new LabelCountdownTimer(time, textView, 22).start();
                } else {
                    textView.setVisibility(View.GONE);
                }
                long time2 = parse3.getTime() - parse.getTime();
                if (time2 > 0) {
                    this.closeTimer = new LabelCountdownTimer(time2, textView2, 23).start();
                } else {
                    textView2.setVisibility(View.GONE);
                }

                if (this.gameTypeSpinner.getSelectedItem().equals("Open")) {
                    textView2.setVisibility(View.GONE);
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                    textView2.setVisibility(View.VISIBLE);
                }
                // Starline games always show the close-time label, overriding the choice made from
                // the spinner above.
                if (!TextUtils.isEmpty(this.starlineType)) {
                    textView.setVisibility(View.GONE);
                    textView2.setVisibility(View.VISIBLE);
                }

        } catch (ParseException e) {
            e.printStackTrace();
            Toast.makeText(this, "Error parsing time", Toast.LENGTH_SHORT).show();

        }

        EditText editText = findViewById(R.id.dateField);
        Calendar instance2 = Calendar.getInstance();
        // Calendar fields 5, 2 and 1 are day of month, month and year. The month is zero-based,
        // hence +1. Day and month are not zero-padded.
        editText.setText(instance2.get(5) + "-" + (instance2.get(2) + 1) + "-" + instance2.get(1));
        editText.setOnClickListener(null);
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
        // Placing bids stays disabled until something else enables it.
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
        // Cancelling the timers stops them from ticking against the labels of a destroyed
        // activity.
        CountDownTimer countDownTimer = this.openTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        CountDownTimer countDownTimer2 = this.closeTimer;
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
    }

    public void runs(View view) {
        // The bid list screen opens only when at least one bid has been added.
        if (this.bidCount == 0) {
            Toast.makeText(this, "No Input", 0).show();
            return;
        }
        this.bidListScreen.setVisibility(View.VISIBLE);
        this.bidInputScreen.setVisibility(View.GONE);
    }

    /**
     * str2 must parse as an int, because it is added to totalAmount below. Two rows are built per
     * bid. One goes to openBidsContainer with a remove icon; the other goes to closeBidsContainer
     * without one.
     */
    public final void addBidRow(String str, String str2) {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The same params object is reused for both
        // rows.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.setMargins(25, 10, 25, 5);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(layoutParams);
        // The weight sum is 4 because there are three text cells plus the remove-icon cell, each
        // with weight 1.
        linearLayout.setWeightSum(4.0f);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setVisibility(View.VISIBLE);
        linearLayout.setElevation(5.0f);
        linearLayout.setBackground(getResources().getDrawable(R.drawable.br1));
        linearLayout.setPadding(10, 10, 10, 10);

        TextView textView = new TextView(this);
        TextViewStyler.apply(0, -1, 1.0f, textView, str);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setTextSize(15.0f);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setGravity(4);

        TextView textView2 = new TextView(this);
        TextViewStyler.apply(0, -1, 1.0f, textView2, str2);
        textView2.setTextColor(getResources().getColor(R.color.white));
        textView2.setTextSize(15.0f);
        textView2.setTypeface(null, Typeface.BOLD);
        textView2.setGravity(4);

        TextView textView3 = new TextView(this);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, -1, 1.0f);
        textView3.setLayoutParams(layoutParams2);
        // The session is captured at the time of adding, so each bid keeps the session that was
        // selected then.
        String session = this.gameTypeSpinner.getSelectedItem().toString();
        textView3.setText(session);
        textView3.setTextColor(getResources().getColor(R.color.white));
        textView3.setTextSize(15.0f);
        textView3.setTypeface(null, Typeface.BOLD);
        textView3.setGravity(4);

        RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1.0f));

        ImageView imageView = new ImageView(this);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(40, 40);
        // 13 is RelativeLayout.CENTER_IN_PARENT, which centres the icon in its cell.
        layoutParams3.addRule(13);
        imageView.setLayoutParams(layoutParams3);
        imageView.setBackgroundResource(R.drawable.rm1);
        relativeLayout.addView(imageView);
        linearLayout.addView(textView);
        linearLayout.addView(textView2);
        linearLayout.addView(textView3);
        linearLayout.addView(relativeLayout);
        this.openBidsContainer.addView(linearLayout);

        LinearLayout linearLayout2 = new LinearLayout(this);
        linearLayout2.setLayoutParams(layoutParams);
        // This row has no icon cell, so its weight sum is 3.
        linearLayout2.setWeightSum(3.0f);
        linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout2.setVisibility(View.VISIBLE);
        linearLayout2.setElevation(5.0f);
        linearLayout2.setBackground(getResources().getDrawable(R.drawable.br1));
        linearLayout2.setPadding(10, 10, 10, 10);


        TextView textView4 = new TextView(this);
        TextViewStyler.apply(0, -1, 1.0f, textView4, str);
        textView4.setTextColor(getResources().getColor(R.color.white));
        textView4.setTextSize(15.0f);
        textView4.setTypeface(null, Typeface.BOLD);
        textView4.setGravity(4);

        TextView textView5 = new TextView(this);
        TextViewStyler.apply(0, -1, 1.0f, textView5, str2);
        textView5.setTextColor(getResources().getColor(R.color.white));
        textView5.setTextSize(15.0f);
        textView5.setTypeface(null, Typeface.BOLD);
        textView5.setGravity(4);

        TextView textView6 = new TextView(this);
        TextViewStyler.apply(0, -1, 1.0f, textView6, session);
        textView6.setTextColor(getResources().getColor(R.color.white));
        textView6.setTextSize(15.0f);
        textView6.setTypeface(null, Typeface.BOLD);
        textView6.setGravity(4);

        linearLayout2.addView(textView4);
        linearLayout2.addView(textView5);
        linearLayout2.addView(textView6);
        this.closeBidsContainer.addView(linearLayout2);

        this.bidNumbers.add(str);
        this.bidAmounts.add(str2);
        this.bidSessions.add(session);
        // Each number is followed by a comma, so the string always ends with a trailing comma. For
        // example, after "12" and "34" it is "12,34,".
        this.bidDigits = StringConcat.concat(new StringBuilder(), this.bidDigits, str, ",");
        int parseInt = Integer.parseInt(str2);
        this.totalAmount += parseInt;
        int i = this.bidCount + 1;
        this.bidCount = i;
        this.bidCountText.setText(String.valueOf(i));
        this.totalAmountText.setText(String.valueOf(this.totalAmount));
        // The listener receives both rows, the bid's values and the parsed amount, so removing a
        // bid can undo both rows and the totals.
        imageView.setOnClickListener(new BidRemoveListener(this, linearLayout, linearLayout2, str, str2, session, parseInt, 5));
        this.bidCountSummary.setText(String.valueOf(this.bidCount));
        this.bidTotalSummary.setText(String.valueOf(this.totalAmount));
    }

    /**
     * The null checks let this run before the views are bound. Counts, total and lists all return
     * to zero together, and placing bids is disabled again.
     */
    public final void resetBids() {
        LinearLayout linearLayout = this.openBidsContainer;
        if (linearLayout != null) {
            linearLayout.removeAllViews();
        }
        LinearLayout linearLayout2 = this.closeBidsContainer;
        if (linearLayout2 != null) {
            linearLayout2.removeAllViews();
        }
        this.bidNumbers.clear();
        this.bidAmounts.clear();
        this.bidSessions.clear();
        this.totalAmount = 0;
        this.bidCount = 0;
        this.bidDigits = "";
        TextView textView = this.bidCountText;
        if (textView != null) {
            textView.setText("0");
        }
        TextView textView2 = this.totalAmountText;
        if (textView2 != null) {
            textView2.setText("0");
        }
        TextView textView3 = this.bidCountSummary;
        if (textView3 != null) {
            textView3.setText("0");
        }
        TextView textView4 = this.bidTotalSummary;
        if (textView4 != null) {
            textView4.setText("0");
        }
        AppCompatButton appCompatButton = this.placeBidButton;
        if (appCompatButton != null) {
            appCompatButton.setEnabled(false);
        }
    }


    public final boolean isBiddingOpen() {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            Date time = simpleDateFormat.parse(String.format(Locale.getDefault(), "%02d:%02d",
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE)));
            Date parse = simpleDateFormat.parse(this.openTime);
            Date parse2 = simpleDateFormat.parse(this.closeTime);

            String str = this.gameTypeSpinner.getSelectedItem().toString();
            if (str.equals("Open")) {
                // Comparison is at minute resolution and strict. At exactly the open or close
                // minute, bidding already counts as closed.
                return time.before(parse);
            } else {
                return time.before(parse2);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    public final void updateWalletBalance() {
        String str;
        try {
            str = PrefsHelper.getString(this, "wallet");
            if (TextUtils.isEmpty(str)) {
                Toast.makeText(this, "Wallet balance not available", Toast.LENGTH_SHORT).show();
                return;
            }
            TextView textView = findViewById(R.id.walletBalanceText);
            textView.setText(str);
            int parseInt = Integer.parseInt(str);
            ((TextView) findViewById(R.id.remWalletBalance)).setText(String.valueOf(parseInt - this.totalAmount));

        } catch (NumberFormatException e) {
            e.printStackTrace();
            Toast.makeText(this, "Invalid wallet amount", Toast.LENGTH_SHORT).show();
        }
    }

    // Collects every ordering of every three characters of the input that is contained in validSet, sorted.
    public static ArrayList findMatchingCombinations(String input, HashSet validSet) {
        char[] inputChars = input.toCharArray();
        Arrays.sort(inputChars);
        HashSet set = new HashSet();
        // Sorting the characters only changes the order in which triples are visited. All six
        // orderings of each triple are tried, so the set of matches would be the same without it.
        // Inputs shorter than three characters skip the loops and return an empty list.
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

                    for (int index = 0; index < 6; ++index) {
                        String candidate = orders[index];
                        if (validSet.contains(candidate)) {
                            // The HashSet collapses orderings that repeat when the input has
                            // repeated characters. For example, "112" produces "112", "121" and
                            // "211" twice each, but each is kept once.
                            set.add(candidate);
                        }
                    }
                }
            }
        }

        ArrayList result = new ArrayList(set);
        // The entries are Strings, so they sort lexicographically. For example, "123" comes before
        // "132", which comes before "213".
        Collections.sort(result);
        return result;
    }
}
