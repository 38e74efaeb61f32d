/*
 * Drives the Starline and Gali Desawar screens against the test server from AppTestBase, whose
 * demo wallet starts at 5000 (a refused bid leaves it at 5000). Market lists are checked for
 * status labels, for taps on closed markets starting nothing, and for pull-to-refresh replacing
 * the adapter. For Gali, galiList signs in and opens the list, galiStage opens GALI EAST's game
 * choice, and pick and submit fill the bid form. Server replies arrive asynchronously, so every
 * check after a request waits with idleUntil on a visible sign of the reply: an adapter swap, a
 * finishing screen or a re-enabled button.
 */
package com.zenvetec.bbazziraaata5677;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.time.LocalTime;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Starline and Gali Desawar: the two market lists, the Gali game choice and the Gali bid. */
public class StarlineGaliJobsTest extends AppTestBase {

    /** Waits for the list to show its three markets and returns the named one. */
    private static View market(RecyclerView list, String name) {
        // Polls until the list's first child holds three children; only then is the named row
        // looked up, so a row from an earlier or unfinished binding is never returned.
        idleUntil(() -> ((ViewGroup) list.getChildAt(0)).getChildCount() == 3);
        return row(list, name);
    }

    /** Pulls the list down and waits for the reload to put in a new adapter. */
    private static void reload(SwipeRefreshLayout layout, RecyclerView list) {
        // The reply is recognised by identity: the screen must set a new adapter object, so the
        // old one is kept for comparison.
        RecyclerView.Adapter before = list.getAdapter();
        pull(layout);
        // The spinner must be on right after the pull and off once the new adapter is in, so the
        // reply is what clears it.
        assertTrue(layout.isRefreshing());
        idleUntil(() -> list.getAdapter() != before);
        assertFalse(layout.isRefreshing());
    }

    /** The 3-row market in the seed closed by time only (00:00-00:01) shows so outside that window. */
    private static boolean pastEarlyWindow() {
        // isAfter is strict: at 00:01:30 or exactly 00:02:00 this is false and the "Close For
        // Today" check is skipped; from just after 00:02 it runs.
        return LocalTime.now().isAfter(LocalTime.of(0, 2));
    }

    /**
     * Keeps the controller as well as the screen so a later test can deliver a new intent to the
     * same GaliDesawar instance.
     */
    private static class Gali {
        ActivityController<GaliDesawar> controller;
        GaliDesawar screen;
        RecyclerView list;
    }

    /** Opens Gali Desawar from the dashboard menu and waits for its three markets. */
    private Gali galiList() {
        signInDemo();
        Main_Screen home = dashboard();
        home.findViewById(R.id.menu_gali_desawar).performClick();
        Gali g = new Gali();
        // Builds GaliDesawar from the intent the dashboard started, so it gets the same extras;
        // setup runs it through resume.
        g.controller = Robolectric.buildActivity(GaliDesawar.class, next(home, GaliDesawar.class)).setup();
        g.screen = g.controller.get();
        g.list = g.screen.findViewById(R.id.recyclerview);
        // Callers get a list that is already bound with its three markets.
        market(g.list, "GALI EAST");
        return g;
    }

    /** From the Gali list, opens GALI EAST's game choice. */
    private GGameStage galiStage(Gali g) {
        market(g.list, "GALI EAST").findViewById(R.id.game_details_area).performClick();
        return open(GGameStage.class, next(g.screen, GGameStage.class));
    }

