/*
 * The callbacks the presenter uses to report load, delete, save and failure results to the
 * fragment; NULL ignores all of them.
 */
package com.obvadex.ecloud.view.network.route.terminal;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.SpeedLimitBean;

public interface TerminalSpeedLimitView extends MvpView {

    /**
     * Returned by the presenter's getNullObject.
     */
    TerminalSpeedLimitView NULL = new TerminalSpeedLimitView() {
        @Override
        public void onLoadSuccess(SpeedLimitBean bean, long[] level) {
        }

        @Override
        public void onDeleteSuccess() {
        }

        @Override
        public void onSetSuccess(int id) {
        }

        @Override
        public void onFailed(String msg) {
        }
    };

    void onLoadSuccess(SpeedLimitBean bean, long[] level);

    void onDeleteSuccess();

    void onSetSuccess(int id);
}
