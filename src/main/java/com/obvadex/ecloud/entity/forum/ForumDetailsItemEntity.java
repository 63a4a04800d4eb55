/*
 * Observable, serializable row model for a post detail list. One class serves content blocks,
 * comment headers, comments, footers and other rows, and the type field returned by getItemType
 * tells a multi-type adapter which layout to use. A comment keeps its like state in isAttitude and
 * support, and its reply count as a numeric string. The class also carries list-level state (sort
 * order, an only-author filter and a comment loading status), and the sort and filter toggles
 * notify bound views when they change. Timestamps are stored as strings of seconds and returned in
 * milliseconds.
 */
package com.obvadex.ecloud.entity.forum;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.utils.TimeUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telrotec.common.IKBaseApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ForumDetailsItemEntity extends BaseObservable implements MultiItemEntity, Serializable {

    /**
     * Codes returned by getItemType; an adapter reading that method maps each code to a row
     * layout.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMG = 1;
    public static final int TYPE_COMMENT_TITLE = 3;
    public static final int TYPE_COMMENT = 4;
    //二级评论2
    public static final int TYPE_COMMENT2 = 6;
    //回复楼层
    public static final int TYPE_COMMENT_FOOTER = 5;

    //帖子尾布局
    public static final int TYPE_DETAILS_FOOTER = 10;
    //话题列表
    public static final int TYPE_TOPIC = 6;
    public static final int TYPE_USER = 7;

    //webView 的 type
    public static final int TYPE_WEB_VIEW = 2;

    /**
     * Values for commentStatus; every new item starts at COMMENT_LOADING.
     */
    public static final int COMMENT_LOADING = 0x100;
    public static final int COMMENT_NO_DATA = 0x101;
    public static final int COMMENT_DEFAULT = 0x102;


    private String text;
    private String pid;
    private String tid;
    // -5 表示评论已删除
    public int invisible;
    private String img;
    private String message;
    private String message1;
    private String message2;
    /**
     * Starts as an empty list, so getImages returns non-null unless setImages or the six-argument
     * constructor stores null.
     */
    private List<String> images = new ArrayList<>();
    private int releaseStatus;
    private String author;
    private String authorid;
    private String avatar;
    private String user_id;

    private String dateline;
    private String title;
    // 0:无赞 1：有赞
    private int isAttitude;
    private int recommend;
    private int support;
    public String fpid;
    public String fid;
    public String typeid;

    public String gradeAuthorId;

    public int index;
    public String afid;
    private String grouptitle;
    private String imgUrl;
    private String replies;
    private String topic;
    private int type;
    private int commentStatus = COMMENT_LOADING;
    /**
     * An empty or null sort means the default order; changeSort switches it to "hot" and back.
     */
    private String sort = "";
    List<MessageLinksData> message_links;
    public List<ForumDetailsItemEntity> reply_group;
    public String reply_group_count;

    private boolean onlyAuthor;

    private boolean showEmptyComment = true;
    public boolean isLandlord = false;
    public boolean isShowAll = false;


    private boolean isLight;

    public ForumDetailsItemEntity() {
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public List<MessageLinksData> getMessage_links() {
        return message_links;
    }

    public void setMessage_links(List<MessageLinksData> message_links) {
        this.message_links = message_links;
    }

    public void setShowEmptyComment(boolean showEmptyComment){
        this.showEmptyComment = showEmptyComment;
    }

    public String getWebUrl() {
        // Returns the same text field that getText returns.
        return text;
    }

    public boolean isShowEmptyComment() {
        return !showEmptyComment;
    }

    public boolean isCommentDelete() {
        return invisible == -5;
    }

    public void setLight(boolean light) {
        isLight = light;
    }

    public boolean isLight() {
        return isLight;
    }

    /**
     * Builds an item of the given type; images is stored as passed, replacing the default empty
     * list.
     */
    public ForumDetailsItemEntity(int type, String message, List<String> images, String authorid, String pid, String tid) {
        this.type = type;
        this.message = message;
        this.images = images;
        this.authorid = authorid;
        this.pid = pid;
        this.tid = tid;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMessage1() {
        return message1;
    }

    public void setMessage1(String message1) {
        this.message1 = message1;
    }

    public void setMessage2(String message2) {
        this.message2 = message2;
    }

    public String getMessage2() {
        return message2;
    }

    private ReplyInfoEntity reply_info;

    public ReplyInfoEntity getReply_info() {
        return reply_info;
    }

    public void setReply_info(ReplyInfoEntity reply_info) {
        this.reply_info = reply_info;
    }


    public boolean showReplied() {
        // True only when both message1 and message2 are non-empty.
        return !TextUtils.isEmpty(message1) && !TextUtils.isEmpty(message2);
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public String getAuthorid() {
        return authorid;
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

    public void changeSort(){
        // A null or empty sort becomes "hot", and "hot" becomes null rather than "". getSortText
        // then picks one of its two labels based on whether sort is empty. A fixed property id is
        // notified afterwards.
        sort = TextUtils.isEmpty(sort)?"hot":null;
        notifyPropertyChanged(67);
    }

    public String getSort(){
        return sort;
    }

    @Bindable
    public String getSortText() {
        return TextUtils.isEmpty(sort)? IKBaseApplication.context.getString(R.string.string_最新):IKBaseApplication.context.getString(R.string.string_最热);
    }

    @Bindable
    public String getCheckCommentText(){
        // Returns a color string: "#48A0FD" while only-author is on, otherwise "#666666".
        return "#" + (onlyAuthor?"48A0FD":"666666");
    }

    public void changeCheckComment(){
        // Flips the only-author filter and notifies through a fixed property id.
        onlyAuthor = !onlyAuthor;
        notifyPropertyChanged(12);
    }

    public boolean isOnlyAuthor(){
        return onlyAuthor;
    }

    public boolean isSupport(){
        return isAttitude==1;
    }

    public void addSupport() {
        //如果是已经点赞，则减少点赞
        if (isAttitude==1) {
            this.isAttitude = 0;
            this.support = this.support - 1;
        }else {
            this.isAttitude = 1;
            this.support = this.support + 1;
        }
        if (this.support<0){
            this.support = 0;
        }
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getPid() {
        return pid;
    }

    public long getPidLong() {
        // A null or empty pid maps to 0; a non-numeric pid throws NumberFormatException.
        return TextUtils.isEmpty(pid)?0:Long.parseLong(pid);
    }

    public long getTid() {
        // tid is stored as a string but returned as a long, with 0 for null or empty.
        return TextUtils.isEmpty(tid)?0:Long.parseLong(tid);
    }

    public void setReplies(String replies) {
        this.replies = replies;
    }

    public void addReplies() {
        // Example: null or "0" becomes "1", and "7" becomes "8"; a non-numeric count throws from
        // parseInt.
        if (TextUtils.isEmpty(replies) || Integer.parseInt(replies) == 0) {
            replies = "1";
        } else {
            replies = "" + (Integer.parseInt(replies) + 1);
        }

    }

    public String getReplies() {
        // A null, empty or zero count shows the plain label. Otherwise the result is a localized
        // prefix, the count and a closing "）", so "3" shows the prefix, 3 and the bracket.
        if (TextUtils.isEmpty(replies) || Integer.parseInt(replies) == 0) {
            return IKBaseApplication.context.getString(R.string.string_评论);
        }
        return IKBaseApplication.context.getString(R.string.string_评论_) + replies + "）";
    }

    public boolean repliesIsNull() {
        return TextUtils.isEmpty(replies);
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

    @Bindable
    public boolean isLike() {
        return isAttitude == 1;
    }

    public String getLikeCount(){
        // Only exactly 0 gives ""; any other value, negatives included, is shown as a number.
        if (support==0){
            return "";
        }
        return ""+support;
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

    @Bindable
    public String getTime() {
        // Passes the millisecond value from getDateline to TimeUtils.convertTime; an empty
        // dateline passes 0.
        return TimeUtils.convertTime(getDateline());
    }

    public long getDateline() {
        // Seconds become milliseconds: "90" returns 90000, and null or "" returns 0.
        return TextUtils.isEmpty(dateline) ? 0L : Long.parseLong(dateline) * 1000L;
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


    @Override
    public int getItemType() {
        // Returns the same value as getType; the multi-item adapter reads this method to pick the
        // row layout.
        return type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getWebImg() {
        return img;
    }


}
