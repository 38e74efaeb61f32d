/*
 * Screen that only inflates its layout with edge-to-edge drawing and passes the root view's window
 * insets to CallbackAdapter with index 12; it wires no other views.
 */
package com.zenvetec.bbazziraaata5677;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;

import base.BaseActivity;

import app.listeners.CallbackAdapter;

public class PaymentWebViewActivity extends BaseActivity {
    public static final int ZERO = 0 ;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_payment_web_view);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CallbackAdapter(12));
    }
}
