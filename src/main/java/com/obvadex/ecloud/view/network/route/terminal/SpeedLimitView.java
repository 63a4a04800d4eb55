/*
 * Callbacks through which SpeedLimitPresenter reports load results, operation results and failures
 * to the speed-limit fragment.
 */
package com.obvadex.ecloud.view.network.route.terminal;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.SpeedLimitBean;

import java.util.List;

public interface SpeedLimitView extends MvpView {
    /**
     * Every method here does nothing; SpeedLimitPresenter.getNullObject returns this instance.
     */
    SpeedLimitView NULL = new SpeedLimitView() {

        @Override
        public void onLoadSpeedLimitSuccess(List<SpeedLimitBean> speedLimitBeans) {

        }

        @Override
        public void onSetSpeedLimitSuccess() {

        }

        @Override
        public void onEditSpeedLimitSuccess() {

        }

        @Override
        public void onLoadWanListSuccess(List<String> wanList) {

        }

        @Override
        public void onLoadGroupSuccess(List<String> groupList) {

        }

        @Override
        public void onFailed(String msg) {

        }
    };

    void onLoadSpeedLimitSuccess(List<SpeedLimitBean> speedLimitBeans);

    void onSetSpeedLimitSuccess();

    void onEditSpeedLimitSuccess();

    void onLoadWanListSuccess(List<String> wanList);

    void onLoadGroupSuccess(List<String> groupList);
}
