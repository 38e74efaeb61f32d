package app.market.ui;

import android.view.View;
import android.widget.TextView;

import t0.V_2;

/**
 * The fields start null and are assigned by RecordAdapter.f for notification cards.
 */
public final class NotificationViewHolder extends V_2 {
    public TextView title, description, remark;

    public NotificationViewHolder(View v) {
        super(v);
    }
}
