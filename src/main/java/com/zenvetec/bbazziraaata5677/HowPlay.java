package com.zenvetec.bbazziraaata5677;

import app.listeners.CallbackAdapter;

import androidx.core.view.ViewCompat;

import prefs.PrefsHelper;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;

import androidx.appcompat.app.AppCompatActivity;


import app.listeners.HowPlayClickListener;

/**
 * Help screen with up to four video buttons. Each button is shown only when its "video1" to
 * "video4" preference is non-empty.
 */
public class HowPlay extends AppCompatActivity  {

    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.how_play);
        View findViewById = findViewById(R.id.main);
        CallbackAdapter insetsListener = new CallbackAdapter(29);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById, insetsListener);
        ImageView imageView = (ImageView) findViewById(R.id.back_arrow);
        String pref = PrefsHelper.getPref(this, "video1");
        String pref2 = PrefsHelper.getPref(this, "video2");
        String pref3 = PrefsHelper.getPref(this, "video3");
        String pref4 = PrefsHelper.getPref(this, "video4");
        Button button = (Button) findViewById(R.id.play_Button);
        Button button2 = (Button) findViewById(R.id.play_Button1);
        Button button3 = (Button) findViewById(R.id.play_Button2);
        Button button4 = (Button) findViewById(R.id.play_Button3);
        // An empty or missing preference leaves its button at the layout's visibility.
        if (!TextUtils.isEmpty(pref)) {
            button.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(pref2)) {
            button2.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(pref3)) {
            button3.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(pref4)) {
            button4.setVisibility(View.VISIBLE);
        }
        // Code 0 is back. Codes 1 to 4 follow the button order, starting with the button paired
        // with "video1".
        imageView.setOnClickListener(new HowPlayClickListener(this, 0));
        button.setOnClickListener(new HowPlayClickListener(this, 1));
        button2.setOnClickListener(new HowPlayClickListener(this, 2));
        button3.setOnClickListener(new HowPlayClickListener(this, 3));
        button4.setOnClickListener(new HowPlayClickListener(this, 4));
    }
}
