package com.zenvetec.bbazziraaata5677;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** GameStage: the play-type menu of a market and the session rules of GameTimeClickListener. */
public class GameStageTest extends AppTestBase {

    private static GameStage stage(String open, String close, String para) {
        Intent intent = new Intent(context(), GameStage.class).putExtra("gamename", "CITY DAY")
                .putExtra("opentime", open).putExtra("closetime", close).putExtra("para", para);
        return Robolectric.buildActivity(GameStage.class, intent).setup().get();
    }

    /** Taps the entry and returns the screen it opened, or null. */
    private static Intent tap(GameStage stage, int id) {
        stage.findViewById(id).performClick();
        return shadowOf(stage).getNextStartedActivity();
    }

    @Test
    public void eachPlayTypeOpensItsScreenWithTheMarket() {
        GameStage stage = stage("23:59", "23:59", "0");
        assertEquals("CITY DAY", ((TextView) stage.findViewById(R.id.title)).getText().toString());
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
            Intent next = tap(stage, (Integer) e[0]);
            String where = ((Class<?>) e[1]).getSimpleName();
            assertEquals(where, ((Class<?>) e[1]).getName(), next.getComponent().getClassName());
            assertEquals(where, e[2], next.getStringExtra("game"));
            assertEquals("CITY DAY", next.getStringExtra("gamename"));
            assertEquals("23:59", next.getStringExtra("opentime"));
            assertEquals("23:59", next.getStringExtra("closetime"));
            assertEquals("no", next.getStringExtra("starlines"));
            assertEquals(where, "enable", next.getStringExtra("disable"));
        }

        stage.onBackPressed();
        Intent back = shadowOf(stage).getNextStartedActivity();
        assertEquals(Main_Screen.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, back.getFlags());
    }

    /** After the open time: entries 0-10 still open (Close session only), 11-15 refuse; after close all refuse. */
    @Test
    public void sessionCutOffs() {
        GameStage starline = stage("00:00", "23:59", "1");
        assertEquals(View.GONE, starline.findViewById(R.id.align).getVisibility());
        assertEquals(View.GONE, starline.findViewById(R.id.lot_row2).getVisibility());
        Intent next = tap(starline, R.id.header_icon);
        assertEquals("disable", next.getStringExtra("disable"));
        assertEquals("yes", next.getStringExtra("starlines"));
        for (int id : new int[]{R.id.align, R.id.open, R.id.close, R.id.collection, R.id.bidding}) {
            ShadowToast.reset();
            assertNull(tap(starline, id));
            assertEquals("Time Up !", ShadowToast.getTextOfLatestToast());
        }

        GameStage closed = stage("00:00", "00:00", "0");
        for (int id : new int[]{R.id.dp_game, R.id.single_digit, R.id.red_bracket, R.id.tp_game, R.id.jodi_game,
                R.id.single_pana, R.id.sp_game, R.id.header_icon, R.id.statistics, R.id.sangAam, R.id.BidHistroy}) {
            ShadowToast.reset();
            assertNull(tap(closed, id));
            assertEquals("Time Up !", ShadowToast.getTextOfLatestToast());
        }
    }
}
