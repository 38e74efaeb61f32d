package x0;

/**
 * Stand-in for the swipe-refresh listener interface: a() is called when the user pulls to refresh.
 */
public interface j_2 {
    void a();
}
