/*
 * run dispatches on mode and casts target to the class that mode needs. Mode 19 does network and
 * file work, so it must run off the main thread, and it sends progress and failure back through
 * runOnUiThread. The download writes update.apk either to MediaStore Downloads or to the app's
 * external Downloads folder, then opens it with an ACTION_VIEW intent.
 */
package tasks;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zenvetec.bbazziraaata5677.Logins;
import com.zenvetec.bbazziraaata5677.MainActivity;
import com.zenvetec.bbazziraaata5677.Main_Screen;

import app.listeners.DownloadProgressUpdater;
import app.listeners.DownloadSizeUpdater;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 17 and 18 end the overlay fade of Logins and MainActivity by removing the overlay. 19 runs on its
 * own thread for Main_Screen's "Update Now": it downloads apkUrl, reports progress in the progress
 * dialog and hands the file to the package installer. 20 tells the user the update failed.
 */
public final class UpdateCheckTask implements Runnable {
    public final int mode;
    public final Object target;

    public UpdateCheckTask(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 17:
                ((Logins) target).rootLayout.setVisibility(View.GONE);
                break;
            case 18:
                ((MainActivity) target).rootLayout.setVisibility(View.GONE);
                break;
            case 19:
                download((Main_Screen) target);
                break;
            default:
                // Mode 20 and any unlisted mode land here. The Toast needs the main thread, which
                // is why download posts mode 20 with runOnUiThread.
                Toast.makeText((Main_Screen) target, "Update failed", Toast.LENGTH_LONG).show();
                break;
        }
    }

    private static void download(Main_Screen screen) {
        String type = "application/vnd.android.package-archive";
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(screen.apkUrl).openConnection();
            connection.connect();
            // getContentLength is -1 when the server sends no length or the length exceeds int
            // range. total then stays non-positive, and only byte counts are reported.
            long total = connection.getContentLength();

            // From Android 10 the file goes to Downloads through MediaStore, whose content URI the
            // installer may read; earlier versions take the file itself.
            Uri uri;
            OutputStream out;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Downloads.DISPLAY_NAME, "update.apk");
                values.put(MediaStore.Downloads.MIME_TYPE, type);
                uri = screen.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                out = screen.getContentResolver().openOutputStream(uri);
            } else {
                File file = new File(screen.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
                uri = Uri.fromFile(file);
                out = new FileOutputStream(file);
            }

            InputStream in = connection.getInputStream();
            // Each read fills at most 64 KiB and may return fewer bytes, so only the bytes
            // actually read are written and counted.
            byte[] buffer = new byte[65536];
            long downloaded = 0;
            int lastPercent = -1;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                downloaded += read;
                // Example: with total 10,000,000 after 655,360 bytes, 655,360 × 100 / 10,000,000
                // gives 6. The multiply is done in long, so large files do not overflow.
                if (total > 0) {
                    int percent = (int) (downloaded * 100 / total);
                    // Posting only when the percent changes caps progress updates at 101, however
                    // small the chunks are.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        screen.runOnUiThread(new DownloadProgressUpdater(screen, percent, downloaded, total));
                    }
                } else {
                    // Without a known length, every chunk is posted, one update per read.
                    screen.runOnUiThread(new DownloadSizeUpdater(screen, downloaded));
                }
            }
            // Both streams are closed before the install starts, so the installer sees the
            // complete file.
            out.close();
            in.close();
            connection.disconnect();

            screen.progressDialog.dismiss();
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(uri, type);
            // The read grant lets the installer open the content URI, and NEW_TASK lets it start
            // as its own task.
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            screen.startActivity(install);
        } catch (Exception e) {
            Log.e("APP_UPDATE", "Update download failed", e);
            screen.progressDialog.dismiss();
            screen.runOnUiThread(new UpdateCheckTask(20, screen));
        }
    }
}
