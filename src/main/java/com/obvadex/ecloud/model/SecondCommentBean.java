/*
 * Holds one comment and its reply: the commenter's name and text, the reply text and a long reply
 * time, with no check that they fit together.
 */
package com.obvadex.ecloud.model;

public class SecondCommentBean {
    private String replyContent;
    /**
     * replyContentTime is a long and reads 0 until setReplyContentTime runs.
     */
    private long replyContentTime;
    /**
     * commentName and commentContent describe the comment. replyContent is a separate field and
     * stays null until it is set.
     */
    private String commentName;
    private String commentContent;

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setReplyContentTime(long replyContentTime) {
        this.replyContentTime = replyContentTime;
    }

    public String getCommentName() {
        return commentName;
    }

    public void setCommentName(String commentName) {
        this.commentName = commentName;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }
}
