/*
 * Dispatches a tap on the activityfund screen to another screen by the action code given at
 * construction; the tapped view itself is never read. Codes 1 and 4 open History for the withdraw
 * and deposit lists. Codes 2, 3 and 5 open the withdraw, add-point and bank screens. Codes 0, 6
 * and 7 open the main, bid and fund screens, and any unlisted code opens the wallet. Code 8 opens
 * a chat for a number stored in preferences.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.zenvetec.bbazziraaata5677.AddPoint;
import com.zenvetec.bbazziraaata5677.Bank;
import com.zenvetec.bbazziraaata5677.History;
import com.zenvetec.bbazziraaata5677.Main_Screen;
import com.zenvetec.bbazziraaata5677.Wallet;
import com.zenvetec.bbazziraaata5677.WithdrawPoint;
import com.zenvetec.bbazziraaata5677.activityfund;
import com.zenvetec.bbazziraaata5677.bidd;
import prefs.PrefsHelper;

public final class FundNavClickListener implements View.OnClickListener {
    /**
     * Fixed per view when the listener is built; the switch in onClick maps it to exactly one
     * destination.
     */
    public final int action;

    public final activityfund activity;

    public FundNavClickListener(activityfund activityfund, int i) {
        this.action = i;
        this.activity = activityfund;
    }

    @Override
    public final void onClick(View view) {
        Intent intent; Context context;
        switch (action){
            case 0:
                intent = new Intent(activity, Main_Screen.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                activity.startActivity(intent);
                break;
            case 1:
                Intent intent1 = new Intent(activity, History.class);
                intent1.putExtra("type", "Withdraw History");
                intent1.putExtra("types", "withdraw");
                intent1.putExtra("para", "0");
                // Every route except the chat sets CLEAR_TOP. Reopening a screen already in the
                // back stack therefore finishes the screens above it instead of adding another
                // copy.
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent1);
                break;
            case 2:
                intent = new Intent(activity, WithdrawPoint.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                break;
            case 3:
                intent = new Intent(activity, AddPoint.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                break;
            case 4:
                intent = new Intent(activity, History.class);
                intent.putExtra("type","Add Fund History");
                intent.putExtra("types", "deposit");
                intent.putExtra("para", "0");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                break;
            case 5:
                Intent intent2 = new Intent(activity, Bank.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent2);
                break;
            case 6:
                intent = new Intent(activity, bidd.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                break;
            case 7:
                intent = new Intent(activity, activityfund.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                break;
            case 8:
                context = activity;
                // Same chat route as the bid screen: a missing or empty number shows a toast;
                // otherwise the number follows the fixed digits 91 in the chat path.
                String valueSecure = PrefsHelper.get(context, "whatsapp");
                if (valueSecure != null && !valueSecure.isEmpty()) {
                    Intent wIntent = new Intent(Intent.ACTION_VIEW);
                    try {
                        wIntent.setData(Uri.parse("https://wa.me/" + "91" + valueSecure));
                        // Restricting the Intent to that package makes a missing app throw instead
                        // of falling back to another handler, and the catch shows a toast.
                        wIntent.setPackage("com.whatsapp");
                        context.startActivity(wIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, "WhatsApp is not installed or data is invalid.", Toast.LENGTH_SHORT).show();
                    }
                } else
                    Toast.makeText(context, "No data found to redirect to WhatsApp.", Toast.LENGTH_SHORT).show();
                break;
            // Any code other than 0 to 8 opens the wallet.
            default:
                intent = new Intent(activity, Wallet.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                break;
        }
    }
}
