package com.obvadex.ecloud.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * Display form of a time in milliseconds: "HH:mm" today, "MM-dd HH:mm" earlier this year,
     * "yyyy-MM-dd" before that. 0 or less gives "".
     */
    public static String convertTime(long millis) {
        if (millis <= 0) return "";
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        String pattern;
        if (now.get(Calendar.YEAR) != time.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (now.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR)) {
            pattern = "HH:mm";
        } else {
            pattern = "MM-dd HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static long getCurrentTimestamp() {
        return System.currentTimeMillis();
    }

    /**
     * True when a "yyyy-MM-dd" date lies after today; today, earlier days, empty or unreadable text
     * give false.
     */
    public static boolean isFutureDate(String date) {
        if (TextUtils.isEmpty(date)) return false;
        try {
            Date day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date);
            Calendar endOfToday = Calendar.getInstance();
            endOfToday.set(Calendar.HOUR_OF_DAY, 23);
            endOfToday.set(Calendar.MINUTE, 59);
            endOfToday.set(Calendar.SECOND, 59);
            endOfToday.set(Calendar.MILLISECOND, 999);
            return day != null && day.getTime() > endOfToday.getTimeInMillis();
        } catch (ParseException e) {
            return false;
        }
    }
}
