/*
 * Callbacks reporting a feedback submission's outcome, with NULL as a do-nothing instance the
 * presenter can use in place of a screen.
 */
package com.obvadex.ecloud.view.user.about;

import com.obvadex.ecloud.base.MvpView;

public interface FeedBackView extends MvpView {

    void onFeedBackSuccess();

    FeedBackView NULL = new FeedBackView() {
        @Override
        public void onFeedBackSuccess() {

        }

        @Override
        public void onFailed(String message) {

        }
    };

}
