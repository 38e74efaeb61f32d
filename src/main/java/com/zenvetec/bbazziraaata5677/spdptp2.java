/*
 * Lets the user build a set of three-digit panna bids for one game session, shows them as matching
 * rows in two lists, and submits them in a single Retrofit request. onCreate reads the game
 * details from the launching intent, fills the session spinner, starts countdowns to the open and
 * close times and wires the listeners. addBid and removeBid rebuild and trim the bid set, keeping
 * pannaList, amountList, modeList, bidcount and totalAmount in step with the rows on screen.
 * button checks count, limits, time window and stored credentials, then sends every panna joined
 * by commas with an even per-panna amount. isBettingOpen and updateWalletBalance are the shared
 * time check and wallet display refresh.
 */
package com.zenvetec.bbazziraaata5677;

import prefs.PrefsHelper;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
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

import androidx.core.content.ContextCompat;

import views.TextViewStyler;

import network.RetrofitClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;

import app.listeners.PannaBidListener;
import app.listeners.PointGroupToggleListener;
import app.listeners.ResponseCallback;
import app.listeners.LabelCountdownTimer;
import app.listeners.SpinnerSelectionListener;
import app.listeners.BidRemoveListener;

/**
 * Screen state lives in public fields so that the listener objects built with a reference to this
 * activity can reach the views, lists and totals directly.
 */
