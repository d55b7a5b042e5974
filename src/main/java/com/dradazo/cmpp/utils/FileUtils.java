/*
 * Resolves image locations on disk. saveFile builds a path under an app folder on external
 * storage, and getFilePathFromUri turns a file or content Uri into a filesystem path. For a
 * content Uri it first asks the provider for the MediaStore DATA column. When that yields nothing,
 * it streams the content into a new file in the app cache directory through copyToCache.
 */
package com.dradazo.cmpp.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    private static final String APP_DIR = "CMPP";

    /**
     * 外部存储 CMPP 目录下名为 name.jpg 的文件（目录不存在时创建）
     */
    public static File saveFile(String name) {
        // saveFile only creates the directory; the returned File itself is neither created nor
        // written here.
        File dir = new File(Environment.getExternalStorageDirectory(), APP_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name + ".jpg");
    }

    /**
     * Uri 对应的本地文件路径。file 直接取路径；content 先查 MediaStore 的 DATA 列，
     * 查不到时把内容复制到缓存目录再返回该文件路径；都不行时为 null
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri without a scheme is treated like a file Uri, and its path is returned as is.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                // getColumnIndex returns -1 when the provider lacks the column; that case and a
                // null value both fall through to copying.
                if (index > -1 && cursor.getString(index) != null) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            // Provider errors are logged, and the copy fallback still runs.
            e.printStackTrace();
        } finally {
            // The cursor is closed even when the path is returned from inside the try.
            if (cursor != null) {
                cursor.close();
            }
        }
        return copyToCache(context, uri);
    }

    private static String copyToCache(Context context, Uri uri) {
        // Each copy gets a new millisecond-stamped .jpg name in the cache directory, whatever the
        // content type.
        File file = new File(context.getCacheDir(), "uri_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // openInputStream can return null; that case is reported as no path.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // The path is returned only after the whole stream has been copied.
            return file.getPath();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
