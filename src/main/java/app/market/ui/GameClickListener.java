package app.market.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.Toast;

import callbacks.RefreshCompleteListener;
import callbacks.ListScreenCallback;
import app.listeners.ResponseCallback;

import com.zenvetec.bbazziraaata5677.GGameStage;
import com.zenvetec.bbazziraaata5677.GaliDesawar;
import com.zenvetec.bbazziraaata5677.GameStage;
import com.zenvetec.bbazziraaata5677.Starline;
import com.zenvetec.bbazziraaata5677.model.DashboardGame;

/**
 * ClickListener on the details area (the one that navigates).
 * Holds a reference to the adapter so it can read the stage key and the closed-market callback.
 */
public final class GameClickListener implements View.OnClickListener {

    /**
     * The adapter supplies the context, stageKey and listener when the click happens, so changes
     * made to it after binding are seen here.
     */
    public final DashboardAdapter adapter;
    /**
     * Fixed when the row is bound. The click never rechecks the clock, so the row behaves as it
     * did at bind time until it is bound again.
     */
    public final boolean marketOpen;
    public final DashboardGame game;

    public GameClickListener(DashboardAdapter adapter, boolean marketOpen, DashboardGame game) {
        this.adapter = adapter;
        this.marketOpen = marketOpen;
        this.game = game;
    }

    @Override
    public final void onClick(View row) {
        final DashboardAdapter adapter = this.adapter;
        final Context context = adapter.context;
        final DashboardGame game = this.game;

        // A closed market returns before any Intent is built, so no game screen can open from this
        // branch.
        if (!marketOpen) {
            // Market is closed: vibrate and show a closed message instead of opening the game
            try {
                // Any exception from vibrating is swallowed, so the toast below is still shown.
                Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                if (v != null) v.vibrate(100);
            } catch (Exception ignored) { }
            // listener must be a RefreshCompleteListener or null. Any other type throws
            // ClassCastException here.
            RefreshCompleteListener callback = (RefreshCompleteListener) adapter.listener;
            if (callback != null) {
                String gn = game.getGame_name(); if (gn == null) gn = "";
                // Kind 13 requires data to be a ResponseCallback whose target is a GaliDesawar.
                // Every other kind requires a ListScreenCallback whose activity is a Starline, or the
                // casts throw.
                switch (callback.kind) {
                    case 13: Toast.makeText((GaliDesawar) ((ResponseCallback) callback.data).target, gn + " is closed", Toast.LENGTH_SHORT).show();
                        break;
                    default: Toast.makeText((Starline) ((ListScreenCallback) callback.data).activity, "Market is closed: " + gn, Toast.LENGTH_SHORT).show();
                        break;
                }
            } else {
                Toast.makeText(context, "Market is closed", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // Only stageKey "1" opens GameStage and passes "para". Any other value, including null,
        // opens GGameStage without it.
        String para = adapter.stageKey;
        if ("1".equals(para)) {
            Intent intent = new Intent(context, GameStage.class);
            // Null names and times become "", so all three extras are always present.
            intent.putExtra("gamename", game.getGame_name() != null ? game.getGame_name() : "");
            intent.putExtra("opentime", game.getOpen_time() != null ? game.getOpen_time() : "");
            intent.putExtra("closetime", game.getClose_time() != null ? game.getClose_time() : "");
            intent.putExtra("para", para);
            // A non-Activity context cannot start an activity without FLAG_ACTIVITY_NEW_TASK;
            // Android throws if the flag is missing.
            if (!(context instanceof Activity)) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, GGameStage.class);
            intent.putExtra("gamename", game.getGame_name() != null ? game.getGame_name() : "");
            intent.putExtra("opentime", game.getOpen_time() != null ? game.getOpen_time() : "");
            intent.putExtra("closetime", game.getClose_time() != null ? game.getClose_time() : "");
            if (!(context instanceof Activity)) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
