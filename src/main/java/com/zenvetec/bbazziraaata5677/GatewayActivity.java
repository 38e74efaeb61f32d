/*
 * Builds the add-money screen. It shows the wallet balance and optional HTML notices from stored
 * preferences and embeds an optional video in a WebView. The amount input, buttons and six amount
 * shortcuts are wired to GatewayClickListener instances told apart by integer codes. The public
 * username and inputField fields are set during onCreate, so code holding the activity can read
 * them afterwards.
 */
package com.zenvetec.bbazziraaata5677;

import prefs.PrefsHelper;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.GatewayClickListener;

public class GatewayActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;
    public String username;
    public EditText inputField;

    @Override
    public final void onBackPressed() {
        Intent intent = new Intent(this, Main_Screen.class);
        // CLEAR_TOP removes activities stacked above an existing Main_Screen, and SINGLE_TOP lets
        // that instance receive the intent instead of a new one being created. finish then closes
        // this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gateway_add_amount);

        String videoid = PrefsHelper.getPref(this,"yvideo");
        // The whole video block is skipped when "yvideo" is null or empty, which leaves the
        // WebView at its layout visibility.
        if (!TextUtils.isEmpty(videoid)) {

            WebView wb= findViewById(R.id.webview);
            wb.setVisibility(View.VISIBLE);
            WebSettings ws = wb.getSettings();

            // JavaScript must be enabled for the embedded YouTube player inside the iframe to run.
            ws.setJavaScriptEnabled(true);

            // A plain WebViewClient keeps page navigation inside this WebView instead of handing
            // links to an external browser.
            wb.setWebViewClient(new WebViewClient());
            String mimeType = "text/html";
            String encoding = "utf-8";
            // The stored ID is appended to the YouTube embed path, and the iframe is sized to fill
            // the whole WebView.
            String html = "<iframe width='100%' height='100%' src='https://www.youtube.com/embed/" + PrefsHelper.getPref(this,"yvideo") + "'></iframe>";

            wb.loadData(html, mimeType, encoding);

        }

        TextView wallet= findViewById(R.id.wallet);
        wallet.setText(PrefsHelper.getPref(this,"wallet"));
        String input = PrefsHelper.getPref(this,"notification123");
        TextView messageTextView = findViewById(R.id.receipt_id);
        // An empty "notification123" hides the receipt text entirely. Otherwise its HTML markup is
        // rendered as styled text.
        if (TextUtils.isEmpty(input))
        {
            messageTextView.setVisibility(View.GONE);
        }
        else
        {
            messageTextView.setText(Html.fromHtml(input));
        }

        inputField = findViewById(R.id.input_with_prefix);
        CardView continueBtn = findViewById(R.id.continue_button);
        continueBtn.setOnClickListener(new GatewayClickListener(this, 1));

        CardView proceedBtn = findViewById(R.id.rv_fixed_btn);
        proceedBtn.setOnClickListener(new GatewayClickListener(this, 2));

        int[] micRecIds = {
                R.id.mic_rec_1, R.id.mic_rec_2, R.id.mic_rec_3,
                R.id.mic_rec_4, R.id.mic_rec_5, R.id.mic_rec_6
        };

        // the amount shortcuts use listener codes 3 to 8
        for (int i = 0; i < micRecIds.length; i++) {
            TextView textView = findViewById(micRecIds[i]);
            textView.setOnClickListener(new GatewayClickListener(this, i + 3));
        }

        LinearLayout bonusLayout = findViewById(R.id.ll_bounas);
        LinearLayout notBonusLayout = findViewById(R.id.not_bounas);
        String waValue = PrefsHelper.getPref(this, "extra1");
        // A non-empty "extra1" swaps the regular section for the bonus section. When it is empty,
        // both sections keep their layout visibility.
        if (!TextUtils.isEmpty(waValue)) {
            bonusLayout.setVisibility(View.VISIBLE);
            notBonusLayout.setVisibility(View.GONE);
        }
        PrefsHelper.getPref(this,"TOKEN");

        username = PrefsHelper.getPref(this,"USERNAME");


        RelativeLayout backRelative = findViewById(R.id.back_arrow);

        CardView customMessageCardView = findViewById(R.id.notification);
        // The same local is reused for the second notice. The card stays at its layout visibility
        // unless "notification1" has text.
        input = PrefsHelper.getPref(this,"notification1");

        if (!TextUtils.isEmpty(input)) {
            customMessageCardView.setVisibility(View.VISIBLE);
            TextView customMessageTextView = findViewById(R.id.custom_message);
            customMessageTextView.setText(Html.fromHtml("" + input));
        }
        // The codes in use are 0, 1, 2, 3 to 8 and 9, each used once, so a new control needs a
        // different code.
        backRelative.setOnClickListener(new GatewayClickListener(this, 9));
        AppCompatButton btn = findViewById(R.id.flot);
        btn.setOnClickListener(new GatewayClickListener(this, 0));
    }

}
