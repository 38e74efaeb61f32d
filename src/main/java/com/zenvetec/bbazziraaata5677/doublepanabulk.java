/*
 * Runs a bulk pana bidding screen: it reads the game code, name, open and close times and a
 * starline flag from the launching intent, offers Open and/or Close in a spinner, and starts
 * countdowns to whichever times are still ahead. Clicks, checkbox changes, typing and speech setup
 * go to listener objects built with this activity, which exposes its views and bid state as public
 * fields. removeBid, handleAction and submitBid read and update bidNumbers, bidCount, totalPoints
 * and the two count labels. submitBid checks the listed total against stored minimum and maximum
 * bids and the chosen session's deadline, divides the total by the number of listed panas and
 * sends one request through Retrofit.
 */
package com.zenvetec.bbazziraaata5677;

import prefs.PrefsHelper;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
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
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;

import app.listeners.DoublePanaBulkClickListener;
import app.listeners.BulkBidButtonListener;
import app.listeners.LabelCountdownTimer;
import app.listeners.ResponseCallback;
import app.listeners.SpinnerSelectionListener;
import app.listeners.ToggleCheckedListener;
import app.listeners.TtsInitListener;
import app.listeners.DigitOnlyWatcher;

/**
 * Bid state lives in bidNumbers, bidCount and totalPoints, which must stay in step with the rows
 * in bidListLayout; countText and pointsText show the count and total, and submitBid reads
 * pointsText rather than the field.
 */
public class doublepanabulk extends BaseActivity {

    public static final int DEFAULT_INT = 0;

    public RelativeLayout progressLayout;
    public LinearLayout extraLayout;
    public LinearLayout bottomLayout;
    public RelativeLayout inputLayout;
    public LinearLayout bidListLayout;
    public RelativeLayout dialogLayout;
    public AppCompatButton submitButton;
    public CheckBox oddPanaCheckbox;
    public CheckBox evenPanaCheckbox;
    public CheckBox doublePanaCheckbox;
    public EditText amountInput;
    public EditText secondInput;
    public TextToSpeech tts;
    public CountDownTimer openTimer, closeTimer;
    public Spinner modeSpinner;

    public TextView countText;
    public TextView pointsText;
    public TextView openLabel;
    public TextView closeLabel;

    /**
     * Stays empty unless the intent extra starlines is exactly "yes"; "starline" then limits the
     * spinner to Open (unless disable is set), forces the close countdown view visible, and is
     * sent as the last field of the bid request.
     */
    public String category = "";
    public String gameName, openTime, closeTime, gameCode;
    /**
     * Comma-terminated pana list such as "123,456,"; removeBid deletes an entry by removing its
     * text plus comma, and submitBid counts entries by splitting on commas and trims the final
     * comma before sending.
     */
    public String bidNumbers = "";
    public int bidCount = 0;
    /**
     * Kept by removeBid and read by updateWallet; submitBid parses the number shown in pointsText
     * instead, so the two must agree.
     */
    public int totalPoints = 0;
    public String bidAmount;

