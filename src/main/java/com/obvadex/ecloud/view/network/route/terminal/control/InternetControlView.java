/*
 * Callbacks that InternetControlPresenter drives after each request, with onFailed inherited from
 * MvpView. NULL implements all four with empty bodies, and the presenter returns it from
 * getNullObject.
 */
package com.obvadex.ecloud.view.network.route.terminal.control;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.InternetControlBean;

import java.util.List;

public interface InternetControlView extends MvpView {

    InternetControlView NULL = new InternetControlView() {
        @Override
        public void onFailed(String text) {

        }

        @Override
        public void onLoadDataSuccess(List<InternetControlBean> controlBeans) {

        }

        @Override
        public void onControlSuccess() {

        }

        @Override
        public void onDeleteSuccess() {

        }
    };

    void onLoadDataSuccess(List<InternetControlBean> controlBeans);

    void onControlSuccess();

    void onDeleteSuccess();
}
