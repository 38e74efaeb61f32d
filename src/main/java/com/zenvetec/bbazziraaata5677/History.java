/*
 * Lists bid or payment history for the user and lets them narrow it with open/close, win/loose and
 * game filters. onCreate reads the token and username from preferences and the history kind from
 * the "types" extra, and fills the game spinner from a stored list chosen by that kind. It then
 * sends an unfiltered first request whose result goes to HistoryCallback with code 0.
 * onSearchClick repeats the request with the chosen filters, using codes 1 and 2. Clicks and
 * checkbox changes go through listener classes that receive this activity and an integer code.
 */
package com.zenvetec.bbazziraaata5677;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.bbazziraaata5677.api.api;
import com.zenvetec.bbazziraaata5677.model.DashboardGame;
import com.zenvetec.bbazziraaata5677.model.PaymentSendData;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import app.ui.listeners.SpinnerSelectionListener;

import app.listeners.HistoryCallback;
import app.listeners.HistoryCheckListener;
import app.listeners.HistoryClickListener;

import prefs.PrefsHelper;

import network.RetrofitClient;

public class History extends AppCompatActivity {

    /**
     * All four fields are set in onCreate before any request is built. historyType is the raw
     * "types" extra and is sent in requests unchanged.
     */
    public String username, token, historyType, paraValue;
    public api apiService;

    public RecyclerView recyclerView;

    public LinearLayout filterLayout;

    public RelativeLayout marketLayout;
    public RelativeLayout contentLayout;
    public ProgressBar progressBar;
    public AppCompatButton searchButton;
    public Spinner gameSpinner;
    public CheckBox openCheckBox, closeCheckBox, winCheckBox, looseCheckBox;
    public static final int DEFAULT_TYPE = 0;
    public final String defaultValue ="some_value";

    /**
     * When both boxes of a pair are checked, open wins over close and win wins over loose, because
     * each pair is tested with else-if. With neither box checked, that filter stays empty. For
     * example, checking open and loose gives "Open" and "Loose".
     */
    public void onSearchClick(View clickView) {


        String openCloseOption = "";
        if (openCheckBox.isChecked()) {
            openCloseOption = "Open";
        } else if (closeCheckBox.isChecked()) {
            openCloseOption = "Close";
        }
        String winLooseOption = "";
        if (winCheckBox.isChecked()) {
            winLooseOption = "Win";
        } else if (looseCheckBox.isChecked()) {
            winLooseOption = "Loose";
        }
        String selectedGame = gameSpinner.getSelectedItem().toString();
        // The "All Games" placeholder is sent as an empty string rather than as a game name.
        if (selectedGame.equals("All Games")) {
            selectedGame = "";
        }
        // For kinds other than bid, sbid and gbid, a payment request with callback code 1 goes out
        // in addition to the filter request below. Both are enqueued asynchronously, so their
        // responses can arrive in either order.
        if (!getIntent().getStringExtra("types").equals("bid") &&
                !getIntent().getStringExtra("types").equals("sbid") &&
                !getIntent().getStringExtra("types").equals("gbid")) {
            PaymentSendData sendData = new PaymentSendData(
                    token, username, "",
                    "", "", getString(R.string.app_id)
                    , "", historyType,
                    openCloseOption, winLooseOption, selectedGame
            );
            apiService.PAYMENTT_RESPONSE_CALL(sendData).enqueue(new HistoryCallback(this, 1));
        }

        // the filter request is sent for every history type
        apiService.Filter_RESPONSE_CALL(new PaymentSendData(
                token, username, "",
                "", "", getString(R.string.app_id)
                , "", historyType,
                openCloseOption, winLooseOption, selectedGame
        )).enqueue(new HistoryCallback(this, 2));
    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_filter);
        filterLayout=findViewById(R.id.filter_panel);
        progressBar = findViewById(R.id.pb);
        searchButton = findViewById(R.id.search_history);
        recyclerView = findViewById(R.id.recyclerView);
        // Retrofit builds the api implementation from the shared client before any call below uses
        // it.
        apiService = RetrofitClient.getClient().create(api.class);
        token = PrefsHelper.getPref(this, "TOKEN");
        username = PrefsHelper.getPref(this, "USERNAME");
        historyType = getIntent().getStringExtra("types");
        paraValue = getIntent().getStringExtra("para");
        // A missing "types" extra would throw NullPointerException here. The "sbid" kind hides the
        // filter panel.
        if (historyType.equals("sbid")) {
            filterLayout.setVisibility(View.GONE);
        }


