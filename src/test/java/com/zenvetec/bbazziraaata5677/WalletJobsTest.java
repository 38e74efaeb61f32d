/*
 * Robolectric tests that drive the wallet screens of the app against the test server from
 * AppTestBase, then check what the user would see (toasts, field text, started intents) and what
 * the server holds (server.wallet). Most tests first seed the preferences the screens read, open a
 * screen, type and click, and then inspect the next started activity or the latest toast. Money
 * movement is checked on the server side: the demo wallet starts at 5000, so a 500 deposit must
 * end at 5500 and a 1000 withdrawal at 4000. The same Robolectric looper and shadows are shared
 * across steps, so order matters: a preference changed by put is only seen by the next action that
 * reads it.
 */
package com.zenvetec.bbazziraaata5677;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Spinner;

import app.listeners.WebAppBridge;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import dev.shreyaspatil.easyupipayment.ui.PaymentUiActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import prefs.PrefsHelper;
import dev.shreyaspatil.easyupipayment.model.Payment;

/** Wallet jobs: add points (UPI app, QR, gateway page), withdraw, payout details, the hubs. */
public class WalletJobsTest extends AppTestBase {

    // ------------------------------------------------------------ helpers

    /** Signs in and stores what the dashboard stores for these screens (seed limits). */
    private static void signInWithLimits() {
        // The keys written below are the ones the screens read: MD/MDA are the deposit minimum and
        // maximum, MW/MAW the withdraw minimum and maximum, WOPEN/WCLOSE the withdraw window, and
        // the rest the UPI payee, wallet and contact numbers. They are written after signInDemo,
        // so these are the last values stored for those keys, and the expected messages in the
        // tests (100, 50000, 500) come from them.
        signInDemo();
        String[][] prefs = {{"MD", "100"}, {"MDA", "50000"}, {"MW", "500"}, {"MAW", "50000"},
                {"WOPEN", "00:00"}, {"WCLOSE", "23:59"}, {"upi", "merchant@upi"}, {"wallet", "5000"},
                {"whatsapp", "9876543210"}, {"call", "9876543210"}};
        for (String[] p : prefs) {
            PrefsHelper.putString(context(), p[0], p[1]);
        }
    }

    /**
     * Tests use this mid-test to change one value the open screen reads on its next action, e.g.
     * clearing MW just before the "Invalid points value" case.
     */
    private static void put(String key, String value) {
        PrefsHelper.putString(context(), key, value);
    }

    /** The phone's share sheet, which answers every chooser intent on a device. */
    private static void installChooser() throws PackageManager.NameNotFoundException {
        // Robolectric's package manager starts without an activity for ACTION_CHOOSER, so a
        // chooser intent would resolve to nothing; registering the system chooser with the DEFAULT
        // category lets the UPI flows that build a chooser find a handler. Tests that start a UPI
        // payment call this first.
        ComponentName chooser = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_CHOOSER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(context().getPackageManager()).addActivityIfNotPresent(chooser);
        shadowOf(context().getPackageManager()).addIntentFilterForActivity(chooser, filter);
    }

    // ------------------------------------------------------------ 1. add points by UPI app

    @Test
    public void addPointsByUpiAppCreditsThePaidAmount() throws Exception {
        installChooser();
        server.setPaymentSettings(true, false);
        signInDemo();
        // With these payment settings, addFunds is expected to lead to AddPoint rather than to
        // GatewayActivity as in addPointsByGatewayPage.
        AddPoint addPoint = open(AddPoint.class, awaitNext(addFunds(), AddPoint.class));
        // The third chip fills 500 (see depositLimitsAndAmountChips), which the Payment extra
        // below must carry.
        click(addPoint, R.id.amount3);
        click(addPoint, R.id.submitButton);
        Intent pay = shadowOf(addPoint).getNextStartedActivity();
        Payment data = (Payment) pay.getSerializableExtra("payment");
        assertEquals("merchant@upi 500.00", data.getVpa() + " " + data.getAmount());
        // Set before the payment screen is opened so that it reports success; without it the flow
        // ends as in the next test, with "Payment cancelled by user.".
        PaymentUiActivity.setNextResult(true);
        open(PaymentUiActivity.class, pay);
        awaitToast("Points added successfully");
        // The demo wallet starts at 5000, so crediting the 500 paid gives 5000 + 500 = 5500; the
        // input is also expected to be cleared afterwards.
        assertEquals(5500, server.wallet(DEMO_MOBILE));
        assertEquals("", text(addPoint, R.id.input));
    }

