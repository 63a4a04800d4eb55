/*
 * One chart point: a time label and its float values, stored as given.
 */
package com.obvadex.ecloud.model;

public class AlarmChartBean {

    public String time;
    public float[] data;

    public AlarmChartBean(String time, float[] data) {
        this.time = time;
        this.data = data;
    }

}
