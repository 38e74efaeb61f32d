/*
 * Drives the sign-up, sign-in, password reset, profile, notification and notice screens through
 * their views against the stub server. It checks toasts, started screens, stored preferences and
 * server state. The private helpers chain: signIn clears the token, submits Login and waits for
 * its overlay to hide; requestCode and resetPassword walk the reset card that Login and Logins
 * share, with the code read back from the server. Because AppTestBase resets before each test, a
 * password or account changed in one test is back to seed data in the next.
 */
package com.zenvetec.bbazziraaata5677;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetec.bbazziraaata5677.model.Basic_SendData;
import com.zenvetec.bbazziraaata5677.model.DashboardResponse;

import java.util.List;

import app.listeners.BankFormSubmitListener;
import app.listeners.NotificationToggleListener;
import app.listeners.ResponseCallback;
import actions.ProfileSaveClickListener;
import okhttp3.ResponseBody;
import prefs.PrefsHelper;
import retrofit2.Response;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-up, sign-in and account screens (issue 5). */
public class AuthJobsTest extends AppTestBase {
    /**
     * Not in the seed data, so the number check routes it to registration, and server.wallet
     * reports -1 for it until registration completes.
     */
    private static final String NEW_MOBILE = "9000000001";

    /** Signs in on the Login screen (signed out) and returns it once the reply is handled. */
    private static Login signIn(String mobile, String password) {
        // An empty token counts as signed out; with a stored token, Login would forward straight
        // to the dashboard, as signedInEntryScreensSkipToDashboard shows.
        PrefsHelper.putString(context(), "TOKEN", "");
        Login login = open(Login.class, new Intent(context(), Login.class).putExtra("number", mobile));
        type(login, R.id.code_1, password);
        click(login, R.id.id_submit_data_1);
        // The overlay hides after the reply is handled, whether sign-in succeeded or failed;
        // callers check the outcome themselves.
        idleUntil(() -> login.rootLayout.getVisibility() == View.GONE);
        return login;
    }

    private static void assertSignsIn(String mobile, String password) {
        next(signIn(mobile, password), Main_Screen.class);
    }

    /** Asks for a code with the registered number on Login or Logins (same view ids). */
    private static View requestCode(Activity screen) {
        type(screen, R.id.password_1, DEMO_MOBILE);
        click(screen, R.id.id_reg_user_1);
        View card = screen.findViewById(R.id.card_view_1);
        // The card only shows once the server has accepted the number and issued a code.
        idleUntil(() -> card.getVisibility() == View.VISIBLE);
        return card;
    }

    private static void resetPassword(Activity screen, String password) {
        requestCode(screen);
        // Reads the code the server issued, so the test does not depend on its value; email_1 and
        // phone_1 below are the new and confirm password fields of the card.
        type(screen, R.id.confirm_1, server.resetCode(DEMO_MOBILE));
        type(screen, R.id.email_1, password);
        type(screen, R.id.phone_1, password);
        click(screen, R.id.id_reg_user);
        awaitToast("Password changed successfully");
    }

    // 1 ------------------------------------------------------------------ number check

    @Test
    public void numberCheckSendsRegisteredToLoginAndUnknownToRegistration() {
        Logins logins = open(Logins.class);
        type(logins, R.id.number_1, DEMO_MOBILE);
        click(logins, R.id.id_submit_data_1);
        Intent login = awaitNext(logins, Login.class);
        // Login shows the number it receives as the "number" extra.
        assertEquals(DEMO_MOBILE, text(open(Login.class, login), R.id.number_1));

        type(logins, R.id.number_1, NEW_MOBILE);
        click(logins, R.id.id_submit_data_1);
        Intent register = awaitNext(logins, MainActivity.class);
        assertEquals(NEW_MOBILE, text(open(MainActivity.class, register), R.id.number_2));
    }

    @Test
    public void numberCheckRefusesEmptyOrShortNumber() {
        Logins logins = open(Logins.class);
        assertEquals("Fill Phone Number", click(logins, R.id.id_submit_data_1));
        type(logins, R.id.number_1, "99999");
        assertEquals("Invalid Registered Number ", click(logins, R.id.id_submit_data_1));
        // Neither local refusal starts a screen or sends a request.
        assertNull(shadowOf(logins).getNextStartedActivity());
    }

