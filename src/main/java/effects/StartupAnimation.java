/*
 * Both view animations start in the same run with the same 600 ms duration, so logo and content
 * finish together. The target values are absolute, so running it a second time leaves the views
 * where they already are.
 */
package effects;

import android.view.View;

/**
 * Entrance of the sign-in screen, posted on the logo. It grows the logo from the start state Login
 * sets (scale .3, transparent) and lifts the content up from 200 px lower as it fades in.
 */
public final class StartupAnimation implements Runnable {
    public final View logo;
    public final View content;

    public StartupAnimation(View logo, View content) {
        this.logo = logo;
        this.content = content;
    }

    @Override
    public final void run() {
        logo.animate()
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f)
                .setDuration(600)
                .start();
        content.animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(600)
                .start();
    }
}
