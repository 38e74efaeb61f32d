package actions;

import android.app.Activity;
import android.view.View;

/**
 * Back control of a screen that has no back handling of its own, so back closes it: 6 Bank,
 * 7 GameRates, 8 PaymentPage, 9 Profile, 10 Timetable, 11 WithdrawStatement, 12 activitypassbook,
 * 13 chartsss.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Activity activity;

    public ActionClickListener(int mode, Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