    /** Ticks the options at the given positions in the digit picker and presses OK. */
    private static void pick(GGameFinal bid, int... positions) {
        bid.findViewById(R.id.digitDropdown).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView options = (ListView) shadowOf(dialog).getView();
        // Each position is clicked once, toggling that option; positions 7 and 45 show as "07,45"
        // once confirmed.
        for (int p : positions) options.performItemClick(null, p, p);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the OK handler's pending work so the dropdown text is updated before the caller
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Callers compare the returned string with the form's refusal messages, such as "Fill Amount"
     * for an empty amount.
     */
    private static String submit(GGameFinal bid, String amount) {
        type(bid, R.id.input, amount);
        return click(bid, R.id.submitButton);
    }

    @Test
    public void starlineListOpensRunningMarketsRefreshesAndGoesBack() {
        signInDemo();
        Starline starline = openFrom(dashboard(), R.id.menu_starline, Starline.class);
        RecyclerView list = starline.findViewById(R.id.market_list);
        assertEquals("10-95", text(starline, R.id.star_rate_1));

        View closed = market(list, "STAR TWO");
        assertEquals("Market Off", text(closed, R.id.marketstatus));
        // Only checked outside the first minutes after midnight, when this market is closed for
        // time reasons alone.
        if (pastEarlyWindow()) assertEquals("Close For Today", text(market(list, "STAR THREE"), R.id.marketstatus));
        closed.findViewById(R.id.game_details_area).performClick();
        assertEquals("Market is closed: STAR TWO", ShadowToast.getTextOfLatestToast());
        // A closed market only shows a toast; no activity may start.
        assertNull(shadowOf(starline).getNextStartedActivity());

        View running = market(list, "STAR ONE");
        assertEquals("Market is Running", text(running, R.id.marketstatus));
        running.findViewById(R.id.game_details_area).performClick();
        Intent game = next(starline, GameStage.class);
        assertEquals("STAR ONE", game.getStringExtra("gamename"));
        assertEquals("1", game.getStringExtra("para"));
        // STAR ONE opens at 23:58 and closes at 23:57, so its window runs across midnight.
        assertEquals("23:58", game.getStringExtra("opentime"));
        assertEquals("23:57", game.getStringExtra("closetime"));

        reload(starline.findViewById(R.id.swipe_refresh), list);
        // After the reload the list must again hold its three markets, including STAR ONE.
        market(list, "STAR ONE");

        starline.findViewById(R.id.back_icon).performClick();
        // Exact equality means CLEAR_TOP is the only flag on the return to the dashboard.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next(starline, Main_Screen.class).getFlags());
    }

    /** STAR ONE runs 23:58 to 23:57 (across midnight): its Open bid is taken until 23:58. */
    @Test
    public void starlineBidIsRecordedAndDeducted() {
        signInDemo();
        Starline starline = openFrom(dashboard(), R.id.menu_starline, Starline.class);
        market(starline.findViewById(R.id.market_list), "STAR ONE").findViewById(R.id.game_details_area).performClick();
        // Market tap starts GameStage, which is opened from that intent; its header icon then
        // starts the single digit screen.
        singledigit bid = openFrom(open(GameStage.class, next(starline, GameStage.class)), R.id.header_icon, singledigit.class);
        type(bid, R.id.iddansukham, "5");
        type(bid, R.id.inputfield, "20");
        bid.findViewById(R.id.submitbtn).performClick();
        bid.findViewById(R.id.submit_single).performClick();
        clickText(bid.findViewById(R.id.submitlayout1), "Submit");
        // Three presses in this order come before the bid is sent; the wait lasts until the screen
        // finishes itself after the reply.
        idleUntil(bid::isFinishing);
        assertEquals("Successfully Bid !", ShadowToast.getTextOfLatestToast());
        // 5000 minus the 20 bid gives 4980.
        assertEquals(4980, server.wallet(DEMO_MOBILE));

        History history = openFrom(starline, R.id.bid_history_link, History.class);
        // The hidden progress bar marks the history load as done; the STAR ONE row must then show
        // the 20 as a debit.
        idleUntil(() -> history.progressBar.getVisibility() == View.GONE);
        assertTrue(texts(row(history.recyclerView, "STAR ONE Single Digit Open : 5")).contains("Debit 20.00"));
    }

    @Test
    public void galiListShowsRatesRefusesClosedMarketsAndRefreshesRepeatedly() {
        Gali g = galiList();
        assertEquals("10-1400", text(g.screen, R.id.value));

        View closed = market(g.list, "DESAWAR WEST");
        assertEquals("Market Off", text(closed, R.id.marketstatus));
        if (pastEarlyWindow()) assertEquals("Close For Today", text(market(g.list, "GALI NORTH"), R.id.marketstatus));
        closed.findViewById(R.id.game_details_area).performClick();
        // The Gali list uses its own toast wording, different from Starline's.
        assertEquals("DESAWAR WEST is closed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(g.screen).getNextStartedActivity());

        // The loading flag is cleared by the reply, so a second pull reloads too.
        SwipeRefreshLayout refresh = g.screen.findViewById(R.id.refreshLayout);
        reload(refresh, g.list);
        reload(refresh, g.list);

        market(g.list, "GALI EAST").findViewById(R.id.game_details_area).performClick();
        Intent game = next(g.screen, GGameStage.class);
        assertEquals("GALI EAST", game.getStringExtra("gamename"));
        // Only the close time is checked among the window extras here.
        assertEquals("23:59", game.getStringExtra("closetime"));

        g.screen.findViewById(R.id.backbtn).performClick();
        // Leaving the list asks the dashboard to refresh its wallet and finishes the list.
        assertTrue(next(g.screen, Main_Screen.class).getBooleanExtra("REFRESH_WALLET", false));
        assertTrue(g.screen.isFinishing());
    }

    @Test
    public void galiListWithoutSessionAsksToLogIn() {
        // No signInDemo here, so there is no session to load markets with.
        open(GaliDesawar.class);
        assertEquals("Please login again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void galiGameChoiceOpensTheGameItsControlNames() {
        Gali g = galiList();
        GGameStage stage = galiStage(g);
        assertEquals("GALI EAST", text(stage, R.id.marketTitle));
        for (int control : new int[]{R.id.jodi, R.id.leftDigit, R.id.rightDigit}) {
            // The label is the first child of each control; the bid screen must show it as its
            // title.
            String label = ((TextView) ((ViewGroup) stage.findViewById(control)).getChildAt(0)).getText().toString();
            GGameFinal bid = openFrom(stage, control, GGameFinal.class);
            assertEquals(label, text(bid, R.id.digittitle));
            assertEquals("GALI EAST", bid.getIntent().getStringExtra("gamename"));
        }
    }

    @Test
    public void galiStageRefusesOutsideTheMarketWindow() {
        // Read once so both bounds come from the same instant; at 14:30 the window opens 14:35 and
        // closes 14:25, and LocalTime wraps past midnight, so the open time is still after the
        // close time. substring keeps HH:mm.
        LocalTime now = LocalTime.now();
        // A window that opens five minutes after now and closes five minutes before it.
        Intent intent = new Intent(context(), GGameStage.class).putExtra("gamename", "GALI EAST")
                .putExtra("opentime", now.plusMinutes(5).toString().substring(0, 5))
                .putExtra("closetime", now.minusMinutes(5).toString().substring(0, 5));
        GGameStage stage = open(GGameStage.class, intent);
        // The refusal is shown and nothing starts.
        assertEquals("Time Up !", click(stage, R.id.jodi));
        assertNull(shadowOf(stage).getNextStartedActivity());
    }

    @Test
    public void galiBidIsRecordedDeductedAndReloadsTheList() {
        Gali g = galiList();
        GGameFinal bid = openFrom(galiStage(g), R.id.rightDigit, GGameFinal.class);
        // The right digit control sets gameType "10".
        assertEquals("10", bid.gameType);
        pick(bid, 7, 45);
        assertEquals("07,45", text(bid, R.id.digitDropdown));

        submit(bid, "100");
        // Submit stays disabled while the request is out.
        assertFalse(bid.findViewById(R.id.submitButton).isEnabled());
        idleUntil(bid::isFinishing);
        assertEquals("Bid placed successfully. Points used: 200", ShadowToast.getTextOfLatestToast());
        // Two digits at 100 each use 200 points: 5000 minus 200 gives 4800.
        assertEquals(4800, server.wallet(DEMO_MOBILE));

        Intent back = next(bid, GaliDesawar.class);
        assertTrue(back.getBooleanExtra("REFRESH_WALLET", false));
        RecyclerView.Adapter before = g.list.getAdapter();
        // Delivering the returned intent to the existing screen must make it reload (new adapter)
        // and clear its loading flag.
        g.controller.newIntent(back);
        idleUntil(() -> g.list.getAdapter() != before);
        assertFalse(g.screen.isLoading);
    }

    @Test
    public void galiBidChecksItsInputsAndShowsTheServerRefusal() {
        Gali g = galiList();
        GGameFinal bid = openFrom(galiStage(g), R.id.jodi, GGameFinal.class);
        // Amount is checked before digit choice: an empty amount is refused even with no digit
        // picked.
        assertEquals("Fill Amount", submit(bid, ""));
        assertEquals("Select at least one digit", submit(bid, "100"));

        pick(bid, 3, 9);
        // The neutral button clears both the shown text and the selection list.
        bid.findViewById(R.id.digitDropdown).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(bid, R.id.digitDropdown));
        assertTrue(bid.selectedItems.isEmpty());

        pick(bid, 3);
        // Amounts must lie between 10 and 10000: 0, 5 and 10001 each get their own message before
        // any request.
        assertEquals("Invalid amount", submit(bid, "0"));
        assertEquals("Minimum Amount Bid is 10 Rs", submit(bid, "5"));
        assertEquals("Maximum Amount Bid is 10000 Rs", submit(bid, "10001"));

        // Within the limits but more than the wallet holds: the server refuses, the form stays.
        submit(bid, "6000");
        // 6000 passes the local limits but exceeds the 5000 balance; the button re-enabling marks
        // the reply, and the wallet stays unchanged.
        idleUntil(() -> bid.findViewById(R.id.submitButton).isEnabled());
        assertEquals("Insufficient wallet balance", ShadowToast.getTextOfLatestToast());
        assertEquals(5000, server.wallet(DEMO_MOBILE));
        assertFalse(bid.isFinishing());

        bid.findViewById(R.id.backbtn).performClick();
        // CLEAR_TOP with SINGLE_TOP lets Android reuse an existing GaliDesawar instead of stacking
        // a new one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, next(bid, GaliDesawar.class).getFlags());
        assertTrue(bid.isFinishing());
    }
}
