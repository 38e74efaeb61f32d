package J1;

import android.content.Context;

import g.f_2;
import g.j_2;

/**
 * Stand-in for the alert dialog builder: field p holds the params, a() creates the dialog.
 */
public class e {
    public final f_2 p;

    public e(Context context) {
        this.p = new f_2(context);
    }

    /** Creates the dialog from the params. */
    public j_2 a() {
        return new j_2(p);
    }
}