    @Test
    public void unpaidOrFailedUpiAnswersCreditNothing() throws Exception {
        installChooser();
        signInWithLimits();
        AddPoint addPoint = open(AddPoint.class);
        type(addPoint, R.id.input, "500");
        click(addPoint, R.id.submitButton);
        // No setNextResult here, so the payment screen answers as cancelled.
        open(PaymentUiActivity.class, shadowOf(addPoint).getNextStartedActivity());
        assertTrue(ShadowToast.showedToast("Payment cancelled by user."));
        // The response is fed straight in with request code 0, as the payment result arrives;
        // Status=FAILURE must give the failure toast even though resultCode is RESULT_OK.
        addPoint.onActivityResult(0, Activity.RESULT_OK,
                new Intent().putExtra("response", "txnId=T1&responseCode=U30&Status=FAILURE&txnRef=T1"));
        assertEquals("Transaction failed.Please try again", ShadowToast.getTextOfLatestToast());
        // A cancelled result with null data must still be handled, giving the cancel toast rather
        // than a crash.
        addPoint.onActivityResult(0, Activity.RESULT_CANCELED, null);
        assertEquals("Payment cancelled by user.", ShadowToast.getTextOfLatestToast());
        // Waits for any request the screen may have sent, so that the unchanged 5000 proves
        // nothing was credited.
        awaitNetwork();
        assertEquals(5000, server.wallet(DEMO_MOBILE));
    }

    /** MD and MDA bound the amount inclusively on both deposit screens; the chips fill the field. */
    @Test
    public void depositLimitsAndAmountChips() {
        signInWithLimits();
        // With upi cleared, valid submits on AddPoint are expected to open the gateway page
        // (WebViewActivityes), which checkDepositLimits checks for both screens.
        put("upi", "");
        AddPoint addPoint = open(AddPoint.class);
        // AddPoint's messages have two spaces before "is" and GatewayActivity's one; the strings
        // are compared exactly.
        checkDepositLimits(addPoint, R.id.input, R.id.submitButton, "Minimum Deposit points  is 100 Rs",
                "Maximum Deposit points  is 50000 Rs");
        GatewayActivity gateway = open(GatewayActivity.class);
        checkDepositLimits(gateway, R.id.input_with_prefix, R.id.flot, "Minimum Deposit points is 100 Rs",
                "Maximum Deposit points is 50000 Rs");

        // Chip i on AddPoint and shortcut i on the gateway are clicked in the same pass; each
        // click replaces the field, so the text is read right after it.
        int[] chips = {R.id.amount1, R.id.amount2, R.id.amount3, R.id.amount4, R.id.amount5, R.id.amount6};
        int[] shortcuts = {R.id.mic_rec_1, R.id.mic_rec_2, R.id.mic_rec_3, R.id.mic_rec_4, R.id.mic_rec_5, R.id.mic_rec_6};
        String[] chipValues = new String[6], shortcutValues = new String[6];
        for (int i = 0; i < 6; i++) {
            click(addPoint, chips[i]);
            chipValues[i] = text(addPoint, R.id.input);
            click(gateway, shortcuts[i]);
            shortcutValues[i] = text(gateway, R.id.input_with_prefix);
        }
        assertEquals("[200, 300, 500, 1000, 5000, 10000]", Arrays.toString(chipValues));
        assertEquals("[500, 1000, 2000, 5000, 10000, 20000]", Arrays.toString(shortcutValues));
    }

    private static void checkDepositLimits(Activity screen, int input, int submit, String min, String max) {
        // 99 and 50001 sit one step outside MD 100 and MDA 50000; 99999999999 is beyond the int
        // range (2147483647) and must still give the maximum message rather than an error. The
        // empty field must give "Fill points" first.
        String[][] cases = {{"", "Fill points"}, {"99", min}, {"50001", max}, {"99999999999", max}};
        for (String[] c : cases) {
            type(screen, input, c[0]);
            // The typed input is the assertion message, so a failure names the case.
            assertEquals(c[0], c[1], click(screen, submit));
        }
        // Both bounds themselves are accepted (inclusive), and each opens the gateway page with
        // the amount and the demo mobile as username extras.
        for (String ok : new String[]{"100", "50000"}) {
            type(screen, input, ok);
            click(screen, submit);
            Intent page = next(screen, WebViewActivityes.class);
            assertEquals(ok + " " + DEMO_MOBILE, page.getStringExtra("amount") + " " + page.getStringExtra("username"));
        }
    }

