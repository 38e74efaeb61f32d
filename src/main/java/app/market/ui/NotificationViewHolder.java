/*
 * Holds the title, description and remark views of one notification card, which RecordAdapter
 * fills from each notification item.
 */
package app.market.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The fields start null and are assigned by RecordAdapter.f for notification cards.
 */
public final class NotificationViewHolder extends RecyclerView.ViewHolder {
    public TextView title, description, remark;

    public NotificationViewHolder(View v) {
        super(v);
    }
}
