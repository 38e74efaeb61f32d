package wrappers;

import android.graphics.Bitmap;
import android.os.Binder;

/**
 * Stand-in for the Play-services object wrapper: a Binder carrying the bitmap to the recognizer.
 */
public class ImageWrapper extends Binder {
    public final Bitmap bitmap;

    public ImageWrapper(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
