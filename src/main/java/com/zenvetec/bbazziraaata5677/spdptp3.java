/*
 * Runs a bid-entry screen where lists of numbers are added as rows sharing one points value,
 * running totals are kept, and the bid is posted to a server. addBidRow appends each number to the
 * comma list bidNumbers and raises totalPoints and bidCount, and removeBid lowers all three
 * together, so the fields, the two row columns and the total views stay in step. onCreate reads
 * the game, session and time extras from the Intent, starts countdown labels and hands this
 * activity to the listener objects it wires up. button checks the points bounds, the session time
 * window and the login data, then divides the total across the numbers and enqueues the request,
 * with ResponseCallback given the reply.
 */
package com.zenvetec.bbazziraaata5677;

import prefs.PrefsHelper;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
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
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.ui.listeners.SpinnerSelectionListener;

import views.TextViewStyler;

import retrofit2.Call;

import app.listeners.RemoveBidRowClickListener;
import app.listeners.PlaceBidClickListener;
import app.listeners.GroupCheckListener;
import app.listeners.ResponseCallback;
import app.listeners.LabelCountdownTimer;
import app.listeners.TtsInitListener2;

import network.RetrofitClient;

/**
 * Bid state lives in bidCount, totalPoints and bidNumbers, and every method that adds or removes a
 * row must change all three, along with the views that show them.
 */
public class spdptp3 extends BaseActivity {

    public static final int ZERO = 0;
    public TextToSpeech textToSpeech;
    public CountDownTimer openTimer, closeTimer;
    public CheckBox boxAC, boxAD, boxBC;

