/*
 * Bid hub screen. After insets are handled, nine cards and rows are wired to BidNavClickListener
 * with codes 0 to 8, each used once, so all navigation and back handling goes through that
 * listener's code. No data is loaded here.
 */
package com.zenvetec.bbazziraaata5677;

import androidx.core.view.ViewCompat;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.activity.EdgeToEdge;
import androidx.cardview.widget.CardView;

import base.BaseActivity;

import app.listeners.BidNavClickListener;
import app.listeners.CallbackAdapter;

public class bidd extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.bbbidd);



        // R.id.main must exist in bbbidd, or the insets listener is attached to null.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CallbackAdapter(21));

        RelativeLayout go_to_mannual = findViewById(R.id.mannual_game);
        go_to_mannual.setOnClickListener(new BidNavClickListener(this,4));
        RelativeLayout auto_game=findViewById(R.id.auto_game);
        auto_game.setOnClickListener(new BidNavClickListener(this,2));
        RelativeLayout startline_new= findViewById(R.id.startline_new);
        startline_new.setOnClickListener(new BidNavClickListener(this,3));
        RelativeLayout bid_new=findViewById(R.id.bid_new);
        bid_new.setOnClickListener(new BidNavClickListener(this,5));
        CardView aviatar=findViewById(R.id.aviatar);
        aviatar.setOnClickListener(new BidNavClickListener(this,6));
        CardView txtDeposit = findViewById(R.id.bid_txtDeposit);
        txtDeposit.setOnClickListener(new BidNavClickListener(this,7));
        CardView btn_back = findViewById(R.id.bblbtn_back);
        // Back is code 8 and goes through the shared listener, so changing what back does means
        // changing BidNavClickListener.
        btn_back.setOnClickListener(new BidNavClickListener(this,8));
        CardView luckbet_btnPayWallet = findViewById(R.id.luckbet_btnPayWallet);
        // Codes 0 and 1 belong to the pay wallet and andharbahar cards, which only this screen
        // wires up.
        luckbet_btnPayWallet.setOnClickListener(new BidNavClickListener(this,0));
        CardView andharbahar=findViewById(R.id.andharbahar);
        andharbahar.setOnClickListener(new BidNavClickListener(this,1));

    }


}
