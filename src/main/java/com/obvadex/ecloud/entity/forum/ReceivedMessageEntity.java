package com.obvadex.ecloud.entity.forum;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;

import com.obvadex.ecloud.emoji.EmojiManager;
import com.obvadex.ecloud.utils.TimeUtils;

import java.util.List;

/**
 * A reply or a like the chosen forum account received. message is the reply (or the liked text),
 * source_message the text that was replied to; reply_message and likemessage are the hint lines
 * the server words for each kind. dateline is in seconds.
 */
public class ReceivedMessageEntity extends BaseObservable {

    public String tid;
    public String pid;
    public String apid;
    public String author;
    public String authorIcon;
    private String dateline;
    private String message;
    private String source_message;
    private String reply_message;
    private String likemessage;
    private String hotreply;
    private int news;
    private int isAttitude;
    private List<String> images;
    private List<MessageLinksData> message_links;

    public String getPid() {
        return pid;
    }

    public String getApid() {
        return apid;
    }

    public String getAuthor() {
        return author;
    }

    public String getDateline() {
        return TimeUtils.convertTime(TextUtils.isEmpty(dateline) ? 0L : Long.parseLong(dateline) * 1000L);
    }

    public String getEmojiMessage() {
        return TextUtils.isEmpty(message) ? "" : EmojiManager.convertEmojiMsg(message);
    }

    public String getEmojiReplyMessage() {
        return TextUtils.isEmpty(source_message) ? "" : EmojiManager.convertEmojiMsg(source_message);
    }

    public String getReplyMessage() {
        return reply_message;
    }

    public String getLikeMessage() {
        return likemessage;
    }

    public String getHotreply() {
        return hotreply;
    }

    /**
     * True while the notice is unread.
     */
    public boolean isNews() {
        return news == 1;
    }

    public boolean isLike() {
        return isAttitude == 1;
    }

    public void setLike(boolean like) {
        isAttitude = like ? 1 : 0;
    }

    public List<String> getImages() {
        return images;
    }

    public List<MessageLinksData> getMessage_links() {
        return message_links;
    }
}
