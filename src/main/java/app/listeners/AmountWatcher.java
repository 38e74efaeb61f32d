/*
 * Watches the amount field and, on each text change, calls the activity's add() with the field's
 * root view, but only while the activity's mode is 2. In any other mode, edits to the field are
 * ignored here, and the before and after callbacks do nothing.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zenvetec.bbazziraaata5677.NewGameFinal;

public final class AmountWatcher implements TextWatcher {
    public final NewGameFinal activity;
    public final EditText field;

    public AmountWatcher(NewGameFinal activity, EditText field) {
        this.activity = activity;
        this.field = field;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i10, int i11, int i12) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i10, int i11, int i12) {
        NewGameFinal newGameFinal = this.activity;
        if (newGameFinal.mode == 2) {
            newGameFinal.add(this.field.getRootView());
        }
    }
}
