/*
 * Handles the reply to a single GameFinal bid. The caller fills the public fields before
 * enqueueing the call, and all four must be non-null when the reply arrives. The inputs are
 * cleared only when the bid is accepted, so a refused bid can be corrected and sent again.
 */
package callbacks;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

import com.zenvetec.bbazziraaata5677.GameFinal;
import com.zenvetec.bbazziraaata5677.model.GameResultResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of one GameFinal bid (BidSubmitListener). The loading view is hidden whatever the outcome;
 * a placed bid clears the three inputs so the next bid can be typed on the same screen.
 */
public final class GameResultCallback implements Callback<GameResultResponse> {
    /**
     * Set after construction with a no-argument constructor; none of these fields are null-checked
     * here.
     */
    public GameFinal activity;
    public AutoCompleteTextView digitInput;
    public AutoCompleteTextView pannaInput;
    public EditText pointInput;

    @Override
    public void onResponse(Call<GameResultResponse> call, Response<GameResultResponse> response) {
        activity.loadingView.setVisibility(View.GONE);
        if (!response.isSuccessful() || response.body() == null) {
            // Only the HTTP code is shown; the inputs stay as typed.
            Toast.makeText(activity, "Error: " + response.code(), Toast.LENGTH_SHORT).show();
            return;
        }
        GameResultResponse result = response.body();
        if (result.isStatus()) {
            Toast.makeText(activity, "Successfully Bid !", Toast.LENGTH_SHORT).show();
            digitInput.setText("");
            pannaInput.setText("");
            pointInput.setText("");
        } else {
            // A refused bid keeps the typed digit, panna and points so they can be corrected.
            Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<GameResultResponse> call, Throwable t) {
        activity.loadingView.setVisibility(View.GONE);
        Toast.makeText(activity, "Network Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
