package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zenvetec.bbazziraaata5677.webactivity;

public final class UpiWebViewClient extends WebViewClient {
    public final webactivity activity;
    public final RelativeLayout loadingLayout;

    public UpiWebViewClient(webactivity activity, RelativeLayout loadingLayout) {
        this.activity = activity;
        this.loadingLayout = loadingLayout;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // The loading layout is hidden when each page load finishes.
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Errors also hide the loading layout, so a failed page never leaves the spinner covering
        // the view.
        Toast.makeText(activity, "Failed to load page. Please try again.", Toast.LENGTH_SHORT).show();
        loadingLayout.setVisibility(View.GONE);
        Log.e("ErrorLog", "Error loading page: " + description);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Context context = activity;
        String url = request.getUrl().toString();
        if (!url.startsWith("upi://")) {
            return false;
        }
        try {
            Intent upiIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(upiIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context.getApplicationContext(), "UPI app not installed", Toast.LENGTH_SHORT).show();
            return true;
        }
    }
}
