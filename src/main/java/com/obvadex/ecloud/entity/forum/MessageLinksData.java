package com.obvadex.ecloud.entity.forum;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A link found in a post or comment text. A forum link points at a thread as "thread-{tid}-...";
 * any other link opens as a web page.
 */
public class MessageLinksData implements Serializable {

    public String url;
    public String type;

    public boolean isBbs() {
        return TextUtils.equals(type, "bbs");
    }
}
