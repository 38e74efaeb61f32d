/*
 * Shows the profile form with the stored "name" and "useremail" values filled in. Saving is handed
 * to ProfileSaveClickListener, and the back icon finishes the activity.
 */
package com.zenvetec.bbazziraaata5677;

import androidx.core.view.ViewCompat;

import actions.FinishClickListener;

import prefs.PrefsHelper;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.activity.EdgeToEdge;

import base.BaseActivity;
import actions.ProfileSaveClickListener;


import app.listeners.CallbackAdapter;

public class Profile extends BaseActivity {
    public static final int ZERO = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Edge-to-edge drawing is turned on before the layout is set. CallbackAdapter code 13 then
        // handles window insets for the root view so content is not drawn under the system bars.
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_profile);
        View view = findViewById(R.id.main);
        CallbackAdapter adapter = new CallbackAdapter(13);
        ViewCompat.setOnApplyWindowInsetsListener(view, adapter);
        RelativeLayout progressLayout = findViewById(R.id.progress_layout);
        findViewById(R.id.back_icon).setOnClickListener(new FinishClickListener(this));
        EditText nameInput = findViewById(R.id.name_input);
        EditText emailInput = findViewById(R.id.email_input);
        nameInput.setText("" + PrefsHelper.readPref(this, "name"));
        emailInput.setText("" + PrefsHelper.readPref(this, "useremail"));
        // The listener gets both inputs and the progress layout, so it reads the edited values at
        // click time, not the values loaded here.
        findViewById(R.id.submit).setOnClickListener(new ProfileSaveClickListener(this, nameInput, progressLayout, emailInput));
    }
}
