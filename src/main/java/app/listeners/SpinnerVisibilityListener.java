/*
 * Switches between two labels according to the spinner's selection, but only when it was built
 * with exactly one option; with any other number of options, every selection is ignored.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

public final class SpinnerVisibilityListener implements AdapterView.OnItemSelectedListener {
    public final Spinner spinner;
    public final String[] options;
    public final TextView otherLabel;
    public final TextView openLabel;

    public SpinnerVisibilityListener(String[] options, Spinner spinner, TextView otherLabel, TextView openLabel) {
        this.options = options;
        this.spinner = spinner;
        this.otherLabel = otherLabel;
        this.openLabel = openLabel;
    }

    // With a single option, shows openLabel when "Open" is selected and otherLabel otherwise.
    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        // The length test uses the array passed at construction, not the spinner's own items.
        if (this.options.length == 1) {
            // The selected item is compared with the literal "Open" by equals, so other casing, or
            // an item that is not a String, counts as not open. A null selection throws
            // NullPointerException.
            boolean isOpen = this.spinner.getSelectedItem().equals("Open");
            TextView openView = this.openLabel;
            TextView otherView = this.otherLabel;
            if (isOpen) {
                otherView.setVisibility(View.GONE);
                openView.setVisibility(View.VISIBLE);
            } else {
                openView.setVisibility(View.GONE);
                otherView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * When nothing is selected, both labels keep their current visibility.
     */
    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
