/*
 * View callbacks for the smart flow-control screen, with a no-op NULL instance for the presenter's
 * null object.
 */
package com.obvadex.ecloud.view.network.route.flow_control;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.result.FlowControlResult;

public interface SmartQoSIIView extends MvpView {
    /**
     * Every callback is empty, so any result delivered to it is ignored.
     */
    SmartQoSIIView NULL = new SmartQoSIIView() {
        @Override
        public void onLoadControlSuccess(FlowControlResult result) {
        }

        @Override
        public void onSetControlSuccess() {

        }

        @Override
        public void onFailed(String errorMsg) {

        }

    };

    void onLoadControlSuccess(FlowControlResult result);

    void onSetControlSuccess();

}
