/*
 * Starts ForumDetailsActivity with values gathered through chained setters, each of which stores
 * one field and returns the same wrapper. start then copies every field into the intent, so any
 * setter left uncalled still sends its default of 0 or false.
 */
package com.obvadex.ecloud.view.forum.wrapper;

import android.app.Activity;
import android.content.Intent;

import com.obvadex.ecloud.view.forum.ForumDetailsActivity;

public class ForumDetailsWrapper {

    private long tid;
    private long pid;

    private boolean toComment;
    private boolean isToComment;

    public ForumDetailsWrapper setTid(long tid) {
        this.tid = tid;

        return this;
    }

    public ForumDetailsWrapper setPid(long pid) {
        this.pid = pid;

        return this;
    }

    public ForumDetailsWrapper toComment(boolean toComment) {
        this.toComment = toComment;

        return this;
    }

    public ForumDetailsWrapper isToComment(boolean isToComment) {
        this.isToComment = isToComment;

        return this;
    }

    /**
     * The extra keys "tid", "pid", "to_comment" and "is_to_comment" must match the keys the
     * receiving activity reads, or the values are lost without error.
     */
    public void start(Activity activity) {
        Intent intent = new Intent(activity, ForumDetailsActivity.class);
        intent.putExtra("tid", tid);
        intent.putExtra("pid", pid);

        intent.putExtra("to_comment", toComment);
        intent.putExtra("is_to_comment", isToComment);

        activity.startActivity(intent);
    }
}
