/*
 * Handles the buttons of the PointView screen by the variant fixed at construction. Variant 0
 * captures the view with id main as a bitmap and saves it as a timestamped PNG through
 * saveQrToMediaStore on API 29 and later or saveQrToGallery before that. Variants 1 to 3 each pass
 * one payment app's package name to launchOrInstallApp, and any other value opens a chat message
 * that reports the deposit amount from the screen's intent.
 */
package app.listeners;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zenvetec.bbazziraaata5677.PointView;
import com.zenvetec.bbazziraaata5677.R;

import prefs.PrefsHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class PointViewClickListener implements View.OnClickListener {
    public final int variant;
    public final PointView pointView;

    public PointViewClickListener(PointView pointView, int i) {
        this.variant = i;
        this.pointView = pointView;
    }

    @Override
    public final void onClick(View view) {
        // Also serves as the installed flag in the default branch, becoming 1 only when a package
        // is found.
        int i = 0;
        switch (this.variant) {
            case 0:
                PointView pointView = this.pointView;
                View findViewById = pointView.findViewById(R.id.main);
                // The drawing cache is switched on only around the copy, so the view is left
                // without a cache afterwards.
                findViewById.setDrawingCacheEnabled(true);
                Bitmap createBitmap = Bitmap.createBitmap(findViewById.getDrawingCache());
                findViewById.setDrawingCacheEnabled(false);
                // The pattern gives "Screenshot_", eight date digits, an underscore and six time
                // digits; two saves within the same second get the same name.
                String str = "Screenshot_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".png";
                try {
                    if (Build.VERSION.SDK_INT >= 29) {
                        pointView.saveQrToMediaStore(createBitmap, str);
                        return;
                    } else {
                        pointView.saveQrToGallery(createBitmap, str);
                        return;
                    }
                } catch (IOException e) {
                    // Either save helper may throw IOException; it is logged with the screen's
                    // payeeId as tag and reported by a toast.
                    Log.e(pointView.payeeId, "Error saving screenshot", e);
                    Toast.makeText(pointView, "Error saving screenshot", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 1:
                PointView pointView2 = this.pointView;
                pointView2.launchOrInstallApp("com.google.android.apps.nbu.paisa.user");
                return;
            case 2:
                PointView pointView3 = this.pointView;
                pointView3.launchOrInstallApp("net.one97.paytm");
                return;
            case 3:
                PointView pointView4 = this.pointView;
                pointView4.launchOrInstallApp("com.phonepe.app");
                return;
            default:
                PointView pointView5 = this.pointView;
                try {
                    // The amount is the "amount" extra of the intent that started PointView, and
                    // reads as "null" in the text when that extra is absent.
                    String str2 = "Hello, I Deposit " + pointView5.getIntent().getStringExtra("amount") + "\n My Number is " + PrefsHelper.getPreference(pointView5, "usercall");
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=+91" + PrefsHelper.getPreference(pointView5, "whatsapp") + "&text=" + URLEncoder.encode(str2, "UTF-8")));
                    try {
                        // Flag 0 asks for no extra package data, since only the package's presence
                        // matters.
                        pointView5.getPackageManager().getPackageInfo("com.whatsapp", 0);
                        i = 1;
                    } catch (PackageManager.NameNotFoundException e2) {
                    }
                    if (i != 0) {
                        intent.setPackage("com.whatsapp");
                    } else {
                        // Checked only when the consumer app is missing; with neither installed
                        // the intent has no package and any handler of the link opens it.
                        try {
                            pointView5.getPackageManager().getPackageInfo("com.whatsapp.w4b", 0);
                            i = 1;
                        } catch (PackageManager.NameNotFoundException e3) {
                        }
                        if (i != 0) {
                            intent.setPackage("com.whatsapp.w4b");
                        }
                    }
                    pointView5.startActivity(intent);
                    return;
                } catch (UnsupportedEncodingException e4) {
                    e4.printStackTrace();
                    return;
                }
        }
    }
}
