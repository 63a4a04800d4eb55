/*
 * Observable row for a camera or NVR, with display helpers for title, IP and the NVR it belongs
 * to. Integer flags turn into booleans only on exact values: status 1 online, passwd_flag 1
 * authenticated, hasBelong 1 has a parent, flag 2 NVR. setComment calls notifyPropertyChanged with
 * id 76, the same id the other device rows use, so bound views refresh.
 */
package com.obvadex.ecloud.entity.router.network.list;

import android.text.TextUtils;

import androidx.databinding.Bindable;

public class NvrCameraEntity extends DeviceItemEntity {
    private long camera_id;
    private String icon;
    private String vendor;
    private String name;
    private String comment;
    private int status;
    private int passwd_flag;
    private int hasBelong;
    private Belong belong;
    private int camera_count;
    private String ip_addr;
    private int flag;

    public String getComment() {
        return comment;
    }

    public boolean isOnline() {
        return status == 1;
    }

    public int getFlag() {
        return flag;
    }

    public long getCamera_id() {
        return camera_id;
    }

    public boolean isAuthentication() {
        return passwd_flag == 1;
    }

    @Bindable
    public String getTitle() {
        // Falls back to name when comment is null or empty.
        return TextUtils.isEmpty(comment) ? name : comment;
    }


    public void setComment(String comment) {
        this.comment = comment;
        notifyPropertyChanged(76);
    }

    public String getIcon() {
        return icon;
    }

    public int getStatus() {
        return status;
    }

    public boolean isHasBelong() {
        return hasBelong == 1;
    }

    public int getCamera_count() {
        return camera_count;
    }

    public String getIp() {
        return TextUtils.isEmpty(ip_addr) ? "--" : ip_addr;
    }

    public boolean isNvr() {
        return flag == 2;
    }

    public String getBelongHint() {
        if (belong == null)
            return "";
        // Puts the parent's IP after the full-width-colon "NVR：" prefix, or the parent's comment
        // when the IP is empty; e.g. an empty ip_addr with comment "Hall" gives "NVR：Hall".
        return "NVR：" + (TextUtils.isEmpty(belong.ip_addr) ? belong.comment : belong.ip_addr);
    }

    public String getNvrSerialNo() {
        // "" when there is no parent; otherwise the parent's serial number, which may itself be
        // null.
        return belong == null ? "" : belong.serialno;
    }




    /**
     * Parent device summary nested in the response, read only through getBelongHint and
     * getNvrSerialNo.
     */
    public class Belong {
        private String comment;
        private String ip_addr;
        private String serialno;
    }

}
