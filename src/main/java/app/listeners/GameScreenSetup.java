package app.listeners;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenvetec.bbazziraaata5677.NewGameFinal;

/**
 * Runnable that inflates the entry layout into the stub and wires every listener on the game
 * screen. Run it only once, because a ViewStub can be inflated only once.
 */
public final class GameScreenSetup implements Runnable {
    public final NewGameFinal activity;
    public final RadioGroup modeGroup;
    public final EditText amountField;
    public final EditText confirmField;

    public GameScreenSetup(NewGameFinal activity, RadioGroup modeGroup, EditText amountField, EditText confirmField) {
        this.activity = activity;
        this.modeGroup = modeGroup;
        this.amountField = amountField;
        this.confirmField = confirmField;
    }

    @Override
    public final void run() {
        int i10 = 0;
        int i11 = NewGameFinal.ZERO;
        NewGameFinal newGameFinal = this.activity;
        ViewStub viewStub = (ViewStub) newGameFinal.findViewById(2131296814);
        // The layout must be set before inflate(). After inflation the stub is no longer in the
        // view hierarchy.
        viewStub.setLayoutResource(2131492950);
        View inflate = viewStub.inflate();
        // ids of the input fields of the inflated layout, in display order
        newGameFinal.firstInputIds = new int[]{2131296635, 2131296647, 2131296658, 2131296669, 2131296680, 2131296691,
                2131296702, 2131296713, 2131296724, 2131296636, 2131296638, 2131296639, 2131296640, 2131296641,
                2131296642, 2131296643, 2131296644, 2131296645, 2131296646, 2131296648, 2131296649, 2131296650,
                2131296651, 2131296652, 2131296653, 2131296654, 2131296655, 2131296656, 2131296657, 2131296659,
                2131296660, 2131296661, 2131296662, 2131296663, 2131296664, 2131296665, 2131296666, 2131296667,
                2131296668, 2131296670, 2131296671, 2131296672, 2131296673, 2131296674, 2131296675, 2131296676,
                2131296677, 2131296678, 2131296679, 2131296681, 2131296682, 2131296683, 2131296684, 2131296685,
                2131296686, 2131296687, 2131296688, 2131296689, 2131296690, 2131296692, 2131296693, 2131296694,
                2131296695, 2131296696, 2131296697, 2131296698, 2131296699, 2131296700, 2131296701, 2131296703,
                2131296704, 2131296705, 2131296706, 2131296707, 2131296708, 2131296709, 2131296710, 2131296711,
                2131296712, 2131296714, 2131296715, 2131296716, 2131296717, 2131296718, 2131296719, 2131296720,
                2131296721, 2131296722, 2131296723, 2131296725, 2131296726, 2131296727, 2131296728, 2131296729,
                2131296730, 2131296731, 2131296732, 2131296733, 2131296734, 2131296637};
        // The second and third groups hold ten fields each. As in the first group, the id listed
        // first is not the lowest, so array order, not id order, decides the position each field
        // gets.
        newGameFinal.secondInputIds = new int[]{2131296745, 2131296747, 2131296748, 2131296749, 2131296750,
                2131296751, 2131296752, 2131296753, 2131296754, 2131296746};
        newGameFinal.thirdInputIds = new int[]{2131296755, 2131296757, 2131296758, 2131296759, 2131296760,
                2131296761, 2131296762, 2131296763, 2131296764, 2131296756};
        // This container is looked up in the inflated view and the rest in the activity, so all of
        // these lookups must come after inflate().
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(2131296812);
        LinearLayout linearLayout2 = (LinearLayout) newGameFinal.findViewById(2131296813);
        TextView textView = (TextView) newGameFinal.findViewById(2131296579);
        TextView textView2 = (TextView) newGameFinal.findViewById(2131296580);
        TextView textView3 = (TextView) newGameFinal.findViewById(2131296581);
        EditText editText = (EditText) newGameFinal.findViewById(2131296585);
        TextView textView4 = (TextView) newGameFinal.findViewById(2131296368);
        // The reset listener shows the inflated container and hides the other one. The mode
        // listeners receive the two layouts in the opposite order, so they do the reverse.
        ResetClickListener resetClickListener = new ResetClickListener(newGameFinal, linearLayout, linearLayout2, textView, textView2, textView3, this.modeGroup, textView4, this.amountField, this.confirmField);
        TextView textView6 = textView;
        textView6.setOnClickListener(resetClickListener);
        TextView textView7 = textView2;
        // Each mode tab passes itself as the tab to highlight and the other two as the tabs to
        // dim. The last argument, 0 or 1, selects screen mode 2 or 3.
        ModeClickListener modeClickListener = new ModeClickListener(newGameFinal, linearLayout2, linearLayout, textView4, this.modeGroup, textView7, textView6, textView3, editText, this.amountField, this.confirmField, 0);
        textView7.setOnClickListener(modeClickListener);
        textView3.setOnClickListener(new ModeClickListener(newGameFinal, linearLayout2, linearLayout, textView4, this.modeGroup, textView3, textView6, textView7, editText, this.amountField, this.confirmField, 1));
        ((Button) newGameFinal.findViewById(2131296992)).setOnClickListener(new ActionClickListener(6, newGameFinal, this.confirmField));
        // These two watchers call add() only in mode 2, so edits made in other modes have no
        // effect here.
        this.amountField.addTextChangedListener(new AmountWatcher(newGameFinal, this.amountField));
        this.confirmField.addTextChangedListener(new ConfirmWatcher(newGameFinal, this.amountField, this.confirmField));
        int i12 = 0;
        while (true) {
            int[] iArr = newGameFinal.firstInputIds;
            if (i12 >= iArr.length) {
                break;
            }
            // Positions are 1-based within each group and the third argument is the group. For
            // example, the tenth field of the second group gets position 10 and group 1.
            int i13 = i12 + 1;
            ((EditText) inflate.findViewById(iArr[i12])).addTextChangedListener(new IndexedTextWatcher(newGameFinal, i13, 0));
            i12 = i13;
        }
        int i16 = 0;
        while (true) {
            int[] iArr2 = newGameFinal.secondInputIds;
            if (i16 >= iArr2.length) {
                break;
            }
            int i14 = i16 + 1;
            ((EditText) inflate.findViewById(iArr2[i16])).addTextChangedListener(new IndexedTextWatcher(newGameFinal, i14, 1));
            i16 = i14;
        }
        while (true) {
            int[] iArr3 = newGameFinal.thirdInputIds;
            if (i10 >= iArr3.length) {
                // The root layout is hidden only after all three groups are wired.
                newGameFinal.rootLayout.setVisibility(View.GONE);
                return;
            } else {
                int i15 = i10 + 1;
                ((EditText) inflate.findViewById(iArr3[i10])).addTextChangedListener(new IndexedTextWatcher(newGameFinal, i15, 2));
                i10 = i15;
            }
        }
    }
}
