package g;

/**
 * Base of the screens that import it from this package; the same chain as base.BaseActivity.
 */
public class BaseActivity extends base.BaseActivity {
}
