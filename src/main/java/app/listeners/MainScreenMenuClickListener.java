/*
 * Routes each click on the dashboard to one action chosen by the mode fixed at construction, so
 * every button gets its own instance and a single switch in onClick does the work. Most modes
 * start another screen from the host Main_Screen, some with string extras or
 * FLAG_ACTIVITY_CLEAR_TOP. Others read stored preferences, blank stored login values, enqueue a
 * payment-settings request, or change views on the host. The update mode runs a chain of checks
 * before it shows a ProgressDialog on the host and hands off to UpdateCheckTask on a new thread.
 * Host fields are read at click time, not when the listener is built.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zenvetec.bbazziraaata5677.Bank;
import com.zenvetec.bbazziraaata5677.Contactus;
import com.zenvetec.bbazziraaata5677.GaliDesawar;
import com.zenvetec.bbazziraaata5677.GameRates;
import com.zenvetec.bbazziraaata5677.History;
import com.zenvetec.bbazziraaata5677.HowPlay;
import com.zenvetec.bbazziraaata5677.Login;
import com.zenvetec.bbazziraaata5677.MainActivityTransferPoint;
import com.zenvetec.bbazziraaata5677.Main_Screen;
import com.zenvetec.bbazziraaata5677.Password;
import com.zenvetec.bbazziraaata5677.Profile;
import com.zenvetec.bbazziraaata5677.Timetable;
import com.zenvetec.bbazziraaata5677.TransferPoint;
import com.zenvetec.bbazziraaata5677.WithdrawPoint;
import com.zenvetec.bbazziraaata5677.activityfund;
import com.zenvetec.bbazziraaata5677.activitypassbook;
import com.zenvetec.bbazziraaata5677.api.api;
import com.zenvetec.bbazziraaata5677.bidd;

import java.net.URLEncoder;

import network.RetrofitClient;
import prefs.PrefsHelper;
import tasks.UpdateCheckTask;

/**
 * <h1>MainScreenMenuClickListener</h1>
 * 
 * <p>A unified listener used to handle clicks on a selection of buttons, icons, 
 * and top bar controls present in the {@code Main_Screen} activity.</p>
 * 
 * <p>The action is chosen by an integer operating {@code mode}.
 * The mode maps directly to distinct application actions (e.g., open game rates,
 * open history pages, start the app update, etc.).</p>
 * 
 */
public final class MainScreenMenuClickListener implements View.OnClickListener {

    /** Operating mode identifier corresponding to different menu triggers. */
    private final int mode;
    
    /** Reference to the parent {@link Main_Screen} home window. */
    private final Main_Screen screen;

    /**
     * Constructor instantiating the click listener with a mode and host target class.
     *
     * @param screen host main dashboard reference instance
     * @param mode the mode corresponding to the active trigger button to process
     */
    public MainScreenMenuClickListener(Main_Screen screen, int mode) {
        // Any mode without its own case, including negatives and values above 24, falls through to
        // the default branch, which hides the overlay and reloads the dashboard.
        this.mode = mode;
        this.screen = screen;
    }

