package com.zenvetec.bbazziraaata5677;

import callbacks.ItemClickListener;
import callbacks.MarketStage;

import prefs.PrefsHelper;

import android.os.Bundle;
import android.widget.ImageView;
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
    public SwipeRefreshLayout swipeRefresh;
    public DashboardAdapter adapter;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492937);
        this.swipeRefresh = (SwipeRefreshLayout) findViewById(2131297004);
        this.swipeRefresh.setOnRefreshListener(new ItemClickListener(16, this));
        ((ImageView) findViewById(2131296390)).setOnClickListener(new StarlineNavListener(this, ZERO));
        ((TextView) findViewById(2131297018)).setText(PrefsHelper.readPref(this, "star1") + "-" + PrefsHelper.readPref(this, "star11"));
        ((TextView) findViewById(2131297006)).setText(PrefsHelper.readPref(this, "star2") + "-" + PrefsHelper.readPref(this, "star22"));
        ((TextView) findViewById(2131297007)).setText(PrefsHelper.readPref(this, "star3") + "-" + PrefsHelper.readPref(this, "star33"));
        ((TextView) findViewById(2131297009)).setText(PrefsHelper.readPref(this, "star4") + "-" + PrefsHelper.readPref(this, "star44"));
        ((TextView) findViewById(2131297275)).setOnClickListener(new StarlineNavListener(this, 1));
        ((TextView) findViewById(2131296400)).setOnClickListener(new StarlineNavListener(this, 2));
        loadDashboard();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        DashboardAdapter dashboardAdapter = this.adapter;
        if (dashboardAdapter != null) {
            dashboardAdapter.listener = null;
        }
    }

    public final void loadDashboard() {
        String token = PrefsHelper.readPref(this, "TOKEN");
        String username = PrefsHelper.readPref(this, "USERNAME");
        RecyclerView recyclerView = (RecyclerView) findViewById(2131297026);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(2131297000);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
        linearLayoutManager.setOrientation(1);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        RetrofitClient.getInstance().create(api.class).Dashboard(new Basic_SendData(username, token, getString(2131820749), "Starline")).enqueue(new MarketStage(this, relativeLayout, recyclerView, 23));
    }
}
