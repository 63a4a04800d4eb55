package com.obvadex.ecloud.entity.router.network;

import android.text.TextUtils;
import android.view.View;

/**
 * One entry of a router's function menu: a title row (type "title") or a function tile. tag names
 * the function (network_ping, app_control ...); "web" tiles open link. message, when set, is
 * shown instead of opening the function.
 */
public class NetworkMenuEntity {

    private String type;
    private String text;
    private String hint;
    private String icon;
    private String tag;
    private String link;
    private String message;
    private int open;

    public int getViewType() {
        return "title".equals(type) ? 8195 : 8194;
    }

    public String getText() {
        return text;
    }

    public String getHint() {
        return hint;
    }

    public int getShowHint() {
        return TextUtils.isEmpty(hint) ? View.GONE : View.VISIBLE;
    }

    public String getIcon() {
        return icon;
    }

    public String getTag() {
        return tag == null ? "" : tag;
    }

    public boolean isWebClick() {
        return "web".equals(tag);
    }

    public String getLink() {
        return link;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean getShowMessage() {
        return !TextUtils.isEmpty(message);
    }

    /**
     * A closed function is still listed, dimmed.
     */
    public boolean isOpen() {
        return open == 1;
    }
}
