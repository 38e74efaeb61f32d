package com.zenvetec.bbazziraaata5677;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import actions.ShowItemClickListener;

import base.BaseActivity;


import prefs.PrefsHelper;

public class TransferPoint extends BaseActivity {
    public static final int ZERO = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492940);
        ImageView imageView = (ImageView) findViewById(2131296390);
        if (imageView != null) {
            imageView.setOnClickListener(new ShowItemClickListener(6, this));
        }
        TextView textView = (TextView) findViewById(2131297170);
        String stringExtra = getIntent().getStringExtra("list");
        if (TextUtils.isEmpty(stringExtra)) {
            stringExtra = PrefsHelper.readPref(this, "Notification");
        }
        if (!TextUtils.isEmpty(stringExtra)) {
            if (Build.VERSION.SDK_INT >= 24) {
                textView.setText(Html.fromHtml(stringExtra, Html.FROM_HTML_MODE_LEGACY));
            } else {
                textView.setText(Html.fromHtml(stringExtra));
            }
            textView.setVisibility(0);
            return;
        }
        textView.setText("No notice available");
    }
}
