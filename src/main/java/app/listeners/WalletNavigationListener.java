/*
 * Routes taps on the wallet screen to other screens, with one case for each mode value set at
 * construction. Most cases start an activity with FLAG_ACTIVITY_CLEAR_TOP, which brings an
 * existing instance in the task forward and finishes the activities above it. The four history
 * cases instead open History with extras that pick the list. Mode 1 hands a stored phone number to
 * WhatsApp.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import prefs.PrefsHelper;
import com.zenvetec.bbazziraaata5677.AddPoint;
import com.zenvetec.bbazziraaata5677.History;
import com.zenvetec.bbazziraaata5677.Main_Screen;
import com.zenvetec.bbazziraaata5677.Wallet;
import com.zenvetec.bbazziraaata5677.WithdrawPoint;
import com.zenvetec.bbazziraaata5677.activityfund;
import com.zenvetec.bbazziraaata5677.activitypassbook;
import com.zenvetec.bbazziraaata5677.bidd;

public final class WalletNavigationListener implements View.OnClickListener {

    /**
     * Selects the destination. Values 0 to 10 have their own cases, and every other value goes to
     * the bid screen.
     */
    public final int mode;
    public final Wallet wallet;
    public WalletNavigationListener(Wallet wallet, int mode) {
        this.mode = mode;
        this.wallet = wallet;
    }
    @Override
    public final void onClick(View view) {

        // The Wallet activity serves as the Context for intents, preference reads and toasts.
        Context context = this.wallet;

        switch (mode) {

            case 0:

                Intent intent = new Intent(context, activityfund.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);

                break;
            case 1:

                // The number is read from preferences under "whatsapp". A null or empty value
                // shows a toast instead of launching anything.
                String mobil = PrefsHelper.getValue(context, "whatsapp");

                if (mobil != null && !mobil.isEmpty()) {
                    Intent whatsappIntent = new Intent(Intent.ACTION_VIEW);

                    try {
                        // The fixed prefix 91 is placed before the stored digits to build the chat
                        // address.
                        whatsappIntent.setData(Uri.parse("https://wa.me/91" + mobil));
                        // Setting the package makes startActivity throw ActivityNotFoundException
                        // when WhatsApp is absent, instead of falling back to another app. The
                        // catch turns that into a toast.
                        whatsappIntent.setPackage("com.whatsapp");
                        context.startActivity(whatsappIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, "WhatsApp is not installed or data is invalid.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "No data found to redirect to WhatsApp.", Toast.LENGTH_SHORT).show();
                }


                break;
            case 2:
                Intent passbookIntent = new Intent(context, activitypassbook.class);
                passbookIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(passbookIntent);

                break;
            case 3:

                Intent homeTaskIntent = new Intent(context, Main_Screen.class);
                // This opens the same screen as mode 4, with FLAG_ACTIVITY_TASK_ON_HOME added to
                // the clear-top flag.
                homeTaskIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                context.startActivity(homeTaskIntent);

                break;
            case 4:

                Intent homeIntent = new Intent(context, Main_Screen.class);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(homeIntent);

                break;

            case 5:

                Intent addPointIntent = new Intent(context, AddPoint.class);
                addPointIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(addPointIntent);

                break;

            case 6:

                Intent withdrawIntent = new Intent(context, WithdrawPoint.class);
                withdrawIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(withdrawIntent);

                break;

            case 7:

                Intent winningHistoryIntent = new Intent(context, History.class);
                // Each history case sends the same three extras: type carries a display label,
                // types carries a record kind (winning, bid, deposit or withdraw), and para is
                // always "0".
                winningHistoryIntent.putExtra("type", "Winning History");
                winningHistoryIntent.putExtra("types", "winning");
                winningHistoryIntent.putExtra("para", "0");
                // Unlike the other destinations, the history intents set no CLEAR_TOP flag.
                context.startActivity(winningHistoryIntent);

                break;

            case 8:

                Intent bidHistoryIntent = new Intent(context, History.class);
                bidHistoryIntent.putExtra("type", "Bid History");
                bidHistoryIntent.putExtra("types", "bid");
                bidHistoryIntent.putExtra("para", "0");
                context.startActivity(bidHistoryIntent);

                break;

            case 9:

                Intent depositHistoryIntent = new Intent(context, History.class);
                depositHistoryIntent.putExtra("type", "Add Fund History");
                depositHistoryIntent.putExtra("types", "deposit");
                depositHistoryIntent.putExtra("para", "0");
                context.startActivity(depositHistoryIntent);

                break;

            case 10:

                Intent withdrawHistoryIntent = new Intent(context, History.class);
                withdrawHistoryIntent.putExtra("type", "Withdraw History");
                withdrawHistoryIntent.putExtra("types", "withdraw");
                withdrawHistoryIntent.putExtra("para", "0");
                context.startActivity(withdrawHistoryIntent);

                break;

            default:

                // Any mode above 10, or any negative mode, ends up here and opens the bid screen.
                Intent biddIntent = new Intent(context, bidd.class);
                biddIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(biddIntent);
                break;

        }
    }
}
