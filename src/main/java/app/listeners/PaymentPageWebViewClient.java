/*
 * WebView client for the payment page. Any navigation whose URL holds "am=" or "pn=" is handed to
 * an external app through ACTION_VIEW, and other URLs take the default path. After each page
 * finish, a CodedRunnable built with code 26 and this client is posted to the main thread after a
 * delay.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import tasks.CodedRunnable;
import com.zenvetec.bbazziraaata5677.WebViewActivityes;

/**
 * WebView client for the payment page. It sends UPI links to an external app and schedules a task
 * after each page load.
 */
public final class PaymentPageWebViewClient extends WebViewClient {
    public final WebViewActivityes activity;
    public final RelativeLayout layout;
    public PaymentPageWebViewClient(WebViewActivityes activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }
    /**
     * The task runs one second after the page finishes, on the main looper.
     */
    @Override
    public final void onPageFinished(WebView view, String url) {

        // onPageFinished can fire more than once per visit, so the delayed task can also run more
        // than once.
        new Handler(Looper.getMainLooper()).postDelayed(
                new CodedRunnable(26, this),
                1000
        );

    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest req) {
        WebViewActivityes activity = this.activity;
        String url = req.getUrl().toString();

        // UPI payment links are handed to an installed UPI app
        if (url.contains("am=") || url.contains("pn=")) {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(i);
                // Returning true keeps the WebView from loading the link itself.
                return true;
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity.getApplicationContext(), "UPI app not installed", Toast.LENGTH_SHORT).show();
                // true is returned here too, so the page does not try to open the link when no app
                // can handle it.
                return true;
            }
        }
        // Other URLs get WebViewClient's default handling.
        return super.shouldOverrideUrlLoading(view, req);
    }
}
