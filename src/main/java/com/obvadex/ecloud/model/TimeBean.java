/*
 * Holds a start and an end clock time, each split into hour and minute strings. The values come
 * either from "HH:mm"-style text or from the whole-day default, and getTime joins them back into
 * one range string.
 */
package com.obvadex.ecloud.model;

public class TimeBean {

    public String startTime;
    public String endTime;

    public String startHour;
    public String startMinute;
    public String endHour;
    public String endMinute;

    public TimeBean(String startTime, String endTime) {

        // Each argument must contain a colon: "8:30" splits into "8" and "30", while text with no
        // colon makes index 1 throw ArrayIndexOutOfBoundsException.
        String[] startSp = startTime.split(":");
        startHour = startSp[0];
        startMinute = startSp[1];

        String[] endSp = endTime.split(":");
        endHour = endSp[0];
        endMinute = endSp[1];

    }

    public void copyTime(TimeBean time) {
        startHour = time.startHour;
        startMinute = time.startMinute;
        endHour = time.endHour;
        endMinute = time.endMinute;
    }

    public TimeBean() {
        startHour = "00";
        startMinute = "00";
        endHour = "23";
        endMinute = "59";
    }

    public String getTime() {
        // The no-argument constructor yields "00:00-23:59".
        return startHour + ":" + startMinute + "-" + endHour + ":" + endMinute;
    }

}
