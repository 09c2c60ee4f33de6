/*
 * Holds one downloaded-file record: the post it belongs to, the source URL, the local path and the
 * format. Only the local path can change, so a record can be updated once the file's location is
 * known.
 */
package com.solraren.models;

/**
 * A row of table_offline_files: a downloaded file of a post.
 */
public class OfflineFile {
    private final String postId;
    private final String downloadUrl;
    private String downloadedPath;
    private final String fileFormat;

    public OfflineFile(String postId, String downloadUrl, String downloadedPath, String fileFormat) {
        this.postId = postId;
        this.downloadUrl = downloadUrl;
        this.downloadedPath = downloadedPath;
        this.fileFormat = fileFormat;
    }

    public String getPostId() {
        return postId;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDownloadedPath() {
        return downloadedPath;
    }

    public void setDownloadedPath(String downloadedPath) {
        this.downloadedPath = downloadedPath;
    }

    public String getFileFormat() {
        return fileFormat;
    }
}
