package app.listeners;

import android.widget.CompoundButton;

import com.zenvetec.bbazziraaata5677.History;

/**
 * Pairs checkboxes so that checking one unchecks its partner: mode 0 clears close, 1 clears open,
 * 2 clears loose, and any other mode clears win. Unchecking changes nothing.
 */
public final class HistoryCheckListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        switch (mode) {
            case 0:
                if (flag)
                    activity.closeCheckBox.setChecked(false);
                break;

            case 1:
                if (flag) {
                    activity.openCheckBox.setChecked(false);
                }
                break;

            case 2:
                if (flag) {
                    activity.looseCheckBox.setChecked(false);
                }
                break;

            default:
                if (flag) {
                    activity.winCheckBox.setChecked(false);
                }
                break;
        }
    }

    public final int mode;
    public final History activity;

	public HistoryCheckListener(History historyActivity, int i) {
		super();
		this.mode = i;
		this.activity = historyActivity;
	}
}
