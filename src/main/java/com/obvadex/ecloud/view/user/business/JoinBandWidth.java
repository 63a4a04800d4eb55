/*
 * View contract for joining bandwidth: a join-success hook, a disk-size hook and onFailed, with
 * NULl as an implementation whose methods do nothing.
 */
package com.obvadex.ecloud.view.user.business;

import com.obvadex.ecloud.base.MvpView;

public interface JoinBandWidth extends MvpView {

    void onJoinSuccess();

    void onLoadDIsk(int disk);

    JoinBandWidth NULl = new JoinBandWidth() {
        @Override
        public void onJoinSuccess() {

        }

        @Override
        public void onLoadDIsk(int i) {

        }

        @Override
        public void onFailed(String msg) {

        }
    };
}
