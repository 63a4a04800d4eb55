/*
 * Holds one list item with text, images, style values and link fields, all read through getters.
 * Only images and message have setters, and addReplies is the one method that changes replies.
 */
package com.obvadex.ecloud.model;

import android.text.TextUtils;

import java.util.List;

public class ForumItemBean {
    private List<String> images;
    private String message;
    private int displayorder;
    private String subject;
    private String author;
    private String lastpost;
    /**
     * replies is a count kept as a String, so addReplies parses it before adding one.
     */
    private String replies;
    private String tag;
    private int tagColor;
    private int tagBg;
    private int subjectColor;
    private boolean advert;
    private String link_app;
    private String link;
    private long tid;
    private long pidLong;

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getDisplayorder() {
        return displayorder;
    }

    public String getSubject() {
        return subject;
    }

    public String getAuthor() {
        return author;
    }

    public String getLastpost() {
        return lastpost;
    }

    public String getReplies() {
        return replies;
    }

    public String getTag() {
        return tag;
    }

    public int getTagColor() {
        return tagColor;
    }

    public int getTagBg() {
        return tagBg;
    }

    public int getSubjectColor() {
        return subjectColor;
    }

    public boolean isAdvert() {
        return advert;
    }

    public String getLink_app() {
        return link_app;
    }

    public String getLink() {
        return link;
    }

    public long getTid() {
        return tid;
    }

    public long getPidLong() {
        return pidLong;
    }

    /**
     * Raises the reply count by one: null, empty or a value that parses to 0 becomes "1", and any
     * other value is parsed, increased and written back, so "4" becomes "5". Non-numeric text
     * makes Integer.parseInt throw NumberFormatException, and "2147483647" wraps to "-2147483648".
     */
    public void addReplies() {
        if (TextUtils.isEmpty(replies) || Integer.parseInt(replies) == 0) {
            replies = "1";
        } else {
            replies = "" + (Integer.parseInt(replies) + 1);
        }
    }
}
