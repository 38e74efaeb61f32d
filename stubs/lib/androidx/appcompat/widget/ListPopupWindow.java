package androidx.appcompat.widget;

/**
 * Stand-in for the app-compat list popup window (compile-only): mDropDownList is its drop-down list.
 */
public class ListPopupWindow {
    /**
     * Public here; the library keeps this field package-private.
     */
    public DropDownListView mDropDownList;
}
