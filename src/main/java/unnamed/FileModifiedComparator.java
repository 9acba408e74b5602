/*
 * Orders files by last-modified time, oldest first, so a sorted array starts with the oldest
 * files.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

class FileModifiedComparator implements Comparator {
    public int compareByLastModified(File f1, File f2) {
        // Compares the values directly instead of subtracting them, so no long-to-int overflow is
        // possible.
        return f1.lastModified() > f2.lastModified() ? 1
                : (f1.lastModified() == f2.lastModified() ? 0 : -1);
    }

    @Override
    public int compare(Object o, Object o2) {
        return compareByLastModified((File) o, (File) o2);
    }
}
