/*
 * Opens another screen from the Notification activity when a view is clicked. The code given at
 * construction picks the target: 0 bidd, 1 activityfund, 2 GameRates, 3 Wallet, and any other
 * value Main_Screen. Every start uses FLAG_ACTIVITY_CLEAR_TOP, so if the target is already in the
 * back stack, the activities above it are closed.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.zenvetec.bbazziraaata5677.GameRates;
import com.zenvetec.bbazziraaata5677.Main_Screen;
import com.zenvetec.bbazziraaata5677.Notification;
import com.zenvetec.bbazziraaata5677.Wallet;
import com.zenvetec.bbazziraaata5677.activityfund;
import com.zenvetec.bbazziraaata5677.bidd;

public final class NavigateClickListener implements View.OnClickListener {
    public final Notification destination;
    public final int context;

    /**
     * The field named context holds the destination code. The field named destination holds the
     * launching Notification activity, not the screen being opened.
     */
    public NavigateClickListener(Notification notification, int n) {
        this.context = n;
        this.destination = notification;
    }

    @Override
    public final void onClick(View view) {
        switch (this.context) {
            case 0:
                var bidIntent = new Intent(this.destination, bidd.class);
                bidIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.destination.startActivity(bidIntent);
                return;
            case 1:
                var fundIntent = new Intent(this.destination, activityfund.class);
                fundIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.destination.startActivity(fundIntent);
                return;
            case 2:
                var ratesIntent = new Intent(this.destination, GameRates.class);
                ratesIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.destination.startActivity(ratesIntent);
                return;
            case 3:
                var walletIntent = new Intent(this.destination, Wallet.class);
                walletIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.destination.startActivity(walletIntent);
                return;
            default:
                // setFlags replaces all flags on the intent, so both flags must be combined in
                // this one call.
                var homeIntent = new Intent(this.destination, Main_Screen.class);
                // The home screen uses a different flag value from the other four destinations.
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                this.destination.startActivity(homeIntent);
                return;
        }
    }
}