    /**
     * Ten rows of twelve three-digit strings. addGroupBids makes one row per string of the groups
     * it is given, so passing this whole table adds 120 rows.
     */
    public final String[][] singlePatti = {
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
     * Ten rows of nine three-digit strings, in each of which one digit appears twice: 90 entries
     * in all.
     */
    public final String[][] doublePatti = {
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
     * A flat array, unlike the other tables, so it must be wrapped as a single row before
     * addGroupBids can take it.
     */
    public final String[] triplePatti = {
            "000", "777", "444", "111", "888", "555", "222", "999", "666", "333"
    };

    /**
     * Twelve rows: ten of eight two-digit strings and two of ten. Leading zeros, as in "01",
     * survive because the entries are strings and are sent as text inside bidNumbers.
     */
    public final String[][] jodiGroups = {
            {"12", "17", "21", "26", "62", "67", "71", "76"},
            {"13", "18", "31", "36", "63", "68", "81", "86"},
            {"14", "19", "41", "46", "64", "69", "91", "96"},
            {"01", "06", "10", "15", "51", "56", "60", "65"},
            {"23", "28", "32", "37", "73", "78", "82", "87"},
            {"24", "29", "42", "47", "74", "79", "92", "97"},
            {"02", "07", "20", "25", "52", "57", "70", "75"},
            {"34", "39", "43", "48", "84", "89", "93", "98"},
            {"03", "08", "30", "35", "53", "58", "80", "85"},
            {"04", "09", "40", "45", "54", "59", "90", "95"},
            {"05", "16", "27", "38", "49", "50", "61", "72", "83", "94"},
            {"00", "11", "22", "33", "44", "55", "66", "77", "88", "99"}
    };

    private ArrayList singlelist=new ArrayList();

    public RelativeLayout listLayout,runLayout,gameStatusBoard;

    public TextView totalBidView,totalPointView;
    public LinearLayout childBox,column2;
    public EditText pointsInput,digitInput;
    public TextView sumPointsView, totalBidCountView;
    public AppCompatButton openButton,submitButton;
    public LinearLayout column1;
    public String game;
    public Spinner sessionSpinner;
    /**
     * Stays empty unless the "starlines" extra is "yes". It is sent as the last field of the
     * request.
     */
    public String gameType = "";
    public String gameName,openTime;
    public String closeTime;
    public int bidCount = 0;
    public int totalPoints = 0;
    /**
     * Comma list with a trailing comma, for example "12,17," after two rows. Duplicates are kept,
     * one entry per row.
     */
    public String bidNumbers = "";

    /**
     * Adds one row per number, across every given group, all with the same points text. The wallet
     * views are refreshed only once, after the last row, and submitting is enabled only on this
     * path.
     */
    public static void addGroupBids(spdptp3 activity, String[][] groups) {
        String points = activity.pointsInput.getText().toString();
        // Only the literal "0" is blocked here. The text must still parse as an int, because
        // addBidRow calls Integer.parseInt on it for each row.
        if (!TextUtils.isEmpty(points) && !points.equals("0")) {
            for (String[] group : groups) {
                for (String number : group) {
                    activity.addBidRow(number, points);
                }
            }
            activity.updateWalletViews();
            activity.submitButton.setEnabled(true);
            return;
        }
        Toast.makeText(activity, "Please enter points first", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jodibid);

        // Built with the application context. It is stopped and shut down in onDestroy.
        textToSpeech = new TextToSpeech(getApplicationContext(), new TtsInitListener2(this,1));
        boxAC = findViewById(R.id.box_AC);
        boxAD = findViewById(R.id.box_AD);
        column2 = findViewById(R.id.column2);
        boxBC = findViewById(R.id.box_BC);
        submitButton = findViewById(R.id.submitpatti);
         totalBidView = findViewById(R.id.totalbidentwrt);
        totalPointView = findViewById(R.id.totalpointentwrt);

        // Stays disabled until addGroupBids has added at least one row.
        submitButton.setEnabled(false);

        game = getIntent().getStringExtra("game");
        String state = getIntent().getStringExtra("disable");
        // Initialize Spinner options

        String[] autoCompleteOptions;
        // The "disable" extra has to be present, because calling equals on a null String throws.
        // When it is "disable", only the Close session is offered.
        if (state.equals("disable")) {
            autoCompleteOptions = new String[]{"Close"};
        } else {
            autoCompleteOptions = new String[]{"Open", "Close"};
        }

        LinearLayout myLayout = findViewById(R.id.openlayout);
        gameName = getIntent().getStringExtra("gamename");

        // Starline games hide the open-session layout and tag the request with gameType
        // "starline".
        if (!TextUtils.isEmpty(getIntent().getStringExtra("starlines")) && getIntent().getStringExtra("starlines").equals("yes")){
            gameType = "starline";
            myLayout.setVisibility(View.GONE);
        }
        gameStatusBoard = findViewById(R.id.gamestatusboard);
        openTime = getIntent().getStringExtra("opentime");
        closeTime = getIntent().getStringExtra("closetime");
        sessionSpinner = findViewById(R.id.spinner);
        runLayout = findViewById(R.id.runlayout);
        // Initialize ArrayAdapter
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                this, // Context
                android.R.layout.simple_spinner_item, // Layout for each item in the dropdown list
                autoCompleteOptions // Options array
        );

        // Set dropdown view resource
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Set the adapter to the Spinner
        sessionSpinner.setAdapter(adapter);
        sessionSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(6,this));
        TextView tvOpenTimer = findViewById(R.id.openstimer);
        TextView tvCloseTimer = findViewById(R.id.closetimer);
        // Get current time
        Calendar currentCal = Calendar.getInstance();
        // Hour and minute are zero-padded so that the string matches the HH:mm pattern used below.
        String currentHour = String.format(Locale.getDefault(), "%02d", currentCal.get(Calendar.HOUR_OF_DAY));
        String currentMinute = String.format(Locale.getDefault(), "%02d", currentCal.get(Calendar.MINUTE));

        // Define a SimpleDateFormat for the time format we expect
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm"); // 24-hour format

        // Because the HH:mm pattern carries no date, all three times parse onto the same day, so
        // subtracting them compares time of day alone.
        try {
            // Parse current time string into a Date object
            Date currentTime = sdf.parse(currentHour + ":" + currentMinute);
            Date opentTime = sdf.parse(openTime);
            Date closeTimeDate = sdf.parse(closeTime);

            // Example: now 14:05 and open 15:30 give 85 minutes, which is 5,100,000 ms. A negative
            // or zero difference means the time has passed, so no timer is made.
            long diffOpen = opentTime.getTime() - currentTime.getTime();
            if (diffOpen > 0) {
                openTimer = new LabelCountdownTimer(diffOpen, tvOpenTimer, 20).start();
            } else {
                tvOpenTimer.setVisibility(View.GONE);
            }

            long diffClose = closeTimeDate.getTime() - currentTime.getTime();
            if (diffClose > 0) {
                closeTimer = new LabelCountdownTimer(diffClose, tvCloseTimer, 21).start();
            } else {
                tvCloseTimer.setVisibility(View.GONE);
            }

            // Runs after both labels are set and replaces their visibility with one based on the
            // selected session. The selected session's label is shown even if it was hidden above.
            updateTimerVisibility();

        } catch (ParseException e) {
            // On a parse failure neither timer is created, so both fields stay null, which is why
            // onDestroy checks them.
            e.printStackTrace();
            // Handle exception if parsing fails
        }

        EditText editText = findViewById(R.id.date);
        Calendar calendar = Calendar.getInstance();

// Get current day, month, and year
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar months start at 0, so index 2 is shown as 3. Day and month are not zero-padded.
        int currentMonth = calendar.get(Calendar.MONTH) + 1; // Months are zero-indexed
        int currentYear = calendar.get(Calendar.YEAR);

// Format the date string as day-month-year
        String formattedDate = currentDay + "-" + currentMonth + "-" + currentYear;

// Set the formatted date string to the EditText
        editText.setText(formattedDate);
        // No click handler is attached, so tapping the date field opens nothing.
        editText.setOnClickListener(null);
        digitInput = findViewById(R.id.sigledigit);
        pointsInput = findViewById(R.id.sigledigitpoint);
        column1 = findViewById(R.id.column1);
        openButton = findViewById(R.id.openLayout);
        totalBidCountView = findViewById(R.id.totalbitnum);
        listLayout = findViewById(R.id.listlayout);
        childBox = findViewById(R.id.childbox);
        sumPointsView = findViewById(R.id.sumpoints);

        // All three checkboxes get the same theme tint.
        boxAC.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.theme_blue)));
        boxAD.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.theme_blue)));
        boxBC.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.theme_blue)));

        // The game name from the Intent is shown in both the close-only label and the normal
        // digits label.
        TextView digitsview = findViewById(R.id.digits_Closeonly);
        digitsview.setText(getIntent().getStringExtra("gamename"));
        TextView digitsview2 = findViewById(R.id.digits_txt);
        digitsview2.setText(getIntent().getStringExtra("gamename"));
        // Both place-bid buttons use the same listener class, told apart only by the index
        // argument. The three checkboxes are told apart the same way.
        findViewById(R.id.singledigitBtn).setOnClickListener(new PlaceBidClickListener(this,0));
        openButton.setOnClickListener(new PlaceBidClickListener(this, 1));
        boxAC.setOnCheckedChangeListener(new GroupCheckListener(this,0));
        boxAD.setOnCheckedChangeListener(new GroupCheckListener(this,1));
        boxBC.setOnCheckedChangeListener(new GroupCheckListener(this,2));
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        // A timer exists only if its time was still ahead when onCreate ran and parsing succeeded.
        // Cancelling stops ticks from reaching the labels after the activity is gone.
        if (openTimer != null) openTimer.cancel();
        if (closeTimer != null) closeTimer.cancel();
    }

    public void runs(View view) {
        // The run layout replaces the list only when at least one row exists.
        if (bidCount==0){
            Toast.makeText(spdptp3.this, "No Input", Toast.LENGTH_SHORT).show();
            return;
        }
        runLayout.setVisibility(View.VISIBLE);
        listLayout.setVisibility(View.GONE);
    }

    public void button(View view) {
        // Validation order is: non-zero total, then minimum and maximum bounds, then time window,
        // then login data. Each failure shows a toast and returns before any request is built.
        if (totalPoints == 0) {
            Toast.makeText(spdptp3.this, "No Input", Toast.LENGTH_SHORT).show();
            return;
        }
        // The "MB" and "MAB" preferences must hold integers when saved; one not saved yet turns
        // that bound off. The limits apply to the total of all rows, not to each row.
        String minStr = PrefsHelper.getString(spdptp3.this, "MB");
        String maxStr = PrefsHelper.getString(spdptp3.this, "MAB");
        // Example: MB "10" and MAB unset give min 10 and max Integer.MAX_VALUE, so a total of 5 is
        // rejected with the minimum message.
        int min = TextUtils.isEmpty(minStr) ? 0 : Integer.parseInt(minStr);
        int max = TextUtils.isEmpty(maxStr) ? Integer.MAX_VALUE : Integer.parseInt(maxStr);
        boolean isValid = true;
        if (totalPoints<min){
            Toast.makeText(spdptp3.this, "Minimum Point Bid is "+min+" Rs", Toast.LENGTH_SHORT).show();
            return;

        }
        if (totalPoints>max){
            Toast.makeText(spdptp3.this, "Maximum Point Bid is "+max+" Rs", Toast.LENGTH_SHORT).show();
            return;
        }

        // Get current time
        Calendar currentCal = Calendar.getInstance();
        String currentHour = String.format(Locale.getDefault(), "%02d", currentCal.get(Calendar.HOUR_OF_DAY));
        String currentMinute = String.format(Locale.getDefault(), "%02d", currentCal.get(Calendar.MINUTE));

        // Define a SimpleDateFormat for the time format we expect
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm"); // 24-hour format

        // before() is strict, so at exactly the open or close minute, such as now 15:30 against
        // open 15:30, the bid counts as time up.
        try {
            // Parse current time string into a Date object
            Date currentTime = sdf.parse(currentHour + ":" + currentMinute);
            Date gameTime = sdf.parse(openTime);
            Date closeTimeDate = sdf.parse(closeTime);

            // The session is read at submit time and not from the rows, so rows added under
            // another session are still sent under the current one.
            String selectedItem = sessionSpinner.getSelectedItem().toString();

            if (selectedItem.equals("Open")) {
                // Compare with gameTime
                isValid = currentTime.before(gameTime);
            } else {
                // Compare with closeTime
                isValid = currentTime.before(closeTimeDate);
            }


        } catch (ParseException e) {
            e.printStackTrace();
            // A time that cannot be parsed is treated the same as time being up.
            isValid = false;
        }

        if (!isValid) {
            Toast.makeText(spdptp3.this, "Time Up !", Toast.LENGTH_SHORT).show();
            return;
        }
        // Retrieve user data
        String token = PrefsHelper.getString(this, "TOKEN");
        // Both the token and the username must be saved. If either is missing, the user is sent
        // back with a login message and nothing is posted.
        String userName = PrefsHelper.getString(this, "USERNAME");

        // Check if token and username are empty
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(userName)) {
            Toast.makeText(spdptp3.this, "User data not available. Please login again.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Split the total points evenly across the bid numbers
        String[] splitArray = bidNumbers.split(",");
        // split drops trailing empty strings, so "12,17,21," gives three elements, not four.
        int elementCount = splitArray.length;
        // Integer division: a total of 31 over 3 numbers gives 10 each, and the remainder is
        // dropped. When every row carries the same points, this gives back that per-row value.
        int amount = totalPoints / elementCount;
        // The list is sent without its trailing comma.
        String jodis = bidNumbers.replaceAll(",$", "");

        GameResultSendData request;
        if (sessionSpinner.getSelectedItem().toString().equals("Open")){
            // The session goes to the server in lowercase, "open" or "close", while the spinner
            // shows a capitalised word.
            request = new GameResultSendData(token, userName, String.valueOf(amount), game, gameName, "open","","", jodis,"",gameType);
        }else {
            request = new GameResultSendData(token, userName, String.valueOf(amount), game, gameName, "close","","", jodis,"",gameType);
        }
        api apias= RetrofitClient.getClient().create(api.class);
        Call call = apias.GAMESJODI(request);
        // The status board is made visible before the call is queued.
        gameStatusBoard.setVisibility(View.VISIBLE);
        call.enqueue(new ResponseCallback(28,spdptp3.this));
    }


    /**
     * Builds two parallel rows for one number. The first goes into column1 with number, points,
     * session and a delete cell. The second, a mirror without the delete cell, goes into column2.
     * pointsText must parse as an int, or parseInt below throws after both rows are already added.
     */
    public final void addBidRow(String jodi, String pointsText) {
        childBox.setVisibility(View.VISIBLE);
        LinearLayout parentview = new LinearLayout(this);
        // Define layout parameters
        LinearLayout.LayoutParams paramsa = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Set margins for the layout parameters
        paramsa.setMargins(10, 10, 20, 5); // left, top, right, bottom

        parentview.setLayoutParams(paramsa);
        // Four cells, each with weight 1, split the row width equally.
        parentview.setWeightSum(4f);
        parentview.setOrientation(LinearLayout.HORIZONTAL);
        parentview.setVisibility(View.VISIBLE);
        parentview.setElevation(5);
        parentview.setBackground(getResources().getDrawable(R.drawable.statusgrouptitlebg));
        parentview.setPadding(10, 10, 10, 10);

        TextView jodibetview = new TextView(this);
        // Called with width 0 and weight 1, the same sizing as the session and delete cells, so
        // each cell takes a quarter of the row.
        TextViewStyler.setWeightedText(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f, jodibetview, jodi);
        jodibetview.setTextColor(getResources().getColor(R.color.black));
        jodibetview.setTextSize(15); // In Sp
        jodibetview.setTypeface(null, Typeface.BOLD);
        jodibetview.setGravity(4);

        TextView jodipointview = new TextView(this);
        TextViewStyler.setWeightedText(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f, jodipointview, pointsText);
        jodipointview.setTextColor(getResources().getColor(R.color.black));
        jodipointview.setTextSize(15); // In Sp
        jodipointview.setTypeface(null, Typeface.BOLD);
        jodipointview.setGravity(4);

        TextView jodiopenclosesview = new TextView(this);
        LinearLayout.LayoutParams paramsb = new LinearLayout.LayoutParams(
                0,
        ViewGroup.LayoutParams.MATCH_PARENT,
                1.0f
        );

        jodiopenclosesview.setLayoutParams(paramsb);
        // The session label is captured when the row is added. Changing the spinner later does not
        // relabel existing rows.
        String openClose = sessionSpinner.getSelectedItem().toString(); // Assume "Open" or "Close"
        jodiopenclosesview.setText(openClose);
        jodiopenclosesview.setTextColor(getResources().getColor(R.color.black));
        jodiopenclosesview.setTextSize(15); // In Sp
        jodiopenclosesview.setTypeface(null, Typeface.BOLD);
        jodiopenclosesview.setGravity(4);

        RelativeLayout delete = new RelativeLayout(this);

        LinearLayout.LayoutParams jodipointview_param = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1.0f
        );
        delete.setLayoutParams(jodipointview_param);
        ImageView delicon = new ImageView(this);
        // The delete icon is a fixed 40 by 40 pixels, centred inside its weighted cell.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(40,40);

        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        delicon.setLayoutParams(layoutParams);
        delicon.setBackgroundResource(R.drawable.deletebtnbidlist);
        delete.addView(delicon);

        parentview.addView(jodibetview);
        parentview.addView(jodipointview);
        parentview.addView(jodiopenclosesview);
        parentview.addView(delete);

        // column1 and column2 each gain exactly one row per call, which keeps their child indexes
        // aligned for removeBid.
        column1.addView(parentview);

        LinearLayout parentviewb = new LinearLayout(this);
        // Reuse the same layout parameters as the first row
        parentviewb.setLayoutParams(paramsa);
        // Weight 3 because the mirror row has no delete cell. It reuses the paramsa instance, so
        // both rows share the same margins.
        parentviewb.setWeightSum(3f);
        parentviewb.setOrientation(LinearLayout.HORIZONTAL);
        parentviewb.setVisibility(View.VISIBLE);
        parentviewb.setElevation(5);
        parentviewb.setBackground(getResources().getDrawable(R.drawable.statusgrouptitlebg));
        parentviewb.setPadding(10, 10, 10, 10);


        TextView jodibetviewb = new TextView(this);
        TextViewStyler.setWeightedText(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f, jodibetviewb, jodi);
        jodibetviewb.setTextColor(getResources().getColor(R.color.black));
        jodibetviewb.setTextSize(15); // In Sp
        jodibetviewb.setTypeface(null, Typeface.BOLD);
        jodibetviewb.setGravity(4);

        TextView jodipointviewb = new TextView(this);
        TextViewStyler.setWeightedText(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f, jodipointviewb, pointsText);
        jodipointviewb.setTextColor(getResources().getColor(R.color.black));
        jodipointviewb.setTextSize(15); // In Sp
        jodipointviewb.setTypeface(null, Typeface.BOLD);
        jodipointviewb.setGravity(4);

        TextView jodiopenclosesviewb = new TextView(this);
        TextViewStyler.setWeightedText(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f, jodiopenclosesviewb, openClose);
        jodiopenclosesviewb.setTextColor(getResources().getColor(R.color.black));
        jodiopenclosesviewb.setTextSize(15); // In Sp
        jodiopenclosesviewb.setTypeface(null, Typeface.BOLD);
        jodiopenclosesviewb.setGravity(4);

        parentviewb.addView(jodibetviewb);
        parentviewb.addView(jodipointviewb);
        parentviewb.addView(jodiopenclosesviewb);

        column2.addView(parentviewb);
        // The trailing comma lets removeBid match every entry by surrounding it with commas.
        bidNumbers+=jodi+",";

        int pointTotal = Integer.parseInt(pointsText);
        totalPoints += pointTotal;
        bidCount += 1;
        totalBidCountView.setText(String.valueOf(bidCount));
        sumPointsView.setText(String.valueOf(totalPoints));

        // The delete listener gets both rows and this row's own points, so it can undo exactly
        // what this call added.
        delete.setOnClickListener(new RemoveBidRowClickListener(this,jodi, parentview, parentviewb, pointTotal));
        // A second pair of total views gets the same values as totalBidCountView and
        // sumPointsView.
        totalBidView.setText(String.valueOf(bidCount));
        totalPointView.setText(String.valueOf(totalPoints));
    }

    /**
     * Walks column1 looking for rows whose first cell text equals bet, and removes the matching
     * row from both columns. Totals are lowered by the points shown in each removed row.
     */
    public final void removeBid(String bet) {
        // Rows are matched on their number text, so every row with that number is removed, not
        // just the first, and the number leaves bidNumbers with it.
        for (int i = 0; i < column1.getChildCount(); i++) {
            View child = column1.getChildAt(i);
            if (child instanceof LinearLayout) {
                LinearLayout linearLayout = (LinearLayout) child;
                // The cast relies on addBidRow making the number TextView the first child of every
                // column1 row.
                TextView betview = (TextView) linearLayout.getChildAt(0);

                if (betview != null && bet.equals(betview.getText().toString())) {
                    // Removing the same index from column2 relies on the two columns being
                    // aligned. The bound check skips column2 when it has fewer rows.
                    column1.removeViewAt(i);
                    if (i < column2.getChildCount()) {
                        column2.removeViewAt(i);
                    }
                    // Stepping back rechecks index i, which now holds the row that shifted up, so
                    // two matching rows in a row are both removed.
                    i--;

                    // Points come from the removed row's second cell, so rows with different
                    // points are each subtracted correctly.
                    TextView pointview = (TextView) linearLayout.getChildAt(1);
                    String pointsString = pointview.getText().toString();
                    int pointTotal = Integer.parseInt(pointsString);
                    totalPoints = totalPoints - pointTotal;
                    bidCount -= 1;
                    // The added leading comma lets the first entry match, and the surrounding
                    // commas stop "12" matching inside "127". Example: "12,17," with bet "17"
                    // becomes ",12,17,", then ",12,", then "12,".
                    bidNumbers = ("," + bidNumbers).replace("," + bet + ",", ",").substring(1);
                    totalBidCountView.setText(String.valueOf(bidCount));
                    sumPointsView.setText(String.valueOf(totalPoints));
                    totalBidView.setText(String.valueOf(bidCount));
                    totalPointView.setText(String.valueOf(totalPoints));
                    // Runs once per removed row, so the remaining-amount view follows each
                    // subtraction.
                    updateWalletViews();
                }
            }
        }
    }

    /**
     * Shows only the countdown label for the selected session and hides the other one.
     */
    public final void updateTimerVisibility(){
        TextView remainingOpenTime = findViewById(R.id.openstimer);
        TextView remainingCloseTime = findViewById(R.id.closetimer);
        // The selected item is the String from the adapter's options, so equals compares it
        // directly with "Open".
        if(sessionSpinner.getSelectedItem().equals("Open")){
            remainingCloseTime.setVisibility(View.GONE);
            remainingOpenTime.setVisibility(View.VISIBLE);
        }else {
            remainingOpenTime.setVisibility(View.GONE);
            remainingCloseTime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the stored wallet value as saved. The remaining amount is recomputed from it and the
     * current totalPoints on each call.
     */
    public final void updateWalletViews() {
        String walletamount = PrefsHelper.getString(spdptp3.this, "wallet");
        TextView walletView = findViewById(R.id.txt_wallet_amount);
        walletView.setText(walletamount);
        try {
            // A value such as "150.50", or an empty one, throws NumberFormatException. The toast
            // then shows, and the remaining-amount view keeps its old text.
            int walletBalance = Integer.parseInt(walletamount);
            // Can go negative when the bids exceed the wallet. Nothing here blocks that.
            int remainingAmount = walletBalance - totalPoints;

            TextView remainingAmountView = findViewById(R.id.remainingamount);
            remainingAmountView.setText(String.valueOf(remainingAmount));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // Handle potential number format exceptions
            Toast.makeText(spdptp3.this, "Invalid wallet amount", Toast.LENGTH_SHORT).show();
        }
    }

}
