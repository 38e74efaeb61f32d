/*
 * Lets the user enter one digit and a point amount, expands that digit into every three-digit
 * panna from the checked single, double and triple tables, and lists each panna as a matching pair
 * of rows in two containers. addBid rebuilds the rows together with three index-aligned tracking
 * lists and the bidCount and totalPoints totals, and removeBid takes single entries back out of
 * all of them. runs and button read those totals, and button also checks stored limits, the
 * session's closing time and stored credentials before sending comma-joined numbers and amounts
 * through Retrofit. onCreate must run first, because it binds every view, reads the game's times
 * from the intent and starts the countdowns that onDestroy cancels.
 */
package com.zenvetec.bbazziraaata5677;

import prefs.PrefsHelper;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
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

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

import views.TextViewStyler;

import retrofit2.Call;

import app.listeners.BidClickListener;
import app.listeners.CheckedChangeListener;
import app.listeners.ResponseCallback;
import app.listeners.LabelCountdownTimer;
import app.listeners.SpinnerSelectionListener;
import app.listeners.DigitOnlyWatcher;
import app.listeners.BidRemoveListener;

import network.RetrofitClient;

/**
 * Fields are public, and every listener built in onCreate is handed a reference to this activity,
 * so this state is shared with those listener classes.
 */
public class spdptp extends BaseActivity {
    /**
     * The timers are kept in fields only so onDestroy can cancel them; either stays null when its
     * time has already passed or the times fail to parse.
     */
    public CountDownTimer openCountdown;
    public CountDownTimer closeCountdown;
    /**
     * These are filled from intent extras in onCreate; openTime and closeTime must be "HH:mm"
     * strings because onCreate and isBiddingOpen both parse them with that pattern.
     */
    public String gameName,gameId,openTime,closeTime;
    /**
     * addBid takes its digit and points as strings, so the values read from these inputs must
     * parse as integers.
     */
    public EditText pointsInput,digitInput;
    /**
     * Row i holds the twelve pannas with three different digits whose digit sum ends in i, for
     * example 127 gives 10 and sits in row 0; doublePannaTable below follows the same rule with
     * nine entries per row, each having exactly two equal digits, such as 118 and 226 in row 0.
     */
    public final String[][] singlePannaTable = {
            {"127", "136", "145", "190", "235", "280", "370", "389", "460", "479", "569", "578"},
            {"128", "137", "146", "236", "245", "290", "380", "470", "489", "560", "579", "678"},
            {"129", "138", "147", "156", "237", "246", "345", "390", "480", "570", "589", "679"},

            {"120", "139", "148", "157", "238", "247", "256", "346", "490", "580", "670", "689"},
            {"130", "149", "158", "167", "239", "248", "257", "347", "356", "590", "680", "789"},
            {"140", "159", "168", "230", "249", "258", "267", "348", "357", "456", "690", "780"},

            {"123", "150", "169", "178", "240", "259", "268", "349", "358", "367", "457", "790"},

            {"124", "160", "278", "179", "250", "269", "340", "359", "368", "458", "467", "890"},
            {"125", "134", "170", "189", "260", "279", "350", "369", "468", "378", "459", "567"},
            {"126", "135", "180", "234", "270", "289", "360", "379", "450", "469", "478", "568"}
    };
    // Double Panna Table
   public final String[][] doublePannaTable = {
            {"118", "226", "244", "299", "334", "488", "550", "668", "677"},
            {"100", "119", "155", "227", "335", "344", "399", "588", "669"},
            {"110", "200", "228", "255", "336", "499", "660", "688", "778"},

            {"166", "229", "300", "337", "355", "445", "599", "779", "788"},
            {"112", "220", "266", "338", "400", "446", "455", "699", "770"},
            {"113", "122", "177", "339", "366", "447", "500", "799", "889"},

            {"600", "114", "277", "330", "448", "466", "556", "880", "899"},
            {"115", "133", "188", "223", "377", "449", "557", "566", "700"},
            {"116", "224", "233", "288", "440", "477", "558", "800", "990"},
            {"117", "144", "199", "225", "388", "559", "577", "667", "900"}
    };
    /**
     * Index i has a digit sum ending in i (777 gives 21, so index 1); addBid adds the entry of the
     * digit entered.
     */
    public final String[] triplePannaTable = {
            "000", "777", "444", "111", "888",
            "555", "222", "999", "666", "333"
    };



