/*
 * Finishes a download started from either the audio player or the e-book screen, with phase
 * choosing the branch. For audio, it builds the local file path and copies the file into the
 * shared Music folder. On Android Q and later the copy goes into a MediaStore entry, and before Q
 * into a public directory file. It then deletes the local copy and saves the destination URI in
 * table_offline_files, updating or inserting the row. For e-books, it records the downloaded path
 * itself. Each branch casts activity to its own screen type, hides progress first, and on success
 * sets isDownloaded and calls updateDownloadState.
 */
package app.audio.listeners;

import files.PathUtils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.solraren.R;
import com.solraren.audioModule.AudioPlayActivity;
import com.solraren.eBookModule.EBookDownloadActivity;
import com.solraren.models.OfflineFile;

import app.delegate.DownloadHost;

import download.DownloadResult;
import download.ResultCallback;

import util.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Host and phase are fixed at construction, but the cast of the host happens on each callback. A
 * host that does not match phase therefore fails only then, with a ClassCastException.
 */
public final class DownloadResultCallback extends ResultCallback {
    public final DownloadHost activity;
    // 0 for the audio player, any other value for the e-book screen
    public final int phase;

    public DownloadResultCallback(DownloadHost activity, int phase) {
        this.phase = phase;
        this.activity = activity;
    }

