/*
 * Drives the dashboard activity Main_Screen under Robolectric against the test server held by
 * AppTestBase. It checks what a load shows and saves, which screen each control starts, and how
 * the screen handles refusals, network failures, new versions, the update download and the back
 * key. Most tests sign in, obtain the screen through dashboard(), then read views, saved
 * preferences, the latest toast or the next started intent. Server state such as the version and
 * the payment settings is changed between steps, so that one activity takes its different branches
 * in turn.
 */
package com.zenvetec.bbazziraaata5677;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.listeners.DashboardCallback;
import com.google.gson.Gson;
import com.zenvetec.bbazziraaata5677.model.DashboardResponse;
import retrofit2.Response;
import prefs.PrefsHelper;

/** The dashboard (Main_Screen) against the server stand-in. */
public class DashboardJobsTest extends AppTestBase {

    /**
     * Reads the next intent started through the application and consumes it, so a later call sees
     * the one after it; a null result is how tests prove that a tap started nothing.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void loadShowsAccountMarketsAndSavesSettings() {
        signInDemo();
        Main_Screen screen = dashboard();
        assertEquals("Demo User", text(screen, R.id.user_name));
        // The balance line and the wallet line show the same 5000 from the demo account, one with
        // the rupee sign and a space in front and one bare.
        assertEquals("\u20b9 5000", text(screen, R.id.balance_text));
        assertEquals("5000", text(screen, R.id.wallet_text));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.counter_card).getVisibility());
        assertEquals("2", text(screen, R.id.counter_text));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.add_fund_menu).getVisibility());
        assertEquals(View.GONE, screen.progressView.getVisibility());
        assertEquals(View.GONE, screen.updateLayout.getVisibility());

        // The list's first child holds one view per market, so 4 here means every market the
        // server sent got a row, whatever its status.
        assertEquals(4, ((ViewGroup) screen.gameListView.getChildAt(0)).getChildCount());
        View holiday = row(screen.gameListView, "RIVER NIGHT");
        // A Holiday market still shows its last result and both times, formatted from the server's
        // 24-hour values as 12-hour text.
        assertEquals("Holiday", text(holiday, R.id.marketstatus));
        assertEquals("456-50-190", text(holiday, R.id.result));
        assertEquals("10:00 AM", text(holiday, R.id.time1));
        assertEquals("12:00 PM", text(holiday, R.id.time2));
        assertEquals("Market is Running", text(row(screen.gameListView, "MORNING STAR"), R.id.marketstatus));
        assertEquals("Close For Today", text(row(screen.gameListView, "EARLY BIRD"), R.id.marketstatus));

        // what the bid, wallet and info screens read back
        assertEquals("10", PrefsHelper.getString(context(), "MB"));
        assertEquals("10000", PrefsHelper.getString(context(), "MAB"));
        assertEquals("5000", PrefsHelper.getString(context(), "wallet"));
        assertEquals("9876543210", PrefsHelper.getString(context(), "whatsapp"));
        assertEquals("Sample Payee", PrefsHelper.getString(context(), "payname"));
        // Notification and gamelist are saved as whole serialized replies, so only a substring is
        // checked rather than an exact value.
        assertTrue(PrefsHelper.getString(context(), "Notification").contains("Notice"));
        assertTrue(PrefsHelper.getString(context(), "gamelist").contains("MORNING STAR"));
    }

    @Test
    public void refusalAndNetworkFailureShowTheirMessage() {
        // A token the server does not accept makes the load fail with the server's message, and no
        // adapter is ever set on the list.
        PrefsHelper.putString(context(), "TOKEN", "expired");
        PrefsHelper.putString(context(), "USERNAME", DEMO_MOBILE);
        Main_Screen screen = dashboard();
        assertEquals("Invalid token, please login again", ShadowToast.getTextOfLatestToast());
        assertNull(screen.gameListView.getAdapter());

        // isLoading is raised by hand so the test can see onFailure lower it again; the callback
        // is built straight from the screen with a null call.
        screen.isLoading = true;
        new DashboardCallback(screen, 0).onFailure(null, new IOException("timeout"));
        assertFalse(screen.isLoading);
        assertEquals("timeout", ShadowToast.getTextOfLatestToast());
        // An IOException without a message falls back to the fixed "Network Error" text.
        new DashboardCallback(screen, 0).onFailure(null, new IOException());
        assertEquals("Network Error", ShadowToast.getTextOfLatestToast());

        // A market that comes without a status is listed by its close time.
        DashboardResponse reply = new Gson().fromJson(
                "{\"status\":true,\"game\":[{\"game_name\":\"NEW MARKET\",\"close_time\":\"23:59\"}]}",
                DashboardResponse.class);
        new DashboardCallback(screen, 0).onResponse(null, Response.success(reply));
        assertEquals("Market is Running", text(row(screen.gameListView, "NEW MARKET"), R.id.marketstatus));
    }

    @Test
    public void pullToRefreshAndRefreshWalletReload() {
        signInDemo();
        // The controller is kept so that a new intent can later be delivered to this same activity
        // instance instead of starting a second one.
        ActivityController<Main_Screen> controller = Robolectric.buildActivity(Main_Screen.class).setup();
        Main_Screen screen = controller.get();
        idleUntil(() -> !screen.isLoading);
        // The version changes before the pull, so reading "2.0" afterwards proves the pull made a
        // fresh request.
        server.setVersion("2.0");
        pull(screen.swipeRefreshLayout);
        assertTrue(screen.isLoading);
        idleUntil(() -> !screen.isLoading);
        assertFalse(screen.swipeRefreshLayout.isRefreshing());
        assertEquals("New Version is : 2.0", screen.newVersionText.getText().toString());

        // Gali Desawar's back control comes back with REFRESH_WALLET
        server.setVersion("3.0");
        GaliDesawar gali = open(GaliDesawar.class);
        gali.findViewById(R.id.backbtn).performClick();
        // The intent GaliDesawar started is handed back to the existing screen through newIntent,
        // and that alone must start a reload, which the raised isLoading and the "3.0" text
        // confirm.
        controller.newIntent(next(gali, Main_Screen.class));
        assertTrue(screen.isLoading);
        idleUntil(() -> !screen.isLoading);
        assertEquals("New Version is : 3.0", screen.newVersionText.getText().toString());
    }

    @Test
    public void marketRowsOpenTheGameOrSayClosed() {
        signInDemo();
        Main_Screen screen = dashboard();
        row(screen.gameListView, "MORNING STAR").findViewById(R.id.game_details_area).performClick();
        // next(screen, GameStage.class) consumes the GameStage intent, so the later
        // assertNull(next()) covers only the two closed-market taps.
        Intent game = next(screen, GameStage.class);
        assertEquals("MORNING STAR", game.getStringExtra("gamename"));
        assertEquals("23:58", game.getStringExtra("opentime"));
        assertEquals("23:59", game.getStringExtra("closetime"));
        // The running market passes "para" as "0" along with its name and both times.
        assertEquals("0", game.getStringExtra("para"));

        row(screen.gameListView, "RIVER NIGHT").findViewById(R.id.game_details_area).performClick();
        assertEquals("Market Closed: RIVER NIGHT", ShadowToast.getTextOfLatestToast());
        row(screen.gameListView, "EARLY BIRD").findViewById(R.id.game_details_area).performClick();
        assertEquals("Market Closed: EARLY BIRD", ShadowToast.getTextOfLatestToast());
        assertNull(next());

        // The card button opens the chart even for a market whose details area is not tapped.
        row(screen.gameListView, "CITY DAY").findViewById(R.id.gameCardBtn).performClick();
        Intent chart = next(screen, chartsss.class);
        assertEquals("CITY DAY", chart.getStringExtra("gamename"));
    }

    @Test
    public void inactiveAccountHidesWalletControlsAndCannotPlay() {
        // A token issued for 8888888888 signs in an account the server marks inactive, which hides
        // the four wallet controls.
        PrefsHelper.putString(context(), "TOKEN", server.issueToken("8888888888"));
        PrefsHelper.putString(context(), "USERNAME", "8888888888");
        Main_Screen screen = dashboard();
        for (int id : new int[]{R.id.add_fund_menu, R.id.withdraw_menu, R.id.wallet_text, R.id.fund_hub_menu}) {
            assertEquals(View.GONE, screen.findViewById(id).getVisibility());
        }
        // Neither tapping a running market nor the passbook entry may start a screen for this
        // account, so both taps are followed by one assertNull.
        row(screen.gameListView, "MORNING STAR").findViewById(R.id.game_details_area).performClick();
        screen.findViewById(R.id.menu_account_passbook).performClick();
        assertNull(next());
    }

    @Test
    public void everyMenuControlOpensItsScreen() {
        signInDemo();
        Main_Screen screen = dashboard();
        // Pairs of view id and expected activity; menu_home and menu_reload both lead back to
        // Main_Screen, and two entries share GameRates and two share activitypassbook.
        Object[][] menu = {
                {R.id.menu_game_rates, GameRates.class}, {R.id.menu_how_to_play, HowPlay.class},
                {R.id.menu_bid_history, History.class}, {R.id.menu_rates, GameRates.class},
                {R.id.menu_contact, Contactus.class}, {R.id.menu_games, bidd.class},
                {R.id.menu_passbook, activitypassbook.class}, {R.id.fund_hub_menu, activityfund.class},
                {R.id.menu_home, Main_Screen.class}, {R.id.menu_notifications, MainActivityTransferPoint.class},
                {R.id.menu_gali_desawar, GaliDesawar.class}, {R.id.withdraw_menu, WithdrawPoint.class},
                {R.id.menu_reload, Main_Screen.class}, {R.id.menu_profile, Profile.class},
                {R.id.menu_password, Password.class}, {R.id.menu_notice, TransferPoint.class},
                {R.id.menu_time_table, Timetable.class}, {R.id.menu_account_passbook, activitypassbook.class},
                {R.id.menu_bank, Bank.class}, {R.id.menu_starline, Starline.class},
        };
        for (Object[] item : menu) {
            screen.findViewById((Integer) item[0]).performClick();
            // Each click's intent is consumed here, so the next iteration sees only what its own
            // click started.
            Intent opened = next(screen, (Class<?>) item[1]);
            // Screens given a "list" extra receive the saved notice text that the load stored.
            if (opened.hasExtra("list")) {
                assertTrue(opened.getStringExtra("list").contains("Notice"));
            }
        }
        screen.findViewById(R.id.menu_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());

        screen.findViewById(R.id.menu_whatsapp).performClick();
        Intent whatsapp = next();
        assertEquals(Intent.ACTION_VIEW, whatsapp.getAction());
        assertTrue(whatsapp.getDataString().startsWith("https://api.whatsapp.com/send?phone=+919876543210&text="));
        // Blanking the saved number turns the same control into a refusal toast instead of an
        // ACTION_VIEW start.
        PrefsHelper.putString(context(), "whatsapp", "");
        screen.findViewById(R.id.menu_whatsapp).performClick();
        assertEquals("WhatsApp number not available", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.banner_close).performClick();
        assertEquals(View.GONE, screen.bannerView.getVisibility());
    }

    /** Taps Add Funds and waits for the dashboard to hand over to screen. */
    private static void addFundsOpens(Class<?> screen) {
        // Add Funds asks the server for the payment settings and finishes the dashboard once it
        // hands over, so the intent is read only after isFinishing turns true.
        Main_Screen home = addFunds();
        idleUntil(home::isFinishing);
        next(home, screen);
    }

