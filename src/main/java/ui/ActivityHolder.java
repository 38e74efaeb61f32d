/*
 * A bare mutable holder; activity stays null until a caller sets it.
 */
package ui;

import android.app.Activity;

/**
 * Holds the activity that DialogButtonListener's default mode finishes.
 */
public final class ActivityHolder {
    public Activity activity;
}
