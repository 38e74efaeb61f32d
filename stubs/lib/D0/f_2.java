package D0;

import C0.k_2;

/**
 * Stand-in for the HTTP library's string request: a GET of url whose response body goes to the
 * listener and whose failure goes to the error listener (both on the main thread).
 * u is the queue it was added to, t its sequence number, v whether it should be cached.
 */
public class f_2 {

    /** Receives the response body. */
    public interface Listener {
        void onResponse(String response);
    }

    /** Receives the failure (I/O error or a non-2xx status). */
    public interface ErrorListener {
        void onErrorResponse(Exception error);
    }

    public final String url;
    public final Listener listener;
    public final ErrorListener errorListener;
    public k_2 u;
    public int t;
    public boolean v;

    public f_2(String url, Listener listener, ErrorListener errorListener) {
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /** Debug marker on the request's way through the queue. */
    public void a(String marker) {
        logging.DebugLog.log(marker + " " + url);
    }
}
