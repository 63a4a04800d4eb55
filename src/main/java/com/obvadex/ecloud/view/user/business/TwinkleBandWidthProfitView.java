/*
 * Callbacks the presenter uses to hand load results or error text to the screen, plus a NULL
 * implementation.
 */
package com.obvadex.ecloud.view.user.business;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.result.TwinkleBandWidthProfitResult;

public interface TwinkleBandWidthProfitView extends MvpView {
    /**
     * No-op view whose callbacks ignore results and errors.
     */
    TwinkleBandWidthProfitView NULL = new TwinkleBandWidthProfitView() {
        @Override
        public void onLoadSuccess(TwinkleBandWidthProfitResult result) {

        }

        @Override
        public void onFailed(String error) {

        }
    };

    void onLoadSuccess(TwinkleBandWidthProfitResult result);
}
