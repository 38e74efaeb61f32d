/*
 * Shows download progress as a percentage with downloaded and total sizes in the main screen's
 * progress dialog.
 */
package app.listeners;

import android.app.Dialog;

import com.zenvetec.bbazziraaata5677.Main_Screen;

public final class DownloadProgressUpdater implements Runnable {
    public final Main_Screen activity;
    public final int percent;
    public final long downloaded;
    public final long total;

    public DownloadProgressUpdater(Main_Screen activity, int percent, long downloaded, long total) {
        this.activity = activity;
        this.percent = percent;
        this.downloaded = downloaded;
        this.total = total;
    }

    @Override
    public final void run() {
        Main_Screen screen = this.activity;
        Dialog dialog = screen.progressDialog;
        // The message is changed only while the dialog exists and is showing, so a run after it is
        // dismissed does nothing.
        if (dialog != null && dialog.isShowing()) {
            // Example layout: "Downloading... 40%" on the first line, then the two sizes as
            // formatted by Main_Screen.formatSize joined by " / ".
            screen.progressDialog.setMessage("Downloading... " + this.percent + "%\n" + Main_Screen.formatSize(this.downloaded) + " / " + Main_Screen.formatSize(this.total));
        }
    }
}
