/*
 * Click handler shared by the buttons of the AddPoint screen, where the int given at construction
 * picks the action run on each tap. Variant 0 dials the number stored under the "call" preference,
 * variant 1 opens a chat link carrying the stored name and number, variants 2 to 7 fill the amount
 * field with a preset, and any other value returns to Main_Screen. The listener keeps no state
 * beyond the screen it acts on and the chosen variant.
 */
package app.listeners;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.zenvetec.bbazziraaata5677.AddPoint;
import com.zenvetec.bbazziraaata5677.Main_Screen;

import prefs.PrefsHelper;

import androidx.core.content.ContextCompat;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class AddPointActionListener implements View.OnClickListener {
    /**
     * Fixed at construction and read on every tap; values 0 to 7 have their own case, and anything
     * else falls to the default branch.
     */
    public final int variant;
    public final AddPoint addPoint;

    public AddPointActionListener(AddPoint addPoint, int i) {
        this.variant = i;
        this.addPoint = addPoint;
    }

    @Override
    public final void onClick(View view) {
        boolean z;
        switch (this.variant) {
            case 0:
                Intent intent = new Intent(Intent.ACTION_CALL);
                AddPoint addPoint = this.addPoint;
                // The number is read from the "call" preference with no check, so an empty value
                // gives a bare "tel:" URI.
                intent.setData(Uri.parse("tel:" + PrefsHelper.getPreference(addPoint, "call")));
                // ACTION_CALL dials at once and needs CALL_PHONE; without it the permission is
                // requested with code 1 and no call is placed, so the user must tap again after
                // granting.
                if (ContextCompat.checkSelfPermission(addPoint.getApplicationContext(), "android.permission.CALL_PHONE") == PackageManager.PERMISSION_GRANTED) {
                    addPoint.startActivity(intent);
                    return;
                } else {
                    addPoint.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                    return;
                }
            case 1:
                AddPoint addPoint2 = this.addPoint;
                try {
                    // The message text is URL-encoded as UTF-8 so its spaces and line breaks
                    // survive in the query parameter, while the "whatsapp" preference number is
                    // appended as it is.
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=+91" + PrefsHelper.getPreference(addPoint2, "whatsapp") + "&text=" + URLEncoder.encode("Hello, \nMy Name is " + PrefsHelper.getPreference(addPoint2, "name") + "\n My Number is " + PrefsHelper.getPreference(addPoint2, "usercall"), "UTF-8")));
                    PackageManager packageManager = addPoint2.getPackageManager();
                    try {
                        // getPackageInfo throws NameNotFoundException when the package is absent,
                        // which is how the installation is tested here.
                        packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                        z = true;
                    } catch (PackageManager.NameNotFoundException unused) {
                        z = false;
                    }
                    if (z) {
                        intent2.setPackage("com.whatsapp");
                        addPoint2.startActivity(intent2);
                        return;
                    }
                    // Without the consumer app, the business app takes the link when installed.
                    // With neither, no package is set and any handler, such as a browser, opens it.
                    try {
                        packageManager.getPackageInfo("com.whatsapp.w4b", PackageManager.GET_ACTIVITIES);
                        intent2.setPackage("com.whatsapp.w4b");
                    } catch (PackageManager.NameNotFoundException unused) {
                    }
                    addPoint2.startActivity(intent2);
                    return;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                // Presets only replace the field's text; the minimum and maximum limits are
                // checked by AddPointClickListener's submit branch, not here.
                this.addPoint.input.setText("200");
                return;
            case 3:
                this.addPoint.input.setText("300");
                return;
            case 4:
                this.addPoint.input.setText("500");
                return;
            case 5:
                this.addPoint.input.setText("1000");
                return;
            case 6:
                this.addPoint.input.setText("5000");
                return;
            case 7:
                this.addPoint.input.setText("10000");
                return;
            default:
                Context context = this.addPoint;
                Intent intent3 = new Intent(context, Main_Screen.class);
                // CLEAR_TOP brings an existing Main_Screen forward and finishes the activities
                // above it instead of stacking a new copy.
                intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent3);
                return;
        }
    }
}
