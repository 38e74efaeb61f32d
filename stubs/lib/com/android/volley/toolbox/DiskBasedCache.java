package com.android.volley.toolbox;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Volley's DiskBasedCache: its root directory supplier, its entries and their total size.
 */
public class DiskBasedCache {

    /** Supplies the cache directory. */
    public interface FileSupplier {
        File get();
    }

    public final FileSupplier mRootDirectorySupplier;
    public final Map<String, Object> mEntries = new LinkedHashMap<>();
    public long mTotalSize;

    /**
     * Touches no files; Volley's cache stores responses under this directory.
     */
    public DiskBasedCache(final File rootDirectory) {
        this.mRootDirectorySupplier = new FileSupplier() {
            @Override
            public File get() {
                return rootDirectory;
            }
        };
    }
}
