package html;

import android.text.Html;
import android.text.Spanned;

/**
 * Stand-in for the HTML-compat helper of AndroidX core: Html.fromHtml in the legacy mode, for API 24 and up (the callers check the version).
 */
public final class HtmlText {

    public static Spanned fromHtml(String source) {
        return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
    }
}
