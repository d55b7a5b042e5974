/*
 * Shrinks an image file and stores the shrunk copy in a cache folder. saveCompressImage runs the
 * steps in order. getSmallBitmap decodes the file at a power-of-two sample size sized against half
 * the screen. compressImage then lowers JPEG quality until the encoding is near 200 KB. saveBitmap
 * writes the result under the same file name in the compress_image folder named by getCacheDir.
 * The methods share no state, but downsampling first keeps the quality loop working on a smaller
 * bitmap.
 */
package com.dradazo.cmpp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ImageUtils {
    public static final int IMAGE_SIZE = 100 * 1024;// 100kb

    /**
     * 对图片进行处理，超出指定大小的图片将进行压缩
     *
     * @param image  原始图片
     * @param format 输出图片的格式
     * @return 输出图片
     */
    public static Bitmap compressImage(Bitmap image, Bitmap.CompressFormat format) {
        // A null image gives a null result.
        Bitmap bitmap = null;
        if (image != null) {
            // Only JPEG goes through the quality loop; PNG and other formats come back as the same
            // bitmap object, never re-encoded.
            if (format == Bitmap.CompressFormat.JPEG) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Starting at quality 100 lets an image that is already small enough skip the loop
                // at full quality.
                int options = 100;
                image.compress(Bitmap.CompressFormat.JPEG, options, baos);
                // Integer division means the loop exits at 200 KB rounded down. For example,
                // 205,000 bytes gives 200 and stops, while 206,000 gives 201 and re-encodes.
                // Quality drops by 10 before each pass, down to 10 at the lowest.
                while (baos.toByteArray().length / 1024 > 200 && options > 10) {
                    baos.reset();
                    options -= 10;
                    image.compress(Bitmap.CompressFormat.JPEG, options, baos);
                }
                // Decoding the final bytes gives a new bitmap that carries the JPEG loss, with the
                // same pixel dimensions as the input.
                ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
                bitmap = BitmapFactory.decodeStream(isBm, null, null);
            } else{
                bitmap = image;
            }
        }
        return bitmap;
    }

    //计算图片的缩放值
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // Example: a 4000x3000 image with a 540x960 request has halves of 2000x1500. At size 1
        // both halves exceed the request, so the size becomes 2. Then 1500/2 = 750 is not above
        // 960, so 2 is returned. An image already within the bounds keeps 1.
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    //根据路径获得图片并压缩，返回bitmap用于显示
    public static Bitmap getSmallBitmap(Context context, String filePath) {
        // The first pass only fills outWidth and outHeight without allocating pixels, so
        // inJustDecodeBounds must be reset before the real decode.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        Point point = CommonUtils.getScreenSize(context);
        int width = point.x;
        int height = point.y;
        // The screen is capped at 1080x1920 and then halved, so the request is at most 540x960; a
        // 1440x2560 screen also asks for 540x960.
        width = Math.min(1080, width);
        height = Math.min(1920, height);
        options.inSampleSize = calculateInSampleSize(options, width / 2, height / 2);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 获取压缩图片存放的临时cache文件夹
     */
    public static File getCacheDir(Context context, String name) {
        String cachePath;
        // Uses the external cache when storage is mounted or not removable, otherwise the internal
        // cache; the folder is only named here, and saveBitmap creates it.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return new File(cachePath + File.separator + name);
    }

    //保存bitmap到文件
    public static File saveBitmap(String dir, String bitName, Bitmap mBitmap) {
        File f = null;
        try {
            f = new File(dir, bitName);
            // If a file with this name already exists, it is returned as is and the new bitmap is
            // not written over it.
            if(f.exists()) return f;
            if (!f.getParentFile().exists()) {
                f.getParentFile().mkdirs();
            }
            f.createNewFile();
            FileOutputStream fOut = new FileOutputStream(f);
            try {
                // The bitmap is always written as JPEG at quality 90, whatever the file name says.
                // A failed write deletes the file, so no empty or partial image is sent or kept.
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
            } catch (Exception e) {
                e.printStackTrace();
                f.delete();
            }
            if (fOut == null) {
                return f;
            }
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return f;
    }

    public static File saveCompressImage(Context context, File file) {
        Bitmap.CompressFormat format;
        // The suffix check is case-sensitive, so a path ending in JPG takes the PNG branch and
        // skips the quality loop.
        if (file.getPath().endsWith("jpeg") || file.getPath().endsWith("jpg")) {
            format = Bitmap.CompressFormat.JPEG;
        } else {
            format = Bitmap.CompressFormat.PNG;
        }
        Bitmap small = getSmallBitmap(context, file.getPath());
        small = compressImage(small, format);
        // 将本地压缩过的图片保存到cache下面的compress_image目录下
        File smallImageDir = getCacheDir(context, "compress_image");
        // The cached copy keeps the source's file name, so sources with equal names share one
        // cached file.
        return saveBitmap(smallImageDir.getPath(), file.getName(), small);
    }

}
