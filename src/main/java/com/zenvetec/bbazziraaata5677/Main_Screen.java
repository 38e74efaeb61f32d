/*
 * Runs the home screen: loads the market list and wallet with the Dashboard call and wires the
 * menu, refresh and update controls. loadDashboard sends the saved username and token and hands
 * the reply to DashboardCallback mode 0. That callback fills the public fields here and clears
 * isLoading, which guards against overlapping loads. Pull-to-refresh, a new intent carrying
 * REFRESH_WALLET and onCreate all start the same load. Each menu view gets a
 * MainScreenMenuClickListener whose mode is the view's index in one array.
 */
package com.zenvetec.bbazziraaata5677;

import androidx.recyclerview.widget.DefaultItemAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.messaging.FirebaseMessaging;
import com.zenvetec.bbazziraaata5677.api.api;
import com.zenvetec.bbazziraaata5677.model.Basic_SendData;

import java.util.Locale;

import androidx.appcompat.app.AlertDialog;

import app.listeners.ActionClickListener;
import app.listeners.CallbackAdapter;
import app.listeners.DashboardCallback;
import app.listeners.DismissClickListener;
import app.listeners.MainScreenMenuClickListener;
import app.listeners.MainScreenRefreshListener;

import base.BaseActivity;


import network.RetrofitClient;

import prefs.PrefsHelper;

/**
 * Home screen: the market list from the Dashboard call (DashboardCallback mode 0), the wallet, and
 * the menu controls (MainScreenMenuClickListener modes 0 to 24, and 25 for the default).
 */
public class Main_Screen extends BaseActivity {

    public static final int dashboardDefaultCode = 0;

    /**
     * True from the start of a Dashboard request until DashboardCallback resets it; while it is
     * true loadDashboard starts no new request.
     */
    public boolean isLoading = false;
    public View progressView;
    public SwipeRefreshLayout swipeRefreshLayout;
    /** "0" active account, "1" inactive; set by DashboardCallback. */
    public String pendingValue;
    public RecyclerView gameListView;
    public TextView currentVersionText, newVersionText;
    public View updateLayout;
    public View bannerView;
    /** The update's address, from the dashboard reply that shows the update panel. */
    public String apkUrl;
    public ProgressDialog progressDialog;
    public View overlayLayout;