    /**
     * Ten rows of twelve three-digit panas with three different digits; row i holds those whose
     * digit sum ends in i, for example row 0 has 127 (sum 10) and row 4 has 789 (sum 24).
     */
    public final String[][] panaGroupsA = {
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
     * Ten rows of nine panas that each repeat one digit, indexed the same way: row 7 holds 115
     * (sum 7) and 449 (sum 17).
     */
    public final String[][] panaGroupsB = {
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
     * Ordered by digit sum rather than by digit: index i holds the triple whose sum ends in i, so
     * 777 (sum 21) sits at index 1 and 444 (sum 12) at index 2.
     */
    public final String[] sameDigitPanas = {
            "000", "777", "444", "111", "888", "555", "222", "999", "666", "333"
    };

    /**
     * Ignores the view and goes straight to submitBid, with the same empty-list, limit and
     * deadline checks.
     */
    public void button(View v) {
        submitBid();
    }

    /**
     * The opentime and closetime extras must be in HH:mm form, and the disable extra must be
     * present, since its value is compared with equals when the spinner options are chosen.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doublepanabulk);

        // Bind all views
        progressLayout = findViewById(R.id.progresslayout);
        oddPanaCheckbox = findViewById(R.id.oddpanaoptionchkbx);
        evenPanaCheckbox = findViewById(R.id.evenpanaoptionchkbx);
        doublePanaCheckbox = findViewById(R.id.doblepanaoptionchkbx);

        extraLayout = findViewById(R.id.panalinearlayout);
        openLabel = findViewById(R.id.opentxttt);
        closeLabel = findViewById(R.id.closetxtt);
        modeSpinner = findViewById(R.id.spinner);

        inputLayout = findViewById(R.id.inputlayout);
        amountInput = findViewById(R.id.pointview);
        secondInput = findViewById(R.id.pointview1);
        bidListLayout = findViewById(R.id.bidlistlineralayout);

        submitButton = findViewById(R.id.addbidbtn);
        countText = findViewById(R.id.bidnumtxt);
        dialogLayout = findViewById(R.id.dialogg);
        bottomLayout = findViewById(R.id.bottomlayout);
        pointsText = findViewById(R.id.bidpoinsstxt);

        tts = new TextToSpeech(getApplicationContext(), new TtsInitListener(this, 2));

        Intent intent = getIntent();

        gameCode = intent.getStringExtra("game");
        getIntent().getStringExtra("disable");
        gameName = getIntent().getStringExtra("gamename");

        if (getIntent().getStringExtra("starlines") != null) {
            String gameType = getIntent().getStringExtra("starlines");
            if (gameType.equals("yes")) {
                category = "starline";
            }
        }

        openTime = intent.getStringExtra("opentime");
        closeTime = intent.getStringExtra("closetime");

        // Choice order: disable set to "disable" wins and gives only Close, even for starline;
        // otherwise a starline game gets only Open and any other game gets Open and Close.
        String[] options = getIntent().getStringExtra("disable").equals("disable")
                ? new String[]{"Close"}
                : (category.equals("starline") ? new String[]{"Open"} : new String[]{"Open", "Close"});
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, options);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        modeSpinner.setAdapter(adapter);

        // Get current system time
        Calendar calendar = Calendar.getInstance();
        // Zero-padded so the string matches the HH:mm pattern; all three times parse onto the same
        // epoch day, so before and getTime differences compare time of day only.
        String currentTime = String.format(Locale.getDefault(), "%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)); // "HH:MM"

        // Initialize date format for parsing the time strings
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        try {
            // Parse the current time and target times
            java.util.Date currentTimeDate = sdf.parse(currentTime);
            java.util.Date targetOpenTimeDate = sdf.parse(openTime);
            java.util.Date targetCloseTimeDate = sdf.parse(closeTime);

            // Find the TextViews where the countdowns will be displayed
            TextView openCountdownTextView = findViewById(R.id.textView7);
            TextView closeCountdownTextView = findViewById(R.id.textView18);

            // Check if current time is before open time
            if (currentTimeDate.before(targetOpenTimeDate)) {
                // Worked example: open 15:00 and now 13:30 give 5,400,000 ms, a 90-minute
                // countdown.
                long timeleft = targetOpenTimeDate.getTime() - currentTimeDate.getTime();
                openTimer = new LabelCountdownTimer(timeleft, openCountdownTextView, 2).start();
            } else {
                // At or after open time no timer is made and openTimer stays null, which onDestroy
                // checks.
                openCountdownTextView.setVisibility(View.GONE);
            }

            // Check if current time is before close time
            if (currentTimeDate.before(targetCloseTimeDate)) {
                long timeleft = targetCloseTimeDate.getTime() - currentTimeDate.getTime();
                closeTimer = new LabelCountdownTimer(timeleft, closeCountdownTextView, 2).start();
            } else {
                closeCountdownTextView.setVisibility(View.GONE);
            }

            // Handle spinner selection change
            modeSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, closeCountdownTextView, openCountdownTextView, 1));

            // Initial visibility setup based on category
            if (category.equals("starline")) {
                // Runs after the two checks, so a starline game shows the close countdown view
                // even when close time has passed and hides the open one even if its timer is
                // running.
                openCountdownTextView.setVisibility(View.GONE);
                closeCountdownTextView.setVisibility(View.VISIBLE);
            }
        } catch (ParseException e) {
            // A parse failure leaves both timers null and skips the spinner selection listener,
            // since that is set inside the try; the rest of onCreate still runs.
            e.printStackTrace();
        }

        // Set date to today
        EditText dateInput = findViewById(R.id.dateee);
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1; day and month are not padded, so day 5 of
        // month 3 shows as 5-3 followed by the year.
        String formattedDate = String.format(Locale.getDefault(), "%d-%d-%d",
                today.get(Calendar.DAY_OF_MONTH),
                today.get(Calendar.MONTH) + 1,
                today.get(Calendar.YEAR));
        dateInput.setText(formattedDate);
        dateInput.setOnClickListener(null);

        // Game title setup
        ((TextView) findViewById(R.id.bidnumtxtt)).setText(gameName);
        ((TextView) findViewById(R.id.newbid)).setText(gameName);

        secondInput.addTextChangedListener(new DigitOnlyWatcher(this, 0));

        findViewById(R.id.floatingaddpanel).setOnClickListener(new DoublePanaBulkClickListener(this, 0));

        // Number buttons
        int[] digitButtonIds = {
                R.id.one, R.id.two, R.id.three, R.id.four, R.id.five,
                R.id.six, R.id.seven, R.id.eight, R.id.nine, R.id.zero
        };

        // Index 9 is R.id.zero, so the first nine buttons pass 1 to 9 and the last passes 0.
        for (int i = 0; i < digitButtonIds.length; i++) {
            int value = (i == 9) ? 0 : i + 1;
            findViewById(digitButtonIds[i]).setOnClickListener(new BulkBidButtonListener(this, value, 0));
        }


        // Submit bid
        submitButton.setOnClickListener((new DoublePanaBulkClickListener(this, 1)));

        // Checkbox tinting
        int blackColor = Color.BLACK;

        oddPanaCheckbox.setButtonTintList(ColorStateList.valueOf(blackColor));
        evenPanaCheckbox.setButtonTintList(ColorStateList.valueOf(blackColor));
        doublePanaCheckbox.setButtonTintList(ColorStateList.valueOf(blackColor));

        oddPanaCheckbox.setOnCheckedChangeListener(new ToggleCheckedListener(this, 0));
        evenPanaCheckbox.setOnCheckedChangeListener(new ToggleCheckedListener(this, 1));
        doublePanaCheckbox.setOnCheckedChangeListener(new ToggleCheckedListener(this, 2));

    }

    /**
     * Timers are null when their time had already passed at creation or parsing failed, hence the
     * checks; speech is stopped and shut down before super.onDestroy.
     */
    @Override
    public final void onDestroy() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        if (openTimer != null) openTimer.cancel();
        if (closeTimer != null) closeTimer.cancel();
        super.onDestroy();
    }

    /**
     * Reverses handleAction: hides the dialog and brings back the input panel with the bid list
     * unchanged.
     */
    public void runs(View view) {
        inputLayout.setVisibility(View.VISIBLE);
        dialogLayout.setVisibility(View.GONE);
    }

    /** Proceed (DoublePanaBulkClickListener 1): opens the bid dialog once points are listed. */
    public final void handleAction() {
        // An empty label and "0" both count as no bids.
        if (TextUtils.isEmpty(pointsText.getText()) || pointsText.getText().toString().equals("0")) {
            Toast.makeText(this, "No Input", Toast.LENGTH_SHORT).show();
            return;
        }
        dialogLayout.setVisibility(View.VISIBLE);
        inputLayout.setVisibility(View.GONE);
    }

    /**
     * Rows match on the text of their first child, and the second child must hold an integer
     * amount; extraLayout must keep its rows in the same order as bidListLayout, since the same
     * index is removed from both.
     */
    public final void removeBid(String panaNumber) {
        // After removeViewAt, the next child shifts into slot i, so i is stepped back to check it
        // too. Every matching row is removed, not just the first, with its summary row. Each
        // removal lowers totalPoints by the row's amount, bidCount by 1 and drops the pana from
        // bidNumbers.
        for (int i = 0; i < bidListLayout.getChildCount(); i++) {
            View itemView = bidListLayout.getChildAt(i);
            if (itemView instanceof LinearLayout) {
                LinearLayout bidRow = (LinearLayout) itemView;
                TextView panaText = (TextView) bidRow.getChildAt(0);
                if (panaText != null && panaNumber.equals(panaText.getText().toString())) {
                    bidListLayout.removeViewAt(i);
                    extraLayout.removeViewAt(i);
                    i--;
                    totalPoints -= Integer.parseInt(((TextView) bidRow.getChildAt(1)).getText().toString());
                    bidCount--;
                    bidNumbers = bidNumbers.replace(panaNumber + ",", "");
                    countText.setText(String.valueOf(bidCount));
                    pointsText.setText(String.valueOf(totalPoints));
                }
            }
        }
    }

    /**
     * Checks run in order: something listed, total within MB and MAB, then the chosen session
     * still open; any failure shows a toast and returns before the network call.
     */
    public final void submitBid() {
        if (TextUtils.isEmpty(pointsText.getText()) || pointsText.getText().toString().equals("0")) {
            Toast.makeText(this, "No Input", Toast.LENGTH_SHORT).show();
            return;
        }

        // MB and MAB must hold integer strings when saved; one not saved yet turns that bound off.
        String minStr = PrefsHelper.getString(this, "MB");
        String maxStr = PrefsHelper.getString(this, "MAB");
        int minBid = TextUtils.isEmpty(minStr) ? 0 : Integer.parseInt(minStr);
        int maxBid = TextUtils.isEmpty(maxStr) ? Integer.MAX_VALUE : Integer.parseInt(maxStr);
        // Shadows the field and parses the label text, so the limits are checked against what the
        // user sees.
        int totalPoints = Integer.parseInt(pointsText.getText().toString());

        // Example: MB of 10 and a total of 5 stops here; with MB unset the bound is 0.
        if (totalPoints < minBid) {
            Toast.makeText(this, "Minimum Point Bid is " + minBid + " Rs", Toast.LENGTH_SHORT).show();
            return;
        }

        if (totalPoints > maxBid) {
            Toast.makeText(this, "Maximum Point Bid is " + maxBid + " Rs", Toast.LENGTH_SHORT).show();
            return;
        }

        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        try {
            Date targetOpenTimeDate = sdf.parse(openTime);
            Date targetCloseTimeDate = sdf.parse(closeTime);
            Calendar calendar = Calendar.getInstance();
            Date currentTime = sdf.parse(String.format(Locale.getDefault(), "%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));

            // after is strict, so a bid in the open minute itself passes: open 15:00 and now 15:00
            // are equal, not after.
            if (modeSpinner.getSelectedItem().toString().equalsIgnoreCase("open") && currentTime.after(targetOpenTimeDate)) {
                Toast.makeText(this, "Open time has expired!", Toast.LENGTH_SHORT).show();
                return;
            }

            if (modeSpinner.getSelectedItem().toString().equalsIgnoreCase("close") && currentTime.after(targetCloseTimeDate)) {
                Toast.makeText(this, "Close time has expired!", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (ParseException e) {
            // A malformed open or close time ends the submission with an unchecked exception
            // rather than a toast.
            throw new RuntimeException(e);
        }

        api apiInterface = network.RetrofitClient.get().create(api.class);
        String token = PrefsHelper.getString(this, "TOKEN");
        String username = PrefsHelper.getString(this, "USERNAME");

        // split drops trailing empty strings, so "123,456," gives 2; an empty list gives one empty
        // element, so the division below never divides by zero.
        int totalBids = bidNumbers.split(",").length;
        // Integer division: 250 points over 3 panas send 83 per bid, and the remainder of 1 is
        // dropped.
        int pointPerBid = totalPoints / totalBids;
        // The list is sent without its trailing comma.
        String panas = bidNumbers.replaceAll(",$", "");

        String gameMode = modeSpinner.getSelectedItem().toString().toLowerCase();
        boolean isOpen = gameMode.equals("open");
        boolean isClose = gameMode.equals("close");

        // The pana list goes into the open slot or the close slot depending on the spinner text;
        // the other slot and two further fields are empty strings.
        Call call = apiInterface.GAMES(new GameResultSendData(
                token, username, String.valueOf(pointPerBid), gameCode, gameName, gameMode,
                isOpen ? panas : "", isClose ? panas : "", "", "", category
        ));

        // The overlay is shown just before the call is queued; nothing in this class hides it
        // again.
        progressLayout.setVisibility(View.VISIBLE);
        call.enqueue(new ResponseCallback(17, this));
    }

    /**
     * Shows the stored wallet string, then its value minus totalPoints in walletbottomxt; the raw
     * text is set before parsing, so a non-numeric wallet still appears while the after-bet line
     * is not made visible and a toast shows instead.
     */
    @SuppressLint("SetTextI18n")
    public final void updateWallet() {
        try {
            String walletStr = PrefsHelper.getString(this, "wallet");
            TextView walletTextView = findViewById(R.id.walletText);
            walletTextView.setText(walletStr);

            int afterBet = Integer.parseInt(walletStr) - totalPoints;

            findViewById(R.id.walletbottomxt).setVisibility(View.VISIBLE);
            TextView afterpointtxtt = findViewById(R.id.walletbottomxt);
            afterpointtxtt.setText(String.valueOf(afterBet));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Toast.makeText(this, "Invalid wallet amount", Toast.LENGTH_SHORT).show();
        }
    }

}
