/*
 * Runs a second sign-in screen on the reg_system layout, set up like the first but with every view
 * reference kept in a public field. Several ids are bound to fields with other names: number_1 is
 * emailInput, confirm_1 is phoneInput, email_1 is confirmInput and phone_1 is codeInput, and
 * forget_user depends on this mapping. onCreate binds the views, creates the notification channel
 * on O and later, starts the token and contact-link requests, and gives each tappable view a
 * LoginsClickListener with its own code. The remaining methods show, fade, hide or clear this
 * screen's views for callers, and forget_user sends its reply to LoginResultCallback.
 */
package com.zenvetec.bbazziraaata5677;

import tasks.UpdateCheckTask;

import notifications.ChannelHelper;

import androidx.appcompat.app.AlertDialog;

import androidx.core.view.ViewCompat;

import actions.AnimationEndAction;

import prefs.PrefsHelper;

import app.listeners.ActionClickListener;
import app.listeners.CallbackAdapter;
import app.listeners.DismissClickListener;
import app.listeners.LoginResultCallback;
import app.listeners.LoginsClickListener;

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

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zenvetec.bbazziraaata5677.api.api;
import com.zenvetec.bbazziraaata5677.model.Forget_SendData;
import com.zenvetec.bbazziraaata5677.model.TransferSendData;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;

import network.RetrofitClient;

import app.listeners.ResponseCallback;

