/*
 * Runs a single-digit bid entry screen: the player picks a digit and points, each add builds two
 * summary rows and appends to three parallel lists, and submit sends all bids in one request.
 * onCreate reads the game code, name, open and close times and flags from the Intent, fills the
 * Open/Close spinner and starts countdowns toward both times. The add and submit buttons pass
 * control to SingleDigitClickListener, which calls back into addBidRow and the public methods
 * here. button depends on addBidRow having filled digitList, amountList and totalPoints.
 * isBeforeCutoff is the time gate before any request is sent.
 */
package com.zenvetec.bbazziraaata5677;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import prefs.PrefsHelper;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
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

import app.listeners.BidRemoveListener;
import app.listeners.LabelCountdownTimer;
import app.listeners.ResponseCallback;
import app.listeners.SingleDigitClickListener;
import app.ui.listeners.SpinnerSelectionListener;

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

public class singledigit extends BaseActivity {

    /**
     * Stays empty unless the starlines extra is exactly "yes"; it is passed as the last argument
     * of every GameResultSendData built in button.
     */
    public String starlineTag = "";

    public String gameCode;
    public String gameName;
    public String openTime;
    public String closeTime;
    /**
     * Set only in button, just before the request, as the comma-joined digitList and amountList.
     */
    public String digitsCsv = "";
    public String amountsCsv = "";

    /**
     * Both counters only grow in addBidRow; totalPoints is an int sum of the amount argument, and
     * button treats 0 as no input.
     */
    public int entryCount = 0;
    public int totalPoints = 0;

    public Spinner gameSpinner;

    public AutoCompleteTextView digitInput;
    public EditText inputField;

    public RelativeLayout progressLayout;
    public RelativeLayout submitLayout;
    public RelativeLayout inputLayout;

    public LinearLayout firstRowContainer;
    public LinearLayout secondRowContainer;

    public TextView entryCountView;
    public TextView totalPointsView;
    public TextView entryCountLabel;
    public TextView totalPointsLabel;
    public AppCompatButton submitButton;

    /**
     * Index-aligned lists: entry i of each describes the same bid, so button pairs
     * digitList.get(i) with amountList.get(i) and relies on equal sizes.
     */
    public final ArrayList<String> digitList = new ArrayList<>();
    public final ArrayList<String> amountList = new ArrayList<>();
    public final ArrayList<String> typeList = new ArrayList<>();

