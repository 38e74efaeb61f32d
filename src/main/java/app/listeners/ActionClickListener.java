/*
 * Routes clicks from several screens through one listener. The integer action chosen at
 * construction picks a branch in onClick, and that branch casts target and payload to the types it
 * needs. Branches close a dialog and finish its activity, open a chat link or payment URI in an
 * external app, validate a game form and submit it through Retrofit, add a panna bid to a local
 * list, or open the chart screen from the dashboard. Each branch casts target and payload without
 * checking them, so a caller that pairs an action with the wrong types gets a ClassCastException
 * only when the view is clicked.
 */
package app.listeners;

import androidx.appcompat.app.AlertDialog;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvetec.bbazziraaata5677.Login;
import com.zenvetec.bbazziraaata5677.Logins;
import com.zenvetec.bbazziraaata5677.MainActivity;
import com.zenvetec.bbazziraaata5677.Main_Screen;
import com.zenvetec.bbazziraaata5677.Mainforget;
import com.zenvetec.bbazziraaata5677.NewGameFinal;
import com.zenvetec.bbazziraaata5677.PointView;
import com.zenvetec.bbazziraaata5677.R;
import com.zenvetec.bbazziraaata5677.api.api;
import com.zenvetec.bbazziraaata5677.chartsss;
import com.zenvetec.bbazziraaata5677.model.DashboardGame;
import com.zenvetec.bbazziraaata5677.model.GameResultSendData;
import com.zenvetec.bbazziraaata5677.model.RegistrationResponse;
import com.zenvetec.bbazziraaata5677.singlepanna;

