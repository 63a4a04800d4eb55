/*
 * Presenter for FlowControlView whose getNullObject hands MvpPresenter FlowControlView.NULL, a
 * view whose callbacks do nothing.
 */
package com.obvadex.ecloud.view.network.route.flow_control;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.MvpPresenter;

public class FlowControlPresenter extends MvpPresenter<FlowControlView> {
    @NonNull
    @Override
    protected FlowControlView getNullObject() {
        return FlowControlView.NULL;
    }

    public void loadMonitorSystem(String gwid, String date){}
}
