/*
 * A fragment that only inflates fragment_reply; its view, data and no-network hooks are empty, so
 * the layout is shown without any loaded content.
 */
package com.obvadex.ecloud.view.information.mine;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseFragment;

/**
 * 我的---论坛信息页 （所有的消息）
 */

public class ReplyFragment extends BaseFragment {


    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_reply;
    }

    @Override
    protected void setUpView() {
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void noNetWork() {

    }
}
