/*
 * Handles button presses on the digit picker and on a finish dialog, chosen by mode. Modes 0 and 1
 * expect target to be a GGameFinal and read or reset its shared selectedItems, selected and
 * digitDropdown fields; any other mode expects an ActivityHolder and finishes the activity it
 * holds.
 */
package app.listeners;

import android.content.DialogInterface;

import com.zenvetec.bbazziraaata5677.GGameFinal;
import ui.ActivityHolder;

public final class DialogButtonListener implements DialogInterface.OnClickListener{
    public final int mode;
    public final Object target;
    public DialogButtonListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {

        switch (mode) {
            case 0:

                StringBuilder sb = new StringBuilder();

                GGameFinal activity = (GGameFinal) target;

                // DigitChoiceListener keeps selectedItems sorted, so digits come out in option
                // order. Picking 3 and then 1 gives option 1 followed by option 3.
                for (int i = 0; i < activity.selectedItems.size(); i++) {

                    int index = activity.selectedItems.get(i);

                    // Indices outside digits are skipped rather than throwing. With selectedItems
                    // [1, 3] the text becomes digits[1] + "," + digits[3].
                    if (index >= 0 && index < activity.digits.length) {

                        sb.append(activity.digits[index]);

                        if (i < activity.selectedItems.size() - 1) {
                            sb.append(",");
                        }
                    }
                }

                // The dropdown text is replaced rather than appended to, so each OK shows only the
                // current picks.
                activity.digitDropdown.setText(sb.toString());
                dialog.dismiss();
                break;
            case 1:

                GGameFinal mactivity = (GGameFinal) target;

                mactivity.selectedItems.clear();

                // Clear All resets both selectedItems and selected, so neither keeps stale
                // picks.
                if (mactivity.selected != null) {
                    for (int i = 0; i < mactivity.selected.length; i++) {
                        mactivity.selected[i] = false;
                    }
                }

                mactivity.digitDropdown.setText("");
                dialog.dismiss();
                break;
            default:
                // This branch only finishes the held activity and does not dismiss the dialog
                // first.
                ActivityHolder finishHolder = (ActivityHolder) target;
                finishHolder.activity.finish();
                break;
        }
    }
}
