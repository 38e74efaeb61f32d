/*
 * Receives the history list request's Retrofit response for the History screen. On a successful
 * HTTP reply whose body reports a true status, it puts a new RecordAdapter over the body's data
 * into the RecyclerView, then hides the progress bar. Modes other than 0 also hide the content
 * layout on success, and show the body's message as a toast on failure when a body exists. Every
 * response and network failure path ends with the progress bar hidden.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import android.view.View;
import android.widget.Toast;

import com.zenvetec.bbazziraaata5677.History;
import com.zenvetec.bbazziraaata5677.model.PaymentResponse;

import app.market.ui.RecordAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shared Retrofit response callback for the History screen.
 * <ul>
 *   <li>0 – Populate the RecyclerView with the returned records</li>
 *   <li>other – Same, also hiding the content layout; shows the message on failure</li>
 * </ul>
 * All modes hide the progress bar when done or on a network failure.
 */
public final class HistoryCallback implements Callback<PaymentResponse> {

    public final int mode;
    public final History target;

    public HistoryCallback(History activity, int mode) {
        this.mode = mode;
        this.target = activity;
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        switch (mode) {
            case 0: {
                if (response.body() != null) {
                    response.body().getMessage();
                }

                History h = target;
                // Short-circuiting keeps this null-safe. When the call is unsuccessful or the body
                // is null, the first operand is already true, so isStatus is never called on a
                // null body.
                if (!(response.isSuccessful() && response.body() != null) || !(response.body().isStatus())) {
                    h.progressBar.setVisibility(View.GONE);
                } else {
                    // Each response gets a fresh adapter built from the base context and the
                    // returned data. The third argument is always 2 here.
                    RecyclerView.Adapter obj = new RecordAdapter(h.getBaseContext(), response.body().getData(), 2);
                    h.recyclerView.setAdapter(obj);
                    obj.notifyDataSetChanged();
                    // Fixed size and a default item animator are reapplied each time the list is
                    // rebuilt.
                    h.recyclerView.setHasFixedSize(true);
                    DefaultItemAnimator animator = new DefaultItemAnimator();
                    h.recyclerView.setItemAnimator(animator);
                    h.progressBar.setVisibility(View.GONE);
                } // end if-else
                break;
            } // end case 0
            case 1: {
                History h = target;
                // All three conditions must hold, in this order, before the body is used.
                if ((response.isSuccessful() && response.body() != null) && (response.body().isStatus())) {
                    // On success in this mode the content layout is hidden before the list is
                    // shown.
                    h.contentLayout.setVisibility(View.GONE);
                    RecyclerView.Adapter obj = new RecordAdapter(h.getBaseContext(), response.body().getData(), 2);
                    h.recyclerView.setAdapter(obj);
                    obj.notifyDataSetChanged();
                    h.recyclerView.setHasFixedSize(true);
                    DefaultItemAnimator animator = new DefaultItemAnimator();
                    h.recyclerView.setItemAnimator(animator);
                    h.progressBar.setVisibility(View.GONE);
                    response.body().getMessage();
                } else {
                    // Without a body, for example an HTTP error with an empty response, the
                    // progress bar is hidden and no message appears.
                    if (response.body() != null) {
                        String message = response.body().getMessage();
                        Toast.makeText(h, message, Toast.LENGTH_SHORT).show();
                        response.body().getMessage();
                    }
                    h.progressBar.setVisibility(View.GONE);
                } // end if-else
                break;
            } // end case 1
            // Any mode other than 0 and 1 behaves exactly like mode 1.
            default: {
                History h = target;
                if ((response.isSuccessful() && response.body() != null) && (response.body().isStatus())) {
                    h.contentLayout.setVisibility(View.GONE);
                    RecyclerView.Adapter obj = new RecordAdapter(h.getBaseContext(), response.body().getData(), 2);
                    h.recyclerView.setAdapter(obj);
                    obj.notifyDataSetChanged();
                    h.recyclerView.setHasFixedSize(true);
                    DefaultItemAnimator animator = new DefaultItemAnimator();
                    h.recyclerView.setItemAnimator(animator);
                    h.progressBar.setVisibility(View.GONE);
                    response.body().getMessage();
                } else {
                    if (response.body() != null) {
                        String message = response.body().getMessage();
                        Toast.makeText(h, message, Toast.LENGTH_SHORT).show();
                        response.body().getMessage();
                    }
                    h.progressBar.setVisibility(View.GONE);
                } // end if-else
                break;
            } // end default
        } // end switch
    } // end onResponse

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        switch (mode) {
            case 0:
                target.progressBar.setVisibility(View.GONE);
                break;
            case 1:
                target.progressBar.setVisibility(View.GONE);
                break;
            default:
                target.progressBar.setVisibility(View.GONE);
                break;
        }
    }
}
