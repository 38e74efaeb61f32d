/*
 * Runs a bulk jodi bidding screen: it reads game code, name, open and close times and a starline
 * flag from the intent and starts a countdown to the open time. Each bid passes through the static
 * addBid, which draws it as a row with a delete cell in leftBidList and a matching row in
 * rightBidList, appends to the parallel numberList and amountList, and updates bidCount,
 * totalPoints, the labels and the wallet preview. button checks the total against the stored bid
 * limits and isBiddingOpen, then sends every jodi with its own amount in one request.
 */
package com.zenvetec.bbazziraaata5677;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;
import com.zenvetec.bbazziraaata5677.api.api;
import com.zenvetec.bbazziraaata5677.model.GameResultSendData;

import base.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import views.TextViewStyler;

import app.listeners.BidRemoveClickListener;
import app.listeners.DigitOnlyWatcher;
import app.listeners.LabelCountdownTimer;
import app.listeners.ResponseCallback;
import app.listeners.TtsInitListener;

import actions.CloseClickListener;

import prefs.PrefsHelper;

/**
 * Views and bid state are public so the static addBid and the listener objects built with this
 * activity can reach them; numberList, amountList, bidCount and totalPoints must stay in step with
 * the rows in both lists.
 */
public class jodibulk extends BaseActivity {

    public static final int DEFAULT_INT = 0;

    public TextToSpeech tts;
    public CountDownTimer openTimer;
    public String openTime, closeTime;
    public TextInputEditText amountInput;
    public TextInputEditText secondInput;
    public String category = "";
    public LinearLayout leftBidList;
    public LinearLayout rightBidList;
    public AppCompatButton submitButton;
    /**
     * Parallel comma-terminated lists: after adding 12 for 50 and 34 for 20 they read "12,34," and
     * "50,20,", entry i of one matching entry i of the other.
     */
    public String numberList = "", amountList = "";
    public RelativeLayout progressLayout;
    public RelativeLayout dialogLayout;
    public TextView countText;
    public TextView pointsText;
    public int bidCount = 0;
    /**
     * button treats a total still equal to DEFAULT_INT as no bids.
     */
    public int totalPoints = DEFAULT_INT;
    public TextView openLabel;
    public TextView closeLabel;
    public RelativeLayout inputLayout;
    public String gameCode;
    public String gameName;
    /** The jodi and amount being added by DigitOnlyWatcher 2. */
    public String jodi, amount;

