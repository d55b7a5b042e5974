/*
 * Static helpers that read the display size in pixels from the context's resources, and that place
 * plain text on the system clipboard.
 */
package com.dradazo.cmpp.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class CommonUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width and height come from a single DisplayMetrics read, so both describe the same
        // display state.
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * 复制文本到剪贴板
     */
    public static void setClipData(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled "text", and it replaces the current primary clip.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
