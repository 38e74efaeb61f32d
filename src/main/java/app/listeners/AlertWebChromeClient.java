/*
 * Shows JavaScript alert() messages from a WebView as short toasts instead of dialogs. The host
 * must match mode: mode 0 casts it to WebViewActivityes and any other value casts it to
 * webactivity, and a mismatch throws ClassCastException when an alert fires.
 */
package app.listeners;

import androidx.appcompat.app.AppCompatActivity;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.zenvetec.bbazziraaata5677.WebViewActivityes;
import com.zenvetec.bbazziraaata5677.webactivity;

public final class AlertWebChromeClient extends WebChromeClient {
    public final int mode;
    public final AppCompatActivity host;
    public AlertWebChromeClient(AppCompatActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }
    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        switch (mode) {
            case 0:
                WebViewActivityes webViewActivityes = (WebViewActivityes) host;
                Toast.makeText(webViewActivityes, message, Toast.LENGTH_SHORT).show();
                // confirm() lets the page's alert() call return, and returning true tells the
                // WebView not to show its own dialog.
                result.confirm();
                return true;
            default:
                webactivity webactivity = (webactivity) host;
                Toast.makeText(webactivity, message, Toast.LENGTH_SHORT).show();
                result.confirm();
                return true;
        }
    }
}
