/*
 * Lets one class serve as a swipe-refresh listener, a Play services task listener or a plain tag,
 * chosen by kind. As a refresh listener, kinds 12 and 16 cast data to their screen and call its
 * loadDashboard. Every other kind does nothing on refresh, and onComplete always ignores the task.
 * The fields are final, so a tag built with some kind and data keeps them.
 */
package callbacks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.zenvetec.bbazziraaata5677.GaliDesawar;
import com.zenvetec.bbazziraaata5677.Starline;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * One class for three uses, told apart by kind: a pull-to-refresh listener (12 GaliDesawar, 16
 * Starline: reload the market list), the completion listener of the FCM token request (14 Login,
 * 15 MainActivity) and a tag on a market adapter (13 and any other kind), which GameClickListener
 * reads through kind and data.
 */
public final class RefreshCompleteListener implements SwipeRefreshLayout.OnRefreshListener, OnCompleteListener {
    public final int kind;
    /**
     * Its type must match kind: a GaliDesawar for 12, a Starline for 16, otherwise a wrong pairing
     * fails with a ClassCastException on refresh.
     */
    public final Object data;

    public RefreshCompleteListener(int kind, Object data) {
        this.kind = kind;
        this.data = data;
    }

    /** Pull-to-refresh. */
    @Override
    public final void onRefresh() {
        switch (kind) {
            case 12:
                ((GaliDesawar) data).loadDashboard();
                break;
            case 16:
                ((Starline) data).loadDashboard();
                break;
            default:
                break;
        }
    }

    /** The FCM token request (14, 15): the app keeps no token, as CallbackAdapter mode 2. */
    @Override
    public void onComplete(@NonNull Task task) {
    }
}
