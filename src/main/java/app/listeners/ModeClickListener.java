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
 * mode 3. Both paths show layoutA and hide layoutB and the result card, reset the total label to
 * "0", highlight tabB, dim tabC and tabD, and clear inputB and inputC.
 */
public final class ModeClickListener implements View.OnClickListener {
    public final NewGameFinal activity;
    public final LinearLayout layoutA;
    public final LinearLayout layoutB;
    public final TextView tabA;
    public final RadioGroup modeGroup;
    public final TextView tabB;
    public final TextView tabC;
    public final TextView tabD;
    public final EditText inputA;
    public final EditText inputB;
    public final EditText inputC;
    public final int mode;

    public ModeClickListener(NewGameFinal newGameFinal, LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, RadioGroup radioGroup, TextView textView2, TextView textView3, TextView textView4, EditText editText, EditText editText2, EditText editText3, int i10) {
        this.mode = i10;
        this.activity = newGameFinal;
        this.layoutA = linearLayout;
        this.layoutB = linearLayout2;
        this.tabA = textView;
        this.modeGroup = radioGroup;
        this.tabB = textView2;
        this.tabC = textView3;
        this.tabD = textView4;
        this.inputA = editText;
        this.inputB = editText2;
        this.inputC = editText3;
    }

    @Override
    public final void onClick(View view) {
        EditText editText = this.inputC;
        EditText editText2 = this.inputB;
        EditText editText3 = this.inputA;
        TextView textView = this.tabD;
        TextView textView2 = this.tabC;
        TextView textView3 = this.tabB;
        RadioGroup radioGroup = this.modeGroup;
        TextView textView4 = this.tabA;
        LinearLayout linearLayout = this.layoutB;
        LinearLayout linearLayout2 = this.layoutA;
        NewGameFinal newGameFinal = this.activity;
        switch (this.mode) {
            case 0:
                int i10 = NewGameFinal.ZERO;
                newGameFinal.getClass();
                linearLayout2.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
                textView4.setText("0");
                // The mode is already 2 when inputB is cleared below. Because inputB is the field
                // watched by AmountWatcher, that clear calls add().
                newGameFinal.mode = 2;
                radioGroup.setVisibility(View.GONE);
                textView3.setBackgroundResource(R.drawable.active_tab_bg);
                textView2.setBackgroundResource(R.drawable.active_tab_bg_new);
                textView.setBackgroundResource(R.drawable.active_tab_bg_new);
                textView3.setTextColor(Color.parseColor("#FF4081"));
                textView2.setTextColor(Color.parseColor("#000000"));
                textView.setTextColor(Color.parseColor("#000000"));
                newGameFinal.resultCard.setVisibility(View.GONE);
                // Mode 2 caps inputA at 6 characters and mode 3 at 40. setFilters replaces any
                // filters the field already had, including the previous cap.
                editText3.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                editText2.setText("");
                editText.setText("");
                return;
            default:
                int i11 = NewGameFinal.ZERO;
                newGameFinal.getClass();
                linearLayout2.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
                textView4.setText("0");
                newGameFinal.mode = 3;
                // Only mode 3 shows the radio group.
                radioGroup.setVisibility(View.VISIBLE);
                textView3.setBackgroundResource(R.drawable.active_tab_bg);
                textView2.setBackgroundResource(R.drawable.active_tab_bg_new);
                textView.setBackgroundResource(R.drawable.active_tab_bg_new);
                textView3.setTextColor(Color.parseColor("#FF4081"));
                textView2.setTextColor(Color.parseColor("#000000"));
                textView.setTextColor(Color.parseColor("#000000"));
                newGameFinal.resultCard.setVisibility(View.GONE);
                editText3.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
                editText2.setText("");
                editText.setText("");
                return;
        }
    }
}
