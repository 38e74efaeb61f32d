/*
 * Serves the buttons of the deposit screen, each instance bound at construction to one mode and to
 * the GatewayActivity whose fields it reads. Mode 0 checks the entered points against the saved
 * "MD" and "MDA" bounds and, if they fit, opens WebViewActivityes with the amount and username.
 * Modes 3 to 8 only fill the input with a preset amount and leave the check to mode 0. The
 * remaining modes start a phone call or a WhatsApp chat with numbers from PrefsHelper, or return
 * to Main_Screen.
 */
package app.listeners;

import androidx.core.content.ContextCompat;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.zenvetec.bbazziraaata5677.GatewayActivity;
import com.zenvetec.bbazziraaata5677.Main_Screen;
import com.zenvetec.bbazziraaata5677.WebViewActivityes;
import prefs.PrefsHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class GatewayClickListener implements android.view.View.OnClickListener {

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                String amo = activity.inputField.getText().toString();
                // Only an empty field is refused here; any other text goes on to the numeric
                // bounds.
                if (amo.isEmpty()) {
                    Toast.makeText(activity, "Fill points", Toast.LENGTH_SHORT).show();
                } else {
                    int v;
                    try {
                        v = Integer.parseInt(amo);
                    } catch (NumberFormatException e) {
                        // The field takes digits only, so this is a number beyond any maximum.
                        v = Integer.MAX_VALUE;
                    }
                    // Both bounds are parsed with no fallback, so "MD" and "MDA" must already hold
                    // numbers when this runs.
                    int MD = Integer.parseInt(PrefsHelper.getString(activity, "MD"));
                    int MDA = Integer.parseInt(PrefsHelper.getString(activity, "MDA"));

                    // Both bounds are inclusive: with MD 500 and MDA 20000, 500 and 20000 open the
                    // payment page, while 499 and 20001 show a message.
                    if (v < MD) {
                        Toast.makeText(activity, "Minimum Deposit points is " + MD + " Rs", Toast.LENGTH_SHORT).show();
                    } else if (v > MDA) {
                        Toast.makeText(activity, "Maximum Deposit points is " + MDA + " Rs", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(activity, WebViewActivityes.class);
                        // The raw text is passed, not v, so "0500" passes the check as 500 and is
                        // forwarded as "0500".
                        intent.putExtra("amount", amo);
                        intent.putExtra("username", activity.username);
                        activity.startActivity(intent);
                    }
                }
                break;

            case 1: // This is for "Call" button
                Intent intent = new Intent(Intent.ACTION_CALL);
                // ACTION_CALL places the call directly to the number saved under "call", which
                // needs the CALL_PHONE permission checked below.
                intent.setData(Uri.parse("tel:" + PrefsHelper.getString(activity, "call")));
                // 0 is PackageManager.PERMISSION_GRANTED; without the grant, the permission is
                // requested and no call is started on this click.
                int selfpermissionchecked = ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.CALL_PHONE);
                if (selfpermissionchecked == 0) {
                    activity.startActivity(intent);
                } else {
                    // The answer arrives in the activity's onRequestPermissionsResult with request
                    // code 1.
                    activity.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                }
                break;

            case 2: // This is for "Whatsapp" button
                try {
                    // The chat link prefixes the saved "whatsapp" number with +91 and URL-encodes
                    // only the greeting text, which carries the saved name and "usercall" number.
                    Intent intent1 = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://api.whatsapp.com/send?phone=+91" + PrefsHelper.getString(activity, "whatsapp") + "&text=" + URLEncoder.encode("Hello," + " " + "\nMy Name is " + PrefsHelper.getString(activity, "name") + "\n My Number is " + PrefsHelper.getString(activity, "usercall"), "UTF-8")));
                    PackageManager packagemanager = activity.getPackageManager();
                    boolean installed = false;
                    try {
                        // Targets the regular WhatsApp package when it is installed.
                        packagemanager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES); // Check for normal Whatsapp
                        installed = true;
                    } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                        installed = false;
                    }
                    if (installed) {
                        intent1.setPackage("com.whatsapp");
                        activity.startActivity(intent1);
                    } else {
                        // The business app takes the link when installed. With neither, no package
                        // is set and any handler, such as a browser, opens it.
                        try {
                            packagemanager.getPackageInfo("com.whatsapp.w4b", PackageManager.GET_ACTIVITIES);
                            intent1.setPackage("com.whatsapp.w4b");
                        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                        }
                        activity.startActivity(intent1);
                    }
                } catch (UnsupportedEncodingException e) {
                    // The catch is needed because URLEncoder.encode(String, String) declares this
                    // checked exception; UTF-8 is a charset every Java platform must support.
                    e.printStackTrace();
                }
                break;

            // Preset buttons replace the field's text; the amount is checked only when the mode 0
            // button is pressed.
            case 3: // For "500" amount button
                activity.inputField.setText("500");
                break;
            case 4: // For "1000" amount button
                activity.inputField.setText("1000");
                break;
            case 5: // For "2000" amount button
                activity.inputField.setText("2000");
                break;
            case 6: // For "5000" amount button
                activity.inputField.setText("5000");
                break;
            case 7: // For "10000" amount button
                activity.inputField.setText("10000");
                break;
            case 8: // For "20000" amount button
                activity.inputField.setText("20000");
                break;

            default: // This is for "Back" button
                // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing Main_Screen in
                // the task, so going back does not leave the deposit screen beneath it.
                Intent backIntent = new Intent(activity, Main_Screen.class);
                backIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(backIntent);
                break;
        }
    }
    
    public GatewayClickListener(GatewayActivity gatewayactivity, int i) {
        super();
        mode = i;
        activity = gatewayactivity;
    }
    public final int mode;
    public final GatewayActivity activity;
}
