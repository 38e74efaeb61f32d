/*
 * Each job test signs in with a maximum bid of 1000, reaches a bid screen through GameStage or
 * starts it directly, adds bids through the screen's own inputs, removes a row and submits. It
 * then checks the toast, the hand-over to Main_Screen and the wallet the server now holds,
 * starting from the demo account's 5000. Rule tests rebuild the panna tables by enumerating 000 to
 * 999 and compare them with the screens' static tables, and feed each screen bad input to read the
 * refusal toast it gives. Each add clears the toast log first, so a null toast means the bid was
 * accepted.
 */
package com.zenvetec.bbazziraaata5677;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The bid screens GameStage opens for singlepanna, doublepanna, jodidigit, dpmotor and GameFinal
 * (half and full sangam), against the server stand-in's MORNING STAR market (open 23:58, close
 * 23:59), and the rules they rest on.
 */
public class FiveBidScreensTest extends AppTestBase {
    /**
     * With this close time, the tests treat an open time of 23:58 as not yet reached and 00:00 as
     * already passed, which is how the open-session, Close-only and Time Up cases are reached.
     */
    private static final String CLOSE = "23:59";

    /** Opens GameStage for the market with these times and taps entry. */
    private static GameStage tap(int entry, String open, String close) {
        GameStage stage = gameStage(open, close, "0");
        stage.findViewById(entry).performClick();
        return stage;
    }

    /** Signs in (maximum bid 1000) and opens the screen of entry from GameStage for the market. */
    private static <T extends Activity> T fromStage(int entry, Class<T> screen) {
        signInToBid("1000");
        // The screen is opened with the very intent GameStage started, so its extras come from
        // GameStage and not from the test.
        return open(screen, next(tap(entry, "23:58", CLOSE), screen));
    }

    /** Signs in (maximum bid 1000) and starts a screen directly, as GameStage would before the open time given. */
    private static <T extends Activity> T screen(Class<T> screen, String game, String open) {
        signInToBid("1000");
        // Passes "enable" where GameStage after the open time would pass "disable", so the screen
        // takes bids even though the open time given may have passed.
        return bidScreen(screen, game, "enable", open, CLOSE);
    }

