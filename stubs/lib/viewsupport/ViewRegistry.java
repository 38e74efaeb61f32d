package viewsupport;

import java.util.WeakHashMap;

/**
 * Stand-in for ViewCompat's static per-view map under another name (read, never used).
 */
public final class ViewRegistry {
    public static final WeakHashMap<Object, Object> viewMap = new WeakHashMap<>();

    private ViewRegistry() {
    }
}
