package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Stand-in for the app-compat alert dialog: a platform AlertDialog showing what its Builder was
 * given (custom view or multi-choice list, title, up to three buttons).
 */
public class AlertDialog extends android.app.AlertDialog {

    /** Collects the dialog's parts; create() makes the dialog from them. */
    public static class Builder {
        private final Context context;
        private View view;
        private CharSequence title;
        private CharSequence[] items;
        private boolean[] checkedItems;
        private DialogInterface.OnMultiChoiceClickListener multiChoiceListener;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener negativeListener;
        private CharSequence neutralText;
        private DialogInterface.OnClickListener neutralListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems,
                                           DialogInterface.OnMultiChoiceClickListener listener) {
            this.items = items;
            this.checkedItems = checkedItems;
            this.multiChoiceListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.neutralText = text;
            this.neutralListener = listener;
            return this;
        }

        public AlertDialog create() {
            return new AlertDialog(this);
        }
    }

    /**
     * Unlike the library's dialog, which builds on AppCompatDialog, this one is a platform
     * AlertDialog, so instanceof checks and theming follow the platform class.
     */
    private AlertDialog(Builder params) {
        super(params.context);
        if (params.title != null) {
            setTitle(params.title);
        }
        if (params.view != null) {
            setView(params.view);
        } else if (params.items != null) {
            setView(multiChoiceList(params));
        }
        if (params.positiveText != null) {
            setButton(BUTTON_POSITIVE, params.positiveText, params.positiveListener);
        }
        if (params.negativeText != null) {
            setButton(BUTTON_NEGATIVE, params.negativeText, params.negativeListener);
        }
        if (params.neutralText != null) {
            setButton(BUTTON_NEUTRAL, params.neutralText, params.neutralListener);
        }
    }

    /** The items as a checkable list; each tap updates the checked states and calls the listener. */
    private View multiChoiceList(final Builder params) {
        final ListView list = new ListView(params.context);
        list.setAdapter(new ArrayAdapter<>(params.context, android.R.layout.simple_list_item_multiple_choice, params.items));
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // checkedItems must be non-null whenever items are set, unlike the library, which accepts
        // a null array and starts with nothing checked.
        for (int n = 0; n < params.checkedItems.length; n++) {
            list.setItemChecked(n, params.checkedItems[n]);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                boolean checked = list.isItemChecked(position);
                params.checkedItems[position] = checked;
                params.multiChoiceListener.onClick(AlertDialog.this, position, checked);
            }
        });
        return list;
    }
}
