package app.listeners;

import android.graphics.Color;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenvetec.bbazziraaata5677.NewGameFinal;
import com.zenvetec.bbazziraaata5677.R;

/**
 * Click handler for the two mode tabs. Mode 0 selects screen mode 2 and any other value selects
 * mode 3. Both paths show quickLayout and hide entryLayout and the result card, reset the total
 * label to "0", highlight selectedTab, dim gridTab and otherModeTab, and clear amountField and
 * confirmField.
 */
public final class ModeClickListener implements View.OnClickListener {
    public final NewGameFinal activity;
    public final LinearLayout quickLayout;
    public final LinearLayout entryLayout;
    public final TextView totalText;
    public final RadioGroup modeGroup;
    public final TextView selectedTab;
    public final TextView gridTab;
    public final TextView otherModeTab;
    public final EditText userInput;
    public final EditText amountField;
    public final EditText confirmField;
    public final int mode;

    public ModeClickListener(NewGameFinal activity, LinearLayout quickLayout, LinearLayout entryLayout, TextView totalText, RadioGroup modeGroup, TextView selectedTab, TextView gridTab, TextView otherModeTab, EditText userInput, EditText amountField, EditText confirmField, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.quickLayout = quickLayout;
        this.entryLayout = entryLayout;
        this.totalText = totalText;
        this.modeGroup = modeGroup;
        this.selectedTab = selectedTab;
        this.gridTab = gridTab;
        this.otherModeTab = otherModeTab;
        this.userInput = userInput;
        this.amountField = amountField;
        this.confirmField = confirmField;
    }

    @Override
    public final void onClick(View view) {
        NewGameFinal newGameFinal = this.activity;
        switch (this.mode) {
            case 0:
                newGameFinal.getClass();
                this.quickLayout.setVisibility(View.VISIBLE);
                this.entryLayout.setVisibility(View.GONE);
                this.totalText.setText("0");
                // The mode is already 2 when amountField is cleared below. Because amountField is
                // the field watched by AmountWatcher, that clear calls add().
                newGameFinal.mode = 2;
                this.modeGroup.setVisibility(View.GONE);
                this.selectedTab.setBackgroundResource(R.drawable.active_tab_bg);
                this.gridTab.setBackgroundResource(R.drawable.active_tab_bg_new);
                this.otherModeTab.setBackgroundResource(R.drawable.active_tab_bg_new);
                this.selectedTab.setTextColor(Color.parseColor("#FF4081"));
                this.gridTab.setTextColor(Color.parseColor("#000000"));
                this.otherModeTab.setTextColor(Color.parseColor("#000000"));
                newGameFinal.resultCard.setVisibility(View.GONE);
                // Mode 2 caps userInput at 6 characters and mode 3 at 40. setFilters replaces any
                // filters the field already had, including the previous cap.
                this.userInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                this.amountField.setText("");
                this.confirmField.setText("");
                return;
            default:
                newGameFinal.getClass();
                this.quickLayout.setVisibility(View.VISIBLE);
                this.entryLayout.setVisibility(View.GONE);
                this.totalText.setText("0");
                newGameFinal.mode = 3;
                // Only mode 3 shows the radio group.
                this.modeGroup.setVisibility(View.VISIBLE);
                this.selectedTab.setBackgroundResource(R.drawable.active_tab_bg);
                this.gridTab.setBackgroundResource(R.drawable.active_tab_bg_new);
                this.otherModeTab.setBackgroundResource(R.drawable.active_tab_bg_new);
                this.selectedTab.setTextColor(Color.parseColor("#FF4081"));
                this.gridTab.setTextColor(Color.parseColor("#000000"));
                this.otherModeTab.setTextColor(Color.parseColor("#000000"));
                newGameFinal.resultCard.setVisibility(View.GONE);
                this.userInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
                this.amountField.setText("");
                this.confirmField.setText("");
                return;
        }
    }
}