    /** Download sizes for the update dialog, e.g. 1536 gives "1.5 KB". */
    public static String formatSize(long bytes) {
        // Below 1024 the exact count is shown, e.g. 1023 gives "1023 B".
        if (bytes < 1024) {
            return bytes + " B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1f KB", bytes / 1024.0);
        }
        // From 1 MiB upward one decimal of mebibytes is used, e.g. 5242880 gives "5.0 MB".
        return String.format(Locale.US, "%.1f MB", bytes / (1024.0 * 1024.0));
    }

    /**
     * Same exit dialog as Login, with ActionClickListener mode 4 and DismissClickListener mode 0.
     */
    @Override
    public final void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Inflated with no parent because the dialog becomes its parent through setView.
        View view = getLayoutInflater().inflate(R.layout.aaata, null);
        builder.setView(view);
        AlertDialog dlg = builder.create();

        AppCompatButton exitButton = view.findViewById(R.id.id_Yahatukunda_cancel);
        // Each button is wired only if the layout has it, so a layout without one still shows the
        // dialog.
        if (exitButton != null) {
            exitButton.setOnClickListener(new ActionClickListener(4, this, dlg));
        }
        AppCompatButton stayButton = view.findViewById(R.id.id_Yahatukunda_build);
        if (stayButton != null) {
            stayButton.setOnClickListener(new DismissClickListener(dlg, 0));
        }
        dlg.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_main_screen);
        // CallbackAdapter mode 6 handles the window insets that edge-to-edge drawing passes to the
        // root view.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CallbackAdapter(6));

        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        progressView = findViewById(R.id.progress_layout);
        gameListView = findViewById(R.id.game_list);
        updateLayout = findViewById(R.id.update_layout);
        currentVersionText = findViewById(R.id.current_version_text);
        newVersionText = findViewById(R.id.new_version_text);
        overlayLayout = findViewById(R.id.overlay_layout);
        bannerView = findViewById(R.id.banner);

        gameListView.setLayoutManager(new LinearLayoutManager(this));
        // Fixed size lets the list skip a relayout of itself when only its items change.
        gameListView.setHasFixedSize(true);
        gameListView.setItemAnimator(new DefaultItemAnimator());

        swipeRefreshLayout.setOnRefreshListener(new MainScreenRefreshListener(this));

        // The array index is the MainScreenMenuClickListener mode; the last one (25) is its default.
        int[] menu = {R.id.menu_game_rates, R.id.menu_how_to_play, R.id.menu_bid_history, R.id.menu_rates,
                R.id.menu_share, R.id.menu_contact, R.id.menu_games, R.id.menu_passbook, R.id.fund_hub_menu,
                R.id.menu_home, R.id.menu_notifications, R.id.menu_gali_desawar, R.id.menu_whatsapp,
                R.id.menu_logout, R.id.withdraw_menu, R.id.menu_reload, R.id.menu_profile, R.id.menu_password,
                R.id.menu_notice, R.id.menu_time_table, R.id.menu_account_passbook, R.id.menu_bank,
                R.id.add_fund_menu, R.id.banner_close, R.id.update_now, R.id.update_later};
        // The listener mode is the array index, so inserting or reordering an id shifts the mode
        // of every later entry; update_later at index 25 takes the listener's default.
        for (int mode = 0; mode < menu.length; mode++) {
            findViewById(menu[mode]).setOnClickListener(new MainScreenMenuClickListener(this, mode));
        }
        findViewById(R.id.menu_starline).setOnClickListener(v -> startActivity(new Intent(this, Starline.class)));
        findViewById(R.id.menu_notification_settings).setOnClickListener(v -> startActivity(new Intent(this, Notification.class)));
        findViewById(R.id.menu_support).setOnClickListener(v -> startActivity(new Intent(this, Support.class)));
        findViewById(R.id.menu_withdraw_statement).setOnClickListener(v -> startActivity(new Intent(this, WithdrawStatement.class)));

        // The FCM token request completes into MainScreenRefreshListener, the same class that
        // handles pull-to-refresh.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new MainScreenRefreshListener(this));
        FirebaseMessaging.getInstance().j().addOnCompleteListener(new CallbackAdapter(6));

        loadDashboard();
    }

    /** GaliDesawarNavClickListener comes back here with REFRESH_WALLET after a bid. */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras, not the ones the screen was
        // first opened with.
        setIntent(intent);
        if (intent.getBooleanExtra("REFRESH_WALLET", false)) {
            loadDashboard();
        }
    }

    public final void loadDashboard() {
        // A refresh while a load is running only stops the spinner; DashboardCallback clears
        // isLoading when the request ends.
        if (isLoading) {
            // The gesture has already turned on the spinner, so it is switched off again or it
            // would spin until the running load ends.
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        isLoading = true;
        // A pull-to-refresh already shows its own spinner, so the full progress view is only shown
        // for loads the user did not pull.
        if (!swipeRefreshLayout.isRefreshing()) {
            progressView.setVisibility(View.VISIBLE);
        }
        String token = PrefsHelper.getString(this, "TOKEN");
        String username = PrefsHelper.getString(this, "USERNAME");
        RetrofitClient.getClient().create(api.class)
                .Dashboard(new Basic_SendData(username, token, getString(R.string.subdomain), ""))
                .enqueue(new DashboardCallback(this, 0));
    }

    /** Stores a dashboard value in the app's one preference store. */
    public final void savePref(String key, String value) {
        PrefsHelper.putString(this, key, value);
    }
}
