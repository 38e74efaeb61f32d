/*
 * Builds the entry screen when run. It inflates the grid layout into the entry stub, fills the
 * activity's three id arrays, then attaches listeners to the tabs, the submit button, both amount
 * fields and every input. The id arrays are stored on the activity here before any listener reads
 * them, and ResetClickListener later walks the same arrays to clear the inputs. Each of the 120
 * inputs gets an IndexedTextWatcher with its 1-based position and group number 0, 1 or 2, so any
 * edit recomputes the total. The root layout is hidden only after the last input is wired.
 */
package app.listeners;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenvetec.bbazziraaata5677.NewGameFinal;
import com.zenvetec.bbazziraaata5677.R;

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
        int closeIndex = 0;
        NewGameFinal newGameFinal = this.activity;
        // A ViewStub replaces itself with its layout when inflated, so this lookup finds the stub
        // only on the first run. A second run would get null here.
        ViewStub viewStub = (ViewStub) newGameFinal.findViewById(R.id.entry_stub);
        // The layout resource must be set before inflate(), or the stub would inflate whatever
        // layout it was declared with.
        viewStub.setLayoutResource(R.layout.game_entry_grid);
        View entryView = viewStub.inflate();
        // ids of the input fields of the inflated layout, in display order
        newGameFinal.firstInputIds = new int[]{R.id.box_1, R.id.box_2, R.id.box_3, R.id.box_4, R.id.box_5, R.id.box_6,
                R.id.box_7, R.id.box_8, R.id.box_9, R.id.box_10, R.id.box_11, R.id.box_12, R.id.box_13, R.id.box_14,
                R.id.box_15, R.id.box_16, R.id.box_17, R.id.box_18, R.id.box_19, R.id.box_20, R.id.box_21, R.id.box_22,
                R.id.box_23, R.id.box_24, R.id.box_25, R.id.box_26, R.id.box_27, R.id.box_28, R.id.box_29, R.id.box_30,
                R.id.box_31, R.id.box_32, R.id.box_33, R.id.box_34, R.id.box_35, R.id.box_36, R.id.box_37, R.id.box_38,
                R.id.box_39, R.id.box_40, R.id.box_41, R.id.box_42, R.id.box_43, R.id.box_44, R.id.box_45, R.id.box_46,
                R.id.box_47, R.id.box_48, R.id.box_49, R.id.box_50, R.id.box_51, R.id.box_52, R.id.box_53, R.id.box_54,
                R.id.box_55, R.id.box_56, R.id.box_57, R.id.box_58, R.id.box_59, R.id.box_60, R.id.box_61, R.id.box_62,
                R.id.box_63, R.id.box_64, R.id.box_65, R.id.box_66, R.id.box_67, R.id.box_68, R.id.box_69, R.id.box_70,
                R.id.box_71, R.id.box_72, R.id.box_73, R.id.box_74, R.id.box_75, R.id.box_76, R.id.box_77, R.id.box_78,
                R.id.box_79, R.id.box_80, R.id.box_81, R.id.box_82, R.id.box_83, R.id.box_84, R.id.box_85, R.id.box_86,
                R.id.box_87, R.id.box_88, R.id.box_89, R.id.box_90, R.id.box_91, R.id.box_92, R.id.box_93, R.id.box_94,
                R.id.box_95, R.id.box_96, R.id.box_97, R.id.box_98, R.id.box_99, R.id.box_100};
        // The second and third groups hold ten fields each.
        newGameFinal.secondInputIds = new int[]{R.id.open_box_1, R.id.open_box_2, R.id.open_box_3, R.id.open_box_4,
                R.id.open_box_5, R.id.open_box_6, R.id.open_box_7, R.id.open_box_8, R.id.open_box_9, R.id.open_box_10};
        newGameFinal.thirdInputIds = new int[]{R.id.close_box_1, R.id.close_box_2, R.id.close_box_3, R.id.close_box_4,
                R.id.close_box_5, R.id.close_box_6, R.id.close_box_7, R.id.close_box_8, R.id.close_box_9,
                R.id.close_box_10};
        // Only entryContainer is searched inside the inflated view. The tabs, the user input and
        // the total label are looked up on the whole activity.
        LinearLayout entryContainer = (LinearLayout) entryView.findViewById(R.id.entry_container);
        LinearLayout quickContainer = (LinearLayout) newGameFinal.findViewById(R.id.quick_container);
        TextView gridTab = (TextView) newGameFinal.findViewById(R.id.tab_grid);
        TextView digitTab = (TextView) newGameFinal.findViewById(R.id.tab_digit);
        TextView jodiTab = (TextView) newGameFinal.findViewById(R.id.tab_jodi);
        EditText userInput = (EditText) newGameFinal.findViewById(R.id.user_input);
        TextView totalText = (TextView) newGameFinal.findViewById(R.id.text_total);
        // The grid tab's reset listener receives entryContainer first and quickContainer second,
        // so a click shows the grid and hides the quick container. ModeClickListener below gets
        // them in the opposite order.
        ResetClickListener resetClickListener = new ResetClickListener(newGameFinal, entryContainer, quickContainer, gridTab, digitTab, jodiTab, this.modeGroup, totalText, this.amountField, this.confirmField);
        gridTab.setOnClickListener(resetClickListener);
        // The digit and jodi tabs share ModeClickListener. Each passes itself as the selected tab
        // and the other two as tabs to dim. The last argument, 0 or 1, picks screen mode 2 or 3.
        ModeClickListener modeClickListener = new ModeClickListener(newGameFinal, quickContainer, entryContainer, totalText, this.modeGroup, digitTab, gridTab, jodiTab, userInput, this.amountField, this.confirmField, 0);
        digitTab.setOnClickListener(modeClickListener);
        jodiTab.setOnClickListener(new ModeClickListener(newGameFinal, quickContainer, entryContainer, totalText, this.modeGroup, jodiTab, gridTab, digitTab, userInput, this.amountField, this.confirmField, 1));
        ((Button) newGameFinal.findViewById(R.id.submit_bids)).setOnClickListener(new ActionClickListener(6, newGameFinal, this.confirmField));
        // The amount watchers exist only from this point on, so edits made before run() never
        // reach add().
        this.amountField.addTextChangedListener(new AmountWatcher(newGameFinal, this.amountField));
        this.confirmField.addTextChangedListener(new ConfirmWatcher(newGameFinal, this.amountField, this.confirmField));
        // Each loop maps array index k to position k + 1, and that position also becomes the next
        // index. For example, box_1 at index 0 gets position 1, and box_100 at index 99 gets
        // position 100.
        int boxIndex = 0;
        while (true) {
            int[] boxIds = newGameFinal.firstInputIds;
            if (boxIndex >= boxIds.length) {
                break;
            }
            int position = boxIndex + 1;
            ((EditText) entryView.findViewById(boxIds[boxIndex])).addTextChangedListener(new IndexedTextWatcher(newGameFinal, position, 0));
            boxIndex = position;
        }
        // The second group is wired the same way with group number 1, giving positions 1 to 10.
        int openIndex = 0;
        while (true) {
            int[] openIds = newGameFinal.secondInputIds;
            if (openIndex >= openIds.length) {
                break;
            }
            int position = openIndex + 1;
            ((EditText) entryView.findViewById(openIds[openIndex])).addTextChangedListener(new IndexedTextWatcher(newGameFinal, position, 1));
            openIndex = position;
        }
        // The third loop's exit test also hides rootLayout and returns, so the hide happens only
        // once all three groups have watchers.
        while (true) {
            int[] closeIds = newGameFinal.thirdInputIds;
            if (closeIndex >= closeIds.length) {
                newGameFinal.rootLayout.setVisibility(View.GONE);
                return;
            } else {
                int position = closeIndex + 1;
                ((EditText) entryView.findViewById(closeIds[closeIndex])).addTextChangedListener(new IndexedTextWatcher(newGameFinal, position, 2));
                closeIndex = position;
            }
        }
    }
}
