/*
 * Callbacks that SetMealManagePresenter uses to report listing, deletion and add or edit results,
 * plus onFailed from MvpView. NULL implements every one of them as a no-op, for use when no real
 * view is attached.
 */
package com.obvadex.ecloud.view.network.route.local_authentication.set_meal_manage;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.SetMealManageBean;

import java.util.List;

public interface SetMealManageView extends MvpView {
    void onShowSuccees(List<SetMealManageBean> list);
    void onDeleteSuccess();
    void onEditSuccess();

    SetMealManageView NULL = new SetMealManageView() {
        @Override
        public void onShowSuccees(List<SetMealManageBean> list) {

        }

        @Override
        public void onDeleteSuccess() {

        }

        @Override
        public void onEditSuccess() {

        }

        @Override
        public void onFailed(String message) {

        }
    };
}
