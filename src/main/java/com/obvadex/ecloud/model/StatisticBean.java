/*
 * Holds ban and resolve integers with a time string, all as public fields.
 */
package com.obvadex.ecloud.model;

public class StatisticBean {

    /** 封禁 */
    public int ban;
    public int resolve;
    /** 时间 */
    public String time;

}
