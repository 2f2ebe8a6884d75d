/*
 * Keeps each insert's values in memory in insertion order and answers with the given URI plus the
 * 1-based row number. openFile parses that last segment back to N and opens the file "rowN" under
 * the static folder, so bytes written through the returned URI land in file(N).
 */
package com.torrovo.tiktokdownloader.view;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's MediaStore for tests: each insert gets a new row whose content is a file under the
 * given folder.
 */
public final class MediaStoreProvider extends ContentProvider {
    /**
     * Static, so it must be set before the provider opens a file; file(N) resolves against
     * whatever it holds at that moment.
     */
    public static File folder;
    public final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        rows.add(values);
        return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
    }

    public File file(int row) {
        return new File(folder, "row" + row);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // A non-numeric last segment makes parseInt throw a NumberFormatException. Mode "w" parses
        // to write-only with create and truncate, so the row file need not exist yet.
        return ParcelFileDescriptor.open(file(Integer.parseInt(uri.getLastPathSegment())),
                ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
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
