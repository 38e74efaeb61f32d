/*
 * Shows only the downloaded size, with no percentage or total, in the main screen's progress
 * dialog.
 */
package app.listeners;

import android.app.Dialog;

import com.zenvetec.bbazziraaata5677.Main_Screen;

public final class DownloadSizeUpdater implements Runnable {
    public final Main_Screen activity;
    public final long downloaded;

    public DownloadSizeUpdater(Main_Screen activity, long downloaded) {
        this.activity = activity;
        this.downloaded = downloaded;
    }

    @Override
    public final void run() {
        Main_Screen screen = this.activity;
        Dialog dialog = screen.progressDialog;
        // Skipped when the dialog is missing or already closed, the same guard as the percentage
        // updater.
        if (dialog != null && dialog.isShowing()) {
            screen.progressDialog.setMessage("Downloading... " + Main_Screen.formatSize(this.downloaded));
        }
    }
}
