/*
 * Receives the media scanner's completion callback for a file saved from PointView; it reads the
 * Uri but keeps nothing and changes no state.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zenvetec.bbazziraaata5677.PointView;

import java.util.Objects;

public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final PointView pointView;

    public ScanCompletedListener(PointView pointView2) {
        this.pointView = pointView2;
    }

    @Override
    public void onScanCompleted(String str, Uri uri) {
        Objects.toString(uri);
    }
}
