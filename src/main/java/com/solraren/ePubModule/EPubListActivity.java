/*
 * Lists the files of one Drive folder whose id arrives as the paramPostId extra. onCreate stores
 * the id before load, and request queues a JSON request with this activity as the success
 * listener. onSuccess shows the Drive file list with a null listener, so the rows do nothing when
 * tapped.
 */
package com.solraren.ePubModule;

import android.os.Bundle;

import com.solraren.ListScreenActivity;
import com.solraren.models.ModuleResponse2;

import app.dispatch.GenericDispatcher;
import app.network.ResponseListener;
import request.JsonRequest;
import util.AppUtils;

/**
 * Lists the e-pub files of the Drive folder passed as paramPostId; an error goes to
 * GenericDispatcher kind 26.
 */
public class EPubListActivity extends ListScreenActivity implements ResponseListener {

    public String folderId;

    @Override
    protected final void request() {
        AppUtils.getRequestQueue(this).add(new JsonRequest<>(driveFolderUrl(folderId), ModuleResponse2.class, this, new GenericDispatcher(26, this)));
    }

    @Override
    public final void onSuccess(Object response) {
        showRows(((ModuleResponse2) response).getgDriveFileArrayList(), 1, null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        folderId = getIntent().getStringExtra("paramPostId");
        load();
    }
}
