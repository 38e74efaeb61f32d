package com.zenvetec.bbazziraaata5677;

import viewsupport.ViewHelper;

import actions.ActionClickListener;

import prefs.PrefsHelper;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.EdgeToEdge;

import base.BaseActivity;
import holders.ProfileEditHolder;


import app.listeners.CallbackAdapter;

public class Profile extends BaseActivity {
    public static final int ZERO = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);
        setContentView(2131492928);
        View view = findViewById(2131296831);
        CallbackAdapter adapter = new CallbackAdapter(13);
        ViewHelper.setInsetsListener(view, adapter);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(2131297000);
        ((ImageView) findViewById(2131296390)).setOnClickListener(new ActionClickListener( 9, this));
        EditText editText = (EditText) findViewById(2131297249);
        EditText editText2 = (EditText) findViewById(2131296557);
        editText.setText("" + PrefsHelper.readPref(this, "name"));
        editText2.setText("" + PrefsHelper.readPref(this, "useremail"));
        ((Button) findViewById(2131297141)).setOnClickListener(new ProfileEditHolder(this, editText, relativeLayout, editText2));
    }
}
