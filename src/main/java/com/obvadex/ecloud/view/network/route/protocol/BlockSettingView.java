/*
 * Lists the result callbacks the presenter delivers to BlockSettingActivity, plus NULL, a no-op
 * implementation that getNullObject returns.
 */
package com.obvadex.ecloud.view.network.route.protocol;

import com.obvadex.ecloud.base.MvpView;

public interface BlockSettingView extends MvpView {

    void onSetSuccess();

    BlockSettingView NULL = new BlockSettingView() {

        @Override
        public void onSetSuccess() {

        }

        @Override
        public void onFailed(String error) {

        }
    };
}
