/*
 * Callback contract for a screen that loads the user's message list and collection list. NULL
 * implements all three methods as no-ops. onFailed comes from the MvpView contract, because it is
 * not declared here.
 */
package com.obvadex.ecloud.view.information.mine;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.ForumMessageBean;
import com.obvadex.ecloud.model.InformationBean;

import java.util.List;

/**
 * 我的
 */

public interface MineView extends MvpView {
    MineView NULL = new MineView() {

        @Override
        public void onLoadMineMessageSuccess(List<ForumMessageBean> list) {

        }

        @Override
        public void onLoadCollectionSuccess(List<InformationBean> data) {

        }

        @Override
        public void onFailed(String msg) {

        }
    };

    //加载我的消息列表成功
    void onLoadMineMessageSuccess(List<ForumMessageBean> list);
    //加载收藏数据列表成功
    void onLoadCollectionSuccess(List<InformationBean> data);

   }
