package text;

import android.os.Build;
import android.text.Html;

/**
 * Stand-in for the HTML-compat helper under another name: format = fromHtml (legacy mode).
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
