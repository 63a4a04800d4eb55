/*
 * Declares the callbacks a presenter uses for loaded lines and finished saves. NULL stubs them,
 * together with onFailed from MvpView, as a view that ignores every call.
 */
package com.obvadex.ecloud.view.network.route.details.network_line;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.WanListBean;

import java.util.List;

public interface NetworkLineView extends MvpView {
    NetworkLineView NULL = new NetworkLineView() {
        @Override
        public void onLoadLineSuccess(List<WanListBean> list, int stream_ctl) {

        }

        @Override
        public void onSettingSuccess() {

        }

        @Override
        public void onFailed(String message) {

        }
    };

    void onLoadLineSuccess(List<WanListBean> list, int stream_ctl);

    void onSettingSuccess();
}
