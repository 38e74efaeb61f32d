/*
 * Covers six panna and bulk bid screens in three parts: one full job per screen, the number rules
 * each screen applies, and its refusals. Expected lists are derived rather than fixed. pannas
 * enumerates every three-digit panna in the app's digit order and filters it by kind and digit
 * sum. cut maps a number to its class, with d and d+5 merged. Waits go through placed,
 * toMainScreen and refused, which check the toast, whether the screen finished, and the wallet the
 * server reports against 5000.
 */
package com.zenvetec.bbazziraaata5677;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import prefs.PrefsHelper;

/**
 * The panna and bulk bid screens spdptp, spdptp2, spdptp3, singlepanabulk, doublepanabulk and
 * NewGameFinal: one job each against the server stand-in (market MORNING STAR, open 23:58, close
 * 23:59; Gali market GALI EAST), then the number rules and checks they rest on.
 */
public class PannaBulkBidsTest extends AppTestBase {
    /**
     * Screens return to Main_Screen with one of these flag sets, and each job checks which one.
     */
    private static final int CLEAR_TASK = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
    private static final int CLEAR_TOP = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
    /** Panna digits in the app's order: 0 counts as 10 and comes last (190, 550). */
    private static final String ORDER = "1234567890";

    /** Signs in (maximum bid 10000) and opens the screen as GameStage does. */
    private static <T extends Activity> T screen(Class<T> screen, String disable, String openTime) {
        // Game code 5 and close 23:59 are fixed, so only the offered sessions and the open time
        // vary.
        signInToBid("10000");
        return bidScreen(screen, "5", disable, openTime, "23:59");
    }

    private static <T extends Activity> T screen(Class<T> screen) {
        // "disable" offers only Close, and open 23:58 has normally not passed yet.
        return screen(screen, "disable", "23:58");
    }

    /** NewGameFinal as started by intent with the extras it reads; its entry grid is set up after 100 ms. */
    private static NewGameFinal openGali(String closeTime) {
        signInToBid("10000");
        // opentime 00:00 has already passed; maxtime is given the same value as closetime.
        Intent intent = new Intent(context(), NewGameFinal.class).putExtra("gamename", "GALI EAST")
                .putExtra("opentime", "00:00").putExtra("closetime", closeTime).putExtra("maxtime", closeTime);
        NewGameFinal a = open(NewGameFinal.class, intent);
        // Idling 150 ms covers the 100 ms delayed setup, after which linear_main must be hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(View.GONE, a.findViewById(R.id.linear_main).getVisibility());
        return a;
    }

    /** Waits for the server's answer: the screen finishes with this toast. */
    private static void placed(Activity a, String toast, int spent) {
        // The screen finishes once the server answers, so waiting for isFinishing covers the
        // network call.
        idleUntil(a::isFinishing);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(5000 - spent, server.wallet(DEMO_MOBILE));
    }

    private static void toMainScreen(Activity a, String toast, int flags, int spent) {
        placed(a, toast, spent);
        // Only some screens go to Main_Screen: doublepanabulk reopens itself and NewGameFinal
        // starts nothing.
        assertEquals(flags, next(a, Main_Screen.class).getFlags());
    }

    /** Submits and waits for the server to refuse: its message shows and the screen stays. */
    private static void refused(Activity a, String message) {
        clickText(a, "Submit");
        // The server's answer arrives as a toast, so the test waits for any toast and then
        // compares its text.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // A refusal must leave the wallet at 5000.
        assertEquals(5000, server.wallet(DEMO_MOBILE));
    }

