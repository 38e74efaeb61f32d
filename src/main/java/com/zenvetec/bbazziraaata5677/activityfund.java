/*
 * Fund transfer hub. After the edge-to-edge layout is set, ten click targets are wired to
 * FundNavClickListener, each with its own code from 0 to 9, so the listener decides what each one
 * does. The activity keeps no state of its own.
 */
package com.zenvetec.bbazziraaata5677;

import androidx.core.view.ViewCompat;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.activity.EdgeToEdge;
import androidx.cardview.widget.CardView;

import base.BaseActivity;

import app.listeners.CallbackAdapter;
import app.listeners.FundNavClickListener;

public class activityfund extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.bbackfundtransfer);

        // Insets code 19 is specific to this screen. Every other screen in this package passes a
        // different number to CallbackAdapter.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CallbackAdapter(19));


        CardView txtDeposit = findViewById(R.id.txtDeposit);

        txtDeposit.setOnClickListener(new FundNavClickListener(this,1));
        CardView txtWithdraw = findViewById(R.id.txtWithdraw);
        txtWithdraw.setOnClickListener(new FundNavClickListener(this,2));
        CardView btnCopy = findViewById(R.id.btnCopy);
        btnCopy.setOnClickListener(new FundNavClickListener(this,3));
        CardView back = findViewById(R.id.back);
        // The back card is code 4. It is handled by the same listener as the navigation cards, not
        // by FinishClickListener.
        back.setOnClickListener(new FundNavClickListener(this,4));
        CardView btnPayWallet = findViewById(R.id.btnPayWallet);
        btnPayWallet.setOnClickListener(new FundNavClickListener(this,5));
        RelativeLayout mannual = findViewById(R.id.mannual_game);
        mannual.setOnClickListener(new FundNavClickListener(this,6));
        RelativeLayout auto=findViewById(R.id.auto_game);
        auto.setOnClickListener(new FundNavClickListener(this,7));
        RelativeLayout starline= findViewById(R.id.startline_new);
        starline.setOnClickListener(new FundNavClickListener(this,8));
        RelativeLayout bid=findViewById(R.id.bid_new);
        bid.setOnClickListener(new FundNavClickListener(this,9));
        CardView aviatar=findViewById(R.id.aviatar);
        // The aviatar card takes code 0 here, while on the wallet screen the same view id uses
        // code 3. Codes are local to each listener class.
        aviatar.setOnClickListener(new FundNavClickListener(this,0));

    }



}
