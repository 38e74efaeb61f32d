package app.listeners;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Custom {@link InputFilter} that prevents the input of certain forbidden characters
 * within input fields.
 * <p>
 * When the inserted text holds any character of the forbidden list, the input is blocked,
 * returning an empty string to reject it.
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
        // Each of these characters is rejected, typed or inserted with other text.
        String forbidden = "'\"<>%;()&+/";

        if (source != null) {

            // Each inserted character is matched against the list, so an insertion that holds
            // any forbidden character, typed or pasted, is blocked as a whole.
            for (int i = start; i < end; i++) {
                if (forbidden.indexOf(source.charAt(i)) >= 0) {
                    return "";
                }
            }

        }

        // Returning null keeps the insertion unchanged.
        return null;
    }

}
