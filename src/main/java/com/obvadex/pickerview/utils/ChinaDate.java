package com.obvadex.pickerview.utils;

import android.icu.util.ChineseCalendar;

import java.util.GregorianCalendar;

public class ChinaDate {

    /**
     * The leap month (1-12) of the lunar year that begins in the given Gregorian year, or 0 if that year has none.
     * For example 2023 gives 2 and 2024 gives 0.
     */
    public static int leapMonth(int year) {
        // Mid-year always falls inside the lunar year that started in the same Gregorian year.
        ChineseCalendar calendar = new ChineseCalendar(new GregorianCalendar(year, GregorianCalendar.JULY, 1).getTime());
        int lunarYear = calendar.get(ChineseCalendar.EXTENDED_YEAR);
        calendar.set(ChineseCalendar.MONTH, 0);
        calendar.set(ChineseCalendar.IS_LEAP_MONTH, 0);
        calendar.set(ChineseCalendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 13 && calendar.get(ChineseCalendar.EXTENDED_YEAR) == lunarYear; i++) {
            if (calendar.get(ChineseCalendar.IS_LEAP_MONTH) == 1) {
                return calendar.get(ChineseCalendar.MONTH) + 1;
            }
            calendar.add(ChineseCalendar.MONTH, 1);
        }
        return 0;
    }
}
