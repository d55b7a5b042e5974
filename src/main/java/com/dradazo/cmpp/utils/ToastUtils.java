/*
 * Shows short toasts; a null context skips the toast silently instead of failing.
 */
package com.dradazo.cmpp.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /**
     * 显示短时间的Toast
     */
    public static void showToast(Context context, String content) {
        if (context != null){
            Toast toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
