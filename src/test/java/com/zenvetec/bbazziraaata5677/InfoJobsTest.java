/*
 * Exercises the screens that only show records, after signing in to the demo account: bid, winning
 * and payment histories, passbook and withdraw statement, result charts, time table, rates,
 * how-to-play, contact and support chat. Records are first created through api() (bid,
 * membership), then the screen is opened. idleUntil waits for its loading view to hide, and rows
 * are found by their text. Balances assume the demo wallet of 5000 points, as the "Current Balance
 * : 4990" line after one 10-point bid shows.
 */
package com.zenvetec.bbazziraaata5677;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.bbazziraaata5677.model.GameResultSendData;
import com.zenvetec.bbazziraaata5677.model.MembershipSendData;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import prefs.PrefsHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Histories, statements, charts, time table, rates, how to play, contact and support chat. */
public class InfoJobsTest extends AppTestBase {

    /**
     * The token is read from prefs on each call, so bid and membership only work after signInDemo
     * has run.
     */
    private static String token() {
        return PrefsHelper.getString(context(), "TOKEN");
    }

    /** A close-session single digit bid of 10 points. */
    private static void bid(String market, String digit) throws IOException {
        // The bid goes straight to the API rather than through a screen and debits 10 points.
        // isStatus must be true, or the test stops before any screen opens.
        assertTrue(api().GAMES(new GameResultSendData(token(), DEMO_MOBILE, "10", "1", market, "Close",
                "", "", "", digit, "")).execute().body().isStatus());
    }

    private static void membership(String type, String points) throws IOException {
        // After the mobile come the points, and the type comes last (deposit or withdraw). "Bank"
        // is the mode that the rows later show, as in "Points added by Bank".
        assertTrue(api().SubscribeMembership(new MembershipSendData(token(), DEMO_MOBILE, points, "Bank", "",
                "", type)).execute().body().isStatus());
    }

    @Test
    public void bidHistoryListsTheBidsAndFiltersByOpenCloseAndMarket() throws IOException {
        signInDemo();
        Main_Screen home = dashboard();
        // Bids on two markets give the market filter below something to exclude.
        bid("MORNING STAR", "3");
        bid("CITY DAY", "4");
        History history = openFrom(home, R.id.menu_bid_history, History.class);
        // The list loads asynchronously; the progress bar hiding marks the rows as present.
        idleUntil(() -> history.progressBar.getVisibility() == View.GONE);
        assertEquals("Market History", text(history, R.id.text_header));
        List<String> bidRow = texts(row(history.recyclerView, "MORNING STAR Single Digit Close : 3"));
        assertTrue(bidRow.contains("Debit 10.00"));
        // The first bid's row carries the balance after its own debit: 5000 − 10 = 4990.
        assertTrue(bidRow.contains("Current Balance : 4990"));
        row(history.recyclerView, "CITY DAY Single Digit Close : 4");

        history.findViewById(R.id.right_layout).performClick();
        assertEquals(View.VISIBLE, history.contentLayout.getVisibility());
        // Both bids were placed in the Close session, so an Open-only search finds nothing.
        history.openCheckBox.setChecked(true);
        history.searchButton.performClick();
        awaitToast("No Data Found");

        history.closeCheckBox.setChecked(true);
        // Checking Close unchecks Open, so the two boxes act as a single choice.
        assertFalse(history.openCheckBox.isChecked());
        history.gameSpinner.setSelection(2);
        // Position 2 must be CITY DAY; this assertion guards the spinner's order.
        assertEquals("CITY DAY", history.gameSpinner.getSelectedItem());
        history.searchButton.performClick();
        // A search that returns data hides the filter panel again, which signals that the new rows
        // are in.
        idleUntil(() -> history.contentLayout.getVisibility() == View.GONE);
        row(history.recyclerView, "CITY DAY Single Digit Close : 4");
        assertFalse(texts(history.recyclerView).contains("MORNING STAR Single Digit Close : 3"));
    }

    @Test
    public void winningHistoryListsTheMainMarketWinsOnly() {
        signInDemo();
        // The winning history is reached from the wallet's withdrawpoint button.
        History wins = openFrom(open(Wallet.class), R.id.withdrawpoint, History.class);
        idleUntil(() -> wins.progressBar.getVisibility() == View.GONE);
        assertEquals("Winning History", text(wins, R.id.text_header));
        assertTrue(texts(row(wins.recyclerView, "MORNING STAR Single Digit Open : 3 won")).contains("Credit 950.00"));
        // Only main-market wins are listed; the STAR ONE and GALI EAST wins must be absent.
        assertFalse(texts(wins.recyclerView).contains("STAR ONE Single Digit Open : 7 won"));
        assertFalse(texts(wins.recyclerView).contains("GALI EAST Jodi : 45 won"));
    }

