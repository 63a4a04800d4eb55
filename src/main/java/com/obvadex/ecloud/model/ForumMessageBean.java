/*
 * Holds one forum notice, such as a like or a reply, with its ids and post time kept as strings
 * and parsed only when read. getTypeMsg picks a fixed action label from type, and isNew reads the
 * read flag. getDate formats the time through TimeFormat, using dateline in seconds when present
 * and the date string otherwise.
 */
package com.obvadex.ecloud.model;

import android.text.TextUtils;

import com.obvadex.ecloud.util.TimeFormat;

public class ForumMessageBean {

    private String uid;     //用户id
    private String pid;     //回复id
    private String tid;     //主题id
    private String note;
    private String dateline;
    private String author;  //发信人
    private String message; //信件详情
    /**
     * This defaults to "0", so a notice without the flag counts as read. isNew compares it only to
     * "1".
     */
    private String isnew = "0"; //0已读 1未读
    private String date;
    /**
     * The default "like" matches no case in getTypeMsg, so an unset type gives the plain ":"
     * label.
     */
    private String type = "like";

    public long getPidLong() {
        if (TextUtils.isEmpty(pid)) {
            return 0L;
        }
        return Long.parseLong(pid);
    }

    public long getTidLong() {
        if (TextUtils.isEmpty(tid)) {
            return 0L;
        }
        return Long.parseLong(tid);
    }

    /**
     * Maps type "0" to the liked-comment label, "1" to the liked-post label and "post" to the
     * replied-post label. Any other value, including the default "like", gives ":".
     */
    public String getTypeMsg() {
        String msg;
        switch (type) {
            case "0":
                msg = "点赞了你的评论:";
                break;
            case "1":
                msg = "点赞了你的帖子:";
                break;
            case "post":
                msg = "回复了你的帖子:";
                break;
            default:
                msg = ":";
                break;
        }
        return msg;
    }

    public boolean isNew() {
        return isnew.equals("1");
    }

    public void setIsnew(String isnew) {
        this.isnew = isnew;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDateline() {
        return dateline;
    }

    /**
     * Converts dateline from seconds to milliseconds by multiplying by 1000. Null or empty gives
     * 0L.
     */
    public long getDatelineLong() {
        if (TextUtils.isEmpty(dateline)) {
            return 0L;
        }
        return Long.parseLong(dateline) * 1000;
    }

    /**
     * When dateline is null or empty, TimeFormat is built from the date string. Otherwise it is
     * built from dateline parsed as a long and multiplied by 1000.
     */
    public String getDate() {
        if (TextUtils.isEmpty(dateline)) {
            TimeFormat tf = new TimeFormat(date);
            return tf.getDate();
        } else {
            TimeFormat tf = new TimeFormat(Long.parseLong(dateline) * 1000);
            return tf.getDate();
        }
    }


    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


}
