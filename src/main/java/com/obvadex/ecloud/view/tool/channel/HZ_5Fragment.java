/*
 * Switches between two ChannelFragment pages, built with the argument "key" set to 1 and 2, inside
 * R.id.container of the host activity's fragment manager, driven by the channel_64 and channel_165
 * tabs. init places the first page with replace. onClick then creates the other page on demand and
 * calls showFragment, which hides the current page and adds or shows the target, so both instances
 * stay attached and keep their state. currentFragment points at the page last made visible and is
 * what getCurrentFragment returns.
 */
package com.obvadex.ecloud.view.tool.channel;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.util.BindView;

public class HZ_5Fragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.channel_64)
    TextView channel_64;

    @BindView(R.id.channel_165)
    TextView channel_165;

    private ChannelFragment fragment_5_2, fragment_5_8;


    private ChannelFragment currentFragment;

    public ChannelFragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    protected void init() {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 1);
        fragment_5_2 = new ChannelFragment();
        fragment_5_2.setArguments(bundle);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager()
                .beginTransaction();
        currentFragment = fragment_5_2;
        // replace clears anything already in the container, so the later hide/add calls start from
        // a single page.
        transaction.replace(R.id.container, currentFragment);
        // init uses commit, which throws if the state is already saved, while showFragment uses
        // commitAllowingStateLoss, which does not throw but may lose the change on restore.
        transaction.commit();
    }

    private void showFragment(ChannelFragment fragment) {
        // Tapping the tab of the page already visible ends here, with no transaction.
        if (currentFragment != fragment) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager()
                    .beginTransaction();
            // A fragment that is already added is only shown, because adding the same instance
            // again makes the fragment manager throw IllegalStateException.
            if (!fragment.isAdded()) { // 先判断是否被add过
                transaction.hide(currentFragment)
                        .add(R.id.container, fragment)
                        .commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
                currentFragment = fragment;
            } else {
                transaction.hide(currentFragment).show(fragment).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
                currentFragment = fragment;
            }
        }
    }

    @Override
    protected void setUpView() {
        channel_64.setSelected(true);
        channel_64.setOnClickListener(this);
        channel_165.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {

    }


    @Override
    protected void noNetWork() {

    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_hz_5;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.channel_64:
                if (channel_64.isSelected())
                    return;
                channel_165.setSelected(false);
                channel_64.setSelected(true);
                // Normally already set by init; if it is null, it is rebuilt with the same key 1.
                if (fragment_5_2 == null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("key", 1);
                    fragment_5_2 = new ChannelFragment();
                    fragment_5_2.setArguments(bundle);
                }
                showFragment(fragment_5_2);
                break;
            case R.id.channel_165:
                if (fragment_5_8 == null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("key", 2);
                    fragment_5_8 = new ChannelFragment();
                    fragment_5_8.setArguments(bundle);
                }
                // Called before the selection check; because showFragment ignores the current
                // page, a second tap on this tab still changes nothing.
                showFragment(fragment_5_8);
                if (channel_165.isSelected())
                    return;
                channel_64.setSelected(false);
                channel_165.setSelected(true);
                break;
        }
    }
}
