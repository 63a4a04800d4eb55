/*
 * Observable model of one forum post for data binding: it holds ids, author, subject, reply and
 * like counts, and derives display strings from them. Like state is isAttitude (1 means liked)
 * together with the support count; setLike and restoreLike change both and then notify bound
 * views, while addSupport changes them without notifying. The reply count is kept as a numeric
 * string, so every reply helper parses it. addComment builds a new comment item for local display
 * from submitted comment data, the current forum account and, optionally, the item being replied
 * to.
 */
package com.obvadex.ecloud.entity.forum;

import android.text.Spanned;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.manager.ForumAccountManager;
import com.obvadex.ecloud.view.forum.comment.bean.CommentLikeData;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.telrotec.common.IKBaseApplication;

import java.util.ArrayList;
import java.util.List;

public class ForumDetailsEntity extends BaseObservable {

    private long fid;

    /**
     * Prefixes a non-empty typename with "#", so "News" becomes "#News"; a null or empty name
     * gives "".
     */
    public String getTypename() {
        return !TextUtils.isEmpty(typename) ? "#" + typename : "";
    }
    public String typeid;
    public String typename;
    private long tid;
    private String author;
    private String user_id;

    public String getUser_id() {
        return user_id;
    }
    private String avatar;
    private String authorid;
    private String subject;
    List<MessageLinksData> message_links;

    private String dateline;
    private String replies;
    private int support;
    private int replies_times;
    /**
     * isSupport and isLike both treat only the value 1 as liked; any other value counts as not
     * liked.
     */
    private int isAttitude;
    private int isfavorite;
    private String grouptitle;
    private long pid;
    // 是否点赞
    public boolean isSupport() {
        return isAttitude==1;
    }

    @Bindable
    public boolean isLike() {
        return isAttitude==1;
    }

    public int getReplies_times() {
        return replies_times;
    }

    public List<MessageLinksData> getMessage_links() {
        return message_links;
    }

    /**
     * Adds one like and marks the post as liked, but unlike setLike it fires no property-change
     * notification.
     */
    public void addSupport() {
        this.support += 1;
        isAttitude = 1;
    }

    public int getIsAttitude(){
        return isAttitude;
    }

    @Bindable
    public boolean isShowLikeCount() {
        return this.support>0;
    }

    @Bindable
    public boolean isFavorite() {
        return isfavorite == 1;
    }

    public void setFavorite() {
        // Toggles isfavorite: 0 becomes 1 and any other value becomes 0, then notifies bound views
        // through a fixed property id.
        this.isfavorite = this.isfavorite == 0 ? 1 : 0;
        notifyPropertyChanged(24);
    }

    public String getReplies() {
        // A null, empty or zero count returns "" so nothing is shown; a non-numeric string makes
        // parseInt throw NumberFormatException.
        if (TextUtils.isEmpty(replies) || Integer.parseInt(replies) == 0) {
            return "" ;
        }
        return replies;
    }

    @Bindable
    public String getLikeCounts(){
        // A count of zero or less shows the localized label instead of a number.
        if (support<=0){
            return IKBaseApplication.context.getString(R.string.string_点赞);
        }
        return ""+support;
    }

    public void addReplies() {
        // Example: null or "0" becomes "1", and "4" becomes "5"; the result is stored back as a
        // string.
        if (TextUtils.isEmpty(replies) || Integer.parseInt(replies) == 0) {
            replies = "1";
        } else {
            replies = "" + (Integer.parseInt(replies) + 1);
        }

    }

    public void removeReplies() {
        // Only a non-empty, non-zero count is decremented, so null and "0" stay as they are, while
        // "3" becomes "2".
        if (!TextUtils.isEmpty(replies) && Integer.parseInt(replies) != 0) {
            replies = "" + (Integer.parseInt(replies) - 1);
        }
    }

    public void setLike() {
        // Sets liked and adds one without checking the current state, so calling it twice counts
        // two likes; three fixed property ids are then notified.
        this.isAttitude = 1;
        support = support+1;
        notifyPropertyChanged(39);
        notifyPropertyChanged(40);
        notifyPropertyChanged(60);
    }

    public void restoreLike(){
        this.isAttitude = 0;
        // The count is floored at 0: 0 stays 0 and 5 becomes 4.
        support = support>0?support-1:0;
        notifyPropertyChanged(39);
        notifyPropertyChanged(40);
        notifyPropertyChanged(60);
    }

