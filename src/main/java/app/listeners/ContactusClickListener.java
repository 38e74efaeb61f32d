/*
 * Routes the taps of the Contactus screen by the variant fixed at construction: 0 returns to
 * Main_Screen, 1 and 2 dial the "call" and "call2" numbers, 3 opens an e-mail composer for the
 * "email" address, and any other value opens a chat link. Each contact action reads its target
 * from preferences at tap time and does nothing when that preference is empty, except the chat
 * link, which is built even with an empty number.
 */
package app.listeners;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.zenvetec.bbazziraaata5677.Contactus;
import com.zenvetec.bbazziraaata5677.Main_Screen;

import com.zenvetec.bbazziraaata5677.R;
import prefs.PrefsHelper;

import androidx.core.content.ContextCompat;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class ContactusClickListener implements View.OnClickListener {
    public final int variant;
    /**
     * The screen both supplies the preferences and launches every intent.
     */
    public final Contactus contactus;

    public ContactusClickListener(Contactus contactus, int i) {
        this.variant = i;
        this.contactus = contactus;
    }

    @Override
    public final void onClick(View view) {
        boolean whatsappInstalled;
        switch (this.variant) {
            case 0:
                Contactus contactus = this.contactus;
                Intent intent = new Intent(contactus, Main_Screen.class);
                // CLEAR_TOP brings an existing Main_Screen forward and finishes the activities
                // above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                contactus.startActivity(intent);
                return;
            case 1:
                Contactus contactus2 = this.contactus;
                // An empty or missing number makes the tap a no-op, with no message to the user.
                if (!TextUtils.isEmpty(PrefsHelper.getPreference(contactus2, "call"))) {
                    Intent intent2 = new Intent(Intent.ACTION_CALL);
                    intent2.setData(Uri.parse("tel:" + PrefsHelper.getPreference(contactus2, "call")));
                    // Direct dialing needs CALL_PHONE; without it, request code 1 asks for the
                    // permission and the call waits for another tap.
                    if (ContextCompat.checkSelfPermission(contactus2.getApplicationContext(), "android.permission.CALL_PHONE") == PackageManager.PERMISSION_GRANTED) {
                        contactus2.startActivity(intent2);
                        return;
                    } else {
                        contactus2.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                Contactus contactus3 = this.contactus;
                // Same flow as variant 1 with the second number; both use request code 1, so a
                // permission result cannot tell which button asked.
                if (!TextUtils.isEmpty(PrefsHelper.getPreference(contactus3, "call2"))) {
                    Intent intent3 = new Intent(Intent.ACTION_CALL);
                    intent3.setData(Uri.parse("tel:" + PrefsHelper.getPreference(contactus3, "call2")));
                    if (ContextCompat.checkSelfPermission(contactus3.getApplicationContext(), "android.permission.CALL_PHONE") == PackageManager.PERMISSION_GRANTED) {
                        contactus3.startActivity(intent3);
                        return;
                    } else {
                        contactus3.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                Contactus contactus4 = this.contactus;
                if (!TextUtils.isEmpty(PrefsHelper.getPreference(contactus4, "email"))) {
                    Intent intent4 = new Intent(Intent.ACTION_SENDTO);
                    // Uri.fromParts takes the address as is and encodes it, so characters in the
                    // stored address do not break the URI.
                    intent4.setData(Uri.fromParts("mailto", "" + PrefsHelper.getPreference(contactus4, "email"), null));
                    intent4.putExtra(Intent.EXTRA_SUBJECT, contactus4.getString(R.string.app_name));
                    // SENDTO with a mailto URI lets only apps that handle mailto answer, and the
                    // app name fills the subject.
                    contactus4.startActivity(Intent.createChooser(intent4, null));
                    return;
                }
                return;
            default:
                Contactus contactus5 = this.contactus;
                try {
                    // Here the message holds only the user's "usercall" number, URL-encoded as
                    // UTF-8; the target number comes from the "whatsapp" preference.
                    Intent intent5 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=+91" + PrefsHelper.getPreference(contactus5, "whatsapp") + "&text=" + URLEncoder.encode("Hello, \n My Number is " + PrefsHelper.getPreference(contactus5, "usercall"), "UTF-8")));
                    PackageManager packageManager = contactus5.getPackageManager();
                    try {
                        // NameNotFoundException from getPackageInfo means the package is not
                        // installed.
                        packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                        whatsappInstalled = true;
                    } catch (PackageManager.NameNotFoundException unused) {
                        whatsappInstalled = false;
                    }
                    if (whatsappInstalled) {
                        intent5.setPackage("com.whatsapp");
                        contactus5.startActivity(intent5);
                        return;
                    }
                    // Without the consumer app, the business app takes the link when installed.
                    // With neither, no package is set and any handler, such as a browser, opens it.
                    try {
                        packageManager.getPackageInfo("com.whatsapp.w4b", PackageManager.GET_ACTIVITIES);
                        intent5.setPackage("com.whatsapp.w4b");
                    } catch (PackageManager.NameNotFoundException unused) {
                    }
                    contactus5.startActivity(intent5);
                    return;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
