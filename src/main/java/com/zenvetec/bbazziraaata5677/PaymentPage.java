/*
 * Payment-details screen. The "appid" extra, "1", "2" or "3", picks the logo image and which
 * stored preference string is shown, and the submit button gets the text view showing it along
 * with the same id. Any other id keeps the layout's image and shows an empty string.
 */
package com.zenvetec.bbazziraaata5677;

import actions.FinishClickListener;

import prefs.PrefsHelper;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;

import base.BaseActivity;

import app.listeners.CallbackAdapter;
import app.listeners.PaymentClickListener;

public class PaymentPage extends BaseActivity {
    public static final int ZERO = 0 ;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_payment_page);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CallbackAdapter(11));

        ImageView imgauth = findViewById(R.id.imgauth);
        // The extra must be present, since the id is dereferenced by each equals call below.
        String id = getIntent().getStringExtra("appid");


        String authTxt = "";
        if (id.equals("1")) {
            imgauth.setImageResource(R.drawable.paytm);
            authTxt = PrefsHelper.getString(this, "PAYTM");
        }
        if (id.equals("2")) {
            imgauth.setImageResource(R.drawable.phonepe);
            authTxt = PrefsHelper.getString(this, "PHONEPE");
        }
        if (id.equals("3")) {
            imgauth.setImageResource(R.drawable.gpay);
            authTxt = PrefsHelper.getString(this, "GPAY");
        }

        RelativeLayout back = findViewById(R.id.back);
        back.setOnClickListener(new FinishClickListener(PaymentPage.this));

        TextView payTitle = findViewById(R.id.payTitle);
        payTitle.setText(getIntent().getStringExtra("nameapp") + "");

        // The same id-to-key mapping as above, so authTxt ends with the value stored for the
        // selected app.
        if (id.equals("1")) {
            authTxt = PrefsHelper.getString(this, "PAYTM");
        }

        if (id.equals("2")) {
            authTxt = PrefsHelper.getString(this, "PHONEPE");
        }

        if (id.equals("3")) {
            authTxt = PrefsHelper.getString(this, "GPAY");
        }

        TextView authId = findViewById(R.id.authTxt);
        authId.setText(authTxt);

        Button clickHere = findViewById(R.id.submit);
        // The listener receives the text view holding the shown value, together with the app id
        // and index 0.
        clickHere.setOnClickListener(new PaymentClickListener(this, authId, id, 0));
    }
}