    /** All pannas, in the app's form, of the kinds asked for (SP 3, DP 2, TP 1 distinct digits) and digit sum. */
    private static List<String> pannas(int digit, boolean sp, boolean dp, boolean tp) {
        // Keeping x ≤ y ≤ z over ORDER's indices yields each digit multiset once, with 0 written
        // last: indices 0, 8, 9 give "190".
        List<String> out = new ArrayList<>();
        for (int x = 0; x < 10; x++) {
            for (int y = x; y < 10; y++) {
                for (int z = y; z < 10; z++) {
                    String p = "" + ORDER.charAt(x) + ORDER.charAt(y) + ORDER.charAt(z);
                    // The number of distinct characters gives the kind: 3 for SP, 2 for DP, 1 for
                    // TP.
                    long kinds = p.chars().distinct().count();
                    // The digit sum taken mod 10 must equal the digit: 1+9+0 = 10 matches digit 0.
                    boolean sum = p.chars().map(c -> c - '0').sum() % 10 == digit;
                    if (sum && (kinds == 3 && sp || kinds == 2 && dp || kinds == 1 && tp)) out.add(p);
                }
            }
        }
        // The list is sorted as strings, and the screens' lists must match it row for row.
        Collections.sort(out);
        return out;
    }

    /** The number with each digit replaced by its cut class (d and d+5 are one), digits sorted. */
    private static String cut(String n) {
        char[] c = new char[n.length()];
        // Each digit is reduced mod 5, so 178 becomes 1, 2, 3.
        for (int i = 0; i < c.length; i++) c[i] = (char) ('0' + (n.charAt(i) - '0') % 5);
        // Sorting makes the digit order irrelevant, so 178 and 123 share the class "123".
        java.util.Arrays.sort(c);
        return new String(c);
    }

