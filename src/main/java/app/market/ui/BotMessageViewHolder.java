package app.market.ui;

import android.view.View;
import android.widget.TextView;

import t0.V_2;

/**
 * Holder built by MessageAdapter.f for 1 with message_left; the message field starts null.
 */
public final class BotMessageViewHolder extends V_2 {
    public TextView message;

    public BotMessageViewHolder(View f) {
        super(f);
    }
}
