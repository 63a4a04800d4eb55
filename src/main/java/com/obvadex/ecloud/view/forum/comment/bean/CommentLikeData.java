package com.obvadex.ecloud.view.forum.comment.bean;

import com.obvadex.ecloud.emoji.EmojiManager;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.telrotec.common.utils.MD5Utils;

import java.util.List;

/**
 * A comment being written (or liked): the post (tid, pid), the comment replied to (rpid, author),
 * the forum uid, the text and attached photos. timestamp is in seconds.
 */
public class CommentLikeData {

    private String tid;
    private String pid;
    private String rpid;
    private String uid;
    private String author;
    private String timestamp;
    private String content;
    private List<Photo> photo;
    private int index;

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

    public String getRpid() {
        return rpid;
    }

    public void setRpid(String rpid) {
        this.rpid = rpid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<Photo> getPhoto() {
        return photo;
    }

    public void setPhoto(List<Photo> photo) {
        this.photo = photo;
    }

    public int getIndex() {
        return index;
    }

    /**
     * The text as the forum takes it: each photo (by then an uploaded address) follows on its own
     * line as "[img]url[/img]".
     */
    public String getCommentContent() {
        StringBuilder builder = new StringBuilder(EmojiManager.convertPcEmoji(content));
        if (photo != null) {
            for (Photo p : photo) {
                builder.append("\n[img]").append(p.path).append("[/img]");
            }
        }
        return builder.toString();
    }

    /**
     * MD5 of timestamp + uid + content + tid, the same order the other reply calls sign in.
     */
    public String getCommentSign() {
        return MD5Utils.phpMd5(timestamp + uid + getCommentContent() + tid);
    }
}
