/*
 * Holds one entry from a user's own forum list: ids, subject, author, forum name, content and a
 * dateline in seconds. Ids are stored as longs, except pid, which is a string parsed on demand by
 * getPidLong. author, forum_name and content have getters only.
 */
package com.obvadex.ecloud.model;

import android.text.TextUtils;

public class MineForumBean {

    private long dateline;
    private long uid;
    private long tid;
    private long favid;
    private String pid;
    private String subject;
    private String author;
    private String forum_name;
    private String content;

    public String getContent() {
        return content;
    }

    public String getAuthor() {
        return author;
    }

    public String getForum_name() {
        return forum_name;
    }

    public long getFavid() {
        return favid;
    }

    public void setFavid(long favid) {
        this.favid = favid;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getTid() {
        return tid;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public String getPid() {
        return pid;
    }

    /**
     * Null or empty pid gives 0. Otherwise pid is parsed as a long, and non-numeric text throws
     * NumberFormatException.
     */
    public long getPidLong() {
        if (TextUtils.isEmpty(pid)){
            return 0;
        }else {
            return Long.parseLong(pid);
        }
    }

    /**
     * getTitle and setTitle read and write subject, so title and subject are the same field.
     */
    public String getTitle() {
        return subject;
    }

    public void setTitle(String title) {
        this.subject = title;
    }

    /**
     * The stored value is in seconds and is returned in milliseconds, so 1600000000 gives
     * 1600000000000, and 0 stays 0.
     */
    public long getDateline() {
        return dateline * 1000;
    }

    public void setDateline(long dateline) {
        this.dateline = dateline;
    }
}
