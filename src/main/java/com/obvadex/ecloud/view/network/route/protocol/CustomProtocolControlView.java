/*
 * Declares the callbacks that CustomProtocolControlPresenter reports to, plus NULL, an
 * implementation whose methods all do nothing.
 */
package com.obvadex.ecloud.view.network.route.protocol;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.ProtocolControlBean;

import java.util.ArrayList;
import java.util.List;

public interface CustomProtocolControlView extends MvpView {

    CustomProtocolControlView NULL = new CustomProtocolControlView() {
        @Override
        public void success() {

        }

        @Override
        public void loadListSuccess(List<ProtocolControlBean.ProtoControl> list) {

        }

        @Override
        public void loadIpGroupSuccess(ArrayList<String> group) {

        }

        @Override
        public void onFailed(String msg) {

        }
    };

    /**
     * Called after any successful up, down, delete, create or edit. onFailed, which NULL
     * overrides, comes from MvpView.
     */
    void success();

    void loadListSuccess(List<ProtocolControlBean.ProtoControl> list);

    void loadIpGroupSuccess(ArrayList<String> group);


}
