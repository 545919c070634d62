// Stand-in for the KSY short-video SDK's com.ksyun.media.shortvideo.utils.FileUtils (SDK not
// served): file helpers of the kits. Supported media are mp4, 3gpp and mov (by extension, or by
// MIME type video/mp4, video/3gpp, video/quicktime).
package com.ksyun.media.shortvideo.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

public class FileUtils {

    /** The file path of a file: or content: Uri (content: through the media store's DATA column). */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor c = null;
            try {
                c = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
                if (c != null && c.moveToFirst()) {
                    return c.getString(0);
                }
            } catch (RuntimeException ignored) {
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }
        return null;
    }

    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File f = new File(path.startsWith("file://") ? path.substring("file://".length()) : path);
        return f.isFile() && f.delete();
    }

    public static String getMimeType(File file) {
        if (file == null) {
            return null;
        }
        String ext = extension(file.getName());
        if (ext.equals("mov")) {
            return "video/quicktime";
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (type == null && (ext.equals("mp4") || ext.equals("3gp") || ext.equals("3gpp"))) {
            type = ext.equals("mp4") ? "video/mp4" : "video/3gpp";
        }
        return type;
    }

    public static boolean isSupportedFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String ext = extension(path);
        return ext.equals("mp4") || ext.equals("3gp") || ext.equals("3gpp") || ext.equals("mov");
    }

    public static boolean isSupportedMimeType(String mimeType) {
        return "video/mp4".equals(mimeType) || "video/3gpp".equals(mimeType) || "video/quicktime".equals(mimeType);
    }

    private static String extension(String name) {
        int slash = name.lastIndexOf('/');
        int dot = name.lastIndexOf('.');
        return dot > slash ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
    }
}
