/*
 * Declares the result callbacks ApGroupListPresenter calls on its view. NULL, whose every override
 * is empty, is what the presenter's getNullObject returns.
 */
package com.obvadex.ecloud.view.network.ap.group;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.result.ApTwoResult;

public interface ApGroupListView extends MvpView {

    ApGroupListView NULL = new ApGroupListView() {

        @Override
        public void onDeleteSuccess() {

        }

        @Override
        public void onAddSuccess() {

        }

        @Override
        public void onLoadApSuccess(ApTwoResult apResult) {

        }

        @Override
        public void onLoadGroupApSuccess(ApTwoResult apResult) {

        }

        @Override
        public void onFailed(String message) {

        }
    };

    void onLoadApSuccess(ApTwoResult apResult);

    void onLoadGroupApSuccess(ApTwoResult apResult);

    void onDeleteSuccess();

    void onAddSuccess();
}
