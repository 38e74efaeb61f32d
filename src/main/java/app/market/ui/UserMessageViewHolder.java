/*
 * Holds the text view of an outgoing message row, which MessageAdapter assigns from the right-side
 * layout for sender "user".
 */
package app.market.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class UserMessageViewHolder extends RecyclerView.ViewHolder {
    public TextView message;

    public UserMessageViewHolder(View f) {
        super(f);
    }
}
