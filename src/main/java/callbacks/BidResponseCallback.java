/*
 * Handles the reply to a batch of spmotor bids. Both outcomes hide progressLayout and re-enable
 * placeBidButton, so the user can try again after an error. Only an accepted batch stores
 * walletAfter under "wallet", then replaces the task with Main_Screen and finishes spmotor.
 */
package callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zenvetec.bbazziraaata5677.Main_Screen;
import com.zenvetec.bbazziraaata5677.model.GameResultResponse;
import com.zenvetec.bbazziraaata5677.spmotor;

import prefs.PrefsHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of the spmotor bids (spmotor.button). walletAfter is the wallet left after these bids; it
 * is stored as the "wallet" preference once the server accepts them.
 */
public final class BidResponseCallback implements Callback<GameResultResponse> {
    /**
     * The wallet is computed before the request is sent, so the stored value comes from the
     * client's own figure rather than from the response.
     */
    public final int walletAfter;
    public final spmotor activity;

    public BidResponseCallback(int walletAfter, spmotor activity) {
        this.walletAfter = walletAfter;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<GameResultResponse> call, Response<GameResultResponse> response) {
        activity.progressLayout.setVisibility(View.GONE);
        activity.placeBidButton.setEnabled(true);
        // A failed HTTP status and an empty body both show only the code.
        if (!response.isSuccessful() || response.body() == null) {
            Toast.makeText(activity, "Error: " + response.code(), Toast.LENGTH_SHORT).show();
        } else if (!response.body().isStatus()) {
            Toast.makeText(activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            // The new wallet is written only after the server's status is true; on any failure the
            // stored wallet is left unchanged.
            PrefsHelper.putString(activity, "wallet", String.valueOf(walletAfter));
            Toast.makeText(activity, "Successfully Bid !", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(activity, Main_Screen.class);
            // Clearing the task removes spmotor and everything under it, so Back cannot return to
            // the submitted bid screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public void onFailure(Call<GameResultResponse> call, Throwable t) {
        activity.progressLayout.setVisibility(View.GONE);
        activity.placeBidButton.setEnabled(true);
        Toast.makeText(activity, "Network Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
