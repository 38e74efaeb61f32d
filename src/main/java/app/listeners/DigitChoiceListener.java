/*
 * Updates the GGameFinal's selectedItems each time a checkbox in the multi-choice picker changes,
 * where which is the option's position.
 */
package app.listeners;

import android.content.DialogInterface;

import com.zenvetec.bbazziraaata5677.GGameFinal;

import java.util.Collections;

/**
 * Keeps selectedItems in step with the picker's checkboxes: no duplicates, sorted ascending.
 */
public final class DigitChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    public final GGameFinal activity;
    public DigitChoiceListener(GGameFinal activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {

        if (isChecked) {

            // The contains check stops a repeated checked event from adding a second copy. Sorting
            // after every add lets DialogButtonListener read the list in option order at any time.
            if (!activity.selectedItems.contains(which)) {
                activity.selectedItems.add(which);
                Collections.sort(activity.selectedItems);
            }

        } else {

            // Integer.valueOf makes this remove the element equal to which, whereas remove(int)
            // would drop whatever sits at position which.
            activity.selectedItems.remove(Integer.valueOf(which));

        }
    }
}
