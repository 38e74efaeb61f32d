/*
 * Gives the Robolectric app tests one shared stub server, a reset before each test, and helpers to
 * open screens, type, click, read toasts and wait. The static block starts the server and
 * publishes its address before any test body runs, so requests from the app's screens and from
 * api() both reach it. The waiting helpers (idleUntil, awaitNetwork, awaitToast, awaitNext) poll a
 * condition while draining the main looper. This is needed because replies arrive on network
 * threads, and their callbacks only run when the looper is idled. The view helpers find controls
 * by id or by visible label, walking view trees depth first.
 */
package com.zenvetec.bbazziraaata5677;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.bbazziraaata5677.api.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import network.RetrofitClient;
import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import prefs.PrefsHelper;
import stubserver.StubServer;

/**
 * Runs the app under Robolectric against the server stand-in, started once and pointed at by the
 * app.server.url setting before the app's Retrofit client is made. Each test starts from the seed
 * state with an empty preference store.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * The seed account; signInDemo and signInToBid store a session for this number, and the
     * sign-in tests use this password.
     */
    public static final String DEMO_MOBILE = "9999999999";
    public static final String DEMO_PASSWORD = "123456";
    /** A seed market of the main list, open 23:58, close 23:59. */
    public static final String MARKET = "MORNING STAR";

    /**
     * One instance serves every test in the JVM; resetState restores its seed data before each
     * test instead of restarting it.
     */
    protected static final StubServer server;

    static {
        try {
            // Port 0 lets the system pick a free port, and url() reports the address actually
            // bound.
            server = StubServer.start(0);
        } catch (IOException e) {
            // A static initializer cannot throw a checked exception, so the failure is wrapped;
            // the class then fails to load and none of its tests run.
            throw new UncheckedIOException(e);
        }
        System.setProperty("app.server.url", server.url());
    }

    @Before
    public void resetState() {
        // The server is reset first, then the preferences are cleared. commit() writes
        // synchronously, so a token left by an earlier test is gone before the test body reads it.
        server.reset();
        context().getSharedPreferences(PrefsHelper.FILE, Context.MODE_PRIVATE).edit().clear().commit();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores a session for the demo account, as sign-in does. */
    protected static void signInDemo() {
        PrefsHelper.putString(context(), "TOKEN", server.issueToken(DEMO_MOBILE));
        PrefsHelper.putString(context(), "USERNAME", DEMO_MOBILE);
    }

    /** Idles the main looper until done holds (network replies arrive on other threads first). */
    protected static void idleUntil(BooleanSupplier done) {
        // Gives a 10000 ms budget with a 5 ms sleep per round, so the condition is checked roughly
        // 2000 times before the "timed out" AssertionError.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Restores the interrupt flag before failing, so the test runner can still see the
                // interruption.
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
            // Runs the main-thread work posted so far, such as Retrofit callbacks, so the next
            // check sees their effects.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The app's own client of the server, for what a test sends or reads directly. */
    protected static api api() {
        return RetrofitClient.getClient().create(api.class);
    }

    /** Waits until no request is under way and its reply has been handled. */
    protected static void awaitNetwork() {
        // The cast relies on the client's call factory being an OkHttpClient; its dispatcher
        // counts the calls still executing.
        OkHttpClient client = (OkHttpClient) RetrofitClient.getClient().callFactory();
        idleUntil(() -> client.dispatcher().runningCallsCount() == 0);
        // A running count of 0 only means the calls finished on their threads; their callbacks may
        // still be queued on the main looper, so it is idled once more.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void awaitToast(String text) {
        // Only the latest toast is compared, so if a different toast replaces the expected one
        // before a poll, the wait times out.
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() drives create, start, resume and visible, so the layout is inflated and any
        // requests sent from onCreate are already under way when this returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(context(), screen));
    }

    /** The intent of the next screen from started, checked to open screen. */
    protected static Intent next(Activity from, Class<?> screen) {
        // getNextStartedActivity consumes the intent, so a second call returns the following one
        // or null. If nothing was started, next is null and the line below throws
        // NullPointerException rather than a failed assertion.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Waits for from to start a screen, checked to be screen. */
    protected static Intent awaitNext(Activity from, Class<?> screen) {
        // peek does not consume the intent, so next() can still take the same one and check its
        // class.
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, screen);
    }

    /** Clicks the control and opens the screen it starts, checked to be screen. */
    protected static <T extends Activity> T openFrom(Activity from, int control, Class<T> screen) {
        from.findViewById(control).performClick();
        // Reuses the started intent, so the new screen receives the same extras the clicked screen
        // put in it.
        return open(screen, next(from, screen));
    }

    /** Signs in and stores the wallet and the bid limits (minimum 10) as the dashboard does. */
    protected static void signInToBid(String maxBid) {
        signInDemo();
        // The wallet comes from the server's current balance for the demo account and is stored as
        // a string, like the other limits.
        PrefsHelper.putString(context(), "wallet", String.valueOf(server.wallet(DEMO_MOBILE)));
        PrefsHelper.putString(context(), "MB", "10");
        PrefsHelper.putString(context(), "MAB", maxBid);
    }

    /** GameStage for MARKET with these times, as the market lists open it. */
    protected static GameStage gameStage(String open, String close, String para) {
        return open(GameStage.class, new Intent(context(), GameStage.class).putExtra("gamename", MARKET)
                .putExtra("opentime", open).putExtra("closetime", close).putExtra("para", para));
    }

    /** A bid screen for MARKET with the extras GameStage gives it. */
    protected static <T extends Activity> T bidScreen(Class<T> screen, String game, String disable, String open,
            String close) {
        return open(screen, new Intent(context(), screen).putExtra("game", game).putExtra("gamename", MARKET)
                .putExtra("opentime", open).putExtra("closetime", close).putExtra("starlines", "no")
                .putExtra("disable", disable));
    }

    /** Opens the dashboard and waits for its data (and the settings it stores). */
    protected static Main_Screen dashboard() {
        Main_Screen screen = open(Main_Screen.class);
        // Polls the dashboard's isLoading flag, which stays true until its data request has been
        // handled.
        idleUntil(() -> !screen.isLoading);
        return screen;
    }

    /** Taps Add Funds on a fresh dashboard and returns the dashboard. */
    protected static Main_Screen addFunds() {
        Main_Screen screen = dashboard();
        screen.findViewById(R.id.add_fund_menu).performClick();
        return screen;
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Clicks the view and returns the toast it shows at once (null if none). */
    protected static String click(Activity screen, int id) {
        // Clears earlier toasts, so the result is null when this click shows none synchronously; a
        // toast shown later by a network reply is not seen here.
        ShadowToast.reset();
        screen.findViewById(id).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the first view under root with this label (the android:onClick buttons have no id), as click does. */
    protected static String clickText(View root, String label) {
        View view = withText(root, label);
        if (view == null) {
            throw new AssertionError("no " + label);
        }
        ShadowToast.reset();
        // performClick returns false when the view has no click listener, so a label found on a
        // plain text view fails here.
        assertTrue(view.performClick());
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String clickText(Activity screen, String label) {
        return clickText(screen.getWindow().getDecorView(), label);
    }

    private static View withText(View view, String label) {
        // The match is on the whole text, exact and case sensitive; buttons match too, because
        // they are TextViews.
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // Searches children in order, depth first, and the first match in that order wins; a view
        // that is not a ViewGroup simply skips the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Pulls the layout down, as a finger does to refresh. */
    protected static void pull(View layout) {
        // All three events share down time t, with event times at 0, 50 and 100 ms; the finger
        // moves straight down from y=10 to y=400, a 390-pixel drag at x=10.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 400, 0));
    }

    /** The texts of the TextViews under view, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A TextView is a leaf here, so a ViewGroup with no TextView below it gives an empty list.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The row of a list whose texts include text. */
    protected static View row(RecyclerView list, String text) {
        // Takes the RecyclerView's first child as the container of rows. If no row matches, the
        // failure message lists every text in the list.
        ViewGroup rows = (ViewGroup) list.getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** Taps the delete cell (the last cell) of row index of a bid list. */
    protected static void remove(ViewGroup list, int index) {
        ViewGroup row = (ViewGroup) list.getChildAt(index);
        // The delete cell is the row's last child; assertTrue fails if that cell has no click
        // listener.
        assertTrue(row.getChildAt(row.getChildCount() - 1).performClick());
    }

    /** The numbers of the bid rows of a list, in order (each row shows its number first). */
    protected static List<String> rows(Activity screen, int list) {
        List<String> out = new ArrayList<>();
        ViewGroup rows = screen.findViewById(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each row's first child must be a TextView holding its number; any other layout
            // throws ClassCastException.
            out.add(((TextView) ((ViewGroup) rows.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return out;
    }
}
