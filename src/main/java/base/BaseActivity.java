/*
 * Shared base for the bid screens. It compares "HH:mm" times with the clock, checks points and
 * login data stored through PrefsHelper, and builds bid rows at runtime. canSubmit chains the
 * checks in a fixed order: something listed, points within the limits, before the cutoff, then a
 * stored login. Each check reports its own failure as a toast and returns false. showGameHeader,
 * setSessions and showWallet expect the calling screen's layout to hold the views they look up.
 */
package base;

import android.graphics.Typeface;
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

import app.listeners.LabelCountdownTimer;

import com.zenvetec.bbazziraaata5677.R;

import androidx.appcompat.app.AppCompatActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import prefs.PrefsHelper;
import views.TextViewStyler;

/**
 * Base of the app's screens, on the app-compat activity. The helpers below serve the bid screens
 * singlepanna, doublepanna, jodidigit, dpmotor and GameFinal.
 */
public class BaseActivity extends AppCompatActivity {

    /** Milliseconds from now to an "HH:mm" time of the same day; negative once it has passed. */
    private static long millisUntil(String time) throws ParseException {
        // Both sides are parsed with the same "HH:mm" pattern, so both land on the same reference
        // day. Formatting now and parsing it back drops the date and the seconds. Example: for
        // "14:30" at 13:00:45, now becomes 13:00, giving 90 minutes = 5,400,000 ms.
        SimpleDateFormat fmt = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return fmt.parse(time).getTime() - fmt.parse(fmt.format(new Date())).getTime();
    }

    /** True while now is before the "HH:mm" time; an unreadable time counts as passed. */
    public final boolean isBefore(String time) {
        try {
            // Zero, meaning the same minute, counts as passed.
            return millisUntil(time) > 0;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Counts down to the "HH:mm" time in label; a time already passed shows zeros. */
    public final CountDownTimer startCountdown(String time, TextView label, int mode) {
        try {
            long left = millisUntil(time);
            if (left > 0) {
                // The started timer is returned so the screen can cancel it later; mode is passed
                // on to LabelCountdownTimer unchanged.
                return new LabelCountdownTimer(left, label, mode).start();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Both a passed time and an unreadable one end here and return null, so callers must
        // null-check before cancelling.
        label.setText("00:00:00 ! ");
        return null;
    }

    /** Shows the game name in each of titleIds and today's date in dateField. */
    public final void showGameHeader(String gameName, int... titleIds) {
        // Every id must name a TextView in the current layout, and dateField must be an EditText.
        for (int id : titleIds) {
            ((TextView) findViewById(id)).setText(gameName);
        }
        ((EditText) findViewById(R.id.dateField)).setText(new SimpleDateFormat("d-M-yyyy", Locale.getDefault()).format(new Date()));
    }

    /**
     * Offers Open and Close, only Close once the market has opened ("disable"), only Open for a
     * starline game.
     */
    public final ArrayAdapter<String> setSessions(Spinner spinner, String disable, String starlineTag) {
        // The starline check runs second and overrides disable. With disable "disable" and a
        // non-empty tag, only "Open" is offered.
        String[] sessions = "disable".equals(disable) ? new String[]{"Close"} : new String[]{"Open", "Close"};
        if (!TextUtils.isEmpty(starlineTag)) {
            sessions = new String[]{"Open"};
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, sessions);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // The adapter is returned so the caller can read or change the selection.
        return adapter;
    }

    /** The points must sit within MB..MAB; a failure is shown as a toast. */
    public final boolean isPointsValid(int points) {
        String minStr = PrefsHelper.getString(this, "MB");
        String maxStr = PrefsHelper.getString(this, "MAB");
        // A missing limit rejects every amount, so no bid passes before MB and MAB are stored.
        if (TextUtils.isEmpty(minStr) || TextUtils.isEmpty(maxStr)) {
            Toast.makeText(this, "Bid limits not available", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The stored limits must be whole-number strings, because parseInt is not guarded here.
        int min = Integer.parseInt(minStr);
        int max = Integer.parseInt(maxStr);
        // Both bounds are inclusive: with MB "10" and MAB "10000", both 10 and 10000 pass, and 9
        // fails.
        if (points < min) {
            Toast.makeText(this, "Minimum Point Bid is " + min + " Rs", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (points > max) {
            Toast.makeText(this, "Maximum Point Bid is " + max + " Rs", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /** A stored login, else a toast. */
    public final boolean hasLogin() {
        if (TextUtils.isEmpty(PrefsHelper.getString(this, "TOKEN")) || TextUtils.isEmpty(PrefsHelper.getString(this, "USERNAME"))) {
            Toast.makeText(this, "User data not available", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Checks before a batch of bids is sent: something listed, the total within MB..MAB, the
     * cutoff not passed and a stored login; a failure is shown as a toast.
     */
    public final boolean canSubmit(int total, String cutoff) {
        // The total of the whole batch is checked against the same MB..MAB limits as a single bid.
        if (total == 0) {
            Toast.makeText(this, "No Input", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!isPointsValid(total)) {
            return false;
        }
        // An unreadable cutoff counts as passed, so it shows "Time Up !".
        if (!isBefore(cutoff)) {
            Toast.makeText(this, "Time Up !", Toast.LENGTH_SHORT).show();
            return false;
        }
        return hasLogin();
    }

    /** Shows the stored wallet and what remains after total in walletText and walletAfterText. */
    public final void showWallet(int total) {
        // The remaining balance is simple subtraction and can go negative: a wallet of "500" with
        // a total of 120 shows 380, and with 600 it shows -100.
        String wallet = PrefsHelper.getString(this, "wallet");
        if (TextUtils.isEmpty(wallet)) {
            Toast.makeText(this, "Wallet balance not available", Toast.LENGTH_SHORT).show();
            return;
        }
        ((TextView) findViewById(R.id.walletText)).setText(wallet);
        ((TextView) findViewById(R.id.walletAfterText)).setText(String.valueOf(Integer.parseInt(wallet) - total));
    }

    /** A bid row on the given background: one bold weighted cell per text. */
    public final LinearLayout bidRow(int background, int textColor, String... texts) {
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins and padding are raw pixels, not density-scaled.
        rowParams.setMargins(25, 10, 25, 5);
        LinearLayout row = new LinearLayout(this);
        row.setLayoutParams(rowParams);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setElevation(5f);
        row.setBackground(getResources().getDrawable(background));
        row.setPadding(10, 10, 10, 10);
        for (String text : texts) {
            TextView cell = new TextView(this);
            // Each cell has zero width and weight 1, so the row is shared equally between its
            // cells.
            TextViewStyler.applyWeightedText(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f, cell, text);
            cell.setTextColor(getResources().getColor(textColor));
            cell.setTextSize(15f);
            cell.setTypeface(null, Typeface.BOLD);
            cell.setGravity(4);
            row.addView(cell);
        }
        return row;
    }

    /** Adds to row a cell holding the delete icon and returns it, for the row's remove listener. */
    public final View addDeleteCell(LinearLayout row, int icon) {
        RelativeLayout cell = new RelativeLayout(this);
        // The delete cell also has weight 1, so a row with three texts and a delete cell is split
        // into quarters.
        cell.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        ImageView image = new ImageView(this);
        // The icon is a 40×40 pixel image centred in its cell.
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(40, 40);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        image.setLayoutParams(iconParams);
        image.setBackgroundResource(icon);
        cell.addView(image);
        row.addView(cell);
        return cell;
    }
}
