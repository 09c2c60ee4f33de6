/*
 * Builds a path string from a directory and a name. For example, a/b and c.txt give a/b/c.txt, and
 * a null directory gives just the name.
 */
package files;

import java.io.File;

public final class PathUtils {

    /** Joins a directory path and a file name with the platform's separator. */
    public static String combine(String dir, String name) {
        return new File(dir, name).getPath();
    }
}
