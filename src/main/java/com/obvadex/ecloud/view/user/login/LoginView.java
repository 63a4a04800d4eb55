/*
 * Callbacks through which LoginPresenter reports request results to the login screen, together
 * with NULL, a no-op implementation returned by LoginPresenter.getNullObject.
 */
package com.obvadex.ecloud.view.user.login;

import com.obvadex.ecloud.base.MvpView;

/**
 * 登录界面
 */

public interface LoginView extends MvpView {

    /**
     * Every method is empty, so results delivered to it are dropped.
     */
    static LoginView NULL = new LoginView() {
        @Override
        public void onLoginSuccess() {

        }

        @Override
        public void onFailed(String message) {

        }

        @Override
        public void onShowDialog() {

        }

        @Override
        public void onSendSmsSuccess() {

        }

        @Override
        public void onRegister() {

        }
    };

    /**
     * 获取验证码完成
     */
    void onSendSmsSuccess();

    /**
     * 登录成功
     */
    void onLoginSuccess();

    /**
     * 显示论坛绑定弹框
     */
    void onShowDialog();

    /**
     * 快速注册
     */
    void onRegister();
}
