/*
 * One answer type shared by several requests. Video and e-book answers fill the feed list and
 * folder answers fill the Drive list. The list an answer lacks stays null, which is why callers
 * check it.
 */
package com.solraren.models;

import java.util.ArrayList;

/**
 * The answer of the video, e-book and Drive folder requests.
 */
public class ModuleResponse2 {
    private ArrayList<FeedObject> feedObjectArrayList;
    private ArrayList<GDriveFile> gDriveFileArrayList;

    public ArrayList<FeedObject> getFeedObjectArrayList() {
        return feedObjectArrayList;
    }

    public ArrayList<GDriveFile> getgDriveFileArrayList() {
        return gDriveFileArrayList;
    }
}
