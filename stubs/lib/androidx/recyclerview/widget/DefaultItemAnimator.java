package androidx.recyclerview.widget;

/**
 * Stand-in for the default item animator (rows here appear without animation).
 */
public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
