/*
 * Holds one comment with counters, display fields, text and a nested SecondCommentBean. Every
 * field except top has a getter and a setter, so callers can update counts or text in place. top
 * is read-only here and stays 0 unless filled from outside.
 */
package com.obvadex.ecloud.model;

public class ArticleCommentBean {
    private String pid;
    /**
     * recommend, support and statue are plain ints; the setters store them without range checks,
     * so a caller that increments a count does the arithmetic itself.
     */
    private int recommend;
    private int support;
    private int statue;
    private String date;
    private int top;
    private String author;
    private String head_img;
    /**
     * newContent may be null when nothing set it; setNewContent just replaces the reference.
     */
    private SecondCommentBean newContent;
    private String content;
    private String tid;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getSupport() {
        return support;
    }

    public void setSupport(int support) {
        this.support = support;
    }

    public int getStatue() {
        return statue;
    }

    public void setStatue(int statue) {
        this.statue = statue;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getTop() {
        return top;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public SecondCommentBean getNewContent() {
        return newContent;
    }

    public void setNewContent(SecondCommentBean newContent) {
        this.newContent = newContent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
