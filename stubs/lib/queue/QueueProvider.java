package queue;

import android.content.Context;

import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

/**
 * Stand-in for the HTTP library's shared holder: one per process, with the disk cache in the app's
 * cache directory.
 */
public class QueueProvider {
    private static QueueProvider instance;
    public final DiskBasedCache cache;

    private QueueProvider(Context context) {
        cache = new DiskBasedCache(new File(context.getCacheDir(), "volley"));
    }

    public static synchronized QueueProvider getInstance(Context context) {
        if (instance == null) {
            instance = new QueueProvider(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }
}
