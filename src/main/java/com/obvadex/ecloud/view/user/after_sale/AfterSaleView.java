/*
 * Declares the callbacks AfterSalePresenter reports to, along with NULL, an implementation in
 * which every method does nothing.
 */
package com.obvadex.ecloud.view.user.after_sale;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.AfterSaleNewBean;
import com.obvadex.ecloud.model.result.AfterSaleConfigResult;

import java.util.List;

public interface AfterSaleView extends MvpView {
    AfterSaleView NULL = new AfterSaleView() {

        @Override
        public void onFailed(String errorMsg) {

        }

        @Override
        public void loadListSuccess(List<AfterSaleNewBean> list) {

        }

        @Override
        public void onDeleteSuccess() {

        }

        @Override
        public void onSubmitSuccess(String afterSaleId) {

        }

        @Override
        public void loadModelSuccess() {

        }

        @Override
        public void loadConfigSuccess(AfterSaleConfigResult.RecipientAddress recipientAddress) {

        }


    };

    void loadListSuccess(List<AfterSaleNewBean> list);

    void onDeleteSuccess();

    /**
     * Receives the submit reply's data field, read as a string.
     */
    void onSubmitSuccess(String afterSaleId);

    void loadModelSuccess();

    /**
     * AfterSalePresenter only calls this after checking that the recipient address is non-null.
     */
    void loadConfigSuccess(AfterSaleConfigResult.RecipientAddress recipientAddress);
}
