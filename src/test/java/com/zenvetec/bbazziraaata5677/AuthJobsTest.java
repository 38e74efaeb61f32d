package com.zenvetec.bbazziraaata5677;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zenvetec.bbazziraaata5677.api.api;
import com.zenvetec.bbazziraaata5677.model.Basic_SendData;

import java.time.Duration;

import network.RetrofitClient;
import okhttp3.OkHttpClient;
import prefs.PrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-up, sign-in and account screens (issue 5). */
public class AuthJobsTest extends AppTestBase {
    private static final String NEW_MOBILE = "9000000001";

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(context(), screen));
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Clicks the view and returns the toast it shows at once (null if none). */
    private static String click(Activity screen, int id) {
        ShadowToast.reset();
        screen.findViewById(id).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private static void awaitToast(String text) {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static Intent awaitNext(Activity screen) {
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Waits until no request is under way and its reply has been handled. */
    private static void awaitNetwork() {
        OkHttpClient client = (OkHttpClient) RetrofitClient.getClient().callFactory();
        idleUntil(() -> client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Signs in on the Login screen (signed out) and returns it once the reply is handled. */
    private static Login signIn(String mobile, String password) {
        PrefsHelper.putString(context(), "TOKEN", "");
        Login login = open(Login.class, new Intent(context(), Login.class).putExtra("number", mobile));
        type(login, R.id.code_1, password);
        click(login, R.id.id_submit_data_1);
        idleUntil(() -> login.rootLayout.getVisibility() == View.GONE);
        return login;
    }

    private static void assertSignsIn(String mobile, String password) {
        assertOpens(Main_Screen.class, shadowOf(signIn(mobile, password)).getNextStartedActivity());
    }

    /** Asks for a code with the registered number on Login or Logins (same view ids). */
    private static View requestCode(Activity screen) {
        type(screen, R.id.password_1, DEMO_MOBILE);
        click(screen, R.id.id_reg_user_1);
        View card = screen.findViewById(R.id.card_view_1);
        idleUntil(() -> card.getVisibility() == View.VISIBLE);
        return card;
    }

    private static void resetPassword(Activity screen, String password) {
        requestCode(screen);
        type(screen, R.id.confirm_1, server.resetCode(DEMO_MOBILE));
        type(screen, R.id.email_1, password);
        type(screen, R.id.phone_1, password);
        click(screen, R.id.id_reg_user);
        awaitToast("Password changed successfully");
    }

    // 1 ------------------------------------------------------------------ start

    @Test
    public void splashGrowsItsLogo() {
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).create();
        View logo = splash.get().findViewById(R.id.logo);
        assertEquals(0.2f, logo.getScaleX(), 0.001f);
        assertEquals(0f, logo.getAlpha(), 0.001f);
        splash.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(1f, logo.getScaleX(), 0.001f);
        assertEquals(1f, logo.getAlpha(), 0.001f);
    }

    // 2 ------------------------------------------------------------------ number check

    @Test
    public void numberCheckSendsRegisteredToLoginAndUnknownToRegistration() {
        Logins logins = open(Logins.class);
        type(logins, R.id.number_1, DEMO_MOBILE);
        click(logins, R.id.id_submit_data_1);
        Intent login = awaitNext(logins);
        assertOpens(Login.class, login);
        assertEquals(DEMO_MOBILE, ((TextView) open(Login.class, login).findViewById(R.id.number_1)).getText().toString());

        type(logins, R.id.number_1, NEW_MOBILE);
        click(logins, R.id.id_submit_data_1);
        Intent register = awaitNext(logins);
        assertOpens(MainActivity.class, register);
        assertEquals(NEW_MOBILE, ((TextView) open(MainActivity.class, register).findViewById(R.id.number_2)).getText().toString());
    }

    @Test
    public void numberCheckRefusesEmptyOrShortNumber() {
        Logins logins = open(Logins.class);
        assertEquals("Fill Phone Number", click(logins, R.id.id_submit_data_1));
        type(logins, R.id.number_1, "99999");
        assertEquals("Invalid Registered Number ", click(logins, R.id.id_submit_data_1));
        assertNull(shadowOf(logins).getNextStartedActivity());
    }

    // 3 ------------------------------------------------------------------ register

    private static MainActivity registrationForm(String mobile) {
        MainActivity screen = open(MainActivity.class, new Intent(context(), MainActivity.class).putExtra("number", mobile));
        type(screen, R.id.phone_2, "newuser");
        type(screen, R.id.name_1, "New User");
        type(screen, R.id.email_2, "new@example.com");
        type(screen, R.id.code_2, "secret1");
        return screen;
    }

    @Test
    public void registerShowsCodeCardThenOpensLoginAndTheAccountSignsIn() {
        MainActivity screen = registrationForm(NEW_MOBILE);
        click(screen, R.id.id_submit_data_2);
        idleUntil(() -> screen.cardView.getVisibility() == View.VISIBLE);
        assertFalse(screen.formLayout.isEnabled());
        assertEquals(0.5f, screen.formLayout.getAlpha(), 0.001f);
        assertEquals(-1, server.wallet(NEW_MOBILE));

        type(screen, R.id.confirm_1, "12");
        assertEquals("Fill Verification Code", click(screen, R.id.id_reg_user));
        type(screen, R.id.confirm_1, "1234");
        click(screen, R.id.id_reg_user);
        Intent next = awaitNext(screen);
        assertOpens(Login.class, next);
        assertEquals(NEW_MOBILE, next.getStringExtra("number"));
        assertEquals("Registration successful", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.wallet(NEW_MOBILE));
        assertSignsIn(NEW_MOBILE, "secret1");
    }

    @Test
    public void registerRefusesMissingOrInvalidFields() {
        MainActivity screen = registrationForm(NEW_MOBILE);
        type(screen, R.id.code_2, "");
        assertEquals("Fill Password", click(screen, R.id.id_submit_data_2));
        type(screen, R.id.number_2, "900000");
        assertEquals("Invalid Phone Number", click(screen, R.id.id_submit_data_2));
        type(screen, R.id.number_2, "");
        assertEquals("Fill Phone Number", click(screen, R.id.id_submit_data_2));
        type(screen, R.id.phone_2, "new.user");
        assertEquals("Enter Valid Name", click(screen, R.id.id_submit_data_2));
        type(screen, R.id.phone_2, "");
        assertEquals("Fill Name", click(screen, R.id.id_submit_data_2));

        MainActivity taken = registrationForm(DEMO_MOBILE);
        click(taken, R.id.id_submit_data_2);
        awaitToast("Mobile number is already registered");
        assertEquals(View.GONE, taken.cardView.getVisibility());
    }

    // 4 ------------------------------------------------------------------ sign in

    @Test
    public void signInStoresSessionAndOpensDashboard() {
        Intent next = shadowOf(signIn(DEMO_MOBILE, DEMO_PASSWORD)).getNextStartedActivity();
        assertOpens(Main_Screen.class, next);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertFalse(PrefsHelper.getString(context(), "TOKEN").isEmpty());
        assertEquals(DEMO_MOBILE, PrefsHelper.getString(context(), "USERNAME"));
    }

    @Test
    public void signInRefusesWrongPasswordAndEmptyFields() {
        Login login = signIn(DEMO_MOBILE, "wrong1");
        awaitToast("Wrong password");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", PrefsHelper.getString(context(), "TOKEN"));

        type(login, R.id.code_1, "");
        assertEquals("Fill Password", click(login, R.id.id_submit_data_1));
        type(login, R.id.number_1, "99999");
        assertEquals("Invalid Registered Number ", click(login, R.id.id_submit_data_1));
        type(login, R.id.number_1, "");
        assertEquals("Fill Phone Number", click(login, R.id.id_submit_data_1));
        assertEquals(View.GONE, login.rootLayout.getVisibility());
    }

    @Test
    public void signedInEntryScreensSkipToDashboard() {
        signInDemo();
        for (Class<? extends Activity> screen : java.util.List.of(Logins.class, Login.class, MainActivity.class)) {
            assertOpens(Main_Screen.class, shadowOf(open(screen)).getNextStartedActivity());
        }
    }

    // 5 ------------------------------------------------------------------ reset on sign-in screens

    @Test
    public void resetPasswordOnLogin() {
        resetPassword(open(Login.class), "newpass1");
        assertSignsIn(DEMO_MOBILE, "newpass1");
    }

    @Test
    public void resetPasswordOnLogins() {
        Logins logins = open(Logins.class);
        resetPassword(logins, "newpass2");
        assertEquals("", logins.confirmInput.getText().toString());
        assertSignsIn(DEMO_MOBILE, "newpass2");
    }

    @Test
    public void resetOnLoginRefusesBadNumberCodeOrConfirmation() {
        Login login = open(Login.class);
        type(login, R.id.password_1, "99999");
        assertEquals("Invalid Registered Number ", click(login, R.id.id_reg_user_1));
        View card = requestCode(login);
        String code = server.resetCode(DEMO_MOBILE);
        type(login, R.id.confirm_1, "123");
        assertEquals("Fill Verification Code", click(login, R.id.id_reg_user));
        type(login, R.id.confirm_1, code);
        type(login, R.id.email_1, "newpass1");
        type(login, R.id.phone_1, "newpass9");
        assertEquals("New Password And Confirm Password Should be Same", click(login, R.id.id_reg_user));
        type(login, R.id.confirm_1, code.equals("0000") ? "1111" : "0000");
        type(login, R.id.phone_1, "newpass1");
        click(login, R.id.id_reg_user);
        awaitToast("Invalid verification code");
        assertEquals(View.VISIBLE, card.getVisibility());
    }

    // 6 ------------------------------------------------------------------ forgot password screen

    private static Mainforget forgetScreen() {
        Login login = open(Login.class);
        click(login, R.id.id_forget_link);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertOpens(Mainforget.class, next);
        return open(Mainforget.class, next);
    }

    private static void sendCode(Mainforget screen) {
        type(screen, R.id.forget_phone, DEMO_MOBILE);
        click(screen, R.id.forget_send_code);
        awaitToast("Verification code sent to " + DEMO_MOBILE);
        assertEquals(View.GONE, screen.progressLayout.getVisibility());
    }

    @Test
    public void forgotPasswordScreenSetsNewPasswordAndReturnsToLogin() {
        // This screen takes 6-digit codes (Login and Logins take 4): the server issues 6 here.
        server.setResetCodeDigits(6);
        Mainforget screen = forgetScreen();
        sendCode(screen);
        type(screen, R.id.forget_code, server.resetCode(DEMO_MOBILE));
        type(screen, R.id.forget_new_password, "newpass1");
        type(screen, R.id.forget_confirm_password, "newpass1");
        click(screen, R.id.forget_submit);
        Intent next = awaitNext(screen);
        assertOpens(Login.class, next);
        assertTrue(screen.isFinishing());
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        assertSignsIn(DEMO_MOBILE, "newpass1");
    }

    @Test
    public void forgotPasswordScreenChecksNumberCodeAndPasswords() {
        Mainforget screen = forgetScreen();
        type(screen, R.id.forget_phone, "99999");
        assertEquals("Invalid Registered Number", click(screen, R.id.forget_send_code));
        sendCode(screen);
        // The seed server's 4-digit code is refused by this screen's own check.
        type(screen, R.id.forget_code, server.resetCode(DEMO_MOBILE));
        assertEquals("Enter 6 Digit Verification Code", click(screen, R.id.forget_submit));
        type(screen, R.id.forget_code, "123456");
        type(screen, R.id.forget_new_password, "abc");
        assertEquals("Password must be at least 6 characters", click(screen, R.id.forget_submit));
        type(screen, R.id.forget_new_password, "newpass1");
        type(screen, R.id.forget_confirm_password, "newpass2");
        assertEquals("New Password And Confirm Password Should be Same", click(screen, R.id.forget_submit));
    }

    // 7 ------------------------------------------------------------------ change password

    @Test
    public void changePasswordOnServerSoOldOneNoLongerSignsIn() {
        signInDemo();
        Password screen = open(Password.class);
        type(screen, R.id.password, "newpass1");
        type(screen, R.id.confirm_password, "newpass1");
        click(screen, R.id.submit);
        awaitToast("Password changed successfully");
        assertEquals("", screen.passwordField.getText().toString());
        assertTrue(screen.submitButton.isEnabled());

        signIn(DEMO_MOBILE, DEMO_PASSWORD);
        awaitToast("Wrong password");
        assertSignsIn(DEMO_MOBILE, "newpass1");
    }

    @Test
    public void changePasswordRefusesEmptyShortOrMismatch() {
        signInDemo();
        Password screen = open(Password.class);
        assertEquals("Fill Password", click(screen, R.id.submit));
        type(screen, R.id.password, "abc12");
        assertEquals("Password must be at least 6 characters", click(screen, R.id.submit));
        type(screen, R.id.password, "newpass1");
        assertEquals("Fill Confirm Password", click(screen, R.id.submit));
        type(screen, R.id.confirm_password, "newpass2");
        assertEquals("Password and Confirm Password do not match", click(screen, R.id.submit));
        assertEquals(View.GONE, screen.topLayout.getVisibility());
    }

    // 8 ------------------------------------------------------------------ profile

    @Test
    public void profileSavesNameAndEmailOnServerAndInPrefs() throws Exception {
        signInDemo();
        PrefsHelper.putString(context(), "name", "Demo User");
        Profile screen = open(Profile.class);
        assertEquals("Demo User", ((TextView) screen.findViewById(R.id.name_input)).getText().toString());
        type(screen, R.id.name_input, "Renamed User");
        type(screen, R.id.email_input, "renamed@example.com");
        click(screen, R.id.submit);
        awaitToast("Profile updated");
        assertEquals(View.GONE, screen.findViewById(R.id.progress_layout).getVisibility());
        assertEquals("Renamed User", PrefsHelper.getString(context(), "name"));
        assertEquals("renamed@example.com", PrefsHelper.getString(context(), "useremail"));

        String token = PrefsHelper.getString(context(), "TOKEN");
        com.zenvetec.bbazziraaata5677.model.DashboardResponse dashboard = RetrofitClient.getClient().create(api.class)
                .Dashboard(new Basic_SendData(DEMO_MOBILE, token, "", "")).execute().body();
        assertEquals("Renamed User", dashboard.getName());
        assertEquals("renamed@example.com", dashboard.getUseremail());
    }

    // 9 ------------------------------------------------------------------ notification settings

    @Test
    public void notificationSwitchIsStoredAndRestored() {
        signInDemo();
        Notification screen = open(Notification.class);
        assertFalse(screen.mainNotificationSwitch.isChecked());
        assertEquals("Notification ON", click(screen, R.id.mainnotificationSwitch));
        assertEquals("1", PrefsHelper.getString(context(), "mainnotification"));
        awaitNetwork();
        assertEquals("Notification ON", ShadowToast.getTextOfLatestToast());

        Notification again = open(Notification.class);
        assertTrue(again.mainNotificationSwitch.isChecked());
        assertFalse(again.galiNotificationSwitch.isChecked());
        assertEquals("Notification OFF", click(again, R.id.mainnotificationSwitch));
        assertEquals("0", PrefsHelper.getString(context(), "mainnotification"));
        awaitNetwork();
    }

    @Test
    public void notificationSwitchShowsServerRefusal() {
        Notification screen = open(Notification.class);
        click(screen, R.id.starlinenotificationSwitch);
        awaitToast("Invalid token, please login again");
        assertTrue(((CompoundButton) screen.findViewById(R.id.starlinenotificationSwitch)).isChecked());
    }

    @Test
    public void notificationShortcutTilesOpenTheirScreens() {
        Notification screen = open(Notification.class);
        int[] tiles = {R.id.addfund, R.id.withdrawfund, R.id.bidhistory, R.id.paymenthistory, R.id.changepass};
        Class<?>[] targets = {bidd.class, activityfund.class, GameRates.class, Wallet.class, Main_Screen.class};
        for (int i = 0; i < tiles.length; i++) {
            click(screen, tiles[i]);
            assertOpens(targets[i], shadowOf(screen).getNextStartedActivity());
        }
    }

    // 10 ----------------------------------------------------------------- notices

    @Test
    public void noticeShowsListExtraThenStoredNoticeThenFallback() {
        String html = "<p><b>Notice:</b> Results are declared on time.</p>";
        TransferPoint fromExtra = open(TransferPoint.class, new Intent(context(), TransferPoint.class).putExtra("list", html));
        TextView text = fromExtra.findViewById(R.id.notice_text);
        assertTrue(text.getText().toString().startsWith("Notice: Results are declared on time."));
        assertEquals(View.VISIBLE, text.getVisibility());

        PrefsHelper.putString(context(), "Notification", "<p>Stored notice</p>");
        TextView stored = open(TransferPoint.class).findViewById(R.id.notice_text);
        assertEquals("Stored notice", stored.getText().toString().trim());

        PrefsHelper.putString(context(), "Notification", "");
        TextView none = open(TransferPoint.class).findViewById(R.id.notice_text);
        assertEquals("No notice available", none.getText().toString());
    }

    @Test
    public void notificationListShowsServerNotices() {
        signInDemo();
        MainActivityTransferPoint screen = open(MainActivityTransferPoint.class);
        idleUntil(() -> screen.progressLayout.getVisibility() == View.GONE);
        ViewGroup rows = (ViewGroup) screen.recyclerView.getChildAt(0);
        assertEquals(2, rows.getChildCount());
        assertEquals("Welcome", ((TextView) rows.getChildAt(0).findViewById(R.id.notiTitle)).getText().toString());
    }

    // 11 ----------------------------------------------------------------- exit dialog, WhatsApp

    @Test
    public void backAsksBeforeLeavingEachEntryScreen() {
        for (Class<? extends Activity> type : java.util.List.of(Login.class, Logins.class, MainActivity.class)) {
            Activity screen = open(type);
            screen.onBackPressed();
            Dialog stay = ShadowDialog.getLatestDialog();
            assertTrue(stay.isShowing());
            stay.findViewById(R.id.id_Yahatukunda_build).performClick();
            assertFalse(stay.isShowing());
            assertFalse(screen.isFinishing());

            screen.onBackPressed();
            Dialog exit = ShadowDialog.getLatestDialog();
            exit.findViewById(R.id.id_Yahatukunda_cancel).performClick();
            assertFalse(exit.isShowing());
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void whatsAppHelpOpensChatWithServerNumber() {
        Logins logins = open(Logins.class);
        View card = logins.findViewById(R.id.card_reg_2);
        idleUntil(card::hasOnClickListeners);
        card.performClick();
        Intent chat = shadowOf(logins).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=+919876543210&text=Hello+I+want+support", chat.getDataString());

        Mainforget forget = open(Mainforget.class);
        idleUntil(forget.titleText::hasOnClickListeners);
        forget.titleText.performClick();
        assertEquals("https://api.whatsapp.com/send?phone=+919876543210&text=Hii",
                shadowOf(forget).getNextStartedActivity().getDataString());
    }
}
