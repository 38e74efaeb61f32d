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

/**
 * Click handler for the wallet screen. Modes 0 to 10 each open a fixed screen or action, and any
 * other value opens bidd.
 */
public final class WalletNavigationListener implements View.OnClickListener {

    public final int mode;
    public final Wallet wallet;
    public WalletNavigationListener(Wallet wallet, int mode) {
        this.mode = mode;
        this.wallet = wallet;
    }
    @Override
    public final void onClick(View view) {

        Context context = this.wallet;

        switch (mode) {

            case 0:

                // CLEAR_TOP brings back an existing instance of the target in this task, closing
                // the screens above it, instead of adding a duplicate.
                Intent intent = new Intent(context, activityfund.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);

                break;
            case 1:

                // The stored number is prefixed with 91 below, so it must be kept without a
                // country code.
                String mobil = PrefsHelper.getValue(context, "whatsapp");

                if (mobil != null && !mobil.isEmpty()) {
                    Intent intent1 = new Intent(Intent.ACTION_VIEW);

                    try {
                        // setPackage limits the intent to WhatsApp. If WhatsApp is absent,
                        // startActivity throws, and the catch shows a toast.
                        intent1.setData(Uri.parse("https://wa.me/91" + mobil));
                        intent1.setPackage("com.whatsapp");
                        context.startActivity(intent1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, "WhatsApp is not installed or data is invalid.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "No data found to redirect to WhatsApp.", Toast.LENGTH_SHORT).show();
                }


                break;
            case 2:
                Intent intent2 = new Intent(context, activitypassbook.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent2);

                break;
            case 3:

                Intent intent3 = new Intent(context, Main_Screen.class);
                // Mode 3 adds TASK_ON_HOME to the CLEAR_TOP that mode 4 uses; otherwise the two
                // are identical.
                intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                context.startActivity(intent3);

                break;
            case 4:

                Intent intent4 = new Intent(context, Main_Screen.class);
                intent4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent4);

                break;

            case 5:

                Intent intent5 = new Intent(context, AddPoint.class);
                intent5.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent5);

                break;

            case 6:

                Intent intent6 = new Intent(context, WithdrawPoint.class);
                intent6.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent6);

                break;

            case 7:

                // Modes 7 to 10 open the same History screen and differ only in the "type" and
                // "types" extras. "para" is always "0" here.
                Intent intent7 = new Intent(context, History.class);
                intent7.putExtra("type", "Winning History");
                intent7.putExtra("types", "winning");
                intent7.putExtra("para", "0");
                context.startActivity(intent7);

                break;

            case 8:

                Intent intent8 = new Intent(context, History.class);
                intent8.putExtra("type", "Bid History");
                intent8.putExtra("types", "bid");
                intent8.putExtra("para", "0");
                context.startActivity(intent8);

                break;

            case 9:

                Intent intent9 = new Intent(context, History.class);
                intent9.putExtra("type", "Add Fund History");
                intent9.putExtra("types", "deposit");
                intent9.putExtra("para", "0");
                context.startActivity(intent9);

                break;

            case 10:

                Intent intent10 = new Intent(context, History.class);
                intent10.putExtra("type", "Withdraw History");
                intent10.putExtra("types", "withdraw");
                intent10.putExtra("para", "0");
                context.startActivity(intent10);

                break;

            default:

                Intent intent11 = new Intent(context, bidd.class);
                intent11.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent11);
                break;

        }
    }
}
