/*
 * Fills a list screen from a Retrofit reply, with the constructor's mode choosing which view is
 * the loader, which is the list and which reply type is read. The owning screen builds it with its
 * two views and a mode, then passes it to enqueue; Retrofit then calls exactly one of onFailure or
 * onResponse. Both paths first hide the loader, so the screen never stays busy. Mode 23 also stops
 * the Starline pull-to-refresh spinner and installs a DashboardAdapter. Modes 24 and the default
 * go through showRecords, which builds a RecordAdapter with card type 3 or 1.
 */
package callbacks;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.bbazziraaata5677.Starline;
import com.zenvetec.bbazziraaata5677.model.DashboardResponse;
import com.zenvetec.bbazziraaata5677.model.PaymentResponse;

import app.market.ui.DashboardAdapter;
import app.market.ui.RecordAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that fills a list screen. Mode 23: Starline markets (first view = loader,
 * second = list). Mode 24: WithdrawPoint withdraw requests (loader, list). Mode 25 and any other
 * mode: WithdrawStatement records (list, progress bar).
 */
public final class ListScreenCallback implements Callback {
    /**
     * Chooses the branch in both callbacks; only 23 and 24 are special, and every other value
     * takes the statement path.
     */
    public final int mode;
    public final Activity activity;
    /**
     * In modes 23 and 24 this is the loader; in the default mode it is the list and must be a
     * RecyclerView.
     */
    public final View firstView;
    /**
     * In modes 23 and 24 this is the list and must be a RecyclerView; in the default mode it is
     * the progress bar.
     */
    public final View secondView;

    public ListScreenCallback(Activity activity, View firstView, View secondView, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        switch (this.mode) {
            case 23: {
                // Mode 23 requires the activity to be a Starline; any other activity fails this
                // cast with a ClassCastException.
                Starline starline = (Starline) this.activity;
                this.firstView.setVisibility(View.GONE);
                // The refresh layout is only touched when the screen has one, so a load with no
                // pull gesture still works.
                if (starline.swipeRefresh != null) {
                    starline.swipeRefresh.setRefreshing(false);
                }
                break;
            }
            case 24:
                this.firstView.setVisibility(View.GONE);
                break;
            default:
                this.secondView.setVisibility(View.GONE);
                break;
        }
        // Shown in every mode after the loader is hidden, e.g. "Network Error: timeout" when the
        // throwable's message is "timeout".
        Toast.makeText(this.activity, "Network Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (this.mode) {
            case 23: {
                Starline starline = (Starline) this.activity;
                // The loader and spinner are cleared before the reply is checked, so they stop on
                // errors as well as on success.
                this.firstView.setVisibility(View.GONE);
                if (starline.swipeRefresh != null) {
                    starline.swipeRefresh.setRefreshing(false);
                }
                // For a non-2xx reply Retrofit leaves body() null, so the toast shows only the
                // status code, e.g. "Server Error (500)".
                if (!response.isSuccessful() || response.body() == null) {
                    Toast.makeText(starline, "Server Error (" + response.code() + ")", Toast.LENGTH_SHORT).show();
                    break;
                }
                DashboardResponse dashboard = (DashboardResponse) response.body();
                if (!dashboard.isStatus()) {
                    String message = dashboard.getMessage();
                    // A blank or missing server message is replaced with the fixed text, so the
                    // user never sees an empty toast.
                    Toast.makeText(starline, message == null || message.trim().isEmpty()
                            ? "Unable to load markets" : message, Toast.LENGTH_SHORT).show();
                    break;
                }
                // stageKey "1" opens GameStage with para "1" (starline). The RefreshCompleteListener
                // marks the rows so a closed market is reported on this screen.
                DashboardAdapter adapter = new DashboardAdapter(starline, "1", dashboard.getGame());
                // Kind 23 falls to RefreshCompleteListener's default branch, so here it only tags
                // the adapter with this callback as its data.
                adapter.listener = new RefreshCompleteListener(this.mode, this);
                // The screen keeps the adapter so it can reach the rows later, apart from the
                // RecyclerView.
                starline.adapter = adapter;
                ((RecyclerView) this.secondView).setAdapter(adapter);
                break;
            }
            case 24:
                // Withdraw requests: payment request cards with their status.
                this.firstView.setVisibility(View.GONE);
                showRecords(response, (RecyclerView) this.secondView, 3);
                break;
            default:
                // Statement: payment history cards with the balance.
                this.secondView.setVisibility(View.GONE);
                showRecords(response, (RecyclerView) this.firstView, 1);
                break;
        }
    }

    /**
     * An unsuccessful HTTP reply has a null body, so neither branch runs and the list stays as it
     * was with no message; a reply with status false shows the server's message instead.
     */
    private void showRecords(Response response, RecyclerView list, int cardType) {
        PaymentResponse records = (PaymentResponse) response.body();
        if (response.isSuccessful() && records != null && records.isStatus()) {
            list.setAdapter(new RecordAdapter(this.activity, records.getData(), cardType));
        } else if (records != null) {
            Toast.makeText(this.activity, records.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
