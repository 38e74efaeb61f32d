/*
 * Runs the add-money screen: it shows wallet and notice details from stored preferences, hands UPI
 * and amount taps to listeners, and takes the UPI app's result back through onActivityResult.
 * onActivityResult puts the returned response string (or the marker "nothing") into a list and
 * passes it to handlePaymentResult. That method parses the key=value pairs and, on success, posts
 * a deposit request built from TOKEN, USERNAME and the typed amount. onCreate must run before any
 * payment result arrives, because it fills TOKEN, USERNAME and input.
 */
package com.zenvetec.bbazziraaata5677;

import B3.UpiPaymentCallback;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import prefs.PrefsHelper;

import base.BaseActivity;

import java.util.ArrayList;

import app.listeners.AddPointActionListener;
import app.listeners.AddPointClickListener;
import app.listeners.ResponseCallback;

import com.zenvetec.bbazziraaata5677.api.api;
import com.zenvetec.bbazziraaata5677.model.MembershipSendData;

import network.RetrofitClient;

/**
 * Implements UpiPaymentCallback, so listener code can reach handlePaymentResult as well as the
 * activity-result path.
 */
public class AddPoint extends BaseActivity implements UpiPaymentCallback{
    /**
     * Amount field, read only after a successful payment to fill the deposit request.
     */
    public EditText input;
    public String USERNAME;
    public String TOKEN;
    public String extra;
    /**
     * Sent as the transaction id in the deposit request; nothing in this class assigns it.
     */
    public String transactionId;
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 0 is handled; results for any other code are ignored.
        switch (requestCode) {
            case 0 : {
                // A result code of RESULT_OK or 11 with data forwards the app's "response" extra.
                // Every other case forwards "nothing".
                if ((RESULT_OK == resultCode) || (resultCode == 11)){
                    if(data != null)
                    {
                        String response = data.getStringExtra("response");
                        Log.e("UPI", "onActivityResult: " + response);
                        ArrayList dataList = new ArrayList<>();
                        dataList.add(response);
                        handlePaymentResult(dataList);
                    }
                    else
                    {
                        Toast.makeText(AddPoint.this, "bye", Toast.LENGTH_SHORT).show();
                        Log.e("UPI", "onActivityResult: " + "Return data is null"); //when user simply back without payment
                        ArrayList dataList = new ArrayList<>();
                        // "nothing" has no '=' in it, so handlePaymentResult parses it as a user
                        // cancellation.
                        dataList.add("nothing");
                        handlePaymentResult(dataList);
                    }
                }
                else
                {
                    Toast.makeText(AddPoint.this, "hi", Toast.LENGTH_SHORT).show();
                    Log.e("UPI", "onActivityResult: " + "Return data is null");
                    //when user simply back without payment
                    ArrayList dataList = new ArrayList<>();
                    dataList.add("nothing");
                    handlePaymentResult(dataList);
                }
                break;
            }
        }
    }

    /**
     * Works only while a network is connected; otherwise it skips to the connection toast at the
     * end. It reads the response from the first list element and splits it on '&' into pairs. Each
     * pair is then split on '='. Keys are compared without regard to case. The Status value is
     * lowercased. A pair that yields fewer than two pieces marks the payment as cancelled.
     * Example: "txnId=ab&Status=SUCCESS&ApprovalRefNo=77" gives status "success" and approvalRefNo
     * "77".
     */
    public final void handlePaymentResult(ArrayList data) {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected() && netInfo.isConnectedOrConnecting() && netInfo.isAvailable()) {
                String response = (String) data.get(0);
                Log.e("UPIPAY", "upiPaymentDataOperation: " + response);
                String err = "discard";
                String nill = "";
                // A null response becomes "discard". That string has no '=', so it is treated like
                // a cancellation.
                if (response == null) response = "discard";
                String status = nill;
                String approvalRefNo = nill;
                String[] resArr = response.split("&");
                // This exact string is the response treated as a plain cancel. Any other string
                // goes through the pair parsing.
                String response1 = "txnId=&responseCode=ZD&Status=FAILURE&txnRef=";
                if (response1.equals(response)) {
                    Toast.makeText(AddPoint.this, "Payment cancelled by user.", Toast.LENGTH_SHORT).show();
                } else {
                    for (String param : resArr) {
                        // String.split drops trailing empty strings, so an empty value such as
                        // "txnId=" yields one piece and counts as cancelled.
                        String[] paymentResponse = param.split("=");
                        if (paymentResponse.length >= 2) {
                            if (paymentResponse[0].toLowerCase().equals("Status".toLowerCase())) {
                                status = paymentResponse[1].toLowerCase();
                            }
                            if (paymentResponse[0].toLowerCase().equals("txnRef".toLowerCase())) {
                                String txnRef = paymentResponse[1].toLowerCase();
                            } else if (paymentResponse[0].toLowerCase().equals("ApprovalRefNo".toLowerCase()) || paymentResponse[0].toLowerCase().equals("txnRef".toLowerCase())) {
                                approvalRefNo = paymentResponse[1];
                            }
                        } else {
                            err = "Payment cancelled by user.";
                        }
                    }
                }
                // Success is checked before the cancel marker, so a response whose Status is
                // success still succeeds even if another pair had an empty value.
                if (status.equals("success")) {
                    Toast.makeText(AddPoint.this, "Transaction successful.", Toast.LENGTH_SHORT).show();
                    Log.e("UPI", "payment successfull: " + approvalRefNo);
                    // The server credits the paid amount; ResponseCallback 0 shows its message.
                    RetrofitClient.getClient().create(api.class).SubscribeMembership(new MembershipSendData(TOKEN, USERNAME, input.getText().toString(), "UPI", transactionId, getString(R.string.subdomain), "deposit")).enqueue(new ResponseCallback(0, this));
                } else if ("Payment cancelled by user.".equals(err)) {
                    Toast.makeText(AddPoint.this, "Payment cancelled by user.", Toast.LENGTH_SHORT).show();
                    Log.e("UPI", "Cancelled by user: " + approvalRefNo);
                } else {
                    Toast.makeText(AddPoint.this, "Transaction failed.Please try again", Toast.LENGTH_SHORT).show();
                    Log.e("UPI", "failed payment: " + approvalRefNo);
                }
                return;
            }
        }
        // Reached when there is no ConnectivityManager or no connected, available network.
        Log.e("UPI", "Internet issue: ");
        Toast.makeText(AddPoint.this, "Internet connection is not available. Please check and try again", Toast.LENGTH_SHORT).show();
    }


    @Override
    public final void onBackPressed() {
        Intent intent = new Intent(AddPoint.this, Main_Screen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP); // Clears the activities above Main_Screen
        startActivity(intent);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addpoint);
        // A non-empty "yvideo" preference is used as the id in a YouTube embed URL. The iframe is
        // loaded into the WebView with JavaScript on so the player can run.
        if (!TextUtils.isEmpty(PrefsHelper.getValue(AddPoint.this, "yvideo"))) {
            WebView videoView = findViewById(R.id.yvideo);
            videoView.setVisibility(View.VISIBLE);
            videoView.getSettings().setJavaScriptEnabled(true);
            videoView.setWebViewClient(new WebViewClient());
            String val = PrefsHelper.getValue(AddPoint.this, "yvideo");
            String video= "<iframe width='100%' height='100%' src='https://www.youtube.com/embed/"+val+"'></iframe>";
            videoView.loadData(video, "text/html", "utf-8");
        }



        TextView number = findViewById(R.id.number);
        // Shows the stored "wallet" value as it is; it is not fetched again here.
        number.setText(PrefsHelper.getValue(AddPoint.this, "wallet"));
        String notitext = PrefsHelper.getValue(AddPoint.this, "notification123");

        TextView noti = findViewById(R.id.noti);
        // The notice is rendered as HTML when present; an empty value hides the view.
        if (TextUtils.isEmpty(notitext)) {
            noti.setVisibility(View.GONE);
        } else {
            noti.setText(Html.fromHtml(notitext));
        }
        input = findViewById(R.id.input);

        CardView upi1 = findViewById(R.id.upi1);
        // Each listener gets this activity and a code: 0 and 1 for the two UPI cards, 2 to 7 for
        // the six amount chips, 8 for back.
        upi1.setOnClickListener(new AddPointActionListener(this, 0));
        CardView upi2 = findViewById(R.id.upi2);
        upi2.setOnClickListener(new AddPointActionListener(this, 1));

        Integer.parseInt(PrefsHelper.getValue(AddPoint.this, "MD"));
        Integer.parseInt(PrefsHelper.getValue(AddPoint.this, "MDA"));

        TextView amount1 = findViewById(R.id.amount1);
        amount1.setOnClickListener(new AddPointActionListener(this, 2));
        TextView amount2 = findViewById(R.id.amount2);
        amount2.setOnClickListener(new AddPointActionListener(this, 3));
        TextView amount3 = findViewById(R.id.amount3);
        amount3.setOnClickListener(new AddPointActionListener(this, 4));
        TextView amount4 = findViewById(R.id.amount4);
        amount4.setOnClickListener(new AddPointActionListener(this, 5));
        TextView amount5 = findViewById(R.id.amount5);
        amount5.setOnClickListener(new AddPointActionListener(this, 6));
        TextView amount6 = findViewById(R.id.amount6);
        amount6.setOnClickListener(new AddPointActionListener(this, 7));

        LinearLayout minus = findViewById(R.id.minus);
        LinearLayout minus2 = findViewById(R.id.minus2);
        // Any non-empty "extra1" value shows minus2 in place of minus.
        if (!TextUtils.isEmpty(PrefsHelper.getValue(AddPoint.this, "extra1"))) {
            minus2.setVisibility(View.VISIBLE);
            minus.setVisibility(View.GONE);
        }
        // These fields must be set before a payment result is handled, because handlePaymentResult
        // sends them with the deposit.
        TOKEN = PrefsHelper.getValue(AddPoint.this, "TOKEN");
        USERNAME = PrefsHelper.getValue(AddPoint.this, "USERNAME");
        RelativeLayout back = findViewById(R.id.backbtn);
        PrefsHelper.getValue(AddPoint.this, "notification1");
        // A non-empty "notification1" shows the ser card with that text rendered as HTML.
        if (!TextUtils.isEmpty(PrefsHelper.getValue(AddPoint.this, "notification1"))) {
            CardView sec = findViewById(R.id.ser);
            sec.setVisibility(View.VISIBLE);
            TextView amount = findViewById(R.id.ins);
            amount.setText(Html.fromHtml("" + PrefsHelper.getValue(AddPoint.this, "notification1")));
        }
        back.setOnClickListener(new AddPointActionListener(this, 8));
        String upi = PrefsHelper.getValue(AddPoint.this, "upi");

        AppCompatButton payButton = findViewById(R.id.submitButton);
        // The stored "upi" value is passed to the pay button's listener along with code 0.
        payButton.setOnClickListener(new AddPointClickListener(this, upi, 0));
    }

}
