/*
 * Drive folder screen whose request sends the parsed ModuleResponse2 to DispatchHolder kind 21,
 * while failures come back to the inherited onError.
 */
package com.solraren.audioModule;

import android.os.Bundle;

import com.solraren.ListScreenActivity;
import com.solraren.models.ModuleResponse2;

import app.delegate.DispatchHolder;
import app.network.ErrorListener;
import request.JsonRequest;
import util.AppUtils;

/**
 * Lists the audio files of the Drive folder passed as paramPostId; a tap opens the player
 * (GenericDispatcher kind 21).
 */
public class AudioDetailActivity extends ListScreenActivity implements ErrorListener {

    public static final int DEFAULT_VALUE = 0;

    public String folderId;

    @Override
    protected final void request() {
        // The URL lists the folder given by folderId, so folderId has to be set first.
        AppUtils.getRequestQueue(this).add(new JsonRequest<>(driveFolderUrl(folderId), ModuleResponse2.class, new DispatchHolder(21, this), this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The folder id is read before load(), because request() builds the URL from it.
        folderId = getIntent().getStringExtra("paramPostId");
        load();
    }
}
