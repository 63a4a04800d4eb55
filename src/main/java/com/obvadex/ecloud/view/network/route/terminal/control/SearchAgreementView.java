/*
 * Defines the search screen's callbacks, where searchResult gets the rows or null when nothing
 * matched, and NULL is a do-nothing implementation.
 */
package com.obvadex.ecloud.view.network.route.terminal.control;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.CheckBean;

import java.util.List;

public interface SearchAgreementView extends MvpView {
    void searchResult(List<CheckBean> list);
    SearchAgreementView NULL = new SearchAgreementView() {
        @Override
        public void onFailed(String msg) {
        }

        @Override
        public void searchResult(List<CheckBean> list) {

        }
    };
}
