/*
 * Validates a bid entered on the GameFinal screen and, if every check passes, sends it to the
 * server through Retrofit. The checks run in a fixed order: digit and panna fields by game type,
 * point present, point numeric, stored min and max bounds, open or close cutoff time, then stored
 * login data. The first failure shows a toast and returns. A passing bid is packed into
 * GameResultSendData, whose slot layout depends on the game type and the spinner session. The
 * loading view is then shown, and GameResultCallback receives the response along with the three
 * input fields.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.zenvetec.bbazziraaata5677.GameFinal;
import com.zenvetec.bbazziraaata5677.api.api;
import com.zenvetec.bbazziraaata5677.model.GameResultSendData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import callbacks.GameResultCallback;
import prefs.PrefsHelper;
import network.RetrofitClient;
import retrofit2.Call;

public final class BidSubmitListener implements View.OnClickListener {
    public final GameFinal activity;
    public final AutoCompleteTextView digitInput;
    /**
     * Cutoff times are HH:mm strings, and only their hour and minute are compared.
     */
    public final String closeTime;
    public final String gameId;
    /**
     * Compared after trim: "6" and "7" get extra field checks, and only "6" changes the request
     * layout.
     */
    public final String gameType;
    public final String openTime;
    public final AutoCompleteTextView pannaInput;
    public final EditText pointInput;
    public final Spinner spinner;

    public BidSubmitListener(
            GameFinal activity,
            String gameType,
            Spinner spinner,
            AutoCompleteTextView digitInput,
            AutoCompleteTextView pannaInput,
            EditText pointInput,
            String openTime,
            String closeTime,
            String gameId
    ) {
        this.activity = activity;
        this.gameType = gameType;
        this.spinner = spinner;
        this.digitInput = digitInput;
        this.pannaInput = pannaInput;
        this.pointInput = pointInput;
        this.openTime = openTime;
        this.closeTime = closeTime;
        this.gameId = gameId;
    }

    @Override
    public final void onClick(View view) {
        String openTimeText = this.openTime;
        String closeTimeText = this.closeTime;
        int i = GameFinal.counter;
        GameFinal gameFinal = this.activity;
        AutoCompleteTextView digitField = this.digitInput;
        String digit = digitField.getText().toString().trim();
        AutoCompleteTextView pannaField = this.pannaInput;
        String panna = pannaField.getText().toString().trim();
        EditText pointField = this.pointInput;
        String point = pointField.getText().toString().trim();
        // The spinner text picks the session: exactly "Open" is checked against openTime, and any
        // other text against closeTime.
        String type = this.spinner.getSelectedItem().toString();

        // Game type 6 needs a single digit 0 to 9 plus a panna that GameFinal.isValidPanna
        // accepts. Types other than 6 and 7 skip the field checks entirely.
        if (gameType.trim().equals("6")) {
            if (digit.isEmpty() || !Arrays.asList(new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"}).contains(digit)) {
                Toast.makeText(gameFinal, "Fill Digit Properly", Toast.LENGTH_SHORT).show();
                return;
            } else if (panna.isEmpty() || !GameFinal.isValidPanna(panna)) {
                Toast.makeText(gameFinal, "Fill Panna Properly", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (gameType.trim().equals("7")) {
            // Game type 7 needs a valid panna in each of the two fields.
            if (digit.isEmpty() || !GameFinal.isValidPanna(digit)) {
                Toast.makeText(gameFinal, "Fill Open Panna Properly", Toast.LENGTH_SHORT).show();
                return;
            } else if (panna.isEmpty() || !GameFinal.isValidPanna(panna)) {
                Toast.makeText(gameFinal, "Fill Close Panna Properly", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (point.isEmpty()) {
            Toast.makeText(gameFinal, "Fill Point", Toast.LENGTH_SHORT).show();
            return;
        }

        int amount;
        try {
            // parseInt rejects decimals, embedded spaces and values beyond int range; "50.5" gives
            // the format toast.
            amount = Integer.parseInt(point);
        } catch (NumberFormatException e) {
            Toast.makeText(gameFinal, "Invalid amount format", Toast.LENGTH_SHORT).show();
            return;
        }

        String minBid = PrefsHelper.get(gameFinal, "MB");
        String maxBid = PrefsHelper.get(gameFinal, "MAB");
        // Bounds are read from preferences on every click and are inclusive. With bounds 10 and
        // 5000, both 10 and 5000 pass, but 9 and 5001 are refused.
        int minAmount = Integer.parseInt(minBid);
        int maxAmount = Integer.parseInt(maxBid);

        if (amount < minAmount) {
            Toast.makeText(gameFinal, "Minimum Point Bid is " + minAmount + " Rs", Toast.LENGTH_SHORT).show();
            return;
        } else if (amount > maxAmount) {
            Toast.makeText(gameFinal, "Maximum Point Bid is " + maxAmount + " Rs", Toast.LENGTH_SHORT).show();
            return;
        }

        boolean isGameOpen = false;
        try {
            // Formatting now and reparsing it with the same HH:mm pattern puts it on the same date
            // base as the cutoffs. Because before() is strict, 14:59 against a close of 15:00 is
            // open, but 15:00 is not.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            String currentTimeStr = sdf.format(new Date());
            Date currentTime = sdf.parse(currentTimeStr);
            Date openTime = sdf.parse(openTimeText);
            Date closeTime = sdf.parse(closeTimeText);

            if (type.equals("Open")) {
                if (currentTime.before(openTime)) {
                    isGameOpen = true;
                }
            } else if (currentTime.before(closeTime)) {
                isGameOpen = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (!isGameOpen) {
            Toast.makeText(gameFinal, "Time Up !", Toast.LENGTH_SHORT).show();
            return;
        }

        String token = PrefsHelper.get(gameFinal, "TOKEN");
        String id = PrefsHelper.get(gameFinal, "USERNAME");

        // TextUtils.isEmpty treats null and empty alike, so missing login data stops the method
        // before any request is built.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(id)) {
            Toast.makeText(gameFinal, "User data not available. Please login again.", Toast.LENGTH_SHORT).show();
            return;
        }

        GameResultSendData sendData;

        boolean isFullSua = gameType.trim().equals("6");
        String currentGameId = this.gameId;

        // Type 6 puts panna and digit in the open or close slots named by the session and fills
        // the other session's slots with empty strings. Other types send digit and panna in fixed
        // positions with an empty session.
        if (isFullSua) {
            if (type.equals("Open")) {
                sendData = new GameResultSendData(
                        token, id, point, gameType, currentGameId,
                        "open", panna, "", digit, "", gameFinal.gameExtra
                );
            } else {
                sendData = new GameResultSendData(
                        token, id, point, gameType, currentGameId,
                        "close", "", panna, "", digit, gameFinal.gameExtra
                );
            }
        } else {
            sendData = new GameResultSendData(
                    token, id, point, gameType, currentGameId,
                    "", digit, panna, "", "", gameFinal.gameExtra
            );
        }

        // Shown before the call. The catch hides it again if building or queuing the request
        // throws; this method does not hide it on success.
        gameFinal.loadingView.setVisibility(View.VISIBLE);

        try {
            api apiService = RetrofitClient.getClient().create(api.class);
            Call call = apiService.GAMES(sendData);
            // The activity and the three inputs are set on the callback before enqueue, so they
            // are in place when the asynchronous response arrives.
            GameResultCallback callback = new GameResultCallback();
            callback.activity = gameFinal;
            callback.digitInput = digitInput;
            callback.pannaInput = pannaInput;
            callback.pointInput = pointInput;
            call.enqueue(callback);
        } catch (Exception e) {
            gameFinal.loadingView.setVisibility(View.GONE);
            Toast.makeText(gameFinal, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }
}
