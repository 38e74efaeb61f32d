/*
 * Forwards each text change in one entry field to NewGameFinal.updateTotal, so the activity
 * recomputes its total on every edit. Each instance carries a group number in index and a 1-based
 * position, both set by GameScreenSetup. All three groups take the same path, and only
 * onTextChanged acts.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenvetec.bbazziraaata5677.NewGameFinal;

public final class IndexedTextWatcher implements TextWatcher {
    public final int index;
    public final NewGameFinal activity;
    public final int position;

    /**
     * The constructor takes position before index, while the fields are declared the other way
     * round. Any index other than 0 or 1 takes the default branch.
     */
    public IndexedTextWatcher(NewGameFinal activity, int position, int index) {
        this.index = index;
        this.activity = activity;
        this.position = position;
    }

    private final void logEdit(Editable editable) {
    }

    private final void logEditEnd(Editable editable) {
    }

    private final void logEditTail(Editable editable) {
    }

    private final void logSequenceStart(int field_position, int before, int start, CharSequence sequence) {
    }

    private final void logSequenceMiddle(int field_position, int before, int start, CharSequence sequence) {
    }

    private final void logSequenceEnd(int field_position, int before, int start, CharSequence sequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int index = this.index;
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int i10, int i11, int i12) {
        int index = this.index;
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int i10, int i11, int i12) {
        int index = this.index;
        NewGameFinal newGameFinal = this.activity;
        switch (index) {
            case 0:
                String.valueOf(this.position);
                sequence.toString();
                // updateTotal is static and receives the activity as its argument. It runs while
                // the edit is being applied, before afterTextChanged.
                NewGameFinal.updateTotal(newGameFinal);
                return;
            case 1:
                String.valueOf(this.position);
                sequence.toString();
                NewGameFinal.updateTotal(newGameFinal);
                return;
            default:
                String.valueOf(this.position);
                sequence.toString();
                NewGameFinal.updateTotal(newGameFinal);
                return;
        }
    }
}
