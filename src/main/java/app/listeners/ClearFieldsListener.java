/*
 * Handles a click that hides a panel, empties two inputs and lowers the running total on the
 * screen by the activity's current amount.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetec.bbazziraaata5677.NewGameFinal;
import com.zenvetec.bbazziraaata5677.R;

public final class ClearFieldsListener implements View.OnClickListener {
    public final NewGameFinal activity;
    public final LinearLayout layout;
    public final TextView firstInput;
    public final TextView secondInput;

    public ClearFieldsListener(NewGameFinal activity, LinearLayout layout, TextView firstInput, TextView secondInput) {
        this.activity = activity;
        this.layout = layout;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }

    @Override
    public final void onClick(View view) {
        NewGameFinal activity = this.activity;
        this.layout.setVisibility(View.GONE);
        this.firstInput.setText("");
        this.secondInput.setText("");
        // The total is looked up at click time; without a view of that id the fields are still
        // cleared but nothing is subtracted.
        TextView totalText = (TextView) activity.findViewById(R.id.text_total);
        if (totalText == null) {
            return;
        }
        try {
            // Example: total "150" with amount 50 becomes "100"; a total that is not an integer,
            // including empty text, is reset to "0".
            totalText.setText("" + (Integer.parseInt(totalText.getText().toString()) - activity.amount));
        } catch (NumberFormatException e) {
            totalText.setText("0");
        }
    }
}
