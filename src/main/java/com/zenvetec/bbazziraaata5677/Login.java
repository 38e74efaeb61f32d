/*
 * Runs a sign-in screen. onCreate binds the form fields and progress overlay into public fields,
 * starts the logo and form entry animation, and gives each tappable view a LoginClickListener with
 * its own integer code, so one listener class serves them all. It also starts background work
 * whose results return through callbacks that receive this activity: a Firebase messaging token
 * request, a contact-link request and, on Android O and later, notification channel setup.
 * forget_user picks one of two request bodies and hands the reply to LoginCallback. onStart moves
 * to Main_Screen when a TOKEN preference is stored, and onBackPressed asks for confirmation first.
 */
package com.zenvetec.bbazziraaata5677;

import effects.StartupAnimation;

import callbacks.RefreshCompleteListener;

import notifications.ChannelHelper;

import androidx.appcompat.app.AlertDialog;

import androidx.core.view.ViewCompat;

import prefs.PrefsHelper;

import app.listeners.ActionClickListener;
import app.listeners.CallbackAdapter;
import app.listeners.DismissClickListener;
import app.listeners.LoginCallback;
import app.listeners.LoginClickListener;
import app.listeners.ResponseCallback;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.zenvetec.bbazziraaata5677.api.api;
import com.zenvetec.bbazziraaata5677.model.Forget_SendData;
import com.zenvetec.bbazziraaata5677.model.TransferSendData;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;

import network.RetrofitClient;

