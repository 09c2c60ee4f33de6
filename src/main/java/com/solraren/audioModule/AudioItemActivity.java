/*
 * Drive folder screen that handles its own response, listing the folder's Drive files in
 * BookAdapter mode 1 with no tap listener; failures go to DispatchHolder kind 22.
 */
package com.solraren.audioModule;

import android.os.Bundle;

import com.solraren.ListScreenActivity;
import com.solraren.models.ModuleResponse2;

import app.delegate.DispatchHolder;
import app.network.ResponseListener;
import request.JsonRequest;
import util.AppUtils;

/**
 * Lists the items of the Drive folder passed as paramPostId; an error goes to DispatchHolder
 * kind 22.
 */
public class AudioItemActivity extends ListScreenActivity implements ResponseListener {

    public String folderId;

    @Override
    protected final void request() {
        AppUtils.getRequestQueue(this).add(new JsonRequest<>(driveFolderUrl(folderId), ModuleResponse2.class, this, new DispatchHolder(22, this)));
    }

    @Override
    public final void onSuccess(Object response) {
        // A null or empty file list leaves any earlier rows in place and only ends the load.
        showRows(((ModuleResponse2) response).getgDriveFileArrayList(), 1, null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before load(), which builds the request URL from it.
        folderId = getIntent().getStringExtra("paramPostId");
        load();
    }
}
