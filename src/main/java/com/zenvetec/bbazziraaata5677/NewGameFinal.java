/*
 * Bid-entry screen. onCreate reads the time and title extras, and starts a GameTimer for each of
 * "maxtime" and "closetime" while that time is still ahead. It also sets up text-to-speech and
 * posts GameScreenSetup to run shortly afterwards. The add handler turns the number field into a
 * table of bid rows according to mode, each row built by addBidRow with its own delete listener,
 * and shows amount times row count as the total. updateTotal sums three groups of inputs by view
 * id, and validateAmount checks one amount against limits stored in preferences.
 */
package com.zenvetec.bbazziraaata5677;

import prefs.PrefsHelper;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import base.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.listeners.ClearFieldsListener;
import app.listeners.GameScreenSetup;
import app.listeners.GameTimer;
import app.listeners.TtsInitListener;

public class NewGameFinal extends BaseActivity {
    public static final int ZERO = 0 ;

    /**
     * Read only by add: 2 gives one row per character of the number, 3 gives one row per two
     * characters, and any other value builds no rows, leaving just the header and a total of 0.
     */
    public int mode = 1; // Default Bid Mode

    public TextToSpeech speech;

    public RadioButton option1Radio, option2Radio;
    public RelativeLayout rootLayout;
    public TextView timeLabel ;
    public CardView resultCard ;

    /**
     * View ids of the inputs summed by updateTotal; all three arrays must be assigned before it
     * runs, since a null array throws in its loop.
     */
    public int[] firstInputIds;
    public int[] secondInputIds;
    public int[] thirdInputIds;