public class spdptp2 extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Only gameType starts as an empty string; the other four stay null until onCreate copies them
     * from intent extras, and gameType becomes "starline" only for starline games.
     */
    public String gameId, gameName, opentime, closetime, gameType = "";
    public AppCompatButton confirmButton, submitButton;
    /**
     * Number of bid rows currently held; every path that adds or removes a row changes it together
     * with totalAmount and the three lists.
     */
    public int bidcount;
    /**
     * Sum of the points of all current rows, in whole units; it feeds the bid-limit checks, the
     * per-panna amount and the wallet remainder.
     */
    public int totalAmount;
    /**
     * The two containers hold one row each per bid at the same child index, so removeBid can
     * delete index i from both and keep them aligned.
     */
    public LinearLayout rowsLeft, rowsRight;
    public RelativeLayout resultLayer, inputLayer, progressLayer;
    public CheckBox checkBoxA, checkBoxB, checkBoxC;
    public TextView countSummary, pointsSummary, bidCountView, totalPointsView;
    public EditText inputField1;
    public Spinner modeSpinner;

    public EditText inputField2;
    /**
     * Kept as fields so onDestroy can cancel them; either stays null when its time has already
     * passed.
     */
    public CountDownTimer openTimer;
    public CountDownTimer closeTimer;
    /**
     * Ten rows of twelve three-digit strings, indexed by row number 0 to 9.
     */
    public final String[][] digitPannaTableA = {
            {"127", "136", "145", "190", "235", "280", "370", "389", "460", "479", "569", "578"},
            {"128", "137", "146", "236", "245", "290", "380", "470", "489", "560", "579", "678"},
            {"129", "138", "147", "156", "237", "246", "345", "390", "480", "570", "589", "679"},
            {"120", "139", "148", "157", "238", "247", "256", "346", "490", "580", "670", "689"},
            {"130", "149", "158", "167", "239", "248", "257", "347", "356", "590", "680", "789"},
            {"140", "159", "168", "230", "249", "258", "267", "348", "357", "456", "690", "780"},
            {"123", "150", "169", "178", "240", "259", "268", "349", "358", "367", "457", "790"},
            {"124", "160", "278", "179", "250", "269", "340", "359", "368", "458", "467", "890"},
            {"125", "134", "170", "189", "260", "279", "350", "369", "468", "378", "459", "567"},
            {"126", "135", "180", "234", "270", "289", "360", "379", "450", "469", "478", "568"},
    };

    /**
     * Ten rows of nine three-digit strings, laid out like digitPannaTableA.
     */
    public final String[][] digitPannaTableB = {
            {"118", "226", "244", "299", "334", "488", "550", "668", "677"},
            {"100", "119", "155", "227", "335", "344", "399", "588", "669"},
            {"110", "200", "228", "255", "336", "499", "660", "688", "778"},
            {"166", "229", "300", "337", "355", "445", "599", "779", "788"},
            {"112", "220", "266", "338", "400", "446", "455", "699", "770"},
            {"113", "122", "177", "339", "366", "447", "500", "799", "889"},
            {"600", "114", "277", "330", "448", "466", "556", "880", "899"},
            {"115", "133", "188", "223", "377", "449", "557", "566", "700"},
            {"116", "224", "233", "288", "440", "477", "558", "800", "990"},
            {"117", "144", "199", "225", "388", "559", "577", "667", "900"},
    };
    /**
     * Ten three-digit strings, one per digit, each made of a single repeated digit.
     */
    public final String[] tripleDigitPannas = {
            "000", "777", "444", "111", "888", "555", "222", "999", "666", "333"
    };
    /**
     * Thirty-five groups of four, six or eight three-digit strings; addBid turns every member of
     * each group containing the entered panna into a bid row.
     */
    public final String[][] pannaGroupsBySum = {
            {"111", "116", "166", "666"},
            {"112", "117", "126", "167", "266", "667"},
            {"113", "118", "136", "168", "366", "668"},
            {"114", "119", "146", "169", "466", "669"},
            {"110", "115", "156", "160", "566", "660"},
            {"122", "127", "177", "226", "267", "677"},
            {"123", "128", "137", "178", "236", "268", "367", "678"},
            {"124", "129", "147", "179", "246", "269", "467", "679"},
            {"120", "125", "157", "170", "256", "260", "567", "670"},
            {"133", "138", "188", "336", "368", "688"},
            {"134", "139", "148", "189", "346", "369", "468", "689"},
            {"130", "135", "158", "180", "356", "360", "568", "680"},
            {"144", "149", "199", "446", "469", "699"},
            {"140", "145", "159", "190", "456", "460", "569", "690"},
            {"100", "150", "155", "556", "560", "600"},
            {"222", "227", "277", "777"},
            {"223", "228", "237", "278", "377", "778"},
            {"224", "229", "247", "279", "477", "779"},
            {"220", "225", "257", "270", "577", "770"},
            {"233", "238", "288", "337", "378", "788"},
            {"234", "239", "248", "289", "347", "379", "478", "789"},
            {"230", "235", "258", "280", "357", "370", "578", "780"},
            {"244", "249", "299", "447", "479", "799"},
            {"240", "245", "259", "290", "457", "470", "579", "790"},
            {"200", "250", "255", "557", "570", "700"},
            {"333", "338", "388", "888"},
            {"334", "339", "348", "389", "488", "889"},
            {"330", "335", "358", "380", "588", "880"},
            {"344", "349", "399", "448", "489", "899"},
            {"340", "345", "359", "390", "458", "480", "589", "890"},
            {"300", "350", "355", "558", "580", "800"},
            {"444", "449", "499", "999"},
            {"440", "445", "459", "490", "599", "990"},
            {"400", "450", "455", "559", "590", "900"},
            {"000", "500", "550", "555"}
    };

    /**
     * Parallel lists indexed together: entry j of each describes the same bid, so additions and
     * removals must touch all three at the same index.
     */
    public final ArrayList<String> pannaList = new ArrayList<>();
    public final ArrayList<String> amountList = new ArrayList<>();
    public final ArrayList<String> modeList = new ArrayList<>();
    /**
     * Rebuilt from pannaList on every submit; the empty value set by addBid is only a reset.
     */
    public String joinedPannas = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below depends on this layout; it must be set before any lookup or
        // they return null.
        setContentView(R.layout.games_triplespdp_v2);

        progressLayer = findViewById(R.id.mainProgressLayer);

        checkBoxA = findViewById(R.id.checkbox_a);
        checkBoxB = findViewById(R.id.checkbox_b);
        checkBoxC = findViewById(R.id.checkbox_c);
        rowsRight = findViewById(R.id.rows_right);
        confirmButton = findViewById(R.id.confirmButton);
        countSummary = findViewById(R.id.countSummary);
        pointsSummary = findViewById(R.id.pointsSummary);
        modeSpinner = findViewById(R.id.modeSpinner);
        resultLayer = findViewById(R.id.resultLayout);
        LinearLayout spe_spdp_tab = findViewById(R.id.spe_spdp_tab);
        rowsLeft = findViewById(R.id.rows_left);
        submitButton = findViewById(R.id.submitButton);
        bidCountView = findViewById(R.id.bidCountView);
        inputLayer = findViewById(R.id.spanel);
        totalPointsView = findViewById(R.id.totalPointsView);
        inputField1 = findViewById(R.id.inputField1);
        inputField2 = findViewById(R.id.inputField2);
        LinearLayout manuallyTab = findViewById(R.id.manually_sub);


        // The five extras below are read without defaults; the "disable" extra is compared with
        // equals, so the launching intent must supply it.
        gameId = getIntent().getStringExtra("game");
        String session = getIntent().getStringExtra("disable");
        gameName = getIntent().getStringExtra("gamename");
        opentime = getIntent().getStringExtra("opentime");
        closetime = getIntent().getStringExtra("closetime");
        String starline = getIntent().getStringExtra("starlines");

        // Starline games hide the manual-entry tab and mark gameType, which later limits the
        // spinner to Open and is sent with the bid.
        if (!TextUtils.isEmpty(starline) && getIntent().getStringExtra("starlines").equals("yes")) {
            gameType = "starline";
            manuallyTab.setVisibility(View.GONE);
        }

        String[] spinnerItems;
        // Spinner choices follow a fixed priority: a disabled session allows only Close even for
        // starline, otherwise starline allows only Open, otherwise both are offered.
        if (session.equals("disable")) {
            spinnerItems = new String[]{"Close"};
        } else if (!TextUtils.isEmpty(gameType)) {
            spinnerItems = new String[]{"Open"};// Show only Open if gametype is not empty

        } else {
            spinnerItems = new String[]{"Open", "Close"}; // Default options
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinnerItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        modeSpinner.setAdapter(adapter);

        TextView openTimerText = findViewById(R.id.passuptxt);
        TextView closeTimerText = findViewById(R.id.timeuptxt);
        Calendar now = Calendar.getInstance();
        // The current time is cut down to hours and minutes and re-parsed with the same pattern,
        // so all three Dates share one base day and compare by clock time alone.
        String currentTime = String.format(Locale.getDefault(), "%02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));

        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        try {
            Date current = timeFormat.parse(currentTime);
            Date openTime = timeFormat.parse(opentime);
            Date closeTime = timeFormat.parse(closetime);

            // The countdown length is the gap in milliseconds; for example, opening at 10:30 when
            // it is 10:00 gives 1,800,000 ms.
            if (current.before(openTime)) {
                long untilOpen = openTime.getTime() - current.getTime();
                openTimer = new LabelCountdownTimer(untilOpen, openTimerText, 18).start();
            } else {
                openTimerText.setVisibility(View.GONE);
            }

            if (current.before(closeTime)) {
                long untilClose = closeTime.getTime() - current.getTime();
                closeTimer = new LabelCountdownTimer(untilClose, closeTimerText, 19).start();
            } else {
                closeTimerText.setVisibility(View.GONE);
            }
            // These visibility settings replace the ones chosen above, so the label shown follows
            // the selected session even when that session's time has passed.
            if (modeSpinner.getSelectedItem().toString().equals("Open")) {
                closeTimerText.setVisibility(View.GONE);
                openTimerText.setVisibility(View.VISIBLE);
            } else {
                openTimerText.setVisibility(View.GONE);
                closeTimerText.setVisibility(View.VISIBLE);
            }

            // For starline games the close label is shown despite the spinner offering only Open;
            // this runs last, so it wins over the previous branch.
            if (!TextUtils.isEmpty(gameType)) {
                openTimerText.setVisibility(View.GONE);
                closeTimerText.setVisibility(View.VISIBLE);
            }

            // Registered only after the timers and labels are set, and only when all three times
            // parse; a parse failure leaves the spinner without this listener.
            modeSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, closeTimerText, openTimerText, 6));

        } catch (ParseException e) {
            e.printStackTrace();
            Toast.makeText(spdptp2.this, "Error parsing time", Toast.LENGTH_SHORT).show();
        }

        EditText dateText = findViewById(R.id.dateText);
        Calendar today = Calendar.getInstance();
        // Calendar months start at zero, hence the +1; day and month are not zero-padded.
        dateText.setText(today.get(Calendar.DAY_OF_MONTH) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.YEAR));

        // Clearing the click listener keeps the date fixed to today.
        dateText.setOnClickListener(null);


        TextView titleText = findViewById(R.id.game_title);
        TextView gameNameText = findViewById(R.id.gamenamesetter);
        titleText.setText(gameName);
        gameNameText.setText(gameName);

        RelativeLayout backbutton = findViewById(R.id.back);
        // The same listener class serves both the back button and the submit button; the second
        // argument picks which action it performs.
        backbutton.setOnClickListener(new PannaBidListener(this, 0));

        int mycolor = ContextCompat.getColor(spdptp2.this, R.color.green);
        checkBoxA.setButtonTintList(ColorStateList.valueOf(mycolor));
        checkBoxB.setButtonTintList(ColorStateList.valueOf(mycolor));
        checkBoxC.setButtonTintList(ColorStateList.valueOf(mycolor));
        // Starts disabled; addBid enables it once at least one row exists.
        confirmButton.setEnabled(false);

        submitButton.setOnClickListener(new PannaBidListener(this, 1));

        // Each checkbox gets its own listener with its own index, 0 to 2.
        checkBoxA.setOnCheckedChangeListener(new PointGroupToggleListener(this, 0));
        checkBoxB.setOnCheckedChangeListener(new PointGroupToggleListener(this, 1));
        checkBoxC.setOnCheckedChangeListener(new PointGroupToggleListener(this, 2));
    }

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
     * Submits the current bids. Checks run in a fixed order and the first failure shows a toast
     * and returns without a request: rows exist, stored bid limits exist and parse, the total lies
     * within them, the session is still open, then a token and username are stored.
     */
    public void button(View view) {
        if (bidcount == 0) {
            Toast.makeText(spdptp2.this, "No Input", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            String mbStr = PrefsHelper.getString(spdptp2.this, "MB");       // Min bid
            String mabStr = PrefsHelper.getString(spdptp2.this, "MAB");
            if (TextUtils.isEmpty(mbStr) || TextUtils.isEmpty(mabStr)) {
                Toast.makeText(spdptp2.this, "Bid limits not available", Toast.LENGTH_SHORT).show();
                return;
            }
            // Either limit being non-numeric throws NumberFormatException, caught at the end of
            // this method.
            int minBid = Integer.parseInt(mbStr);
            int maxBid = Integer.parseInt(mabStr);
            // Limits are inclusive and apply to the total of all rows, not to one row: with limits
            // 10 and 10000, eight rows of 10 points (total 80) pass.
            if (totalAmount < minBid) {
                Toast.makeText(spdptp2.this, "Minimum Point Bid is " + minBid + " Rs", Toast.LENGTH_SHORT).show();
                return;
            }
            if (totalAmount > maxBid) {
                Toast.makeText(spdptp2.this, "Maximum Point Bid is " + maxBid + " Rs", Toast.LENGTH_SHORT).show();
                return;
            }

            // Re-checked at submit time because the screen may have stayed open past the cut-off
            // after the bids were entered.
            if (!isBettingOpen()) {
                Toast.makeText(spdptp2.this, "Time Up !", Toast.LENGTH_SHORT).show();
                return;
            }


            api apiService = RetrofitClient.getClient().create(api.class);
            String token = PrefsHelper.getString(spdptp2.this, "TOKEN");
            String username = PrefsHelper.getString(spdptp2.this, "USERNAME");
            if (TextUtils.isEmpty(token) || TextUtils.isEmpty(username)) {
                Toast.makeText(spdptp2.this, "User data not available", Toast.LENGTH_SHORT).show();
                return;
            }

            // Joins the pannas in list order with commas and no spaces, for example "123,128,137".
            StringBuilder joinedPannaBuilder = new StringBuilder();
            for (int i = 0; i < pannaList.size(); i++) {
                if (i > 0) {
                    joinedPannaBuilder.append(",");
                }
                String pannaValue = pannaList.get(i);
                joinedPannaBuilder.append(pannaValue);
                String amount = amountList.get(i);
            }

            joinedPannas = joinedPannaBuilder.toString();

            String[] pannas = joinedPannas.split(",");
            // Splits the total evenly across pannas with integer division: eight rows totalling 80
            // send 10 each. bidcount is at least 1 here, so the array is never empty.
            int amount = totalAmount / pannas.length; // Calculate the amount per panna

            Call call;

            // Proceed with API call
            if (modeSpinner.getSelectedItem().toString().equals("Open")) {
                // For Open the joined pannas go in the argument right after the session string and
                // the next argument stays empty; Close moves them one position later.
                call = apiService.GAMES(new GameResultSendData(
                        token, username,
                        String.valueOf(amount),
                        gameId, gameName,
                        "open",
                        joinedPannas,
                        "", "", "",
                        gameType
                ));
            } else {
                call = apiService.GAMES(new GameResultSendData(
                        token, username,
                        String.valueOf(amount),
                        gameId, gameName,
                        "close",
                        "",
                        joinedPannas,
                        "", "",
                        gameType
                ));
            }

            // The progress layer is shown before the request is queued so it covers the screen
            // while the response is pending.
            progressLayer.setVisibility(View.VISIBLE);
            call.enqueue(new ResponseCallback(27, spdptp2.this));

        } catch (NumberFormatException e) {
            Toast.makeText(spdptp2.this, "Invalid number format", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Moves from entry to review: hides the input panel and shows the result layout, but only when
     * at least one row exists.
     */
    public void runs(View view) {
        if (bidcount == 0) {
            Toast.makeText(spdptp2.this, "No Input", Toast.LENGTH_SHORT).show();
            return;
        }
        resultLayer.setVisibility(View.VISIBLE);
        inputLayer.setVisibility(View.GONE);
    }

    /**
     * Replaces rather than extends the bid set: all rows, lists and totals are cleared, then one
     * row pair is built for every member of each group containing panna. For example, panna "123"
     * with points "10" matches the group starting "123","128" and gives eight rows, bidcount 8 and
     * totalAmount 80. A panna in no group leaves everything empty and the confirm button disabled.
     */
    public final void addBid(String panna, String points) {
        rowsRight.removeAllViews();
        rowsLeft.removeAllViews();

        pannaList.clear();
        amountList.clear();
        modeList.clear();

        totalAmount = 0;
        bidcount = 0;
        joinedPannas = "";

        // Every group is scanned, so a panna found in several groups yields rows from each of
        // them.
        for (String[] group : pannaGroupsBySum) {
            boolean found = false;

            for (String s : group) {
                if (s.equals(panna)) {
                    found = true;
                    break;
                }
            }
            if (found) {
                for (String s : group) {
                    LinearLayout row = new LinearLayout(this);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                            android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                    int rowMargin = 10;
                    // The row margin is 10 on the left and top, 20 on the right and 5 on the
                    // bottom.
                    layoutParams.setMargins(rowMargin, rowMargin, rowMargin * 2, rowMargin / 2);
                    row.setLayoutParams(layoutParams);
                    // Four equal-weight columns: the group member, the points, the session and a
                    // delete icon.
                    row.setWeightSum(4.0f);
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    row.setVisibility(View.VISIBLE);
                    row.setElevation(5.0f);
                    row.setBackground(getResources().getDrawable(R.drawable.border));
                    row.setPadding(rowMargin, rowMargin, rowMargin, rowMargin);

                    TextView bidText = new TextView(this);
                    TextViewStyler.style(0,
                            LinearLayout.LayoutParams.MATCH_PARENT, 1, bidText, s);
                    bidText.setTextColor(getResources().getColor(R.color.white));
                    bidText.setTextSize(15);
                    bidText.setTypeface(null, Typeface.BOLD);
                    bidText.setGravity(4);

                    TextView pannaText = new TextView(this);
                    TextViewStyler.style(0,
                            LinearLayout.LayoutParams.MATCH_PARENT, 1, pannaText, points);
                    pannaText.setTextColor(getResources().getColor(R.color.white));
                    pannaText.setTextSize(15);
                    pannaText.setTypeface(null, Typeface.BOLD);
                    pannaText.setGravity(4);

                    TextView modeText = new TextView(this);
                    modeText.setLayoutParams(new LinearLayout.LayoutParams(
                            0,
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            1));
                    // The session is read from the spinner as each row is built, so rows record
                    // the session selected when addBid was called.
                    String modeString = modeSpinner.getSelectedItem().toString();
                    modeText.setText(modeString);
                    modeText.setTextColor(getResources().getColor(R.color.white));
                    modeText.setTextSize(15);
                    modeText.setTypeface(null, Typeface.BOLD);
                    modeText.setGravity(4);

                    RelativeLayout deleteContainer = new RelativeLayout(this);
                    deleteContainer.setLayoutParams(new LinearLayout.LayoutParams(
                            0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                    ImageView deleteIcon = new ImageView(this);
                    int padding = 5;
                    // The delete icon is 40 by 40 pixels (5 * 8), centred in its column.
                    RelativeLayout.LayoutParams deleteParams = new RelativeLayout.LayoutParams(padding * 8, padding * 8);
                    deleteParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    deleteIcon.setLayoutParams(deleteParams);
                    deleteIcon.setBackgroundResource(R.drawable.delete);
                    deleteContainer.addView(deleteIcon);

                    row.addView(bidText);
                    row.addView(pannaText);
                    row.addView(modeText);
                    row.addView(deleteContainer);


                    // The right-side row reuses the left row's layout params and has three
                    // columns, the same values without a delete control.
                    LinearLayout tpRow = new LinearLayout(this);
                    tpRow.setLayoutParams(layoutParams);
                    tpRow.setWeightSum(3f);
                    tpRow.setOrientation(LinearLayout.HORIZONTAL);
                    tpRow.setVisibility(View.VISIBLE);
                    tpRow.setElevation(5f);
                    tpRow.setBackground(getResources().getDrawable(R.drawable.border));
                    tpRow.setPadding(rowMargin, rowMargin, rowMargin, rowMargin);

                    TextView digitTextRight = new TextView(this);
                    TextViewStyler.style(0,
                            LinearLayout.LayoutParams.MATCH_PARENT, 1, digitTextRight, s);
                    digitTextRight.setTextColor(getResources().getColor(R.color.white));
                    digitTextRight.setTextSize(15);
                    digitTextRight.setTypeface(null, Typeface.BOLD);
                    digitTextRight.setGravity(4);

                    TextView pannaTextRight = new TextView(this);
                    TextViewStyler.style(0,
                            LinearLayout.LayoutParams.MATCH_PARENT, 1, pannaTextRight, points);
                    pannaTextRight.setTextColor(getResources().getColor(R.color.white));
                    pannaTextRight.setTextSize(15);
                    pannaTextRight.setTypeface(null, Typeface.BOLD);
                    pannaTextRight.setGravity(4);

                    TextView modeTextRight = new TextView(this);
                    TextViewStyler.style(0,
                            LinearLayout.LayoutParams.MATCH_PARENT, 1, modeTextRight, modeString);
                    modeTextRight.setTextColor(getResources().getColor(R.color.white));
                    modeTextRight.setTextSize(15);
                    modeTextRight.setTypeface(null, Typeface.BOLD);
                    modeTextRight.setGravity(4);

                    tpRow.addView(digitTextRight);
                    tpRow.addView(pannaTextRight);
                    tpRow.addView(modeTextRight);
                    rowsLeft.addView(row);
                    rowsRight.addView(tpRow);

                    // Each row is appended to all three lists and to both containers in the same
                    // order, keeping list index and child index equal.
                    pannaList.add(s);
                    amountList.add(points);
                    modeList.add(modeString);

                    // points must be an integer string; Integer.parseInt throws
                    // NumberFormatException on anything else, and nothing here catches it.
                    int amount = Integer.parseInt(points);
                    totalAmount += amount;
                    bidcount++;

                    // Called once per row, so the wallet remainder refreshes as the total grows.
                    updateWalletBalance();
                    // The listener gets both views, the bid values and the parsed amount so it can
                    // remove this exact row pair.
                    deleteContainer.setOnClickListener(new BidRemoveListener(spdptp2.this, row, tpRow, s, points, modeString, amount, 4));
                }
            }
        }

        bidCountView.setText(String.valueOf(bidcount));
        totalPointsView.setText(String.valueOf(totalAmount));
        countSummary.setText(String.valueOf(bidcount));
        pointsSummary.setText(String.valueOf(totalAmount));
        // The confirm button is enabled exactly when at least one row exists.
        confirmButton.setEnabled(bidcount > 0);
    }

    /**
     * Returns true only while the current clock time is strictly before the cut-off of the
     * selected session: with an open time of 10:30, 10:29 gives true and 10:30 gives false. Times
     * unparseable as HH:mm give false.
     */
    public final boolean isBettingOpen() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            String currentTimeStr = String.format(Locale.getDefault(), "%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
            Date currentTime = sdf.parse(currentTimeStr);
            Date openTime = sdf.parse(opentime);
            Date closeTime = sdf.parse(closetime);

            // Only Open is compared with the open time; any other selection uses the close time.
            if (modeSpinner.getSelectedItem().toString().equals("Open")) {
                return currentTime.before(openTime);
            } else {
                return currentTime.before(closeTime);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Removes every left row whose first column text equals bidToRemove, plus the right row at the
     * same index, and for each one takes back the first matching list entry and its amount.
     */
    public final void removeBid(String bidToRemove) {
        for (int i = 0; i < rowsLeft.getChildCount(); i++) {
            View rowView = rowsLeft.getChildAt(i);
            if (rowView instanceof LinearLayout) {
                LinearLayout row = (LinearLayout) rowView;
                // The first child is the group-member TextView added first in addBid; the cast
                // depends on that order.
                TextView bidTextView = (TextView) row.getChildAt(0); // Assuming bidTextView is the first child

                if (bidTextView != null && bidToRemove.equals(bidTextView.getText().toString())) {
                    // Remove the row from UI
                    rowsLeft.removeViewAt(i);
                    rowsRight.removeViewAt(i);
                    // Removing a view shifts later children left, so the index steps back to check
                    // the child that moved into this slot.
                    i--; // Decrement the index since we removed a view

                    // Find the corresponding entry in the lists and update bid count and total amount
                    for (int j = 0; j < pannaList.size(); j++) {
                        String pannaValue = pannaList.get(j);
                        // Matches by panna text only; the first matching entry is removed, and
                        // since rows and list entries were added in the same order, it belongs to
                        // the first remaining row with that text.
                        if (pannaValue.equals(bidToRemove)) {
                            String bidAmount = amountList.get(j);
                            int amount = Integer.parseInt(bidAmount);
                            totalAmount -= amount;
                            bidcount--;

                            // Remove the entries from the lists
                            pannaList.remove(j);
                            amountList.remove(j);
                            modeList.remove(j);
                            break; // Exit the loop once we find the first occurrence to remove
                        }
                    }
                    // Update UI components with the new bid count and total amount
                    bidCountView.setText(String.valueOf(bidcount));
                    totalPointsView.setText(String.valueOf(totalAmount));
                    countSummary.setText(String.valueOf(bidcount));
                    pointsSummary.setText(String.valueOf(totalAmount));

                    updateWalletBalance();
                }
            }
        }
    }

    /**
     * Shows the stored wallet balance and, beside it, the balance minus totalAmount; with a wallet
     * of "500" and a total of 80 the second view shows 420. A missing or non-numeric balance only
     * shows a toast and leaves both views unchanged.
     */
    public final void updateWalletBalance() {
        try {
            String walletBalance = PrefsHelper.getString(spdptp2.this, "wallet");
            if (TextUtils.isEmpty(walletBalance)) {
                Toast.makeText(spdptp2.this, "Wallet balance not available", Toast.LENGTH_SHORT).show();
                return;
            }
            int walletAmount = Integer.parseInt(walletBalance);
            // Both views are looked up again on every call because they are not kept in fields.
            TextView wallettxt = findViewById(R.id.wallet_amount);
            TextView walletusetxt = findViewById(R.id.wallet_use_amount);

            wallettxt.setText(walletBalance);
            // The remainder is not clamped, so a total above the wallet balance shows a negative
            // number.
            walletusetxt.setText(String.valueOf(walletAmount - totalAmount));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Toast.makeText(spdptp2.this, "Invalid wallet amount", Toast.LENGTH_SHORT).show();
        }
    }
}
