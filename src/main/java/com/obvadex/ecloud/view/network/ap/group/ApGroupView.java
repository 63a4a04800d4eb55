/*
 * Declares the callbacks ApGroupPresenter reports to. NULL is an implementation that does nothing,
 * handed out by getNullObject.
 */
package com.obvadex.ecloud.view.network.ap.group;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.result.ApTwoResult;
import com.obvadex.ecloud.model.result.GroupListResult;

public interface ApGroupView extends MvpView {

    ApGroupView NULL = new ApGroupView() {
        @Override
        public void onFailed(String message) {

        }

        @Override
        public void onLoadApSuccess(ApTwoResult result) {

        }

        @Override
        public void onLoadGroupListSuccess(GroupListResult.Data data) {

        }

        @Override
        public void onDeleteSuccess() {

        }
    };

    void onLoadApSuccess(ApTwoResult result);

    void onLoadGroupListSuccess(GroupListResult.Data data);

    void onDeleteSuccess();
}
