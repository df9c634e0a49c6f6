package com.dorvalia.golden.storage;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import kotlin.jvm.internal.Intrinsics;

/**
 * Resolves a picked image's Uri to a file path.
 */
public final class FileUtils {
    public static final FileUtils instance = new FileUtils();

    private FileUtils() {
    }

    /**
     * A file Uri gives its path; a media document or a content Uri is looked up in its data
     * column. Anything else, or a row without a path, gives null.
     */
    public final String getPathFromUri(Context context, Uri uri) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // DocumentsContract exists only from API 19, so older systems fall through to the plain
        // content branch.
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            // The document id reads "image:<row id>".
            String id = DocumentsContract.getDocumentId(uri).split(":")[1];
            // For a document id "image:42", this reads the data column of row _ID 42 among
            // external images.
            return queryDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media._ID + "=?", new String[]{id});
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // Any other content Uri is queried as it stands, with no selection.
            return queryDataColumn(context, uri, null, null);
        }
        return null;
    }

    private String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = new String[]{MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
        if (cursor == null) {
            return null;
        }
        try {
            // An empty result gives null; DATA is the only projected column, hence index 0.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            // Closed in finally, so the cursor is released even when getString throws.
            cursor.close();
        }
    }
}
