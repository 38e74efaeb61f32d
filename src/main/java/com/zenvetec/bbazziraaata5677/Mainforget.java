/*
 * Runs the password-reset screen: the user enters a phone number, gets a code, then sends the code
 * with a new password. ForgotPasswordClickListener reads the inputs through the public fields and
 * calls submitForgetRequest with "0" or "1". submitForgetRequest builds the request for that step
 * and sends it to the server, which replies through HostValueCallback mode 20 with the same
 * choice. When the screen opens, it also requests the support contact once, and ResponseCallback
 * mode 8 uses it to make the help text open WhatsApp.
 */
package com.zenvetec.bbazziraaata5677;

import androidx.core.view.ViewCompat;

import app.listeners.CallbackAdapter;
import app.listeners.ForgotPasswordClickListener;
import app.listeners.ResponseCallback;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import com.zenvetec.bbazziraaata5677.api.api;
import com.zenvetec.bbazziraaata5677.model.Forget_SendData;
import com.zenvetec.bbazziraaata5677.model.TransferSendData;

import androidx.appcompat.app.AppCompatActivity;

import network.RetrofitClient;

/**
 * Password reset screen opened from Login. ForgotPasswordClickListener 0 goes back to Login, 1 asks
 * for a verification code for the number and 2 sends the code with the new password. The help text
 * opens WhatsApp once the support number has arrived (ResponseCallback mode 8).
 */
public class Mainforget extends AppCompatActivity {

    public static final int forgetDefaultCode = 0;

    public EditText phoneInput, codeInput, newPasswordInput, confirmPasswordInput;
    public RelativeLayout progressLayout;
    /**
     * Holds the help text, not a title, so the WhatsApp reply can make it clickable.
     */
    public TextView titleText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_mainforget);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CallbackAdapter(7));

        phoneInput = findViewById(R.id.forget_phone);
        codeInput = findViewById(R.id.forget_code);
        newPasswordInput = findViewById(R.id.forget_new_password);
        confirmPasswordInput = findViewById(R.id.forget_confirm_password);
        progressLayout = findViewById(R.id.forget_progress);
        titleText = findViewById(R.id.forget_help);

        findViewById(R.id.back).setOnClickListener(new ForgotPasswordClickListener(this, 0));
        findViewById(R.id.forget_send_code).setOnClickListener(new ForgotPasswordClickListener(this, 1));
        findViewById(R.id.forget_submit).setOnClickListener(new ForgotPasswordClickListener(this, 2));

        RetrofitClient.getClient().create(api.class)
                .WHATSAPP(new TransferSendData("", "", getString(R.string.SUBDOMAIN), "", ""))
                .enqueue(new ResponseCallback(8, this));
    }

    /**
     * choice "0" sends only the number to get a code; "1" also sends the new password and the code.
     * The reply goes to HostValueCallback mode 20.
     */
    public final void submitForgetRequest(String choice) {
        String number = phoneInput.getText().toString().trim();
        // Only the exact string "0" gives the code request; any other choice reads the code and
        // new password fields, even if they are empty.
        Forget_SendData sendData = choice.equals("0")
                ? new Forget_SendData("", number, "", getString(R.string.SUBDOMAIN))
                : new Forget_SendData(newPasswordInput.getText().toString().trim(), number,
                        codeInput.getText().toString().trim(), getString(R.string.SUBDOMAIN));
        RetrofitClient.getClient().create(api.class).FORGET_RESPONSE_CALL(sendData)
                .enqueue(new callbacks.HostValueCallback(this, choice, 20));
    }
}
