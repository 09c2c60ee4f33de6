/*
 * Holds the id, name and MIME type of one Drive entry; Serializable, so it can travel in a Bundle
 * or intent extra.
 */
package com.solraren.models;

import java.io.Serializable;

/**
 * A file or folder of a Drive folder listing.
 */
public class GDriveFile implements Serializable {
    private String id;
    private String name;
    private String mimeType;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMimeType() {
        return mimeType;
    }
}
