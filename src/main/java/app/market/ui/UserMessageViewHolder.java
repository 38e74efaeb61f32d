package app.market.ui;

import android.view.View;
import android.widget.TextView;

import t0.V_2;

/**
 * Holder built by MessageAdapter.f for 0 with message_right; the message field starts null.
 */
public final class UserMessageViewHolder extends V_2 {
    public TextView message;

    public UserMessageViewHolder(View f) {
        super(f);
    }
}
