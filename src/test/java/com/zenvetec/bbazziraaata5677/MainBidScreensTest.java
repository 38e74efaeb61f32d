/*
 * Drives five main-market bid screens from typed input to a placed bid, then through their
 * refusals. Each screen is opened after a sign-in with a maximum bid of 10000, using the extras
 * GameStage would pass. The test types into fields, clicks, and reads the counts, totals and row
 * lists. expectPlaced waits for the screen to finish and compares the wallet the server reports
 * with 5000 minus the points spent. A refusal is read as the toast returned by click or clickText,
 * and refused tests confirm the wallet stayed at 5000.
 */
package com.zenvetec.bbazziraaata5677;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import prefs.PrefsHelper;

/**
 * The main-market bid screens singledigit, singledigitbulk, jodibulk, triplepanna and spmotor:
 * one job each against the server stand-in (market MORNING STAR, open 23:58, close 23:59).
 */
public class MainBidScreensTest extends AppTestBase {
    /**
     * The screens return to Main_Screen with one of these two flag sets, and each test checks
     * which one.
     */
    private static final int NEW_TASK_CLEAR_TOP = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
    private static final int NEW_TASK_CLEAR_TASK = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    /** Signs in (maximum bid 10000) and opens the screen as GameStage does before the open time. */
    private static <T extends Activity> T screen(Class<T> screen, String game, String disable) {
        // Open 23:58 and close 23:59 leave both sessions open at nearly any hour the test runs.
        return screen(screen, game, disable, "23:58", "23:59");
    }

    private static <T extends Activity> T screen(Class<T> screen, String game, String disable, String open,
            String close) {
        signInToBid("10000");
        return bidScreen(screen, game, disable, open, close);
    }

    /** Waits for the server's answer: the toast, the screen the callback opens and the wallet. */
    private static void expectPlaced(Activity a, int flags, int spent) {
        // The screen finishes itself once the server answers, so waiting for isFinishing covers
        // the network call.
        idleUntil(a::isFinishing);
        assertEquals("Successfully Bid !", ShadowToast.getTextOfLatestToast());
        assertEquals(flags, next(a, Main_Screen.class).getFlags());
        // The demo wallet holds 5000 before the test, so a 50-point bid must leave 4950.
        assertEquals(5000 - spent, server.wallet(DEMO_MOBILE));
    }

    private static View row(Activity a, int list, int index) {
        // Rows are the list layout's direct children in the order they were added; index 0 is the
        // first.
        return ((ViewGroup) a.findViewById(list)).getChildAt(index);
    }

