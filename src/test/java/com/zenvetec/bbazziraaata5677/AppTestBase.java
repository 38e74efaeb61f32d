package com.zenvetec.bbazziraaata5677;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.PrefsHelper;
import stubserver.StubServer;

/**
 * Runs the app under Robolectric against the server stand-in, started once and pointed at by the
 * app.server.url setting before the app's Retrofit client is made. Each test starts from the seed
 * state with an empty preference store.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final String DEMO_MOBILE = "9999999999";
    public static final String DEMO_PASSWORD = "123456";

    protected static final StubServer server;

    static {
        try {
            server = StubServer.start(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("app.server.url", server.url());
    }

    @Before
    public void resetState() {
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
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
