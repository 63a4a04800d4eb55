/*
 * Observable model for one notification message: its text, link, image, popup flag and read state.
 * Only setRead changes the read state on its own, and it notifies bound views so unread markers
 * refresh.
 */
package com.obvadex.ecloud.entity.message;

import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.obvadex.ecloud.R;
import com.telrotec.common.IKBaseApplication;

public class MessageEntity extends BaseObservable {

    private String timestamp;
    private String msg;
    private String title;
    private String a_link;
    private String a_link_type;
    private String img_src;
    private String _id;
    private String is_read;
    private String popup;
    private Object params;
    private boolean show_action_bar;

    public Object getParams() {
        return params;
    }

    public String getA_link_type() {
        return a_link_type;
    }

    public boolean isShow_action_bar() {
        return show_action_bar;
    }

    /**
     * True only for exactly "YES"; null or any other value gives false.
     */
    public boolean isPopup() {
        return android.text.TextUtils.equals(popup, "YES");
    }

    public String getA_link() {
        return a_link;
    }

    public String getImg_src() {
        return img_src;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String url;

    @Bindable
    public boolean isUnRead() {
        // Same rule as the alarm entity: null, empty or any value other than "YES" is unread.
        return TextUtils.isEmpty(is_read) || !is_read.equals("YES");
    }

    /**
     * Marking read is one-way and happens once. A message that is already read returns early, so
     * there is no repeated log or notification.
     */
    public void setRead() {
        if (!isUnRead()) {
            return;
        }
        Log.i("GUO", IKBaseApplication.context.getString(R.string.string_更新未读状态));
        // Setting exactly "YES" is what makes isUnRead return false from now on.
        is_read = "YES";
        notifyPropertyChanged(79);
    }
}
