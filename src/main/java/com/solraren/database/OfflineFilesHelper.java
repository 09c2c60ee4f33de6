/*
 * SQLite helper for offline_files.db at version 1. Its single table, table_offline_files, stores a
 * post id, download URL, local path and file format in each row. getOfflineFile reads the row for
 * a post id back as an OfflineFile, or returns null when there is none.
 */
package com.solraren.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solraren.models.OfflineFile;

/**
 * The offline files database: one row of table_offline_files per downloaded post.
 */
public class OfflineFilesHelper extends SQLiteOpenHelper {

    public OfflineFilesHelper(Context context) {
        super(context, "offline_files.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The columns carry no key or uniqueness constraint.
        db.execSQL("CREATE TABLE table_offline_files (post_id TEXT, download_url TEXT, download_path TEXT, file_format TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The row of the post, or null when it has none. */
    public OfflineFile getOfflineFile(String postId) {
        SQLiteDatabase db = getReadableDatabase();
        // try-with-resources closes the cursor on both return paths.
        try (Cursor cursor = db.rawQuery("SELECT download_url, download_path, file_format FROM table_offline_files WHERE post_id = ?",
                new String[]{String.valueOf(postId)})) {
            // If several rows share the id, only the first row the query returns is used.
            if (cursor.moveToFirst()) {
                // Column indexes follow the SELECT order: URL, path, format.
                return new OfflineFile(postId, cursor.getString(0), cursor.getString(1), cursor.getString(2));
            }
            return null;
        }
    }
}
