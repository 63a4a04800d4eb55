/*
 * Opens ForumReceivedMessageActivity with the chosen Type, comment or like, in the "type" extra.
 * The enum goes in as a Serializable, so the receiver must read it back that way.
 */
package com.obvadex.ecloud.view.forum.wrapper;

import android.app.Activity;
import android.content.Intent;

import com.obvadex.ecloud.view.forum.ForumReceivedMessageActivity;

public class ForumReceivedMessageWrapper {

    private final Type mType;

    public enum Type{COMMENT, LIKE}

    public ForumReceivedMessageWrapper(Type type) {
        mType = type;
    }

    public void start(Activity activity) {
        Intent intent = new Intent(activity, ForumReceivedMessageActivity.class);
        intent.putExtra("type", mType);
        activity.startActivity(intent);
    }
}
