/*
 * Pairs a ChannelGradeBean with the ChannelGradeView that shows it, so both can be kept in one
 * list entry. It only stores the two references; it neither copies nor checks them.
 */
package com.obvadex.ecloud.model;

import com.telrotec.tool.data.ChannelGradeBean;
import com.obvadex.ecloud.weight.ChannelGradeView;

public class ChannelGradeViewBean {

    private ChannelGradeBean bean;
    private ChannelGradeView view;

    public ChannelGradeViewBean(ChannelGradeBean bean, ChannelGradeView view) {
        this.bean = bean;
        this.view = view;
    }

    /**
     * With this constructor both references stay null until setBean and setView are called.
     */
    public ChannelGradeViewBean() {
    }

    public ChannelGradeBean getBean() {
        return bean;
    }

    public void setBean(ChannelGradeBean bean) {
        this.bean = bean;
    }

    public ChannelGradeView getView() {
        return view;
    }

    public void setView(ChannelGradeView view) {
        this.view = view;
    }


}
