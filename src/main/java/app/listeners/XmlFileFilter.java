package app.listeners;

import java.io.File;
import java.io.FilenameFilter;

/**
 * <p>Accepts only files whose names end in {@code .xml}.</p>
 *
 */
public final class XmlFileFilter implements FilenameFilter {
    /**
     * Evaluates whether a given filename is an XML file.
     *
     * @param dir  The parent directory path where the file resides.
     * @param name The name of the file under evaluation.
     * @return {@code true} if the name is non-null and ends in {@code .xml},
     *         {@code false} otherwise.
     */
    @Override
    public boolean accept(File dir, String name) {
        // The match is case-sensitive, so "a.XML" is rejected. The directory argument is not used.
        return (name != null && name.endsWith(".xml"));
    }
}
