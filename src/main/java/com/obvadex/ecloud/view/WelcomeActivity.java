package com.obvadex.ecloud.view;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ActivityWelcomeBinding;
import com.telrotec.ikui.NullViewModel;
import com.telrotec.ikui.activity.IKUIActivity;

/**
 * Only overrides the layout resource. Everything else comes from IKUIActivity.
 */
public class WelcomeActivity extends IKUIActivity<NullViewModel, ActivityWelcomeBinding> {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_welcome;
    }
}
