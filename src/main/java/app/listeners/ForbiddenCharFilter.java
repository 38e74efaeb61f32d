package app.listeners;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Custom {@link InputFilter} that prevents the input of certain forbidden characters
 * within input fields.
 * <p>
 * When the inserted text occurs within the forbidden character list (for example a single
 * forbidden character), the input is blocked, returning an empty string to reject it.
 * </p>
 */
public final class ForbiddenCharFilter implements InputFilter {

    /**
     * Intercepts input segments being submitted to the input target.
     *
     * @param source Character sequence representing the new text inserted.
     * @param start  The index of the start of the source sequence.
     * @param end    The index of the end of the source sequence.
     * @param dest   The spanned text currently displayed in the target.
     * @param dstart The index of the start of the replaced range.
     * @param dend   The index of the end of the replaced range.
     * @return null if characters are allowed, or empty string if characters are forbidden.
     */
    @Override
    public CharSequence filter(
            CharSequence source,
            int start,
            int end,
            Spanned dest,
            int dstart,
            int dend
    ) {
        // Each of these characters is rejected when typed or inserted on its own.
        String forbidden = "'\"<>%;()&+/";

        if (source != null) {

            // The inserted text is matched as a whole against the list, so a single forbidden
            // character is blocked. A longer insertion passes unless it appears in the list
            // exactly as written.
            if (forbidden.contains("" + source)) {
                return "";
            }

        }

        // Returning null keeps the insertion unchanged.
        return null;
    }

}
