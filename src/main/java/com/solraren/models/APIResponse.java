/*
 * Holds the parsed fields that several API answers use. Each answer fills only its own fields, and
 * the rest stay null. There are no setters and no constructor, so nothing in this code fills the
 * fields; they come from whatever builds the object from JSON.
 */
package com.solraren.models;

import java.util.ArrayList;

/**
 * The answer of the dashboard, submenu, tithi, app version and live pravachan requests.
 */
public class APIResponse {
    private String status;
    /**
     * A single object rather than a list; null in answers that carry no tithi.
     */
    private TithiObject tithiObject;
    private ArrayList<ItemObject> itemObjectArrayList;
    private String app_version;
    private String title;
    private String subtitle;
    private String date;
    private String video_url;

    public String getStatus() {
        return status;
    }

    public TithiObject getTithiObject() {
        return tithiObject;
    }

    public ArrayList<ItemObject> getItemObjectArrayList() {
        return itemObjectArrayList;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDate() {
        return date;
    }

    public String getVideo_url() {
        return video_url;
    }
}
