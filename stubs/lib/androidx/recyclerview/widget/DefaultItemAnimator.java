package androidx.recyclerview.widget;

/**
 * Stand-in for the default item animator; same as t0.h.
 */
public class DefaultItemAnimator extends t0.h {
}
