/*
 * Reads the two profile fields and sends them in an UpdateRequest together with the stored
 * username, token and app version. The reply is left to ResponseCallback mode 14, which is handed
 * this listener itself.
 */
package actions;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.zenvetec.bbazziraaata5677.Profile;
import com.zenvetec.bbazziraaata5677.R;
import com.zenvetec.bbazziraaata5677.api.api;

import app.listeners.ResponseCallback;

import network.RetrofitClient;
import network.UpdateRequest;

import prefs.PrefsHelper;

/**
 * Save button of Profile. Sends the name and email as an account update and keeps the views
 * ResponseCallback mode 14 reads when the reply comes: it stores both values and hides the
 * progress overlay.
 */
public final class ProfileSaveClickListener implements View.OnClickListener {
    /**
     * These fields are public because the callback receives only this listener and must reach the
     * activity and views through it.
     */
    public final Profile profile;
    public final EditText nameField;
    public final RelativeLayout progressLayout;
    public final EditText emailField;

    public ProfileSaveClickListener(Profile profile, EditText nameField, RelativeLayout progressLayout, EditText emailField) {
        this.profile = profile;
        this.nameField = nameField;
        this.progressLayout = progressLayout;
        this.emailField = emailField;
    }

    @Override
    public final void onClick(View view) {
        // The overlay is shown before the call is queued and stays up until the reply handler
        // hides it. The request is asynchronous, so onClick returns at once.
        progressLayout.setVisibility(View.VISIBLE);
        String name = nameField.getText().toString();
        String email = emailField.getText().toString();
        RetrofitClient.getClient().create(api.class)
                .UPDATE(new UpdateRequest(PrefsHelper.getString(profile, "USERNAME"),
                        PrefsHelper.getString(profile, "TOKEN"),
                        profile.getString(R.string.app_version),
                        "", "", "", "", "", "", name, email, ""))
                .enqueue(new ResponseCallback(14, this));
    }
}
