/*
 * Click handler whose mode decides both how the untyped target is cast and what gets closed, so a
 * mode paired with a target of another type throws ClassCastException at click time.
 */
package actions;

import android.view.View;

import com.zenvetec.bbazziraaata5677.MainActivityTransferPoint;
import com.zenvetec.bbazziraaata5677.TransferPoint;
import com.zenvetec.bbazziraaata5677.jodibulk;

/**
 * Closes a screen or panel on click; mode picks which and the type target is cast to: 5 and 6 are
 * the back icons of MainActivityTransferPoint and TransferPoint, 7 closes jodibulk's panel, 9 is a
 * time-table row, which has no action.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public CloseClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Mode 5 goes through onBackPressed, so the activity's own back handling runs, while mode
        // 6 calls finish directly and mode 7 only hides a layout, leaving jodibulk open.
        switch (mode) {
            case 5:
                ((MainActivityTransferPoint) target).onBackPressed();
                break;
            case 6:
                ((TransferPoint) target).finish();
                break;
            case 7:
                ((jodibulk) target).dialogLayout.setVisibility(View.GONE);
                break;
            // Mode 9 and any other unlisted value do nothing.
            default:
                break;
        }
    }
}
