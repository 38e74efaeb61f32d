/*
 * Lists Starline markets with pull-to-refresh. onCreate fills four rate labels from preferences
 * and wires navigation codes 0 to 2 to StarlineNavListener. loadDashboard sends a Dashboard
 * request of type "Starline", and ListScreenCallback code 23 fills the list.
 */
package com.zenvetec.bbazziraaata5677;

import callbacks.RefreshCompleteListener;
import callbacks.ListScreenCallback;

import prefs.PrefsHelper;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvetec.bbazziraaata5677.api.api;
import com.zenvetec.bbazziraaata5677.model.Basic_SendData;

import base.BaseActivity;

import network.RetrofitClient;

import androidx.recyclerview.widget.DefaultItemAnimator;

import app.listeners.StarlineNavListener;

import app.market.ui.DashboardAdapter;

public class Starline extends BaseActivity {
    public static final int ZERO = 0;
    /**
     * Kept as a field so the refresh listener and callbacks can reach it after onCreate.
     */
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Cleared in onDestroy so the adapter stops holding its listener once the activity is gone.
     */
    public DashboardAdapter adapter;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_starline);
        this.swipeRefresh = findViewById(R.id.swipe_refresh);
        this.swipeRefresh.setOnRefreshListener(new RefreshCompleteListener(16, this));
        findViewById(R.id.back_icon).setOnClickListener(new StarlineNavListener(this, ZERO));
        ((TextView) findViewById(R.id.star_rate_1)).setText(PrefsHelper.readPref(this, "star1") + "-" + PrefsHelper.readPref(this, "star11"));
        ((TextView) findViewById(R.id.star_rate_2)).setText(PrefsHelper.readPref(this, "star2") + "-" + PrefsHelper.readPref(this, "star22"));
        ((TextView) findViewById(R.id.star_rate_3)).setText(PrefsHelper.readPref(this, "star3") + "-" + PrefsHelper.readPref(this, "star33"));
        ((TextView) findViewById(R.id.star_rate_4)).setText(PrefsHelper.readPref(this, "star4") + "-" + PrefsHelper.readPref(this, "star44"));
        findViewById(R.id.winning_history_link).setOnClickListener(new StarlineNavListener(this, 1));
        findViewById(R.id.bid_history_link).setOnClickListener(new StarlineNavListener(this, 2));
        loadDashboard();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.adapter != null) {
            this.adapter.listener = null;
        }
    }

    /**
     * Reads the stored username and token, sets up the list and sends the Dashboard request
     * asynchronously. The callback gets the progress layout and RecyclerView to update when the
     * response arrives.
     */
    public final void loadDashboard() {
        String token = PrefsHelper.readPref(this, "TOKEN");
        String username = PrefsHelper.readPref(this, "USERNAME");
        RecyclerView recyclerView = findViewById(R.id.market_list);
        RelativeLayout progressLayout = findViewById(R.id.progress_layout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
        // Orientation 1 is vertical.
        linearLayoutManager.setOrientation(1);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Fixed size lets RecyclerView skip re-measuring itself when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        RetrofitClient.getInstance().create(api.class).Dashboard(new Basic_SendData(username, token, getString(R.string.subdomain), "Starline")).enqueue(new ListScreenCallback(this, progressLayout, recyclerView, 23));
    }
}
