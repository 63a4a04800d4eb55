/*
 * Declares the callbacks MessagePresenter uses to deliver results. NULL is a view whose every
 * callback, onFailed included, does nothing; the presenter returns it from getNullObject.
 */
package com.obvadex.ecloud.view.user.message;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.MessageBean;

import java.util.List;

public interface MessageView extends MvpView {

    void onLoadMessageSuccess(List<MessageBean> list);

    void onLoadDetailsSuccess(MessageBean bean);

    void onDeleteMessageSuccess();

    void onMessageReadSuccess(boolean isDelete);

    MessageView NULL = new MessageView() {
        @Override
        public void onLoadMessageSuccess(List<MessageBean> list) {

        }

        @Override
        public void onLoadDetailsSuccess(MessageBean bean) {

        }

        @Override
        public void onDeleteMessageSuccess() {

        }

        @Override
        public void onMessageReadSuccess(boolean isDelete) {

        }

        @Override
        public void onFailed(String msg) {

        }
    };
}