    /**
     * Triggered upon tapping a target button, icon, or item.
     * Executes the assigned transitions or validations based on the registered mode.
     *
     * @param v the clicked UI component
     */
    @Override
    public void onClick(View v) {
        // Every case ends in break, so one action at most runs per click; modes 12, 20 and 24 can
        // also leave through an inner break or a guard without starting any screen.
        switch (mode) {

            // Mode 0 opens GameRates with no extras, while mode 3 opens the same screen with games
            // set to "0".
            case 0: // Game Rates
                Intent gamerate = new Intent(screen, GameRates.class);
                screen.startActivity(gamerate);
                break;

            case 1: // How to Play
                Intent howPlayIntent = new Intent(screen, HowPlay.class);
                screen.startActivity(howPlayIntent);
                break;

            case 2: // Bid History
                // History receives three string extras, type, types and para, with para passed as
                // the string "0" rather than a number.
                Intent bidHistory = new Intent(screen, History.class);
                bidHistory.putExtra("type", "Bid History");
                bidHistory.putExtra("types", "bid");
                bidHistory.putExtra("para", "0");
                screen.startActivity(bidHistory);
                break;

            case 3: // Rates
                Intent gamerates = new Intent(screen, GameRates.class);
                gamerates.putExtra("games", "0");
                screen.startActivity(gamerates);
                break;

            case 4: // Share
                // A plain-text ACTION_SEND intent is wrapped in a chooser, so the user picks the
                // target app on every share.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        "Download Sample App Matka and earn coins at home!\n" +
                                "Download now: https://download.example/");
                shareIntent.setType("text/plain");
                screen.startActivity(Intent.createChooser(shareIntent, "Share via"));
                break;

            case 5: // Contact
                Intent contact = new Intent(screen, Contactus.class);
                screen.startActivity(contact);
                break;

            case 6: // Games
                Intent bid = new Intent(screen, bidd.class);
                // FLAG_ACTIVITY_CLEAR_TOP, also used by modes 7, 8, 10, 18 and 19, closes the
                // activities above an existing instance of the target in the task instead of
                // stacking another copy on top.
                bid.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                screen.startActivity(bid);
                break;

            case 7: // Passbook
                Intent passbook = new Intent(screen, activitypassbook.class);
                passbook.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                screen.startActivity(passbook);
                break;

            case 8: // Funds
                Intent fund = new Intent(screen, activityfund.class);
                fund.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                screen.startActivity(fund);
                break;

            case 9: // Reload screen
                // Modes 9 and 15 do the same reload: a copy of the screen's own launch intent,
                // extras included, is started again with CLEAR_TOP, so Main_Screen comes back with
                // the data it was opened with.
                Intent int_main = new Intent(screen.getIntent());
                int_main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                screen.startActivity(int_main);
                break;

            case 10: // Transfer Points
                Intent transfer = new Intent(screen, MainActivityTransferPoint.class);
                transfer.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                screen.startActivity(transfer);
                break;

            case 11: // Gali Desawar
                Intent Galidesawar1 = new Intent(screen, GaliDesawar.class);
                screen.startActivity(Galidesawar1);
                break;

            case 12: // WhatsApp
                String wppInfo = PrefsHelper.getString(screen, "whatsapp");

                // TextUtils.isEmpty covers both null and empty, so a missing stored number shows a
                // toast and leaves the switch through this inner break.
                if (TextUtils.isEmpty(wppInfo)) {
                    Toast.makeText(screen, "WhatsApp number not available", Toast.LENGTH_SHORT).show();
                    break;
                }

                try {
                    String name = "Hello, \nMy Name is " +
                            PrefsHelper.getString(screen, "name") +
                            "\n My Number is " +
                            PrefsHelper.getString(screen, "usercall");

                    // The stored number follows the fixed +91 prefix without encoding, while the
                    // greeting is URL-encoded as UTF-8 so it stays one query parameter; for
                    // example a space becomes + and a newline becomes %0A.
                    String uri = "https://api.whatsapp.com/send?phone=+91" +
                            wppInfo + "&text=" +
                            URLEncoder.encode(name, "UTF-8");

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));

                    try {
                        // getPackageInfo throws NameNotFoundException when the consumer app is
                        // absent, and only then is the intent pinned to the business package; if
                        // that is missing too, startActivity throws and the outer catch shows the
                        // failure toast.
                        screen.getPackageManager().getPackageInfo("com.whatsapp", 0);
                        intent.setPackage("com.whatsapp");
                    } catch (PackageManager.NameNotFoundException nf) {
                        intent.setPackage("com.whatsapp.w4b");
                    }