public class Login extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    public RelativeLayout rootLayout;
    public CardView cardView;
    /**
     * These are public and bound only in onCreate, and forget_user reads passwordInput, emailInput
     * and confirmInput, so forget_user must not run before onCreate has bound them.
     */
    public EditText numberInput, phoneInput, passwordInput, codeInput, confirmInput, emailInput;
    public RelativeLayout formLayout;

    @Override
    public final void onBackPressed() {

        // The back key never closes the screen directly, because super.onBackPressed is not
        // called; it shows a dialog built from the aaata layout, and the two buttons in that
        // dialog decide what happens.
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.aaata, null);
        b.setView(view);
        AlertDialog dlg = b.create();

        AppCompatButton exitButton = view.findViewById(R.id.id_Yahatukunda_cancel);
        if (exitButton != null) {
            // ActionClickListener receives code 0, this activity and the dialog; the other screens
            // pass codes 1 and 3 to the same class.
            exitButton.setOnClickListener(new ActionClickListener(0, this, dlg));
        }

        AppCompatButton stayButton = view.findViewById(R.id.id_Yahatukunda_build);
        if (stayButton != null) {
            // Only the dialog and a code are passed here, so this button has no reference to the
            // activity.
            stayButton.setOnClickListener(new DismissClickListener(dlg, 0));

        }
        dlg.show();

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);

        setContentView(R.layout.reg);

        // Firebase is initialized before any Firebase call below; the O-only branch checks getApps
        // again and initializes only if the list is still empty.
        FirebaseApp.initializeApp(this);

        // Window insets handling for the root view
        View reg_root = findViewById(R.id.id_reg_root_1);
        ViewCompat.setOnApplyWindowInsetsListener(reg_root, new CallbackAdapter(1));

        rootLayout = findViewById(R.id.id_progress_layout_1);
        cardView = findViewById(R.id.card_view_1);
        AppCompatButton button = findViewById(R.id.id_submit_data_1);
        numberInput = findViewById(R.id.number_1);

        // A missing extra yields null, and TextUtils.isEmpty treats null as empty, so the field
        // keeps its layout text unless the launching intent carries a non-empty "number".
        if (!TextUtils.isEmpty(getIntent().getStringExtra("number"))) {
            numberInput.setText(getIntent().getStringExtra("number"));
        }

        codeInput = findViewById(R.id.code_1);

        confirmInput = findViewById(R.id.confirm_1);
        formLayout = findViewById(R.id.id_form_layout_1);
        emailInput = findViewById(R.id.email_1);
        phoneInput = findViewById(R.id.phone_1);
        passwordInput = findViewById(R.id.password_1);
        ImageView logoImage = findViewById(R.id.logo_img_1);
        View contentLayout = findViewById(R.id.content_layout_1);

        if (logoImage != null && contentLayout != null) {

            // The logo starts at 30% scale and invisible, and the form starts 200 pixels low and
            // invisible. These start values are set only when both views exist, so neither view is
            // left hidden without the animation that reveals it. StartupAnimation is posted to the
            // logo's queue, so it runs after onCreate returns.
            logoImage.setScaleX(0.3f);
            logoImage.setScaleY(0.3f);
            logoImage.setAlpha(0f);

            contentLayout.setTranslationY(200f);
            contentLayout.setAlpha(0f);

            logoImage.post(new StartupAnimation(logoImage, contentLayout));
        }

        TextView user_link = findViewById(R.id.id_user_link);

        if (user_link != null) {
            // Each view in this method gets a distinct code, 0 through 6, and LoginClickListener
            // also receives the activity so it can reach the public fields.
            user_link.setOnClickListener(new LoginClickListener(this, 6));
        }


        // NotificationChannel exists only from API 26, so the channel setup, and the call to
        // subscribeFCMTopic, run only on Android O and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (FirebaseApp.getApps(this).isEmpty()) {
                FirebaseApp.initializeApp(getApplicationContext());
            }
            subscribeFCMTopic();

            NotificationChannel channel = ChannelHelper.createChannel();
            ChannelHelper.configureChannel(channel);
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }

        // The token request runs on every API level; its Task completes in
        // RefreshCompleteListener, which receives code 14 and this activity.
        getToken();

        if (button != null) {
            button.setOnClickListener(new LoginClickListener(this, 0));
        }

        TextView forget_link = findViewById(R.id.id_forget_link);

        if (forget_link != null) {
            forget_link.setOnClickListener(new LoginClickListener(this, 1));
        }

        // The request is asynchronous, so the button wired below can be tapped before the response
        // has arrived.
        loadWhatsappLink();

        ImageView whatsapp_button = findViewById(R.id.id_web_call_1);

        if (whatsapp_button != null) {
            whatsapp_button.setOnClickListener(new LoginClickListener(this, 2));

        }

        Button forgetButton = findViewById(R.id.id_reg_user_1);

        if (forgetButton != null) {
            forgetButton.setOnClickListener(new LoginClickListener(this, 3));

        }


        ImageView facebook = findViewById(R.id.id_facebook_link_1);

        if (facebook != null) {

            facebook.setOnClickListener(new LoginClickListener(this, 4));

        }

        Button reg_button = findViewById(R.id.id_reg_user);

        if (reg_button != null) {
            reg_button.setOnClickListener(new LoginClickListener(this, 5));

        }

    }

    private void loadWhatsappLink() {

        // A Retrofit service is created on each call. The body carries only the SUBDOMAIN string
        // resource, with the other four fields empty, and the reply goes to ResponseCallback with
        // code 4 and this activity.
        api apiService = RetrofitClient.getClient().create(api.class);

        apiService.WHATSAPP(
                new TransferSendData("", "",
                        getString(R.string.SUBDOMAIN), "", "")).enqueue(new ResponseCallback(4, this));
    }

    @Override
    public final void onStart() {

        // Skip the login screen when a session token is already stored
        String TOKEN = PrefsHelper.getPref(Login.this, "TOKEN");
        if (!TextUtils.isEmpty(TOKEN)) {

            Intent intent = new Intent(Login.this, Main_Screen.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        }
        super.onStart();
    }

    private void getToken() {
        FirebaseMessaging.getInstance()
                .getToken()
                .addOnCompleteListener(new RefreshCompleteListener(14, this));
    }

    private void subscribeFCMTopic() {
        // The Task returned by j() completes in a CallbackAdapter built with DEFAULT_VALUE; the
        // same adapter class is built with other codes for window insets.
        FirebaseMessaging.getInstance()
                .j()
                .addOnCompleteListener(new CallbackAdapter(DEFAULT_VALUE));
    }

    public final void forget_user(String choice) {

        api apiService = RetrofitClient.getClient().create(api.class);
        (choice.equals("0")
                ? apiService.FORGET_RESPONSE_CALL(
                        new Forget_SendData("",
                                passwordInput.getText().toString(),
                                "",
                                getString(R.string.SUBDOMAIN)))
                : apiService.FORGET_RESPONSE_CALL(
                        new Forget_SendData(emailInput.getText().toString(),
                                passwordInput.getText().toString(),
                                confirmInput.getText().toString(), getString(R.string.SUBDOMAIN))))
                .enqueue(new LoginCallback(this, choice, 0));

    }

}
