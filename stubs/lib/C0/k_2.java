package C0;

import android.os.Handler;
import android.os.Looper;

import D0.f_2;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for the HTTP library's request queue. a is the sequence counter, b the requests in
 * flight (also their lock), c the cache queue and d the network queue. a() starts the dispatchers
 * (once); each takes requests from its queue, runs the GET with OkHttp and posts the result to the
 * main thread. Nothing is cached, so both queues go to the network.
 */
public class k_2 {
    public final AtomicInteger a = new AtomicInteger();
    public final Set<f_2> b = new HashSet<>();
    public final BlockingQueue<f_2> c = new LinkedBlockingQueue<>();
    public final BlockingQueue<f_2> d = new LinkedBlockingQueue<>();

    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean started;

    /** Starts the dispatcher threads if they are not running yet. */
    public synchronized void a() {
        if (started) {
            return;
        }
        started = true;
        dispatcher(c).start();
        dispatcher(d).start();
    }

    private Thread dispatcher(final BlockingQueue<f_2> queue) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        perform(queue.take());
                    } catch (InterruptedException ex) {
                        return;
                    }
                }
            }
        }, "request-dispatcher");
        thread.setDaemon(true);
        return thread;
    }

    private void perform(final f_2 request) {
        String body = null;
        Exception error = null;
        try (Response response = client.newCall(new Request.Builder().url(request.url).build()).execute()) {
            ResponseBody responseBody = response.body();
            String text = responseBody != null ? responseBody.string() : "";
            if (response.isSuccessful()) {
                body = text;
            } else {
                error = new IOException("HTTP " + response.code());
            }
        } catch (IOException | RuntimeException ex) {
            error = ex;
        }
        synchronized (b) {
            b.remove(request);
        }
        final String result = body;
        final Exception failure = error;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (failure == null) {
                    if (request.listener != null) {
                        request.listener.onResponse(result);
                    }
                } else if (request.errorListener != null) {
                    request.errorListener.onErrorResponse(failure);
                }
            }
        });
    }
}
