/*
 * Shows up to four tutorial video buttons and a back arrow. Each button is made visible only when
 * its stored "video1" to "video4" preference has text; otherwise it keeps the visibility set in
 * the layout. All five controls share HowPlayClickListener, with code 0 for back and codes 1 to 4
 * for the buttons in order.
 */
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

public class HowPlay extends AppCompatActivity  {

    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.how_play);
        View findViewById = findViewById(R.id.main);
        CallbackAdapter insetsListener = new CallbackAdapter(29);
        // The root view gets an insets listener because edge-to-edge drawing is enabled above. The
        // adapter is built with the value 29.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById, insetsListener);
        ImageView backArrow = findViewById(R.id.back_arrow);
        String video1 = PrefsHelper.getPref(this, "video1");
        String video2 = PrefsHelper.getPref(this, "video2");
        String video3 = PrefsHelper.getPref(this, "video3");
        String video4 = PrefsHelper.getPref(this, "video4");
        Button video1Button = findViewById(R.id.play_Button);
        Button video2Button = findViewById(R.id.play_Button1);
        Button video3Button = findViewById(R.id.play_Button2);
        Button video4Button = findViewById(R.id.play_Button3);
        // TextUtils.isEmpty treats null and the empty string alike, so a missing preference leaves
        // its button unrevealed.
        if (!TextUtils.isEmpty(video1)) {
            video1Button.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(video2)) {
            video2Button.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(video3)) {
            video3Button.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(video4)) {
            video4Button.setVisibility(View.VISIBLE);
        }
        backArrow.setOnClickListener(new HowPlayClickListener(this, 0));
        // Listeners are attached whether or not a button was revealed, and code N matches the
        // preference "videoN".
        video1Button.setOnClickListener(new HowPlayClickListener(this, 1));
        video2Button.setOnClickListener(new HowPlayClickListener(this, 2));
        video3Button.setOnClickListener(new HowPlayClickListener(this, 3));
        video4Button.setOnClickListener(new HowPlayClickListener(this, 4));
    }
}
