/*
 * Hosts an EbookListFragment. onCreate runs setupFragment, which initialises the base activity,
 * titles the screen from the "ParamMenuTitle" extra, adds the fragment to R.id.container through a
 * hand-built BackStackRecord and registers an ActivityHolder as a back stack listener. onCreate
 * then inflates the layout. Permission results that reach onRequestPermissionsResult pass through
 * handlePermissionResult to the base class.
 */
package com.solraren;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import app.delegate.Strings;
import app.ui.ActivityHolder;
import ebook.EbookListFragment;
import ebook.RequestPermissionsResultCallback;

import app.delegate.DownloadHost;

import java.util.ArrayList;

public class GenericActivity extends DownloadHost implements RequestPermissionsResultCallback {
    public String menuTitle;
    public FragmentManager fragmentManager;
    public int fragmentId;
    public String fragmentTag;

    /**
     * Called only from onCreate, so super.onCreate runs here and must stay first. fragmentId is
     * set to 11 before it goes into the fragment tag.
     */
    public final void setupFragment(Bundle bundle) {
        super.onCreate(bundle);
        fragmentId = 11;
        fragmentManager = getSupportFragmentManager();
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("ParamMenuTitle")) {
            setTitle(intent.getStringExtra("ParamMenuTitle"));
        }
        // The fragment goes to R.id.container, so the transaction relies on that id being in the
        // layout that onCreate sets once this method returns.
        EbookListFragment ebookListFragment = new EbookListFragment();
        BackStackRecord backStackRecord = new BackStackRecord(fragmentManager);
        String fragmentTag = Strings.makeTag("EBookFragment", fragmentId);
        backStackRecord.doAddOp(R.id.container, ebookListFragment, fragmentTag, 2);
        backStackRecord.commitInternal(false);
        FragmentManager manager = fragmentManager;
        ActivityHolder activityHolder = new ActivityHolder(this);
        // The manager's listener list can still be null, so it is created on first use; without
        // this the add below would throw a NullPointerException.
        if (manager.mBackStackChangeListeners == null) {
            manager.mBackStackChangeListeners = new ArrayList();
        }
        manager.mBackStackChangeListeners.add(activityHolder);
    }

    public final void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty permissions array returns quietly. A non-empty one reads grantResults[0] and is
        // handed to the base, which delivers it to the launcher registered for the request code, if any.
        if (permissions.length > 0) {
            int grantResult = grantResults[0];
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every permission result from the framework takes the same route, so changes to filtering
        // belong in handlePermissionResult.
        handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        setupFragment(bundle);
        setContentView(R.layout.activity_generic);
    }
}
