/*
 * Describes one DNS option row, with label, value, description, background and flags for whether
 * to show a title or a divider line.
 */
package com.obvadex.ecloud.model;

public class DnsConfigBean {
    public String title;
    public String label;
    public int value;
    public String description;
    public int background;

    public boolean showTitle;
    public String des;
    public String parentName;
    /**
     * Defaults to true, so a divider shows unless it is turned off.
     */
    public boolean showLine = true;
}
