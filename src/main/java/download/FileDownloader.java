/*
 * Downloads a URL into a file on a new daemon thread, then reports the result through a
 * main-thread Handler. Each call starts its own thread, so parallel calls write in parallel.
 * Success gives a DownloadResult; any failure, including folder creation, deletes the partial file
 * and passes the error on.
 */
package download;

import android.os.Handler;
import android.os.Looper;

import network.RequestQueue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Fetches a URL into a file off the main thread; the callback hears of it on the main thread.
 */
public class FileDownloader {
    /**
     * Downloads url into directory/fileName. The result names the directory (isDirectory true)
     * and the file name; a failure deletes what was written and hands on the Throwable.
     */
    public static void download(String url, File directory, String fileName, ResultCallback callback) {
        // Created on the calling thread but bound to the main looper, so callbacks land on the
        // main thread whichever thread calls download.
        Handler main = new Handler(Looper.getMainLooper());
        Thread worker = new Thread(() -> {
            File file = new File(directory, fileName);
            try {
                // mkdirs also returns false when the folder already exists, so isDirectory tells
                // that case apart from a real failure.
                if (!directory.mkdirs() && !directory.isDirectory()) {
                    throw new IOException("Can not create " + directory);
                }
                HttpURLConnection connection = RequestQueue.open(url);
                // try-with-resources closes both streams, and the finally block then disconnects
                // even when copying throws.
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    in.transferTo(out);
                } finally {
                    connection.disconnect();
                }
                DownloadResult result = new DownloadResult(directory.getPath(), true, fileName);
                main.post(() -> callback.onResult(result));
            } catch (Throwable e) {
                file.delete();
                main.post(() -> callback.onError(e));
            }
        }, "download");
        worker.setDaemon(true);
        worker.start();
    }
}
