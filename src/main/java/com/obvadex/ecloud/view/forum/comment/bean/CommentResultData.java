package com.obvadex.ecloud.view.forum.comment.bean;

/**
 * The data of a replies_thread answer: the ids of the new reply. message is only set on a local
 * failure result, so an empty message means the comment was posted.
 */
public class CommentResultData {

    private String tid;
    private String pid;
    private String message;

    public CommentResultData(String message) {
        this.message = message;
    }

    public String getTid() {
        return tid;
    }

    public String getPid() {
        return pid;
    }

    public String getMessage() {
        return message;
    }
}
