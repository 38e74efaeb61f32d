/*
 * Finishes the activity passed in, whichever view is clicked, and holds a reference to that
 * activity for as long as the listener lives.
 */
package actions;

import android.app.Activity;
import android.view.View;

/**
 * Back control of a screen that has no back handling of its own, so back closes it: Bank,
 * GameRates, PaymentPage, Profile, Timetable, WithdrawStatement, activitypassbook, chartsss.
 */
public final class FinishClickListener implements View.OnClickListener {
    public final Activity activity;

    public FinishClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