    // ------------------------------------------------------------ 2. add points by QR

    @Test
    public void addPointsByQrShowsThePayLinkAndEndsInManualUtr() throws Exception {
        signInWithLimits();
        // extra1 is the payee used for the QR, so the link carries payee@upi and not the upi
        // preference.
        put("extra1", "payee@upi");
        AddPoint addPoint = open(AddPoint.class);
        type(addPoint, R.id.input, "500");
        PointView qr = openFrom(addPoint, R.id.submitButton, PointView.class);
        String link = "upi://pay?pa=payee@upi&pn=Market Results&am=500";
        assertEquals("\u20b9 500", text(qr, R.id.amount_text));
        assertEquals(link, decodeQr((ImageView) qr.findViewById(R.id.qr_image)));

        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Robolectric's resolver numbers the next insert 1 and hands out the stream registered for it.
        shadowOf(qr.getContentResolver()).setNextDatabaseIdForInserts(0);
        // Whatever the screen writes for that image row lands in saved, so the saved file can be
        // inspected.
        shadowOf(qr.getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved);
        assertEquals("QR CODE DOWNLOADED", click(qr, R.id.save_screenshot));
        // A PNG file starts with byte 0x89 followed by the ASCII letters "PNG", so bytes 1 to 3
        // show the QR was saved as PNG.
        assertEquals("PNG", new String(saved.toByteArray(), 1, 3, StandardCharsets.US_ASCII));
        assertEquals("App not installed. Redirecting to Play Store.", click(qr, R.id.box_1));
        assertEquals("market://details?id=com.google.android.apps.nbu.paisa.user",
                shadowOf(qr).getNextStartedActivity().getDataString());

        click(qr, R.id.box_4);
        // The tile starts a chooser for a result; the wrapped intent in EXTRA_INTENT must carry
        // the same pay link as the QR.
        ShadowActivity.IntentForResult chooser = shadowOf(qr).getNextStartedActivityForResult();
        assertEquals(link, ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        Uri screenshot = Uri.parse("content://media/external/images/media/7");
        // The picked screenshot is 16 bytes with no readable image, so the screen is expected to
        // fall back to asking for the UTR by hand.
        shadowOf(qr.getContentResolver()).registerInputStream(screenshot, new ByteArrayInputStream(new byte[16]));
        shadowOf(qr).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(screenshot));
        assertEquals("Please Enter UTR NO Manually", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reads the ImageView's bitmap as ARGB pixels and lets ZXing binarize and decode it; the
     * drawable must be a BitmapDrawable, and decode throws when no readable QR is found.
     */
    private static String decodeQr(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    // ------------------------------------------------------------ 3. add points by the gateway page

    @Test
    public void addPointsByGatewayPage() throws Exception {
        signInDemo();
        // Without setPaymentSettings, addFunds is expected to lead to GatewayActivity.
        GatewayActivity gateway = open(GatewayActivity.class, awaitNext(addFunds(), GatewayActivity.class));
        // The first shortcut fills 500, which shows up as amount=500 in the loaded URL.
        click(gateway, R.id.mic_rec_1);
        WebViewActivityes page = openFrom(gateway, R.id.flot, WebViewActivityes.class);
        WebView web = page.findViewById(R.id.bbWebView);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(server.url() + "pay?username=" + DEMO_MOBILE + "&amount=500", url);

        // Robolectric's WebView does not load pages, so the page-finished callback is called by
        // hand and the main looper advanced one second for any delayed step before the progress
        // layout is checked.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, page.findViewById(R.id.progressLayout).getVisibility());
        String upi = "upi://pay?pa=merchant%40upi&pn=Sample%20Payee&am=500&cu=INR";
        // Every method of this proxy returns the URI, so only getUrl gives a usable value;
        // shouldOverrideUrlLoading is expected to read just that.
        WebResourceRequest link = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (p, m, a) -> Uri.parse(upi));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(upi, shadowOf(page).getNextStartedActivity().getDataString());

        // The user pays and taps the page's "I have paid", then its Close button.
        HttpURLConnection form = (HttpURLConnection) new URL(server.url() + "pay").openConnection();
        // setDoOutput(true) makes HttpURLConnection send a POST, which posts the form as the page
        // would.
        form.setDoOutput(true);
        try (OutputStream out = form.getOutputStream()) {
            out.write(("username=" + DEMO_MOBILE + "&amount=500").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, form.getResponseCode());
        // The server credits the 500 itself: 5000 + 500 = 5500.
        assertEquals(5500, server.wallet(DEMO_MOBILE));
        ((WebAppBridge) shadowOf(web).getJavascriptInterface("AndroidInterface")).closeWebView();
        // Idles the main looper so any work closeWebView posts runs before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void gatewayCallAndWhatsAppControls() {
        signInWithLimits();
        GatewayActivity gateway = open(GatewayActivity.class);
        click(gateway, R.id.continue_button);
        // Without CALL_PHONE the first click only asks for it, with request code 1; the call is
        // placed on the second click after the grant.
        assertEquals(1, shadowOf(gateway).getLastRequestedPermission().requestCode);
        shadowOf((Application) context()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(gateway, R.id.continue_button);
        Intent call = shadowOf(gateway).getNextStartedActivity();
        // The number comes from the "call" preference.
        assertEquals(Intent.ACTION_CALL + " tel:9876543210", call.getAction() + " " + call.getDataString());
        click(gateway, R.id.rv_fixed_btn);
        Intent chat = shadowOf(gateway).getNextStartedActivity();
        assertNull(chat.getPackage());
        // The chat link has no target package and puts +91 before the whatsapp number.
        assertTrue(chat.getDataString().startsWith("https://api.whatsapp.com/send?phone=+919876543210&text="));

        // With neither messaging app installed, the chat link is left to any handler, such as a browser.
        AddPoint addPoint = open(AddPoint.class);
        click(addPoint, R.id.upi2);
        chat = shadowOf(addPoint).getNextStartedActivity();
        assertNull(chat.getPackage());
        assertTrue(chat.getDataString().startsWith("https://api.whatsapp.com/send?phone=+919876543210&text="));
    }

    // ------------------------------------------------------------ 4. withdraw

    private static WithdrawPoint withdrawScreen() {
        WithdrawPoint screen = open(WithdrawPoint.class);
        // Waits until the screen hides its progress layout, i.e. its start-up loading is done,
        // before any input.
        idleUntil(() -> screen.findViewById(R.id.progressLayout).getVisibility() == View.GONE);
        return screen;
    }

    /** Asks to withdraw the points by the method; returns the toast shown at once. */
    private static String withdraw(WithdrawPoint screen, String points, String method) {
        type(screen, R.id.withdraw_txtBidPoints, points);
        Spinner methods = screen.findViewById(R.id.spPaymentMode);
        // method must be one of the payment_modes entries (including "Select Method"); its index
        // there picks the spinner item.
        methods.setSelection(Arrays.asList(screen.getResources().getStringArray(R.array.payment_modes)).indexOf(method));
        // Returns the toast that click reports right away; null when none was shown.
        return click(screen, R.id.withdraw_btnSubmit);
    }

    @Test
    public void withdrawIsHeldByTheServerAndListed() {
        signInWithLimits();
        // A saved PAYTM number skips the payout-details setup seen in
        // withdrawWithoutPayoutDetailsOpensTheirSetup.
        put("PAYTM", "9123456789");
        WithdrawPoint screen = withdrawScreen();
        withdraw(screen, "1000", "Paytm");
        awaitToast("Withdraw request submitted");
        assertEquals(View.GONE, screen.findViewById(R.id.withloader).getVisibility());
        // The server holds the points as soon as the request is made: 5000 - 1000 = 4000.
        assertEquals(4000, server.wallet(DEMO_MOBILE));
        // A fresh screen is opened so the list is loaded again from the server.
        List<String> rows = texts(withdrawScreen().findViewById(R.id.chart));
        assertTrue(rows.toString(), rows.contains("Withdraw request to Paytm") && rows.contains("- 1000"));
    }

    /** MW and MAW bound the points inclusively; a missing limit refuses; a method must be chosen. */
    @Test
    public void withdrawPointLimits() {
        signInWithLimits();
        WithdrawPoint screen = withdrawScreen();
        // An empty field gives "Fill Points" before the method is checked; 499 and 50001 sit just
        // outside MW 500 and MAW 50000; 500 and 50000 pass the limits (inclusive) and stop only at
        // the missing method.
        String[][] cases = {{"", "Select Method", "Fill Points"},
                {"499", "Paytm", "Minimum Point Withdraw is 500 Rs"},
                {"50001", "Paytm", "Maximum Point Withdraw is 50000 Rs"},
                {"500", "Select Method", "Select Method"},
                {"50000", "Select Method", "Select Method"}};
        for (String[] c : cases) {
            assertEquals(c[0], c[2], withdraw(screen, c[0], c[1]));
        }
        // With MW empty the limit cannot be read, and the request must be refused without showing
        // the loader.
        put("MW", "");
        assertEquals("Invalid points value", withdraw(screen, "1000", "Paytm"));
        assertEquals(View.GONE, screen.findViewById(R.id.withloader).getVisibility());
    }

    /** Withdrawals only strictly between WOPEN and WCLOSE; a bad time refuses. */
    @Test
    public void withdrawHours() {
        signInWithLimits();
        // A saved BANKNAME lets the Bank method pass the payout-details check, so the hours check
        // is reached.
        put("BANKNAME", "Demo User");
        put("WOPEN", "00:00");
        // Open and close are equal, and since the time must lie strictly between them, no moment
        // qualifies.
        put("WCLOSE", "00:00");
        WithdrawPoint screen = withdrawScreen();
        assertEquals("Withdraw Will be possible from 00:00 to 00:00", withdraw(screen, "1000", "Bank"));
        // A value that is not HH:mm makes the time check fail with its error toast.
        put("WOPEN", "9am");
        assertEquals("Error checking withdrawal time", withdraw(screen, "1000", "Bank"));
        awaitNetwork();
        assertEquals(5000, server.wallet(DEMO_MOBILE));
    }

    /** Without saved payout details the setup screen opens and nothing is sent. */
    @Test
    public void withdrawWithoutPayoutDetailsOpensTheirSetup() {
        signInWithLimits();
        // The window is closed here too, yet no toast appears and the setup screen opens, so the
        // payout-details check runs before the hours check.
        put("WOPEN", "00:00");
        put("WCLOSE", "00:00");
        WithdrawPoint screen = withdrawScreen();
        String[][] cases = {{"Paytm", "1"}, {"Google Pay", "3"}, {"PhonePe", "2"}, {"Bank", null}};
        for (String[] c : cases) {
            assertNull(withdraw(screen, "1000", c[0]));
            // The three app methods open PaymentPage with their appid (Paytm 1, PhonePe 2, the
            // other 3); Bank opens Bank, which gets no appid.
            assertEquals(c[1], next(screen, c[1] == null ? Bank.class : PaymentPage.class).getStringExtra("appid"));
        }
    }

    // ------------------------------------------------------------ 5. payout details

    private static PaymentPage payoutPage(String appid) {
        return open(PaymentPage.class, new Intent(context(), PaymentPage.class)
                .putExtra("appid", appid).putExtra("nameapp", "Add Paytm"));
    }

    @Test
    public void payoutNumberAndBankDetailsAreSavedAndShownAgain() {
        signInWithLimits();
        PaymentPage page = payoutPage("1");
        type(page, R.id.authTxt, "9123456789");
        click(page, R.id.submit);
        awaitToast("Payout number updated");
        // A freshly opened page shows the saved number, so it was stored and read back.
        assertEquals("9123456789", text(payoutPage("1"), R.id.authTxt));

        Bank bank = open(Bank.class);
        // Fields and values pair by position; as the messages in payoutDetailsMessages show,
        // branchName holds the bank name and bankName the account holder's name.
        int[] fields = {R.id.branchName, R.id.bankName, R.id.accountNumber, R.id.confirmAccountNumber, R.id.ifsc};
        String[] values = {"Demo Bank", "Demo User", "123456789012", "123456789012", "DEMO0001234"};
        for (int i = 0; i < fields.length; i++) {
            type(bank, fields[i], values[i]);
        }
        click(bank, R.id.submitButton);
        awaitToast("Bank details updated");
        Bank again = open(Bank.class);
        for (int i = 0; i < fields.length; i++) {
            assertEquals(values[i], text(again, fields[i]));
        }
    }

    @Test
    public void payoutDetailsMessages() {
        signInWithLimits();
        PaymentPage page = payoutPage("1");
        // An empty number and a nine-digit number are both refused, each with its own message.
        for (String[] c : new String[][]{{"", "Fill Phone Number"}, {"912345678", "Invalid Phone Number"}}) {
            type(page, R.id.authTxt, c[0]);
            assertEquals(c[1], click(page, R.id.submit));
        }
        Bank bank = open(Bank.class);
        int[] fields = {R.id.branchName, R.id.bankName, R.id.accountNumber, R.id.confirmAccountNumber, R.id.ifsc};
        String[] messages = {"Fill Bank Name", "Fill Account Holder Name", "Fill Account Number",
                "Fill Confirm Account Number", "Fill IFSC Code"};
        // Each submit reports the first empty field in this order, which is then filled; at the
        // confirm field "123" is typed first to get the mismatch against "1234", then corrected.
        for (int i = 0; i < fields.length; i++) {
            assertEquals(messages[i], click(bank, R.id.submitButton));
            type(bank, fields[i], i == 3 ? "123" : "1234");
            if (i == 3) {
                assertEquals("Account Number & Confirm Account Number Not Match", click(bank, R.id.submitButton));
                type(bank, fields[i], "1234");
            }
        }
    }

    // ------------------------------------------------------------ 6. hubs

    @Test
    public void hubTilesOpenTheirScreens() {
        signInWithLimits();
        // Each row is {hub, tile, target}: a class target must be the started activity; a string
        // target means History opened with that value as the "types" extra.
        Object[][] tiles = {
                {Wallet.class, R.id.imgBack, Main_Screen.class}, {Wallet.class, R.id.addmoney, AddPoint.class},
                {Wallet.class, R.id.withdraw, WithdrawPoint.class}, {Wallet.class, R.id.withdrawpoint, "winning"},
                {Wallet.class, R.id.minigame, "bid"}, {Wallet.class, R.id.deposit, "deposit"},
                {Wallet.class, R.id.statement, "withdraw"}, {Wallet.class, R.id.mannual_game, bidd.class},
                {Wallet.class, R.id.auto_game, activityfund.class}, {Wallet.class, R.id.bid_new, activitypassbook.class},
                {Wallet.class, R.id.aviatar, Main_Screen.class},
                {activityfund.class, R.id.txtDeposit, "withdraw"}, {activityfund.class, R.id.txtWithdraw, WithdrawPoint.class},
                {activityfund.class, R.id.btnCopy, AddPoint.class}, {activityfund.class, R.id.back, "deposit"},
                {activityfund.class, R.id.btnPayWallet, Bank.class}, {activityfund.class, R.id.mannual_game, bidd.class},
                {activityfund.class, R.id.auto_game, activityfund.class}, {activityfund.class, R.id.bid_new, Wallet.class},
                {activityfund.class, R.id.aviatar, Main_Screen.class},
                {bidd.class, R.id.luckbet_btnPayWallet, "bid"}, {bidd.class, R.id.andharbahar, "winning"},
                {bidd.class, R.id.bid_txtDeposit, "sbid"}, {bidd.class, R.id.bblbtn_back, "gbid"},
                {bidd.class, R.id.mannual_game, bidd.class}, {bidd.class, R.id.auto_game, activityfund.class},
                {bidd.class, R.id.bid_new, Wallet.class}, {bidd.class, R.id.aviatar, Main_Screen.class}};
        for (Object[] t : tiles) {
            @SuppressWarnings("unchecked")
            Activity hub = open((Class<? extends Activity>) t[0]);
            click(hub, (Integer) t[1]);
            Intent next = shadowOf(hub).getNextStartedActivity();
            // Names hub and target in the assertion message so a failing row can be found.
            String what = t[0] + " " + t[2];
            if (t[2] instanceof String) {
                assertEquals(what, History.class.getName() + " " + t[2],
                        next.getComponent().getClassName() + " " + next.getStringExtra("types"));
            } else {
                assertEquals(what, ((Class<?>) t[2]).getName(), next.getComponent().getClassName());
            }
        }
        // Here the chat intent targets com.whatsapp with a wa.me link and 91 without a plus,
        // unlike the gateway's link; whatsapp is set before opening and cleared after, so the
        // screen reads it at click time.
        for (Class<? extends Activity> hub : Arrays.asList(Wallet.class, activityfund.class, bidd.class)) {
            put("whatsapp", "9876543210");
            Activity screen = open(hub);
            click(screen, R.id.startline_new);
            Intent chat = shadowOf(screen).getNextStartedActivity();
            assertEquals("com.whatsapp https://wa.me/919876543210", chat.getPackage() + " " + chat.getDataString());
            put("whatsapp", "");
            assertEquals("No data found to redirect to WhatsApp.", click(screen, R.id.startline_new));
        }
    }
}
