/*
 * Holds a view and a mode, and run() either sets the view GONE, which also frees its layout space,
 * or starts a 100 ms animation back to scale 1.
 */
package actions;

import android.view.View;

/**
 * Runs when a view animation ends. Modes 2 (Logins) and 3 (MainActivity) remove the view that has
 * just faded out; mode 4 brings a pressed button back from its bounce to full size.
 */
public final class AnimationEndAction implements Runnable {
    public final View view;
    public final int mode;

    public AnimationEndAction(View view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 2:
            case 3:
                view.setVisibility(View.GONE);
                break;
            // Every mode except 2 and 3 ends up here, not just 4.
            default:
                view.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                break;
        }
    }
}
