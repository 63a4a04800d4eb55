/*
 * Callback contract through which a presenter reports access-control results to a screen: the
 * loaded list, failures, and the outcomes of enable, disable, delete, add and control-mode
 * requests.
 */
package com.obvadex.ecloud.view.network.route.access_control;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.AccessControlBean;

import java.util.List;

public interface AccessControlView extends MvpView {
    /**
     * Implements every callback, including onFailed from MvpView, with an empty body, so calls
     * made on it have no effect.
     */
    AccessControlView NULL = new AccessControlView() {

        @Override
        public void onLoadListSuccess(List<AccessControlBean> mList) {

        }

        @Override
        public void onFailed(String msg) {

        }

        @Override
        public void onEnableSuccess() {

        }

        @Override
        public void onDiscontinueUseSuccess() {

        }

        @Override
        public void onDeleteSuccess() {

        }

        @Override
        public void onControlMode(String mode, boolean flag) {

        }

        @Override
        public void onAddSuccess() {

        }
    };

    void onLoadListSuccess(List<AccessControlBean> mList);

    void onEnableSuccess();

    void onDiscontinueUseSuccess();

    void onDeleteSuccess();

    void onControlMode(String mode, boolean flag);

    void onAddSuccess();
}
