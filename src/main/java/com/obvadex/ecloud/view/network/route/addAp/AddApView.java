/*
 * Callbacks the presenter reports add results through; NULL does nothing and is what
 * AddApPresenter.getNullObject returns.
 */
package com.obvadex.ecloud.view.network.route.addAp;

import com.obvadex.ecloud.base.MvpView;

public interface AddApView extends MvpView {

    AddApView NULL = new AddApView() {

        @Override
        public void onAddSuccess() {

        }

        @Override
        public void onFailed(String msg) {

        }
    };

    void onAddSuccess();

}