    @Override
    public void onResult(DownloadResult result) {
        switch (phase) {
            case 0:
                AudioPlayActivity audioPlayActivity = (AudioPlayActivity) activity;
                // Progress is hidden before any check, so every later return leaves the indicator
                // off.
                audioPlayActivity.showProgress(false);
                String audioPath = result.path;
                // the file name is appended only when the path points to a directory
                if (audioPath != null && result.isDirectory) {
                    // Example: path "/dl", isDirectory true and fileName "a.mp3" give
                    // PathUtils.combine("/dl", "a.mp3"). A null fileName makes the whole path
                    // null, which ends in the missing-file toast below.
                    audioPath = result.fileName != null ? PathUtils.combine(audioPath, result.fileName) : null;
                }
                // The copy below reads from this field, so it must hold the local file path until
                // the copy ends. After a successful copy it is replaced by the destination URI.
                audioPlayActivity.downloadedFilePath = audioPath;
                // Without a path there is no file, and the result is reported as missing.
                File downloadedFile = audioPath != null ? new File(audioPath) : null;
                if (downloadedFile != null && downloadedFile.exists()) {
                    Uri insertMediaPath = null;
                    // copy the downloaded file into the shared music folder
                    try {
                        ContentResolver resolver = audioPlayActivity.getContentResolver();
                        // Environment.DIRECTORY_MUSIC is "Music", so a folderName of "Talks" gives
                        // the relative path "Music/SampleApp/Talks".
                        String outPutDirectoryPath = Environment.DIRECTORY_MUSIC + File.separator + "SampleApp" + File.separator + audioPlayActivity.folderName;
                        AppUtils.log("outPutDirectoryPath: " + outPutDirectoryPath);
                        // From Q on, a MediaStore row is created with this relative path, and the
                        // system places the file there. If insert returns null, the code falls
                        // through to the "Media Unable to insert" toast.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            Uri sourceUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Audio.Media.DISPLAY_NAME, audioPlayActivity.fileName);
                            values.put(MediaStore.Audio.Media.RELATIVE_PATH, outPutDirectoryPath);
                            insertMediaPath = resolver.insert(sourceUri, values);
                        } else {
                            // Before Q, the code writes straight into the public directory,
                            // creating it first if needed. If it can't be created, the method
                            // stops and leaves the download in place.
                            File destinationDirectory = new File(Environment.getExternalStoragePublicDirectory(outPutDirectoryPath)
                                    .getAbsolutePath());
                            if (!destinationDirectory.exists()) {
                                if (!destinationDirectory.mkdirs()) {
                                    AppUtils.showToast(audioPlayActivity, "Can not create download directory");
                                    return;
                                }
                            }
                            insertMediaPath = Uri.fromFile(new File(destinationDirectory, audioPlayActivity.fileName));
                        }

                        if (insertMediaPath != null) {
                            OutputStream outputStream = resolver.openOutputStream(insertMediaPath);
                            if (outputStream != null) {
                                // Both streams are closed on every path, a failed copy included.
                                try (outputStream; InputStream inputStream = new FileInputStream(audioPlayActivity.downloadedFilePath)) {
                                    // Copies in 1024-byte chunks until read returns -1 at end of
                                    // file, writing only the bytes actually read.
                                    byte[] buffer = new byte[1024];
                                    int length;
                                    while ((length = inputStream.read(buffer)) != -1) {
                                        outputStream.write(buffer, 0, length);
                                    }
                                    outputStream.flush();
                                }
                            } else {
                                // Throwing here sends a missing stream to the same catch as a
                                // failed copy.
                                throw new FileNotFoundException("No output stream for " + insertMediaPath);
                            }
                            // Once the copy is complete, the original download is deleted. From
                            // then on only the destination URI refers to the audio.
                            downloadedFile.delete();
                        } else {
                            // Reached only when MediaStore returned no URI. Nothing was copied or
                            // deleted, and nothing is recorded.
                            AppUtils.showToast(audioPlayActivity, "Media Unable to insert");
                            return;
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        // A destination that can't be opened or a failed copy is not recorded: the
                        // download stays where it is and the item stays not downloaded.
                        AppUtils.showToast(audioPlayActivity, audioPlayActivity.getString(R.string.downloading_failed));
                        return;
                    }
                    String mediaResultPath;
                    AppUtils.log("mediaInsertUri: " + insertMediaPath);
                    if (insertMediaPath != null) {
                        mediaResultPath = insertMediaPath.toString();
                        audioPlayActivity.downloadedFilePath = mediaResultPath;
                        audioPlayActivity.offlineFile.setDownloadedPath(mediaResultPath);
                        SQLiteOpenHelper helper = audioPlayActivity.dbHelper;
                        OfflineFile offlineFile = audioPlayActivity.offlineFile;
                        String postId = offlineFile.getPostId();
                        SQLiteDatabase lookupDb = helper.getWritableDatabase();
                        // Looks up whether a row for this post already exists, which decides
                        // between update and insert below. String.valueOf turns a null post id
                        // into the text "null".
                        Cursor cursor = lookupDb.rawQuery("SELECT post_id FROM table_offline_files WHERE post_id = ?",
                                new String[]{String.valueOf(postId)});
                        boolean isPostExist;
                        if (cursor != null && cursor.getCount() > 0) {
                            cursor.close();
                            isPostExist = true;
                        } else {
                            if (cursor != null && !cursor.isClosed()) {
                                cursor.close();
                            }
                            lookupDb.close();
                            isPostExist = false;
                        }
                        // The database is opened again for the write, because the lookup branch
                        // above may have closed it.
                        SQLiteDatabase db = helper.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("download_url", offlineFile.getDownloadUrl());
                        values.put("download_path", offlineFile.getDownloadedPath());
                        values.put("file_format", offlineFile.getFileFormat());
                        // An existing row is updated in place, keyed on post_id. A new row also
                        // gets the post_id column, so the next download of the same post updates
                        // it instead.
                        if (isPostExist) {
                            db.update("table_offline_files", values, "post_id = ?", new String[]{offlineFile.getPostId()});
                        } else {
                            values.put("post_id", offlineFile.getPostId());
                            db.insert("table_offline_files", null, values);
                        }
                        db.close();
                        // Only a recorded download marks the item as downloaded.
                        // updateDownloadState then refreshes the screen from that flag.
                        audioPlayActivity.isDownloaded = true;
                        audioPlayActivity.updateDownloadState();
                    }
                } else {
                    // Reached when no path could be built or the file is not on disk. The saved
                    // state is left untouched.
                    AppUtils.log("downloadedFile: " + downloadedFile);
                    AppUtils.showToast(audioPlayActivity, "Downloaded doesn't exist!!!");
                }
                break;
            default:
                EBookDownloadActivity eBookDownloadActivity = (EBookDownloadActivity) activity;
                eBookDownloadActivity.showProgress(false);
                String eBookPath = result.path;
                if (eBookPath != null && result.isDirectory) {
                    eBookPath = result.fileName != null ? PathUtils.combine(eBookPath, result.fileName) : null;
                }
                // Without a path there is no file to read, so nothing is recorded.
                if (eBookPath == null) {
                    AppUtils.showToast(eBookDownloadActivity, eBookDownloadActivity.getString(R.string.downloading_failed));
                    return;
                }
                // The e-book is not copied anywhere, so its plain file path is what gets stored
                // and recorded.
                eBookDownloadActivity.downloadedFilePath = eBookPath;
                eBookDownloadActivity.offlineFile.setDownloadedPath(eBookPath);
                // The screen's flag from before this download picks the database action. A screen
                // already marked downloaded is assumed to have a row to update, and otherwise a
                // new row is inserted.
                if (eBookDownloadActivity.isDownloaded) {
                    SQLiteOpenHelper helper = eBookDownloadActivity.dbHelper;
                    OfflineFile offlineFile = eBookDownloadActivity.offlineFile;
                    SQLiteDatabase db = helper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("download_url", offlineFile.getDownloadUrl());
                    values.put("download_path", offlineFile.getDownloadedPath());
                    values.put("file_format", offlineFile.getFileFormat());
                    db.update("table_offline_files", values, "post_id = ?", new String[]{offlineFile.getPostId()});
                    db.close();
                } else {
                    SQLiteOpenHelper helper = eBookDownloadActivity.dbHelper;
                    OfflineFile offlineFile = eBookDownloadActivity.offlineFile;
                    SQLiteDatabase db = helper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("post_id", offlineFile.getPostId());
                    values.put("download_url", offlineFile.getDownloadUrl());
                    values.put("download_path", offlineFile.getDownloadedPath());
                    values.put("file_format", offlineFile.getFileFormat());
                    db.insert("table_offline_files", null, values);
                    db.close();
                }
                eBookDownloadActivity.isDownloaded = true;
                eBookDownloadActivity.updateDownloadState();
                // isDownloaded was just set to true, so the tag set here is always "Read".
                eBookDownloadActivity.downloadButton.setTag(eBookDownloadActivity.isDownloaded ? "Read" : "Download");
                break;
        }
    }

    @Override
    public void onError(Throwable e) {
        // Failures change no saved state. Both branches only hide progress and show the failure
        // toast, and only the audio branch also logs the message and cause.
        switch (phase) {
            case 0:
                AppUtils.log("error: " + e.getMessage() + " Cause: " + e.getCause());
                AudioPlayActivity audioPlayActivity = (AudioPlayActivity) activity;
                audioPlayActivity.showProgress(false);
                AppUtils.showToast(audioPlayActivity, audioPlayActivity.getString(R.string.downloading_failed));
                break;
            default:
                EBookDownloadActivity eBookDownloadActivity = (EBookDownloadActivity) activity;
                eBookDownloadActivity.showProgress(false);
                AppUtils.showToast(eBookDownloadActivity, eBookDownloadActivity.getString(R.string.downloading_failed));
                break;
        }
    }
}
