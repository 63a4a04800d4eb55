/*
 * Callback contract for the estimated revenue screen: a success hook that takes the loaded beans,
 * plus onFailed from MvpView.
 */
package com.obvadex.ecloud.view.user.business;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.EstimatedRevenueBean;

import java.util.List;

public interface EstimatedRevenueView extends MvpView {
    void onLoadSuccess(List<EstimatedRevenueBean> data);

    /**
     * Implementation whose methods do nothing, returned by the presenter's getNullObject.
     */
    EstimatedRevenueView NULL = new EstimatedRevenueView() {
        @Override
        public void onLoadSuccess(List<EstimatedRevenueBean> data) {

        }

        @Override
        public void onFailed(String msg) {

        }
    };
}