    @Test
    public void addFundsOpensThePaymentScreenTheSettingsName() {
        signInDemo();
        addFundsOpens(GatewayActivity.class);
        // The sequence shows which screen each flag pair selects: the default and (true, true)
        // give GatewayActivity, and (true, false) gives AddPoint.
        server.setPaymentSettings(true, false);
        addFundsOpens(AddPoint.class);
        server.setPaymentSettings(true, true);
        addFundsOpens(GatewayActivity.class);

        server.setPaymentSettings(false, false);
        Main_Screen screen = addFunds();
        // With both flags off the reply ends in a toast instead of a start, so the test waits for
        // a toast and then checks the screen is still open.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No payment methods available right now", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void logoutClearsTheSession() {
        signInDemo();
        Main_Screen screen = dashboard();
        screen.findViewById(R.id.menu_logout).performClick();
        next(screen, Login.class);
        // Logout leaves TOKEN and USERNAME as empty strings, so a later start has no saved
        // session.
        assertEquals("", PrefsHelper.getString(context(), "TOKEN"));
        assertEquals("", PrefsHelper.getString(context(), "USERNAME"));
    }

    @Test
    public void newServerVersionShowsTheUpdatePanel() {
        signInDemo();
        // The version is set before the screen loads, so the first load compares the app's 1.0
        // with 2.0 and shows the panel.
        server.setVersion("2.0");
        Main_Screen screen = dashboard();
        assertEquals(View.VISIBLE, screen.updateLayout.getVisibility());
        assertEquals("Current Version is : 1.0", screen.currentVersionText.getText().toString());
        assertEquals("New Version is : 2.0", screen.newVersionText.getText().toString());

        // "Later" hides the overlay and starts another load straight away.
        screen.findViewById(R.id.update_later).performClick();
        assertEquals(View.GONE, screen.overlayLayout.getVisibility());
        assertTrue(screen.isLoading);
        idleUntil(() -> !screen.isLoading);
    }

