/*
 * Both methods read the display metrics of the given context's resources and return the pixel
 * width or height.
 */
package com.dradazo.cmpp.view.popup;

import android.content.Context;

/**
 * Screen size in pixels, for placing popups.
 */
public class Util {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
