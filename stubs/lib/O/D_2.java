package O;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

/**
 * Stand-in for ViewCompat under its shortened name: u(view, listener) = setOnApplyWindowInsetsListener.
 */
public final class D_2 {

    private D_2() {
    }

    public static void u(View view, OnApplyWindowInsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }
}
