/*
 * Runs a registration screen. onCreate binds the form, keeps an optional referralCode from the
 * launching link, and limits the phone and code fields to nine characters through
 * ForbiddenCharFilter plus a length filter. It then plays a staggered entry animation over the
 * header, logo, card, submit button and link. Taps go to MainActivityClickListener with per-view
 * codes, while the token, contact-link and registration replies come back through callbacks that
 * receive this activity. submitRegistration shows the progress overlay, trims each field and sends
 * them together with referralCode and the SUBDOMAIN string.
 */
package com.zenvetec.bbazziraaata5677;

import tasks.UpdateCheckTask;

import callbacks.RefreshCompleteListener;

import androidx.appcompat.app.AlertDialog;

import androidx.core.view.ViewCompat;

import actions.AnimationEndAction;

import prefs.PrefsHelper;

import app.listeners.ActionClickListener;
import app.listeners.CallbackAdapter;
import app.listeners.DismissClickListener;
import app.listeners.ForbiddenCharFilter;
import app.listeners.MainActivityClickListener;
import app.listeners.ResponseCallback;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.zenvetec.bbazziraaata5677.api.api;
import com.zenvetec.bbazziraaata5677.model.Registration_SendData;
import com.zenvetec.bbazziraaata5677.model.TransferSendData;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;

import network.RetrofitClient;