    /** Types the number and points and taps add; returns the toast it shows (null for none). */
    private static String add(Activity a, TextView number, TextView points, String n, String p) {
        // Clearing the log first stops a toast left by an earlier add from being read as this
        // one's result.
        ShadowToast.reset();
        number.setText(n);
        points.setText(p);
        a.findViewById(R.id.addButton).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Adds each number at its points (pairs of number, points); none may be refused. */
    private static void addBids(Activity a, TextView number, TextView points, String... pairs) {
        // Walks the pairs two at a time, so pairs must have an even length or pairs[i + 1] runs
        // past the end.
        for (int i = 0; i < pairs.length; i += 2) {
            assertNull(add(a, number, points, pairs[i], pairs[i + 1]));
        }
    }

    /** Submits and waits for the screen to hand over to Main_Screen; checks the wallet. */
    private static void submitAndExpect(Activity a, String submitText, String toast, int spent) {
        clickText(a, submitText);
        // Submitting is asynchronous; the screen finishes only after the server's reply, so the
        // toast and the Main_Screen intent are read once isFinishing is true.
        idleUntil(a::isFinishing);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        next(a, Main_Screen.class);
        assertEquals(5000 - spent, server.wallet(DEMO_MOBILE));
    }

    private static String text(TextView v) {
        return v.getText().toString();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void singlePannaBidsAreListedRemovedAndPlaced() {
        singlepanna s = fromStage(R.id.statistics, singlepanna.class);
        // Three bids of 50, 20 and 30 give a count of 3 and a total of 100; removing row 1 (128 at
        // 20) leaves 2 bids and 80.
        addBids(s, s.pannaInput, s.amountInput, "127", "50", "128", "20", "129", "30");
        assertEquals("3", text(s.countText));
        assertEquals("100", text(s.totalSummaryText));
        remove(s.firstRowContainer, 1);
        assertEquals("2", text(s.countSummaryText));
        assertEquals("80", text(s.totalText));
        // Both row containers and both summary pairs must follow the removal.
        assertEquals(2, s.secondRowContainer.getChildCount());
        clickText(s, "Proceed");
        assertEquals(View.VISIBLE, s.submitLayout.getVisibility());
        // The confirm panel shows 5000 - 80 = 4920 as the wallet after the bid.
        assertEquals("4920", text(s, R.id.walletAfterText));
        submitAndExpect(s, "Submit", "Successfully Bid!", 80);
    }

    @Test
    public void doublePannaBidsAreListedRemovedAndPlaced() {
        doublepanna d = fromStage(R.id.sangAam, doublepanna.class);
        // The same panna 118 can be listed twice; removing row 1 (118 at 20) leaves 50 + 30 = 80.
        addBids(d, d.pannaInput, d.amountInput, "118", "50", "118", "20", "226", "30");
        remove(d.bidListLayout, 1);
        assertEquals("2", text(d.confirmCountText));
        assertEquals("80", text(d.totalText));
        // Proceed, back and proceed again check that the bid and confirm layouts swap both ways
        // before the submit.
        d.findViewById(R.id.proceedButton).performClick();
        d.findViewById(R.id.backButton).performClick();
        assertEquals(View.VISIBLE, d.bidLayout.getVisibility());
        assertEquals(View.GONE, d.confirmLayout.getVisibility());
        d.findViewById(R.id.proceedButton).performClick();
        assertEquals(View.GONE, d.bidLayout.getVisibility());
        submitAndExpect(d, "Submit", "Successfully Bid !", 80);
    }

    @Test
    public void jodiBidsAreListedRemovedAndPlaced() {
        jodidigit j = fromStage(R.id.close, jodidigit.class);
        // 50 + 30 + 20 = 100, and removing row 1 (12 at 30) leaves 70.
        addBids(j, j.digitInput, j.amountInput, "12", "50", "12", "30", "34", "20");
        remove(j.leftRowContainer, 1);
        assertEquals("2", text(j.summaryCountView));
        assertEquals("70", text(j.totalBidView));
        clickText(j, "Proceed");
        assertEquals(View.VISIBLE, j.popupLayout.getVisibility());
        submitAndExpect(j, "Submit", "Successfully Bid !", 70);
    }

    @Test
    public void dpMotorBidsAreGeneratedRemovedAndPlaced() {
        dpmotor m = fromStage(R.id.red_bracket, dpmotor.class);
        assertFalse(m.submitButton.isEnabled());
        // The four digits 1234 give 12 pannas at 10 each, 120 in all, and the submit button is
        // enabled only once bids exist; removing row 0 leaves 11 bids and 110.
        assertNull(add(m, m.digitInput, m.amountInput, "1234", "10"));
        assertEquals("12", text(m.bidCountView));
        assertEquals("120", text(m.summaryPointsView));
        assertTrue(m.submitButton.isEnabled());
        remove(m.bidRowsContainer, 0);
        assertEquals("11", text(m.summaryCountView));
        assertEquals("110", text(m.totalPointsView));
        clickText(m, "Proceed");
        assertEquals(View.VISIBLE, m.popupLayout.getVisibility());
        submitAndExpect(m, "Place Bid", "Successfully Bid !", 110);
    }

    @Test
    public void halfAndFullSangamBidsArePlaced() {
        GameFinal half = fromStage(R.id.align, GameFinal.class);
        // A half sangam of 100 takes the wallet from 5000 to 4900 and clears the panna input after
        // success.
        sangam(half, "5", "127", "100");
        assertEquals("", text(half, R.id.pannaInput));
        assertEquals(4900, server.wallet(DEMO_MOBILE));
        // The second GameStage is opened under the session already signed in; its other entry
        // sends game "7" for the full sangam, which takes a further 50.
        Intent next = next(tap(R.id.open, "23:58", CLOSE), GameFinal.class);
        assertEquals("7", next.getStringExtra("game"));
        GameFinal full = open(GameFinal.class, next);
        sangam(full, "127", "118", "50");
        assertEquals(4850, server.wallet(DEMO_MOBILE));
    }

    private static void sangam(GameFinal g, String digit, String panna, String points) {
        fill(g, digit, panna, points);
        click(g, R.id.submitButton);
        // The test waits for the loading view to hide and never for the screen to finish.
        idleUntil(() -> g.loadingView.getVisibility() == View.GONE);
        assertEquals("Successfully Bid !", ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ rules

    /** The panna tables: SP = three different digits, DP = one digit twice, TP = all three equal. */
    @Test
    public void pannaTablesHoldExactlyTheirPannas() {
        // rank turns 0 into 10, so the digits sort 1 to 9 then 0, and a panna is valid when its
        // ranked digits never go down: 127 ranks 1,2,7, 100 ranks 1,10,10, and 109 ranks 1,10,9,
        // which is refused.
        List<String> sp = new ArrayList<>(), dp = new ArrayList<>(), valid = new ArrayList<>();
        for (int i = 0; i < 1000; i++) {
            String p = String.format(Locale.US, "%03d", i);
            int a = rank(p, 0), b = rank(p, 1), c = rank(p, 2);
            if (a <= b && b <= c) {
                valid.add(p);
                // Among non-decreasing triples, a < c with an equal pair means exactly two digits
                // are the same (DP), while a == c means all three are equal (TP), which counts
                // only in valid.
                if (a < b && b < c) sp.add(p);
                else if (a < c) dp.add(p);
            }
        }
        // Ten digits give C(10,3) = 120 SP and 10 x 9 = 90 DP; adding the 10 TP gives 220.
        assertEquals(120, sp.size());
        assertEquals(90, dp.size());
        assertEquals(220, valid.size());
        assertEquals(new TreeSet<>(sp), sorted(singlepanna.validPannas, 120));
        assertEquals(new TreeSet<>(dp), sorted(doublepanna.validPannas, 90));
        for (int i = 0; i < 1000; i++) {
            String p = String.format(Locale.US, "%03d", i);
            // GameFinal.isValidPanna must agree with the enumeration for every three-digit string,
            // and must refuse any string of another length.
            assertEquals(p, valid.contains(p), GameFinal.isValidPanna(p));
        }
        assertFalse(GameFinal.isValidPanna("12"));
        assertFalse(GameFinal.isValidPanna("1234"));
    }

    /** 0 counts as 10. */
    private static int rank(String p, int i) {
        return p.charAt(i) == '0' ? 10 : p.charAt(i) - '0';
    }

    private static TreeSet<String> sorted(String[] table, int size) {
        // Checking the length before building the TreeSet stops duplicates in a table from hiding
        // behind the set.
        assertEquals(size, table.length);
        return new TreeSet<>(Arrays.asList(table));
    }

    /** After the open time GameStage opens the panna screens for the Close session only. */
    @Test
    public void pannaScreensOpenedAfterTheOpenTimeOfferOnlyTheCloseSession() {
        signInToBid("1000");
        int[] entries = {R.id.statistics, R.id.sangAam, R.id.red_bracket};
        List<Class<? extends Activity>> screens = Arrays.asList(singlepanna.class, doublepanna.class, dpmotor.class);
        String[] games = {"3", "4", "4"};
        for (int i = 0; i < 3; i++) {
            // After the open time GameStage sends game 3 for singlepanna and 4 for both
            // doublepanna and dpmotor, together with "disable" and "no".
            Intent next = next(tap(entries[i], "00:00", CLOSE), screens.get(i));
            assertEquals(games[i], next.getStringExtra("game"));
            assertEquals("disable", next.getStringExtra("disable"));
            assertEquals("no", next.getStringExtra("starlines"));
            Activity a = open(screens.get(i), next);
            // dpmotor keeps its session choice in gameTypeSpinner, and the other two in
            // sessionSpinner.
            Spinner sessions = a.findViewById(i == 2 ? R.id.gameTypeSpinner : R.id.sessionSpinner);
            assertEquals(1, sessions.getCount());
            assertEquals("Close", sessions.getItemAtPosition(0));
        }
    }

    /** A session whose time passed while the screen was open is refused at submit. */
    @Test
    public void eachScreenRefusesBidsOnceItsSessionHasClosed() {
        // Started with "enable" and an open time of 00:00, each screen still accepts the bid, and
        // only the time check at submit refuses it; the wallet left at 5000 proves nothing was
        // placed.
        singlepanna s = screen(singlepanna.class, "3", "00:00");
        add(s, s.pannaInput, s.amountInput, "127", "50");
        assertEquals("Time Up !", submitToast(s, "Submit"));
        doublepanna d = screen(doublepanna.class, "4", "00:00");
        add(d, d.pannaInput, d.amountInput, "118", "50");
        assertEquals("Time Up !", submitToast(d, "Submit"));
        jodidigit j = screen(jodidigit.class, "2", "00:00");
        add(j, j.digitInput, j.amountInput, "12", "50");
        assertEquals("Time Up !", submitToast(j, "Submit"));
        dpmotor m = screen(dpmotor.class, "4", "00:00");
        add(m, m.digitInput, m.amountInput, "1234", "10");
        assertEquals("Time Up !", submitToast(m, "Place Bid"));
        assertEquals("Time Up !", sangamToast(screen(GameFinal.class, "6", "00:00"), "5", "127", "50"));
        assertEquals(5000, server.wallet(DEMO_MOBILE));
    }

    private static String submitToast(Activity a, String submitText) {
        // A refused submit must leave the screen open, unlike the successful path in
        // submitAndExpect.
        String toast = clickText(a, submitText);
        assertFalse(a.isFinishing());
        return toast;
    }

    @Test
    public void singlePannaAddAndSubmitChecks() {
        singlepanna s = screen(singlepanna.class, "3", "23:58");
        // The checks run in the order of length, table, amount, wallet, minimum and maximum; 6000
        // is refused for the wallet even though it also exceeds the 1000 maximum.
        assertEquals("Fill Panna Properly", add(s, s.pannaInput, s.amountInput, "12", "50"));
        assertEquals("Invalid Panna", add(s, s.pannaInput, s.amountInput, "118", "50"));
        assertEquals("Fill Amount", add(s, s.pannaInput, s.amountInput, "127", ""));
        assertEquals("Wallet Balance is low", add(s, s.pannaInput, s.amountInput, "127", "6000"));
        assertEquals("Minimum Point Bid is 10 Rs", add(s, s.pannaInput, s.amountInput, "127", "5"));
        assertEquals("Maximum Point Bid is 1000 Rs", add(s, s.pannaInput, s.amountInput, "127", "2000"));
        assertEquals(0, s.bidCount);
        // Each bid within the limits, but the total above the maximum.
        add(s, s.pannaInput, s.amountInput, "127", "600");
        add(s, s.pannaInput, s.amountInput, "128", "600");
        assertEquals("Maximum Point Bid is 1000 Rs", submitToast(s, "Submit"));
    }

    @Test
    public void doublePannaAddChecks() {
        doublepanna d = screen(doublepanna.class, "4", "23:58");
        // doublepanna refuses an SP panna such as 127 with "Fill Panna Properly", not with
        // singlepanna's "Invalid Panna", and treats 0 points as a missing amount.
        assertEquals("Fill Panna Properly", add(d, d.pannaInput, d.amountInput, "127", "50"));
        assertEquals("Fill Amount", add(d, d.pannaInput, d.amountInput, "118", "0"));
        assertEquals("Wallet Balance is low", add(d, d.pannaInput, d.amountInput, "118", "6000"));
        assertEquals("Minimum Point Bid is 10 Rs", add(d, d.pannaInput, d.amountInput, "118", "5"));
        assertEquals("Maximum Point Bid is 1000 Rs", add(d, d.pannaInput, d.amountInput, "118", "2000"));
        assertEquals(0, d.bidCount);
        ShadowToast.reset();
        // Proceed with no bids listed is refused, so the confirm layout is never reached.
        d.findViewById(R.id.proceedButton).performClick();
        assertEquals("No Input", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void jodiAddChecks() {
        jodidigit j = screen(jodidigit.class, "2", "23:58");
        // A jodi needs two digits, so a single digit fails the length check.
        assertEquals("Fill Panna Properly", add(j, j.digitInput, j.amountInput, "1", "50"));
        assertEquals("Fill Amount", add(j, j.digitInput, j.amountInput, "12", ""));
        assertEquals("Wallet Balance is low", add(j, j.digitInput, j.amountInput, "12", "6000"));
        assertEquals("Minimum Point Bid is 10 Rs", add(j, j.digitInput, j.amountInput, "12", "5"));
        assertEquals("Maximum Point Bid is 1000 Rs", add(j, j.digitInput, j.amountInput, "12", "2000"));
        assertEquals(0, j.bidCount);
    }

    /** The typed digits keep their first occurrences; each pair of them gives two DP pannas. */
    @Test
    public void dpMotorGeneratesTheDoublePannasOfTheDigits() {
        dpmotor m = screen(dpmotor.class, "4", "23:58");
        // Repeated digits are dropped as typed, so 1213 becomes 123, which has fewer than four
        // digits.
        assertEquals("Fill Digit at least 4 length", add(m, m.digitInput, m.amountInput, "1213", "10"));
        assertEquals("123", text(m.digitInput));
        assertEquals("Fill Amount", add(m, m.digitInput, m.amountInput, "1230", ""));
        assertEquals("Minimum Point Bid is 10 Rs", add(m, m.digitInput, m.amountInput, "1230", "5"));
        assertEquals("Maximum Point Bid is 1000 Rs", add(m, m.digitInput, m.amountInput, "1230", "2000"));
        // At 500 points the 12 pannas of 1230 need 6000, above the 5000 wallet, while 400 each
        // (4800) passes.
        assertEquals("Wallet Balance is low. Required: 6000 Rs", add(m, m.digitInput, m.amountInput, "1230", "500"));
        assertEquals(0, m.bidCount);
        assertNull(add(m, m.digitInput, m.amountInput, "1230", "400"));
        // Each pair of the digits 1, 2, 3 and 0 gives the panna with the lower digit doubled and
        // the one with the higher doubled, so 1 and 0 give 100 and 110; six pairs give 12.
        assertEquals(Arrays.asList("100", "110", "112", "113", "122", "133", "200", "220", "223", "233", "300", "330"), m.pannaList);
        // Each batch is checked alone against the wallet; the sum is checked at submit.
        assertNull(add(m, m.digitInput, m.amountInput, "4567", "400"));
        assertEquals(24, m.bidCount);
        assertEquals("Wallet Balance is low. Required: 9600 Rs", submitToast(m, "Place Bid"));
    }

    @Test
    public void sangamChecks() {
        GameFinal half = screen(GameFinal.class, "6", "23:58");
        // Game 6 (half sangam) wants one digit and a valid panna, so 12 and 109 are refused in
        // turn.
        assertEquals("Fill Digit Properly", sangamToast(half, "12", "127", "50"));
        assertEquals("Fill Panna Properly", sangamToast(half, "5", "109", "50"));
        assertEquals("Fill Point", sangamToast(half, "5", "127", ""));
        assertEquals("Minimum Point Bid is 10 Rs", sangamToast(half, "5", "127", "5"));
        assertEquals("Maximum Point Bid is 1000 Rs", sangamToast(half, "5", "127", "2000"));
        GameFinal full = screen(GameFinal.class, "7", "23:58");
        // Game 7 (full sangam) reads the digit field as the open panna, so 5 is refused there and
        // 901 is refused as the close panna.
        assertEquals("Fill Open Panna Properly", sangamToast(full, "5", "127", "50"));
        assertEquals("Fill Close Panna Properly", sangamToast(full, "127", "901", "50"));
        assertEquals(5000, server.wallet(DEMO_MOBILE));
    }

    private static String sangamToast(GameFinal g, String digit, String panna, String points) {
        fill(g, digit, panna, points);
        return submitToast(g, "Submit Bid");
    }

    private static void fill(GameFinal g, String digit, String panna, String points) {
        // The three fields are filled by view id in the same order for both sangam kinds.
        type(g, R.id.digitInput, digit);
        type(g, R.id.pannaInput, panna);
        type(g, R.id.pointInput, points);
    }
}
