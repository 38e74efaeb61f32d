package core;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

/**
 * Stand-in for ViewCompat under another name: attachListener = setOnApplyWindowInsetsListener.
 */
public final class LoginResponseCallback {

    private LoginResponseCallback() {
    }

    public static void attachListener(View view, OnApplyWindowInsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }
}