    public int getSupport() {
        return support;
    }

    @Bindable
    public String getCommentCounts(){
        // An empty or "0" count shows the label. Otherwise replies is parsed as a long, so "12"
        // shows "12", and a non-numeric value falls back to the label through the catch.
        if (!isShowCommentCount()){
            return IKBaseApplication.context.getString(R.string.string_评论);
        }
        // 判断是否是long类型，如果不是抛异常
        try{
            long commentCount = Long.parseLong(replies);
            return  ""+commentCount;
        }catch (Exception e){
            return IKBaseApplication.context.getString(R.string.string_评论);
        }
    }

    @Bindable
    public boolean isShowCommentCount() {
        return !TextUtils.isEmpty(replies) && !replies.equals("0");
    }

    private Spanned spanned;

    public void setSpanned(Spanned spanned){
        this.spanned = spanned;
    }

    public Spanned getSpanned(){
        return spanned;
    }

    public long getPid() {
        return pid;
    }

    public String getGrouptitle() {
        return grouptitle;
    }

    public String getAvatar() {
        return avatar;
    }

    private long first;
    public List<ForumDetailsItemEntity> message;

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

    public long getDatelineLong(){
        // dateline holds seconds, and multiplying by 1000 gives milliseconds, so "60" becomes
        // 60000; a null or non-numeric dateline throws.
        return Long.parseLong(dateline) * 1000L;
    }

    public List<ForumDetailsItemEntity> getMessage() {
        return message;
    }

    public void setMessage(List<ForumDetailsItemEntity> message) {
        this.message = message;
    }

    /**
     * Builds a TYPE_COMMENT item for a comment just submitted. bean supplies the text, tid, pid,
     * timestamp and photos; child, when not null, is the item being replied to and becomes the
     * quoted part.
     */
    public ForumDetailsItemEntity addComment(CommentLikeData bean,ForumDetailsItemEntity child) {
        ForumDetailsItemEntity comment = new ForumDetailsItemEntity();
        comment.setType(ForumDetailsItemEntity.TYPE_COMMENT);
        //回复楼中楼
        if (child !=null){
            // Quotes the target's message, or its message2 when the target itself already carries
            // reply_info.
            String content = child.getReply_info()==null?child.getMessage():child.getMessage2();
            StringBuilder stringBuilder = new StringBuilder(content);
            List<String> imgs = child.getImages();
            if (imgs!=null&&imgs.size()>0){
                // Appends one fixed image marker per image of the target, so a target with two
                // images gets two markers in the quoted text.
                for (String ignored : imgs) {
                    stringBuilder.append("<图片>");
                }
                 comment.setMessage(stringBuilder.toString());
            }
            // Links the new item to the target through the target's afid and uses the target's pid
            // as fpid.
            comment.afid = child.afid;
            comment.fpid = child.getPid();
            // child.getDateline() already returns milliseconds, so dividing by 1000 passes seconds
            // to ReplyInfoEntity; for example, 60000 becomes 60.
            ReplyInfoEntity info = new ReplyInfoEntity(child.getAuthor(),Long.valueOf(child.getDateline())/1000L,stringBuilder.toString());
            comment.setReply_info(info);
            // In a reply, the new text goes into message2 and the quoted text into reply_info; a
            // top-level comment stores the text in message.
            comment.setMessage2(bean.getContent());
        }else{
            comment.setMessage(bean.getContent());
        }

        //当前论坛账号信息
        ForumAccountEntity forumInfo = ForumAccountManager.getInstance().getForumInfo();
        // When getForumInfo returns null, author, avatar and authorid stay null on the new item.
        if (forumInfo != null) {
            comment.setAuthor(forumInfo.getUsername());
            comment.setAvatar(forumInfo.getHead_img());
            comment.setAuthorid(forumInfo.getUid());
        }

        comment.setTid(bean.getTid());
        comment.setPid(bean.getPid());
        comment.setDateline(bean.getTimestamp());

        //图片信息
        if (bean.getPhoto() != null && bean.getPhoto().size() > 0) {
            List<String> paths = new ArrayList<>();
            for (Photo photo : bean.getPhoto()) {
                paths.add(photo.path);
            }
            comment.setImages(paths);
        }
        return comment;
    }


}
