/*
 * Holds the views of one market game card; DashboardAdapter mode 0 fills every field when it
 * creates the card and resets the texts, status pill, icon and click handlers each time the card
 * is bound.
 */
package app.market.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class GameViewHolder extends RecyclerView.ViewHolder {
    public TextView gameName, time1, time2, result, marketStatus;
    public LinearLayout card;
    public LinearLayout detailsArea;
    public ImageView statusIcon;

    public GameViewHolder(View v) {
        super(v);
    }
}
