package app.market.ui;

import android.view.View;
import android.widget.TextView;

import t0.V_2;

/**
 * The fields start null and are assigned by RecordAdapter.f for type 0.
 */
public final class GameRowViewHolder extends V_2 {
    public TextView title, webLink, gamesLink;

    public GameRowViewHolder(View v) {
        super(v);
    }
}