    /**
     * Holds the deduplicated, sorted pannas from the latest addBid call; it is replaced, not
     * appended to, on each call.
     */
    public ArrayList<String> sortedNumbers = new ArrayList<>();

    public Spinner sessionSpinner;

    public static final int ZERO_VALUE = 0;
    /**
     * addBid reads these at the moment it is called, so changing a box alters the result only on
     * the next addBid.
     */
    public CheckBox singlePannaCheck, doublePannaCheck, triplePannaCheck;
    /**
     * The left and right containers get one row each per panna in the same order, and removeBid
     * depends on that pairing when it removes by index.
     */
    public LinearLayout rightRowContainer,leftRowContainer,bidListLayout;



    public TextView summaryCountText,summaryPointsText,bidCountText,totalPointsText;
    /**
     * sessionType stays empty for a regular game and becomes "starline" from the intent; it
     * decides the spinner choices and is sent as the last field of the submission.
     */
    public String sessionType = "",selectedNumbers ="";
    public  AppCompatButton submitButton;

    public RelativeLayout confirmLayout, progressLayout,inputLayout;

    /**
     * Both are reset and recounted by addBid, lowered by removeBid, and read by runs, button and
     * updateWalletDisplay.
     */
    public int  bidCount = 0,totalPoints = 0 ;

    /**
     * The three lists stay index-aligned, with entry j holding a panna, its points string and its
     * session name; they are raw lists, so readers cast entries back to String.
     */
    public final ArrayList pickedNumbers = new ArrayList();
    public final ArrayList pickedAmounts = new ArrayList();
    public final ArrayList pickedSessions = new ArrayList();
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the findViewById calls below, or they return nothing to
        // bind.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid);

        // Initialize UI components

        progressLayout = findViewById(R.id.progressLayout);
        singlePannaCheck = findViewById(R.id.single_panna_all);
        doublePannaCheck = findViewById(R.id.double_panna_all);
        triplePannaCheck = findViewById(R.id.triple_panna_all);
        rightRowContainer = findViewById(R.id.rowContainer2);
        summaryCountText = findViewById(R.id.summary_count);
        summaryPointsText = findViewById(R.id.summary_points);
        sessionSpinner = findViewById(R.id.session_selection_spinner);
        confirmLayout = findViewById(R.id.confirmLayout);
        bidListLayout = findViewById(R.id.bidListLayout);
        leftRowContainer = findViewById(R.id.rowContainer1);
        submitButton = findViewById(R.id.submit); // Submit button
        bidCountText = findViewById(R.id.bid_count);
        inputLayout = findViewById(R.id.bidLayout);
        totalPointsText = findViewById(R.id.total_points_text);
        pointsInput = findViewById(R.id.points_input_value);
        digitInput = findViewById(R.id.digit_input_value);
        // A missing "disable" extra leaves disable null, and it is compared by calling equals on
        // it.
        gameId = getIntent().getStringExtra("game");
        String disable = getIntent().getStringExtra("disable");
        gameName = getIntent().getStringExtra("gamename");
        openTime = getIntent().getStringExtra("opentime");
        closeTime = getIntent().getStringExtra("closetime");

        String starlines = (getIntent().getStringExtra("starlines"));
        // Only the exact value "yes" marks a starline game; anything else, or a missing extra,
        // keeps sessionType empty.
        if (!TextUtils.isEmpty(starlines) &&getIntent().getStringExtra("starlines").equals("yes")) {
            sessionType = "starline";
        }
       String[] sessions;

        // The disable check comes first, so a disabled game offers only "Close" even when it is a
        // starline game; a starline game that is not disabled offers only "Open".
        if (disable.equals("disable")) {
            sessions = new String[]{"Close"};
        } else if (!TextUtils.isEmpty(sessionType)) {
            sessions = new String[]{"Open"};
        } else {
            sessions = new String[]{"Open", "Close"};
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, sessions);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sessionSpinner.setAdapter(adapter);
        // Timer Label
        TextView openTimeLabel = findViewById(R.id.opentimer);
        TextView closeTimeLabel = findViewById(R.id.closetimer);