    /** What a device does: it trusts the stand-in's self-signed certificate. */
    private static void trustServerCertificate() throws Exception {
        // Builds an empty key store holding only the server's certificate and installs a TLS
        // socket factory built from it as the process-wide default for HttpsURLConnection, so the
        // download below can connect; it stays set for later tests in the same JVM.
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null, null);
        trusted.setCertificateEntry("stand-in", server.certificate());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(null, trust.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
    }

    @Test
    public void updateNowDownloadsTheNewVersionAndOpensTheInstaller() throws Exception {
        trustServerCertificate();
        signInDemo();
        server.setVersion("3.1.4");
        Main_Screen screen = dashboard();
        // Without the "Install unknown apps" grant it opens that setting and downloads nothing.
        screen.findViewById(R.id.update_now).performClick();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(screen).getNextStartedActivity().getAction());
        // progressDialog stays null, which shows that no download was begun while the install
        // grant was missing.
        assertNull(screen.progressDialog);

        shadowOf(context().getPackageManager()).setCanRequestPackageInstalls(true);
        // Fixing the next insert id at 1 makes the MediaStore row the download creates equal to
        // the Uri built here, and the registered stream captures every byte written to it.
        shadowOf(context().getContentResolver()).setNextDatabaseIdForInserts(1);
        Uri download = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1);
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        shadowOf(context().getContentResolver()).registerOutputStream(download, file);
        screen.findViewById(R.id.update_now).performClick();
        assertTrue(screen.progressDialog.isShowing());
        // The test waits until the installer intent is queued, then idles the main looper so that
        // the last progress update and the dialog dismissal posted there have run.
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Downloading... 100%\n256.0 KB / 256.0 KB", shadowOf(screen.progressDialog).getMessage().toString());
        assertFalse(screen.progressDialog.isShowing());
        // The captured bytes must equal the server's update file exactly, which the "256.0 KB /
        // 256.0 KB" message also reflects.
        assertArrayEquals(server.updateFile(), file.toByteArray());
        Intent install = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer is opened on the same MediaStore Uri the file was written to, with the APK
        // MIME type.
        assertEquals(download, install.getData());
    }

    @Test
    public void backAsksBeforeLeaving() {
        signInDemo();
        Main_Screen screen = dashboard();
        // Back opens a confirmation dialog instead of finishing: id_Yahatukunda_build only
        // dismisses it, while id_Yahatukunda_cancel finishes the screen.
        screen.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.id_Yahatukunda_build).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());

        screen.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_Yahatukunda_cancel).performClick();
        assertTrue(screen.isFinishing());
    }
}
