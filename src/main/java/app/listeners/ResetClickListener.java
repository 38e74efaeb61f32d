/*
 * Returns the screen to grid entry when its tab is clicked. It sets the activity's mode to 1,
 * shows layoutA, hides layoutB and modeGroup, highlights tabA and dims tabB and tabC. It then sets
 * the total label to "0" and blanks both text fields and every input listed in the activity's
 * three id arrays. The arrays must already be filled, as GameScreenSetup does, before any click.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenvetec.bbazziraaata5677.NewGameFinal;
import com.zenvetec.bbazziraaata5677.R;

public final class ResetClickListener implements View.OnClickListener {
    public final NewGameFinal activity;
    public final LinearLayout layoutA;
    public final LinearLayout layoutB;
    public final TextView tabA;
    public final TextView tabB;
    public final TextView tabC;
    public final RadioGroup modeGroup;
    public final TextView totalLabel;
    public final EditText fieldA;
    public final EditText fieldB;

    public ResetClickListener(NewGameFinal activity, LinearLayout layoutA, LinearLayout layoutB, TextView tabA, TextView tabB, TextView tabC, RadioGroup modeGroup, TextView totalLabel, EditText fieldA, EditText fieldB) {
        this.activity = activity;
        this.layoutA = layoutA;
        this.layoutB = layoutB;
        this.tabA = tabA;
        this.tabB = tabB;
        this.tabC = tabC;
        this.modeGroup = modeGroup;
        this.totalLabel = totalLabel;
        this.fieldA = fieldA;
        this.fieldB = fieldB;
    }

    @Override
    public final void onClick(View view) {
        NewGameFinal newGameFinal = this.activity;
        // The mode is set to 1 before fieldA and fieldB are cleared. The amount watchers act only
        // in mode 2, so clearing these fields here does not call add().
        newGameFinal.mode = 1;
        this.layoutA.setVisibility(View.VISIBLE);
        this.layoutB.setVisibility(View.GONE);
        TextView tabA = this.tabA;
        tabA.setBackgroundResource(R.drawable.active_tab_bg);
        this.tabB.setBackgroundResource(R.drawable.active_tab_bg_new);
        this.tabC.setBackgroundResource(R.drawable.active_tab_bg_new);
        this.modeGroup.setVisibility(View.GONE);
        tabA.setTextColor(Color.parseColor("#FF4081"));
        this.tabB.setTextColor(Color.parseColor("#000000"));
        this.tabC.setTextColor(Color.parseColor("#000000"));
        this.totalLabel.setText("0");
        this.fieldA.setText("");
        this.fieldB.setText("");
        // Each input is looked up on the whole activity, and a null result is skipped, so an id
        // missing from the current layout is ignored. Clearing a field that holds text runs its
        // IndexedTextWatcher and so updateTotal.
        for (int id : newGameFinal.firstInputIds) {
            EditText editText = (EditText) newGameFinal.findViewById(id);
            if (editText != null) {
                editText.setText("");
            }
        }
        for (int id : newGameFinal.secondInputIds) {
            EditText editText2 = (EditText) newGameFinal.findViewById(id);
            if (editText2 != null) {
                editText2.setText("");
            }
        }
        for (int id : newGameFinal.thirdInputIds) {
            EditText editText3 = (EditText) newGameFinal.findViewById(id);
            if (editText3 != null) {
                editText3.setText("");
            }
        }
    }
}
