/*
 * Callback for BusinessPresenter's list load; NULL is an instance that does nothing, returned by
 * BusinessPresenter.getNullObject.
 */
package com.obvadex.ecloud.view.main.more_than_enough;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.result.BusinessResult;

public interface BusinessView extends MvpView {

    BusinessView NULL = new BusinessView() {

        @Override
        public void onFailed(String message) {

        }

        @Override
        public void onLoadListSuccess(BusinessResult.Data data) {

        }
    };

    void onLoadListSuccess(BusinessResult.Data data);
}
