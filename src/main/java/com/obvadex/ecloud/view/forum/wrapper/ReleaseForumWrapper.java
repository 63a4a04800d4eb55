/*
 * Starts ReleaseForumActivity with the forum id as a String extra.
 */
package com.obvadex.ecloud.view.forum.wrapper;

import android.app.Activity;
import android.content.Intent;

import com.obvadex.ecloud.view.forum.ReleaseForumActivity;

public class ReleaseForumWrapper {

    public void start(Activity activity, String fid) {
        Intent intent = new Intent(activity, ReleaseForumActivity.class);
        intent.putExtra("fid", fid);
        activity.startActivity(intent);
    }

    /**
     * Unlike the single-id overload, this one also sends "type_id"; with the other overload that
     * key is absent rather than null.
     */
    public void start(Activity activity, String fid, String typeId) {
        Intent intent = new Intent(activity, ReleaseForumActivity.class);
        intent.putExtra("fid", fid);
        intent.putExtra("type_id", typeId);
        activity.startActivity(intent);
    }
}
