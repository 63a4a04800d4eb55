/*
 * Extends ChannelBean with a gateway id and a remark on top of the channel data.
 */
package com.telrotec.tool.data;

import com.telrotec.ikui.widget.refresh.util.DensityUtil;

import java.io.Serializable;

public class SelectRouteBean extends ChannelBean implements Serializable {

    private String gwid;
    private String remark;

    /**
     * remark sits between ssid and mac in this parameter list; the line width is 2 dp converted to
     * pixels, and the colour falls to the fixed blue.
     */
    public SelectRouteBean(int single, int channel, int frequencyWidthHalf, String ssid,
                           String remark, String mac, FrequencyBand frequencyBand) {
        super(single, channel, frequencyWidthHalf, ssid, mac, frequencyBand, DensityUtil.dp2px(2));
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
