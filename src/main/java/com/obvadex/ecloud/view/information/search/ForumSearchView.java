/*
 * Declares the result callback that the presenter delivers to; NULL is a view whose two callbacks
 * do nothing.
 */
package com.obvadex.ecloud.view.information.search;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.ForumItemBean;

import java.util.List;

public interface ForumSearchView extends MvpView {
    void onSearchSuccess(List<ForumItemBean> list);

    ForumSearchView NULL = new ForumSearchView() {
        @Override
        public void onSearchSuccess(List<ForumItemBean> list) {

        }

        @Override
        public void onFailed(String message) {

        }
    };
}
