/*
 * Turns a timestamp into a short label: hours ago within a day, days ago within a week, otherwise
 * a month-day date, with the year added when it differs from the current one. The timestamp is
 * fixed at construction, given in milliseconds or parsed from a "yyyy-MM-dd HH:mm:ss" string,
 * while the age is measured against the clock on each getDate call.
 */
package com.obvadex.ecloud.util;

import android.annotation.SuppressLint;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class TimeFormat {
    private static final String ONE_HOUR_AGO = "小时前";
    private static final String ONE_DAY_AGO = "天前";
    private static final String ONE_MONTH_AGO = "月前";
    private static final String ONE_YEAR_AGO = "年前";
    /**
     * 86,400,000 ms, which still fits in int before it is widened to long.
     */
    private static final long ONE_DAY = 24 * 60 * 60 * 1000;
    private static final long ONE_WEEK = 7 * ONE_DAY;
    private long mTimeStamp;

    public TimeFormat(long timestamp) {
        mTimeStamp = timestamp;
    }

    public TimeFormat(String string) {
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            mTimeStamp = simpleDate.parse(string).getTime();
        } catch (ParseException e) {
            // Unparseable input falls back to now, so getDate then reports one hour ago.
            mTimeStamp = System.currentTimeMillis();
            e.printStackTrace();
        }
    }

    public String getDate() {
        return getDate(false);
    }

    @SuppressLint("SimpleDateFormat")
    public String getDate(boolean detail) {
        // A future timestamp gives a negative age, which takes the first branch and also reads as
        // one hour ago.
        long time = System.currentTimeMillis() - new Date(mTimeStamp).getTime();

        if (time < ONE_DAY) {
            // 小于一天
            long i = toHours(time);
            // Hours are truncated and zero is raised to one, e.g. 30 minutes gives 0 and prints 1,
            // while 5h59m prints 5.
            return ((i <= 0 ? 1 : i) + ONE_HOUR_AGO);
        } else if (time < ONE_WEEK) {
            // 时间大于一天且小于一周
            return (toDays(time) + ONE_DAY_AGO);
        } else {
            // 超过一周,且在同一年
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
            // Years are compared by calendar number, so a 31 December timestamp seen eight days
            // later shows the full yyyy-MM-dd date.
            int current_year = Integer.parseInt(simpleDateFormat.format(new Date(System.currentTimeMillis())));
            int msecTime_year = Integer.parseInt(simpleDateFormat.format(mTimeStamp));
            if(current_year == msecTime_year){
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
                return sdf.format(new Date(mTimeStamp));
            }else{
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                return sdf.format(new Date(mTimeStamp));
            }
        }
    }
    private static long toSeconds(long date) {
        return date / 1000L;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }

    private static long toHours(long date) {
        return toMinutes(date) / 60L;
    }

    private static long toDays(long date) {
        return toHours(date) / 24L;
    }

    private static long toMonths(long date) {
        return toDays(date) / 30L;
    }

    private static long toYears(long date) {
        return toMonths(date) / 365L;
    }




}
