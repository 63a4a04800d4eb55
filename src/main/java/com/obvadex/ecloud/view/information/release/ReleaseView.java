/*
 * Callbacks for the outcome of publishing a post, with NULL as an instance whose methods,
 * including MvpView's onFailed, do nothing.
 */
package com.obvadex.ecloud.view.information.release;

import com.obvadex.ecloud.base.MvpView;

public interface ReleaseView extends MvpView {
    void onReleaseSuccess();
    void onReleaseFailed(String msg);

    ReleaseView NULL = new ReleaseView() {
        @Override
        public void onReleaseSuccess() {

        }

        @Override
        public void onReleaseFailed(String msg) {

        }

        @Override
        public void onFailed(String msg) {

        }
    };
}