import app.market.ui.DashboardAdapter;
import network.RetrofitClient;
import prefs.PrefsHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public final class ActionClickListener implements android.view.View.OnClickListener {
    /**
     * Branch selector read in onClick; 0 to 8 each have their own case and every other value takes
     * the default dashboard branch.
     */
    public final int action;
    /**
     * Object the branch acts on: an activity, a ResponseCallback whose target field holds the
     * activity (actions 2 and 5), or a DashboardAdapter (default).
     */
    public final Object target;
    /**
     * Branch-specific data such as an AlertDialog, a number string, a server response, an
     * EditText, a payment URI, a panna array or a DashboardGame; its type must match the action.
     */
    public final Object payload;

    /**
     * Stores the three values as given; nothing here ties action to the types of target and
     * payload, so a wrong pairing fails only at click time.
     */
    public ActionClickListener(int action, Object target, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (action) {
            // Actions 0, 1, 3 and 4 share one pattern: dismiss the AlertDialog held in payload,
            // then finish the activity in target, so the dialog does not outlive the window it is
            // shown in.
            case 0: {
                final int ignored = Login.DEFAULT_VALUE;
                final Login login = (Login) this.target;
                ((AlertDialog) this.payload).dismiss();
                login.finish();
                break;
            }
            case 1: {

                final int ignored = Logins.DEFAULT_VALUE;
                final Logins logins = (Logins) this.target;
                ((AlertDialog) this.payload).dismiss();
                logins.finish();
                break;
            }

            case 2: {
                // The response's message is used as the phone number in the chat link, placed
                // after +91 without encoding, so it must be a bare digit string.
                RegistrationResponse response = (RegistrationResponse) this.payload;
                // target is a ResponseCallback and the Logins activity is read from its target
                // field, so this listener is built from inside that callback.
                final Logins logins = (Logins) ((ResponseCallback) this.target).target;
                try {
                    // UTF-8 is a charset every Java platform must support, so the
                    // UnsupportedEncodingException catch below is not expected to run.
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=+91" + response.getMessage() + "&text=" + URLEncoder.encode("Hello I want support", "UTF-8")));
                    boolean isWhatsAppInstalled = false;
                    // Check for WhatsApp
                    try {
                        logins.getPackageManager().getPackageInfo("com.whatsapp", 0);
                        isWhatsAppInstalled = true;
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }

                    // The messaging app package is preferred, then its business variant; if
                    // neither is installed the intent keeps no package and the system picks any
                    // handler for the https link, such as a browser.
                    if (isWhatsAppInstalled) {
                        intent.setPackage("com.whatsapp");
                    } else {
                        // Check for WhatsApp Business
                        try {
                            logins.getPackageManager().getPackageInfo("com.whatsapp.w4b", 0);
                            intent.setPackage("com.whatsapp.w4b");
                        } catch (PackageManager.NameNotFoundException ignored) {
                        }
                    }
                    logins.startActivity(intent);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 3: {
                final int ignored = MainActivity.DEFAULT_VALUE;
                final MainActivity mainActivity = (MainActivity) this.target;
                ((AlertDialog) this.payload).dismiss();
                mainActivity.finish();
                break;
            }
            case 4: {
                final int ignored = Main_Screen.dashboardDefaultCode;
                final Main_Screen mainScreen = (Main_Screen) this.target;
                ((AlertDialog) this.payload).dismiss();
                mainScreen.finish();
                break;
            }
            case 5: {
                // payload is the number string; as in action 2 it is placed after +91 and the
                // activity comes from the ResponseCallback in target.
                final String number = (String) this.payload;
                final Mainforget context = (Mainforget) ((ResponseCallback) this.target).target;

                try {
                    String message = "Hii";
                    String encodedMessage = URLEncoder.encode(message, "UTF-8");

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=+91" + number + "&text=" + encodedMessage));

                    PackageManager pm = context.getPackageManager();
                    // Same preference as action 2, written as nested catches: the business package
                    // is tried only when the first lookup throws NameNotFoundException.
                    try {
                        // Try to detect if WhatsApp is installed
                        pm.getPackageInfo("com.whatsapp", 0);
                        intent.setPackage("com.whatsapp");
                    } catch (PackageManager.NameNotFoundException e) {
                        // If WhatsApp not found, try WhatsApp Business
                        try {
                            pm.getPackageInfo("com.whatsapp.w4b", 0);
                            intent.setPackage("com.whatsapp.w4b");
                        } catch (PackageManager.NameNotFoundException ignored) {
                        }
                    }

                    context.startActivity(intent);

                } catch (UnsupportedEncodingException e) {
                    Log.e("WHATSAPP", "Encoding error", e);
                }
                break;
            }
            case 6: {
                final NewGameFinal activity = (NewGameFinal) this.target;
                // rootLayout is made visible on entry and set back to GONE before every early
                // return below and in the final catch; after a successful enqueue this branch
                // leaves it visible.
                activity.rootLayout.setVisibility(View.VISIBLE);
                EditText amountInput = (EditText) this.payload;
                // The amount field must be non-empty and parse to a positive int. Its value is
                // only checked here. The amount actually sent is read from text_total further down.
                if (TextUtils.isEmpty(amountInput.getText().toString())) {
                    activity.rootLayout.setVisibility(View.GONE);
                    Toast.makeText(activity, "Add Game Amount", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // The value is parsed only to reject zero, negatives, non-numbers such as
                    // "12a" and values beyond int range; the parsed number is then discarded.
                    int amount = Integer.parseInt(amountInput.getText().toString());
                    if (amount <= 0) {
                        activity.rootLayout.setVisibility(View.GONE);
                        Toast.makeText(activity, "Amount must be greater than 0", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (NumberFormatException e) {
                    activity.rootLayout.setVisibility(View.GONE);
                    Toast.makeText(activity, "Invalid amount format", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Time check
                boolean isTimeAvailable = false;
                try {
                    // Both times are parsed with the same HH:mm pattern, so they fall on the same
                    // epoch day and compare by time of day alone. Example: closeTime "14:30" with
                    // the clock at 14:29 allows entry; at 14:30 it does not, since before is
                    // strict.
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    Calendar calendar = Calendar.getInstance();
                    String currentTime = String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY)) + ":" + String.format("%02d", calendar.get(Calendar.MINUTE));
                    Date currentDate = sdf.parse(currentTime);
                    Date specifiedTime = sdf.parse(activity.closeTime);

                    Calendar specifiedCal = Calendar.getInstance();
                    specifiedCal.setTime(specifiedTime);
                    // A close time of 00:00 means end of day: setting hour 24 on the lenient
                    // Calendar rolls it to midnight of the next day, so every current time
                    // compares as before it.
                    if (specifiedCal.get(Calendar.HOUR_OF_DAY) == 0 && specifiedCal.get(Calendar.MINUTE) == 0) {
                        specifiedCal.set(Calendar.HOUR_OF_DAY, 24);
                        specifiedTime = specifiedCal.getTime();
                    }

                    isTimeAvailable = currentDate.before(specifiedTime);
                } catch (ParseException e) {
                    // A closeTime that fails to parse leaves isTimeAvailable false, so the user
                    // sees "Time Up !" instead of the entry going through.
                    e.printStackTrace();
                }

                if (!isTimeAvailable) {
                    activity.rootLayout.setVisibility(View.GONE);
                    Toast.makeText(activity, "Time Up !", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Collect game data
                StringBuilder gameData = new StringBuilder();
                // gameData becomes a comma-separated list of type-position-value triples. In mode
                // 1, type is the input group (1, 2 or 3) and position is the 1-based index in that
                // group's id array; missing or empty fields are skipped. Example: 50 in the third
                // field of the first group and 20 in the first field of the second gives
                // "1-3-50,2-1-20".
                if (activity.mode == 1) {
                    // Any invalid value discards all collected data
                    collect:
                    {
                        for (int i = 0; i < activity.firstInputIds.length; i++) {
                            EditText input = activity.findViewById(activity.firstInputIds[i]);
                            if (input != null && !TextUtils.isEmpty(input.getText().toString())) {
                                String value = input.getText().toString();
                                String position = String.valueOf(i + 1);
                                if (activity.validateAmount(value)) {
                                    if (gameData.length() == 0) {
                                        gameData.append("1-").append(position).append("-").append(value);
                                    } else {
                                        gameData.append(",1-").append(position).append("-").append(value);
                                    }
                                } else {
                                    gameData.setLength(0);
                                    break collect;
                                }
                            }
                        }
                        for (int i = 0; i < activity.secondInputIds.length; i++) {
                            EditText input = activity.findViewById(activity.secondInputIds[i]);
                            if (input != null && !TextUtils.isEmpty(input.getText().toString())) {
                                String value = input.getText().toString();
                                String position = String.valueOf(i + 1);
                                if (activity.validateAmount(value)) {
                                    if (gameData.length() == 0) {
                                        gameData.append("2-").append(position).append("-").append(value);
                                    } else {
                                        gameData.append(",2-").append(position).append("-").append(value);
                                    }
                                } else {
                                    gameData.setLength(0);
                                    break collect;
                                }
                            }
                        }
                        for (int i = 0; i < activity.thirdInputIds.length; i++) {
                            EditText input = activity.findViewById(activity.thirdInputIds[i]);
                            if (input != null && !TextUtils.isEmpty(input.getText().toString())) {
                                String value = input.getText().toString();
                                String position = String.valueOf(i + 1);
                                if (activity.validateAmount(value)) {
                                    if (gameData.length() == 0) {
                                        gameData.append("3-").append(position).append("-").append(value);
                                    } else {
                                        gameData.append(",3-").append(position).append("-").append(value);
                                    }
                                } else {
                                    gameData.setLength(0);
                                    break collect;
                                }
                            }
                        }
                    }
                } else if (activity.mode == 2 || activity.mode == 3) {
                    // Modes 2 and 3 read one digit string and one points value; each digit (mode
                    // 2) or digit pair (mode 3) becomes its own entry with type 0 and the same
                    // points. If either field is empty or the points fail validateAmount, gameData
                    // stays empty.
                    EditText openDigitInput = activity.findViewById(R.id.user_input);
                    EditText pointInput = activity.findViewById(R.id.amount_input);
                    if (openDigitInput != null && !TextUtils.isEmpty(openDigitInput.getText().toString()) &&
                            pointInput != null && !TextUtils.isEmpty(pointInput.getText().toString())) {
                        String openDigit = openDigitInput.getText().toString();
                        String points = pointInput.getText().toString();
                        if (activity.validateAmount(points)) {
                            // An odd digit count in mode 3 shows this toast and leaves gameData
                            // empty, so "No valid game data" follows as well.
                            if (activity.mode == 3 && openDigit.length() % 2 != 0) {
                                Toast.makeText(activity, "Fill Digit Based on Even (2)", Toast.LENGTH_SHORT).show();
                            } else if (activity.mode != 3 || activity.option1Radio.isChecked() || activity.option2Radio.isChecked()) {
                                // The step is 1 in mode 2 and 2 in mode 3. Example: digits "123"
                                // with 10 points in mode 2 gives "0-1-10,0-2-10,0-3-10"; "1234" in
                                // mode 3 gives "0-12-10,0-34-10".
                                for (int i = 0; i < openDigit.length(); i += (activity.mode == 2 ? 1 : 2)) {
                                    String position;
                                    if (activity.mode == 2) {
                                        position = openDigit.substring(i, Math.min(i + 1, openDigit.length()));
                                    } else {
                                        position = openDigit.substring(i, Math.min(i + 2, openDigit.length()));
                                    }
                                    if (gameData.length() == 0) {
                                        gameData.append("0-").append(position).append("-").append(points);
                                    } else {
                                        gameData.append(",0-").append(position).append("-").append(points);
                                    }
                                }
                            } else {
                                // Mode 3 needs one of the two radio options checked; otherwise
                                // this toast shows and nothing is collected.
                                Toast.makeText(activity, "Select Pati", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }

                // Reached when no field was filled, a value failed validateAmount, or a mode 2 or
                // 3 check failed; for a failed points check in modes 2 and 3 this is the only
                // message shown.
                if (gameData.toString().isEmpty()) {
                    activity.rootLayout.setVisibility(View.GONE);
                    Toast.makeText(activity, "No valid game data", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Retrofit setup
                String token = PrefsHelper.getString(activity, "TOKEN");
                String number = PrefsHelper.getString(activity, "USERNAME");
                String gameName = activity.getIntent().getStringExtra("gamename");
                String gameea_payment = activity.getString(R.string.shhdhdheyeye);

                try {
                    TextView gameea_amount = activity.findViewById(R.id.text_total);
                    // If the text_total view is missing, "0" is sent as the amount.
                    String amount = gameea_amount != null ? gameea_amount.getText().toString() : "0";
                    String gameType = String.valueOf(activity.mode);
                    String game_1st = "";
                    String game_2nd = "";
                    String game_3rd = "";
                    String game_4th = "";

                    // Parse gameData to populate game_1st, game_2nd, etc.
                    if (activity.mode == 1) {
                        String[] parts = gameData.toString().split(",");
                        for (String part : parts) {
                            String[] segments = part.split("-");
                            if (segments.length >= 3) {
                                String type = segments[0];
                                String digit = segments[1];
                                String pts = segments[2];
                                if ("1".equals(type)) {
                                    if (!game_1st.isEmpty()) game_1st += ",";
                                    game_1st += digit + "-" + pts;
                                } else if ("2".equals(type)) {
                                    if (!game_2nd.isEmpty()) game_2nd += ",";
                                    game_2nd += digit + "-" + pts;
                                } else if ("3".equals(type)) {
                                    if (!game_3rd.isEmpty()) game_3rd += ",";
                                    game_3rd += digit + "-" + pts;
                                }
                            }
                        }
                    } else if (activity.mode == 2) {
                        String[] parts = gameData.toString().split(",");
                        for (String part : parts) {
                            String[] segments = part.split("-");
                            if (segments.length >= 3) {
                                String digit = segments[1];
                                String pts = segments[2];
                                if (!game_1st.isEmpty()) game_1st += ",";
                                game_1st += digit + "-" + pts;
                            }
                        }
                    } else if (activity.mode == 3) {
                        String[] parts = gameData.toString().split(",");
                        for (String part : parts) {
                            String[] segments = part.split("-");
                            if (segments.length >= 3) {
                                String digit = segments[1];
                                String pts = segments[2];
                                if (!game_2nd.isEmpty()) game_2nd += ",";
                                game_2nd += digit + "-" + pts;
                            }
                        }
                    }

                    // Arguments follow the GameResultSendData constructor order, in which game_2nd
                    // and game_3rd come before game_1st, so any change here must stay in step with
                    // that constructor.
                    GameResultSendData details = new GameResultSendData(
                            token, number, amount, gameType, gameName, "", game_2nd, game_3rd, game_1st, game_4th, gameea_payment
                    );
                    api apiService = RetrofitClient.getClient().create(api.class);
                    // The request runs asynchronously; its reply is handled by a ResponseCallback
                    // built with code 9 and this activity, and this branch does nothing more after
                    // enqueueing.
                    apiService.GAMES_GALI(details).enqueue(new ResponseCallback(9, activity));
                } catch (Exception e) {
                    // Any exception while building or enqueueing the request hides rootLayout and
                    // shows a generic toast.
                    activity.rootLayout.setVisibility(View.GONE);
                    Toast.makeText(activity, "Error preparing request", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            }
            case 7: {
                final int ignored = PointView.ZERO;
                // payload is the complete payment URI; Uri.parse does not validate it, so a
                // malformed string only shows up when no app can handle the chooser's intent.
                final String paymentUri = (String) this.payload;
                final PointView pointView = (PointView) this.target;
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(paymentUri));
                // The chooser lets the user pick which app opens the payment URI. The result
                // returns to PointView with request code 1001.
                pointView.startActivityForResult(Intent.createChooser(intent, "Pay with..."), 1001);
                break;
            }
            case 8: {
                // Adds one panna bid to the singlepanna screen's local list; nothing is sent to
                // the server here. Each failed check shows a toast and breaks, leaving both inputs
                // as typed so the user can correct them.
                final singlepanna acti = (singlepanna) this.target;
                String bidAmount = acti.pannaInput.getText().toString();
                String points = acti.amountInput.getText().toString();


                // Validate panna length (must be 3 digits)
                if (bidAmount.length() != 3) {
                    Toast.makeText(acti.getApplicationContext(), "Fill Panna Properly", Toast.LENGTH_SHORT).show();
                    break;
                }

                String[] pannaArray = (String[]) this.payload;
                // The panna must equal one of the payload strings exactly, so "123" matches but
                // "12 " or "1a3" do not, even though both pass the length check.
                boolean isValidPanna = Arrays.asList(pannaArray).contains(bidAmount);

                if (!isValidPanna) {
                    Toast.makeText(acti.getApplicationContext(), "Invalid Panna", Toast.LENGTH_SHORT).show();
                    break;
                }


                // Validate points (must be non-empty and not 0)
                if (TextUtils.isEmpty(points) || points.equals("0")) {
                    Toast.makeText(acti.getApplicationContext(), "Fill Amount", Toast.LENGTH_SHORT).show();
                    break;
                }

                try {
                    int pointsValue = Integer.parseInt(points);
                    // The wallet balance is stored as a string under "wallet" and must parse as an
                    // int, or the catch at the end reports an invalid number.
                    String walletValue = PrefsHelper.getString(acti, "wallet");

                    if (TextUtils.isEmpty(walletValue)) {
                        Toast.makeText(acti.getApplicationContext(), "Wallet balance not available", Toast.LENGTH_SHORT).show();
                        break;
                    }

                    int walletBalance = Integer.parseInt(walletValue);

                    // Check if wallet balance is sufficient
                    if (pointsValue > walletBalance) {
                        Toast.makeText(acti.getApplicationContext(), "Wallet Balance is low", Toast.LENGTH_SHORT).show();
                        break;
                    }

                    // Read min and max bid limits
                    String minBidValue = PrefsHelper.getString(acti, "MB");
                    String maxBidValue = PrefsHelper.getString(acti, "MAB");

                    if (TextUtils.isEmpty(minBidValue) || TextUtils.isEmpty(maxBidValue)) {
                        Toast.makeText(acti.getApplicationContext(), "Bid limits not available", Toast.LENGTH_SHORT).show();
                        break;
                    }

                    int minBid = Integer.parseInt(minBidValue);
                    int maxBid = Integer.parseInt(maxBidValue);

                    if (pointsValue < minBid) {
                        Toast.makeText(acti, "Minimum Point Bid is " + minBid + " Rs", Toast.LENGTH_SHORT).show();
                        break;
                    }

                    if (pointsValue > maxBid) {
                        Toast.makeText(acti, "Maximum Point Bid is " + maxBid + " Rs", Toast.LENGTH_SHORT).show();
                        break;
                    }

                    // All validations passed, add the entry
                    acti.addBid(bidAmount, points, pointsValue);
                    acti.bidCount++;
                    acti.totalPoints += pointsValue;

                    acti.countText.setText(String.valueOf(acti.bidCount));
                    acti.totalText.setText(String.valueOf(acti.totalPoints));
                    acti.countSummaryText.setText(String.valueOf(acti.bidCount));
                    acti.totalSummaryText.setText(String.valueOf(acti.totalPoints));
                    acti.refreshBids();

                    // Both inputs are cleared only after a successful add, ready for the next
                    // panna.
                    acti.pannaInput.setText("");
                    acti.amountInput.setText("");

                } catch (NumberFormatException e) {
                    Toast.makeText(acti.getApplicationContext(), "Invalid number format", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default: {
                // Any action outside 0 to 8 lands here, with target the DashboardAdapter and
                // payload the clicked DashboardGame; the adapter's context starts the chart
                // screen.
                final DashboardAdapter adapter = (DashboardAdapter) this.target;
                final Class chartsClass = chartsss.class;
                final Context context = adapter.context;
                final Intent intent = new Intent(context, chartsClass);
                final DashboardGame game = (DashboardGame) this.payload;
                final String gameName = game.getGame_name();
                String type = gameName;
                // A null game name is sent as an empty string, so the "gamename" extra is never
                // null for the chart screen.
                if (gameName == null) {
                    type = "";
                }

                intent.putExtra("gamename", type);
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK; with an Activity context the new screen stays in the
                // current task.
                if (!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                context.startActivity(intent);
                break;
            }
        }
    }
}
