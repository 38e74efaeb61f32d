/*
 * Handles the Notification screen's three switches, chosen by index: 0 uses the key
 * mainnotification, 1 uses galinotification, and any other value uses starlinenotification. On
 * each change, it shows an ON or OFF toast and stores "1" or "0" under that key through
 * PrefsHelper. It then queues an UPDATE request built from the saved username, the token and the
 * app version, with every remaining field an empty string. The response goes to ResponseCallback
 * with code 10, 11 or 12 to match the switch, so the three results can be told apart.
 */
package app.listeners;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.zenvetec.bbazziraaata5677.Notification;
import com.zenvetec.bbazziraaata5677.R;
import com.zenvetec.bbazziraaata5677.api.api;
import prefs.PrefsHelper;
import network.RetrofitClient;
import network.UpdateRequest;

public final class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    public final Notification context;

    public NotificationToggleListener(Notification notification, int index) {
        this.index = index;
        this.context = notification;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        String value;
        Toast toast;
        String key;
        switch (this.index) {
            case 0:
                // The branch reads compoundButton.isChecked() instead of the isChecked argument.
                // Inside this callback both already hold the new state.
                if (compoundButton.isChecked()) {
                    toast = Toast.makeText(this.context, "Notification ON", Toast.LENGTH_SHORT);
                    key = "mainnotification";
                    value = "1";
                } else {
                    toast = Toast.makeText(this.context, "Notification OFF", Toast.LENGTH_SHORT);
                    key = "mainnotification";
                    value = "0";
                }
                toast.show();
                // The preference is written before the request is queued, so the stored value
                // changes even if the request later fails.
                PrefsHelper.setString(this.context, key, value);
                // enqueue runs the call in the background and returns at once. The listener itself
                // is handed to the callback.
                RetrofitClient.getClient().create(api.class).UPDATE(new UpdateRequest(PrefsHelper.getString(this.context, "USERNAME"), PrefsHelper.getString(this.context, "TOKEN"), this.context.getString(R.string.app_version), "", "", "", "", "", "", "", "", "")).enqueue(new ResponseCallback(10, this));
                break;
            case 1:
                if (compoundButton.isChecked()) {
                    toast = Toast.makeText(this.context, "Notification ON", Toast.LENGTH_SHORT);
                    key = "galinotification";
                    value = "1";
                } else {
                    toast = Toast.makeText(this.context, "Notification OFF", Toast.LENGTH_SHORT);
                    key = "galinotification";
                    value = "0";
                }
                toast.show();
                PrefsHelper.setString(this.context, key, value);
                RetrofitClient.getClient().create(api.class).UPDATE(new UpdateRequest(PrefsHelper.getString(this.context, "USERNAME"), PrefsHelper.getString(this.context, "TOKEN"), this.context.getString(R.string.app_version), "", "", "", "", "", "", "", "", "")).enqueue(new ResponseCallback(11, this));
                break;
            default:
                if (compoundButton.isChecked()) {
                    toast = Toast.makeText(this.context, "Notification ON", Toast.LENGTH_SHORT);
                    key = "starlinenotification";
                    value = "1";
                } else {
                    toast = Toast.makeText(this.context, "Notification OFF", Toast.LENGTH_SHORT);
                    key = "starlinenotification";
                    value = "0";
                }
                toast.show();
                PrefsHelper.setString(this.context, key, value);
                RetrofitClient.getClient().create(api.class).UPDATE(new UpdateRequest(PrefsHelper.getString(this.context, "USERNAME"), PrefsHelper.getString(this.context, "TOKEN"), this.context.getString(R.string.app_version), "", "", "", "", "", "", "", "", "")).enqueue(new ResponseCallback(12, this));
                break;
        }
    }
}
