/*
 * Shows chat messages in two layouts. getItemViewType maps sender "user" to type 0 and every other
 * sender, null included, to type 1. onCreateViewHolder inflates the right-hand layout for type 0
 * and the left-hand one for type 1, and onBindViewHolder casts the holder by its view type and
 * sets the message text.
 */
package app.market.ui;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvetec.bbazziraaata5677.R;
import com.zenvetec.bbazziraaata5677.model.MessageModel;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

public final class MessageAdapter extends RecyclerView.Adapter {

    /**
     * MessageModel items; the list must be assigned before the adapter is attached, since the
     * count and binding read it directly.
     */
    public ArrayList messages;

    @Override
    public final int getItemCount() {
        return messages.size();
    }

    @Override
    public final int getItemViewType(int pos) {
        MessageModel msg = (MessageModel) messages.get(pos);
        String who = msg.getSender();
        // The match is exact and case-sensitive, so "User" or "user " falls through to type 1.
        if (who != null && who.equals("user")) return 0;
        if (who != null && who.equals("Tellpals Bot")) {
            // the bot's messages use the incoming layout like any other sender
        }
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        MessageModel message = (MessageModel) messages.get(pos);
        // Uses the holder's own view type rather than checking the sender again, so the cast
        // always matches the holder made in onCreateViewHolder.
        if (holder.getItemViewType() == 0) {
            UserMessageViewHolder h = (UserMessageViewHolder) holder;
            String text = message.getMessage();
            // HTML is parsed only when the text holds both < and >. Plain "Tom &amp; Jerry" is
            // therefore shown literally.
            if (text != null && text.contains("<") && text.contains(">")) {
                h.message.setText(Html.fromHtml(text));
            } else {
                h.message.setText(text);
            }
        } else {
            BotMessageViewHolder h = (BotMessageViewHolder) holder;
            String text = message.getMessage();
            if (text != null && text.contains("<") && text.contains(">")) {
                h.message.setText(Html.fromHtml(text));
            } else {
                h.message.setText(text);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int vt) {
        if (vt == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_right, parent, false);
            UserMessageViewHolder s = new UserMessageViewHolder(v);
            s.message = (TextView) v.findViewById(R.id.tvMessage);
            return s;
        }
        if (vt == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_left, parent, false);
            BotMessageViewHolder s = new BotMessageViewHolder(v);
            s.message = (TextView) v.findViewById(R.id.tvBotMessage);
            return s;
        }
        // Not reached through this adapter's own types, since getItemViewType returns only 0 or 1.
        return null;
    }
}
