/*
 * Pairs a ChannelView with a ChannelBean in one object; the two-argument constructor sets both,
 * and the empty one leaves both null until setChannelView and setBean are called.
 */
package com.telrotec.tool.data;

import com.telrotec.common.entity.IKEntity;
import com.telrotec.tool.widget.ChannelView;

public class ChannelViewBean extends IKEntity {

    private ChannelView channelView;
    private ChannelBean bean;

    public ChannelViewBean() {
    }

    public ChannelViewBean(ChannelView channelView, ChannelBean bean) {
        this.channelView = channelView;
        this.bean = bean;
    }

    public ChannelView getChannelView() {
        return channelView;
    }

    public void setChannelView(ChannelView channelView) {
        this.channelView = channelView;
    }

    public ChannelBean getBean() {
        return bean;
    }

    public void setBean(ChannelBean bean) {
        this.bean = bean;
    }
}
