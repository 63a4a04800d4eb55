/*
 * Pairs a ChannelGradeBean with a ChannelGradeView so both travel as one item; the no-argument
 * constructor leaves both null until the setters run.
 */
package com.telrotec.tool.data;

import com.telrotec.common.entity.IKEntity;
import com.telrotec.tool.widget.ChannelGradeView;

public class ChannelGradeViewBean extends IKEntity {

    private ChannelGradeBean bean;
    private ChannelGradeView view;

    public ChannelGradeViewBean(ChannelGradeBean bean, ChannelGradeView view) {
        this.bean = bean;
        this.view = view;
    }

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
