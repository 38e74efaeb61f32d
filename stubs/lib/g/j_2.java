package g;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Stand-in for the app-compat alert dialog: a platform AlertDialog showing what the params hold
 * (custom view or multi-choice list, title, up to three buttons).
 */
public class j_2 extends AlertDialog {

    public j_2(f_2 params) {
        super(params.a);
        if (params.d != null) {
            setTitle(params.d);
        }
        if (params.p != null) {
            setView(params.p);
        } else if (params.m != null) {
            setView(multiChoiceList(params));
        }
        if (params.f != null) {
            setButton(BUTTON_POSITIVE, params.f, params.g);
        }
        if (params.h != null) {
            setButton(BUTTON_NEGATIVE, params.h, params.i);
        }
        if (params.j != null) {
            setButton(BUTTON_NEUTRAL, params.j, params.k);
        }
    }

    /** The items as a checkable list; each tap updates params.q and calls params.u. */
    private View multiChoiceList(final f_2 params) {
        final ListView list = new ListView(params.a);
        list.setAdapter(new ArrayAdapter<>(params.a, android.R.layout.simple_list_item_multiple_choice, params.m));
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        for (int n = 0; n < params.q.length; n++) {
            list.setItemChecked(n, params.q[n]);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                boolean checked = list.isItemChecked(position);
                params.q[position] = checked;
                params.u.onClick(j_2.this, position, checked);
            }
        });
        return list;
    }
}