    private static List<String> sorted(List<String> l) {
        // Sorts in place and returns the same list.
        Collections.sort(l);
        return l;
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void spdptpJob() {
        // Digit 1 at 100 points stages all 22 pannas whose digits sum to 1: 22 × 100 = 2200.
        spdptp a = screen(spdptp.class);
        type(a, R.id.digit_input_value, "1");
        type(a, R.id.points_input_value, "100");
        click(a, R.id.submit);
        assertEquals(pannas(1, true, true, true), rows(a, R.id.rowContainer1));
        assertEquals("22", text(a, R.id.bid_count));
        assertEquals("2200", text(a, R.id.total_points_text));
        // Removing the first row leaves 21 bids, 2100 points.
        remove(a.findViewById(R.id.rowContainer1), 0);
        assertEquals("21", text(a, R.id.bid_count));
        assertEquals("2100", text(a, R.id.total_points_text));

        clickText(a, "Proceed");
        assertEquals(21, rows(a, R.id.rowContainer2).size());
        // The wallet after the bid is shown before submitting: 5000 − 2100 = 2900.
        assertEquals("2900", text(a, R.id.user_wallet));
        // suggestion_button goes back to the input layout and keeps the staged bids.
        click(a, R.id.suggestion_button);
        assertEquals(View.VISIBLE, a.findViewById(R.id.bidLayout).getVisibility());
        clickText(a, "Proceed");
        clickText(a, "Submit");
        // This screen's toast has no space before the "!", unlike the others.
        toMainScreen(a, "Successfully Bid!", CLEAR_TASK, 2100);
    }

    @Test
    public void spdptp2Job() {
        spdptp2 a = screen(spdptp2.class);
        // 123 stages its cut family, the eight pannas made of classes 1, 2 and 3: 8 × 10 = 80.
        type(a, R.id.inputField1, "123");
        type(a, R.id.inputField2, "10");
        click(a, R.id.submitButton);
        assertEquals(List.of("123", "128", "137", "178", "236", "268", "367", "678"), rows(a, R.id.rows_left));
        assertEquals("80", text(a, R.id.totalPointsView));
        // Removing the last row (678) leaves 7 bids, 70 points, so the wallet after the bid shows
        // 4930.
        remove(a.findViewById(R.id.rows_left), 7);
        assertEquals("7", text(a, R.id.bidCountView));
        assertEquals("70", text(a, R.id.totalPointsView));

        click(a, R.id.confirmButton);
        assertEquals(7, rows(a, R.id.rows_right).size());
        assertEquals("4930", text(a, R.id.wallet_use_amount));
        click(a, R.id.back);
        assertEquals(View.VISIBLE, a.findViewById(R.id.spanel).getVisibility());
        click(a, R.id.confirmButton);
        clickText(a, "Submit");
        toMainScreen(a, "Successfully Bid!", CLEAR_TASK, 70);
    }

    @Test
    public void spdptp3Job() {
        spdptp3 a = screen(spdptp3.class);
        // Jodi 12 stages the jodis built of classes 1 and 2 with unequal digits, in either order:
        // 8 jodis at 10 = 80.
        type(a, R.id.sigledigit, "12");
        type(a, R.id.sigledigitpoint, "10");
        click(a, R.id.openLayout);
        assertEquals(List.of("12", "17", "21", "26", "62", "67", "71", "76"), rows(a, R.id.column1));
        assertEquals("80", text(a, R.id.sumpoints));
        remove(a.findViewById(R.id.column1), 0);
        assertEquals("7", text(a, R.id.totalbitnum));
        assertEquals("70", text(a, R.id.sumpoints));

        click(a, R.id.submitpatti);
        assertEquals("7", text(a, R.id.totalbidentwrt));
        assertEquals("4930", text(a, R.id.remainingamount));
        // singledigitBtn goes back to the list layout.
        click(a, R.id.singledigitBtn);
        assertEquals(View.VISIBLE, a.findViewById(R.id.listlayout).getVisibility());
        click(a, R.id.submitpatti);
        clickText(a, "Submit");
        toMainScreen(a, "Successfully Bid !", CLEAR_TASK, 70);
    }

    @Test
    public void singlepanabulkJob() {
        singlepanabulk a = screen(singlepanabulk.class);
        // The amount must be set before the key; key 1 then adds the 22 pannas at 10 = 220.
        type(a, R.id.amountInput, "10");
        click(a, R.id.one);
        assertEquals(pannas(1, true, true, true), rows(a, R.id.leftRowContainer));
        assertEquals("220", text(a, R.id.totalBidView));
        remove(a.findViewById(R.id.leftRowContainer), 0);
        assertEquals("21", text(a, R.id.bidCountView));
        assertEquals("210", text(a, R.id.totalBidView));

        clickText(a, "Proceed");
        assertEquals(21, rows(a, R.id.rightRowContainer).size());
        // The wallet after the bid is 5000 − 210 = 4790.
        assertEquals("4790", text(a, R.id.walletAfterBid));
        clickText(a, "Back");
        assertEquals(View.VISIBLE, a.findViewById(R.id.inputLayout).getVisibility());
        clickText(a, "Proceed");
        clickText(a, "Submit");
        toMainScreen(a, "Successfully Bid !", CLEAR_TOP, 210);
    }

    @Test
    public void doublepanabulkJob() {
        doublepanabulk a = screen(doublepanabulk.class);
        // Key 1 adds only the 9 DP pannas that sum to 1: 9 × 100 = 900.
        type(a, R.id.pointview, "100");
        click(a, R.id.one);
        assertEquals(pannas(1, false, true, false), rows(a, R.id.bidlistlineralayout));
        assertEquals("900", text(a, R.id.bidpoinsstxt));
        remove(a.findViewById(R.id.bidlistlineralayout), 0);
        assertEquals("8", text(a, R.id.bidnumtxt));
        assertEquals("800", text(a, R.id.bidpoinsstxt));

        click(a, R.id.addbidbtn);
        assertEquals(8, rows(a, R.id.panalinearlayout).size());
        // The wallet after the bid is 5000 − 800 = 4200.
        assertEquals("4200", text(a, R.id.walletbottomxt));
        click(a, R.id.floatingaddpanel);
        assertEquals(View.VISIBLE, a.findViewById(R.id.inputlayout).getVisibility());
        click(a, R.id.addbidbtn);
        clickText(a, "Submit");
        placed(a, "Successfully Bid !", 800);
        // Instead of Main_Screen, the screen reopens itself for the same market.
        Intent again = next(a, doublepanabulk.class);
        assertEquals("MORNING STAR", again.getStringExtra("gamename"));
        assertEquals(CLEAR_TOP, again.getFlags());
    }

    @Test
    public void newGameFinalJob() {
        NewGameFinal a = openGali("23:59");
        type(a, R.id.box_1, "20");
        type(a, R.id.open_box_1, "30");
        type(a, R.id.close_box_1, "40");
        // The three boxes feed one total, 20 + 30 + 40 = 90, and clearing one drops it to 50.
        assertEquals("90", text(a, R.id.text_total));
        type(a, R.id.close_box_1, "");
        assertEquals("50", text(a, R.id.text_total));
        type(a, R.id.amount_input, "10");
        click(a, R.id.submit_bids);
        placed(a, "Game placed successfully", 50);
        // NewGameFinal finishes without starting another screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ rules

    /** SP, DP and TP pannas by digit: spdptp and singlepanabulk give all three kinds, doublepanabulk DP. */
    @Test
    public void pannaTablesFollowTheDigitSum() {
        // The three screens stay open side by side and are driven with their own fields in one
        // loop.
        spdptp sp = screen(spdptp.class);
        singlepanabulk bulk = screen(singlepanabulk.class);
        doublepanabulk dp = screen(doublepanabulk.class);
        type(sp, R.id.points_input_value, "10");
        type(bulk, R.id.amountInput, "10");
        type(dp, R.id.pointview, "10");
        int[] keys = {R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven,
                R.id.eight, R.id.nine};
        for (int d = 0; d < 10; d++) {
            type(sp, R.id.digit_input_value, String.valueOf(d));
            click(sp, R.id.submit);
            assertEquals("digit " + d, pannas(d, true, true, true), rows(sp, R.id.rowContainer1));
            // On singlepanabulk, digit 0 is entered through the clear key.
            click(bulk, d == 0 ? R.id.clear : keys[d]);
            assertEquals("key " + d, pannas(d, true, true, true), rows(bulk, R.id.leftRowContainer));
            click(dp, keys[d]);
            assertEquals("key " + d, pannas(d, false, true, false), rows(dp, R.id.bidlistlineralayout));
        }

        // After double_panna_all, digit 9 leaves 12 SP and 1 TP panna: 13 × 10 = 130.
        click(sp, R.id.double_panna_all);
        assertEquals(pannas(9, true, false, true), rows(sp, R.id.rowContainer1));
        assertEquals("130", text(sp, R.id.total_points_text));
        // After tGroupCheck, digit 9 leaves SP and DP: 12 + 9 = 21 bids.
        click(bulk, R.id.tGroupCheck);
        assertEquals(pannas(9, true, true, false), rows(bulk, R.id.leftRowContainer));
        assertEquals("21", text(bulk, R.id.bidCountView));
        click(dp, R.id.evenpanaoptionchkbx);
        // After evenpanaoptionchkbx, digit 9 stages nothing; the total is 0 and adding is refused.
        assertEquals(List.of(), rows(dp, R.id.bidlistlineralayout));
        assertEquals("0", text(dp, R.id.bidpoinsstxt));
        assertEquals("No Input", click(dp, R.id.addbidbtn));
    }

    /** spdptp2 stages the panna's cut family: every panna whose digits match it up to d = d+5. */
    @Test
    public void cutFamilies() {
        spdptp2 a = screen(spdptp2.class);
        List<String> all = new ArrayList<>();
        for (int d = 0; d < 10; d++) all.addAll(pannas(d, true, true, true));
        // All kinds over all ten digits give 220 pannas.
        assertEquals(220, all.size());
        List<String> staged = new ArrayList<>();
        // Each panna not yet covered is staged and must yield exactly its cut family. The family's
        // members are then skipped, so each family is staged once.
        for (String p : all) {
            if (staged.contains(p)) continue;
            List<String> family = new ArrayList<>();
            for (String q : all) {
                if (cut(q).equals(cut(p))) family.add(q);
            }
            type(a, R.id.inputField1, p);
            type(a, R.id.inputField2, "10");
            click(a, R.id.submitButton);
            // Both sides are sorted, so only membership is compared; p labels a failure.
            assertEquals(p, sorted(family), sorted(rows(a, R.id.rows_left)));
            staged.addAll(family);
        }

        type(a, R.id.inputField1, "127");
        click(a, R.id.submitButton);
        click(a, R.id.checkbox_b);
        // checkbox_b narrows the family of 127 down to 127 and 267.
        assertEquals(List.of("127", "267"), rows(a, R.id.rows_left));
        remove(a.findViewById(R.id.rows_left), 0);
        remove(a.findViewById(R.id.rows_left), 0);
        // With both rows removed, confirm is disabled while adding stays enabled.
        assertFalse(a.confirmButton.isEnabled());
        assertTrue(a.submitButton.isEnabled());
        type(a, R.id.inputField1, "321");
        click(a, R.id.submitButton);
        // With checkbox_b still set, 321 stages nothing and confirm stays disabled.
        assertEquals(List.of(), rows(a, R.id.rows_left));
        assertFalse(a.confirmButton.isEnabled());
        type(a, R.id.inputField1, "12");
        assertEquals("Fill Panna Properly", click(a, R.id.submitButton));
    }

    /** spdptp3 stages the jodi's group: two cut classes, or the half red (d, d+5) or full red (d, d) bracket. */
    @Test
    public void groupJodisAndRedBrackets() {
        spdptp3 a = screen(spdptp3.class);
        type(a, R.id.sigledigitpoint, "10");
        // If x and y share a class, the group is the full red bracket (every double) when x equals
        // y. Otherwise it is the half red bracket: jodi 05 gives 05, 50, 16, 61, 27, 72, 38, 83,
        // 49, 94. In any other case it is the jodis with the same pair of classes.
        for (int j = 0; j < 100; j++) {
            int x = j / 10, y = j % 10;
            List<String> group = new ArrayList<>();
            for (int k = 0; k < 100; k++) {
                int u = k / 10, v = k % 10;
                boolean same = x % 5 == y % 5
                        ? (x == y ? u == v : u != v && u % 5 == v % 5)
                        : cut("" + u + v).equals(cut("" + x + y));
                if (same) group.add(String.format("%02d", k));
            }
            type(a, R.id.sigledigit, String.format("%02d", j));
            click(a, R.id.openLayout);
            assertEquals(group, sorted(rows(a, R.id.column1)));
        }

        type(a, R.id.sigledigit, "12");
        click(a, R.id.openLayout);
        // box_BC raises the staged count from 8 to 18, and a second click brings it back to 8.
        click(a, R.id.box_BC);
        assertEquals("18", text(a, R.id.totalbitnum));
        click(a, R.id.box_BC);
        assertEquals("8", text(a, R.id.totalbitnum));
        click(a, R.id.submitpatti);
        assertEquals("8", text(a, R.id.totalbidentwrt));
        // 8 jodis at 10 points make 80.
        assertEquals("80", text(a, R.id.totalpointentwrt));
        clickText(a, "Submit");
        toMainScreen(a, "Successfully Bid !", CLEAR_TASK, 80);
    }

    // ------------------------------------------------------------------ checks

    @Test
    public void spdptpChecks() {
        // "enable" with open 00:00: the Open session has passed and Close has not.
        spdptp a = screen(spdptp.class, "enable", "00:00");
        type(a, R.id.points_input_value, "10");
        assertEquals("Fill Digit Properly", click(a, R.id.submit));
        type(a, R.id.digit_input_value, "1");
        type(a, R.id.points_input_value, "0");
        assertEquals("Fill Amount", click(a, R.id.submit));
        type(a, R.id.points_input_value, "5");
        assertEquals("Minimum Point Bid is 10 Rs", click(a, R.id.submit));
        type(a, R.id.points_input_value, "6000");
        assertEquals("Wallet Balance is low", click(a, R.id.submit));
        // A refusal keeps the typed digit in place.
        assertEquals("1", text(a, R.id.digit_input_value));
        // The maximum is changed in prefs mid-test and applies both on adding and at Submit.
        PrefsHelper.putString(context(), "MAB", "100");
        type(a, R.id.points_input_value, "200");
        assertEquals("Maximum Point Bid is 100 Rs", click(a, R.id.submit));
        type(a, R.id.points_input_value, "10");
        click(a, R.id.submit);
        clickText(a, "Proceed");
        assertEquals("Maximum Point Bid is 100 Rs", clickText(a, "Submit"));
        PrefsHelper.putString(context(), "MAB", "10000");
        // With the maximum back at 10000, the passed Open session is the next refusal.
        assertEquals("Time Up !", clickText(a, "Submit"));
        // Close at position 1 passes the screen's own checks, so the bid reaches the server, which
        // refuses for lack of funds.
        a.sessionSpinner.setSelection(1);
        click(a, R.id.suggestion_button);
        type(a, R.id.digit_input_value, "1");
        type(a, R.id.points_input_value, "300");
        click(a, R.id.submit);
        clickText(a, "Proceed");
        refused(a, "Insufficient wallet balance");
    }

    @Test
    public void spdptp2AndSpdptp3Checks() {
        spdptp2 a = screen(spdptp2.class, "enable", "00:00");
        type(a, R.id.inputField1, "123");
        type(a, R.id.inputField2, "");
        assertEquals("Fill Amount", click(a, R.id.submitButton));
        type(a, R.id.inputField2, "5");
        assertEquals("Minimum Point Bid is 10 Rs", click(a, R.id.submitButton));
        type(a, R.id.inputField2, "20000");
        // The maximum here is the 10000 that signInToBid stored.
        assertEquals("Maximum Point Bid is 10000 Rs", click(a, R.id.submitButton));
        type(a, R.id.inputField2, "1000");
        click(a, R.id.submitButton);
        click(a, R.id.confirmButton);
        assertEquals("Time Up !", clickText(a, "Submit"));
        // In the Close session, eight pannas at 1000 = 8000, over the 5000 wallet, so the server
        // refuses.
        a.modeSpinner.setSelection(1);
        refused(a, "Insufficient wallet balance");

        spdptp3 b = screen(spdptp3.class, "enable", "00:00");
        // The bracket boxes need points before anything else.
        assertEquals("Please enter points first", click(b, R.id.box_AC));
        type(b, R.id.sigledigit, "1");
        // A single digit does not make a jodi.
        assertEquals("Fill Atleast One Jodi", click(b, R.id.openLayout));
        type(b, R.id.sigledigit, "12");
        assertEquals("Fill Amount", click(b, R.id.openLayout));
        type(b, R.id.sigledigitpoint, "5");
        assertEquals("Minimum Point Bid is 10 Rs", click(b, R.id.openLayout));
        type(b, R.id.sigledigitpoint, "1000");
        click(b, R.id.openLayout);
        click(b, R.id.submitpatti);
        assertEquals("Time Up !", clickText(b, "Submit"));
        // Eight jodis at 1000 = 8000 reach the server in Close and are refused.
        b.sessionSpinner.setSelection(1);
        refused(b, "Insufficient wallet balance");
    }

    @Test
    public void bulkScreenChecks() {
        singlepanabulk a = screen(singlepanabulk.class, "enable", "00:00");
        assertEquals("Fill Amount", click(a, R.id.one));
        type(a, R.id.amountInput, "5");
        assertEquals("Minimum Point Bid is 10 Rs", click(a, R.id.one));
        type(a, R.id.amountInput, "300");
        // 22 pannas at 300 = 6600, over the 5000 wallet, is refused on the key.
        assertEquals("Wallet Balance is low", click(a, R.id.one));
        click(a, R.id.tGroupCheck);
        click(a, R.id.sGroupCheck);
        click(a, R.id.one);
        // After the two group checks, key 1 adds 12 pannas at 300 = 3600, within the wallet.
        assertEquals("3600", text(a, R.id.totalBidView));
        clickText(a, "Proceed");
        assertEquals("Time Up !", clickText(a, "Submit"));

        doublepanabulk b = screen(doublepanabulk.class, "enable", "00:00");
        assertEquals("Fill Amount", click(b, R.id.one));
        type(b, R.id.pointview, "5");
        assertEquals("Minimum Point Bid is 10 Rs", click(b, R.id.one));
        type(b, R.id.pointview, "20000");
        assertEquals("Maximum Point Bid is 10000 Rs", click(b, R.id.one));
        type(b, R.id.pointview, "1000");
        click(b, R.id.one);
        click(b, R.id.addbidbtn);
        // doublepanabulk words its refusal for a passed open time differently.
        assertEquals("Open time has expired!", clickText(b, "Submit"));
        b.modeSpinner.setSelection(1);
        // Nine DP pannas at 1000 = 9000 are refused by the server.
        refused(b, "Insufficient wallet balance");

        doublepanabulk unset = screen(doublepanabulk.class);
        // With MB and MAB empty, bids still go through: 9 pannas at 10 = 90.
        PrefsHelper.putString(unset, "MB", "");
        PrefsHelper.putString(unset, "MAB", "");
        type(unset, R.id.pointview, "10");
        click(unset, R.id.one);
        assertEquals(pannas(1, false, true, false), rows(unset, R.id.bidlistlineralayout));
        click(unset, R.id.addbidbtn);
        clickText(unset, "Submit");
        placed(unset, "Successfully Bid !", 90);
    }

    @Test
    public void newGameFinalModesAndChecks() {
        NewGameFinal a = openGali("23:59");
        type(a, R.id.box_1, "5");
        type(a, R.id.amount_input, "10");
        // 5 in a box is below the minimum, so that box's toast shows and the submit finds no valid
        // data.
        assertEquals("No valid game data", click(a, R.id.submit_bids));
        assertTrue(ShadowToast.showedToast("Minimum Bid is 10 Rs"));
        type(a, R.id.amount_input, "");
        assertEquals("Add Game Amount", click(a, R.id.submit_bids));
        type(a, R.id.amount_input, "0");
        assertEquals("Amount must be greater than 0", click(a, R.id.submit_bids));
        // 3000 + 3000 = 6000, over the 5000 wallet, reaches the server and is refused.
        type(a, R.id.box_1, "3000");
        type(a, R.id.box_2, "3000");
        type(a, R.id.amount_input, "10");
        refused(a, "Insufficient wallet balance");

        click(a, R.id.tab_jodi);
        // On the jodi tab, three digits are refused for not being even in number, and two digits
        // still need a pati.
        type(a, R.id.user_input, "123");
        type(a, R.id.amount_input, "10");
        assertEquals("No valid game data", click(a, R.id.submit_bids));
        assertTrue(ShadowToast.showedToast("Fill Digit Based on Even (2)"));
        type(a, R.id.user_input, "12");
        assertEquals("No valid game data", click(a, R.id.submit_bids));
        assertTrue(ShadowToast.showedToast("Select Pati"));

        click(a, R.id.tab_digit);
        type(a, R.id.user_input, "123");
        // An 11-digit amount is refused as it is typed.
        type(a, R.id.amount_input, "99999999999");
        assertEquals("Invalid amount format", ShadowToast.getTextOfLatestToast());
        type(a, R.id.amount_input, "10");
        // The digit tab splits 123 into one row each for 1, 2 and 3, at 10 each: 30.
        assertEquals(List.of("NUMBER", "1", "2", "3"), tableNumbers(a));
        assertEquals("30", text(a, R.id.text_total));
        click(a, R.id.submit_bids);
        placed(a, "Game placed successfully", 30);

        // A close time of the current minute makes the submit find the session over.
        NewGameFinal late = openGali(new SimpleDateFormat("HH:mm").format(new Date()));
        type(late, R.id.amount_input, "10");
        assertEquals("Time Up !", click(late, R.id.submit_bids));
    }

    /** NewGameFinal's table: a header row, then one row per number. */
    private static List<String> tableNumbers(Activity a) {
        List<String> out = new ArrayList<>();
        ViewGroup table = a.findViewById(R.id.linear_table);
        // The header's first cell sits one layout deeper than the first cell of a number row.
        out.add(((TextView) ((ViewGroup) ((ViewGroup) table.getChildAt(0)).getChildAt(0)).getChildAt(0)).getText().toString());
        for (int i = 1; i < table.getChildCount(); i++) {
            out.add(((TextView) ((ViewGroup) table.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return out;
    }
}
