/*
 * Callbacks the wake-up presenter uses to deliver a loaded page or an operation's success.
 */
package com.obvadex.ecloud.view.network.route.network_wake_up;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.WakeUpBean;

import java.util.List;

/**
 * 网络家具 -- 定时唤醒    v层
 */

public interface WakeUpView extends MvpView {
    void onLoadListSuccess(List<WakeUpBean> list);

    void onSuccess();

    /**
     * No-op implementation, including onFailed inherited through MvpView, returned by the
     * presenter's getNullObject.
     */
    WakeUpView NULl = new WakeUpView() {
        @Override
        public void onLoadListSuccess(List<WakeUpBean> list) {

        }

        @Override
        public void onSuccess() {

        }

        @Override
        public void onFailed(String msg) {

        }
    };


}
