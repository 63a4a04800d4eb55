/*
 * Holds one quick-setup record: account code, MAC, scenario, comment, model and timestamp.
 */
package com.obvadex.ecloud.model;

public class FastSetWifiRecordBean {

    public String account_code;
    public String mac;
    public String application_scen;
    public String cloud_comment;
    public String model;
    public long timestamp;
}
