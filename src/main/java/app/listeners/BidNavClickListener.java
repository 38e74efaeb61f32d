/*
 * Routes a tap on a bidd screen navigation view to a target screen, chosen by the action code
 * fixed at construction. Codes 0, 1, 7 and any unlisted code open History with three string extras
 * (type, types, para) that select the list shown. Codes 2, 4, 5 and 6 open the fund, bid, wallet
 * and main screens. Code 3 opens a chat in the com.whatsapp app for a number read from
 * preferences.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.zenvetec.bbazziraaata5677.History;
import com.zenvetec.bbazziraaata5677.Main_Screen;
import com.zenvetec.bbazziraaata5677.Wallet;
import com.zenvetec.bbazziraaata5677.activityfund;
import com.zenvetec.bbazziraaata5677.bidd;
import prefs.PrefsHelper;

public final class BidNavClickListener implements View.OnClickListener {
    /**
     * Fixed per view when the listener is built; onClick ignores the tapped view, so this code
     * alone decides the destination.
     */
    public final int action;

    /**
     * Serves as the source context of every Intent and as the object that starts it.
     */
    public final bidd activity;

    public BidNavClickListener(bidd bidd, int i) {
        this.action = i;
        this.activity = bidd;
    }

    @Override
    public final void onClick(View view) {
        Context context;
        Intent intent;
        switch (action){
            case 0:
                Intent intent0 = new Intent(activity, History.class);
                intent0.putExtra("type", "Bid History");
                intent0.putExtra("types", "bid");
                intent0.putExtra("para", "0");
                // CLEAR_TOP finishes any activities above an existing History instance and brings
                // that instance forward. Case 1 leaves this flag off, so each of its taps pushes a
                // new History.
                intent0.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent0);
                break;
            case 1:
                Intent intent1 = new Intent(activity, History.class);
                intent1.putExtra("type", "Winning History");
                intent1.putExtra("types", "winning");
                intent1.putExtra("para", "0");
                activity.startActivity(intent1);
                break;
            case 2:
                intent = new Intent(activity, activityfund.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                break;
            case 3:
                context = activity;
                // A null or empty stored number skips the chat and shows the "No data" toast
                // instead.
                String valueSecure = PrefsHelper.get(context, "whatsapp");
                if (valueSecure != null && !valueSecure.isEmpty()) {
                    Intent wIntent = new Intent(Intent.ACTION_VIEW);
                    try {
                        // The stored number follows a fixed prefix and the digits 91, so a stored
                        // 9876543210 gives a path ending in 919876543210.
                        wIntent.setData(Uri.parse("https://wa.me/" + "91" + valueSecure));
                        // Pinning the package makes startActivity throw when that app is absent,
                        // and the catch below turns this into a toast.
                        wIntent.setPackage("com.whatsapp");
                        context.startActivity(wIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, "WhatsApp is not installed or data is invalid.", Toast.LENGTH_SHORT).show();
                    }
                } else
                    Toast.makeText(context, "No data found to redirect to WhatsApp.", Toast.LENGTH_SHORT).show();
                break;
            case 4:
                intent = new Intent(activity, bidd.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                break;
            case 5:
                intent = new Intent(activity, Wallet.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                break;
            case 6:
                intent = new Intent(activity, Main_Screen.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                activity.startActivity(intent);
                break;
            case 7:
                intent = new Intent(activity, History.class);
                intent.putExtra("type", "Bid History");
                // Cases 7 and default pair para "1" with types sbid or gbid, while cases 0 and 1
                // send para "0".
                intent.putExtra("types", "sbid");
                intent.putExtra("para", "1");
                activity.startActivity(intent);
                break;
            // Any code outside 0 to 7 lands here and opens the gbid bid history.
            default:
                intent = new Intent(activity, History.class);
                intent.putExtra( "type","Bid History");
                intent.putExtra( "types","gbid");
                intent.putExtra( "para","1");
                activity.startActivity(intent);
                break;
        }
    }
}
