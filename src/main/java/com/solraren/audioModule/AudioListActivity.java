/*
 * Drive folder screen whose parsed response goes to GenericDispatcher kind 22, while failures come
 * back to the inherited onError.
 */
package com.solraren.audioModule;

import android.content.Intent;
import android.os.Bundle;

import com.solraren.ListScreenActivity;
import com.solraren.models.ModuleResponse2;

import app.dispatch.GenericDispatcher;
import app.network.ErrorListener;
import request.JsonRequest;
import util.AppUtils;

/**
 * Lists the files and folders of the Drive folder passed as paramPostId. A folder opens this
 * screen again, an MP3 the player (DispatchHolder kind 23).
 */
public class AudioListActivity extends ListScreenActivity implements ErrorListener {

    public static final int DEFAULT_VALUE = 0;

    public String folderId;
    /**
     * From the paramDownloadDir extra, the same extra that AudioPlayActivity reads as its folder
     * name.
     */
    public String downloadDir;

    @Override
    protected final void request() {
        AppUtils.getRequestQueue(this).add(new JsonRequest<>(driveFolderUrl(folderId), ModuleResponse2.class, new GenericDispatcher(22, this), this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Both extras are read before load(), since request() uses folderId.
        folderId = intent.getStringExtra("paramPostId");
        downloadDir = intent.getStringExtra("paramDownloadDir");
        load();
    }
}
