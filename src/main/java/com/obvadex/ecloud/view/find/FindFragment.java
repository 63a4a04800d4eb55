/*
 * Shows the product web page inside this tab and keeps it in step with login and network changes.
 * initView places the fragment from IKInnerWebWrapper.createProduct into R.id.container. Because
 * registerEventBus returns true, onEvent receives EventBus events on the main thread. Login,
 * logout, account-change and network-state events refresh every child IKWebFragment at once. A
 * dealer-info update refreshes them only when DealerManager has flagged needRefresh. A result for
 * request code 1000 is passed on to the web fragments as an empty string.
 */
package com.obvadex.ecloud.view.find;

import android.content.Intent;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.FragmentAppBinding;
import com.obvadex.ecloud.manager.DealerManager;
import com.obvadex.ecloud.repository.EventConstant;
import com.obvadex.ecloud.view.webview.IKWebFragment;
import com.obvadex.ecloud.view.webview.wrapper.IKInnerWebWrapper;
import com.telrotec.common.constant.BaseConstant;
import com.telrotec.common.entity.EventBusEntity;
import com.telrotec.ikui.NullViewModel;
import com.telrotec.ikui.fragment.IKUIFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindFragment extends IKUIFragment<NullViewModel, FragmentAppBinding> {
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_app;
    }

    @Override
    protected void initView() {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.container, IKInnerWebWrapper.createProduct())
                .commit();
    }


    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected boolean showActionBar() {
        return false;
    }

    @Override
    protected boolean isShowInitLoading() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        switch (entity.id) {
            case EventConstant.LOGIN:
            case EventConstant.LOGOUT:
            case EventConstant.CHANGED_ACCOUNT:
            case BaseConstant.NETWORK_STATE:
                updateLoginState();
                break;
            case EventConstant.UPDATE_DEALER_INFO:
                // The flag is checked and cleared together, so repeated UPDATE_DEALER_INFO events
                // cause one refresh until the flag is set again.
                if (DealerManager.getInstance().needRefresh) {
                    DealerManager.getInstance().refreshed();
                    // The no-argument Handler binds to the current looper, which is the main one
                    // because this subscriber runs on MAIN. The refresh runs 100 ms later.
                    new Handler().postDelayed(() -> {
                        updateLoginState2();
                    }, 100);
                }
                break;
        }
    }

    public void updateLoginState() {
        // Every child fragment is checked, and only IKWebFragment instances are refreshed.
        getChildFragmentManager().getFragments().forEach(fragment -> {
            if (fragment instanceof IKWebFragment) {
                ((IKWebFragment) fragment).refresh();
            }

        });
    }

    /**
     * Does the same refresh as updateLoginState and serves as the delayed dealer-info path.
     */
    public void updateLoginState2() {
        getChildFragmentManager().getFragments().forEach(fragment -> {
            if (fragment instanceof IKWebFragment) {
                ((IKWebFragment) fragment).refresh();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 is handled. resultCode and data are ignored, and each web
        // fragment receives an empty string.
        if (1000 == requestCode) {
            getChildFragmentManager().getFragments().forEach(fragment -> {
                if (fragment instanceof IKWebFragment) {
                    ((IKWebFragment) fragment).onBackPagerResult("");
                }
            });
        }
    }
}
