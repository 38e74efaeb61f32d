/*
 * All five cell methods call applyWeightedText, which replaces the view's layout params with
 * LinearLayout ones. append is a plain join onto a given builder.
 */
package views;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Gives a bid-row cell its weighted LinearLayout params and its text. The names are the ones the
 * callers use for the same step.
 */
public final class TextViewStyler {

    public static void applyWeightedText(int width, int height, float weight, TextView textView, String text) {
        // The new params replace any the view had. With width 0 and weight 1 on each of three
        // cells, each cell takes a third of the row's width.
        textView.setLayoutParams(new LinearLayout.LayoutParams(width, height, weight));
        textView.setText(text);
    }

    public static void setWeightedText(int width, int height, float weight, TextView textView, String text) {
        applyWeightedText(width, height, weight, textView, text);
    }

    public static void applyCell(int width, int height, float weight, TextView textView, String text) {
        applyWeightedText(width, height, weight, textView, text);
    }

    public static void style(int width, int height, float weight, TextView textView, String text) {
        applyWeightedText(width, height, weight, textView, text);
    }

    public static void apply(int width, int height, float weight, TextView textView, String text) {
        applyWeightedText(width, height, weight, textView, text);
    }

    /** Appends a and b to the builder and returns its text. */
    public static String append(StringBuilder builder, String a, String b) {
        // The returned text includes whatever the builder held before; "x" plus "a" and "b" gives
        // "xab".
        return builder.append(a).append(b).toString();
    }
}