    /**
     * Null when the matching time had already passed in onCreate, hence the null checks in
     * onDestroy.
     */
    public CountDownTimer openCountdown;
    public CountDownTimer closeCountdown;

    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_digit);

        gameCode = getIntent().getStringExtra("game");
        gameName = getIntent().getStringExtra("gamename");
        openTime = getIntent().getStringExtra("opentime");
        closeTime = getIntent().getStringExtra("closetime");

        String disableType = getIntent().getStringExtra("disable");

        // The isEmpty guard runs first, so a missing extra never reaches equals.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("starlines")) && getIntent().getStringExtra("starlines").equals("yes")) {
            starlineTag = "starline";
        }

        // --- Initialize Views ---
        progressLayout = findViewById(R.id.progress);

        gameSpinner = findViewById(R.id.gamespinnnername);
        digitInput = findViewById(R.id.iddansukham);
        inputField = findViewById(R.id.inputfield);
        firstRowContainer = findViewById(R.id.addd_linear);
        secondRowContainer = findViewById(R.id.addd_linear2);
        submitLayout = findViewById(R.id.submitlayout1);
        submitButton = findViewById(R.id.submitbtn);
        AppCompatButton submitSingleButton = findViewById(R.id.submit_single);
        entryCountView = findViewById(R.id.countid1);
        totalPointsView = findViewById(R.id.amountid1);
        inputLayout = findViewById(R.id.inputviewid);
        entryCountLabel = findViewById(R.id.countid2);
        totalPointsLabel = findViewById(R.id.amountid2);

        TextView titleTxt = findViewById(R.id.gamenaTitlemid);
        titleTxt.setText(gameName);
        TextView titleTxt2 = findViewById(R.id.toolbarh1);
        titleTxt2.setText(gameName);

        // Starline mode offers only Open; otherwise the disable extra equal to "disable" leaves
        // only Close, and any other value gives both, with Open first and so selected.
        String[] gameOptions;
        if (!TextUtils.isEmpty(getIntent().getStringExtra("starlines")) && getIntent().getStringExtra("starlines").equals("yes")) {
            gameOptions = new String[]{"Open"};
        } else {
            if (disableType.equals("disable")) {
                gameOptions = new String[]{"Close"};
            } else {
                gameOptions = new String[]{"Open", "Close"};
            }
        }
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item_white1, gameOptions);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        gameSpinner.setAdapter(spinnerAdapter);

        // The spinner listener gets this activity and the code 4; what it does on change is
        // handled there.
        gameSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(4, this));

        EditText dateInput = findViewById(R.id.dateofbetid);
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, hence the +1; parts are not zero-padded, so day 5 of the
        // first month shows as "5-1-" followed by the year.
        String currentDate = calendar.get(Calendar.DAY_OF_MONTH) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.YEAR);
        dateInput.setText(currentDate);
        // Clearing the click listener leaves the date fixed at today.
        dateInput.setOnClickListener(null);

        TextView timeDigitTxt1 = findViewById(R.id.timeidd1);
        TextView timeDigitTxt2 = findViewById(R.id.timeidd2);

        Calendar calendar1 = Calendar.getInstance();
        // Zero-padding gives the "HH:mm" form that the parser below reads back, for example 09:05.
        String currentTime = String.format(Locale.getDefault(), "%02d:%02d", calendar1.get(Calendar.HOUR_OF_DAY), calendar1.get(Calendar.MINUTE));
        try {
            SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm", Locale.getDefault());
            Date current = formatTime.parse(currentTime);
            Date end = formatTime.parse(openTime);
            Date end1 = formatTime.parse(closeTime);
            // All three parse on the same base day, so the difference is the time left today: now
            // 14:05 and open 15:30 give 85 minutes, 5,100,000 ms.
            long OPENmilliseconds = end.getTime() - current.getTime();
            long CLOSEmilliseconds = end1.getTime() - current.getTime();

            // A time that is already passed, or equal to now (0 ms), gets no timer; its label is
            // set to zeros and hidden.
            if (OPENmilliseconds > 0) {
                openCountdown = new LabelCountdownTimer(OPENmilliseconds, timeDigitTxt1, 8).start();
            } else {
                timeDigitTxt1.setText("00:00:00 ! ");
                timeDigitTxt1.setVisibility(View.GONE);
            }
            if (CLOSEmilliseconds > 0) {
                closeCountdown = new LabelCountdownTimer(CLOSEmilliseconds, timeDigitTxt2, 9).start();
            } else {
                timeDigitTxt2.setText("00:00:00 ! ");
                timeDigitTxt2.setVisibility(View.GONE);
            }

            // This runs after the branches above, so the label for the selected side is made
            // visible again even if it was just hidden, and then shows "00:00:00 ! ".
            if (gameSpinner.getSelectedItem().equals("Open")) {
                timeDigitTxt2.setVisibility(View.GONE);
                timeDigitTxt1.setVisibility(View.VISIBLE);
            } else {
                timeDigitTxt1.setVisibility(View.GONE);
                timeDigitTxt2.setVisibility(View.VISIBLE);
            }
            // In starline mode the second label is the one shown, even though the spinner holds
            // only Open.
            if (starlineTag.equals("starline")) {
                timeDigitTxt1.setVisibility(View.GONE);
                timeDigitTxt2.setVisibility(View.VISIBLE);
            }
        } catch (ParseException e) {
            // On a bad open or close time, no countdown starts and the labels keep their layout
            // state.
            e.printStackTrace();
            Toast.makeText(this, "Error parsing time", Toast.LENGTH_SHORT).show();
        }

        // --- Autocomplete for digitInput ---
        String[] digits = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        ArrayAdapter<String> digitAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, digits);
        digitInput.setAdapter(digitAdapter);
        // With threshold 1, the digit suggestions appear after a single typed character.
        digitInput.setThreshold(1);

        // --- Click Listeners ---
        findViewById(R.id.addbtn).setOnClickListener(new SingleDigitClickListener(this, 0));
        // One listener class serves both buttons; mode 0 is given to the add button and 1 to
        // submit.
        submitButton.setOnClickListener(new SingleDigitClickListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timers from ticking into labels of a destroyed screen.
        if (openCountdown != null) openCountdown.cancel();
        if (closeCountdown != null) closeCountdown.cancel();
    }

    // Submits all added bids
    public void button(View view) {
        // Checks run in order and each failure shows a toast and returns: empty total, bid limits,
        // time cutoff, user data; only then is a request built.
        if (totalPoints == 0) {
            Toast.makeText(this, "No Input", Toast.LENGTH_SHORT).show();
            return;
        }
        String minBid, maxBid;
        try {
            int min, max;

            // Both limits are strings in preferences; a non-numeric value throws
            // NumberFormatException, which the catch at the end turns into a toast.
            minBid = PrefsHelper.getString(this, "MB");
            maxBid = PrefsHelper.getString(this, "MAB");

            // The limits apply to the whole total, not to each bid: with min 10 and max 5000, bids
            // of 10 and 20 give 30 and pass.
            if (!TextUtils.isEmpty(minBid) && !TextUtils.isEmpty(maxBid)) {
                min = Integer.parseInt(minBid);
                max = Integer.parseInt(maxBid);

                if (totalPoints < min) {
                    Toast.makeText(this, "Minimum Point Bid is " + min + " Rs", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (totalPoints > max) {
                    Toast.makeText(this, "Maximum Point Bid is " + max + " Rs", Toast.LENGTH_SHORT).show();
                    return;
                }

            } else {
                Toast.makeText(this, "Bid limits not available", Toast.LENGTH_SHORT).show();
                return;
            }

            // Run after the limit checks, so a late player with a wrong total sees the limit
            // message first.
            if (!isBeforeCutoff()) {
                Toast.makeText(this, "Time Up !", Toast.LENGTH_SHORT).show();
                return; // exit if time up
            }
            String token = PrefsHelper.getString(this, "TOKEN");
            String username = PrefsHelper.getString(this, "USERNAME");

            if (TextUtils.isEmpty(token) || TextUtils.isEmpty(username)) {
                Toast.makeText(this, "User data not available", Toast.LENGTH_SHORT).show();
                return;
            }

            StringBuilder digitBuilder = new StringBuilder();
            StringBuilder amountBuilder = new StringBuilder();

            // The comma goes before every entry but the first, so no trailing comma is left:
            // digits [3, 7] and amounts [10, 20] become "3,7" and "10,20".
            for (int i = 0; i < digitList.size(); i++) {
                if (i > 0) {
                    digitBuilder.append(",");
                    amountBuilder.append(",");
                }
                digitBuilder.append(digitList.get(i));
                amountBuilder.append(amountList.get(i));
            }

            digitsCsv = digitBuilder.toString();
            amountsCsv = amountBuilder.toString();

            GameResultSendData sendData;

            // Open bids carry the digits in the open field, close bids in the close field
            String selectedItem = gameSpinner.getSelectedItem().toString();

            // The same digit string is placed in the open slot for Open and in the close slot for
            // Close; the amounts string and type text differ only in that choice.
            if (selectedItem.equals("Open")) {
                sendData = new GameResultSendData(token, username, amountsCsv, gameCode, gameName, "open", "", "", digitsCsv, "", starlineTag);
            } else {
                sendData = new GameResultSendData(token, username, amountsCsv, gameCode, gameName, "close", "", "", "", digitsCsv, starlineTag);
            }

            // The progress view is shown here; hiding it is up to the callback.
            progressLayout.setVisibility(View.VISIBLE);

            api apiService = RetrofitClient.getClient().create(api.class);

            // The request runs asynchronously; ResponseCallback gets the code 22 and this activity
            // to handle the reply.
            apiService.GAMESS(sendData).enqueue(new ResponseCallback(22, this));

        } catch (NumberFormatException e) {
            // Reached only from the limit parsing, since no other step in the try parses numbers.
            Toast.makeText(this, "Invalid number format", Toast.LENGTH_SHORT).show();
        }
    }

    // Shows the submit view once bids have been added
    public void runs(View view) {
        // Only switches views: with a nonzero total the input panel is hidden and the submit panel
        // shown; nothing is sent here.
        if (totalPoints == 0) {
            Toast.makeText(this, "No Input", Toast.LENGTH_SHORT).show();
            return;
        }
        submitLayout.setVisibility(View.VISIBLE);
        inputLayout.setVisibility(View.GONE);
    }

    /**
     * Adds one bid: builds a four-column row with a delete control in firstRowContainer and a
     * matching three-column row in secondRowContainer, then updates the lists, counters and
     * balance. points is the display text, while amount is the int added to totalPoints.
     */
    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    public final void addBidRow(String digit, String points, int amount) {
        // --- First row ---
        LinearLayout row1 = new LinearLayout(this);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params1.setMargins(25, 10, 25, 5);
        row1.setLayoutParams(params1);
        row1.setWeightSum(4);
        row1.setOrientation(LinearLayout.HORIZONTAL);
        row1.setVisibility(View.VISIBLE);
        row1.setElevation(5);
        // Both rows use the same margins, padding, elevation and background, so they look alike
        // across the two containers.
        row1.setBackground(getResources().getDrawable(R.drawable.baseline_noti_dropdown));
        row1.setPadding(10, 10, 10, 10);

        TextView txtDigit1 = new TextView(this);
        TextViewStyler.setWeightedText(0, WRAP_CONTENT, 1f, txtDigit1, digit);
        txtDigit1.setTextColor(getResources().getColor(R.color.white));
        txtDigit1.setTextSize(15);
        txtDigit1.setTypeface(null, Typeface.BOLD);
        txtDigit1.setGravity(Gravity.AXIS_PULL_AFTER);

        TextView txtPoints = new TextView(this);
        TextViewStyler.setWeightedText(0, WRAP_CONTENT, 1f, txtPoints, points);
        txtPoints.setTextColor(getResources().getColor(R.color.white));
        txtPoints.setTextSize(15);
        txtPoints.setTypeface(null, Typeface.BOLD);
        txtPoints.setGravity(Gravity.AXIS_PULL_AFTER);

        TextView txtOpenClose = new TextView(this);
        LinearLayout.LayoutParams paramOpenClose = new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1);
        txtOpenClose.setLayoutParams(paramOpenClose);
        txtOpenClose.setText(gameSpinner.getSelectedItem().toString());
        txtOpenClose.setTextColor(getResources().getColor(R.color.white));
        txtOpenClose.setTextSize(15);
        txtOpenClose.setTypeface(null, Typeface.BOLD);
        txtOpenClose.setGravity(Gravity.AXIS_PULL_AFTER);

        // The delete icon is centred in its own weighted cell, so it takes one quarter of the row
        // width like the three text cells.
        RelativeLayout deleteLayout = new RelativeLayout(this);
        LinearLayout.LayoutParams deleteLayoutParams = new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1);
        deleteLayout.setLayoutParams(deleteLayoutParams);
        ImageView deleteIcon = new ImageView(this);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(40, 40);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        deleteIcon.setLayoutParams(iconParams);
        deleteIcon.setBackgroundResource(R.drawable.delete_icon);
        deleteLayout.addView(deleteIcon);

        row1.addView(txtDigit1);
        row1.addView(txtPoints);
        row1.addView(txtOpenClose);
        row1.addView(deleteLayout);

        firstRowContainer.addView(row1);

        // --- Second row ---
        LinearLayout row2 = new LinearLayout(this);
        // The second row repeats digit, points and type without a delete control, and its weight
        // sum is 3 to match its three cells.
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params2.setMargins(25, 10, 25, 5);
        row2.setLayoutParams(params2);
        row2.setWeightSum(3);
        row2.setOrientation(LinearLayout.HORIZONTAL);
        row2.setVisibility(View.VISIBLE);
        row2.setElevation(5);
        row2.setBackground(getResources().getDrawable(R.drawable.baseline_noti_dropdown));
        row2.setPadding(10, 10, 10, 10);

        TextView txtDigit2 = new TextView(this);
        TextViewStyler.setWeightedText(0, WRAP_CONTENT, 1f, txtDigit2, digit);
        txtDigit2.setTextColor(getResources().getColor(R.color.white));
        txtDigit2.setTextSize(15);
        txtDigit2.setTypeface(null, Typeface.BOLD);
        txtDigit2.setGravity(Gravity.AXIS_PULL_AFTER);

        TextView txtPoints2 = new TextView(this);
        TextViewStyler.setWeightedText(0, WRAP_CONTENT, 1f, txtPoints2, points);
        txtPoints2.setTextColor(getResources().getColor(R.color.white));
        txtPoints2.setTextSize(15);
        txtPoints2.setTypeface(null, Typeface.BOLD);
        txtPoints2.setGravity(Gravity.AXIS_PULL_AFTER);

        TextView txtOpenClose2 = new TextView(this);
        TextViewStyler.setWeightedText(0, WRAP_CONTENT, 1f, txtOpenClose2, txtOpenClose.getText().toString());
        txtOpenClose2.setTextColor(getResources().getColor(R.color.white));
        txtOpenClose2.setTextSize(15);
        txtOpenClose2.setTypeface(null, Typeface.BOLD);
        txtOpenClose2.setGravity(Gravity.AXIS_PULL_AFTER);

        row2.addView(txtDigit2);
        row2.addView(txtPoints2);
        row2.addView(txtOpenClose2);

        secondRowContainer.addView(row2);

        // --- Track global bid data ---
        digitList.add(digit);
        // The type stored is the spinner text at the time of adding, so bids made under Open and
        // under Close can sit in the same lists.
        amountList.add(points);
        typeList.add(txtOpenClose2.getText().toString());

        // entryCount is raised before use, so the first bid shows 1; both the count and total
        // appear in two views each.
        int n = ++entryCount;
        totalPoints += amount;

        entryCountView.setText(String.valueOf(n));
        totalPointsView.setText(String.valueOf(totalPoints));
        entryCountLabel.setText(String.valueOf(entryCount));
        totalPointsLabel.setText(String.valueOf(totalPoints));

        // Refreshed after totalPoints changes, so the remaining balance already includes this bid.
        updateWalletDisplay();

        // The remove listener is given both rows, the bid's digit, points, type and amount, and
        // the code 1, so it has everything this call added.
        deleteLayout.setOnClickListener(new BidRemoveListener(this, row1, row2, digit, points, txtOpenClose2.getText().toString(), amount, 1));
    }

    /**
     * Returns true only when the current minute is strictly before the cutoff for the selected
     * side; a time that fails to parse leaves the result false.
     */
    public final boolean isBeforeCutoff() {
        boolean isTimeValid = false;
        try {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            String currentTime = String.format(Locale.getDefault(), "%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));

            // All three values sit on the same base day, so only hour and minute are compared: at
            // 15:30 with open 15:30 the answer is false.
            Date currentDate = format.parse(currentTime);
            Date openTimeDate = format.parse(openTime);
            Date closeTimeDate = format.parse(closeTime);

            // The spinner is read at check time, so changing the selection between adding and
            // submitting changes which cutoff applies.
            if (gameSpinner.getSelectedItem().toString().equals("Open")) {
                isTimeValid = currentDate.before(openTimeDate);
            } else {
                isTimeValid = currentDate.before(closeTimeDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isTimeValid;
    }

    /**
     * Shows the stored wallet and, beside it, the wallet minus totalPoints; with wallet 500 and
     * total 30 it shows 500 and 470.
     */
    public final void updateWalletDisplay() {
        try {
            String wallet = PrefsHelper.getString(this, "wallet");

            if (!TextUtils.isEmpty(wallet)) {
                int balance = Integer.parseInt(wallet);
                TextView walletText = findViewById(R.id.newbalanceid);
                TextView balanceText = findViewById(R.id.balanceid);
                walletText.setText(wallet);
                // The difference can go below zero, since nothing here caps totalPoints by the
                // wallet.
                balanceText.setText(String.valueOf(balance - totalPoints));
            } else {
                // Without a stored wallet value, neither balance view is updated.
                Toast.makeText(this, "Wallet balance not available", Toast.LENGTH_SHORT).show();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Toast.makeText(this, "Invalid wallet amount", Toast.LENGTH_SHORT).show();
        }
    }
}
