/*
 * Holds one forum post and changes its like, favorite and reply counters in place after user
 * actions. The reply count is kept as a numeric string and parsed on every read or change, so it
 * must hold digits or be empty. A rendered Spanned and the list of message items are stored next
 * to the raw fields.
 */
package com.obvadex.ecloud.model;

import android.text.Spanned;
import android.text.TextUtils;

import java.util.List;

public class ForumDetailsBean {

    private long   pid;
    private String grouptitle;
    private String avatar;
    private long   fid;
    private long   tid;
    private long   first;
    private String author;
    private String authorid;
    private String subject;
    private String dateline;
    private String user_id;
    private int replies_times;
    private int support;
    private String replies;
    private int isAttitude;
    private int isfavorite;

    private Spanned spanned;

    public String getUser_id() {
        return user_id;
    }

    public int getReplies_times() {
        return replies_times;
    }

    /**
     * Reads isAttitude, not support; only the value 1 counts as liked.
     */
    public boolean isSupport() {
        return isAttitude == 1;
    }

    /**
     * Each call adds 1 to support and sets isAttitude to 1; nothing here stops a second call from
     * adding again.
     */
    public void addSupport() {
        support = support + 1;
        isAttitude = 1;
    }

    public boolean isFavorite() {
        return isfavorite == 1;
    }

    /**
     * Toggles: 0 becomes 1, and any other value, including 1, becomes 0.
     */
    public void setFavorite() {
        this.isfavorite = isfavorite == 0 ? 1 : 0;
    }

    /**
     * Returns "" for null, empty or "0" so a zero count is hidden; non-numeric text makes parseInt
     * throw NumberFormatException.
     */
    public String getReplies() {
        if (TextUtils.isEmpty(replies) || Integer.parseInt(replies) == 0) {
            return "";
        }
        return replies;
    }

    /**
     * Null, empty or "0" becomes "1"; otherwise the number goes up by one, e.g. "3" becomes "4".
     */
    public void addReplies() {
        if (TextUtils.isEmpty(replies) || Integer.parseInt(replies) == 0) {
            replies = "1";
        } else {
            replies = "" + (Integer.parseInt(replies) + 1);
        }
    }

    /**
     * Does nothing at null, empty or "0", so the count does not drop below zero from there; "1"
     * becomes "0", which getReplies then shows as "".
     */
    public void removeReplies() {
        if (TextUtils.isEmpty(replies) || Integer.parseInt(replies) == 0) {
            return;
        } else {
            replies = "" + (Integer.parseInt(replies) - 1);
        }
    }

    public int getSupport() {
        return support;
    }

    public void setSpanned(Spanned spanned) {
        this.spanned = spanned;
    }

    public Spanned getSpanned() {
        return spanned;
    }

    /**
     * Public and also reachable through getMessage and setMessage.
     */
    public List<ForumDetailsItemBean> message;

    public long getPid() {
        return pid;
    }

    public String getGrouptitle() {
        return grouptitle;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getFid() {
        return fid;
    }

    public long getTid() {
        return tid;
    }

    public long getFirst() {
        return first;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorid() {
        return authorid;
    }

    public String getSubject() {
        return subject;
    }

    public String getDateline() {
        return dateline;
    }

    /**
     * Treats dateline as seconds and returns milliseconds, e.g. "12" gives 12000; null or
     * non-numeric text throws NumberFormatException.
     */
    public long getDatelineLong() {
        return Long.parseLong(dateline) * 1000;
    }

    public List<ForumDetailsItemBean> getMessage() {
        return message;
    }

    public void setMessage(List<ForumDetailsItemBean> message) {
        this.message = message;
    }
}
