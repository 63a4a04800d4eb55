/*
 * Defines the callbacks StarBusinessPresenter uses to report results, and NULL, a shared
 * implementation that ignores them all.
 */
package com.obvadex.ecloud.view.business.star;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.StarBusinessModel;
import com.obvadex.ecloud.model.StarIncomeModel;
import com.obvadex.ecloud.model.StarRouterLineBean;
import com.obvadex.ecloud.model.result.RouterStarIncomeResult;

import java.util.List;

public interface StarBusinessView extends MvpView{

    /**
     * total and open come from the list response, alongside one page of StarBusinessModel entries.
     */
    void onLoadDataSuccess(int total,int open, List<StarBusinessModel> list);
    /**
     * count and maxCount come from ifname_count and max_ifname_count.
     */
    void onLoadLineSuccess(int count,int maxCount,List<StarRouterLineBean> list);
    void onSetLineSuccess();
    void openStarSuccess(boolean isOpenAll);
    void closeSuccess();
    void onLoadStarIncome(StarIncomeModel model);
    void onLoadRouterStarIncome(RouterStarIncomeResult.Data model);

    /**
     * NULL gives every method, including onFailed from MvpView, an empty body; the presenter's
     * getNullObject returns it.
     */
    StarBusinessView NULL = new StarBusinessView() {
        @Override
        public void onLoadDataSuccess(int total, int open, List<StarBusinessModel> list) {

        }

        @Override
        public void onLoadLineSuccess(int count, int maxCount, List<StarRouterLineBean> list) {

        }

        @Override
        public void onSetLineSuccess() {

        }

        @Override
        public void openStarSuccess(boolean isOpenAll) {

        }

        @Override
        public void closeSuccess() {

        }

        @Override
        public void onLoadStarIncome(StarIncomeModel model) {

        }

        @Override
        public void onLoadRouterStarIncome(RouterStarIncomeResult.Data model) {

        }

        @Override
        public void onFailed(String error) {

        }
    };
}