    // 2 ------------------------------------------------------------------ register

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
        // A wallet of -1 means no account exists yet; the server creates it only after the code is
        // confirmed, and the wallet then reads 0.
        assertEquals(-1, server.wallet(NEW_MOBILE));

        // Two digits are refused locally; the server accepts "1234" as the registration code.
        type(screen, R.id.confirm_1, "12");
        assertEquals("Fill Verification Code", click(screen, R.id.id_reg_user));
        type(screen, R.id.confirm_1, "1234");
        click(screen, R.id.id_reg_user);
        Intent next = awaitNext(screen, Login.class);
        assertEquals(NEW_MOBILE, next.getStringExtra("number"));
        assertEquals("Registration successful", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.wallet(NEW_MOBILE));
        assertSignsIn(NEW_MOBILE, "secret1");
    }

    @Test
    public void registerRefusesMissingOrInvalidFields() {
        MainActivity screen = registrationForm(NEW_MOBILE);
        // Each step breaks one field and exposes the next check. The form checks name first, then
        // number, then password: "Fill Password" shows with every other field valid, and "Invalid
        // Phone Number" still wins while the password is empty.
        type(screen, R.id.code_2, "");
        assertEquals("Fill Password", click(screen, R.id.id_submit_data_2));
        type(screen, R.id.number_2, "900000");
        assertEquals("Invalid Phone Number", click(screen, R.id.id_submit_data_2));
        type(screen, R.id.number_2, "");
        assertEquals("Fill Phone Number", click(screen, R.id.id_submit_data_2));
        type(screen, R.id.phone_2, "new.user");
        assertEquals("Enter Valid Name", click(screen, R.id.id_submit_data_2));
        type(screen, R.id.phone_2, "new'user");
        // The name field drops text containing an apostrophe entirely, so it reads back empty.
        assertEquals("", text(screen, R.id.phone_2));
        type(screen, R.id.phone_2, "");
        assertEquals("Fill Name", click(screen, R.id.id_submit_data_2));

        // A link with a referral code opens the same form, which keeps the code for the request.
        MainActivity referred = open(MainActivity.class, new Intent(context(), MainActivity.class)
                .setData(Uri.parse("https://app.example/register?referralCode=FRIEND1")));
        // The referral code is taken from the link's query parameter. The other fields stay empty,
        // so the first check, "Fill Name", still fires.
        assertEquals("FRIEND1", referred.referralCode);
        assertEquals("Fill Name", click(referred, R.id.id_submit_data_2));

        MainActivity taken = registrationForm(DEMO_MOBILE);
        click(taken, R.id.id_submit_data_2);
        awaitToast("Mobile number is already registered");
        // A server refusal leaves the code card hidden, so no code can be entered for a taken
        // number.
        assertEquals(View.GONE, taken.cardView.getVisibility());
    }

    // 3 ------------------------------------------------------------------ sign in

    @Test
    public void signInStoresSessionAndOpensDashboard() {
        Intent next = next(signIn(DEMO_MOBILE, DEMO_PASSWORD), Main_Screen.class);
        // Exactly these two flags, so the dashboard starts a fresh task and back does not return
        // to Login.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertFalse(PrefsHelper.getString(context(), "TOKEN").isEmpty());
        assertEquals(DEMO_MOBILE, PrefsHelper.getString(context(), "USERNAME"));
    }

    @Test
    public void signInRefusesWrongPasswordAndEmptyFields() {
        Login login = signIn(DEMO_MOBILE, "wrong1");
        awaitToast("Wrong password");
        assertNull(shadowOf(login).getNextStartedActivity());
        // A failed sign-in stores no token.
        assertEquals("", PrefsHelper.getString(context(), "TOKEN"));

        type(login, R.id.code_1, "");
        assertEquals("Fill Password", click(login, R.id.id_submit_data_1));
        type(login, R.id.number_1, "99999");
        assertEquals("Invalid Registered Number ", click(login, R.id.id_submit_data_1));
        type(login, R.id.number_1, "");
        assertEquals("Fill Phone Number", click(login, R.id.id_submit_data_1));
        // Local refusals never show the progress overlay.
        assertEquals(View.GONE, login.rootLayout.getVisibility());
    }

    @Test
    public void signedInEntryScreensSkipToDashboard() {
        signInDemo();
        for (Class<? extends Activity> screen : List.of(Logins.class, Login.class, MainActivity.class)) {
            // With a stored token, each entry screen forwards to the dashboard during setup,
            // before any input.
            next(open(screen), Main_Screen.class);
        }
    }

    // 4 ------------------------------------------------------------------ reset on sign-in screens

    @Test
    public void resetPasswordOnLogin() {
        resetPassword(open(Login.class), "newpass1");
        assertSignsIn(DEMO_MOBILE, "newpass1");
    }

    @Test
    public void resetPasswordOnLogins() {
        Logins logins = open(Logins.class);
        resetPassword(logins, "newpass2");
        // Logins clears the code field after a successful reset.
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
        // Chooses a code that surely differs from the issued one: an issued "0000" gives "1111",
        // any other gives "0000". The passwords now match, so the refusal can only come from the
        // server.
        type(login, R.id.confirm_1, code.equals("0000") ? "1111" : "0000");
        type(login, R.id.phone_1, "newpass1");
        click(login, R.id.id_reg_user);
        awaitToast("Invalid verification code");
        // The card stays visible after a refused code, so the user can try again.
        assertEquals(View.VISIBLE, card.getVisibility());
    }

    // 5 ------------------------------------------------------------------ forgot password screen

    private static Mainforget forgetScreen() {
        // Opened through Login's link, so Mainforget gets exactly the intent Login starts.
        return openFrom(open(Login.class), R.id.id_forget_link, Mainforget.class);
    }

    private static void sendCode(Mainforget screen) {
        type(screen, R.id.forget_phone, DEMO_MOBILE);
        click(screen, R.id.forget_send_code);
        awaitToast("Verification code sent to " + DEMO_MOBILE);
        // The progress overlay is hidden again once the send-code reply is handled.
        assertEquals(View.GONE, screen.progressLayout.getVisibility());
    }

    @Test
    public void forgotPasswordScreenSetsNewPasswordAndReturnsToLogin() {
        Mainforget screen = forgetScreen();
        sendCode(screen);
        type(screen, R.id.forget_code, server.resetCode(DEMO_MOBILE));
        type(screen, R.id.forget_new_password, "newpass1");
        type(screen, R.id.forget_confirm_password, "newpass1");
        click(screen, R.id.forget_submit);
        awaitNext(screen, Login.class);
        // Mainforget finishes after starting Login, so back does not return to the finished form.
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
        type(screen, R.id.forget_code, "123");
        // The checks run in this order: a 4-digit code, then a password of at least 6 characters,
        // then a match. "1234" passes the first locally, since the next refusal is about password
        // length.
        assertEquals("Enter 4 Digit Verification Code", click(screen, R.id.forget_submit));
        type(screen, R.id.forget_code, "1234");
        type(screen, R.id.forget_new_password, "abc");
        assertEquals("Password must be at least 6 characters", click(screen, R.id.forget_submit));
        type(screen, R.id.forget_new_password, "newpass1");
        type(screen, R.id.forget_confirm_password, "newpass2");
        assertEquals("New Password And Confirm Password Should be Same", click(screen, R.id.forget_submit));
    }

    // 6 ------------------------------------------------------------------ change password

    @Test
    public void changePasswordOnServerSoOldOneNoLongerSignsIn() {
        signInDemo();
        Password screen = open(Password.class);
        type(screen, R.id.password, "newpass1");
        type(screen, R.id.confirm_password, "newpass1");
        click(screen, R.id.submit);
        awaitToast("Password changed successfully");
        // After success the field is cleared and the button is enabled again.
        assertEquals("", screen.passwordField.getText().toString());
        assertTrue(screen.submitButton.isEnabled());

        // The old password is now refused by the server, and only the new one opens the dashboard.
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
        // Every refusal here is local, so the top overlay never shows.
        assertEquals(View.GONE, screen.topLayout.getVisibility());
    }

    // 7 ------------------------------------------------------------------ profile

    @Test
    public void profileSavesNameAndEmailOnServerAndInPrefs() throws Exception {
        signInDemo();
        PrefsHelper.putString(context(), "name", "Demo User");
        Profile screen = open(Profile.class);
        assertEquals("Demo User", text(screen, R.id.name_input));
        type(screen, R.id.name_input, "Renamed User");
        type(screen, R.id.email_input, "renamed@example.com");
        click(screen, R.id.submit);
        awaitToast("Profile updated");
        assertEquals(View.GONE, screen.findViewById(R.id.progress_layout).getVisibility());
        assertEquals("Renamed User", PrefsHelper.getString(context(), "name"));
        assertEquals("renamed@example.com", PrefsHelper.getString(context(), "useremail"));

        String token = PrefsHelper.getString(context(), "TOKEN");
        // Reads the dashboard synchronously with the stored token, which shows the change reached
        // the server and not only the preferences.
        DashboardResponse dashboard = api().Dashboard(new Basic_SendData(DEMO_MOBILE, token, "", "")).execute().body();
        assertEquals("Renamed User", dashboard.getName());
        assertEquals("renamed@example.com", dashboard.getUseremail());
    }

    // 8 ------------------------------------------------------------------ notification settings

    @Test
    public void notificationSwitchIsStoredAndRestored() {
        signInDemo();
        // Opened from the dashboard's menu after its data loaded; the main switch starts off.
        Notification screen = openFrom(dashboard(), R.id.menu_notification_settings, Notification.class);
        assertFalse(screen.mainNotificationSwitch.isChecked());
        // The toast and the stored "1" appear on the click itself, before any reply; awaitNetwork
        // then shows the server's reply leaves the same toast.
        assertEquals("Notification ON", click(screen, R.id.mainnotificationSwitch));
        assertEquals("1", PrefsHelper.getString(context(), "mainnotification"));
        awaitNetwork();
        assertEquals("Notification ON", ShadowToast.getTextOfLatestToast());

        Notification again = open(Notification.class);
        // A new screen restores the main switch from the stored "1", while the other switches keep
        // their own state.
        assertTrue(again.mainNotificationSwitch.isChecked());
        assertFalse(again.galiNotificationSwitch.isChecked());
        assertEquals("Notification OFF", click(again, R.id.mainnotificationSwitch));
        assertEquals("0", PrefsHelper.getString(context(), "mainnotification"));
        awaitNetwork();
    }

    @Test
    public void notificationSwitchShowsServerRefusal() {
        // No session is stored here, so the server refuses the token; the switch stays checked
        // after the refusal.
        Notification screen = open(Notification.class);
        click(screen, R.id.starlinenotificationSwitch);
        awaitToast("Invalid token, please login again");
        assertTrue(((CompoundButton) screen.findViewById(R.id.starlinenotificationSwitch)).isChecked());
    }

    /** An HTTP error status, which has no body, is shown by its code on the notification, profile and bank updates. */
    @Test
    public void updatesShowAnHttpErrorStatus() {
        // An error response with an empty body, fed straight into each screen's callback without
        // any network call.
        Response<Object> error = Response.error(500, ResponseBody.create(null, ""));
        Notification notification = open(Notification.class);
        new ResponseCallback(10, new NotificationToggleListener(notification, 0)).onResponse(null, error);
        assertEquals("Server Error (500)", ShadowToast.getTextOfLatestToast());

        Profile profile = open(Profile.class);
        RelativeLayout overlay = profile.findViewById(R.id.progress_layout);
        // The overlay is made visible first, so the check below shows that the error path hides
        // it.
        overlay.setVisibility(View.VISIBLE);
        ShadowToast.reset();
        new ResponseCallback(14, new ProfileSaveClickListener(profile, profile.findViewById(R.id.name_input), overlay,
                profile.findViewById(R.id.email_input))).onResponse(null, error);
        assertEquals("Server Error (500)", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, overlay.getVisibility());

        Bank bank = open(Bank.class);
        EditText field = bank.findViewById(R.id.bankName);
        ShadowToast.reset();
        // One EditText stands for every form field, since only the error path runs.
        new ResponseCallback(1, new BankFormSubmitListener(bank, field, field, field, field, field)).onResponse(null, error);
        assertEquals("Server Error (500)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationShortcutTilesOpenTheirScreens() {
        Notification screen = open(Notification.class);
        int[] tiles = {R.id.addfund, R.id.withdrawfund, R.id.bidhistory, R.id.paymenthistory, R.id.changepass};
        // Tiles and targets pair by index; next() consumes each started intent, so every click is
        // checked against its own target.
        Class<?>[] targets = {bidd.class, activityfund.class, GameRates.class, Wallet.class, Main_Screen.class};
        for (int i = 0; i < tiles.length; i++) {
            click(screen, tiles[i]);
            next(screen, targets[i]);
        }
    }

    // 9 ------------------------------------------------------------------ notices

    @Test
    public void noticeShowsListExtraThenStoredNoticeThenFallback() {
        String html = "<p><b>Notice:</b> Results are declared on time.</p>";
        // The "list" extra is rendered as HTML, so the tags do not appear in the text; the prefix
        // match and the trim below ignore whitespace left around the paragraph.
        TransferPoint fromExtra = open(TransferPoint.class, new Intent(context(), TransferPoint.class).putExtra("list", html));
        TextView text = fromExtra.findViewById(R.id.notice_text);
        assertTrue(text.getText().toString().startsWith("Notice: Results are declared on time."));
        assertEquals(View.VISIBLE, text.getVisibility());

        PrefsHelper.putString(context(), "Notification", "<p>Stored notice</p>");
        // Without the extra, the notice stored under "Notification" is shown; when that is empty,
        // a fixed fallback text appears.
        assertEquals("Stored notice", text(open(TransferPoint.class), R.id.notice_text).trim());

        PrefsHelper.putString(context(), "Notification", "");
        assertEquals("No notice available", text(open(TransferPoint.class), R.id.notice_text));
    }

    @Test
    public void notificationListShowsServerNotices() {
        signInDemo();
        MainActivityTransferPoint screen = open(MainActivityTransferPoint.class);
        idleUntil(() -> screen.progressLayout.getVisibility() == View.GONE);
        // The RecyclerView's first child holds the rows; the server's seed data has two notices,
        // the first titled "Welcome".
        ViewGroup rows = (ViewGroup) screen.recyclerView.getChildAt(0);
        assertEquals(2, rows.getChildCount());
        assertEquals("Welcome", text(rows.getChildAt(0), R.id.notiTitle));
    }

    // 10 ----------------------------------------------------------------- exit dialog, WhatsApp

    @Test
    public void backAsksBeforeLeavingEachEntryScreen() {
        for (Class<? extends Activity> type : List.of(Login.class, Logins.class, MainActivity.class)) {
            Activity screen = open(type);
            // The first back press only opens the dialog; id_Yahatukunda_build dismisses it and
            // keeps the screen.
            screen.onBackPressed();
            Dialog stay = ShadowDialog.getLatestDialog();
            assertTrue(stay.isShowing());
            stay.findViewById(R.id.id_Yahatukunda_build).performClick();
            assertFalse(stay.isShowing());
            assertFalse(screen.isFinishing());

            // A second back press opens a new dialog, and id_Yahatukunda_cancel closes it and
            // finishes the screen.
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
        // The card gets its listener only after the server's contact reply is handled, so the test
        // waits for the listener before clicking.
        idleUntil(card::hasOnClickListeners);
        card.performClick();
        Intent chat = shadowOf(logins).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // The chat link is built from the number the server supplies and a fixed message;
        // Mainforget builds the same link with a different message.
        assertEquals("https://api.whatsapp.com/send?phone=+919876543210&text=Hello+I+want+support", chat.getDataString());

        Mainforget forget = open(Mainforget.class);
        idleUntil(forget.titleText::hasOnClickListeners);
        forget.titleText.performClick();
        assertEquals("https://api.whatsapp.com/send?phone=+919876543210&text=Hii",
                shadowOf(forget).getNextStartedActivity().getDataString());
    }
}
