/*
 * Passbook screen. It reads the saved token and username, sends a PaymentSendData request with an
 * empty record type through PAYMENTT_RESPONSE_CALL, and gives the RecyclerView to
 * HostValueCallback with code 23 to fill. The back button finishes the activity. progressLayout is
 * stored in a public field, where code holding this activity can reach it.
 */
package com.zenvetec.bbazziraaata5677;

import androidx.core.view.ViewCompat;

import actions.FinishClickListener;

import prefs.PrefsHelper;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.HostValueCallback;
import com.zenvetec.bbazziraaata5677.api.api;
import com.zenvetec.bbazziraaata5677.model.PaymentSendData;

import base.BaseActivity;

import app.listeners.CallbackAdapter;

import network.RetrofitClient;

import retrofit2.Call;

public class activitypassbook extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    public RelativeLayout progressLayout;
    /**
     * Starts as true. Nothing in this class changes it.
     */
    public boolean needAPI = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.mbbastatefragment);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CallbackAdapter(20));

        Button back_to_self_passbook = findViewById(R.id.back_to_self_passbook);
        // The loader is kept in a field rather than passed to the callback, unlike the withdraw
        // screens, so whatever hides it must reach it through this activity.
        progressLayout = findViewById(R.id.progressLayout);
        back_to_self_passbook.setOnClickListener(new FinishClickListener(this));
        String TOKEN = PrefsHelper.readPref(activitypassbook.this, "TOKEN");
        String USERNAME = PrefsHelper.readPref(activitypassbook.this, "USERNAME");
        RecyclerView chart = findViewById(R.id.chart);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        chart.setLayoutManager(layoutManager);


        // With all optional fields empty, including the type slot that the withdraw screen sets to
        // "withdraw", the request is not limited by record type on the client side.
        PaymentSendData paymentSendData_request = new PaymentSendData(TOKEN, USERNAME, "", "", "", getString(R.string.app_name), "", "", "", "", "");

        PaymentSendData paymentSendData_request2 = new PaymentSendData(TOKEN, USERNAME, "", "", "", getString(R.string.app_name), "", "", "", "", "");

        api apic = RetrofitClient.getClient().create(api.class);
        Call call_response_request = apic.PAYMENTT_RESPONSE_CALL(paymentSendData_request);


        // Only the first request object is enqueued. HostValueCallback gets the activity and the
        // list, but no loader view.
        call_response_request.enqueue(new HostValueCallback(this, chart, 23));

    }


}
