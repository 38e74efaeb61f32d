/*
 * Runs the Gali Desawar market list. onCreate sets up the list, swipe refresh, navigation and
 * three stored pair labels, then calls loadDashboard. loadDashboard checks the isLoading flag and
 * the stored credentials, then sends the Dashboard request with ResponseCallback code 3. A
 * "REFRESH_WALLET" extra, seen in onNewIntent or onResume, loads the dashboard again and is then
 * removed so each request to refresh is handled once.
 */
package com.zenvetec.bbazziraaata5677;

import androidx.recyclerview.widget.DefaultItemAnimator;
import app.listeners.CallbackAdapter;

import callbacks.RefreshCompleteListener;

import prefs.PrefsHelper;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvetec.bbazziraaata5677.api.api;
import com.zenvetec.bbazziraaata5677.model.Basic_SendData;

import base.BaseActivity;

import app.listeners.GaliDesawarNavClickListener;
import app.listeners.ResponseCallback;

import network.RetrofitClient;

public class GaliDesawar extends BaseActivity {

    public static final int counter = 0;

    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public RelativeLayout loadingLayout;

    /**
     * This class only ever sets it to true. After the first load starts, further loadDashboard
     * calls return early until the flag is cleared somewhere else.
     */
    public boolean isLoading = false;

    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_galidesawar);

        View main = findViewById(R.id.main);
        if (main != null) {
            ViewCompat.setOnApplyWindowInsetsListener(main, new CallbackAdapter(26));
        }

        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerview);
        loadingLayout = findViewById(R.id.loader);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Swipe refresh is handled by RefreshCompleteListener with code 12 and a reference back to
        // this activity.
        refreshLayout.setOnRefreshListener(new RefreshCompleteListener(12, this));

        ImageView back = findViewById(R.id.backbtn);

        if (back != null) {
            back.setOnClickListener(
                    new GaliDesawarNavClickListener(this, 0)
            );
        }

        // Each label joins two stored keys with a dash.
        setPairText("digit3", "digit33", R.id.value);
        setPairText("digit4", "digit44", R.id.value2);
        setPairText("digit5", "digit55", R.id.value3);

        TextView first = findViewById(R.id.first);
        TextView second = findViewById(R.id.second);

        if (first != null) {
            first.setOnClickListener(
                    new GaliDesawarNavClickListener(this, 1)
            );
        }

        if (second != null) {
            second.setOnClickListener(
                    new GaliDesawarNavClickListener(this, 2)
            );
        }

        loadDashboard();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // setIntent makes getIntent in onResume return this new intent rather than the one that
        // first started the activity.
        setIntent(intent);

        if (intent.getBooleanExtra("REFRESH_WALLET", false)) {
            Log.e("DESAWAR_REFRESH", "REFRESH_WALLET received in onNewIntent");

            loadDashboard();

            // Removing the extra here means the onResume that follows does not load a second time.
            intent.removeExtra("REFRESH_WALLET");
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        Intent intent = getIntent();

        if (intent != null && intent.getBooleanExtra("REFRESH_WALLET", false)) {
            Log.e("DESAWAR_REFRESH", "REFRESH_WALLET received in onResume");

            loadDashboard();

            intent.removeExtra("REFRESH_WALLET");
        }
    }

    public final void loadDashboard() {
        // A running load also stops the swipe spinner, so a pull during a load doesn't leave it
        // spinning.
        if (isLoading) {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            return;
        }

        String token = PrefsHelper.getValue(GaliDesawar.this, "TOKEN");
        String username = PrefsHelper.getValue(GaliDesawar.this, "USERNAME");

        // Missing or blank credentials end the refresh and ask the user to log in again; no
        // request is sent.
        if (token == null || token.trim().isEmpty() || username == null || username.trim().isEmpty()) {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            Toast.makeText(GaliDesawar.this, "Please login again", Toast.LENGTH_SHORT).show();
            return;
        }

        isLoading = true;

        // The full-screen loader shows only when the swipe spinner is not already showing
        // progress.
        if (loadingLayout != null && !refreshLayout.isRefreshing()) {
            loadingLayout.setVisibility(View.VISIBLE);
        }

        api apiInterface = RetrofitClient
                .getRetrofit()
                .create(api.class);

        // The request body carries username, token, the Desawar app id string and the fixed market
        // name "Galidisswar".
        Basic_SendData sendData = new Basic_SendData(
                username,
                token,
                getString(R.string.appId_desawar),
                "Galidisswar"
        );

        Log.e("DESAWAR_DASHBOARD", "Calling Dashboard API");

        apiInterface.Dashboard(sendData).enqueue(new ResponseCallback(3, this));
    }

    /**
     * Missing values become "". For example "12" and "45" show "12-45", and two missing keys show
     * just "-". A view id not in the layout is skipped.
     */
    public final void setPairText(String firstkey, String secondkey, int viewid) {
        TextView textView = findViewById(viewid);

        if (textView == null) {
            return;
        }

        String first = PrefsHelper.getValue(GaliDesawar.this, firstkey);
        String second = PrefsHelper.getValue(GaliDesawar.this, secondkey);

        textView.setText(
                (first == null ? "" : first) +
                        "-" +
                        (second == null ? "" : second)
        );
    }
}
