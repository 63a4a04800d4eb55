/*
 * Callback contract between EarningsDetailsPresenter and its screen. NULL implements both
 * callbacks as no-ops, so the presenter can report without a real view.
 */
package com.obvadex.ecloud.view.main.more_than_enough.star;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.EarningsDetailsBean;

import java.util.List;

public interface EarningsDetailsView extends MvpView {

    void onLoadSuccess(List<EarningsDetailsBean> list);

    EarningsDetailsView NULL = new EarningsDetailsView() {
        @Override
        public void onLoadSuccess(List<EarningsDetailsBean> list) {

        }

        @Override
        public void onFailed(String message) {

        }
    };
}