    @Test
    public void singleDigitJob() {
        singledigit a = screen(singledigit.class, "1", "disable");
        // Two bids, 3 for 100 and 7 for 50, make 2 bids worth 150.
        type(a, R.id.iddansukham, "3");
        type(a, R.id.inputfield, "100");
        a.findViewById(R.id.submitbtn).performClick();
        type(a, R.id.iddansukham, "7");
        type(a, R.id.inputfield, "50");
        a.findViewById(R.id.submitbtn).performClick();
        assertEquals("2", text(a, R.id.countid1));
        assertEquals("150", text(a, R.id.amountid1));
        // Removing row 0 drops the 100-point bid and leaves 1 bid of 50. The confirm list
        // addd_linear2 must drop it too.
        remove(a.findViewById(R.id.addd_linear), 0);
        assertEquals("1", text(a, R.id.countid1));
        assertEquals("50", text(a, R.id.amountid1));
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.addd_linear2)).getChildCount());

        // The confirm panel shows the balance after the bid: 5000 − 50 = 4950.
        a.findViewById(R.id.submit_single).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.submitlayout1).getVisibility());
        assertEquals("4950", text(a, R.id.balanceid));
        // addbtn returns to input and keeps the list, so the second confirm sends the same single
        // bid.
        a.findViewById(R.id.addbtn).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.submitlayout1).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.inputviewid).getVisibility());
        a.findViewById(R.id.submit_single).performClick();
        clickText(a.findViewById(R.id.submitlayout1), "Submit");
        expectPlaced(a, NEW_TASK_CLEAR_TOP, 50);
    }

    @Test
    public void singleDigitBulkJob() {
        singledigitbulk a = screen(singledigitbulk.class, "1", "disable");
        type(a, R.id.amountet, "50");
        // A box takes the amount typed at the moment it is clicked. Box 3 gets 50, then box 7 gets
        // 20 twice, which adds up to 40 on that box.
        a.findViewById(R.id.box3).performClick();
        type(a, R.id.amountet, "20");
        a.findViewById(R.id.box7).performClick();
        a.findViewById(R.id.box7).performClick();
        // Two digits carry 50 + 40 = 90 points.
        assertEquals("2", text(a, R.id.countid1));
        assertEquals("90", text(a, R.id.amountid1));
        assertEquals("40", text(a, R.id.amount7));
        assertEquals(View.VISIBLE, a.findViewById(R.id.amount3).getVisibility());
        a.findViewById(R.id.submit_single).performClick();
        expectPlaced(a, NEW_TASK_CLEAR_TOP, 90);
    }

    @Test
    public void jodiBulkJob() {
        jodibulk a = screen(jodibulk.class, "2", "enable");
        // A jodi is added as soon as two digits are typed, with the points then in pointview, and
        // the jodi field is cleared.
        type(a, R.id.pointview, "100");
        type(a, R.id.pointview1, "12");
        type(a, R.id.pointview, "50");
        type(a, R.id.pointview1, "34");
        assertEquals("", text(a, R.id.pointview1));
        assertEquals("2", text(a, R.id.bidnumtxt));
        assertEquals("150", text(a, R.id.bidpoinsstxt));
        // Removing row 0 (12 for 100) leaves 34 for 50, and the confirm list panalinearlayout
        // holds one row.
        remove(a.findViewById(R.id.bidlistlineralayout), 0);
        assertEquals("1", text(a, R.id.bidnumtxt));
        assertEquals("50", text(a, R.id.bidpoinsstxt));
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.panalinearlayout)).getChildCount());
        a.findViewById(R.id.subbtnn).performClick();
        expectPlaced(a, NEW_TASK_CLEAR_TOP, 50);
    }

    @Test
    public void triplePannaJob() {
        triplepanna a = screen(triplepanna.class, "5", "disable");
        // 111 and 555 are triple pannas, which this screen accepts.
        type(a, R.id.editjodi, "111");
        type(a, R.id.bid, "100");
        a.findViewById(R.id.submit).performClick();
        type(a, R.id.editjodi, "555");
        type(a, R.id.bid, "50");
        a.findViewById(R.id.submit).performClick();
        assertEquals("2", text(a, R.id.jodicount));
        assertEquals("150", text(a, R.id.totalbid));
        ((ViewGroup) ((ViewGroup) row(a, R.id.bidcontainer, 0)).getChildAt(3)).getChildAt(0).performClick();
        assertEquals("1", text(a, R.id.jodicount));
        assertEquals("50", text(a, R.id.totalbid));

        // Proceed hides the input panel; addmore hides the submit panel and shows the input again.
        a.findViewById(R.id.proceed).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.inputpanel).getVisibility());
        a.findViewById(R.id.addmore).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.submitpanel).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.inputpanel).getVisibility());
        a.findViewById(R.id.proceed).performClick();
        // The balance after the bid is shown before submitting: 5000 − 50 = 4950.
        assertEquals("4950", text(a, R.id.balpoints));
        clickText(a, "Submit");
        expectPlaced(a, NEW_TASK_CLEAR_TASK, 50);
    }

    @Test
    public void spMotorJob() {
        spmotor a = screen(spmotor.class, "3", "disable");
        // Four distinct digits give C(4,3) = 4 single pannas at 10 each: 4 bids, 40 points.
        type(a, R.id.bidNumberInput, "1234");
        type(a, R.id.bidAmountInput, "10");
        a.findViewById(R.id.submitBidButton).performClick();
        assertEquals("4", text(a, R.id.bidCountText));
        assertEquals("40", text(a, R.id.totalAmountText));
        ((ViewGroup) ((ViewGroup) row(a, R.id.openBidsContainer, 0)).getChildAt(3)).getChildAt(0).performClick();
        assertEquals("3", text(a, R.id.bidCountText));
        assertEquals("30", text(a, R.id.totalAmountText));

        // Proceed copies the three remaining pannas into closeBidsContainer on the list screen.
        clickText(a, "Proceed");
        assertEquals(View.VISIBLE, a.findViewById(R.id.bidListScreen).getVisibility());
        assertEquals(3, ((ViewGroup) a.findViewById(R.id.closeBidsContainer)).getChildCount());
        a.findViewById(R.id.placeBidButton).performClick();
        expectPlaced(a, NEW_TASK_CLEAR_TASK, 30);
        // The new wallet is also stored in prefs: 5000 − 30 = 4970.
        assertEquals("4970", PrefsHelper.getString(a, "wallet"));
    }

    /** singledigit's own checks, on adding and on submitting the total. */
    @Test
    public void singleDigitChecks() {
        singledigit a = screen(singledigit.class, "1", "disable");
        // The maximum is lowered to 1000 after the screen opened, and the checks below still use
        // it.
        PrefsHelper.putString(a, "MAB", "1000");
        // Each row is digit, amount and expected toast. 5001 is over both the 1000 maximum and the
        // 5000 wallet, yet it reports the wallet, while 1001 reports the maximum.
        String[][] refused = {
                {"", "100", "Fill Digit Properly"}, {"5", "", "Fill Amount"}, {"5", "0", "Fill Amount"},
                {"5", "9", "Minimum Point Bid is 10 Rs"}, {"5", "1001", "Maximum Point Bid is 1000 Rs"},
                {"5", "5001", "Wallet Balance is low"},
        };
        for (String[] r : refused) {
            type(a, R.id.iddansukham, r[0]);
            type(a, R.id.inputfield, r[1]);
            assertEquals(r[2], click(a, R.id.submitbtn));
        }
        // No refused entry was added to the list.
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.addd_linear)).getChildCount());
        assertEquals("No Input", click(a, R.id.submit_single));

        // Each 600 bid passes on its own, but the 1200 total exceeds the 1000 maximum, which the
        // final Submit checks again.
        for (String digit : new String[]{"1", "2"}) {
            type(a, R.id.iddansukham, digit);
            type(a, R.id.inputfield, "600");
            a.findViewById(R.id.submitbtn).performClick();
        }
        a.findViewById(R.id.submit_single).performClick();
        assertEquals("Maximum Point Bid is 1000 Rs", clickText(a.findViewById(R.id.submitlayout1), "Submit"));
        // A refused Submit must not debit anything.
        assertEquals(5000, server.wallet(DEMO_MOBILE));
    }

    /** singledigitbulk's checks, and a session that has closed while the screen was open. */
    @Test
    public void singleDigitBulkChecks() {
        // Both times at 00:00 let the screen open, but any submit then finds the session closed.
        singledigitbulk a = screen(singledigitbulk.class, "1", "disable", "00:00", "00:00");
        assertEquals("Fill Amount", click(a, R.id.box1));
        type(a, R.id.amountet, "5");
        assertEquals("Minimum Point Bid is 10 Rs", click(a, R.id.box1));
        type(a, R.id.amountet, "50");
        a.findViewById(R.id.box1).performClick();
        // Clearing the amount after a box was added makes the submit fail its own amount check.
        type(a, R.id.amountet, "");
        assertEquals("Please enter amount", click(a, R.id.submit_single));
        type(a, R.id.amountet, "50");
        // With a valid amount and a bid, only the time check is left to refuse, and the progress
        // layout must not stay shown afterwards.
        assertEquals("Time Up !", click(a, R.id.submit_single));
        assertEquals(View.GONE, a.progressLayout.getVisibility());
    }

    /** triplepanna's checks, an Open session whose time has passed, and Open bids kept out of Close. */
    @Test
    public void triplePannaChecks() {
        // Open 00:00 has passed and close 23:59 has not, and "enable" offers both sessions.
        triplepanna a = screen(triplepanna.class, "5", "enable", "00:00", "23:59");
        // "12" is too short, and 123 is not a triple panna, so this screen refuses it as invalid.
        String[][] refused = {
                {"12", "100", "Fill Panna Properly"}, {"123", "100", "Invalid Panna"}, {"111", "0", "Fill Amount"},
                {"111", "9", "Minimum Point Bid is 10 Rs"}, {"111", "5001", "Wallet Balance is low"},
        };
        for (String[] r : refused) {
            type(a, R.id.editjodi, r[0]);
            type(a, R.id.bid, r[1]);
            assertEquals(r[2], click(a, R.id.submit));
        }
        // Proceed stays disabled while no bid has been added.
        assertFalse(a.findViewById(R.id.proceed).isEnabled());
        type(a, R.id.editjodi, "222");
        type(a, R.id.bid, "20");
        a.findViewById(R.id.submit).performClick();
        a.findViewById(R.id.proceed).performClick();
        // The default session hits the passed open time. At position 1 the submit is refused
        // instead because the staged bid belongs to the other session.
        assertEquals("Time Up !", clickText(a, "Submit"));
        a.typeSpinner.setSelection(1);
        assertEquals("Submit Open and Close bids separately", clickText(a, "Submit"));
        assertEquals(5000, server.wallet(DEMO_MOBILE));
    }

    /** SP motor: the single pannas made of three typed digits (repeats dropped), and its checks. */
    @Test
    public void spMotorCombinations() {
        spmotor a = screen(spmotor.class, "3", "disable");
        // Repeated digits are dropped as they are typed: 11223 keeps 1, 2 and 3.
        type(a, R.id.bidNumberInput, "11223");
        assertEquals("123", text(a, R.id.bidNumberInput));
        type(a, R.id.bidAmountInput, "10");
        assertEquals("Fill Digit at least 4 length", click(a, R.id.submitBidButton));
        type(a, R.id.bidNumberInput, "123456");
        type(a, R.id.bidAmountInput, "300");
        // Six digits give C(6,3) = 20 pannas, and 20 × 300 = 6000 is over the 5000 wallet; the
        // message names that total.
        assertEquals("Wallet Balance is low. Required: 6000 Rs", click(a, R.id.submitBidButton));
        type(a, R.id.bidAmountInput, "5");
        assertEquals("Minimum Point Bid is 10 Rs", click(a, R.id.submitBidButton));
        // Nothing was added, so placing a bid stays disabled.
        assertFalse(a.findViewById(R.id.placeBidButton).isEnabled());

        type(a, R.id.bidNumberInput, "1230");
        type(a, R.id.bidAmountInput, "10");
        a.findViewById(R.id.submitBidButton).performClick();
        // The digits 1, 2, 3, 0 give four pannas, each with 0 written last: 120, 123, 130, 230.
        assertEquals(List.of("120", "123", "130", "230"), rows(a, R.id.openBidsContainer));
        type(a, R.id.bidNumberInput, "5555");
        // 5555 collapses to a single 5.
        assertEquals("5", text(a, R.id.bidNumberInput));
    }

    /** jodibulk: its add checks, equal jodis removed one at a time, and bids added after a refused submit. */
    @Test
    public void jodiBulkListsStayRight() {
        jodibulk a = screen(jodibulk.class, "2", "enable");
        type(a, R.id.pointview1, "12");
        // Typing a jodi with no points is refused at once.
        assertEquals("Fill Amount", ShadowToast.getTextOfLatestToast());
        type(a, R.id.pointview, "5");
        type(a, R.id.pointview1, "12");
        assertEquals("Minimum Point Bid is 10 Rs", ShadowToast.getTextOfLatestToast());
        // Submit stays disabled while the list is empty.
        assertFalse(a.findViewById(R.id.subbtnn).isEnabled());

        type(a, R.id.pointview, "3000");
        type(a, R.id.pointview1, "12");
        // An equal jodi can be added twice. Removing index 2 drops the second 34 and leaves 12 and
        // 34.
        type(a, R.id.pointview1, "34");
        type(a, R.id.pointview1, "34");
        remove(a.findViewById(R.id.bidlistlineralayout), 2);
        assertEquals(List.of("12", "34"), rows(a, R.id.bidlistlineralayout));
        // Two bids of 3000 make 6000, over the 5000 wallet, so the server refuses and the screen
        // stays open.
        a.findViewById(R.id.subbtnn).performClick();
        idleUntil(() -> a.progressLayout.getVisibility() == View.GONE);
        assertEquals("Insufficient wallet balance", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        type(a, R.id.pointview, "100");
        type(a, R.id.pointview1, "56");
        // After 56 is added for 100 and 12 removed, 34 (3000) and 56 (100) remain: 2 bids, 3100.
        remove(a.findViewById(R.id.bidlistlineralayout), 0);
        assertEquals(List.of("34", "56"), rows(a, R.id.bidlistlineralayout));
        assertEquals("2", text(a, R.id.bidnumtxt));
        assertEquals("3100", text(a, R.id.bidpoinsstxt));
        a.findViewById(R.id.subbtnn).performClick();
        expectPlaced(a, NEW_TASK_CLEAR_TOP, 3100);
    }

    /** The countdown labels count to the session's time and hide when it passes. */
    @Test
    public void countdownLabels() {
        Calendar now = Calendar.getInstance();
        now.add(Calendar.MINUTE, 2);
        // The open time is set two minutes ahead in HH:mm form, so the first label shows a little
        // under or exactly two minutes.
        String inTwoMinutes = String.format(Locale.ROOT, "%02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        singledigit a = screen(singledigit.class, "1", "enable", inTwoMinutes, "23:59");
        TextView open = a.findViewById(R.id.timeidd1);
        assertTrue(open.getText().toString(), open.getText().toString().matches(".* : 00:0(1:59|2:00)"));
        assertEquals(View.VISIBLE, open.getVisibility());
        // Idling the main looper 60 s moves the countdown on by one minute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(open.getText().toString(), open.getText().toString().matches(".* : 00:0(0:59|1:00)"));
        // Another 61 s passes the open time; the label shows zeros and hides.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("00:00:00 ! ", open.getText().toString());
        assertEquals(View.GONE, open.getVisibility());
    }
}
