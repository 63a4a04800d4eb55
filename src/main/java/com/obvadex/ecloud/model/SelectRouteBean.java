/*
 * Adds a gwid and a remark, each with plain accessors, on top of ChannelBean.
 */
package com.obvadex.ecloud.model;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.util.CommentUtils;

import java.io.Serializable;

public class SelectRouteBean extends ChannelBean  implements Serializable {
    private String gwid;
    private String remark;


    /**
     * Converts 2 dp to pixels through the static application context and passes the result as
     * ChannelBean's last argument. remark is stored here, while gwid stays null until setGwid is
     * called.
     */
    public SelectRouteBean(int id, int status, int icon, String name, String remark, String description, FrequencyBand band) {
        super(id, status, icon, name, description, band, CommentUtils.dp2px(ECloudApplication.context, 2.0F));
        this.remark = remark;
    }

    public SelectRouteBean() {

    }

    public String getGwid() {
        return gwid;
    }

    public void setGwid(String gwid) {
        this.gwid = gwid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
