/*
 * Serves images shared from the cache folder to other apps, read-only. openFile maps a URI's last
 * path segment to a cache file, getType always reports PNG, and the query, insert, delete and
 * update methods change nothing, returning null or 0.
 */
package lynx.dark.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/** Lets the app that receives a shared image read it from the cache folder. */
public class SharedImageProvider extends ContentProvider {
    /**
     * ExportUtil builds its share URIs with this authority.
     */
    static final String AUTHORITY = "lynx.dark.images";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Only the last path segment is used, and the file opens read-only whatever mode is asked
        // for; a missing file throws FileNotFoundException.
        return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        // Every URI is reported as PNG, matching the images ExportUtil writes.
        return "image/png";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // No rows are offered; null is returned for every query.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
