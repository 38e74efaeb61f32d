/*
 * Shows a notice as HTML. The text comes from the "list" intent extra, or from the "Notification"
 * preference when that extra is missing or empty. "No notice available" is shown when both are
 * empty.
 */
package com.zenvetec.bbazziraaata5677;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import actions.CloseClickListener;

import base.BaseActivity;


import prefs.PrefsHelper;

public class TransferPoint extends BaseActivity {
    public static final int ZERO = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_transfer_point);
        ImageView backIcon = findViewById(R.id.back_icon);
        if (backIcon != null) {
            backIcon.setOnClickListener(new CloseClickListener(6, this));
        }
        TextView textView = findViewById(R.id.notice_text);
        String stringExtra = getIntent().getStringExtra("list");
        // TextUtils.isEmpty treats both null and "" as empty, so either one falls back to the
        // stored value.
        if (TextUtils.isEmpty(stringExtra)) {
            stringExtra = PrefsHelper.readPref(this, "Notification");
        }
        if (!TextUtils.isEmpty(stringExtra)) {
            // The flags argument exists only from API 24; older devices use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textView.setText(Html.fromHtml(stringExtra, Html.FROM_HTML_MODE_LEGACY));
            } else {
                textView.setText(Html.fromHtml(stringExtra));
            }
            textView.setVisibility(View.VISIBLE);
            return;
        }
        // This path leaves the view's visibility as the layout defines it.
        textView.setText("No notice available");
    }
}
