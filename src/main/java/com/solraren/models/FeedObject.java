/*
 * Carries one list entry between screens, as a Parcelable or a Serializable. The three-argument
 * constructor builds entries locally and leaves post_id null. The parcel constructor and
 * writeToParcel must handle the same fields in the same order. setImagePath is the only setter, so
 * the image can be swapped after construction.
 */
package com.solraren.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A list item of the video and e-book answers (post id and value), or a personality page of the
 * dashboard (name, page link and asset image).
 */
public class FeedObject implements Parcelable, Serializable {
    private String post_id;
    private String post_value;
    private String link;
    private String imagePath;
    /** A book's file and its format (e-book answers only). */
    private String download_url;
    private String file_format;

    public FeedObject(String post_value, String link, String imagePath) {
        this.post_value = post_value;
        this.link = link;
        this.imagePath = imagePath;
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them; any change in order would
     * move values into the wrong fields.
     */
    protected FeedObject(Parcel in) {
        post_id = in.readString();
        post_value = in.readString();
        link = in.readString();
        imagePath = in.readString();
    }

    /**
     * Parcelable unpacking looks up a static field with this name; it builds each object through
     * the parcel constructor.
     */
    public static final Creator<FeedObject> CREATOR = new Creator<FeedObject>() {
        @Override
        public FeedObject createFromParcel(Parcel in) {
            return new FeedObject(in);
        }

        @Override
        public FeedObject[] newArray(int size) {
            return new FeedObject[size];
        }
    };

    public String getPost_id() {
        return post_id;
    }

    public String getPost_value() {
        return post_value;
    }

    public String getLink() {
        return link;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(post_id);
        dest.writeString(post_value);
        dest.writeString(link);
        dest.writeString(imagePath);
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getFile_format() {
        return file_format;
    }
}
