package g;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Stand-in for the alert dialog parameters (the builder's params object). The fields are filled by
 * the callers and read by {@link j_2} when the dialog is created.
 */
public class f_2 {
    /** Context the dialog is built on. */
    public final Context a;
    /** Custom content view. */
    public View p;
    /** Title. */
    public CharSequence d;
    /**
     * Multi-choice items, their checked states and listener; the flag r comes with them (the app's
     * one list is multi-choice).
     */
    public CharSequence[] m;
    public boolean[] q;
    public boolean r;
    public DialogInterface.OnMultiChoiceClickListener u;
    /** Positive, negative and neutral button texts and listeners. */
    public CharSequence f;
    public DialogInterface.OnClickListener g;
    public CharSequence h;
    public DialogInterface.OnClickListener i;
    public CharSequence j;
    public DialogInterface.OnClickListener k;

    public f_2(Context context) {
        this.a = context;
    }
}
