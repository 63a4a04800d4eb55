/*
 * Gathers optional link, popup and position values through chained setters, then opens the user
 * message screen, adding each extra only when its value is present.
 */
package com.obvadex.ecloud.view.user.wrapper;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.obvadex.ecloud.view.user.message.UserMessageActivity;

public class UserMessageWrapper {
    private String mLink;
    private String mPopup;
    private String mPositionId;

    public UserMessageWrapper setLink(String link) {
        mLink = link;
        return this;
    }

    public UserMessageWrapper setPopup(String popup) {
        mPopup = popup;
        return this;
    }

    public UserMessageWrapper setPositionId(String positionId) {
        mPositionId = positionId;
        return this;
    }

    public void start(Activity activity) {
        Intent intent = new Intent(activity, UserMessageActivity.class);
        // A null or empty link or position id is left out rather than sent as an empty string.
        if (!TextUtils.isEmpty(mLink)) {
            intent.putExtra("link", mLink);
        }
        // The popup string becomes a boolean extra only when it is exactly "YES"; "yes", null or
        // any other value sends no popup extra.
        if (TextUtils.equals(mPopup, "YES")) {
            intent.putExtra("popup", true);
        }
        if (!TextUtils.isEmpty(mPositionId)) {
            // The position id is sent under the key "id".
            intent.putExtra("id", mPositionId);
        }
        activity.startActivity(intent);
    }
}