public class MainActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * These are public and bound in onCreate; submitRegistration falls back to "" for any that are
     * null.
     */
    public EditText numberInput, phoneInput, emailInput, confirmInput, nameInput, codeInput;
    public CardView cardView;
    public RelativeLayout rootLayout;

    /**
     * Sent with every registration: the referralCode query parameter of the link that opened this
     * screen, if any.
     */
    public String referralCode = "";

    public RelativeLayout formLayout;

    /**
     * The method is static, so it takes the activity. It skips a missing or GONE overlay;
     * otherwise it fades the overlay over 200 ms and runs UpdateCheckTask with code 18 at the end.
     */
    public static void fadeOutRootView(MainActivity context) {

        if (context.rootLayout == null || context.rootLayout.getVisibility() == View.GONE) return;
        context.rootLayout.animate().alpha(0f).setDuration(200).withEndAction(new UpdateCheckTask(18, context)).start();

    }

    @Override
    public final void onBackPressed() {

        // The back key only opens this dialog; the exit button gets ActionClickListener code 3 and
        // the stay button gets DismissClickListener code 2.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.aaata, null);
        builder.setView(view);
        AlertDialog dlg = builder.create();

        AppCompatButton exitButton = view.findViewById(R.id.id_Yahatukunda_cancel);
        AppCompatButton stayButton = view.findViewById(R.id.id_Yahatukunda_build);
        if (exitButton != null) {

            exitButton.setOnClickListener(new ActionClickListener(3, this, dlg));

        }

        if (stayButton != null) {

            stayButton.setOnClickListener(new DismissClickListener(dlg, 2));
        }
        dlg.show();

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);

        setContentView(R.layout.activity_main);

        // Window insets handling for the root view
        View main_root = findViewById(R.id.id_reg_root_1);

        // Insets go to a CallbackAdapter built with code 4.
        ViewCompat.setOnApplyWindowInsetsListener(main_root, new CallbackAdapter(4));

        TextView user_link = findViewById(R.id.id_user_link);

        if (user_link != null) {

            user_link.setOnClickListener(new MainActivityClickListener(this, 0));

        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            if (FirebaseApp.getApps(this).isEmpty()) {
                FirebaseApp.initializeApp(getApplicationContext());
            }

            // The Task returned by j() completes in a CallbackAdapter built with code 5.
            FirebaseMessaging.getInstance().j().addOnCompleteListener(new CallbackAdapter(5));

            // This screen builds its channel directly with IMPORTANCE_HIGH instead of using
            // ChannelHelper. Android ignores an importance change when a channel with the same id
            // already exists, so the id must stay stable.
            NotificationChannel channel = new NotificationChannel("bbazziraaata5677",
                    "bbazziraaata5677 Notifications", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Channel for bbazziraaata5677 App");
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }

        // The token Task completes in RefreshCompleteListener with code 15 and this activity.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new RefreshCompleteListener(15, this));
        Intent intent = getIntent();
        Uri data = intent.getData();
        // getQueryParameter throws on opaque URIs, hence the isHierarchical check. A referralCode
        // in the link is kept for the registration request, and the form is bound as usual.
        if (data != null && data.isHierarchical()) {
            // For a link whose query is referralCode=ABC, referralCode becomes "ABC" and a toast
            // shows it; without that parameter, referralCode stays "".
            String code = data.getQueryParameter("referralCode");
            if (code != null) {
                referralCode = code;
                Toast.makeText(this, "Gama 777 " + referralCode, Toast.LENGTH_SHORT).show();
            }
        }


        cardView = findViewById(R.id.card_view_1);
        rootLayout = findViewById(R.id.id_progress_layout_1);
        AppCompatButton button = findViewById(R.id.id_submit_data_2);
        phoneInput = findViewById(R.id.phone_2);
        numberInput = findViewById(R.id.number_2);

        // A null or empty "number" extra leaves the field as the layout set it.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("number"))) {
            numberInput.setText(getIntent().getStringExtra("number"));
        }
        nameInput = findViewById(R.id.name_1);
        emailInput = findViewById(R.id.email_2);
        formLayout = findViewById(R.id.id_form_layout_1);
        codeInput = findViewById(R.id.code_2);
        confirmInput = findViewById(R.id.confirm_1);

        ImageView facebook = findViewById(R.id.id_facebook_link_1);

        if (facebook != null) {

            facebook.setOnClickListener(new MainActivityClickListener(this, 1));

        }

        api apiService = RetrofitClient.getClient().create(api.class);

        // The contact-link reply goes to ResponseCallback with code 6.
        apiService.WHATSAPP(new TransferSendData("", "",
                getString(R.string.SUBDOMAIN), "", "")).enqueue(new ResponseCallback(6, this));

        Button reg_button = findViewById(R.id.id_reg_user);

        if (reg_button != null) {

            reg_button.setOnClickListener(new MainActivityClickListener(this, 2));

        }

        // setFilters replaces any filters from the layout, including an XML maxLength. Filters run
        // in array order, so ForbiddenCharFilter runs before the length check. For example,
        // pasting 12 characters into an empty field keeps only the first 9 that pass the first
        // filter.
        InputFilter noSpaceFilter = new ForbiddenCharFilter();
        InputFilter lengthFilter = new InputFilter.LengthFilter(9);
        if (phoneInput != null) {
            phoneInput.setFilters(new InputFilter[]{noSpaceFilter, lengthFilter});
        }
        if (codeInput != null) {
            codeInput.setFilters(new InputFilter[]{noSpaceFilter, lengthFilter});
        }

        if (button != null) {

            button.setOnClickListener(new MainActivityClickListener(this, 3));
        }

        View header = findViewById(R.id.headerBar);
        View logo = findViewById(R.id.logo_img_1);
        View regCard = findViewById(R.id.content_layout_1);
        // This is the same view as the submit button bound above, looked up again for the
        // animation.
        View btnSubmit = findViewById(R.id.id_submit_data_2);
        View linkText = findViewById(R.id.id_user_link);

        // The entry animation is staggered: header 0–400 ms, logo 0–500 ms, card 150–600 ms,
        // submit button 300–700 ms and link 450–800 ms. Each view is placed at its start offset
        // just before animate, so the first frame does not show it in its final place.
        if (header != null) {
            header.setAlpha(0f);
            header.setTranslationY(-50f);
            header.animate()
                    .alpha(1f)
                    .translationY(0f)
                    .setDuration(400)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
        }

        if (logo != null) {
            logo.setAlpha(0f);
            logo.setScaleX(0.6f);
            logo.setScaleY(0.6f);
            // OvershootInterpolator carries the scale briefly past 1 before it settles, so the
            // logo pops in.
            logo.animate()
                    .alpha(1f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(500)
                    .setInterpolator(new OvershootInterpolator())
                    .start();
        }


        if (regCard != null) {
            regCard.setAlpha(0f);
            regCard.setTranslationY(100f);
            regCard.animate()
                    .alpha(1f)
                    .translationY(0f)
                    .setDuration(450)
                    .setStartDelay(150)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
        }


        if (btnSubmit != null) {
            btnSubmit.setAlpha(0f);
            btnSubmit.setTranslationY(80f);
            btnSubmit.animate()
                    .alpha(1f)
                    .translationY(0f)
                    .setDuration(400)
                    .setStartDelay(300)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
        }


        if (linkText != null) {
            linkText.setAlpha(0f);
            linkText.animate()
                    .alpha(1f)
                    .setDuration(350)
                    .setStartDelay(450)
                    .start();
        }
    }

    @Override
    public final void onStart() {
        // Skip the registration screen when a session token is already stored
        String TOKEN = PrefsHelper.getPref(MainActivity.this, "TOKEN");

        if (!TextUtils.isEmpty(TOKEN)) {
            Intent intent = new Intent(MainActivity.this, Main_Screen.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

        super.onStart();
    }

    public final void submitRegistration() {

        // The overlay becomes visible at alpha 0 and fades in over 200 ms, so it covers the form
        // while the request is pending.
        if (rootLayout != null) {
            rootLayout.setAlpha(0f);
            rootLayout.setVisibility(View.VISIBLE);
            rootLayout.animate()
                    .alpha(1f)
                    .setDuration(200)
                    .setListener(null)
                    .start();
        }

        // Each field is trimmed, so a phone entered as " 712345678 " is sent as "712345678".
        String phone = phoneInput != null ?
                phoneInput.getText().toString().trim() : "";

        String number = numberInput != null ?
                numberInput.getText().toString().trim() : "";

        String email = emailInput != null ?
                emailInput.getText().toString().trim() : "";

        String name = nameInput != null ?
                nameInput.getText().toString().trim() : "";

        String code = codeInput != null ?
                codeInput.getText().toString().trim() : "";

        api apiService = RetrofitClient.getClient().create(api.class);

        // The arguments are, in order, phone, number, email, name, code, SUBDOMAIN, a fixed "1234"
        // and referralCode. The reply goes to HostValueCallback, which also receives the trimmed
        // number and code 19.
        apiService.REGISTRATION_RESPONSE_CALL(
                new Registration_SendData(phone,
                        number,
                        email,
                        name,
                        code,
                        getString(R.string.SUBDOMAIN),
                        "1234",
                        referralCode))
                .enqueue(new callbacks.HostValueCallback(this, number, 19));


    }

    public void showViewAnimated(View btn) {

        if (btn == null) return;
        // The start state is set before the view becomes VISIBLE, so the view does not appear
        // briefly in its final place. The view then rises 100 pixels and fades in over 300 ms,
        // with any earlier animator listener cleared.
        btn.setAlpha(0f);
        btn.setTranslationY(100f);
        btn.setVisibility(View.VISIBLE);
        btn.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(300)
                .setListener(null)
                .start();
    }

    public void hideViewAnimated(View btn) {

        // This instance version matches the static one on the second sign-in screen, except that
        // its end action uses code 3.
        if (btn == null || btn.getVisibility() == View.GONE) return;
        btn.animate()
                .alpha(0f)
                .translationY(100f)
                .setDuration(250)
                .withEndAction(new AnimationEndAction(btn, 3))
                .start();
    }



}