    public String maxTime ;
    public TextView statusView;
    public String closeTime ;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newgamefinal);
        rootLayout = findViewById(R.id.linear_main);
        timeLabel = findViewById(R.id.time_label);
        maxTime = getIntent().getStringExtra("maxtime");
        // With no "maxtime" extra the label keeps its layout visibility and no max-time timer
        // starts.
        if (!TextUtils.isEmpty(maxTime)) {
            timeLabel.setVisibility(View.VISIBLE);
            try {


                SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
                final Calendar currentTime = Calendar.getInstance();

                // The current time is cut to hours and minutes and parsed with the same "HH:mm"
                // format as the target, so both fall on the same reference day and subtract as
                // times of day, with seconds dropped. For example, now 14:20 and maxtime "15:05"
                // give 2,700,000 ms (45 minutes).
                String timeNowString = String.format("%02d", currentTime.get(Calendar.HOUR_OF_DAY)) + ":" +
                        String.format("%02d", currentTime.get(Calendar.MINUTE));
                Date currentTime2 = fmt.parse(timeNowString);
                long currentTimeMillis = currentTime2.getTime();
                long maxTimeMillis = parseTimeMillis(maxTime);

                long differenceInMillis = maxTimeMillis - currentTimeMillis;

                // A target at or before the current minute starts no timer; a target such as
                // "00:10" seen at 23:50 also counts as past, because both values are times on one
                // day.
                if (maxTimeMillis > currentTimeMillis) {
                    new GameTimer(this, differenceInMillis, ZERO).start();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        // The engine is stopped and shut down in onDestroy; the init listener receives this
        // activity and the engine's startup result.
        speech = new TextToSpeech(getApplicationContext(), new TtsInitListener(this, 1));

        statusView = findViewById(R.id.timing);
        option1Radio = findViewById(R.id.single_ank);
        option2Radio = findViewById(R.id.single_pana);

        getIntent().getStringExtra("opentime");
        closeTime = getIntent().getStringExtra("closetime");

        try {
            SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
            final Calendar currentTime = Calendar.getInstance();

            String timeNowString = String.format("%02d", currentTime.get(Calendar.HOUR_OF_DAY)) + ":" +
                    String.format("%02d", currentTime.get(Calendar.MINUTE));
            Date currentTime2 = fmt.parse(timeNowString);
            long currentTimeMillis = currentTime2.getTime();
            // Same time-of-day comparison as for maxtime; a missing or unparseable closetime makes
            // parseTimeMillis return 0.
            long closetimeMillis = parseTimeMillis(closeTime);

            long differenceInMillis = closetimeMillis - currentTimeMillis;

            if (closetimeMillis > currentTimeMillis) {
                // Passes 1 where the max-time timer passes ZERO, so the one GameTimer class serves
                // both countdowns.
                new GameTimer(this, differenceInMillis, 1).start();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }




        EditText field = findViewById(R.id.user_input);
        resultCard = findViewById(R.id.card_result);

        TextView gametype = findViewById(R.id.common_title);
        gametype.setText(getIntent().getStringExtra("gamename") + "");

        RadioGroup radioGroup = findViewById(R.id.radioGroup);

        EditText totalAmount = findViewById(R.id.amount_input);

        final Handler handler = new Handler(Looper.getMainLooper());
        // Posted on the main looper, so the setup runs on the UI thread after onCreate has
        // returned, no sooner than 100 ms later, using the views found here.
        handler.postDelayed(new GameScreenSetup(NewGameFinal.this, radioGroup, field, totalAmount), 100);
    }

    // Sums every filled-in input of the three groups and shows the result as the total
    public static void updateTotal(NewGameFinal activity) {
        int totalSum = 0;
        for (int id : activity.firstInputIds) {
            EditText input = activity.findViewById(id);
            // Blank fields and ids not found in this layout are skipped; text that is not an int,
            // including numbers beyond the int range, is logged and left out. For example, the
            // inputs 10, blank and "x" give a total of 10.
            if (input != null && !TextUtils.isEmpty(input.getText().toString())) {
                try {
                    totalSum += Integer.parseInt(input.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        for (int id : activity.secondInputIds) {
            EditText input = activity.findViewById(id);
            if (input != null && !TextUtils.isEmpty(input.getText().toString())) {
                try {
                    totalSum += Integer.parseInt(input.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        for (int id : activity.thirdInputIds) {
            EditText input = activity.findViewById(id);
            if (input != null && !TextUtils.isEmpty(input.getText().toString())) {
                try {
                    totalSum += Integer.parseInt(input.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        TextView total = activity.findViewById(R.id.text_total);
        if (total != null) {
            total.setText(totalSum + "");
        }
    }


    /**
     * Parses "HH:mm" into milliseconds for that time on the format's reference date in the default
     * time zone, so only differences between two such values carry meaning. Any failure, including
     * a null or malformed string, is logged and gives 0.
     */
    public static long parseTimeMillis(String timeString) {
        try {
            SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
            Date timeDate = fmt.parse(timeString);
            return timeDate.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Last amount parsed by add; it keeps its previous value when parsing fails there.
     */
    public int amount;
    /**
     * Rebuilds the bid table from scratch on each call, from the number and amount fields; an
     * empty number field only hides the result card.
     */
    public void add(View v) {
        EditText typeAnk = findViewById(R.id.user_input);
        EditText amount2 = findViewById(R.id.amount_input);
        TextView total = findViewById(R.id.text_total);

        if (typeAnk == null || TextUtils.isEmpty(typeAnk.getText().toString())) {
            resultCard.setVisibility(View.GONE);
            return;
        }

        LinearLayout table = findViewById(R.id.linear_table);
        if (table == null) return;

        resultCard.setVisibility(View.VISIBLE);
        // Old rows are removed first, so repeated taps replace the table instead of appending to
        // it.
        table.removeAllViews();

        LinearLayout.LayoutParams parent = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        LinearLayout.LayoutParams child = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        child.setMargins(0, 10, 0, 10);

        // Weight 1 for each of three columns, against the header's weight sum of 3, splits a row
        // into equal thirds; addBidRow uses the same split so values line up under the headings.
        LinearLayout.LayoutParams col = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1);

        // Create a vertical LinearLayout for the header
        LinearLayout headerParentLayout = new LinearLayout(this);
        headerParentLayout.setLayoutParams(parent);
        headerParentLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout header = new LinearLayout(this);
        header.setLayoutParams(child);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setWeightSum(3);
        header.setPadding(15, 15, 15, 15);
        header.setBackgroundResource(R.drawable.corner);

        // headers
        TextView th1 = new TextView(this);
        th1.setText("NUMBER");
        th1.setTextSize(12);
        th1.setLayoutParams(col);
        th1.setTextColor(Color.parseColor("#FF4081"));
        th1.setTypeface(Typeface.DEFAULT_BOLD);
        th1.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);

        TextView th2 = new TextView(this);
        th2.setText("AMOUNT");
        th2.setTextColor(Color.parseColor("#FF4081"));
        th2.setTextSize(12);
        th2.setLayoutParams(col);
        th2.setTypeface(Typeface.DEFAULT_BOLD);
        th2.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);

        TextView th3 = new TextView(this);
        th3.setText("ACTION");
        th3.setTextSize(12);
        th3.setLayoutParams(col);
        th3.setTextColor(Color.parseColor("#FF4081"));
        th3.setTypeface(Typeface.DEFAULT_BOLD);
        th3.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);

        // Add headers to header layout
        header.addView(th1);
        header.addView(th2);
        header.addView(th3);

        headerParentLayout.addView(header);

        table.addView(headerParentLayout);

        // Get values from input fields
        String numberStr = typeAnk.getText().toString();
        String amountStr;

        // A missing or empty amount counts as "0", so rows still build and the total shows 0.
        if (amount2 != null && !TextUtils.isEmpty(amount2.getText().toString())) {
            amountStr = amount2.getText().toString();
        } else {
            amountStr = "0";
        }

        // An amount beyond the int range builds no rows; the limits are checked on submit.
        try {
            // On failure the header row is already in place, so the card shows an empty table and
            // the total keeps its old text.
            amount = TextUtils.isEmpty(amountStr) ? 0 : Integer.parseInt(amountStr);
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Invalid amount format", Toast.LENGTH_SHORT).show();
            return;
        }

        int totalBids = 0;

        // Mode 2: one row per digit
        if (mode == 2) {
            // For example, number "123" with amount 10 gives rows 1, 2 and 3 and a total of 30.
            for (int i = 0; i < numberStr.length(); i++) {
                char digit = numberStr.charAt(i);
                totalBids++;
                addBidRow(table, String.valueOf(digit), amountStr);
            }
        }

        // Mode 3: one row per pair of digits
        else if (mode == 3) {
            for (int i = 0; i < numberStr.length(); i += 2) {
                // A trailing odd character is dropped: "12345" gives rows "12" and "34", so with
                // amount 10 the total is 20.
                if (i + 1 < numberStr.length()) {
                    String pair = numberStr.substring(i, i + 2);
                    totalBids++;
                    addBidRow(table, pair, amountStr);
                }
            }
        }

        // Update total
        if (total != null && !TextUtils.isEmpty(amountStr)) {
            int totalSum = Integer.parseInt(amountStr) * totalBids;
            total.setText(totalSum + "");
        }
    }

    /**
     * Appends one three-cell row (number, amount, delete) to the table, with the same margins,
     * padding, background and equal-thirds weights as the header built in add.
     */
    public final void addBidRow(LinearLayout table, String number, String amountStr) {
        LinearLayout.LayoutParams child = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        child.setMargins(0, 10, 0, 10);

        LinearLayout.LayoutParams col = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1);

        LinearLayout row = new LinearLayout(this);
        row.setLayoutParams(child);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setWeightSum(3);
        row.setPadding(15, 15, 15, 15);
        row.setBackgroundResource(R.drawable.corner);

        // Column 1: Number
        TextView col1 = new TextView(this);
        col1.setText(number);
        col1.setLayoutParams(col);
        col1.setTextSize(12);
        col1.setTextColor(Color.parseColor("#FF4081"));
        col1.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);

        // Column 2: Amount
        TextView col2 = new TextView(this);
        col2.setText(amountStr);
        col2.setLayoutParams(col);
        col2.setTextColor(Color.parseColor("#FF4081"));
        col2.setTextSize(12);
        col2.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);

        // Column 3: Delete Button (as TextView)
        TextView delete = new TextView(this);
        delete.setText("Delete");
        delete.setBackgroundResource(R.drawable.deletebackground);
        delete.setPadding(0, 12, 0, 12);
        delete.setTextColor(Color.parseColor("#FF4081"));
        delete.setLayoutParams(col);
        delete.setTextSize(12);
        delete.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
        // The listener gets this row and its two value cells, so each delete cell is bound to its
        // own row.
        delete.setOnClickListener(new ClearFieldsListener(NewGameFinal.this, row, col1, col2));



        // Add all views to row
        row.addView(col1);
        row.addView(col2);
        row.addView(delete);

        // Add row to table
        table.addView(row);
    }

    /**
     * Returns true only if the amount lies in the inclusive range from preference "MB" to "MAB";
     * an empty "MB" means 0 and an empty "MAB" means Integer.MAX_VALUE, and each rejection shows a
     * toast. For example, with MB "10" and MAB "5000", "5" fails with the minimum message while
     * "10" and "5000" pass.
     */
    public final boolean validateAmount(String amountStr) {
        try {
            int amount = Integer.parseInt(amountStr);
            // A non-numeric stored limit also lands in the catch, so it is reported as an invalid
            // amount format.
            String bidMinStr = PrefsHelper.getString(this, "MB");
            int minBid = TextUtils.isEmpty(bidMinStr) ? 0 : Integer.parseInt(bidMinStr);

            String bidMaxStr = PrefsHelper.getString(this, "MAB");
            int maxBid = TextUtils.isEmpty(bidMaxStr) ? Integer.MAX_VALUE : Integer.parseInt(bidMaxStr);

            if (amount < minBid) {
                Toast.makeText(this, "Minimum Bid is " + minBid + " Rs", Toast.LENGTH_SHORT).show();
                return false;
            }

            if (amount > maxBid) {
                Toast.makeText(this, "Maximum Bid is " + maxBid + " Rs", Toast.LENGTH_SHORT).show();
                return false;
            }

            return true;
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Invalid amount format", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // stop interrupts any speech in progress before shutdown frees the engine; the instance
        // cannot be used afterwards.
        if (speech != null) {
            speech.stop();
            speech.shutdown();
        }
    }
}
