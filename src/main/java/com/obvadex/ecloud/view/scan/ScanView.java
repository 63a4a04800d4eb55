/*
 * Callbacks ScanPresenter uses to report the identified device type, a successful cloud login, or
 * a failure, with NULL as an implementation whose methods do nothing.
 */
package com.obvadex.ecloud.view.scan;

import com.obvadex.ecloud.base.MvpView;

public interface ScanView extends MvpView {
    public static final ScanView NULL=new ScanView() {
        @Override
        public void onIdentify32MD5(ScanActivity.ScanType scanType) {

        }

        @Override
        public void onFailed(String msg) {

        }

        @Override
        public void onLoginCloudSuccess() {

        }
    };

    /**
     * Receives ROUTER or SWITCH according to the type field of the identification reply.
     */
    void onIdentify32MD5(ScanActivity.ScanType scanType);

    void onLoginCloudSuccess();
}
