package text;

import android.os.Build;
import android.text.Html;

/**
 * Stand-in for HtmlCompat.fromHtml in the legacy mode (androidx.core.text) under another name.
 */
public final class TextFormatter {

    private TextFormatter() {
    }

    @SuppressWarnings("deprecation")
    public static CharSequence format(String source) {
        if (Build.VERSION.SDK_INT >= 24) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(source);
    }
}
