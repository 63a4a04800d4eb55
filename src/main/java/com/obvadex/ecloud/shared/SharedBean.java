/*
 * Fixed set of share targets and utility actions. Each entry pairs a string resource for its label
 * with a drawable resource for its icon.
 */
package com.obvadex.ecloud.shared;

import com.obvadex.ecloud.R;

public enum  SharedBean {
    DD(R.string.ding_talk,R.drawable.shared_dd),
    QQ_FRIEND(R.string.qq,R.drawable.shared_qq_friend),
    QQ_ZONE(R.string.qzone,R.drawable.shared_qq_zone),
    WECHAT_FRIENDSHIP_CIRCLE(R.string.moments,R.drawable.shared_friendship_circle),
    WECHAT_FRIEND(R.string.wechat,R.drawable.shared_wechat_friend),
    COPY_LINK(R.string.copy_url,R.drawable.copy_link),
    SAVE(R.string.save_image,R.drawable.save_card),
    BROWSER(R.string.browser,R.drawable.shared_browser),
    REFRESH(R.string.refresh,R.drawable.shared_refresh);

    /**
     * Both fields hold resource ids, not text or images. They are resolved by the view holder.
     */
    private int title;
    private int drawable;

    SharedBean(int title, int drawable) {
        this.title = title;
        this.drawable = drawable;
    }

    public int getTitle() {
        return title;
    }

    public int getDrawable() {
        return drawable;
    }
}
