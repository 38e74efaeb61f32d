/*
 * Watches the confirm field and calls the activity's add() with that field's root view, but only
 * when the amount field holds text and the activity's mode is 2.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zenvetec.bbazziraaata5677.NewGameFinal;

public final class ConfirmWatcher implements TextWatcher {
    public final NewGameFinal activity;
    public final EditText amountField;
    public final EditText confirmField;

    public ConfirmWatcher(NewGameFinal activity, EditText amountField, EditText confirmField) {
        this.activity = activity;
        this.amountField = amountField;
        this.confirmField = confirmField;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i10, int i11, int i12) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i10, int i11, int i12) {
        // The amount field's current text is read on every change. While it is empty, typing into
        // the confirm field alone never reaches add(), whatever the mode.
        if (!this.amountField.getText().toString().isEmpty()) {
            NewGameFinal newGameFinal = this.activity;
            if (newGameFinal.mode == 2) {
                newGameFinal.add(this.confirmField.getRootView());
            }
        }
    }
}
