/*
 * Callback contract for ProtocolControlPresenter, with NULL as an implementation that ignores
 * every call. onFailed is inherited from MvpView.
 */
package com.obvadex.ecloud.view.network.route.protocol;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.ProtocolControlBean;

import java.util.List;

public interface ProtocolControlView extends MvpView {

    ProtocolControlView NULL = new ProtocolControlView() {

        @Override
        public void onLoadProtocolSuccess(List<ProtocolControlBean> list) {

        }

        @Override
        public void onFailed(String msg) {

        }
    };

    void onLoadProtocolSuccess(List<ProtocolControlBean> list);

}
