/*
 * Runs a screen that shows a server-supplied list. onCreate sets up the RecyclerView with a
 * vertical linear layout, shows the progress overlay and sends a Dashboard request with the stored
 * USERNAME and TOKEN and the SUBDOMAIN string. The reply goes to ResponseCallback with code 7 and
 * this activity, which exposes items, recyclerView and progressLayout as public fields. The back
 * key returns to Main_Screen.
 */
package com.zenvetec.bbazziraaata5677;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import actions.CloseClickListener;

import com.zenvetec.bbazziraaata5677.api.api;
import com.zenvetec.bbazziraaata5677.model.Basic_SendData;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import androidx.recyclerview.widget.DefaultItemAnimator;

import app.listeners.ResponseCallback;

import network.RetrofitClient;

import prefs.PrefsHelper;

public class MainActivityTransferPoint extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * This is a raw, untyped list; final fixes the list object, not its contents.
     */
    public final ArrayList items = new ArrayList<>();
    public RecyclerView recyclerView;
    public RelativeLayout progressLayout;

    @Override
    public final void onBackPressed() {

        Intent intent = new Intent(this, Main_Screen.class);
        // With CLEAR_TOP, an existing Main_Screen in the task has the activities above it removed
        // and is brought forward. finish() closes this screen in either case.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_trans_modes);
        ImageView backButton = findViewById(R.id.id_go_back_3);

        if (backButton != null) {
            backButton.setOnClickListener(new CloseClickListener(5, this));

        }

        recyclerView = findViewById(R.id.id_bet_2);
        progressLayout = findViewById(R.id.id_progress_layout_1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // setHasFixedSize tells RecyclerView that adapter content changes do not change its own
        // size, which lets it skip a full relayout on those changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        if (progressLayout != null) {
            // The overlay is shown before the asynchronous request so it is visible while the list
            // loads.
            progressLayout.setVisibility(View.VISIBLE);
        }

        String USERNAME = PrefsHelper.getPref(this, "USERNAME");
        String TOKEN = PrefsHelper.getPref(this, "TOKEN");
        String SUBDOMAIN = getString(R.string.SUBDOMAIN);
        String LOG_TAG = "NOTIFICATION_LIST";

        Log.e(LOG_TAG, "Loading notifications");
        Log.e(LOG_TAG, "Subdomain = " + SUBDOMAIN);

        // The Dashboard request sends the stored USERNAME and TOKEN, the subdomain and an empty
        // fourth field; the reply goes to ResponseCallback with code 7.
        RetrofitClient.getClient().create(api.class).Dashboard(
                        new Basic_SendData(USERNAME, TOKEN,
                                SUBDOMAIN, ""))
                .enqueue(new ResponseCallback(7, this));

    }


}
