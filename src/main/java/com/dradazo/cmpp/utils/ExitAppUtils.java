/*
 * An eagerly created singleton that keeps the activities passed to addActivity, in insertion
 * order, until delActivity removes them.
 */
package com.dradazo.cmpp.utils;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 记录打开的Activity
 */
public class ExitAppUtils {

    private static ExitAppUtils instance = new ExitAppUtils();

    /**
     * Holds strong references, so each activity stays reachable until it is removed; remove drops
     * only the first matching entry.
     */
    private List<Activity> mActivityList = new LinkedList<>();

    private ExitAppUtils() {
    }

    public static ExitAppUtils getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        mActivityList.add(activity);
    }

    public void delActivity(Activity activity) {
        mActivityList.remove(activity);
    }
}
