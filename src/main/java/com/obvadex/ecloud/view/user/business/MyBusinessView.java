/*
 * Declares the callbacks through which the presenter hands each load's result to the business
 * screen. NULL implements every callback as a no-op, including onFailed from MvpView, and the
 * presenter returns it from getNullObject.
 */
package com.obvadex.ecloud.view.user.business;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.CheckStarInfo;
import com.obvadex.ecloud.model.NetworkBean;
import com.obvadex.ecloud.model.TotalMoneyBean;
import com.obvadex.ecloud.model.UrlCloudBean;

public interface MyBusinessView extends MvpView {
    void onLoadSuccess(NetworkBean bean);

    void onLoadCheckStarInfo(CheckStarInfo info);

    void onLoadTotalMoneySuccess(TotalMoneyBean bean);

    void onLoadUrlCloudSuccess(UrlCloudBean bean);

    /**
     * year is already an int; the presenter parses it from the result's search_year string.
     */
    void onLoadTwinkleBandwidthSuccess(long twinkle_count, float twinkle_not_mobile, float twinkle_mobile, int year);

    /**
     * Every method is empty, so calls on this object do nothing.
     */
    MyBusinessView NULL = new MyBusinessView() {
        @Override
        public void onLoadSuccess(NetworkBean bean) {

        }

        @Override
        public void onLoadCheckStarInfo(CheckStarInfo info) {
        }

        @Override
        public void onLoadTotalMoneySuccess(TotalMoneyBean bean) {

        }

        @Override
        public void onLoadUrlCloudSuccess(UrlCloudBean bean) {
        }

        @Override
        public void onLoadTwinkleBandwidthSuccess(long twinkle_count, float twinkle_not_mobile, float twinkle_mobile, int year) {
        }

        @Override
        public void onFailed(String errText) {

        }
    };
}
