/*
 * Callbacks the registration presenter uses to report results; NULL implements them all as no-ops,
 * for use when no screen is attached.
 */
package com.obvadex.ecloud.view.user.register;

import com.obvadex.ecloud.base.MvpView;

public interface RegisterView extends MvpView {

    void onLoadCodeSuccess();
    void onAddAccountSuccess();
    void onRegisterSuccess();


    RegisterView NULL = new RegisterView() {
        @Override
        public void onAddAccountSuccess() {

        }

        @Override
        public void onLoadCodeSuccess() {

        }

        @Override
        public void onRegisterSuccess() {

        }


        @Override
        public void onFailed(String msg) {

        }
    };
}
