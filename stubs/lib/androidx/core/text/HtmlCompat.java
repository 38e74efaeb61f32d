package androidx.core.text;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

/**
 * Stand-in for the core library's HtmlCompat: fromHtml with the platform's mode flags.
 */
public final class HtmlCompat {
    public static final int FROM_HTML_MODE_LEGACY = Html.FROM_HTML_MODE_LEGACY;

    private HtmlCompat() {
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String source, int flags) {
        if (Build.VERSION.SDK_INT >= 24) {
            return Html.fromHtml(source, flags);
        }
        return Html.fromHtml(source);
    }
}
