/*
 * Callbacks through which AccountManagerPresenter reports results to the account screen; onFailed
 * comes from MvpView. NULL implements every callback as a no-op and is what the presenter's
 * getNullObject returns.
 */
package com.obvadex.ecloud.view.user.manager;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.AccountBean;

import java.util.List;

public interface AccountManagerView extends MvpView {
    AccountManagerView NULL = new AccountManagerView() {
        @Override
        public void onLoadAccountListSuccess(List<AccountBean> listData) {

        }

        @Override
        public void onEditAccountSuccess() {

        }

        @Override
        public void onDeleteAccountsSuccess() {

        }

        @Override
        public void onLogoutSuccess() {

        }

        @Override
        public void onPwdError(String message) {

        }

        @Override
        public void onFailed(String message) {

        }
    };

    void onLoadAccountListSuccess(List<AccountBean> listData);

    void onEditAccountSuccess();

    void onDeleteAccountsSuccess();

    void onLogoutSuccess();

    void onPwdError(String message);
}
