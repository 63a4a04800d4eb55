/*
 * Starts TopicListActivity with the forum id and type id, both passed as String extras under "fid"
 * and "type_id".
 */
package com.obvadex.ecloud.view.forum.wrapper;

import android.app.Activity;
import android.content.Intent;

import com.obvadex.ecloud.view.forum.topic.TopicListActivity;

public class ForumTopicWrapper {

    public void start(Activity activity, String fid, String typeId) {
        Intent intent = new Intent(activity, TopicListActivity.class);
        intent.putExtra("fid", fid);
        intent.putExtra("type_id", typeId);
        activity.startActivity(intent);
    }
}
