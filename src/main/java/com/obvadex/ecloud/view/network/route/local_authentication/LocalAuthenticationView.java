/*
 * Callback contract between LocalAuthPresenter and the two activities. NULL is a no-op
 * implementation that the presenter returns from getNullObject. onFailed comes from MvpView, since
 * NULL overrides it without this interface declaring it.
 */
package com.obvadex.ecloud.view.network.route.local_authentication;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.result.LocalAuthResult;

public interface LocalAuthenticationView extends MvpView {

    LocalAuthenticationView NULL = new LocalAuthenticationView() {
        @Override
        public void onLoadManageAuthSuccess(LocalAuthResult devList) {

        }

        @Override
        public void onDeleteSuccess() {

        }

        @Override
        public void onFailed(String message) {

        }
    };

    void onLoadManageAuthSuccess(LocalAuthResult devList);

    void onDeleteSuccess();
}
