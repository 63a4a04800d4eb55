/*
 * Callback contract for the demand list, with onFailed inherited from MvpView; NULL is the
 * do-nothing view that the presenter returns from getNullObject.
 */
package com.obvadex.ecloud.view.user.business;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.DemandBena;

import java.util.List;

public interface DemandView extends MvpView {
    //定义一个空对象
    DemandView NULL = new DemandView() {
        @Override
        public void loadSuccess(List<DemandBena> data) {

        }

        @Override
        public void onFailed(String message) {

        }
    };

    void loadSuccess(List<DemandBena> data);
}
