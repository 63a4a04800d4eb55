/*
 * Holds one camera record as public fields filled directly. Only last_time has a getter, and it
 * turns a Unix-seconds string into a formatted date-time.
 */
package com.obvadex.ecloud.model;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CameraBean {

    public String serialno;
    public String ip_addr;
    public String gwid;
    public String mac;
    public String name;
    public String version;
    public String port;
    public String vendor;
    public int flag;

    public int status;
    public int camera_count;
    public int camera_online;
    public int passwd_flag;
    public long camera_id;
    public long timestamp;
    public String enabled;
    public String nvr;
    public String encrypt_gwid;
    public int hasBelong;
    public int hasNvrNoAuth;
    /**
     * Starts as an empty string rather than null.
     */
    public String comment = "";
    public String last_time;

    /**
     * A reference to another CameraBean; it is null unless assigned.
     */
    public CameraBean belong;

    public String getLast_time() {
        // Null, empty and 0 all return an empty string instead of the epoch.
        if(TextUtils.isEmpty(last_time) || last_time.equals("0")){
            return "";
        }else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Seconds are multiplied by 1000 because Date takes milliseconds; 60 becomes 60000,
            // one minute past the epoch. The result is shown in the device's default time zone,
            // and a non-numeric value throws NumberFormatException.
            return simpleDateFormat.format(new Date(Long.parseLong(last_time)*1000));
        }
    }

    public boolean isSelect;
}
