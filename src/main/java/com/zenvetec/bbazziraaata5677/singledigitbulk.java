/*
 * Runs a bulk single-digit bid screen: ten digit boxes, each with an amount view, are filled
 * through BulkBidButtonListener, and submit sends every digit that has an amount in one request.
 * onCreate reads the game data from the Intent, fills the Open/Close spinner, starts countdowns
 * toward both times and wires the boxes. runs checks the amount field and the cutoff for the
 * selected side, joins the boxes' labels and amounts into comma lists and sends them. A
 * TextToSpeech engine is created on start, set to UK English when its init succeeds, and shut down
 * in onDestroy together with the timers.
 */
package com.zenvetec.bbazziraaata5677;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import app.listeners.BulkBidButtonListener;
import app.listeners.LabelCountdownTimer;
import app.listeners.ResponseCallback;
import app.listeners.SpinnerSelectionListener;

import com.zenvetec.bbazziraaata5677.api.api;
import com.zenvetec.bbazziraaata5677.model.GameResultSendData;

import base.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import network.RetrofitClient;

import prefs.PrefsHelper;

public class singledigitbulk extends BaseActivity implements TextToSpeech.OnInitListener {

    public TextView statusView;

    public RelativeLayout progressLayout;
    public Spinner gameSpinner;

    // Amount input
    public EditText amountInput;

    // Amount TextViews
    public TextView digitAmount0, digitAmount1, digitAmount2, digitAmount3, digitAmount4;
    public TextView digitAmount5, digitAmount6, digitAmount7, digitAmount8, digitAmount9;

    // Digit boxes
    public RelativeLayout digitBox0, digitBox1, digitBox2, digitBox3, digitBox4;
    public RelativeLayout digitBox5, digitBox6, digitBox7, digitBox8, digitBox9;
    /**
     * Ten slots, one per box, indexed like the box and amount arrays below.
     */
    public final boolean[] digitSelected = new boolean[10];

    public String gameCode;
    public String gameName;
    public String openTime;
    public String closeTime;

    public AppCompatButton submitButton;
    public TextView headerLabel;

    /**
     * Starts at 1; the shown code does not change it.
     */
    public int unitValue = 1;

    public String starlineTag = "";

