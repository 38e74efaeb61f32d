package holders;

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
public final class ProfileEditHolder implements View.OnClickListener {
    public final Object profile;
    public final Object nameField;
    public final Object progressLayout;
    public final Object emailField;

    public ProfileEditHolder(Profile profile, EditText nameField, RelativeLayout progressLayout, EditText emailField) {
        this.profile = profile;
        this.nameField = nameField;
        this.progressLayout = progressLayout;
        this.emailField = emailField;
    }

    @Override
    public final void onClick(View view) {
        Profile profile = (Profile) this.profile;
        ((RelativeLayout) progressLayout).setVisibility(View.VISIBLE);
        String name = ((EditText) nameField).getText().toString();
        String email = ((EditText) emailField).getText().toString();
        RetrofitClient.getClient().create(api.class)
                .UPDATE(new UpdateRequest(PrefsHelper.getString(profile, "USERNAME"),
                        PrefsHelper.getString(profile, "TOKEN"),
                        profile.getString(R.string.app_version),
                        "", "", "", "", "", "", name, email, ""))
                .enqueue(new ResponseCallback(14, this));
    }
}
