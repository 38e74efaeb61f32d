package com.zenvetec.bbazziraaata5677;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import app.listeners.AlertWebChromeClient;
import app.listeners.UpiWebViewClient;
import app.listeners.WebAppBridge;

import base.BaseActivity;

import network.RetrofitClient;

/**
 * Hosts a market web page that can call back into the app through a script bridge.
 */
public class webactivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_webactivity);
        RelativeLayout llProgressBar = findViewById(R.id.llProgressBar);
        WebView webx = findViewById(R.id.webview);

        // Force software rendering
        webx.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        WebSettings webSetting = webx.getSettings();

        // Script and DOM storage are enabled because the page relies on them and on the bridge
        // registered below.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setDomStorageEnabled(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setSupportZoom(true);
        webSetting.setDefaultTextEncodingName("utf-8");

        webx.setWebViewClient(new UpiWebViewClient(webactivity.this,llProgressBar));
        webx.setWebChromeClient(new AlertWebChromeClient(webactivity.this, 1));
        // Page scripts reach WebAppBridge under the name "AndroidInterface". Renaming it breaks
        // calls from the page.
        webx.addJavascriptInterface(new WebAppBridge(webx, this), "AndroidInterface");

        // The chart pages are on the app's server. A non-empty "gamename" extra selects the jodi
        // page. Otherwise the pana page is loaded with the "gamenames" extra. Either value is
        // appended to the query as it stands, without URL encoding.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("gamename"))) {
            webx.loadUrl(RetrofitClient.BASE_URL + "jodi0b8c.php?market=" + getIntent().getStringExtra("gamename"));
            webx.getUrl();
        } else {
            webx.loadUrl(RetrofitClient.BASE_URL + "pana0b8c.php?market=" + getIntent().getStringExtra("gamenames"));
            webx.getUrl();
        }
    }

}