    /**
     * Null until onCreate; onInit needs this field set, so it is assigned before init can report
     * back.
     */
    public TextToSpeech speech = null;
    public CountDownTimer openTimer, closeTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_render_new_game);

        Context context = getApplicationContext();
        // The application context is used, so the engine is not bound to this activity's context.
        speech = new TextToSpeech(context, this);

        gameCode = getIntent().getStringExtra("game");
        gameName = getIntent().getStringExtra("gamename");
        openTime = getIntent().getStringExtra("opentime");
        closeTime = getIntent().getStringExtra("closetime");

        String disableType = getIntent().getStringExtra("disable");

        // --- Initialize Views ---
        progressLayout = findViewById(R.id.progress);

        gameSpinner = findViewById(R.id.gamespinnnername);
        TextView timeDigitTxt1 = findViewById(R.id.timeidd1);
        TextView timeDigitTxt2 = findViewById(R.id.timeidd2);

        RelativeLayout starlineCheckboxLayout = findViewById(R.id.starlineboxlayout);
        amountInput = findViewById(R.id.amountet);
        submitButton = findViewById(R.id.submit_single);
        headerLabel = findViewById(R.id.countid1);
        statusView = findViewById(R.id.amountid1);

        // In starline mode the starline box layout is hidden; unlike the single-entry screen, this
        // flag does not limit the spinner options.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("starlines")) && getIntent().getStringExtra("starlines").equals("yes")) {
            starlineTag = "starline";
            starlineCheckboxLayout.setVisibility(View.GONE);
        }

        // The disable extra equal to "disable" leaves only Close; otherwise Open comes first and
        // is selected.
        String[] gameOptions;
        if (disableType.equals("disable")) {
            gameOptions = new String[]{"Close"};
        } else {
            gameOptions = new String[]{"Open", "Close"};
        }
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, gameOptions);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        gameSpinner.setAdapter(spinnerAdapter);

        Calendar calendar = Calendar.getInstance();
        String currentHour = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
        String currentMinute = String.valueOf(calendar.get(Calendar.MINUTE));

        SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm", Locale.getDefault());
        try {
            // Hour and minute are not zero-padded, as in "9:5"; the "HH:mm" parser still reads
            // them because the colon separates the fields.
            Date current = formatTime.parse(currentHour + ":" + currentMinute);
            Date openDate = formatTime.parse(openTime);
            Date closeDate = formatTime.parse(closeTime);

            // after is strict, so a time equal to now starts no timer and its label is hidden.
            if (openDate.after(current)) {
                long openDiff = openDate.getTime() - current.getTime();
                openTimer = new LabelCountdownTimer(openDiff, timeDigitTxt1, 10).start();
            } else {
                timeDigitTxt1.setVisibility(View.GONE);
            }
            if (closeDate.after(current)) {
                long closeDiff = closeDate.getTime() - current.getTime();
                closeTimer = new LabelCountdownTimer(closeDiff, timeDigitTxt2, 11).start();
            } else {
                timeDigitTxt2.setVisibility(View.GONE);
            }

            // Runs after the timer checks, so the label for the selected side is shown again even
            // if a passed time had just hidden it.
            if (gameSpinner.getSelectedItem().toString().equals("Open")) {
                timeDigitTxt2.setVisibility(View.GONE);
                timeDigitTxt1.setVisibility(View.VISIBLE);
            } else {
                timeDigitTxt1.setVisibility(View.GONE);
                timeDigitTxt2.setVisibility(View.VISIBLE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Amount text fields
        digitAmount0 = findViewById(R.id.amount0);
        digitAmount1 = findViewById(R.id.amount1);
        digitAmount2 = findViewById(R.id.amount2);
        digitAmount3 = findViewById(R.id.amount3);
        digitAmount4 = findViewById(R.id.amount4);
        digitAmount5 = findViewById(R.id.amount5);
        digitAmount6 = findViewById(R.id.amount6);
        digitAmount7 = findViewById(R.id.amount7);
        digitAmount8 = findViewById(R.id.amount8);
        digitAmount9 = findViewById(R.id.amount9);

        // Digit boxes
        digitBox0 = findViewById(R.id.box0);
        digitBox1 = findViewById(R.id.box1);
        digitBox2 = findViewById(R.id.box2);
        digitBox3 = findViewById(R.id.box3);
        digitBox4 = findViewById(R.id.box4);
        digitBox5 = findViewById(R.id.box5);
        digitBox6 = findViewById(R.id.box6);
        digitBox7 = findViewById(R.id.box7);
        digitBox8 = findViewById(R.id.box8);
        digitBox9 = findViewById(R.id.box9);

        RelativeLayout[] digitBoxes = {
                digitBox0, digitBox1, digitBox2, digitBox3, digitBox4,
                digitBox5, digitBox6, digitBox7, digitBox8, digitBox9
        };

        // Each box gets its own listener with its index 0 to 9 and the code 1, so box i maps to
        // slot i in the per-digit arrays.
        for (int i = 0; i < digitBoxes.length; i++) {
            digitBoxes[i].setOnClickListener(new BulkBidButtonListener(this, i, 1));
        }

        // Submit starts disabled; nothing shown in this class enables it.
        submitButton.setEnabled(false);

        TextView titleTxt = findViewById(R.id.toolbarh1);
        titleTxt.setText(gameName);

        // The listener receives both time labels, close first, so it can switch which countdown is
        // visible.
        gameSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, timeDigitTxt2, timeDigitTxt1, 3));
    }

    @Override
    public final void onDestroy() {
        // The engine is stopped before shutdown, and everything is released before
        // super.onDestroy.
        if (speech != null) {
            speech.stop();
            speech.shutdown();
        }
        if (openTimer != null) openTimer.cancel();
        if (closeTimer != null) closeTimer.cancel();
        super.onDestroy();
    }

    @Override
    public final void onInit(int initStatus) {
        // Any status other than ERROR sets UK English; on ERROR the engine keeps its default
        // language.
        if (initStatus != TextToSpeech.ERROR) {
            speech.setLanguage(Locale.UK);
        }
    }

    public void runs(View v) {
        String amountText = amountInput.getText().toString();

        // Only the typed amount field is checked here; the per-digit amounts are read later from
        // the amount views.
        if (TextUtils.isEmpty(amountText)) {
            Toast.makeText(this, "Please enter amount", Toast.LENGTH_SHORT).show();
            return;
        }

        // --- Check if Open or Close is allowed based on current time ---
        boolean isTimeValid = false;
        try {
            Calendar calendar = Calendar.getInstance();
            String currentHour = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
            String currentMinute = String.valueOf(calendar.get(Calendar.MINUTE));
            SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
            // Same-day comparison of hour and minute only; a parse failure leaves isTimeValid
            // false and ends in "Time Up !".
            Date currentTime = format.parse(currentHour + ":" + currentMinute);
            Date openTimeDate = format.parse(openTime);
            Date closeTimeDate = format.parse(closeTime);

            if (gameSpinner.getSelectedItem().toString().equals("Open")) {
                isTimeValid = currentTime.before(openTimeDate);
            } else {
                isTimeValid = currentTime.before(closeTimeDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Equal to the cutoff minute also counts as too late, since before is strict.
        if (!isTimeValid) {
            Toast.makeText(this, "Time Up !", Toast.LENGTH_SHORT).show();
            return;
        }

        // --- Build final strings ---
        StringBuilder digitsBuilder = new StringBuilder();
        StringBuilder amountsBuilder = new StringBuilder();

        TextView[] amountViews = {digitAmount0, digitAmount1, digitAmount2, digitAmount3, digitAmount4,
                digitAmount5, digitAmount6, digitAmount7, digitAmount8, digitAmount9};

        RelativeLayout[] digitLayouts = {digitBox0, digitBox1, digitBox2, digitBox3, digitBox4,
                digitBox5, digitBox6, digitBox7, digitBox8, digitBox9};

        // Each digit comes from the first child of its box, which must be a TextView; only boxes
        // whose amount view has text are included, in order 0 to 9.
        for (int i = 0; i < 10; i++) {
            String digit = ((TextView) digitLayouts[i].getChildAt(0)).getText().toString();
            String amount = amountViews[i].getText().toString();
            if (!TextUtils.isEmpty(amount)) {
                digitsBuilder.append(digit).append(",");
                amountsBuilder.append(amount).append(",");
            }
        }

        String finalDigits = digitsBuilder.toString();
        // Each entry was followed by a comma, so the last one is cut: amounts only on boxes 3 and
        // 7, say 10 and 20, give "3,7" and "10,20" when the box labels are 3 and 7.
        if (finalDigits.endsWith(",")) finalDigits = finalDigits.substring(0, finalDigits.length() - 1);

        String finalAmounts = amountsBuilder.toString();
        if (finalAmounts.endsWith(",")) finalAmounts = finalAmounts.substring(0, finalAmounts.length() - 1);

        progressLayout.setVisibility(View.VISIBLE);

        // --- Prepare send data ---
        api apiService = RetrofitClient.getClient().create(api.class);

        String token = PrefsHelper.getString(this, "TOKEN");
        String username = PrefsHelper.getString(this, "USERNAME");

        // Lower-cased so it matches "open" and "close" below and is sent as the type in that form.
        String selectedType = gameSpinner.getSelectedItem().toString().toLowerCase();

        // The digit list goes only into the slot matching the selected type; the other slot is an
        // empty string.
        GameResultSendData sendData = new GameResultSendData(token, username, finalAmounts, gameCode, gameName, selectedType, "", "",
                "open".equals(selectedType) ? finalDigits : "", "close".equals(selectedType) ? finalDigits : "", starlineTag);

        // Sent asynchronously; ResponseCallback gets code 23 and this activity, and the progress
        // view shown above stays up until it acts.
        apiService.GAMESS(sendData).enqueue(new ResponseCallback(23, this));
    }

    /**
     * Ten counters, one per digit, indexed like the boxes.
     */
    public final int[] digitCounts = new int[10];
}
