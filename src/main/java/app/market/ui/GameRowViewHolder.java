/*
 * Holds the title and two link views that RecordAdapter mode 0 assigns and binds.
 */
package app.market.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class GameRowViewHolder extends RecyclerView.ViewHolder {
    public TextView title, webLink, gamesLink;

    public GameRowViewHolder(View v) {
        super(v);
    }
}
