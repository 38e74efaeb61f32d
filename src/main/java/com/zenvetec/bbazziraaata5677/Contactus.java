/*
 * Fills the contact screen from stored preferences: two call numbers, an email and the value under
 * "whatsapp". Every tap is sent to one ContactusClickListener class, told apart by an int code.
 * Code 0 is back and codes 1 to 4 are the four image views.
 */
package com.zenvetec.bbazziraaata5677;

import app.listeners.CallbackAdapter;

import prefs.PrefsHelper;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;

import base.BaseActivity;

import app.listeners.ContactusClickListener;

public class Contactus extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_contactus);

        // Insets go to the root view because edge-to-edge drawing is enabled just above.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CallbackAdapter(25));

        RelativeLayout back = findViewById(R.id.backbtn);

        TextView t1 = findViewById(R.id.t1);
        TextView t2 = findViewById(R.id.t2);
        back.setOnClickListener(new ContactusClickListener(this, 0));

        // Texts are set straight from preferences with no empty check, so a missing key shows
        // whatever getValue returns.
        t1.setText(PrefsHelper.getValue(Contactus.this, "call"));
        t2.setText(PrefsHelper.getValue(Contactus.this, "call2"));

        TextView email = findViewById(R.id.email);
        email.setText(PrefsHelper.getValue(Contactus.this, "email"));


        // The view with id bb shows the "whatsapp" preference.
        TextView whatsapp = findViewById(R.id.bb);
        whatsapp.setText(PrefsHelper.getValue(Contactus.this, "whatsapp"));

        ImageView instagram = findViewById(R.id.instaImageView);
        // Codes 1 to 4 let one listener class decide which image was tapped.
        instagram.setOnClickListener(new ContactusClickListener(this, 1));

        ImageView facebook = findViewById(R.id.leftDigit);
        facebook.setOnClickListener(new ContactusClickListener(this, 2));

        ImageView twitter = findViewById(R.id.twitterImageView);
        twitter.setOnClickListener(new ContactusClickListener(this, 3));

        ImageView youtube = findViewById(R.id.youtubeImageView);
        youtube.setOnClickListener(new ContactusClickListener(this, 4));
    }
}