                    screen.startActivity(intent);

                } catch (Exception e) {
                    Log.e("Main_Screen", "Unable to open WhatsApp", e);
                    Toast.makeText(screen, "Unable to open WhatsApp", Toast.LENGTH_SHORT).show();
                }
                break;

            case 13: // Logout
                Intent logOut = new Intent(screen, Login.class);
                // Both stored login keys are overwritten with empty strings rather than removed,
                // and NEW_TASK with CLEAR_TASK clears the back stack so Back cannot return to the
                // dashboard.
                PrefsHelper.putString(screen, "TOKEN", "");
                PrefsHelper.putString(screen, "USERNAME", "");
                logOut.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                );
                screen.startActivity(logOut);
                break;

            case 14: // Withdraw Point
                screen.startActivity(new Intent(screen, WithdrawPoint.class));
                break;

            case 15: // Reload screen
                Intent int1 = new Intent(screen.getIntent());
                int1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                screen.startActivity(int1);
                break;

            case 16: // Profile
                screen.startActivity(new Intent(screen, Profile.class));
                break;

            case 17: // Password
                screen.startActivity(new Intent(screen, Password.class));
                break;

            case 18: // Transfer Point list
                Intent Point = new Intent(screen, TransferPoint.class);
                String notification = PrefsHelper.getString(screen, "Notification");
                // A null Notification value becomes an empty string, so TransferPoint always
                // receives a non-null list extra.
                if (notification == null) {
                    notification = "";   // default
                }
                Point.putExtra("list", notification);
                Point.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                screen.startActivity(Point);
                break;

            case 19: // Time Table
                Intent t = new Intent(screen, Timetable.class);
                t.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                screen.startActivity(t);
                break;

            case 20: // Passbook when the pending value is "0"
                // Putting the literal first keeps a null pendingValue from throwing; any value
                // other than "0" makes the click do nothing.
                if ("0".equals(screen.pendingValue)) {
                    screen.startActivity(new Intent(screen, activitypassbook.class));
                }
                break;

            case 21: // Bank Details
                screen.startActivity(new Intent(screen, Bank.class));
                break;

            case 22: // Load payment settings
                // The request is enqueued asynchronously, so this click returns at once and the
                // result is handled later by a DashboardCallback built with mode 1.
                RetrofitClient.getClient().create(api.class).getPaymentSettings()
                        .enqueue(new DashboardCallback(screen, 1));
                break;

            case 23: // Hide banner
                screen.bannerView.setVisibility(View.GONE);
                break;

            case 24: // Update Now
                Log.e("APP_UPDATE", "UPDATE NOW CLICKED");

                // The URL is read into a local once; checks run in order, empty or null, then
                // non-https, then install permission, and the first failure shows a toast and
                // stops.
                String safeApkUrl = screen.apkUrl;
                Log.e("APP_UPDATE", "APK URL = " + safeApkUrl);

                if (TextUtils.isEmpty(safeApkUrl)) {
                    Toast.makeText(screen, "Update URL not available", Toast.LENGTH_LONG).show();
                } else if (!safeApkUrl.startsWith("https://")) {
                    Toast.makeText(screen, "Invalid update URL", Toast.LENGTH_LONG).show();
                } else {

                    // Step 1: Check Install Permission
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                        // From Android 8 on, a missing install permission opens this app's
                        // unknown-sources settings page and exits the case; nothing resumes the
                        // update afterwards, so the user must tap again once it is granted.
                        if (!screen.getPackageManager().canRequestPackageInstalls()) {
                            try {
                                // Open the "Install unknown apps" settings for this app
                                Intent permissionIntent = new Intent(
                                        Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                                        Uri.parse("package:" + screen.getPackageName())
                                );
                                screen.startActivity(permissionIntent);

                                Toast.makeText(screen,
                                        "Allow 'Install unknown apps', then tap Update Now again.",
                                        Toast.LENGTH_LONG).show();

                            } catch (Exception e) {
                                Log.e("APP_UPDATE", "Unable to open install permission settings", e);
                                Toast.makeText(screen, "Please allow install permission from Settings.", Toast.LENGTH_LONG).show();
                            }
                            break;
                        }
                    }

                    // Step 2: Prevent Double Click
                    if (screen.progressDialog == null || !screen.progressDialog.isShowing()) {

                        screen.progressDialog = new ProgressDialog(screen);
                        screen.progressDialog.setTitle("Sample App Update");
                        screen.progressDialog.setMessage("Connecting to update server...");
                        // setCancelable(false) stops Back and outside taps from closing the
                        // dialog; nothing in this listener dismisses it.
                        screen.progressDialog.setCancelable(false);
                        // The dialog is shown before the thread starts, and the task receives the
                        // host screen together with the code 19.
                        screen.progressDialog.show();

                        // Step 3: Run the update task on a background thread
                        new Thread(new UpdateCheckTask(19, screen)).start();
                    }
                }
                break;

            default: // Dismiss overlay and reload dashboard
                // The overlay is hidden first and then loadDashboard runs; overlayLayout must
                // already be set on the host or this throws.
                screen.overlayLayout.setVisibility(View.GONE);
                screen.loadDashboard();
                break;

        }
    }
}
