/*
 * Book screen. onCreate requests the book's record by post id, and onSuccess fills in the title
 * and uses the offline files database to decide whether the button reads or downloads. The
 * button's tag holds "Read" or "Download", and onClick branches on it. Reading opens the stored
 * file through FileProvider in another app, while downloading saves the file under files/ebooks
 * and reports to DownloadResultCallback kind 1. Failures of the record request go to
 * DispatchHolder kind 24.
 */
package com.solraren.eBookModule;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.solraren.R;
import com.solraren.database.OfflineFilesHelper;
import com.solraren.models.FeedObject;
import com.solraren.models.ModuleResponse2;
import com.solraren.models.OfflineFile;

import java.io.File;
import java.util.ArrayList;

import app.audio.listeners.DownloadResultCallback;
import app.delegate.DispatchHolder;
import app.delegate.DownloadHost;
import app.network.ResponseListener;
import download.FileDownloader;
import query.QueryBuilder;
import request.JsonRequest;
import text.TextTemplates;
import util.AppUtils;

/**
 * Shows the book paramPostId. Its button downloads the file (remembered in table_offline_files)
 * and, once downloaded, reads it. An error goes to DispatchHolder (default failure kind).
 */
public class EBookDownloadActivity extends DownloadHost implements ResponseListener, View.OnClickListener {


    public TextView titleView;
    public ProgressBar progressBar;
    public Button downloadButton;

    public String postId;
    /**
     * Local path from the database row; null when the book has no row.
     */
    public String downloadedFilePath;
    public OfflineFile offlineFile;
    public OfflineFilesHelper dbHelper;
    public boolean isDownloaded;

    public final void showProgress(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void updateDownloadState() {
        // The label doubles as the tag that onClick tests, so both have to use the same text.
        String label = isDownloaded ? "Read" : "Download";
        downloadButton.setTag(label);
        downloadButton.setText(label);
        // Made visible once a record has loaded.
        downloadButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onSuccess(Object response) {
        // Hidden first, so that even an empty answer ends the progress.
        showProgress(false);
        ArrayList<FeedObject> books = ((ModuleResponse2) response).getFeedObjectArrayList();
        if (books == null || books.isEmpty()) {
            // With no record, the title and the button stay as they were.
            return;
        }
        // Only the first record is used.
        FeedObject book = books.get(0);
        titleView.setText(book.getPost_value());
        offlineFile = dbHelper.getOfflineFile(postId);
        isDownloaded = offlineFile != null;
        if (isDownloaded) {
            downloadedFilePath = offlineFile.getDownloadedPath();
        } else {
            // Not downloaded: a record is built from the server's URL and format, with no path
            // yet.
            offlineFile = new OfflineFile(postId, book.getDownload_url(), null, book.getFile_format());
        }
        updateDownloadState();
    }

    @Override
    public final void onClick(View view) {
        // No stored path means no File.
        File file = downloadedFilePath == null ? null : new File(downloadedFilePath);
        // A book whose file is gone is downloaded again, which updates its row.
        if ("Read".equals(downloadButton.getTag()) && file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The authority is the package name plus ".provider", and the MIME type comes from the
            // format, so pdf gives application/pdf.
            intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".provider", file),
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(offlineFile.getFileFormat()));
            // Lets the viewing app read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                AppUtils.showToast(this, "no application to support this file");
            }
        } else {
            showProgress(true);
            // Saved as postId.format in files/ebooks, so post 42 in pdf becomes 42.pdf;
            // DownloadResultCallback kind 1 receives the result.
            FileDownloader.download(offlineFile.getDownloadUrl(), new File(getFilesDir(), "ebooks"),
                    TextTemplates.concat(postId, ".", offlineFile.getFileFormat()), new DownloadResultCallback(this, 1));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebook_download);
        titleView = findViewById(R.id.title_text);
        progressBar = findViewById(R.id.pbLoading);
        downloadButton = findViewById(R.id.button_download);
        downloadButton.setOnClickListener(this);
        // Created before the request, so that onSuccess can query it.
        dbHelper = new OfflineFilesHelper(this);

        // Set before the request and kept for onSuccess, which looks it up in the database, and
        // for onClick's file name.
        postId = getIntent().getStringExtra("paramPostId");
        Bundle params = new Bundle();
        params.putString("post_id", postId);
        // QueryBuilder builds the query string from the post_id entry of the bundle.
        String url = TextTemplates.concat("http://ebooks.example/ebook-app.php?", QueryBuilder.buildQuery(params));
        showProgress(true);
        AppUtils.getRequestQueue(this).add(new JsonRequest<>(url, ModuleResponse2.class, this, new DispatchHolder(24, this)));
    }
}
