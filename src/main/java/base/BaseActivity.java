package base;

import g.m_2;

/**
 * Base of the app's screens, on the app-compat activity.
 */
public class BaseActivity extends m_2 {
}
