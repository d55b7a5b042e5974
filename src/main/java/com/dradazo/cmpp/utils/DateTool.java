/*
 * Parses date-time strings into epoch milliseconds, and renders a millisecond timestamp as a
 * relative age in minutes, hours or days, falling back to a plain date after 30 days.
 */
package com.dradazo.cmpp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTool {

    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * "yyyy-MM-dd HH:mm:ss" 转为毫秒时间戳，无法解析时为 0
     */
    public static long getTimestamp(String time) {
        try {
            // A new formatter is made on each call, because SimpleDateFormat is not thread-safe
            // and these methods are static.
            return new SimpleDateFormat(DATE_TIME_FORMAT, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 毫秒时间戳转为相对时间：刚刚、N分钟前、N小时前、N天前，更早的显示日期
     */
    public static String converTime(long timestamp) {
        // Integer division truncates: 5400 s ago gives 1 hour. A future timestamp gives a negative
        // count, which falls into the first branch.
        long seconds = (System.currentTimeMillis() - timestamp) / 1000;
        if (seconds < 60) {
            return "刚刚";
        } else if (seconds < 60 * 60) {
            return seconds / 60 + "分钟前";
        } else if (seconds < 24 * 60 * 60) {
            return seconds / (60 * 60) + "小时前";
        } else if (seconds < 30 * 24 * 60 * 60) {
            return seconds / (24 * 60 * 60) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(timestamp));
    }
}
