/*
 * Pairs a string value with a long time as public fields, with no logic.
 */
package com.obvadex.ecloud.model;

public class OnlineTimeBean {
    public String value;
    public long time;
}
