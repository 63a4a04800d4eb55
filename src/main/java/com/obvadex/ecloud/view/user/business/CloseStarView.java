/*
 * Callback contract for the close request, with onFailed inherited from MvpView; NULL is a
 * do-nothing view that the presenter returns from getNullObject.
 */
package com.obvadex.ecloud.view.user.business;

import com.obvadex.ecloud.base.MvpView;

public interface CloseStarView extends MvpView {
    //定义一个空对象
    CloseStarView NULL = new CloseStarView() {
        @Override
        public void onCloseSuccess() {

        }

        @Override
        public void onFailed(String message) {

        }
    };

    void onCloseSuccess();
}
