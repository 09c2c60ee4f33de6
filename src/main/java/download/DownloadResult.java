/*
 * An immutable value passed to ResultCallback.onResult. FileDownloader always sets isDirectory to
 * true with the folder path, so the full file path is path joined with fileName, for example
 * through PathUtils.combine.
 */
package download;

/**
 * A finished download: the path written, whether that path is the folder holding the file, and
 * the file's name.
 */
public class DownloadResult {
    public final String path;
    public final boolean isDirectory;
    public final String fileName;

    public DownloadResult(String path, boolean isDirectory, String fileName) {
        this.path = path;
        this.isDirectory = isDirectory;
        this.fileName = fileName;
    }
}
