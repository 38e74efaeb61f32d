/*
 * start and startScreenshot both go through reachFirstScreen, which opens the manifest's launcher
 * and follows each started activity until none follows, idling the main looper so delayed posts
 * run. start prints the class name and every shown, non-empty text. startScreenshot draws the
 * decor view into a bitmap and saves it as a PNG. Name order runs start first, and Runner drops
 * startScreenshot before the run when the library is missing.
 */
package com.zenvetec.bbazziraaata5677;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program: the server stand-in (from AppTestBase) and the app under Robolectric, its
 * host here. It opens the launcher activity named by the manifest, lets the splash pass and prints
 * the screen it reached with its visible texts, in the default graphics mode. Where the class path
 * holds the native library that Robolectric loads for SDK 35 on this machine (android-all's
 * android_runtime, for Linux x86-64 and Arm64), it starts again in native graphics and saves a
 * screenshot as target/start-screen.png.
 * Not part of the test run; see the README for the command.
 */
@RunWith(AppStart.Runner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppStart extends AppTestBase {

    /** Leaves out the screenshot where no native runtime library for this machine is on the class path. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected List<FrameworkMethod> getChildren() {
            List<FrameworkMethod> methods = new ArrayList<>(super.getChildren());
            // On a Linux x86-64 JVM, os.arch is "amd64", so the path becomes
            // "native/linux/x86_64/libandroid_runtime.so". An Arm64 JVM reports "aarch64", which
            // is kept as is.
            String library = "native/linux/" + System.getProperty("os.arch").replace("amd64", "x86_64") + "/"
                    + System.mapLibraryName("android_runtime");
            // Removing the method before the run means it is neither run nor reported, rather than
            // failing without the library.
            if (Runner.class.getClassLoader().getResource(library) == null) {
                methods.removeIf(method -> method.getName().equals("startScreenshot"));
            }
            return methods;
        }
    }

    @Test
    public void start() throws Exception {
        Activity screen = reachFirstScreen();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startScreenshot() throws Exception {
        View decor = reachFirstScreen().getWindow().getDecorView();
        // Under w411dp-h891dp at xxhdpi (3 px per dp), a full-screen decor view gives a bitmap of
        // 1233 × 2673 px.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Quality 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /** Opens the launcher activity and follows the screens it starts until one stays. */
    private static Activity reachFirstScreen() throws ClassNotFoundException {
        // Needs a launcher activity in the manifest; without one the intent is null and open
        // fails.
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Activity screen = open(launch);
        // Advancing the looper clock by two seconds runs tasks posted with delays up to that, so a
        // timed splash can start its next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next;
        // getNextStartedActivity hands out each started intent once, so the loop ends when the
        // newest screen has started nothing.
        while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
            screen = open(next);
        }
        // One more second lets animations and posted work on the last screen finish before it is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return screen;
    }

    /** Opens the activity the intent names. */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The intent must name its component; an implicit intent has none, and getComponent
        // returns null.
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // Children are visited depth first in index order, so texts print in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