public class Logins extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    public RelativeLayout rootLayout;
    public CardView cardView;
    public EditText phoneInput;
    public CardView secondaryCardView;
    /**
     * findViewById infers its type from the assignment, so these views must be TextInputEditText
     * in reg_system; any other type throws ClassCastException at binding.
     */
    public TextInputEditText confirmInput;
    public TextInputEditText codeInput;
    public TextInputEditText passwordInput;
    public EditText emailInput;



    public AppCompatButton loginButton;
    public Button registerButton;
    public Button forgetButton;
    public ImageView whatsappIcon;
    public ImageView facebookIcon;

    @Override
    public final void onBackPressed() {

        // The confirmation dialog matches the other screens, but here both listeners receive code
        // 1.
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.aaata, null);
        b.setView(view);
        AlertDialog dlg = b.create();

        AppCompatButton exitButton = view.findViewById(R.id.id_Yahatukunda_cancel);
        AppCompatButton stayButton = view.findViewById(R.id.id_Yahatukunda_build);
        if (exitButton != null) {
            exitButton.setOnClickListener(new ActionClickListener(1, this, dlg));
        }
        if (stayButton != null) {
            stayButton.setOnClickListener(new DismissClickListener(dlg, 1));

        }
        dlg.show();

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.reg_system);

        // Firebase is initialized unconditionally; unlike the first sign-in screen, no getApps
        // check follows it.
        FirebaseApp.initializeApp(this);

        // Window insets handling for the root view
        View reg_root = findViewById(R.id.id_reg_root_1);

        // Insets go to a CallbackAdapter built with code 3.
        ViewCompat.setOnApplyWindowInsetsListener(reg_root, new CallbackAdapter(3));
        rootLayout = findViewById(R.id.id_progress_layout_1);
        RelativeLayout formLayout = findViewById(R.id.id_form_layout_1);
        cardView = findViewById(R.id.card_view_1);
        // Field names do not follow the ids. For example, the text typed in the email_1 view is
        // sent by forget_user as its first field, through confirmInput.
        emailInput = findViewById(R.id.number_1);
        loginButton = findViewById(R.id.id_submit_data_1);
        passwordInput = findViewById(R.id.password_1);
        registerButton = findViewById(R.id.id_reg_user_1);
        whatsappIcon = findViewById(R.id.id_web_call_1);
        phoneInput = findViewById(R.id.confirm_1);
        confirmInput = findViewById(R.id.email_1);
        codeInput = findViewById(R.id.phone_1);
        forgetButton = findViewById(R.id.id_reg_user);
        facebookIcon = findViewById(R.id.id_facebook_link_1);
        secondaryCardView = findViewById(R.id.card_reg_2);

        // Only the channel is set up here; this screen makes no j() call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel channel = ChannelHelper.createChannel();
            ChannelHelper.configureChannel(channel);
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }


        // The token Task completes in a CallbackAdapter built with this activity rather than with
        // an integer code.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new CallbackAdapter(this));

        if (loginButton != null) {
            loginButton.setOnClickListener(new LoginsClickListener(this, 0));
        }


        // The contact-link request is identical to the first sign-in screen's except that its
        // reply goes to ResponseCallback with code 5.
        api apiService = RetrofitClient.getClient().create(api.class);

        apiService.WHATSAPP(new TransferSendData("", "",
                getString(R.string.SUBDOMAIN), "", "")).enqueue(new ResponseCallback(5, this));

        if (whatsappIcon != null) {
            whatsappIcon.setOnClickListener(new LoginsClickListener(this, 1));
        }

        if (facebookIcon != null) {

            facebookIcon.setOnClickListener(new LoginsClickListener(this, 2));

        }

        if (registerButton != null) {

            registerButton.setOnClickListener(new LoginsClickListener(this, 3));


        }

        if (forgetButton != null) {

            forgetButton.setOnClickListener(new LoginsClickListener(this, 4));

        }

    }

    @Override
    public final void onStart() {
        // Here super.onStart runs first, and finish() closes this activity after Main_Screen is
        // started.
        super.onStart();

        // Skip the login screen when a session token is already stored
        if (!TextUtils.isEmpty(PrefsHelper.getPref(this, "TOKEN"))) {

            Intent intent = new Intent(this, Main_Screen.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();

        }
    }

    /**
     * The method returns early when the view is null or already GONE, so a hidden view is not
     * animated again. Otherwise the view fades to 0 and moves 100 pixels down over 250 ms, and
     * AnimationEndAction with code 2 runs when the animation ends.
     */
    public static void hideViewAnimated(View btn) {
        if (btn == null || btn.getVisibility() == View.GONE) return;

        btn.animate()
                .alpha(0f)
                .translationY(100f)
                .setDuration(250)
                .withEndAction(new AnimationEndAction(btn, 2))
                .start();
    }

    /**
     * The method is static, so it takes the activity to reach rootLayout. It does nothing if the
     * overlay is missing or GONE; otherwise it fades the overlay over 200 ms and runs
     * UpdateCheckTask with code 17 at the end.
     */
    public static void fadeOutLayout(Logins context) {
        if (context.rootLayout == null || context.rootLayout.getVisibility() == View.GONE) return;
        context.rootLayout.animate()
                .alpha(0f)
                .setDuration(200)
                .withEndAction(new UpdateCheckTask(17, context))
                .start();
    }

    public final void showLayout() {
        if (rootLayout == null) return;
        // Alpha is set to 0 before the view becomes VISIBLE so the overlay does not flash at full
        // opacity. setListener(null) clears any Animator listener left on the view's shared
        // animator by an earlier animation.
        rootLayout.setAlpha(0f);
        rootLayout.setVisibility(View.VISIBLE);
        rootLayout.animate()
                .alpha(1f)
                .setDuration(200)
                .setListener(null)
                .start();
    }


    /**
     * The overlay is shown first so it is visible while the request is in flight. Each input falls
     * back to "" when its view or text is null. Choice "0" sends only the password; any other
     * value also sends the email_1 and confirm_1 texts, and the reply goes to LoginResultCallback
     * with code 1.
     */
    public final void forget_user(String choice) {

        showLayout();

        api apiService = RetrofitClient.getClient().create(api.class);


        String textPass = passwordInput != null && passwordInput.getText() != null
                ? passwordInput.getText().toString() : "";

        String textConfirm = confirmInput != null && confirmInput.getText() != null
                ? confirmInput.getText().toString() : "";

        String textPhone = phoneInput != null && phoneInput.getText() != null
                ? phoneInput.getText().toString() : "";

        (choice.equals("0")
                ? apiService.FORGET_RESPONSE_CALL(
                        new Forget_SendData("",
                                textPass,
                                "",
                                getString(R.string.SUBDOMAIN)))
                : apiService.FORGET_RESPONSE_CALL(
                        new Forget_SendData(textConfirm,
                                textPass,
                                textPhone,
                                getString(R.string.SUBDOMAIN))))
                .enqueue(new LoginResultCallback(this, choice, 1));
    }



    /**
     * Only the three fields below are emptied; passwordInput and emailInput keep their text.
     */
    public final void clearFields() {

        if (phoneInput != null) {
            phoneInput.setText("");
        }

        if (confirmInput != null) {
            confirmInput.setText("");
        }

        if (codeInput != null) {
            codeInput.setText("");
        }
    }

}