    @Test
    public void paymentHistoryListsItsModeAndBackFollowsPara() throws IOException {
        signInDemo();
        membership("deposit", "700");
        membership("withdraw", "600");
        // The extras choose what the screen shows: type sets the title, types the kind of record
        // fetched, and para where back leads.
        History deposits = open(History.class, new Intent()
                .putExtra("type", "Add Fund History").putExtra("types", "deposit").putExtra("para", "0"));
        idleUntil(() -> deposits.progressBar.getVisibility() == View.GONE);
        assertTrue(texts(row(deposits.recyclerView, "Points added by Bank")).contains("Credit 700.00"));
        assertFalse(texts(deposits.recyclerView).contains("Withdraw request to Bank"));
        // With para "0", back leads to Main_Screen.
        deposits.findViewById(R.id.back_arrow).performClick();
        next(deposits, Main_Screen.class);

        // On a device the extra is read back from a parcel, so it is never the literal "1" itself.
        History gali = open(History.class, new Intent()
                .putExtra("type", "Bid History").putExtra("types", "gbid").putExtra("para", new String("1")));
        // para equal to "1" by content sends back to GaliDesawar instead.
        gali.findViewById(R.id.back_arrow).performClick();
        next(gali, GaliDesawar.class);
    }

    @Test
    public void passbookAndWithdrawStatementListTheServerRecords() throws IOException {
        signInDemo();
        WithdrawStatement empty = openFrom(dashboard(), R.id.menu_withdraw_statement, WithdrawStatement.class);
        idleUntil(() -> empty.findViewById(R.id.progressLayout).getVisibility() == View.GONE);
        // Before any membership exists the statement is empty and says so in a toast.
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());

        membership("deposit", "700");
        membership("withdraw", "600");
        activitypassbook passbook = open(activitypassbook.class);
        idleUntil(() -> passbook.progressLayout.getVisibility() == View.GONE);
        RecyclerView all = passbook.findViewById(R.id.chart);
        // The passbook shows a withdrawal as Debit and a deposit as Credit without decimals,
        // unlike History's "Credit 700.00".
        assertTrue(texts(row(all, "Withdraw request to Bank")).contains("Debit : 600"));
        assertTrue(texts(row(all, "Points added by Bank")).contains("Credit : 700"));

