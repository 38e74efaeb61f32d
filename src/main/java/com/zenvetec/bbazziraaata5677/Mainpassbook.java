/*
 * Holds only passbookDefaultCode, which CallbackAdapter mode 8 reads.
 */
package com.zenvetec.bbazziraaata5677;

import base.BaseActivity;

/**
 * Passbook screen name kept by the manifest; only its constant is read (CallbackAdapter mode 8).
 */
public class Mainpassbook extends BaseActivity {

    public static final int passbookDefaultCode = 0;
}
