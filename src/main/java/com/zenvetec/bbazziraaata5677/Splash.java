/*
 * Shows the splash logo and schedules what follows it. The logo starts at 20% scale and fully
 * transparent. CodedRunnable 24 is posted to the view so it runs after layout, and CodedRunnable
 * 25 runs on the main thread after 1800 ms.
 */
package com.zenvetec.bbazziraaata5677;

import androidx.core.view.ViewCompat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;

import base.BaseActivity;


import app.listeners.CallbackAdapter;

public class Splash extends BaseActivity {
    public static final int ZERO = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_splash);
        View view = findViewById(R.id.main);
        CallbackAdapter adapter = new CallbackAdapter(14);
        ViewCompat.setOnApplyWindowInsetsListener(view, adapter);
        ImageView imageView = findViewById(R.id.logo);
        // The null check lets a layout without a logo still reach the delayed step below.
        if (imageView != null) {
            imageView.setScaleX(0.2f);
            imageView.setScaleY(0.2f);
            imageView.setAlpha(0.0f);
            imageView.post(new tasks.CodedRunnable(24, imageView));
        }
        new Handler(Looper.getMainLooper()).postDelayed(new tasks.CodedRunnable(25, this), 1800);
    }
}
