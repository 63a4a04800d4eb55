/*
 * Callback contract between MineForumPresenter and the fragment that shows the user's forum list.
 * NULL is a do-nothing implementation, which the presenter returns from getNullObject.
 */
package com.obvadex.ecloud.view.information.mine;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.MineForumBean;

import java.util.List;

/**
 * 我的    我的帖子，我的回复，我的收藏
 */

public interface MineForumView extends MvpView {
    MineForumView NULL = new MineForumView() {

        @Override
        public void loadDataSuccess(List<MineForumBean> dataList) {

        }

        @Override
        public void onFailed(String failedMessage) {

        }

    };
    /**
     * 加载论坛数据成功
     */
    void loadDataSuccess(List<MineForumBean> dataList);

}
