/*
 * Holds one row of a forum thread detail list, where type, set to one of the TYPE_ constants,
 * tells which kind of row it is: text, image, user header, comment title or comment. Each kind
 * fills only the fields it needs. Server ids, counts and times are kept as strings and turned into
 * numbers only when read, with null or empty strings giving 0 or an empty string. Comment rows
 * also carry a loading status, a sort key, a support count and a support flag, and addSupport
 * changes the last two together.
 */
package com.obvadex.ecloud.model;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ForumDetailsItemBean {

    /**
     * These are the row kinds held in type. A new object has type 0, so an unset row reads as
     * TYPE_TEXT.
     */
    public final static int TYPE_TEXT = 0;
    public final static int TYPE_IMG = 1;
    public final static int TYPE_USER = 2;
    public final static int TYPE_COMMENT_TITLE = 3;
    public final static int TYPE_COMMENT = 4;  //实际为评论

    /**
     * 评论状态
     */
    public final static int COMMENT_LOADING = 256;
    /**
     * The status values are 256 to 258, so none of them equals a row kind from 0 to 4.
     */
    public final static int COMMENT_NO_DATA = 257;
    public final static int COMMENT_DEFAULT = 258;


    private String user_id;
    private boolean onlyAuthor; //楼主只看
    /**
     * This starts as an empty list, but setImages replaces it with whatever list is passed,
     * including null.
     */
    private List<String> images = new ArrayList<>();
    private String tid;
    private String pid;  //回复id
    private String replies; //回复数
    private String title;   //帖子标题
    private String grouptitle;  //角色 版主
    private String message1;    //回复用户名
    private String message2;    //被回复内容
    private String dateline;
    private String author;
    private String avatar;
    private String message;
    private int releaseStatus;
    private String text;
    private String imgUrl;
    private int type;
    private int support;    //好评数
    private int recommend;
    /**
     * This is set from outside through setTextSb, and nothing in this class builds it from text.
     */
    private SpannableStringBuilder textSb;
    /**
     * New rows start in the loading state. setCommentStatus accepts any int, with no check against
     * the three status constants.
     */
    private int commentStatus = COMMENT_LOADING;
    //评论排序
    private String sort = "";
    //是否支持
    private int isAttitude;


    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMessage1() {
        return message1;
    }

    public String getMessage2() {
        return message2;
    }

    /**
     * Returns true only when both message1 and message2 are non-empty. Null or empty in either one
     * gives false.
     */
    public boolean showReplied() {
        if (TextUtils.isEmpty(message1) || TextUtils.isEmpty(message2)) {
            return false;
        } else {
            return true;
        }
    }

    public void setTextSb(SpannableStringBuilder textSb) {
        this.textSb = textSb;
    }

    public SpannableStringBuilder getTextSb() {
        return textSb;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getSort() {
        return sort;
    }

    public void setOnlyAuthor(boolean onlyAuthor) {
        this.onlyAuthor = onlyAuthor;
    }

    public boolean isOnlyAuthor() {
        return onlyAuthor;
    }

    /**
     * Only the value 1 means supported. The default of 0, or any other value, means not supported.
     */
    public boolean isSupport() {
        return isAttitude == 1;
    }

    /**
     * Raises support by one and sets the flag in one step, so support 5 becomes 6 and isSupport
     * turns true. Nothing checks isSupport first, so calling this twice counts twice.
     */
    public void addSupport() {
        support += 1;
        isAttitude = 1;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getPid() {
        return pid;
    }

    /**
     * Null or empty pid gives 0. Otherwise pid is parsed as a decimal long, and non-numeric text
     * throws NumberFormatException.
     */
    public long getPidLong() {
        if (TextUtils.isEmpty(pid)) {
            return 0;
        } else {
            return Long.parseLong(pid);
        }
    }

    /**
     * tid is exposed only as a parsed long, unlike pid, which also has a string getter. Null or
     * empty gives 0.
     */
    public long getTid() {
        if (TextUtils.isEmpty(tid)) {
            return 0;
        } else {
            return Long.parseLong(tid);
        }
    }

    public void setReplies(String replies) {
        this.replies = replies;
    }

    /**
     * Hides a zero count. Null, empty, or a value that parses to 0 gives "", and any other value
     * is returned unchanged. For example, "0" gives "" and "12" gives "12". Text that is not an
     * int throws NumberFormatException from the check.
     */
    public String getReplies() {
        if (TextUtils.isEmpty(replies) || Integer.parseInt(replies) == 0) {
            return "";
        } else {
            return replies;
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getGrouptitle() {
        return grouptitle;
    }

    public void setGrouptitle(String grouptitle) {
        this.grouptitle = grouptitle;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setReleaseStatus(int releaseStatus) {
        this.releaseStatus = releaseStatus;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setSupport(int support) {
        this.support = support;
    }

    public int getRecommend() {
        return recommend;
    }

    public int getSupport() {
        return support;
    }

    public int getReleaseStatus() {
        return releaseStatus;
    }

    public List<String> getImages() {
        return images;
    }

    public String getMessage() {
        return message;
    }

    public String getAuthor() {
        return author;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * The stored dateline is in seconds, so it is multiplied by 1000 to give milliseconds, and
     * "1600000000" becomes 1600000000000. Null or empty gives 0L.
     */
    public long getDateline() {
        if (TextUtils.isEmpty(dateline)) {
            return 0L;
        }
        return Long.parseLong(dateline) * 1000;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }




}
