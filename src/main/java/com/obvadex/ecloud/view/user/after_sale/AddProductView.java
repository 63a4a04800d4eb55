/*
 * Defines the callbacks a product-entry screen gets from its presenter: model loading, product
 * addition and query results. NULL is a ready-made instance that does nothing.
 */
package com.obvadex.ecloud.view.user.after_sale;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.result.GuarenteeResult;

public interface AddProductView extends MvpView {
    /**
     * Every override is empty, so calls on NULL are dropped, including onFailed, which comes from
     * MvpView.
     */
    AddProductView NULL = new AddProductView() {
        @Override
        public void loadProductModelSuccess() {
        }

        @Override
        public void addProductSuccess(GuarenteeResult.Extra msg) {
        }

        @Override
        public void onFailed(String msg) {

        }

        @Override
        public void onQuerySuccess(GuarenteeResult result) {

        }

        @Override
        public void onQueryFailed() {

        }
    };

    void loadProductModelSuccess();

    void addProductSuccess(GuarenteeResult.Extra msg);

    void onQuerySuccess(GuarenteeResult result);

    void onQueryFailed();
}
