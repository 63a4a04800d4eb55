/*
 * Callbacks through which AccountManagePresenter reports results to a screen, plus NULL. NULL is
 * an implementation whose methods all do nothing, returned by the presenter's getNullObject.
 * onFailed comes from MvpView and is also implemented in NULL.
 */
package com.obvadex.ecloud.view.network.route.local_authentication.account_manager;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.AccountManageBean;
import com.obvadex.ecloud.model.SetMealManageBean;
import com.obvadex.ecloud.model.WanListBean;

import java.util.List;

public interface AccountManageView extends MvpView{

    /**
     * Receives the server total together with the rows, the packages and the version flag from one
     * list reply.
     */
    void onLoadAccountManageSuccess(int total, List<AccountManageBean> beans, List<SetMealManageBean> setMeals, boolean isVersion);
    void onLoadLineSuccess(List<WanListBean> beans);
    void onSaveSuccess();
    void onLoadMoney(int money);
    AccountManageView NULL = new AccountManageView() {
        @Override
        public void onLoadAccountManageSuccess(int total, List<AccountManageBean> beans, List<SetMealManageBean> setMeals, boolean isVersion) {

        }

        @Override
        public void onLoadLineSuccess(List<WanListBean> beans) {

        }

        @Override
        public void onSaveSuccess() {

        }
        @Override
        public void onLoadMoney(int money) {

        }
        @Override
        public void onFailed(String s) {

        }
    };
}
