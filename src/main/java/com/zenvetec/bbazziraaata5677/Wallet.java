/*
 * Shows the wallet screen: the view under R.id.main slides in from the right, the stored wallet
 * balance is printed with a rupee sign, and twelve click targets are wired to one shared
 * WalletNavigationListener. Each target passes its own code, and the codes cover 0 to 11 once
 * each. Nothing here keeps state after onCreate except the slideImage field, which holds the
 * animated view.
 */
package com.zenvetec.bbazziraaata5677;

import anim.NoOpAnimatorListener;

import androidx.core.view.ViewCompat;

import prefs.PrefsHelper;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.cardview.widget.CardView;

import base.BaseActivity;

import app.listeners.CallbackAdapter;
import app.listeners.WalletNavigationListener;

public class Wallet extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public ImageView slideImage;
    @Override

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_wallet);

        // The insets listener is attached to the same root view that is animated below, so padding
        // for the system bars is applied to the view that slides in.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CallbackAdapter(17));

        // This is the same R.id.main view that received the insets listener above, held in the
        // field so the animator can move it.
        slideImage = findViewById(R.id.main);

        // Convert 500dp to px
        float imgPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                500f,
                getResources().getDisplayMetrics()
        );

        // Initial position (outside screen)
        slideImage.setTranslationX(imgPx);

        // Animate to original position
        ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(
                slideImage,
                "translationX",
                0f
        );

        // The animator is built with only the end value, so it starts from the current
        // translationX (imgPx) and eases to 0 over one second. For example, on a screen with
        // density 2.0 the view starts 1000 px to the right.
        slideAnimator.setDuration(1000);

        slideAnimator.addListener(new NoOpAnimatorListener());

        // Start animation
        slideAnimator.start();

        TextView txtWBalance = findViewById(R.id.txtWBalance);
        // The balance is read from the "wbalance" preference on every onCreate, so the text only
        // refreshes when the activity is recreated.
        txtWBalance.setText("\u20b9 " + PrefsHelper.readPref(this, "wbalance"));

        ImageView imageView = findViewById(R.id.imgBack);

        // The integer tells this click target apart from the other eleven that share the listener
        // class. Changing a code changes which action the listener runs for that view.
        imageView.setOnClickListener(new WalletNavigationListener(this,4));

        LinearLayout adddmoney = findViewById(R.id.addmoney);

        adddmoney.setOnClickListener(new WalletNavigationListener(this,5));

        LinearLayout statement = findViewById(R.id.withdraw);

        statement.setOnClickListener(new WalletNavigationListener(this,6));

        LinearLayout withdrawpoint = findViewById(R.id.withdrawpoint);

        withdrawpoint.setOnClickListener(new WalletNavigationListener(this,7));

        LinearLayout minigame = findViewById(R.id.minigame);

        minigame.setOnClickListener(new WalletNavigationListener(this,8));

        LinearLayout deposit = findViewById(R.id.deposit);

        deposit.setOnClickListener(new WalletNavigationListener(this,9));

        LinearLayout statement2 = findViewById(R.id.statement);

        statement2.setOnClickListener(new WalletNavigationListener(this,10));

        RelativeLayout mannual_game = findViewById(R.id.mannual_game);

        mannual_game.setOnClickListener(new WalletNavigationListener(this,11));

        RelativeLayout auto_game = findViewById(R.id.auto_game);

        auto_game.setOnClickListener(new WalletNavigationListener(this,0));

        RelativeLayout starline = findViewById(R.id.startline_new);

        starline.setOnClickListener(new WalletNavigationListener(this,1));

        RelativeLayout bid_new = findViewById(R.id.bid_new);

        bid_new.setOnClickListener(new WalletNavigationListener(this,2));

        CardView aviatar = findViewById(R.id.aviatar);

        aviatar.setOnClickListener(new WalletNavigationListener(this,3));
    }
}
