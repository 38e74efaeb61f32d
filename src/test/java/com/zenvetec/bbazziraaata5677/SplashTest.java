/*
 * Checks the splash screen under Robolectric's paused main looper: its logo grows from 0.2 scale
 * and zero opacity to full once the screen is visible, and after 1800 ms of looper time it
 * finishes and starts sign-in or the dashboard depending on whether a demo sign-in was stored
 * first.
 */
package com.zenvetec.bbazziraaata5677;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SplashTest extends AppTestBase {

    /** Lets the splash pass and opens the screen it starts. */
    private void leaveSplash(Class<? extends Activity> expected) {
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
        // Fake looper time runs the splash's delayed work; by 1800 ms it must already have
        // finished itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        assertTrue(controller.get().isFinishing());
        // The started intent must target expected, and the opened screen must stay open rather
        // than pass straight on.
        assertFalse(open(expected, next(controller.get(), expected)).isFinishing());
    }

    @Test
    public void splashGrowsItsLogo() {
        // Only create() runs here, so the logo's starting state is read before any animation
        // begins.
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).create();
        View logo = splash.get().findViewById(R.id.logo);
        assertEquals(0.2f, logo.getScaleX(), 0.001f);
        assertEquals(0f, logo.getAlpha(), 0.001f);
        splash.start().resume().visible();
        // Animation begins after the screen is resumed and visible; 900 ms must reach full scale
        // and opacity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(1f, logo.getScaleX(), 0.001f);
        assertEquals(1f, logo.getAlpha(), 0.001f);
    }

    @Test
    public void withoutTokenGoesToSignIn() {
        leaveSplash(Logins.class);
    }

    @Test
    public void withTokenGoesToDashboard() {
        // A stored demo sign-in makes the splash route to Main_Screen instead of Logins.
        signInDemo();
        leaveSplash(Main_Screen.class);
    }
}
