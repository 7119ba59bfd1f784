package hoststub;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore.Images.Media;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;

/**
 * Stand-in for the host's media store (authority "media"), which Robolectric does not provide: it
 * serves the image files under the folder {@link #root} as rows of MediaStore.Images.Media, keeps
 * inserted rows, and opens content://media/... image Uris as file streams. Register it with
 * Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
 */
public class MediaStoreProvider extends ContentProvider {
    /** The folder whose image files (in it and its sub-folders) the store holds; null for none. */
    public static File root;
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, title TEXT,"
                + " mime_type TEXT, datetaken INTEGER, bucket_id INTEGER, bucket_display_name TEXT)");
        if (root != null) {
            scan(root);
        }
        return true;
    }

    private void scan(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                scan(file);
            } else if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png)")) {
                ContentValues values = new ContentValues();
                values.put(Media.DATA, file.getAbsolutePath());
                values.put(Media.TITLE, file.getName());
                insert(Media.EXTERNAL_CONTENT_URI, values);
            }
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        if (!row.containsKey(Media.DATA)) {
            // A row inserted without a file, as for a camera capture, gets one to be written into.
            File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
            row.put(Media.DATA, new File(camera, "IMG_" + System.nanoTime() + ".jpg").getAbsolutePath());
        }
        File folder = new File(row.getAsString(Media.DATA)).getParentFile();
        row.put(Media.BUCKET_ID, folder.getAbsolutePath().toLowerCase().hashCode());
        row.put(Media.BUCKET_DISPLAY_NAME, folder.getName());
        return ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, db.insert("images", null, row));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query("images", projection, where(uri, selection), whereArgs(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("images", values, where(uri, selection), whereArgs(uri, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("images", where(uri, selection), whereArgs(uri, selectionArgs));
    }

    /** The selection, narrowed to the row whose id ends the Uri, if one does. */
    private static String where(Uri uri, String selection) {
        return isRow(uri) ? DatabaseUtils.concatenateWhere(selection, Media._ID + " = ?") : selection;
    }

    private static String[] whereArgs(Uri uri, String[] selectionArgs) {
        return isRow(uri) ? DatabaseUtils.appendSelectionArgs(selectionArgs, new String[] { uri.getLastPathSegment() }) : selectionArgs;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Cursor cursor = isRow(uri) ? query(uri, new String[] { Media.DATA }, null, null, null) : null;
        if (cursor == null || !cursor.moveToFirst()) {
            throw new FileNotFoundException(uri.toString());
        }
        File file = new File(cursor.getString(0));
        cursor.close();
        if (mode.contains("w")) {
            file.getParentFile().mkdirs();
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    private static boolean isRow(Uri uri) {
        return uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+");
    }
}
