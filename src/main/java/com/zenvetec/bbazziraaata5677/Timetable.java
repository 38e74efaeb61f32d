package com.zenvetec.bbazziraaata5677;

import viewsupport.ViewHelper;

import actions.ActionClickListener;

import prefs.PrefsHelper;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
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
        setContentView(2131492939);
        View view = findViewById(2131296831);
        CallbackAdapter adapter = new CallbackAdapter(16);
        ViewHelper.setInsetsListener(view, adapter);

        ((ImageView) findViewById(2131296390)).setOnClickListener(new ActionClickListener(10,this));
        rootLayout = (RelativeLayout) findViewById(2131297000);

        GridLayout gridLayout = (GridLayout) findViewById(2131296826);
        int i = 0;
        int childCount = gridLayout.getChildCount();
        Handler handler = new Handler();
        handler.post(new GridHighlighter(childCount, gridLayout, handler, i));

        String username = PrefsHelper.readPref(this, "USERNAME");
        String token = PrefsHelper.readPref(this, "TOKEN");
        RetrofitClient.getInstance().create(api.class).Dashboard(new Basic_SendData(username, token, getString(2131820749), "")).enqueue(new ResponseCallback(15,this));
    }
}
