/*
 * Declares the callbacks the presenter uses to report a loaded group list and a finished save.
 * onFailed comes from MvpView. The NULL instance implements all three callbacks with empty bodies.
 */
package com.obvadex.ecloud.view.network.ap;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.result.GroupListResult;

public interface ApInformationView extends MvpView {
    void onLoadGroupListSuccess(GroupListResult.Data data);

    void onEditApSuccess();

    ApInformationView NULL = new ApInformationView() {

        @Override
        public void onLoadGroupListSuccess(GroupListResult.Data data) {

        }

        @Override
        public void onEditApSuccess() {

        }

        @Override
        public void onFailed(String msg) {

        }
    };
}
