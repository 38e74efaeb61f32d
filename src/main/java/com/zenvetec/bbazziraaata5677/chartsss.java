/*
 * Dashboard chart screen. A GridHighlighter posted on a Handler cycles through the children of a
 * GridLayout, while a Dashboard request for the saved user is sent and handled by ResponseCallback
 * with code 16. contentLayout keeps the progress layout in a public field, where code holding this
 * activity can reach it.
 */
package com.zenvetec.bbazziraaata5677;

import androidx.core.view.ViewCompat;

import actions.FinishClickListener;

import prefs.PrefsHelper;

import android.os.Bundle;
import android.os.Handler;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.EdgeToEdge;

import com.zenvetec.bbazziraaata5677.api.api;
import com.zenvetec.bbazziraaata5677.model.Basic_SendData;

import base.BaseActivity;

import app.listeners.CallbackAdapter;
import app.listeners.GridHighlighter;
import app.listeners.ResponseCallback;

import network.RetrofitClient;

import retrofit2.Call;

public class chartsss extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public RelativeLayout contentLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.bbmain_homepage);


        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CallbackAdapter(22));

        // Stored in a field rather than passed along, so ResponseCallback, which receives the
        // activity, can reach the loader through it.
        contentLayout = findViewById(R.id.progressLayout);

        ImageView open_menu = findViewById(R.id.imgBack);
        open_menu.setOnClickListener(new FinishClickListener(this));

// Get reference to GridLayout
        GridLayout gridLayout = findViewById(R.id.gridLayout);

// Total number of grid items
        int totalItems = gridLayout.getChildCount();

// Runnable for scrolling box
        final Handler handler = new Handler();
        // totalItems is counted once after inflation, so children added to the grid later are
        // outside the highlighter's range. The Handler is created on the main thread and runs the
        // runnable there.
        Runnable colorChangeRunnable = new GridHighlighter(totalItems, gridLayout, handler, 1);

// Start scrolling effect
        handler.post(colorChangeRunnable);

        String ADMIN = PrefsHelper.readPref(this, "USERNAME");
        String TOKEN = PrefsHelper.readPref(this, "TOKEN");

        // Obtain the Retrofit instance
        api apiService = RetrofitClient.getClient().create(api.class);
        // Basic_SendData takes the username first and the token second, the reverse of the local
        // read order. The last field is left empty.
        Basic_SendData basicSendData_request = new Basic_SendData(ADMIN, TOKEN, getString(R.string.app_name), "");

        // Make the API call to fetch Dashboard response
        Call call_response_request = apiService.Dashboard(basicSendData_request);
        // Code 16 is passed together with the activity. The response is handled off this method,
        // after onCreate returns.
        call_response_request.enqueue(new ResponseCallback(16,this));


    }

}
