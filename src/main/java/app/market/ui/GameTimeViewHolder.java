/*
 * Holds the game name and two time views of one timetable row, which RecordAdapter fills for its
 * type 4 list.
 */
package app.market.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The fields start null and are assigned by RecordAdapter.f for type 4 (time_table_row).
 */
public final class GameTimeViewHolder extends RecyclerView.ViewHolder {
    public TextView gameName, time1, time2;

    public GameTimeViewHolder(View v) {
        super(v);
    }
}
