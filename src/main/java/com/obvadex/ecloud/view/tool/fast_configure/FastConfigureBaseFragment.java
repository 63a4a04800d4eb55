package com.obvadex.ecloud.view.tool.fast_configure;

import com.obvadex.ecloud.base.BaseFragment;

/**
 * A step of the fast configuration wizard. The activity's next button calls next() on the step
 * shown; a step loads its data through loadData() once its page becomes visible.
 */
public abstract class FastConfigureBaseFragment extends BaseFragment {
    protected boolean mIsVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisible = isVisibleToUser;
        if (isVisibleToUser) {
            loadData();
        }
    }

    protected void loadData() {
    }

    public abstract void success();

    public abstract void next();
}
