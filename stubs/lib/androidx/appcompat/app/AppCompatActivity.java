package androidx.appcompat.app;

import android.app.Activity;

/**
 * Stand-in for the app-compat activity base: a plain platform Activity. Nothing in the lifecycle is
 * final, so the screens may override onCreate, onBackPressed, onActivityResult and the rest.
 */
public class AppCompatActivity extends Activity {
}