    /**
     * Order: both rows are built and attached, then the lists, count and total change, then the
     * labels and wallet, and last the delete cell gets a listener holding both rows, the number
     * and the amount. amount must parse as an integer, and the rows are already on screen when it
     * is parsed.
     */
    public static void addBid(jodibulk activity, String number, String amount) {
        LinearLayout leftRow = new LinearLayout(activity);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row fills the list's width and
        // wraps its height.
        LinearLayout.LayoutParams leftRowParams = new LinearLayout.LayoutParams(-1, -2);
        leftRowParams.setMargins(25, 10, 25, 5);
        leftRow.setLayoutParams(leftRowParams);
        // Weight sum 3 spreads the row over three cells; the delete cell below takes weight 1.
        leftRow.setWeightSum(3);
        leftRow.setOrientation(LinearLayout.HORIZONTAL);
        leftRow.setVisibility(View.VISIBLE);
        leftRow.setElevation(5);
        leftRow.setBackground(activity.getResources().getDrawable(R.drawable.jodiscoreboardboard));
        leftRow.setPadding(10, 10, 10, 10);

        TextView bidText = new TextView(activity);
        TextViewStyler.style(0, -2, 1, bidText, number);
        bidText.setTextColor(activity.getResources().getColor(R.color.black));
        bidText.setTextSize(15);
        bidText.setTypeface(null, Typeface.BOLD);
        bidText.setGravity(0x00000004);

        TextView pointText = new TextView(activity);
        TextViewStyler.style(0, -2, 1, pointText,amount);
        pointText.setTextColor(activity.getResources().getColor(R.color.black));
        pointText.setTextSize(15);
        pointText.setTypeface(null, Typeface.BOLD);
        pointText.setGravity(0x00000004);

        RelativeLayout deleteContainer = new RelativeLayout(activity);
        deleteContainer.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1));
        ImageView deleteIcon = new ImageView(activity);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(40, 40);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        deleteIcon.setLayoutParams(iconParams);
        deleteIcon.setBackgroundResource(R.drawable.baseline_clear_24);

        deleteContainer.addView(deleteIcon);
        leftRow.addView(bidText);
        leftRow.addView(pointText);
        leftRow.addView(deleteContainer);
        activity.leftBidList.addView(leftRow);

        LinearLayout rightRow = new LinearLayout(activity);
        LinearLayout.LayoutParams rightRowParams = new LinearLayout.LayoutParams(-1, -2);
        rightRowParams.setMargins(25, 10, 25, 5);
        rightRow.setLayoutParams(rightRowParams);
        // Two cells, number and amount, with no delete control.
        rightRow.setWeightSum(2);
        rightRow.setOrientation(LinearLayout.HORIZONTAL);
        rightRow.setVisibility(View.VISIBLE);
        rightRow.setElevation(5);
        rightRow.setBackground(activity.getResources().getDrawable(R.drawable.jodiscoreboardboard));
        rightRow.setPadding(10, 10, 10, 10);

        TextView bidText2 = new TextView(activity);
        TextViewStyler.style(0, -2, 1, bidText2,number);
        bidText2.setTextColor(activity.getResources().getColor(R.color.black));
        bidText2.setTextSize(15);
        bidText2.setTypeface(null, Typeface.BOLD);
        bidText2.setGravity(0x00000004);

        TextView pointText2 = new TextView(activity);
        TextViewStyler.style(0, -2, 1, pointText2,amount);
        pointText2.setTextColor(activity.getResources().getColor(R.color.black));
        pointText2.setTextSize(15);
        pointText2.setTypeface(null, Typeface.BOLD);
        pointText2.setGravity(0x00000004);

        rightRow.addView(bidText2);
        rightRow.addView(pointText2);
        activity.rightBidList.addView(rightRow);

        activity.numberList += number + ",";
        activity.amountList += amount + ",";
        activity.bidCount++;
        activity.totalPoints += Integer.parseInt(amount);

        activity.countText.setText(String.valueOf(activity.bidCount));
        activity.pointsText.setText(String.valueOf(activity.totalPoints));
        // The open and close labels also get the count and the total here, not times.
        activity.openLabel.setText(String.valueOf(activity.bidCount));
        activity.closeLabel.setText(String.valueOf(activity.totalPoints));

        // Update wallet stats
        activity.updateWallet();

        deleteContainer.setOnClickListener(new BidRemoveClickListener(activity, leftRow, rightRow, number, amount));
    }

    /**
     * Checks run: nonzero total, stored MB and MAB limits, then isBiddingOpen; only when all pass
     * is the progress overlay shown and the request queued.
     */
    @SuppressLint("SetTextI18n")
    public void button(View view) {
        if (totalPoints == DEFAULT_INT) {
            Toast.makeText(this, "No Input", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // Both limits must be stored as integer strings; if either fails to parse, the catch
            // below shows a format toast and nothing is sent. Example: MB 10, MAB 5000 and a total
            // of 30 pass both bounds.
            int minBid = Integer.parseInt(PrefsHelper.getString(this, "MB"));
            int maxBid = Integer.parseInt(PrefsHelper.getString(this, "MAB"));
            int pointBidStr = totalPoints;

            if (pointBidStr < minBid) {
                Toast.makeText(this, "Minimum Point Bid is " + minBid + " Rs", Toast.LENGTH_SHORT).show();
                return;
            }

            if (pointBidStr > maxBid) {
                Toast.makeText(this, "Maximum Point Bid is " + maxBid + " Rs", Toast.LENGTH_SHORT).show();
                return;
            }

            if (!isBiddingOpen()) {
                Toast.makeText(this, "Time Up !", Toast.LENGTH_SHORT).show();
                return;
            }

            String token = PrefsHelper.getString(this, "TOKEN");
            String user = PrefsHelper.getString(this, "USERNAME");

            // The trim works on copies, so the lists keep their trailing comma for bids added after
            // a failed submission.
            String numbers = numberList;
            String amounts = amountList;
            if (numbers.endsWith(",")) {
                numbers = numbers.substring(0, numbers.length() - 1);
            }
            if (amounts.endsWith(",")) {
                amounts = amounts.substring(0, amounts.length() - 1);
            }

            // amounts carries each bid's own amount rather than a per-bid share, numbers goes in
            // the ninth slot, and the mode and both pana slots stay empty.
            GameResultSendData bidRequest = new GameResultSendData(
                    token, user, amounts, gameCode, gameName,
                    "", "", "", numbers, "", category
            );

            progressLayout.setVisibility(View.VISIBLE);

            api apiService = network.RetrofitClient.get().create(api.class);
            apiService.GAMESS(bidRequest).enqueue(new ResponseCallback(20, this));

        } catch (NumberFormatException e) {
            Toast.makeText(this, "Invalid number format", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Views are bound before anything uses them; the countdown runs from now to openTime only, and
     * the submit button starts disabled.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_jodibulk);

        openTime = getIntent().getStringExtra("opentime");
        closeTime = getIntent().getStringExtra("closetime");
        gameCode = getIntent().getStringExtra("game");
        gameName = getIntent().getStringExtra("gamename");

        TextView specialOpenCountdownTextView = findViewById(R.id.textView7);

        progressLayout = findViewById(R.id.progresslayout);
        amountInput = findViewById(R.id.pointview);
        secondInput = findViewById(R.id.pointview1);
        leftBidList = findViewById(R.id.bidlistlineralayout);
        rightBidList = findViewById(R.id.panalinearlayout);
        inputLayout = findViewById(R.id.inputlayout);
        openLabel = findViewById(R.id.opentxttt);
        closeLabel = findViewById(R.id.closetxtt);

        submitButton = findViewById(R.id.subbtnn);
        countText = findViewById(R.id.bidnumtxt);
        dialogLayout = findViewById(R.id.dialogg);
        pointsText = findViewById(R.id.bidpoinsstxt);

        ((TextView) findViewById(R.id.bidnumtxtt)).setText(gameName);
        ((TextView) findViewById(R.id.newbid)).setText(gameName);


        // isEmpty treats a missing and an empty extra alike; only "yes" sets starline.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("starlines"))) {
            String gameType = getIntent().getStringExtra("starlines");
            if (gameType.equals("yes")) {
                category = "starline";
            }
        }

        tts = new TextToSpeech(getApplicationContext(), new TtsInitListener(this, 4));

        String openTime = this.openTime;
        Calendar calendar = Calendar.getInstance();
        String currentHour = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
        String currentMinute = String.valueOf(calendar.get(Calendar.MINUTE));
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());

        try {
            Date openTimeDate = sdf.parse(openTime);
            // Hour and minute are not padded, so 9:05 becomes "9:5"; HH:mm still reads it as 09:05
            // because the colon separates the fields.
            Date currentTimeDate = sdf.parse(currentHour + ":" + currentMinute);
            // Example: open 15:00 and now 14:45 give 900,000 ms, a 15-minute countdown.
            long timeleft = openTimeDate.getTime() - currentTimeDate.getTime();
            openTimer = new LabelCountdownTimer(timeleft, specialOpenCountdownTextView, 6).start();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        submitButton.setEnabled(false);
        findViewById(R.id.floatingaddpanel).setOnClickListener(new CloseClickListener(7, this));
        secondInput.addTextChangedListener(new DigitOnlyWatcher(this, 2));
    }

    public void runs(View view) {
        inputLayout.setVisibility(View.VISIBLE);
        dialogLayout.setVisibility(View.GONE);
    }

    /**
     * openTimer is null if parsing failed; speech is stopped and shut down before super.onDestroy.
     */
    @Override
    public final void onDestroy() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        if (openTimer != null) openTimer.cancel();
        super.onDestroy();
    }

    /**
     * Bidding counts as open while the current minute is before either time, so before the later
     * one: open 15:00, close 17:00 and now 16:00 give true. A parse failure counts as closed.
     */
    public final boolean isBiddingOpen() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            Calendar now = Calendar.getInstance();
            Date currentTime = sdf.parse(now.get(Calendar.HOUR_OF_DAY) + ":" + now.get(Calendar.MINUTE));
            Date openTime = sdf.parse(this.openTime);
            Date closeTime = sdf.parse(this.closeTime);

            return currentTime.before(openTime) || currentTime.before(closeTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Parses the wallet before touching any view, so a non-numeric value leaves both wallet texts
     * unchanged and only shows a toast; otherwise it shows the wallet and the wallet minus
     * totalPoints.
     */
    @SuppressLint("SetTextI18n")
    public final void updateWallet() {
        try {
            String walletStr = PrefsHelper.getString(this, "wallet");
            int wallet = Integer.parseInt(walletStr);
            ((TextView) findViewById(R.id.walletText)).setText(walletStr);
            int afterBet = wallet - totalPoints;
            ((TextView) findViewById(R.id.walletbottomxt)).setText(String.valueOf(afterBet));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Toast.makeText(this, "Invalid wallet amount", Toast.LENGTH_SHORT).show();
        }
    }
}
