package O;

import java.util.WeakHashMap;

/**
 * Stand-in for ViewCompat's static per-view map under its shortened name (read, never used).
 */
public final class O_2 {
    public static final WeakHashMap<Object, Object> a = new WeakHashMap<>();

    private O_2() {
    }
}
