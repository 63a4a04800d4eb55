/*
 * Observable list row for one access point, giving data binding display-ready title, IP and
 * terminal count text. setComment and setTagname both call notifyPropertyChanged with the same id
 * 76, so bound views refresh when either changes.
 */
package com.obvadex.ecloud.entity.router.network.list;

import android.text.TextUtils;

import androidx.databinding.Bindable;

import com.obvadex.ecloud.R;
import com.telrotec.common.IKBaseApplication;

public class APListEntity extends DeviceItemEntity {
    private long id;
    private String image_url;
    private String comment;
    private String tagname;
    private String mac;
    private String ip_addr = "";
    private String ap_model;
    private long online_total;
    private String online_time;
    private int status;

    public String getMac() {
        return mac;
    }

    public long getId() {
        return id;
    }

    @Bindable
    public String getTitle() {
        // Falls back to ap_model when comment is null or empty.
        return TextUtils.isEmpty(comment) ? ap_model : comment;
    }

    public String getIp() {
        // "--" replaces a null or empty address for display.
        return TextUtils.isEmpty(ip_addr) ? "--" : ip_addr;
    }

    public String getComment() {
        return comment;
    }

    @Bindable
    public void setComment(String comment) {
        this.comment = comment;
        notifyPropertyChanged(76);
    }

    public String getImage_url() {
        return image_url;
    }

    public boolean isOnline() {
        return status == 1;
    }

    public String getOnlineTime() {
        return online_time;
    }

    public String getTerminalCounts() {
        // Any count of 0 or more is shown, e.g. 0 gives the label followed by "0"; only a negative
        // total yields "".
        return online_total >= 0 ? IKBaseApplication.context.getString(R.string.string_终端_) + online_total : "";
    }

    public String getTagname() {
        return tagname;
    }

    @Bindable
    public void setTagname(String tagname) {
        this.tagname = tagname;
        notifyPropertyChanged(76);
    }
}
