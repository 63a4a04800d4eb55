package com.obvadex.ecloud.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RelativeDateFormat {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * A "yyyy-MM-dd HH:mm:ss" time as its distance from now ("刚刚", "5分钟前", "3小时前",
     * "昨天", "4天前"), older than a month as its date; other text is returned as it is.
     */
    public static String format(String date) {
        Date time;
        try {
            time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(date);
        } catch (ParseException | NullPointerException e) {
            return date;
        }
        long delta = System.currentTimeMillis() - time.getTime();
        if (delta < MINUTE) return "刚刚";
        if (delta < HOUR) return delta / MINUTE + "分钟前";
        if (delta < DAY) return delta / HOUR + "小时前";
        if (delta < 2 * DAY) return "昨天";
        if (delta < 30 * DAY) return delta / DAY + "天前";
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(time);
    }
}
