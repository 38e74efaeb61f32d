package app.ui.listeners;

/**
 * Stand-in for the app-compat list popup window (compile-only): q is its drop-down list.
 */
public class I0_2 {
    public v0_2 q;
}
