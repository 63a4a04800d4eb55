/*
 * Holds one entry of text, link and image fields plus counters and flags. Only recommend_add,
 * replies, is_recommend, is_collection and select can be changed through setters; the rest are
 * read-only here and keep their defaults unless filled from outside. All fields are Strings, ints
 * or a boolean, so default Java serialization covers the whole object.
 */
package com.obvadex.ecloud.model;

import java.io.Serializable;

public class InformationBean implements Serializable {
    private String tid;
    private String title;
    private String type;
    private String link;
    /**
     * images is a single String, not a list.
     */
    private String images;
    private String XBannerUrl;
    private String author;
    private String recommend_add;
    private String replies;
    /**
     * is_recommend and is_collection are ints rather than booleans, so values other than 0 and 1
     * are stored as given.
     */
    private int is_recommend;
    private int is_collection;
    private String content;
    private String pid;
    private boolean select;
    private String cname;
    private String date;

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public String getImages() {
        return images;
    }

    public String getXBannerUrl() {
        return XBannerUrl;
    }

    public String getAuthor() {
        return author;
    }

    public String getRecommend_add() {
        return recommend_add;
    }

    public void setRecommend_add(String recommend_add) {
        this.recommend_add = recommend_add;
    }

    public String getReplies() {
        return replies;
    }

    public void setReplies(String replies) {
        this.replies = replies;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public String getContent() {
        return content;
    }

    public String getPid() {
        return pid;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getCname() {
        return cname;
    }

    public String getDate() {
        return date;
    }
}
