/*
 * Creates uniquely named empty files in the app cache directory and fills a given file from an
 * input stream or a raw resource. getTempFile reserves a fresh name, and the copy methods
 * overwrite whatever file they are handed, so a caller normally gets the file first and then
 * copies into it. Failures come back as null or false, not as exceptions.
 */
package fontutil;

import android.content.Context;
import android.content.res.Resources;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Temporary font files: where they go, and copying a stream or a raw resource into one. */
public class FontFileUtils {

    public static File getTempFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // The name includes the process and thread ids, so threads asking at the same time try
        // different names; e.g. pid 1234 and tid 7 give .font1234-7-0, then .font1234-7-1 and so
        // on.
        String prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
        // createNewFile succeeds only when the name did not exist yet, so a taken or failing name
        // moves on to the next index; after 100 attempts null is returned.
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, prefix + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException e) {
                // try the next name
            }
        }
        return null;
    }

    public static boolean copyStreamToFile(File file, InputStream inputStream) {
        // Append false truncates an existing file; try-with-resources closes the output even on
        // failure, while the input stream is left for the caller to close.
        try (FileOutputStream out = new FileOutputStream(file, false)) {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            // Any read or write failure reports false, and the file may then hold a partial copy.
            return false;
        }
    }

    public static boolean copyResourceToFile(File file, Resources resources, int id) {
        InputStream inputStream = null;
        try {
            // openRawResource throws Resources.NotFoundException for an unknown id, which
            // propagates to the caller; the finally block still runs with a null stream, which
            // closeQuietly skips.
            inputStream = resources.openRawResource(id);
            return copyStreamToFile(file, inputStream);
        } finally {
            closeQuietly(inputStream);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // nothing to do
            }
        }
    }
}
