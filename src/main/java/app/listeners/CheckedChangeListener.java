/*
 * Holds the activity and a mode. On an uncheck, the mode picks one of the activity's three panna
 * tables and removeBid is called once for each entry in it.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.zenvetec.bbazziraaata5677.spdptp;

/**
 * Panna-type checkboxes of spdptp: 0 single, 1 double, any other mode triple. Only unchecking does
 * anything: it removes the rows of every panna of that type. Checking takes effect on the next
 * addBid.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final spdptp activity;

    public CheckedChangeListener(spdptp activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            return;
        }
        switch (mode) {
            case 0:
                // The single and double tables are two-dimensional and are walked row by row,
                // while the triple table is a flat array.
                for (String[] row : activity.singlePannaTable) {
                    for (String panna : row) {
                        // removeBid is called for every panna of the type, whether or not it has a
                        // row at the moment. It therefore has to cope with pannas that were never
                        // added.
                        activity.removeBid(panna);
                    }
                }
                break;
            case 1:
                for (String[] row : activity.doublePannaTable) {
                    for (String panna : row) {
                        activity.removeBid(panna);
                    }
                }
                break;
            default:
                for (String panna : activity.triplePannaTable) {
                    activity.removeBid(panna);
                }
                break;
        }
    }
}
