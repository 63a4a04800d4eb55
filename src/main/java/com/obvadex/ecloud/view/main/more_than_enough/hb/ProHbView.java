/*
 * Declares the callbacks ProHbPresenter sends to the red-envelope screen. NULL implements every
 * callback, including onFailed from MvpView, as a no-op, and ProHbPresenter returns it from
 * getNullObject.
 */
package com.obvadex.ecloud.view.main.more_than_enough.hb;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.result.ProHbResult;

public interface ProHbView extends MvpView {
    void onJoinProjectSuccess();

    void onEditReportSuccess();

    void onLoadHbConfSuccess(ProHbResult s);

    void onSaveHbConfSuccess();
    ProHbView  NULL =new ProHbView(){

        @Override
        public void onJoinProjectSuccess() {

        }

        @Override
        public void onEditReportSuccess() {

        }

        @Override
        public void onLoadHbConfSuccess(ProHbResult s) {

        }

        @Override
        public void onSaveHbConfSuccess() {

        }

        @Override
        public void onFailed(String s) {

        }

    };
}
