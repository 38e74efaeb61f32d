package com.zenvetec.bbazziraaata5677;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SplashTest extends AppTestBase {

    /** Lets the splash pass and opens the screen it starts. */
    private Activity leaveSplash(Class<? extends Activity> expected) {
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        assertTrue(controller.get().isFinishing());
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(expected, next).setup().get();
        assertFalse(screen.isFinishing());
        return screen;
    }

    @Test
    public void withoutTokenGoesToSignIn() {
        leaveSplash(Logins.class);
    }

    @Test
    public void withTokenGoesToDashboard() {
        signInDemo();
        leaveSplash(Main_Screen.class);
    }
}
