package app.listeners;

import androidx.appcompat.app.AppCompatActivity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import tasks.CodedRunnable;

/**
 * JavaScript bridge injected into a WebView to allow JS code running in
 * the web layer to trigger close actions on the native host Activity.
 */
public final class WebAppBridge {

    public final WebView webView;
    public final AppCompatActivity host;

    public WebAppBridge(WebView webView, AppCompatActivity host) {
        this.webView = webView;
        this.host = host;
    }

    /**
     * JavaScript calls this method on a WebView background thread, while view and activity changes
     * must happen on the UI thread.
     */
    @JavascriptInterface
    public void closeWebView() {
        webView.post(new CodedRunnable(23, this)); // runs the close action on the WebView's thread
    }
}
