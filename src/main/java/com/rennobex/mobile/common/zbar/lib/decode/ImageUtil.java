package com.rennobex.mobile.common.zbar.lib.decode;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Finds the file behind a picked image.
 */
public final class ImageUtil {

    /**
     * The file path of the image: the Uri's own path for a file Uri, the media store's recorded
     * path for a content Uri; null when there is none.
     */
    @SuppressWarnings("deprecation")
    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (IllegalArgumentException noDataColumn) {
            return null;
        }
        return null;
    }

    private ImageUtil() {
    }
}
