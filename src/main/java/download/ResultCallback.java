/*
 * Abstract, so every implementation must override both outcomes.
 */
package download;

/**
 * Hears, on the main thread, how a download of FileDownloader ended.
 */
public abstract class ResultCallback {
    public abstract void onResult(DownloadResult result);

    public abstract void onError(Throwable error);
}
