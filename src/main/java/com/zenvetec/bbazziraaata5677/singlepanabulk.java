/*
 * Lets a user pick a digit and one or more number groups, expands that choice into a sorted list
 * of three-digit entries that all carry one stake, shows them as bid rows and submits them through
 * the api interface. onCreate reads the game's open and close times from the intent, fills the
 * Open/Close spinner, starts countdowns and passes this activity to listener objects for key taps,
 * checkbox changes, text input and the spinner. generateBids checks the stake against the stored
 * wallet and limits, clears any earlier bids and calls addBidRow once per entry. addBidRow and
 * removeBidRow keep two row containers, three parallel lists and the running count and total in
 * step. runs switches to the result panel, and button checks the limits and the time again before
 * sending the joined bids.
 */
package com.zenvetec.bbazziraaata5677;

import prefs.PrefsHelper;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

import network.RetrofitClient;

import views.TextViewStyler;

import app.ui.listeners.SpinnerSelectionListener;

import app.listeners.ResponseCallback;
import app.listeners.LabelCountdownTimer;
import app.listeners.RemoveRowClickListener;
import app.listeners.DigitOnlyWatcher;
import app.listeners.PanelClickListener;
import app.listeners.PanelCheckListener;

public class singlepanabulk extends BaseActivity {
    public RelativeLayout loadingLayout;
    public TextView bidCountView,totalBidView;
    public Spinner gameSpinner;
    public RelativeLayout inputLayout;
    public LinearLayout bidSection,leftRowContainer,rightRowContainer;
    /**
     * Replaced on each successful generateBids with the sorted, de-duplicated entries for the
     * chosen digit; it is a raw list, so its items are cast back to String when rows are added.
     */
    public ArrayList generatedNumbers = new ArrayList();
    /**
     * Ten rows of twelve entries, selected by the chosen digit as row index; the digits of an
     * entry add up to a number ending in that index, for example row 1 holds 128 (sum 11) and 489
     * (sum 21). Rows are not all in order, as row 7 lists 278 before 179, which is why
     * generateBids sorts its result.
     */
    public final String[][] groupOnePanas = {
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
    /**
     * Uses the same row indexing as groupOnePanas but with nine entries per row, including ones
     * that repeat a digit, such as 118 and 550 in row 0, whose digits both add to 10.
     */
    public final String[][] groupTwoPanas = {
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
     * Indexed by digit rather than kept in numeric order, so index 3 holds 111 and index 7 holds
     * 999 (sum 27).
     */
    public final String[] tripleDigits = {
            "000", "777", "444", "111", "888", "555", "222", "999", "666", "333"
    };
    public CheckBox rGroupCheck,sGroupCheck,tGroupCheck;
    public  static final  int defaultIndex = 0;
    public EditText patternInput, amountInput;
    public String  openTime,closeTime,gameName,gameId;
    /**
     * Stays empty unless the intent's starlines extra is "yes", in which case "starline" is passed
     * as the last argument of every submission.
     */
    public String gameType = "";
    public RelativeLayout resultLayout;
    public TextView panaCountView, totalPointsView;
    /**
     * addBidRow adds one to the count and the row's stake to the total, removeBidRow subtracts
     * them, and generateBids zeroes both before rebuilding.
     */
    public int bidCount = 0;
    public int totalPoints = 0;
    /**
     * betAmount holds the stake text of the last generated batch and is what the right-hand rows
     * display; bidsText gathers entries with trailing commas while rows are added and is
     * overwritten with the comma-joined list by button.
     */
    public String  betAmount,bidsText = "";
    /**
     * The three lists are parallel: index i in each describes the same row, holding its entry, its
     * stake text and the spinner's Open or Close label at the time it was added.
     */
    public final ArrayList<String> bidNumbers = new ArrayList<>();
    public final ArrayList<String> bidAmounts = new ArrayList<>();
    public final ArrayList<String> bidDigits = new ArrayList<>();
    /**
     * Each stays null when its time had already passed in onCreate, which is why onDestroy checks
     * before cancelling.
     */
    public CountDownTimer openTimer, closeTimer;



    /**
     * Submits the current rows. Unlike generateBids, which checks the single stake, these limits
     * apply to the sum of all rows; for example, with limits of 10 and 1000, 22 rows at 50 give
     * 1100 and are refused.
     */
    public void button(View view) {

        if (totalPoints==0){
            Toast.makeText(this, "No Input", Toast.LENGTH_SHORT).show();
            return;
        }
        // A NumberFormatException from parsing the stored limits lands in the catch at the end and
        // only shows a toast.
        try {
            // Retrieve minimum and maximum bid values
            String minText = PrefsHelper.getString(this, "MB");
            String maxText = PrefsHelper.getString(this, "MAB");

            // Check if minimum or maximum bid values are not available
            if (TextUtils.isEmpty(minText) || TextUtils.isEmpty(maxText)) {
                Toast.makeText(this, "Bid limits not available", Toast.LENGTH_SHORT).show();
                return;
            }

            // Parse minimum and maximum bid values
            int minValue = Integer.parseInt(minText);
            int maxValue = Integer.parseInt(maxText);

            // Validate total points against minimum and maximum bid limits
            if (totalPoints < minValue) {
                Toast.makeText(this, "Minimum Point Bid is " + minValue + " Rs", Toast.LENGTH_SHORT).show();
                return;
            }

            if (totalPoints > maxValue) {
                Toast.makeText(this, "Maximum Point Bid is " + maxValue + " Rs", Toast.LENGTH_SHORT).show();
                return;
            }



            // Check if bidding is still allowed
            if (!isBiddingOpen()) {
                Toast.makeText(this, "Time Up !", Toast.LENGTH_SHORT).show();
                return;
            }

            // Retrieve token and username
            String token = PrefsHelper.getString(this, "TOKEN");
            String username = PrefsHelper.getString(this, "USERNAME");

            // Check if token or username is not available
            if (TextUtils.isEmpty(token) || TextUtils.isEmpty(username)) {
                Toast.makeText(this, "User data not available", Toast.LENGTH_SHORT).show();
                return;
            }

            // Rows are joined as "a,b,c" with no trailing comma and amounts in the same order, so
            // they pair by position; entries 128 and 137 at 10 each yield "128,137" and "10,10".
            StringBuilder bidsBuilder = new StringBuilder();
            StringBuilder amountsBuilder = new StringBuilder();

            // Loop through bid numbers and amounts and build strings
            for (int i = 0; i < bidNumbers.size(); i++) {
                if (i > 0) {
                    bidsBuilder.append(",");
                    amountsBuilder.append(",");
                }
                bidsBuilder.append(bidNumbers.get(i));
                amountsBuilder.append(bidAmounts.get(i));
            }

            // Convert StringBuilder to Strings
            bidsText = bidsBuilder.toString();
            String amountsText = amountsBuilder.toString();

            GameResultSendData gameData;
            // Determine which game data to send based on spinner selection
            if (gameSpinner.getSelectedItem().toString().equals("Open")) {
                gameData = new GameResultSendData(token, username, amountsText, gameId, gameName, "open", bidsText,"","","",gameType);
            } else {
                gameData = new GameResultSendData(token, username, amountsText, gameId, gameName, "close", "", bidsText,"","",gameType);
            }

            // Show loading layout
            loadingLayout.setVisibility(View.VISIBLE);

            // Send game data to the API
            RetrofitClient.getClient().create(api.class)
                    .GAMESS(gameData)
                    .enqueue(new ResponseCallback(24, this));

        } catch (NumberFormatException e) {
            // Handle number format exception
            Toast.makeText(this, "Invalid number format", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Wires views and intent data. The spinner adapter must be set before the timer block, because
     * that block reads the spinner's selected item to choose which countdown to show.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_singlepanabulk);

        loadingLayout = findViewById(R.id.loadingLayout);
        rGroupCheck = findViewById(R.id.rGroupCheck);
        sGroupCheck = findViewById(R.id.sGroupCheck);
        tGroupCheck = findViewById(R.id.tGroupCheck);
        rightRowContainer = findViewById(R.id.rightRowContainer);
        panaCountView =  findViewById(R.id.panaCountView);
        totalPointsView =  findViewById(R.id.totalPointsView);
        gameSpinner = findViewById(R.id.gameSpinner);
        resultLayout = findViewById(R.id.resultLayout);
        patternInput = findViewById(R.id.patternInput);
        amountInput = findViewById(R.id.amountInput);
        leftRowContainer = findViewById(R.id.leftRowContainer);
        AppCompatButton genButton = findViewById(R.id.genButton);
        bidCountView = findViewById(R.id.bidCountView);
        inputLayout = findViewById(R.id.inputLayout);
        bidSection = findViewById(R.id.bidSection);
        totalBidView =  findViewById(R.id.totalBidView);

        gameId =  getIntent().getStringExtra("game");
        gameName =  getIntent().getStringExtra("gamename");
        openTime =  getIntent().getStringExtra("opentime");
        closeTime =  getIntent().getStringExtra("closetime");

        String disable  =   getIntent().getStringExtra("disable");

        // A starline game is tagged here and, further down, limited to the Open session; the extra
        // is tested for emptiness first so that a missing extra leaves the normal path.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("starlines"))) {
            if (getIntent().getStringExtra("starlines").equals("yes")) {
                gameType = "starline";
            }
        }

        // Without starline, a "disable" extra leaves only Close and anything else offers both
        // sessions; starline then overrides this with Open only.
        String[] gameTypes = disable.equals("disable") ? new String[]{"Close"} : new String[]{"Open", "Close"};
        if (!TextUtils.isEmpty(getIntent().getStringExtra("starlines"))) {
            if (getIntent().getStringExtra("starlines").equals("yes")) {
                gameTypes = new String[]{"Open"};
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, gameTypes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        gameSpinner.setAdapter(adapter);

        gameSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(5, this));


        EditText datePicker = findViewById(R.id.datePicker);
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // Calendar months are zero-based, hence the +1. Day and month are not zero-padded, so day
        // 5 of month index 2 shows as 5-3 followed by the year. The field only displays today,
        // since its click listener is cleared.
        String DateAST = day + "-" + (month + 1) + "-" + year;
        datePicker.setText(DateAST);
        datePicker.setOnClickListener(null);

        TextView openTimerText =   findViewById(R.id.openTimerText);
        TextView closeTimerText =   findViewById(R.id.closeTimerText);
        Calendar calendar = Calendar.getInstance();
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = calendar.get(Calendar.MINUTE);
        // The current time is reduced to "HH:mm" and parsed with the same pattern as the intent
        // times, so all three dates fall on one base day and their differences are pure
        // time-of-day gaps in milliseconds; at 09:30 with an open time of 10:00, openTimeLeft is
        // 1,800,000.
        String currentTime = String.format(Locale.getDefault(), "%02d:%02d", currentHour, currentMinute);

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            Date currentTimeDate = sdf.parse(currentTime);
            Date openTimeDate = sdf.parse(openTime);
            Date closeTimeDate = sdf.parse(closeTime);
            long openTimeLeft = openTimeDate.getTime() - currentTimeDate.getTime();
            long closeTimeLeft = closeTimeDate.getTime() - currentTimeDate.getTime();
            // A gap of zero or less means that session has passed: the label is set to a zero
            // reading and hidden, and no timer is created.
            if (openTimeLeft > 0) {
                openTimer = new LabelCountdownTimer(openTimeLeft, openTimerText, 12).start();
            } else {
                openTimerText.setText("00:00:00 ! ");
                openTimerText.setVisibility(View.GONE);
            }
            if (closeTimeLeft > 0) {
                closeTimer = new LabelCountdownTimer(closeTimeLeft, closeTimerText, 13).start();
            } else {
                closeTimerText.setText("00:00:00 ! ");
                closeTimerText.setVisibility(View.GONE);
            }
            // Only the countdown for the initially selected session is shown; for starline the
            // close countdown is forced visible even though the spinner offers only Open.
            if (gameSpinner.getSelectedItem().equals("Open")){
                closeTimerText.setVisibility(View.GONE);
                openTimerText.setVisibility(View.VISIBLE);
            } else {
                openTimerText.setVisibility(View.GONE);
                closeTimerText.setVisibility(View.VISIBLE);
            }
            if (gameType.equals("starline")){
                openTimerText.setVisibility(View.GONE);
                closeTimerText.setVisibility(View.VISIBLE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            Toast.makeText(this, "Error parsing time", Toast.LENGTH_SHORT).show();
        }


        rGroupCheck.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.appnamecolor)));
        sGroupCheck.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.appnamecolor)));
        tGroupCheck.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.appnamecolor)));

        patternInput.addTextChangedListener(new DigitOnlyWatcher(this,3));

        TextView gameTitle = findViewById(R.id.gameTitle);
        gameTitle.setText(gameName);
        TextView headerTitle = findViewById(R.id.headerTitle);
        headerTitle.setText(gameName);

        // Each key gets a PanelClickListener with its own code, and the codes do not follow the
        // order of the key ids, so keep this exact pairing when the layout changes.
        findViewById(R.id.zero).setOnClickListener(new PanelClickListener(this,0));
        findViewById(R.id.one).setOnClickListener(new PanelClickListener(this,6));
        findViewById(R.id.two).setOnClickListener(new PanelClickListener(this,7));
        findViewById(R.id.three).setOnClickListener(new PanelClickListener(this,8));
        findViewById(R.id.four).setOnClickListener(new PanelClickListener(this,9));
        findViewById(R.id.five).setOnClickListener(new PanelClickListener(this,10));
        findViewById(R.id.six).setOnClickListener(new PanelClickListener(this,1));
        findViewById(R.id.seven).setOnClickListener(new PanelClickListener(this,2));
        findViewById(R.id.eight).setOnClickListener(new PanelClickListener(this,3));
        findViewById(R.id.nine).setOnClickListener(new PanelClickListener(this,4));
        findViewById(R.id.clear).setOnClickListener(new PanelClickListener(this,5));

        rGroupCheck.setOnCheckedChangeListener(new PanelCheckListener(this,0));
        sGroupCheck.setOnCheckedChangeListener(new PanelCheckListener(this,1));
        tGroupCheck.setOnCheckedChangeListener(new PanelCheckListener(this,2));
    }

    /**
     * Cancels any running countdowns so they stop updating labels once the activity is destroyed.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (openTimer != null) {
            openTimer.cancel();
        }
        if (closeTimer != null) {
            closeTimer.cancel();
        }
    }

    /**
     * Refuses while the total is zero, otherwise swaps the input panel for the result panel;
     * nothing is sent here.
     */
    public void runs(View view) {

        if (totalPoints==0){
            Toast.makeText(this, "No Input", Toast.LENGTH_SHORT).show();
            return;
        }
        resultLayout.setVisibility(View.VISIBLE);
        inputLayout.setVisibility(View.GONE);
    }

    /**
     * Builds two rows for one entry: a four-cell row in leftRowContainer with number, stake,
     * session and a cancel icon, and a three-cell row in rightRowContainer without the icon. Both
     * are appended at the same index, which removeBidRow relies on to delete them together.
     * betAmount must parse as an int, or a NumberFormatException reaches the caller.
     */
    public final void addBidRow(String number, String betAmount) {
        LinearLayout rowLayout = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 10, 20, 5);
        rowLayout.setLayoutParams(layoutParams);
        rowLayout.setWeightSum(4f); // Total weight should equal or exceed the number of weights assigned to children
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setVisibility(View.VISIBLE);
        rowLayout.setElevation(5f);
        rowLayout.setBackground(getResources().getDrawable(R.drawable.card));
        rowLayout.setPadding(10, 10, 10, 10);

        TextView numberTextView = new TextView(this);
        TextViewStyler.applyWeightedText(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f, numberTextView, number);
        numberTextView.setTextColor(getResources().getColor(R.color.black));
        numberTextView.setTextSize(15.0F);
        numberTextView.setTypeface(null, Typeface.BOLD);
        numberTextView.setGravity(Gravity.CENTER);

        TextView betAmountTextView = new TextView(this);
        TextViewStyler.applyWeightedText(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f, betAmountTextView, betAmount);
        betAmountTextView.setTextColor(getResources().getColor(R.color.black));
        betAmountTextView.setTextSize(15.0F);
        betAmountTextView.setTypeface(null, Typeface.BOLD);
        betAmountTextView.setGravity(Gravity.CENTER);

        TextView gameSpinnerTextView = new TextView(this);
        gameSpinnerTextView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        // The session label is read from the spinner when the row is created, so a row keeps the
        // session it was made under even if the spinner changes later.
        String selectedItem = gameSpinner.getSelectedItem().toString();
        gameSpinnerTextView.setText(selectedItem);
        gameSpinnerTextView.setTextColor(getResources().getColor(R.color.black));
        gameSpinnerTextView.setTextSize(15.0F);
        gameSpinnerTextView.setTypeface(null, Typeface.BOLD);
        gameSpinnerTextView.setGravity(Gravity.CENTER);

        RelativeLayout iconLayout = new RelativeLayout(this);
        iconLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        ImageView iconImageView = new ImageView(this);
        RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(40, 40);
        iconLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        iconImageView.setLayoutParams(iconLayoutParams);
        iconImageView.setBackgroundResource(R.drawable.cancel);
        iconLayout.addView(iconImageView);

        rowLayout.addView(numberTextView);
        rowLayout.addView(betAmountTextView);
        rowLayout.addView(gameSpinnerTextView);
        rowLayout.addView(iconLayout);
        leftRowContainer.addView(rowLayout);

        LinearLayout rowLayout2 = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.setMargins(10, 10, 20, 5);
        rowLayout2.setLayoutParams(layoutParams2);
        rowLayout2.setWeightSum(3f); // Total weight should equal or exceed the number of weights assigned to children
        rowLayout2.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout2.setVisibility(View.VISIBLE);
        rowLayout2.setElevation(5f);
        rowLayout2.setBackground(getResources().getDrawable(R.drawable.card));
        rowLayout2.setPadding(10, 10, 10, 10);

        TextView numberTextView2 = new TextView(this);
        TextViewStyler.applyWeightedText(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f, numberTextView2, number);
        numberTextView2.setTextColor(getResources().getColor(R.color.black));
        numberTextView2.setTextSize(15.0F);
        numberTextView2.setTypeface(null, Typeface.BOLD);
        numberTextView2.setGravity(Gravity.CENTER);

        TextView betAmountTextView2 = new TextView(this);
        betAmountTextView2.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        // This cell shows the betAmount field rather than the parameter; generateBids sets the
        // field to the same stake before adding rows, so both rows match on that path.
        betAmountTextView2.setText(this.betAmount);
        betAmountTextView2.setTextColor(getResources().getColor(R.color.black));
        betAmountTextView2.setTextSize(15.0F);
        betAmountTextView2.setTypeface(null, Typeface.BOLD);
        betAmountTextView2.setGravity(Gravity.CENTER);

        TextView gameSpinnerTextView2 = new TextView(this);
        TextViewStyler.applyWeightedText(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f, gameSpinnerTextView2, selectedItem);
        gameSpinnerTextView2.setTextColor(getResources().getColor(R.color.black));
        gameSpinnerTextView2.setTextSize(15.0F);
        gameSpinnerTextView2.setTypeface(null, Typeface.BOLD);
        gameSpinnerTextView2.setGravity(Gravity.CENTER);

        rowLayout2.addView(numberTextView2);
        rowLayout2.addView(betAmountTextView2);
        rowLayout2.addView(gameSpinnerTextView2);
        rightRowContainer.addView(rowLayout2);

        // Adding number, amount, and type to respective ArrayLists
        bidNumbers.add(number);
        bidAmounts.add(betAmount);
        bidDigits.add(selectedItem);
        bidsText += number + ",";

        // The count and total change first, then all four labels and the wallet view, so the
        // remaining balance reflects the new total; with a stake of 10, the twelfth row brings
        // totalPoints to 120.
        int betAmountInt = Integer.parseInt(betAmount);
        bidCount++;
        totalPoints += betAmountInt;
        bidCountView.setText(String.valueOf(bidCount));
        totalBidView.setText(String.valueOf(totalPoints));
        panaCountView.setText(String.valueOf(bidCount));
        totalPointsView.setText(String.valueOf(totalPoints));


        updateWalletDisplay();


        // Only the cancel icon gets a remove listener, and it is given both rows, the entry and
        // its parsed stake.
        iconLayout.setOnClickListener(new RemoveRowClickListener(this,rowLayout,rowLayout2, number, betAmountInt,2));
    }


    /**
     * Returns true only while the current minute is strictly before the chosen session's time, so
     * at exactly 10:00 with an open time of 10:00 Open bidding is already closed. A time that
     * fails to parse counts as closed.
     */
    public final boolean isBiddingOpen() {
        // Get the current time
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        String currentTime = String.format(Locale.getDefault(), "%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));

        try {
            Date currentTimeDate = sdf.parse(currentTime);
            Date openTimeDate = sdf.parse(openTime);
            Date closeTimeDate = sdf.parse(closeTime);

            // Check if bidding is still open based on the selected game type
            if (gameSpinner.getSelectedItem().toString().equals("Open")) {
                return currentTimeDate.before(openTimeDate);
            } else {
                return currentTimeDate.before(closeTimeDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Removes every left row whose first cell reads number, together with the right row at the
     * same index, then takes the first matching entry out of the lists and subtracts its stake.
     * Entries from generateBids are unique, so normally one row matches.
     */
    public final void removeBidRow(String number) {

        for (int i = 0; i < leftRowContainer.getChildCount(); i++) {
            View view = leftRowContainer.getChildAt(i);
            if (view instanceof LinearLayout) {
                LinearLayout rowLayout = (LinearLayout) view;
                TextView numberTextView = (TextView) rowLayout.getChildAt(0);
                if (numberTextView != null && number.equals(numberTextView.getText().toString())) {
                    // Removing the right row at the same index only lines up while both containers
                    // were filled in step by addBidRow.
                    leftRowContainer.removeViewAt(i);
                    rightRowContainer.removeViewAt(i);
                    // Stepping back one keeps the loop from skipping the row that slid into
                    // position i.
                    i--; // Adjust index since a view is removed

                    // Remove from ArrayLists
                    for (int j = 0; j < bidNumbers.size(); j++) {
                        if (bidNumbers.get(j).equals(number)) {
                            int betAmount = Integer.parseInt(bidAmounts.get(j));
                            totalPoints -= betAmount;
                            bidCount--;
                            bidNumbers.remove(j);
                            bidAmounts.remove(j);
                            bidDigits.remove(j);
                            break;
                        }
                    }
                    bidCountView.setText(String.valueOf(bidCount));
                    totalBidView.setText(String.valueOf(totalPoints));
                    panaCountView.setText(String.valueOf(bidCount));
                    totalPointsView.setText(String.valueOf(totalPoints));
                    updateWalletDisplay();


                }
            }
        }
    }

    /**
     * Turns the chosen digit into bids. The checks run in order: a stake is present and is not
     * "0", the wallet is known, the weighted cost fits the wallet, and the stake is within the
     * stored limits. Only after all of them pass are the previous rows and totals wiped, so a
     * refused tap leaves earlier bids intact.
     */
    public final void generateBids(int digit) {
        String amountStr = amountInput.getText().toString();
        if (!TextUtils.isEmpty(amountStr)) {
            try {
                // Only the exact text "0" is caught here; other values below the minimum are
                // refused by the limit check further down.
                if (amountStr.equals("0")) {
                    Toast.makeText(getApplicationContext(), "Fill Amount", Toast.LENGTH_SHORT).show();
                    return;
                }
                int amount = Integer.parseInt(amountStr);
                String walletAmountStr = PrefsHelper.getString(this, "wallet");

                if (TextUtils.isEmpty(walletAmountStr)){
                    Toast.makeText(getApplicationContext(), "Wallet balance not available", Toast.LENGTH_SHORT).show();
                    return;
                }else {

                    int walletAmount = Integer.parseInt(walletAmountStr);
                    int availableAmount = 0;
                    // These weights equal the pannas each group gives for a digit: 12 per
                    // groupOnePanas row, 9 per groupTwoPanas row and 1 triple. With all three
                    // checked and amount 10, 22 × 10 = 220 is checked against the wallet.
                    if (rGroupCheck.isChecked()) availableAmount += 12;
                    if (sGroupCheck.isChecked()) availableAmount += 9;
                    if (tGroupCheck.isChecked()) availableAmount += 1;

                    int totalBidAmount = availableAmount * amount;
                    // A cost equal to the wallet is accepted; only a larger one is refused.
                    if (totalBidAmount > walletAmount) {
                        Toast.makeText(getApplicationContext(), "Wallet Balance is low", Toast.LENGTH_SHORT).show();
                        return;
                    } else {

                        String minText = PrefsHelper.getString(this, "MB");
                        String maxText = PrefsHelper.getString(this, "MAB");
                        if (TextUtils.isEmpty(minText) || TextUtils.isEmpty(maxText)) {
                            Toast.makeText(getApplicationContext(), "Bid limits not available", Toast.LENGTH_SHORT).show();

                        }else {
                            int minValue = Integer.parseInt(minText);
                            int maxValue = Integer.parseInt(maxText);
                            // These limits apply to the single stake, not to the batch total;
                            // button applies them to the total.
                            if (amount < minValue) {
                                Toast.makeText(this, "Minimum Point Bid is " + minValue + " Rs", Toast.LENGTH_SHORT).show();


                            } else if (amount > maxValue) {
                                Toast.makeText(this, "Maximum Point Bid is " + maxValue + " Rs", Toast.LENGTH_SHORT).show();


                            } else {
                                bidSection.setVisibility(View.VISIBLE);


                                // Each successful call replaces the whole batch rather than adding
                                // to it, so both containers, the lists and the totals are reset
                                // before new rows are made.
                                rightRowContainer.removeAllViews();
                                leftRowContainer.removeAllViews();
                                bidNumbers.clear();
                                bidAmounts.clear();
                                bidDigits.clear();
                                totalPoints = 0;
                                bidCount = 0;
                                ArrayList<String> allPanas = new ArrayList<>();
                                // The digit indexes a table row, so only 0 to 9 are accepted here.
                                // tripleDigits is ordered by digit, so it gives the one triple
                                // whose digit sum ends in the picked digit.
                                if (rGroupCheck.isChecked() && digit >= 0 && digit <= 9) {
                                    allPanas.addAll(Arrays.asList(groupOnePanas[digit]));
                                }
                                if (sGroupCheck.isChecked() && digit >= 0 && digit <= 9) {
                                    allPanas.addAll(Arrays.asList(groupTwoPanas[digit]));
                                }
                                if (tGroupCheck.isChecked() && digit >= 0 && digit <= 9) {
                                    allPanas.add(tripleDigits[digit]);
                                }
                                // The set drops any entry that appears in more than one chosen
                                // group. Sorting strings works numerically here because every
                                // entry has three digits; row 7 of the first group comes out with
                                // 179 before 278. A digit outside 0 to 9 gives an empty list and
                                // no rows, though the bid section is still shown.
                                HashSet<String> uniqueNumbers = new HashSet<>(allPanas);
                                generatedNumbers = new ArrayList<>(uniqueNumbers);
                                Collections.sort(generatedNumbers);

                                // Stored before rows are added because addBidRow reads this field
                                // for the right-hand stake cell.
                                betAmount = amountStr;

                                // Cleared so the trailing-comma list built by addBidRow starts
                                // fresh for this batch.
                                bidsText = "";
                                for (Object number : generatedNumbers) addBidRow((String) number, amountStr);
                                // These header labels are set here as well, so they read 0 after a
                                // batch that added no rows.
                                bidCountView.setText(String.valueOf(bidCount));
                                totalBidView.setText(String.valueOf(totalPoints));

                            }

                        }
                    }
                }
            } catch (NumberFormatException e) {
                // Handle number format exception
                Toast.makeText(this, "Invalid number format", Toast.LENGTH_SHORT).show();
            }
        } else Toast.makeText(getApplicationContext(), "Fill Amount", Toast.LENGTH_SHORT).show();
    }


    /**
     * Shows the stored wallet and what would remain after the current total; a wallet of 500 with
     * totalPoints of 220 shows 280, and nothing here stops that value going below zero. A parse
     * failure only shows a toast and leaves both labels as they were.
     */
    public final void updateWalletDisplay() {
        try {
            String walletAmountStr = PrefsHelper.getString(this, "wallet");
            if (TextUtils.isEmpty(walletAmountStr)){
                Toast.makeText(this, "Wallet balance not available", Toast.LENGTH_SHORT).show();
            }else {
                int walletAmount = Integer.parseInt(walletAmountStr);
                TextView walletAmountTextView = findViewById(R.id.walletAmount);
                walletAmountTextView.setText(walletAmountStr);
                TextView walletAfterBidTextView = findViewById(R.id.walletAfterBid);
                int remainingAmount = walletAmount - totalPoints;
                walletAfterBidTextView.setText(String.valueOf(remainingAmount));
            }
        } catch (NumberFormatException e) {
            // Handle number format exception
            e.printStackTrace();
            Toast.makeText(this, "Invalid wallet amount", Toast.LENGTH_SHORT).show();
        }
    }


}
