/*
 * Contract for a share target: report whether it is installed, then share an entity.
 */
package com.obvadex.ecloud.helper.share;

import android.app.Activity;

import com.obvadex.ecloud.entity.ShareEntity;

public interface ShareAPI {
    boolean installed(Activity activity);
    void shared(Activity activity, ShareEntity entity);
}
