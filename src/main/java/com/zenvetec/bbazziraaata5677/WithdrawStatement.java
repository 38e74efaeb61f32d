/*
 * Lists withdraw statement entries. onCreate reads the token and username from preferences, sends
 * a membership-style request through PAYMENT_RESPONSE_CALL, and hands the RecyclerView and
 * progress bar to ListScreenCallback with code 25 to fill the list asynchronously. The back image
 * simply finishes the activity.
 */
package com.zenvetec.bbazziraaata5677;

import callbacks.ListScreenCallback;

import androidx.core.view.ViewCompat;

import actions.FinishClickListener;

import prefs.PrefsHelper;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.bbazziraaata5677.api.api;
import com.zenvetec.bbazziraaata5677.model.MembershipSendData;

import base.BaseActivity;

import app.listeners.CallbackAdapter;

import network.RetrofitClient;

import retrofit2.Call;

public class WithdrawStatement extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // The insets listener below looks up R.id.main, so the layout has to be set first.
        setContentView(R.layout.btm_withdraw_statment);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CallbackAdapter(18));
        String TOKEN = PrefsHelper.readPref(WithdrawStatement.this, "TOKEN");
        String USERNAME = PrefsHelper.readPref(WithdrawStatement.this, "USERNAME");

        RecyclerView chart = findViewById(R.id.chart);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        chart.setLayoutManager(layoutManager);

        ProgressBar progressBar = findViewById(R.id.progressLayout);
        // MembershipSendData takes seven fields: token, username, three empty strings, the app
        // name and one more empty string.
        MembershipSendData membershipSendData_request = new MembershipSendData(TOKEN, USERNAME, "", "", "", getString(R.string.app_name), "");

        api apic = RetrofitClient.getClient().create(api.class);
        // This uses PAYMENT_RESPONSE_CALL, a different api method from the PAYMENTT_RESPONSE_CALL
        // that the withdraw and passbook screens call.
        Call call_response_request = apic.PAYMENT_RESPONSE_CALL(membershipSendData_request);
        // The arguments here come in the order list, then progress bar. The withdraw screen passes
        // its loader first.
        call_response_request.enqueue(new ListScreenCallback(this, chart,progressBar,25));

        ImageView imageView = findViewById(R.id.imgBack);
        imageView.setOnClickListener(new FinishClickListener(this));

    }

}
