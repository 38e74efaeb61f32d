/*
 * Shows the timetable screen. A GridHighlighter runnable is posted to walk the grid's children
 * from index 0, and a Dashboard request with an empty type is sent. The result goes to
 * ResponseCallback code 15.
 */
package com.zenvetec.bbazziraaata5677;

import androidx.core.view.ViewCompat;

import actions.FinishClickListener;

import prefs.PrefsHelper;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridLayout;
import android.widget.RelativeLayout;

import androidx.activity.EdgeToEdge;

import com.zenvetec.bbazziraaata5677.api.api;
import com.zenvetec.bbazziraaata5677.model.Basic_SendData;

import base.BaseActivity;

import network.RetrofitClient;


import app.listeners.CallbackAdapter;
import app.listeners.GridHighlighter;
import app.listeners.ResponseCallback;

public class Timetable extends BaseActivity {
    public static final int ZERO = 0;

    public RelativeLayout rootLayout;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_timetable);
        View view = findViewById(R.id.main);
        CallbackAdapter adapter = new CallbackAdapter(16);
        ViewCompat.setOnApplyWindowInsetsListener(view, adapter);

        findViewById(R.id.back_icon).setOnClickListener(new FinishClickListener(this));
        // Stored as a field so the response callback can reach the progress layout after onCreate
        // returns.
        rootLayout = findViewById(R.id.progress_layout);

        GridLayout gridLayout = findViewById(R.id.time_grid);
        int i = 0;
        int childCount = gridLayout.getChildCount();
        // The no-argument Handler binds to the current thread's looper, here the main thread. It
        // is passed into GridHighlighter so the runnable can post itself again for the next child.
        Handler handler = new Handler();
        handler.post(new GridHighlighter(childCount, gridLayout, handler, i));

        String username = PrefsHelper.readPref(this, "USERNAME");
        String token = PrefsHelper.readPref(this, "TOKEN");
        // Uses the same Dashboard endpoint as the Starline screen but with an empty type string.
        RetrofitClient.getInstance().create(api.class).Dashboard(new Basic_SendData(username, token, getString(R.string.subdomain), "")).enqueue(new ResponseCallback(15,this));
    }
}