        // Parse Open and Close times
        DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // The current time is written as "HH:mm" and parsed with the same pattern as the game
        // times, so all three Dates fall on the same day and comparisons depend only on the time
        // of day.
        try {
            Calendar now = Calendar.getInstance();
            String currentTimeStr = String.format(Locale.getDefault(), "%02d:%02d",
                    now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
            Date currentTime = timeFormat.parse(currentTimeStr);
            Date openDate = timeFormat.parse(openTime);
            Date closeDate = timeFormat.parse(closeTime);

            // Start countdown timers
            if (currentTime.before(openDate)) {
                // For example, at 10:30 with an open time of 11:00 the difference is 30 minutes,
                // or 1,800,000 ms, which becomes the countdown length.
                long openDiff = openDate.getTime() - currentTime.getTime();
                openCountdown = new LabelCountdownTimer(openDiff, openTimeLabel,16 ).start();
            } else {
                openTimeLabel.setVisibility(View.GONE);

            }

            // Once the current minute reaches the close time the label is hidden and no close
            // countdown is created.
            if (currentTime.before(closeDate)) {
                long closeDiff = closeDate.getTime() - currentTime.getTime();
                closeCountdown = new LabelCountdownTimer(closeDiff, closeTimeLabel,17).start();
            } else {
                closeTimeLabel.setVisibility(View.GONE);

            }
            // This runs after the two timer branches and overrides their visibility choices, so
            // only the selected session's label is shown, even when that label's countdown was
            // never started.
            if (sessionSpinner.getSelectedItem().toString().equals("Open")) {
                closeTimeLabel.setVisibility(View.GONE);
                openTimeLabel.setVisibility(View.VISIBLE);
            } else {
                openTimeLabel.setVisibility(View.GONE);
                closeTimeLabel.setVisibility(View.VISIBLE);
            }

            // For starline games the close label is always shown, replacing the choice made from
            // the spinner above.
            if (!TextUtils.isEmpty(sessionType)) {
                openTimeLabel.setVisibility(View.GONE);
                closeTimeLabel.setVisibility(View.VISIBLE);

            }

            // This listener is attached inside the try, so a parse failure above also leaves the
            // spinner without a selection listener.
            sessionSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this,closeTimeLabel,openTimeLabel,5));
        } catch (ParseException e) {
            // On a bad time string the error is only reported by a toast, and the screen carries
            // on with no countdowns.
            e.printStackTrace();
            Toast.makeText(this, "Error parsing time", Toast.LENGTH_SHORT).show();
        }

        // Set Selected Date
        EditText selectedDate = findViewById(R.id.selected_date);
        // The date is built as day-month-year with the zero-based month shifted by one, and a
        // single-digit day or month is not zero-padded.
        Calendar calendar = Calendar.getInstance();
        String formattedDate = calendar.get(Calendar.DAY_OF_MONTH) + "-" +
                (calendar.get(Calendar.MONTH) + 1) + "-" +
                calendar.get(Calendar.YEAR);
        selectedDate.setText(formattedDate);
        // Clearing the click listener means tapping the date field does not trigger any click
        // handling.
        selectedDate.setOnClickListener(null);

        // Set Game Name Across Screens
        TextView gameNameTop = findViewById(R.id.Gamename);
        TextView gameNameSpan = findViewById(R.id.gameSpan);
        gameNameTop.setText(gameName);
        gameNameSpan.setText(gameName);

        // Set Suggestion Button Click
        RelativeLayout suggestionButton = findViewById(R.id.suggestion_button);
        // The integer argument is passed through as given; what the listener does with it is
        // decided in its own class, as with the submit listener below.
        suggestionButton.setOnClickListener(new BidClickListener(this,0));

        // Tint Check
        int senderColor = getResources().getColor(R.color.Primary);
        singlePannaCheck.setButtonTintList(ColorStateList.valueOf(senderColor));
        doublePannaCheck.setButtonTintList(ColorStateList.valueOf(senderColor));
        triplePannaCheck.setButtonTintList(ColorStateList.valueOf(senderColor));

        // Watch digit input
        digitInput.addTextChangedListener(new DigitOnlyWatcher(this,4));

        // Set Submit Button Click
        submitButton.setOnClickListener(new BidClickListener(this,1));

        // Set Checkbox Listeners
        singlePannaCheck.setOnCheckedChangeListener(new CheckedChangeListener(spdptp.this,0));
        // Each checkbox gets its own integer tag, 0, 1 and 2 in single, double, triple order, so
        // one listener class can tell the three apart.
        doublePannaCheck.setOnCheckedChangeListener(new CheckedChangeListener(spdptp.this,1));
        triplePannaCheck.setOnCheckedChangeListener(new CheckedChangeListener(spdptp.this,2));

    }



    @Override
    public final void onDestroy() {
        // Canceling here stops the countdowns from continuing to tick after the activity is gone.
        super.onDestroy();
        // Cancel timers when activity is destroyed
        if (openCountdown != null) {
            openCountdown.cancel();
        }
        if (closeCountdown != null) {
            closeCountdown.cancel();
        }

    }

    /**
     * Switches from the input layout to the confirmation layout, but only after at least one bid
     * row exists.
     */
    public void runs(View view) {
        if (bidCount == 0) {
            Toast.makeText(this, "No Input", Toast.LENGTH_SHORT).show();
            return;
        }
        confirmLayout.setVisibility(View.VISIBLE);
        inputLayout.setVisibility(View.GONE);

    }

    /**
     * Every call rebuilds the list from scratch, so the earlier rows, tracking lists and totals
     * are replaced rather than appended to. Both digit and points must parse as integers or this
     * throws NumberFormatException. A digit outside 0-9 gives no pannas.
     */
    public final void addBid(String digit, String points) {
        // The digit is parsed before anything is cleared, so a non-numeric digit throws while the
        // earlier list is still intact.
        int num = Integer.parseInt(digit);
           bidListLayout.setVisibility(View.VISIBLE);
        // Both containers and all tracking state are cleared together so the row pairs and the
        // list indexes start aligned at zero.
        rightRowContainer.removeAllViews();
        leftRowContainer.removeAllViews();
        pickedNumbers.clear();
        pickedAmounts.clear();
        pickedSessions.clear();
        totalPoints = 0;
        bidCount = 0;

         ArrayList<String> numbers = new ArrayList<>();

        // The table index is the digit itself, and the 0-9 checks keep it inside the ten rows;
        // with digit 7 and all three boxes checked the list gets 12 + 9 + 1 = 22 pannas.
        if (singlePannaCheck.isChecked() && num >= 0 && num <= 9) {
            numbers.addAll(Arrays.asList(singlePannaTable[num]));
        }
        if (doublePannaCheck.isChecked() && num >= 0 && num <= 9) {
            numbers.addAll(Arrays.asList(doublePannaTable[num]));
        }
        if (triplePannaCheck.isChecked() && num >= 0 && num <= 9) {
            numbers.add(triplePannaTable[num]);
        }

        // Remove duplicates & sort numbers
        HashSet<String> uniqueNumbers = new HashSet<>(numbers);
        // A HashSet has no order, so the sort below fixes the display order; string sorting puts
        // "179" before "278", unlike the table row order.
        sortedNumbers = new ArrayList<>(uniqueNumbers);
        Collections.sort(sortedNumbers);
        // Reset here and rebuilt below with a trailing comma after each panna; button later
        // rebuilds it without one.
        selectedNumbers = "";
        for (String number : sortedNumbers) {
            // **Layout Creation**
            LinearLayout leftRow = new LinearLayout(this);
            // The same params object is used for both the left and the right row, so the two share
            // the same margins.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(10, 10, 20, 5);
            leftRow.setLayoutParams(layoutParams);
            // The left row's weight sum of 4 matches its four weight-1 children: number, amount,
            // session and the delete-icon container.
            leftRow.setWeightSum(4f);
            leftRow.setOrientation(LinearLayout.HORIZONTAL);
            leftRow.setVisibility(View.VISIBLE);
            leftRow.setElevation(5);
            leftRow.setBackground(getResources().getDrawable(R.drawable.reward_drawable));
            leftRow.setPadding(10, 10, 10, 10);

            // **Panna Number**
            TextView numTextView = new TextView(this);
            TextViewStyler.setWeightedText(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f, numTextView, number);
            numTextView.setTextColor(getResources().getColor(R.color.white));
            numTextView.setTextSize(15f);
            numTextView.setTypeface(null, Typeface.BOLD);
            numTextView.setGravity(4);

            // **Amount**
            TextView amountTextView = new TextView(this);
            TextViewStyler.setWeightedText(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f, amountTextView, points);
            amountTextView.setTextColor(getResources().getColor(R.color.white));
            amountTextView.setTextSize(15f);
            amountTextView.setTypeface(null, Typeface.BOLD);
            amountTextView.setGravity(4);

            // **Session Selected**
            TextView sessionTextView = new TextView(this);
            // The session text is read from the spinner for every row, so all rows in one call
            // carry the same session.
            sessionTextView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
            String selectedSession = sessionSpinner.getSelectedItem().toString();
            sessionTextView.setText(selectedSession);
            sessionTextView.setTextColor(getResources().getColor(R.color.white));
            sessionTextView.setTextSize(15f);
            sessionTextView.setTypeface(null, Typeface.BOLD);
            sessionTextView.setGravity(4);

            // **Delete Icon at the Right**
            RelativeLayout iconContainer = new RelativeLayout(this);
            iconContainer.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));

            ImageView deleteIcon = new ImageView(this);
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(40, 40);
            iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            deleteIcon.setLayoutParams(iconParams);

            deleteIcon.setBackgroundResource(R.drawable.baseline_delete_24);
            iconContainer.addView(deleteIcon);

            // **Add Everything in Row**
            leftRow.addView(numTextView);
            leftRow.addView(amountTextView);
            leftRow.addView(sessionTextView);
            leftRow.addView(iconContainer); // Added delete icon to the row

            // **Second Layout (Right TextViews)**
            LinearLayout rightRow = new LinearLayout(this);
            // The right row mirrors the left one but has only three weight-1 children, so its
            // weight sum is 3 and it carries no delete icon.
            rightRow.setLayoutParams(layoutParams);
            rightRow.setWeightSum(3f);
            rightRow.setOrientation(LinearLayout.HORIZONTAL);
            rightRow.setVisibility(View.VISIBLE);
            rightRow.setElevation(5);
            rightRow.setBackground(getResources().getDrawable(R.drawable.reward_drawable));
            rightRow.setPadding(10, 10, 10, 10);

            TextView numTextView2 = new TextView(this);
            TextViewStyler.setWeightedText(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f, numTextView2, number);
            numTextView2.setTextColor(getResources().getColor(R.color.white));
            numTextView2.setTextSize(15f);
            numTextView2.setTypeface(null, Typeface.BOLD);
            numTextView2.setGravity(4);

            TextView amountTextView2 = new TextView(this);
            TextViewStyler.setWeightedText(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f, amountTextView2, points);
            amountTextView2.setTextColor(getResources().getColor(R.color.white));
            amountTextView2.setTextSize(15f);
            amountTextView2.setTypeface(null, Typeface.BOLD);
            amountTextView2.setGravity(4);

            TextView sessionTextView2 = new TextView(this);
            TextViewStyler.setWeightedText(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f, sessionTextView2, selectedSession);
            sessionTextView2.setTextColor(getResources().getColor(R.color.white));
            sessionTextView2.setTextSize(15f);
            sessionTextView2.setTypeface(null, Typeface.BOLD);
            sessionTextView2.setGravity(4);

            rightRow.addView(numTextView2);
            rightRow.addView(amountTextView2);
            rightRow.addView(sessionTextView2);

            // **Add to container**
            leftRowContainer.addView(leftRow);
            // Each pass adds exactly one left and one right row, which keeps index i in both
            // containers pointing at the same panna.
            rightRowContainer.addView(rightRow);

            // Tracking data
            pickedNumbers.add(number);
            // The three lists gain one entry each per panna, at the same index as the rows just
            // added.
            pickedAmounts.add(points);
            pickedSessions.add(selectedSession);
            selectedNumbers += number + ",";
            // Points are parsed once per panna, so each panna adds the full amount; 22 pannas at
            // 10 points give a totalPoints of 220.
            int amt = Integer.parseInt(points);
            totalPoints += amt;
            bidCount++;
            // Calling this inside the loop refreshes the wallet view after every row, so the shown
            // balance tracks the running total.
            updateWalletDisplay();
            // The delete listener gets both rows and the row's own values, so removing one entry
            // does not need to search by position.
            iconContainer.setOnClickListener(new BidRemoveListener(this, leftRow, rightRow, number, points, selectedSession, amt, 3));

        }

        // The totals views are written once after the loop; with no box checked or a digit outside
        // 0-9 they show 0.
        bidCountText.setText(String.valueOf(bidCount));
        totalPointsText.setText(String.valueOf(totalPoints));
        summaryCountText.setText(String.valueOf(bidCount));
        summaryPointsText.setText(String.valueOf(totalPoints));
    }


    /**
     * Compares the current minute against the time of the selected session, open or close, and
     * returns false when either stored time fails to parse.
     */
    public final boolean isBiddingOpen() {
            try {
                // Format for parsing times
                DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

                // Get current time
                Calendar calendar = Calendar.getInstance();
                String currentTimeStr = String.format(Locale.getDefault(), "%02d:%02d",
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE));
                // The current time goes through the same format string as the stored times, so
                // seconds are dropped and the comparison is by minute only.
                Date currentTime = timeFormat.parse(currentTimeStr);

                Date openDateTime = timeFormat.parse(openTime);
                Date closeDateTime = timeFormat.parse(closeTime);

                // Check selected session
                String selectedSession = sessionSpinner.getSelectedItem().toString();

                // At 10:59 with an open time of 11:00 this returns true, and at exactly 11:00 it
                // returns false because before is strict.
                if (selectedSession.equals("Open")) {
                    return currentTime.before(openDateTime);
                } else {
                    return currentTime.before(closeDateTime);
                }

            } catch (ParseException e) {
                e.printStackTrace();
                return false;
            }
    }
    /**
     * Removes the left row whose first child shows the given panna, the right row at the same
     * index, and the first matching tracking entry, then refreshes every total.
     */
    public final void removeBid(String number) {
        // **Loop through left row container to check if bid exists**
        for (int i = 0; i < leftRowContainer.getChildCount(); i++) {
            View view = leftRowContainer.getChildAt(i);

            if (view instanceof LinearLayout) {
                LinearLayout leftRow = (LinearLayout) view;

                // Get TextView inside left row
                TextView numTextView = (TextView) leftRow.getChildAt(0); // First element is number
                // The first child is the panna text view that addBid adds first to each left row,
                // so its text is compared with the panna.
                if (numTextView == null) continue;

                String existingNumber = numTextView.getText().toString();

                // Every left row with this text is removed, but the inner loop takes only the
                // first matching tracking entry each time.
                if (number.equals(existingNumber)) {
                    // **1. Remove from left row**
                    leftRowContainer.removeViewAt(i);

                    // **2. Remove from right row (must be in synced state)**
                    rightRowContainer.removeViewAt(i);
                    // Stepping back one keeps the loop from skipping the row that slid into index
                    // i after the removal.
                    i--; // Adjust index due to removal

                    // **3. Find index in tracking lists**
                    for (int j = 0; j < pickedNumbers.size(); j++) {
                        // Because addBid deduplicates, each panna appears at most once in the
                        // tracking lists, so one match is enough.
                        if (pickedNumbers.get(j).equals(number)) {
                            // The amount is read from the tracking list, not from the row, so the
                            // total drops by what addBid counted for that panna.
                            int amt = Integer.parseInt((String)pickedAmounts.get(j));

                            totalPoints -= amt;
                            bidCount--;

                            // **Remove from tracking lists**
                            pickedNumbers.remove(j);
                            pickedAmounts.remove(j);
                            pickedSessions.remove(j);

                            break; // Stop after removing
                        }
                    }

                    // **4. Update UI text**
                    bidCountText.setText(String.valueOf(bidCount));
                    // All four totals views and the wallet balance are refreshed after each
                    // removed row so they stay in step with the lists.
                    totalPointsText.setText(String.valueOf(totalPoints));
                    summaryCountText.setText(String.valueOf(bidCount));
                    summaryPointsText.setText(String.valueOf(totalPoints));
                    updateWalletDisplay();
                }
            }
        }
    }


    /**
     * Checks run in a fixed order: at least one bid, stored limits present, total within limits,
     * session still open, credentials present, and only then is the request built and sent.
     */
    public void button(View view) {
        if (bidCount == 0) {

            Toast.makeText(this, "No Input", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // Retrieve min and max bid limits
            String minBidStr = PrefsHelper.getString(this, "MB");
            // The values stored under these two keys are used as the minimum and maximum total,
            // and both must be present before anything is sent.
            String maxBidStr = PrefsHelper.getString(this, "MAB");

            if (TextUtils.isEmpty(minBidStr) || TextUtils.isEmpty(maxBidStr)) {
                Toast.makeText(this, "Bid limits not available", Toast.LENGTH_SHORT).show();
                return;
            }

            // A non-numeric limit throws here and is caught at the bottom, which shows the
            // invalid-format toast instead.
            int m1 = Integer.parseInt(minBidStr);
            int m2 = Integer.parseInt(maxBidStr);

            // The limits apply to totalPoints, the sum over all rows, not to any single row's
            // amount.
            if (totalPoints < m1) {
                Toast.makeText(this, "Minimum Point Bid is " + m1 + " Rs", Toast.LENGTH_SHORT).show();
                return;
            }

            if (totalPoints > m2) {
                Toast.makeText(this, "Maximum Point Bid is " + m2 + " Rs", Toast.LENGTH_SHORT).show();
                return;
            }

            // The time check comes after the limit checks, so a bid that is both over the limit
            // and late reports the limit first.
            if (!isBiddingOpen()) {
                Toast.makeText(this, "Time Up !", Toast.LENGTH_SHORT).show();
                return;

            }

            // Proceed with API call if everything is valid
            api apiInterface = RetrofitClient.getInstance().create(api.class);
            // The credentials are read from preferences at submit time, so a missing token or
            // username stops the request before it is sent.
            String token = PrefsHelper.getString(this, "TOKEN");
            String username = PrefsHelper.getString(this, "USERNAME");

            if (TextUtils.isEmpty(token) || TextUtils.isEmpty(username)) {
                Toast.makeText(this, "User data not available", Toast.LENGTH_SHORT).show();
                return;
            }

            StringBuilder selectedDigit = new StringBuilder();
            StringBuilder bidPoint = new StringBuilder();

            // Commas go only between entries, so pannas 127 and 136 at 10 points each give
            // "127,136" and "10,10" with no trailing comma.
            for (int i = 0; i < pickedNumbers.size(); i++) {
                if (i > 0) {
                    selectedDigit.append(",");
                    bidPoint.append(",");
                }
                selectedDigit.append((String) pickedNumbers.get(i));
                bidPoint.append((String) pickedAmounts.get(i));
            }
            selectedNumbers = selectedDigit.toString();
            String data = bidPoint.toString();
            Call call;
            // The session decides where the numbers go: an Open bid sends them in the field after
            // "open", a Close bid in the field after that, with the other left empty.
            if (sessionSpinner.getSelectedItem().toString().equals("Open")) {
                call = apiInterface.GAMES(new GameResultSendData(token, username, data, gameId, gameName, "open", selectedNumbers,"","", "", sessionType));
            } else {
                call = apiInterface.GAMES(new GameResultSendData(token, username, data, gameId, gameName, "close","",selectedNumbers,"", "", sessionType));
            }

            // The progress layout is shown before the asynchronous call, and handling the reply is
            // left to the ResponseCallback with tag 26.
            progressLayout.setVisibility(View.VISIBLE);
            call.enqueue(new ResponseCallback(26,this));

        } catch (NumberFormatException e) {
            // This catch covers only number parsing in the block above; other exceptions still
            // propagate.
            Toast.makeText(this, "Invalid number format", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the stored wallet balance and, in a second view, that balance minus the current
     * totalPoints.
     */
    public final void updateWalletDisplay() {
        try {
            String walletStr = PrefsHelper.getString(this, "wallet");

            if (TextUtils.isEmpty(walletStr)) {
                Toast.makeText(this, "Wallet balance not available", Toast.LENGTH_SHORT).show();
                return;
            }

            // A stored balance that is not an integer throws here and is reported by the toast in
            // the catch below.
            int walletBalance = Integer.parseInt(walletStr);
            TextView walletAmountText = findViewById(R.id.App_Wallet);
            walletAmountText.setText(walletStr);


            TextView userWalletText = findViewById(R.id.user_wallet);
            // A wallet of 500 with 120 points picked shows 380, and a total above the balance
            // shows a negative number.
            int updatedBalance = walletBalance - totalPoints;
            userWalletText.setText(String.valueOf(updatedBalance));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Toast.makeText(this, "Invalid wallet amount", Toast.LENGTH_SHORT).show();
        }
    }






}
