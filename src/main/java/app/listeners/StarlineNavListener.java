/*
 * Navigates from the Starline screen by the variant fixed at construction: 0 returns to
 * Main_Screen, 1 opens History for winnings, and any other value opens History for bids.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.zenvetec.bbazziraaata5677.History;
import com.zenvetec.bbazziraaata5677.Main_Screen;
import com.zenvetec.bbazziraaata5677.Starline;

public final class StarlineNavListener implements View.OnClickListener {
    public final Starline starline;
    public final int variant;

    public StarlineNavListener(Starline starline, int i) {
        this.variant = i;
        this.starline = starline;
    }

    @Override
    public final void onClick(View view) {
        int i = this.variant;
        Starline star = this.starline;
        switch (i) {
            case 0:
                Intent intent = new Intent(star, Main_Screen.class);
                // CLEAR_TOP returns to an existing Main_Screen rather than stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                star.startActivity(intent);
                return;
            case 1:
                // Both History launches set the same three extras and differ only in "type" and
                // "types"; "para" is "1" in both.
                Intent intent2 = new Intent(star, History.class);
                intent2.putExtra("type", "Winning History");
                intent2.putExtra("types", "swinning");
                intent2.putExtra("para", "1");
                star.startActivity(intent2);
                return;
            default:
                Intent intent3 = new Intent(star, History.class);
                intent3.putExtra("type", "Bid History");
                intent3.putExtra("types", "sbid");
                intent3.putExtra("para", "1");
                star.startActivity(intent3);
                return;
        }
    }
}
