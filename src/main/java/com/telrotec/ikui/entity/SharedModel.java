/*
 * Lists share and save actions, each pairing a string resource id for its label with a drawable
 * resource id for its icon. Both ids are stored as plain ints, so callers must resolve them
 * through Resources before showing them.
 */
package com.telrotec.ikui.entity;

import com.telrotec.ikui.R;

public enum SharedModel {
    WX_FRIEND(R.string.wechat, R.drawable.logo_wechat),
    WX_FRIENDSHIP_CIRCLE(R.string.moments, R.drawable.logo_wx_friendship_circle),
    QQ_FRIEND(R.string.qq, R.drawable.logo_qq),
    QQ_ZONE(R.string.qzone, R.drawable.logo_qq_zone),
    WE_COM(R.string.wecom, R.drawable.logo_we_com),
    DING_DING(R.string.dingding, R.drawable.logo_dd),
    COPY_LINK(R.string.copy_url, R.drawable.copy_link),
    COLLECT(R.string.collect, R.drawable.shared_collect),
    COLLECTED(R.string.collected, R.drawable.collected),
    GROWTH_CHART(R.string.generate_long_picture, R.drawable.ic_growth_chart),
    SAVE_ALBUM(R.string.save_to_album, R.drawable.ic_download);

    private final int title;
    private final int drawable;

    /**
     * Both arguments are resource ids, and nothing checks at this point that they refer to a
     * string or a drawable.
     */
    SharedModel(int t, int d2) {
        title = t;
        drawable = d2;
    }

    public int getTitle() {
        return title;
    }

    public int getDrawable() {
        return drawable;
    }
}
