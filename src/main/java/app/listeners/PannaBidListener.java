/*
 * Handles the two spdptp2 buttons. The back mode swaps resultLayer for inputLayer. The add mode
 * validates the panna and points fields in order and stops at the first failure with a toast. Only
 * a fully valid pair reaches addBid.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zenvetec.bbazziraaata5677.spdptp2;

/**
 * spdptp2 buttons. Mode 0 (back on the staged-bid panel) hides that panel and shows the input
 * again; mode 1 checks the panna and points, then stages the panna's whole family with addBid.
 */
public final class PannaBidListener implements View.OnClickListener {
    public final int mode;
    public final spdptp2 activity;

    public PannaBidListener(spdptp2 activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        spdptp2 g = activity;
        switch (mode) {
            case 0:
                g.resultLayer.setVisibility(View.GONE);
                g.inputLayer.setVisibility(View.VISIBLE);
                break;
            default:
                String panna = g.inputField1.getText().toString().trim();
                String points = g.inputField2.getText().toString().trim();
                // The panna must be exactly three characters after trimming; its characters are
                // not checked here.
                if (panna.length() != 3) {
                    Toast.makeText(g, "Fill Panna Properly", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Only the literal "0" is refused here; "00" passes this check and is judged later
                // by isPointsValid as 0.
                if (TextUtils.isEmpty(points) || points.equals("0")) {
                    Toast.makeText(g, "Fill Amount", Toast.LENGTH_SHORT).show();
                    break;
                }
                try {
                    int amount = Integer.parseInt(points);
                    // isPointsValid shows its own toast for an amount outside the stored limits,
                    // so nothing more is shown on failure.
                    if (g.isPointsValid(amount)) {
                        g.addBid(panna, points);
                        // Only the panna field is cleared, so the same points stay ready for the
                        // next panna.
                        g.inputField1.setText("");
                    }
                } catch (NumberFormatException e) {
                    // Reached for non-numeric text such as "1a", or a number beyond the int range.
                    Toast.makeText(g, "Invalid number format", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
