/*
 * Pairs a ChannelView with the ChannelBean it draws, so a caller can keep a view and its data
 * together. The class stores the two references and does nothing else.
 */
package com.obvadex.ecloud.model;

import com.obvadex.ecloud.weight.ChannelView;

public class ChannelViewBean{
    private ChannelView channelView;
    private ChannelBean bean;

    /**
     * Both fields stay null until the setters are called.
     */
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
