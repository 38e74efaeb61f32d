package i2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Firebase app registry under its shortened name: g(context) initializes the
 * default app (once), b() lists the initialized apps.
 */
public class g_2 {
    private static final List<g_2> apps = new ArrayList<>();

    public static synchronized g_2 g(Context context) {
        if (apps.isEmpty()) {
            apps.add(new g_2());
        }
        return apps.get(0);
    }

    public static synchronized List<g_2> b() {
        return new ArrayList<>(apps);
    }
}
