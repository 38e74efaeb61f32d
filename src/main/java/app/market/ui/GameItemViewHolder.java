/*
 * Holds the views of one game row card so the adapter can bind a market's name, times, result,
 * status and icon without looking them up again.
 */
package app.market.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Every field starts null and is assigned by DashboardAdapter.f after game_row_card is inflated.
 */
public final class GameItemViewHolder extends RecyclerView.ViewHolder {
    public TextView gameName, time1, time2, result, marketStatus;
    public TextView card;
    public ImageView statusIcon;

    public GameItemViewHolder(View v) {
        super(v);
    }
}
