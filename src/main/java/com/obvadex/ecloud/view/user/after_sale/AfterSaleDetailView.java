/*
 * Callback contract for the after-sale detail screen: loadDetailSuccess delivers the record plus
 * four config lists, and onFailed is inherited from MvpView.
 */
package com.obvadex.ecloud.view.user.after_sale;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.AfterSaleNewBean;
import com.obvadex.ecloud.model.CategoriesBean;

import java.util.List;

public interface AfterSaleDetailView extends MvpView {

    void loadDetailSuccess(AfterSaleNewBean bean, List<CategoriesBean> proudctList,
                           List<CategoriesBean> problemTypeList,List<CategoriesBean> testResDict,
                           List<CategoriesBean> expressList);

    /**
     * No-op implementation whose methods ignore every argument; the detail presenter returns it
     * from getNullObject.
     */
    AfterSaleDetailView NULL = new AfterSaleDetailView() {
        @Override
        public void loadDetailSuccess(AfterSaleNewBean bean, List<CategoriesBean> proudctList,
                                      List<CategoriesBean> problemTypeList,List<CategoriesBean> testResDict,
                                      List<CategoriesBean> expressList) {

        }

        @Override
        public void onFailed(String message) {

        }
    };
}
