/*
 * Callbacks for the test-result upload: a success hook plus the inherited onFailed, and a NULL
 * instance in which every method does nothing.
 */
package com.obvadex.ecloud.view.tool.debugging;

import com.obvadex.ecloud.base.MvpView;

public interface TestingResultView extends MvpView {

    /**
     * 上传成功
     */
    void uploadResultSuccess();

    TestingResultView NULL = new TestingResultView() {
        @Override
        public void uploadResultSuccess() {

        }

        @Override
        public void onFailed(String message) {

        }
    };

}
