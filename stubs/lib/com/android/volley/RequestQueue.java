package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.toolbox.StringRequest;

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
 * Stand-in for Volley's RequestQueue. mSequenceGenerator numbers the requests, mCurrentRequests
 * holds those in flight (also their lock), mCacheQueue and mNetworkQueue the waiting ones. start()
 * starts the dispatchers (once); each takes requests from its queue, runs the GET with OkHttp and
 * posts the result to the main thread. Nothing is cached, so both queues go to the network.
 */
public class RequestQueue {
    public final AtomicInteger mSequenceGenerator = new AtomicInteger();
    public final Set<StringRequest> mCurrentRequests = new HashSet<>();
    public final BlockingQueue<StringRequest> mCacheQueue = new LinkedBlockingQueue<>();
    public final BlockingQueue<StringRequest> mNetworkQueue = new LinkedBlockingQueue<>();

    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean started;

    /** Starts the dispatcher threads if they are not running yet. */
    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        dispatcher(mCacheQueue).start();
        // One thread per queue, where Volley runs one cache thread and four network threads by
        // default.
        dispatcher(mNetworkQueue).start();
    }

    /** The next request number. */
    public int getSequenceNumber() {
        return mSequenceGenerator.incrementAndGet();
    }

    private Thread dispatcher(final BlockingQueue<StringRequest> queue) {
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

    private void perform(final StringRequest request) {
        String body = null;
        Exception error = null;
        // Always a GET without retries, where Volley retries timeouts per the request's policy.
        try (Response response = client.newCall(new Request.Builder().url(request.getUrl()).build()).execute()) {
            ResponseBody responseBody = response.body();
            String text = responseBody != null ? responseBody.string() : "";
            if (response.isSuccessful()) {
                body = text;
            } else {
                // A non-2xx status fails with only this message, where Volley's error carries the
                // network response.
                error = new IOException("HTTP " + response.code());
            }
        } catch (IOException | RuntimeException ex) {
            error = ex;
        }
        synchronized (mCurrentRequests) {
            mCurrentRequests.remove(request);
        }
        final String result = body;
        final Exception failure = error;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (failure == null) {
                    request.deliverResponse(result);
                } else {
                    request.deliverError(new VolleyError(failure.getMessage(), failure));
                }
            }
        });
    }
}
