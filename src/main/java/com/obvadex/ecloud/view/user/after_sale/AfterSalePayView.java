/*
 * Defines the callbacks the pay presenter uses to report results, plus NULL, an implementation
 * whose methods do nothing.
 */
package com.obvadex.ecloud.view.user.after_sale;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.result.AfterSalePayResylt;

public interface AfterSalePayView extends MvpView {


    void onLoadPaySuccess(AfterSalePayResylt content);

    void onNoRepairSuccess();


    AfterSalePayView NULL = new AfterSalePayView() {

        @Override
        public void onFailed(String error) {

        }

        @Override
        public void onNoRepairSuccess() {

        }

        @Override
        public void onLoadPaySuccess(AfterSalePayResylt content) {

        }
    };

}
