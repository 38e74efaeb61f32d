package cache;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the HTTP library's disk cache: its directory, its entries and their total size.
 */
public class DiskCache {

    /** Supplies the cache directory. */
    public interface FileSupplier {
        File get();
    }

    public final FileSupplier rootDirectory;
    public final Map<String, Object> entries = new LinkedHashMap<>();
    public long totalSize;

    public DiskCache(final File root) {
        this.rootDirectory = new FileSupplier() {
            @Override
            public File get() {
                return root;
            }
        };
    }
}
