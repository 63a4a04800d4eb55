/*
 * Declares the callbacks InformationPresenter uses to deliver feed lists, comments, forum data and
 * action results. It also provides a NULL instance whose every method is empty, so calls on it
 * have no effect.
 */
package com.obvadex.ecloud.view.information;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.ArticleCommentBean;
import com.obvadex.ecloud.model.InformationBean;

import java.util.List;

public interface InformationView extends MvpView {

    /**
     * NULL implements every method, including onFailed, as a no-op; the presenter returns it from
     * getNullObject.
     */
    InformationView NULL=new InformationView() {
        // As the presenter calls it, titles holds the forum response's class_type values, and
        // banners may be null when no banner block was returned.
        @Override
        public void loadEInformationDataSuccess(List<String> titles, List<InformationBean> list, List<InformationBean> banners) {

        }

        @Override
        public void loadCommentSuccess(List<ArticleCommentBean> data) {

        }

        @Override
        public void articleCommentScuuess(ArticleCommentBean bean) {

        }

        @Override
        public void onFabulousOrCollectionSuccess() {

        }

        @Override
        public void onLoadCommendSuccess(List<InformationBean> data) {

        }

        @Override
        public void loadListSuccess(List<InformationBean> data) {

        }

        @Override
        public void onFailed(String error) {

        }
    };

    /**
     * 推薦列表加載成功
     */
    void onLoadCommendSuccess(List<InformationBean> list);


    /**
     * 资讯列表加载成功
     */
    void loadListSuccess(List<InformationBean> list);

    /**
     * 評論加載成功
     */
    void loadCommentSuccess(List<ArticleCommentBean> data);

    /**
     * 论坛数据加載成功
     */
    void loadEInformationDataSuccess(List<String> titles, List<InformationBean> list,
                                     List<InformationBean> banners);


    /**
     * 評論成功
     */
    void articleCommentScuuess(ArticleCommentBean bean);

    /**
     * 点赞减赞成功，收藏成功
     */
    void onFabulousOrCollectionSuccess();


}
