/*
 * Declares the callbacks SignInPresenter drives for the sign-in screen, along with onFailed
 * inherited from MvpView, and a shared NULL instance whose every method is empty.
 */
package com.obvadex.ecloud.view.user.sign_in;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.IntegralBean;
import com.obvadex.ecloud.model.SignInBean;

import java.util.List;

public interface SignInView extends MvpView {
    void onLoadSignDataSuccess(SignInBean bean);

    void loadIntegralExchangeSuccess(int points, List<IntegralBean> list);


    void loadMyIntegralSuccess();

    void onExchangeSuccess();

    /**
     * Do-nothing implementation returned by the presenter's getNullObject. Any method added to the
     * interface must also be added here, or this anonymous class stops compiling.
     */
    SignInView NULL = new SignInView() {

        @Override
        public void onLoadSignDataSuccess(SignInBean bean) {

        }


        @Override
        public void loadIntegralExchangeSuccess(int points, List<IntegralBean> list) {

        }

        @Override
        public void loadMyIntegralSuccess() {

        }

        @Override
        public void onExchangeSuccess() {

        }

        @Override
        public void onFailed(String message) {

        }

    };
}
