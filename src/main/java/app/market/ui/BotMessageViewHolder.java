/*
 * Holds the text view of an incoming message row, which MessageAdapter assigns from the left-side
 * layout.
 */
package app.market.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class BotMessageViewHolder extends RecyclerView.ViewHolder {
    public TextView message;

    public BotMessageViewHolder(View f) {
        super(f);
    }
}
