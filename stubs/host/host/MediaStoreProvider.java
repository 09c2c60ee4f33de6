/*
 * Stand-in: the host's MediaStore. On a device Android itself supplies the "media" content
 * provider; under Robolectric nothing does, so the start and the tests register this small one
 * (MediaStoreProvider.register()). It keeps the inserted rows in memory, puts each row's file under
 * the external storage directory at RELATIVE_PATH/DISPLAY_NAME, and hands that file to the
 * resolver's openOutputStream and openInputStream for the row's URI (through Robolectric's
 * stream suppliers: a ParcelFileDescriptor's stream cannot be closed on Java 17 without
 * --add-opens) and to openFileDescriptor.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MediaStoreProvider extends ContentProvider {
    private final Map<Long, ContentValues> rows = new LinkedHashMap<>();
    private long nextId = 1;

    /** Registers a fresh provider for the authority "media" with Robolectric's content resolver. */
    public static MediaStoreProvider register() {
        return Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        String dir = row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
        if (dir == null) {
            dir = uri.getPath().contains("/audio/") ? Environment.DIRECTORY_MUSIC : Environment.DIRECTORY_DOWNLOADS;
        }
        String name = row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        if (name == null) {
            name = String.valueOf(nextId);
        }
        long id = nextId++;
        // A second row with the same RELATIVE_PATH and DISPLAY_NAME gets the same file and
        // overwrites it, whereas MediaStore gives the new row a distinct name.
        File file = new File(new File(Environment.getExternalStorageDirectory(), dir), name);
        row.put(MediaStore.MediaColumns._ID, id);
        row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        rows.put(id, row);
        Uri rowUri = ContentUris.withAppendedId(uri, id);
        ShadowContentResolver resolver = Shadow.extract(getContext().getContentResolver());
        resolver.registerOutputStreamSupplier(rowUri, () -> {
            try {
                file.getParentFile().mkdirs();
                return new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                throw new UncheckedIOException(e);
            }
        });
        resolver.registerInputStreamSupplier(rowUri, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new UncheckedIOException(e);
            }
        });
        return rowUri;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The selection, its arguments and the sort order are ignored. A collection URI of any
        // kind returns every row inserted through any collection, whereas MediaStore filters by
        // the selection and keeps audio, downloads and other collections apart.
        Long id = id(uri);
        List<ContentValues> found = new ArrayList<>();
        for (Map.Entry<Long, ContentValues> e : rows.entrySet()) {
            if (id == null || id.equals(e.getKey())) {
                found.add(e.getValue());
            }
        }
        if (projection == null) {
            projection = new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.RELATIVE_PATH, MediaStore.MediaColumns.DATA};
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : found) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // A collection URI updates nothing and gives 0 here, as it also does in delete, while
        // MediaStore acts on every row of that collection that matches the selection.
        ContentValues row = row(uri);
        if (row == null) {
            return 0;
        }
        row.putAll(values);
        return 1;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        ContentValues row = row(uri);
        if (row == null) {
            return 0;
        }
        new File(row.getAsString(MediaStore.MediaColumns.DATA)).delete();
        rows.remove(row.getAsLong(MediaStore.MediaColumns._ID));
        return 1;
    }

    @Override
    public synchronized String getType(Uri uri) {
        ContentValues row = row(uri);
        return row == null ? null : row.getAsString(MediaStore.MediaColumns.MIME_TYPE);
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ContentValues row = row(uri);
        if (row == null) {
            throw new FileNotFoundException("no media row for " + uri);
        }
        File file = new File(row.getAsString(MediaStore.MediaColumns.DATA));
        file.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    /** The row a content://media/.../{id} URI names, or null. */
    private ContentValues row(Uri uri) {
        Long id = id(uri);
        return id == null ? null : rows.get(id);
    }

    /** The id that ends a row URI, or null for a collection URI. */
    private static Long id(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+") ? Long.valueOf(last) : null;
    }
}
