/*
 * Drives the withdraw screen. onCreate shows the wallet points and an optional marquee notice,
 * fills the payment mode spinner, and wires twelve click targets to WithdrawNavigationListener
 * with codes 0 to 11, each used once. It then requests past withdraw records asynchronously into a
 * RecyclerView through ListScreenCallback. onBackPressed closes the ad panel before it lets the
 * activity exit. The three open...Page methods start PaymentPage with a name and a numeric id for
 * the chosen wallet app.
 */
package com.zenvetec.bbazziraaata5677;

import callbacks.ListScreenCallback;

import prefs.PrefsHelper;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.bbazziraaata5677.api.api;
import com.zenvetec.bbazziraaata5677.model.PaymentSendData;

import base.BaseActivity;

import androidx.core.text.HtmlCompat;

import androidx.recyclerview.widget.DefaultItemAnimator;

import app.listeners.WithdrawNavigationListener;

import network.RetrofitClient;

import retrofit2.Call;

public class WithdrawPoint extends BaseActivity {

    /**
     * Looked up again in onBackPressed, so the back handling works even if this field was never
     * set.
     */
    public RelativeLayout adlayout;
    public String amount;


    /**
     * Back works in two stages: while the ad panel is visible, one back press hides it and
     * unchecks the checkbox. Only when the panel is not visible does the default back action
     * finish the screen.
     */
    @Override
    public final void onBackPressed() {
        adlayout = findViewById(R.id.adLayout);
        CheckBox checkbox = findViewById(R.id.mycheckbox);
        if (adlayout.getVisibility() == View.VISIBLE) {

            // Unchecking here keeps the checkbox in step with the now hidden panel, so the panel
            // is not shown as still selected the next time.
            checkbox.setChecked(false);

            adlayout.setVisibility(View.GONE);

        } else {
            super.onBackPressed();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.btm_withdraw_points);



        RelativeLayout goBack = findViewById(R.id.imgBack);
        adlayout = findViewById(R.id.adLayout);
        Button unBid = findViewById(R.id.btnUnPaidBid);
        TextView txtWallet = findViewById(R.id.data_point);
        Spinner myspinner = findViewById(R.id.spPaymentMode);
        RelativeLayout progress = findViewById(R.id.progressLayout);
        AppCompatButton apply = findViewById(R.id.withdraw_btnSubmit);
        EditText amount = findViewById(R.id.withdraw_txtBidPoints);
        RecyclerView paytm = findViewById(R.id.chart);
        TextView notification_line = findViewById(R.id.notification_line);
        // The wallet figure is read from the "wallet" preference, not from the "wbalance" key used
        // on the wallet screen.
        txtWallet.setText(PrefsHelper.readPref(this, "wallet"));




        goBack.setOnClickListener(new WithdrawNavigationListener(this,0));

        // Codes 0 and 6 go to the back control and the unpaid bid button. The bottom game links
        // take codes 7 to 11, the ad panels 1 to 4, and submit takes 5.
        unBid.setOnClickListener(new WithdrawNavigationListener(this,6));

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.payment_modes, android.R.layout.simple_spinner_item);

// Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

// Apply the adapter to the spinner
        myspinner.setAdapter(adapter);


        RelativeLayout mannual=findViewById(R.id.mannual_game);
        mannual.setOnClickListener(new WithdrawNavigationListener(this, 7));

        RelativeLayout auto=findViewById(R.id.auto_game);
        auto.setOnClickListener(new WithdrawNavigationListener(this, 8));

        RelativeLayout starline= findViewById(R.id.startline_new);
        starline.setOnClickListener(new WithdrawNavigationListener(this, 9));

        RelativeLayout bid=findViewById(R.id.bid_new);
        bid.setOnClickListener(new WithdrawNavigationListener(this, 10));


        CardView aviatar=findViewById(R.id.aviatar);
        aviatar.setOnClickListener(new WithdrawNavigationListener(this, 11));

        String line =PrefsHelper.readPref(this, "notification2");
        // TextUtils.isEmpty is true for both null and "". If the preference is missing, the notice
        // keeps its visibility from the layout.
        if(!TextUtils.isEmpty(line)) {
            notification_line.setVisibility(View.VISIBLE);

            CharSequence newLines = HtmlCompat.fromHtml(line, HtmlCompat.FROM_HTML_MODE_LEGACY);
            notification_line.setText(newLines);
            // A TextView with marquee ellipsizing scrolls only while it is selected, so this line
            // starts the scrolling notice.
            notification_line.setSelected(true);
        }
        LinearLayout ad1=findViewById(R.id.ad1);
        ad1.setOnClickListener(new WithdrawNavigationListener(this, 1));

        LinearLayout ad2 =findViewById(R.id.ad2);
        ad2 .setOnClickListener(new WithdrawNavigationListener(this, 2));


        LinearLayout ad3=findViewById(R.id.ad3);
        ad3 .setOnClickListener(new WithdrawNavigationListener(this, 3));


        LinearLayout ad4=findViewById(R.id.ad4);
        ad4 .setOnClickListener(new WithdrawNavigationListener(this, 4));

        apply .setOnClickListener(new WithdrawNavigationListener(this, 5));


        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        // Set the Layout Manager
        paytm.setLayoutManager(layoutManager);
        // Fixed size lets the RecyclerView skip re-measuring itself when the adapter content
        // changes, which assumes the list's bounds come from the layout.
        paytm.setHasFixedSize(true);
        paytm.setItemAnimator(new DefaultItemAnimator());
        String TOKEN = PrefsHelper.readPref(WithdrawPoint.this, "TOKEN");
        String USERNAME = PrefsHelper.readPref(WithdrawPoint.this, "USERNAME");

        api apic = RetrofitClient.getClient().create(api.class);
        String type="withdraw";

        // The record type "withdraw" goes in the eighth slot and the app name in the sixth. The
        // passbook screen sends the same request with an empty type.
        PaymentSendData paymentSendData_request = new PaymentSendData(TOKEN, USERNAME,"","","",getString(R.string.app_name),"",type,"","","");
        // enqueue runs the request off the main thread, and ListScreenCallback's results arrive
        // after onCreate has returned.
        Call call_payment_response_request = apic.PAYMENTT_RESPONSE_CALL(paymentSendData_request);
        // ListScreenCallback receives the loader, then the list, with code 24.
        call_payment_response_request.enqueue(new ListScreenCallback(this,progress,paytm,24));

    }



    /**
     * FLAG_ACTIVITY_CLEAR_TOP reuses a PaymentPage already in the task and closes the activities
     * above it. The three open methods differ only in the "nameapp" label and the "appid" value,
     * which are "1", "2" and "3".
     */
    public final void openPaytmPage() {
        // Start the response page activity
        Intent intent = new Intent(this, PaymentPage.class);
        intent.putExtra("nameapp","Add Paytm");
        intent.putExtra("appid","1");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
    public final void openPhonepePage() {
        // Start the response page activity
        Intent intent = new Intent(this, PaymentPage.class);
        intent.putExtra("nameapp","Add Phonepe");
        intent.putExtra("appid","2");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
    public final void openGooglePayPage() {
        // Start the response page activity
        Intent intent = new Intent(this, PaymentPage.class);
        intent.putExtra("nameapp","Add Google Pay");
        intent.putExtra("appid","3");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Flag to clear the activity stack
        startActivity(intent);
    }

}
