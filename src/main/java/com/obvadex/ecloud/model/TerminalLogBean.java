/*
 * Holds one traffic log entry in public fields, plus three getters that format them. getTime and
 * getHour turn timestamp into a date and a clock time, and getOnlineTime passes online_time to
 * CommentUtils.formatDateTime. type starts as TYPE_DATA.
 */
package com.obvadex.ecloud.model;

import com.obvadex.ecloud.util.CommentUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TerminalLogBean {
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_DATA = 2;

    public int type = TYPE_DATA;

    public long total_up;
    public long total_down;
    public String mac;
    // 总在线时长
    public long online_time;
    public long timestamp;
    public long allDown;  // 全部下载
    public long allUp;  // 全部上传
    public String date_time;

    public String getTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // timestamp is in seconds and is multiplied by 1000 in long arithmetic; the result uses
        // the default time zone, so 86400 gives "1970-01-02" under UTC.
        Date date = new Date(timestamp * 1000);
        return simpleDateFormat.format(date);
    }

    public String getHour() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        Date date = new Date(timestamp * 1000);
        return simpleDateFormat.format(date);
    }

    public String getOnlineTime() {
        return CommentUtils.formatDateTime(online_time);
    }

}
