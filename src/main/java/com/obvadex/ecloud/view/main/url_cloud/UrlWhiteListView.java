/*
 * Callbacks UrlWhiteListPresenter reports to: entry added with its id, entries deleted, and the
 * inherited onFailed.
 */
package com.obvadex.ecloud.view.main.url_cloud;

import com.obvadex.ecloud.base.MvpView;

public interface UrlWhiteListView extends MvpView {

    void onAddSuccess(int id);

    void onDeleteSuccess();

    /**
     * No-op instance returned by the presenter's getNullObject.
     */
    UrlWhiteListView NUll = new UrlWhiteListView() {
        @Override
        public void onAddSuccess(int id) {

        }

        @Override
        public void onDeleteSuccess() {

        }

        @Override
        public void onFailed(String failMsg) {

        }
    };
}
