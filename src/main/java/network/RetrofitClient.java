/*
 * getClient builds the instance on first use and returns the same one afterwards; the three other
 * getters only call it. Services are made with create on the returned Retrofit, so every call
 * shares the base URL, the Gson converter and the main-thread callbacks.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit instance of the app. Replies are read from JSON and callbacks run on the main
 * thread, as on Android. The server's address is the setting "app.server.url"
 * (a system property), by default the server on this machine.
 */
public final class RetrofitClient {
    /**
     * Read once when the class loads, so setting the property later has no effect. Retrofit
     * requires the value to end with "/", as the default does.
     */
    public static final String BASE_URL = System.getProperty("app.server.url", "http://127.0.0.1:8080/");

    private static Retrofit retrofit;

    /**
     * synchronized keeps two threads from each building an instance on the first call.
     */
    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(r -> new Handler(Looper.getMainLooper()).post(r))
                    .build();
        }
        return retrofit;
    }

    public static Retrofit getRetrofit() {
        return getClient();
    }

    public static Retrofit getInstance() {
        return getClient();
    }

    public static Retrofit get() {
        return getClient();
    }
}
