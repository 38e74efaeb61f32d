package app.market.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenvetec.bbazziraaata5677.model.DashboardGame;
import com.zenvetec.bbazziraaata5677.webactivity;

/**
 * ClickListeners for the per-item WebView-opening TextViews on
 * GameRowViewHolder (web-link, games-link). Keeps a reference to
 * the owning adapter so the launched Intent can use its context.
 */
public final class WebLinkClickListener implements View.OnClickListener {

    public final int linkType; // 0 = "gamename" extra, other = "gamenames" extra
    public final RecordAdapter adapter;
    public final DashboardGame game;

    /**
     * The position argument is not kept.
     */
    public WebLinkClickListener(RecordAdapter adapter, DashboardGame game, int position, int linkType) {
        this.linkType = linkType;
        this.adapter = adapter;
        this.game = game;
    }

    /**
     * NEW_TASK is always set, so adapter.context does not have to be an Activity. Both links open
     * webactivity with the game name, and only the extra's key tells them apart.
     */
    @Override
    public final void onClick(View v) {
        switch (linkType) {
            case 0:
                adapter.context.startActivity(
                    new Intent(adapter.context, webactivity.class)
                        .putExtra("gamename", game.getGame_name())
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                );
                break;
            default:
                adapter.context.startActivity(
                    new Intent(adapter.context, webactivity.class)
                        .putExtra("gamenames", game.getGame_name())
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                );
                break;
        }
    }
}
