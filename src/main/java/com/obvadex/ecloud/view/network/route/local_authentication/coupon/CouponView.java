/*
 * Callbacks that CouponPresenter uses to report coupon request results; errors arrive through
 * onFailed from MvpView, and NULL ignores every callback.
 */
package com.obvadex.ecloud.view.network.route.local_authentication.coupon;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.CouponBean;

import java.util.List;

public interface CouponView extends MvpView {

    void onLoadListSuccess(List<CouponBean> list);

    void onSaveSuccess();

    void onDeleteSuccess();

    void onBatchAddSuccess();

    /**
     * A view whose methods all do nothing, returned by the presenter's getNullObject.
     */
    CouponView NULL = new CouponView() {
        @Override
        public void onLoadListSuccess(List<CouponBean> list) {

        }

        @Override
        public void onSaveSuccess() {

        }

        @Override
        public void onDeleteSuccess() {

        }

        @Override
        public void onBatchAddSuccess() {

        }

        @Override
        public void onFailed(String msg) {

        }
    };


}
