/*
 * Shows the release-notes layout under its title; it loads no data and does nothing on network
 * loss.
 */
package com.obvadex.ecloud.view.user.about;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.TitleActivity;

public class ReleaseNotesActivity extends TitleActivity {

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_release_notes;
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void setUpView() {
        getTitleView().setText(getString(R.string.release_notes));
    }
}
