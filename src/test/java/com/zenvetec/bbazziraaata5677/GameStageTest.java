/*
 * Drives the market's play-type menu: each button is clicked in turn and the intent it starts is
 * checked for the game code and for the market name, times and flags it passes on. The second test
 * builds menus whose sessions have passed and checks that each refused button shows "Time Up !"
 * and starts nothing. Screens come from gameStage(open, close, flag), and each click is followed
 * at once by a read of the activity it started.
 */
package com.zenvetec.bbazziraaata5677;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

/** GameStage: the play-type menu of a market and the session rules of GameTimeClickListener. */
public class GameStageTest extends AppTestBase {

    @Test
    public void eachPlayTypeOpensItsScreenWithTheMarket() {
        // Open and close both at 23:59 leave both sessions open until that minute, so every entry
        // passes on "enable" and starlines "no".
        GameStage stage = gameStage("23:59", "23:59", "0");
        assertEquals(MARKET, text(stage, R.id.title));
        // Each row holds the button id, the screen it must start and the game code that screen
        // receives. Several buttons share code 2, and two buttons share GameFinal.
        Object[][] entries = {
                {R.id.header_icon, singledigit.class, "1"}, {R.id.statistics, singlepanna.class, "3"},
                {R.id.sangAam, doublepanna.class, "4"}, {R.id.BidHistroy, triplepanna.class, "5"},
                {R.id.align, GameFinal.class, "6"}, {R.id.open, GameFinal.class, "7"},
                {R.id.close, jodidigit.class, "2"}, {R.id.collection, jodibulk.class, "2"},
                {R.id.bidding, spdptp3.class, "2"}, {R.id.dp_game, spdptp2.class, "5"},
                {R.id.single_digit, spmotor.class, "3"}, {R.id.red_bracket, dpmotor.class, "4"},
                {R.id.tp_game, spdptp.class, "5"}, {R.id.jodi_game, singlepanabulk.class, "3"},
                {R.id.single_pana, doublepanabulk.class, "4"}, {R.id.sp_game, singledigitbulk.class, "1"},
        };
        for (Object[] e : entries) {
            stage.findViewById((Integer) e[0]).performClick();
            Intent next = next(stage, (Class<?>) e[1]);
            String where = ((Class<?>) e[1]).getSimpleName();
            // The target class name labels a failure, so a wrong code points at its row.
            assertEquals(where, e[2], next.getStringExtra("game"));
            assertEquals(MARKET, next.getStringExtra("gamename"));
            assertEquals("23:59", next.getStringExtra("opentime"));
            assertEquals("23:59", next.getStringExtra("closetime"));
            assertEquals("no", next.getStringExtra("starlines"));
            assertEquals(where, "enable", next.getStringExtra("disable"));
        }

        // Back returns to Main_Screen in a fresh task and clears the screens beneath it.
        stage.onBackPressed();
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next(stage, Main_Screen.class).getFlags());
    }

    /** After the open time: entries 0-10 still open (Close session only), 11-15 refuse; after close all refuse. */
    @Test
    public void sessionCutOffs() {
        // Open 00:00 has always passed when the test runs and close 23:59 normally has not. Flag
        // "1" makes the menu a starline one, which hides the align button and the second row.
        GameStage starline = gameStage("00:00", "23:59", "1");
        assertEquals(View.GONE, starline.findViewById(R.id.align).getVisibility());
        assertEquals(View.GONE, starline.findViewById(R.id.lot_row2).getVisibility());
        // Single digit still opens, but with "disable" so only the Close session is offered, and
        // with starlines "yes".
        starline.findViewById(R.id.header_icon).performClick();
        Intent next = next(starline, singledigit.class);
        assertEquals("disable", next.getStringExtra("disable"));
        assertEquals("yes", next.getStringExtra("starlines"));
        // These five entries refuse outright once the open time has passed: a toast and no started
        // activity.
        for (int id : new int[]{R.id.align, R.id.open, R.id.close, R.id.collection, R.id.bidding}) {
            assertEquals("Time Up !", click(starline, id));
            assertNull(shadowOf(starline).getNextStartedActivity());
        }

        // Open and close both at 00:00 mean both sessions have passed, so even the entries allowed
        // above must now refuse.
        GameStage closed = gameStage("00:00", "00:00", "0");
        for (int id : new int[]{R.id.dp_game, R.id.single_digit, R.id.red_bracket, R.id.tp_game, R.id.jodi_game,
                R.id.single_pana, R.id.sp_game, R.id.header_icon, R.id.statistics, R.id.sangAam, R.id.BidHistroy}) {
            assertEquals("Time Up !", click(closed, id));
            assertNull(shadowOf(closed).getNextStartedActivity());
        }
    }
}