            contentLayout=findViewById(R.id.content_panel);

        AppCompatButton filterBtn = findViewById(R.id.filter_btn);
        filterBtn.setOnClickListener(new HistoryClickListener(this, 1));

        marketLayout = findViewById(R.id.right_layout);

            // Each bid kind reads its own stored list: bid uses "gamelist", gbid uses "gamelist2"
            // and sbid uses "gamelist3". Any other kind leaves the list null, so the spinner holds
            // only "All Games".
            List<DashboardGame> matkaList = null;
            if ("bid".equals(historyType)) {
                matkaList = PrefsHelper.getList("gamelist", this);
            } else if ("gbid".equals(historyType)) {
                matkaList = PrefsHelper.getList("gamelist2", this);
            } else if ("sbid".equals(historyType)) {
                matkaList = PrefsHelper.getList("gamelist3", this);
            }


        gameSpinner = findViewById(R.id.play_spinner);
        ArrayList<String> gameTitles = new ArrayList<>();
        gameTitles.add("All Games");

        // Titles follow the "All Games" entry in stored order, so spinner position 0 is the
        // placeholder.
        if (matkaList != null && !matkaList.isEmpty()) {
            for (int i = 0; i < matkaList.size(); i++) {
                gameTitles.add(matkaList.get(i).getGame_name());
            }
        }

        if (!gameTitles.isEmpty()) {
            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, gameTitles);
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            gameSpinner.setAdapter(spinnerAdapter);

            // The listener receives the same titles list the spinner shows, so positions match
            // between them.
            gameSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, gameTitles));
        } else {
            ArrayList<String> defaultList = new ArrayList<>();
            defaultList.add("No games available");
            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, defaultList);
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            gameSpinner.setAdapter(spinnerAdapter);
        }

        openCheckBox = findViewById(R.id.open_Check);
        closeCheckBox = findViewById(R.id.close_Check);
        winCheckBox = findViewById(R.id.win_Check);
        looseCheckBox = findViewById(R.id.loose_Check);

        // Checkbox codes 0 to 3 go to open, close, win and loose in that order. Click codes 0 to 3
        // go to search, filter, market and back.
        openCheckBox.setOnCheckedChangeListener(new HistoryCheckListener(this, 0));
        closeCheckBox.setOnCheckedChangeListener(new HistoryCheckListener(this, 1));
        winCheckBox.setOnCheckedChangeListener(new HistoryCheckListener(this, 2));
        looseCheckBox.setOnCheckedChangeListener(new HistoryCheckListener(this, 3));
        searchButton.setOnClickListener(new HistoryClickListener(this, 0));
        ImageView back = findViewById(R.id.back_arrow);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);


        TextView heading = findViewById(R.id.text_header);
        // The heading comes from the "type" extra, which is separate from "types". "Bid History"
        // is relabelled "Market History" and also reveals the market layout.
        String paymentHistories = getIntent().getStringExtra("type");

        if (paymentHistories.equals("Bid History")) {
            heading.setText("Market History");
            marketLayout.setVisibility(View.VISIBLE);
        } else {
            String headingText = getIntent().getStringExtra("type");
            heading.setText(headingText);
        }
        marketLayout.setOnClickListener(new HistoryClickListener(this, 2));
            // The first load picks the endpoint by kind: bid, sbid and gbid use the filter call,
            // and all other kinds use the payment call. Both use callback code 0 and leave the
            // last three filter arguments empty. For example, "gbid" sends Filter_RESPONSE_CALL
            // with no open/close, win/loose or game filter.
            if (getIntent().getStringExtra("types").equals("bid") ||
                    getIntent().getStringExtra("types").equals("sbid") ||
                    getIntent().getStringExtra("types").equals("gbid")) {
                apiService.Filter_RESPONSE_CALL(new PaymentSendData(
                        token, username, "",
                        "", "", getString(R.string.app_id)
                        , "", historyType,
                        "", "", ""
                )).enqueue(new HistoryCallback(this, 0));
            } else {
                apiService.PAYMENTT_RESPONSE_CALL(new PaymentSendData(
                        token, username, "",
                        "", "", getString(R.string.app_id)
                        , "", historyType,
                        "", "", ""
                )).enqueue(new HistoryCallback(this, 0));
            }

            back.setOnClickListener(new HistoryClickListener(this, 3));

    }


}
