package app.listeners;

import com.zenvetec.bbazziraaata5677.Support;

/**
 * Keeps a reference to a Support instance; nothing else is done with it here.
 */
public final class SupportHolder {
    public final Support support;

    public SupportHolder(Support support2) {
        this.support = support2;
    }
}
