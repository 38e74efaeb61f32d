package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Stand-in for the app-compat button: a platform Button.
 */
public class AppCompatButton extends Button {

    /**
     * Only the inflation constructor exists; the library also has one- and three-argument
     * constructors.
     */
    public AppCompatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