        WithdrawStatement statement = open(WithdrawStatement.class);
        idleUntil(() -> statement.findViewById(R.id.progressLayout).getVisibility() == View.GONE);
        RecyclerView withdrawals = statement.findViewById(R.id.chart);
        // The withdraw statement keeps only withdrawals and shows each as a negative amount.
        assertTrue(texts(row(withdrawals, "Withdraw request to Bank")).contains("-600"));
        assertFalse(texts(withdrawals).contains("Points added by Bank"));
    }

    @Test
    public void chartRowsOpenTheChartPagesOfTheServer() throws IOException {
        signInDemo();
        chartsss charts = open(chartsss.class, new Intent().putExtra("gamename", "MORNING STAR"));
        idleUntil(() -> charts.contentLayout.getVisibility() == View.GONE);
        View morning = row(charts.findViewById(R.id.recyclerView), "MORNING STAR");

        // The jodi chart link's URL is also fetched directly, to check that the page holds that
        // market's chart and a result cell.
        morning.findViewById(R.id.textView_jumpweb).performClick();
        webactivity jodi = open(webactivity.class, next(charts, webactivity.class));
        String url = shadowOf((WebView) jodi.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(server.url() + "jodi0b8c.php?market=MORNING STAR", url);
        String page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(page, page.contains("MORNING STAR Jodi Chart") && page.contains("<td>68</td>"));

        // The other link of the same row opens the pana chart page of the same market.
        morning.findViewById(R.id.textView_jumpgame).performClick();
        webactivity pana = open(webactivity.class, next(charts, webactivity.class));
        assertEquals(server.url() + "pana0b8c.php?market=MORNING STAR",
                shadowOf((WebView) pana.findViewById(R.id.webview)).getLastLoadedUrl());

        // An empty list still gives a title built from gamename.
        Chart chart = open(Chart.class, new Intent().putExtra("list", new ArrayList<String>()).putExtra("gamename", "CITY DAY"));
        assertEquals("CITY DAY Result Chart", text(chart, R.id.title));
    }

    @Test
    public void timeTableListsTheMarketTimes() {
        signInDemo();
        Timetable table = openFrom(dashboard(), R.id.menu_time_table, Timetable.class);
        // rootLayout covers the screen while loading and hides once the table is filled.
        idleUntil(() -> table.rootLayout.getVisibility() == View.GONE);
        List<String> morning = texts(row(table.findViewById(R.id.recyclerView), "MORNING STAR"));
        // Times are shown in 12-hour form: 23:58 becomes 11:58 PM.
        assertEquals(List.of("MORNING STAR", "11:58 PM", "11:59 PM"), morning);
        // The first row must hold exactly four child views.
        assertEquals(4, ((ViewGroup) ((RecyclerView) table.findViewById(R.id.recyclerView)).getChildAt(0)).getChildCount());
    }

    @Test
    public void gameRatesAndHowToPlayShowTheDashboardValues() {
        signInDemo();
        Main_Screen home = dashboard();
        GameRates rates = openFrom(home, R.id.menu_game_rates, GameRates.class);
        // Each rate shows as the dashboard's pair of values, for example "10-95" for jodi.
        assertEquals("10-95", text(rates, R.id.jodi));
        assertEquals("10-100000", text(rates, R.id.half_sangAam2));
        assertEquals("10-7000", text(rates, R.id.tp));

        HowPlay howPlay = openFrom(home, R.id.menu_how_to_play, HowPlay.class);
        assertEquals(View.VISIBLE, howPlay.findViewById(R.id.play_Button3).getVisibility());
        howPlay.findViewById(R.id.play_Button2).performClick();
        Intent video = shadowOf(howPlay).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://video.example/how-to-play-3", video.getDataString());
        // checkActivities(true) makes an intent that no activity handles fail, so the same click
        // now shows the fallback toast.
        shadowOf((Application) context()).checkActivities(true);
        assertEquals("No app found to play the video", click(howPlay, R.id.play_Button2));
    }

    @Test
    public void contactUsShowsAndUsesTheSupportContacts() {
        signInDemo();
        Contactus contact = openFrom(dashboard(), R.id.menu_contact, Contactus.class);
        // Order is t1, t2, email, then bb, which repeats the first number.
        assertEquals(List.of("9876543210", "9876543211", "support@example.com", "9876543210"), List.of(
                text(contact, R.id.t1), text(contact, R.id.t2), text(contact, R.id.email), text(contact, R.id.bb)));

        // Without CALL_PHONE the first click only requests the permission, with request code 1.
        contact.findViewById(R.id.leftDigit).performClick();
        assertEquals(1, shadowOf(contact).getLastRequestedPermission().requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(contact).getNextStartedActivity().getAction());
        shadowOf((Application) context()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Once the permission is granted, the same button calls the second number shown in t2.
        contact.findViewById(R.id.leftDigit).performClick();
        Intent call = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9876543211", call.getDataString());

        contact.findViewById(R.id.twitterImageView).performClick();
        // The mail intent arrives wrapped in a chooser, so the real one is read from EXTRA_INTENT.
        // Its address and subject (the app name) are then checked.
        Intent mail = shadowOf(contact).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@example.com", mail.getData().getSchemeSpecificPart());
        assertEquals(contact.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));

        contact.findViewById(R.id.youtubeImageView).performClick();
        // The chat link carries the first number with a +91 prefix and starts the message with a
        // greeting.
        assertTrue(shadowOf(contact).getNextStartedActivity().getDataString()
                .startsWith("https://api.whatsapp.com/send?phone=+919876543210&text=Hello"));
    }

    @Test
    public void supportAnswersThePickedQuestion() {
        signInDemo();
        Support support = openFrom(dashboard(), R.id.menu_support, Support.class);
        Spinner spinner = support.questionSpinner;
        assertEquals(4, spinner.getAdapter().getCount());
        // Entry 0 is the "Select Query" placeholder. The wanted question is found by text, so the
        // loop does not depend on its position.
        assertEquals("Select Query", spinner.getAdapter().getItem(0));
        int picked = 1;
        while (!"How do I withdraw?".equals(spinner.getAdapter().getItem(picked))) {
            picked++;
        }
        spinner.setSelection(picked);
        // A short idle lets the selection listener run before the wait on the items.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // The answer arrives as two chat items: the question, then the reply.
        idleUntil(() -> support.items.size() == 2);
        assertEquals(View.GONE, support.findViewById(R.id.NOTxt).getVisibility());
        assertEquals(List.of("How do I withdraw?",
                "Open Withdraw, enter the points and choose a payout method. Requests are paid within 24 hours."),
                texts(support.recyclerView));
        // After a question is asked, the spinner goes back to the placeholder.
        assertEquals(0, spinner.getSelectedItemPosition());
    }
}
