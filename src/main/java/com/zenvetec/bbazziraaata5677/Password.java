/*
 * Change-password screen that keeps the two password fields, the submit button and their container
 * in public fields, and hands its clicks to PasswordClickListener with index 0 for the back icon
 * and 1 for submit.
 */
package com.zenvetec.bbazziraaata5677;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;

import base.BaseActivity;

import app.listeners.CallbackAdapter;
import app.listeners.PasswordClickListener;

public class Password extends BaseActivity {

    public static final int ZERO = 0 ;
    public RelativeLayout topLayout;
    public EditText passwordField, confirmField;
    public Button submitButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_password);
        // The root view's window insets go to CallbackAdapter with index 10, after edge-to-edge
        // drawing is enabled.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CallbackAdapter(10));

        topLayout = findViewById(R.id.linear_changepass);
        passwordField = findViewById(R.id.password);
        confirmField = findViewById(R.id.confirm_password);
        submitButton = findViewById(R.id.submit);

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new PasswordClickListener(this, 0));


        submitButton.setOnClickListener(new PasswordClickListener(this, 1));

    }

}
