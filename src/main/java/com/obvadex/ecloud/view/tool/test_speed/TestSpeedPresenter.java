/*
 * Presenter typed to SpeedTestServerManager.SpeedTestServerView, giving MvpPresenter that view's
 * NULL instance through getNullObject.
 */
package com.obvadex.ecloud.view.tool.test_speed;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.MvpPresenter;

public class TestSpeedPresenter extends MvpPresenter<SpeedTestServerManager.SpeedTestServerView> {

    @NonNull
    @Override
    protected SpeedTestServerManager.SpeedTestServerView getNullObject() {
        return SpeedTestServerManager.SpeedTestServerView.NULL;
    }

    public void loadTestSpeedUrl(String gwAddr) {

    }
}
