package app.listeners;

import android.content.Intent;
import android.view.View;

import com.zenvetec.bbazziraaata5677.GaliDesawar;
import com.zenvetec.bbazziraaata5677.History;
import com.zenvetec.bbazziraaata5677.Main_Screen;

/**
 * Shared click handler for the History screen.
 * <ul>
 *   <li>0 – Pass the click on to the activity</li>
 *   <li>1 – Hide content</li>
 *   <li>2 – Show content, hide progress</li>
 *   <li>other – Navigate back to Main_Screen or GaliDesawar</li>
 * </ul>
 */
public final class HistoryClickListener implements View.OnClickListener {

    public final int mode;
    public final History target;

    public HistoryClickListener(History activity, int mode) {
        this.mode = mode;
        this.target = activity;
    }

    @Override
    public void onClick(View view) {
        // Modes 0–2 act on this screen. Any other value, including a negative one, navigates away.
        switch (mode) {
            case 0:
                target.onSearchClick(view);
                break;
            case 1:
                target.contentLayout.setVisibility(View.GONE);
                break;
            case 2: {
                History h = target;
                h.contentLayout.setVisibility(View.VISIBLE);
                h.progressBar.setVisibility(View.GONE);
                break;
            }
            default: {
                History h = target;
                Intent intent;
                if ("1".equals(h.paraValue)) {
                    intent = new Intent(h, GaliDesawar.class);
                } else {
                    intent = new Intent(h, Main_Screen.class);
                } // end if-else
                // CLEAR_TOP closes the activities above an existing instance of the destination,
                // so the back stack does not keep growing.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                h.startActivity(intent);
                break;
            } // end default
        } // end switch
    } // end onClick
}
