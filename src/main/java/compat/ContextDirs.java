/*
 * Forwards to the context's no-backup files directory, so callers have one place to get it.
 */
package compat;

import android.content.Context;

import java.io.File;

/** Directories of a context. */
public class ContextDirs {
    /** Files in this directory are left out of backups. */
    public static File getNoBackupFilesDir(Context context) {
        return context.getNoBackupFilesDir();
    }
}
