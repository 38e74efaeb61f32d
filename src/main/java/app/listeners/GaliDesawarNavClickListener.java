/*
 * Sends taps on the GaliDesawar screen to the main screen or to one of two History lists, picked
 * by the action code fixed at construction.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.zenvetec.bbazziraaata5677.GaliDesawar;
import com.zenvetec.bbazziraaata5677.History;
import com.zenvetec.bbazziraaata5677.Main_Screen;

public final class GaliDesawarNavClickListener implements View.OnClickListener {
    public final int action;
    public final GaliDesawar activity;

    public GaliDesawarNavClickListener(GaliDesawar galiDesawar, int i) {
        this.action = i;
        this.activity = galiDesawar;
    }

    @Override
    public final void onClick(View view) {
        GaliDesawar galiDesawar = this.activity;
        switch (action){
            case 0:
                int i = GaliDesawar.counter;
                galiDesawar.getClass();
                Intent intent = new Intent(galiDesawar, Main_Screen.class);
                // Main_Screen receives REFRESH_WALLET true with this intent. CLEAR_TOP with
                // SINGLE_TOP reuses an existing Main_Screen and delivers the intent to it rather
                // than recreating it.
                intent.putExtra("REFRESH_WALLET", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                galiDesawar.startActivity(intent);
                // Finishing this screen after the start means Back does not return here; the two
                // history routes leave it open.
                galiDesawar.finish();
                break;
            case 1:
                int j = GaliDesawar.counter;
                galiDesawar.getClass();
                Intent intent2 = new Intent(galiDesawar, History.class);
                intent2.putExtra("type", "Winning History");
                intent2.putExtra("types", "gwinning");
                intent2.putExtra("para", "1");
                galiDesawar.startActivity(intent2);
                break;
            // Any code other than 0 and 1 opens the gbid bid history, with para "1" like the
            // winning route.
            default:
                int k = GaliDesawar.counter;
                galiDesawar.getClass();
                Intent intentBid = new Intent(galiDesawar, History.class);
                intentBid.putExtra("type", "Bid History");
                intentBid.putExtra("types", "gbid");
                intentBid.putExtra("para", "1");
                galiDesawar.startActivity(intentBid);
        }
    }
}
