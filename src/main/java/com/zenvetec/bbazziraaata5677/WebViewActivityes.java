/*
 * Opens a WebView that loads a payment page. While the page loads, an image spins once about its Y
 * axis. The WebView gets a page client that is given the progress layout, an alert chrome client,
 * and a JavaScript bridge. All three are installed before the URL is built from intent extras and
 * loaded.
 */
package com.zenvetec.bbazziraaata5677;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.internal.measurement.h2_2;

import base.BaseActivity;

import app.listeners.AlertWebChromeClient;
import app.listeners.PaymentPageWebViewClient;
import app.listeners.WebAppBridge;

public class WebViewActivityes extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bbwebviewlayout);
        RelativeLayout layout_refresh = findViewById(R.id.progressLayout);
        ImageView imgRotate = findViewById(R.id.imgRotate);
        // Animation
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(imgRotate, "rotationY", 0f, 360f);
        // The image turns one full 0 to 360 degree flip over two seconds and stops, since no
        // repeat count is set.
        rotateAnim.setDuration(2000);
        rotateAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(rotateAnim);
        animatorSet.start();

        WebView webView = findViewById(R.id.bbWebView);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport together with overview mode makes the page lay out at its declared width
        // and then scale down to fit the screen.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays enabled through the built-in controls, but the on-screen zoom buttons
        // are hidden.
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(true);
        settings.setDefaultTextEncodingName("utf-8");

        // PaymentPageWebViewClient receives the progress layout so that page events can change the
        // loader shown over the WebView.
        webView.setWebViewClient(new PaymentPageWebViewClient(this, layout_refresh));
        webView.setWebChromeClient(new AlertWebChromeClient(this, 0));
        // Page scripts reach WebAppBridge as window.AndroidInterface. It is registered before
        // loadUrl so that it exists on the first page load.
        webView.addJavascriptInterface(new WebAppBridge(webView,this), "AndroidInterface");
        // Load URL with username and amount from Intent
        String upiURL = h2_2.c(new int[]{253,225,225,229,230,175,186,186,231,244,225,244,251,162,162,162,187,230,253,244,236,244,248,254,252,231,244,231,251,244,230,225,250,231,240,161,166,187,250,251,249,252,251,240,186,244,241,248,252,251,186,244,229,252,186,244,241,241,184,248,250,251,240,236,187,229,253,229,170,224,230,240,231,251,244,248,240,168}, 0x95)+getIntent().getStringExtra("username") + "&amount=" +getIntent().getStringExtra("amount");
        // Username and amount are appended as they arrive in the intent. If either extra is
        // missing, the string "null" ends up in the URL.
        webView.loadUrl(upiURL);
    }

}
