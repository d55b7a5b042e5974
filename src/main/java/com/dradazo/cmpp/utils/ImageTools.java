/*
 * Decodes an image file into a bitmap scaled down to fit a target box, and writes a bitmap to a
 * path as full-quality JPEG, creating parent folders as needed.
 */
package com.dradazo.cmpp.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageTools {

    /**
     * 按路径读取图片，缩小到不超过 w x h（保持比例），无法解码时为 null
     */
    public static Bitmap convertToBitmap(String path, int w, int h) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first decode pass reads only the image dimensions, without allocating pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int width = opts.outWidth;
        int height = opts.outHeight;
        if (width <= 0 || height <= 0) {
            return null;
        }
        // Worked case: 4000x3000 into an 800x800 box gives scale max(5, 3.75) = 5. The decoder
        // subsamples by a power of two (4 here), and createScaledBitmap then produces exactly
        // 800x600.
        float scale = Math.max((float) width / w, (float) height / h);
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = scale > 1 ? (int) scale : 1;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        // Images already inside the box are returned at full size; they are never scaled up.
        if (bitmap == null || scale <= 1) {
            return bitmap;
        }
        int dstWidth = Math.max(1, (int) (width / scale));
        int dstHeight = Math.max(1, (int) (height / scale));
        return Bitmap.createScaledBitmap(bitmap, dstWidth, dstHeight, true);
    }

    /**
     * 把图片以 JPEG 保存到 path
     */
    public static void savePhotoToSDCard(Bitmap photoBitmap, String path) {
        File photoFile = new File(path);
        if (!photoFile.getParentFile().exists()) {
            photoFile.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(photoFile);
            photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            // On a write error the partial file is deleted.
            photoFile.delete();
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
