/*
 * Switches between two ChannelFragment charts for the 5 GHz band, key 1 and key 2, inside
 * R.id.container using the activity's fragment manager. Two text tabs choose the chart, and their
 * selected state marks the active one. The key 1 chart is placed at start; the key 2 chart is
 * created on its first tap. After that both stay added and are only hidden or shown.
 */
package com.telrotec.tool.channel;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telrotec.ikui.fragment.IKUIFragment;
import com.telrotec.ikui.viewmodel.IKViewModel;
import com.telrotec.tool.R;

public class HZ_5Fragment extends IKUIFragment<IKViewModel, ViewDataBinding> implements View.OnClickListener {
    TextView channel_64;
    TextView channel_165;


    private ChannelFragment fragment_5_2;
    private ChannelFragment fragment_5_8;
    /**
     * The chart now shown. showFragment hides it before showing another, so it must not be null
     * once initView has run.
     */
    private ChannelFragment currentFragment;

    public ChannelFragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * fragment切换
     */
    private void showFragment(ChannelFragment to) {
        // Asking for the chart that is already current does nothing.
        if (currentFragment != to) {
            FragmentManager fm = getActivity().getSupportFragmentManager();

            FragmentTransaction transaction = fm.beginTransaction();
            // A fragment not yet in the manager is added; one already added is just shown, so it
            // keeps its state.
            if (!to.isAdded()) {
                // 隐藏当前的fragment，add下一个到Activity中
                transaction.hide(currentFragment).add(R.id.container, to).commitAllowingStateLoss();
            } else {
                // 如果当前的fragment已被加入到activity中则将其取出显示
                transaction.hide(currentFragment).show(to).commitAllowingStateLoss();
            }
            currentFragment = to;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_hz_5;
    }

    @Override
    protected void initView() {

        Bundle bundle = new Bundle();
        bundle.putInt("key", 1);
        fragment_5_2 = new ChannelFragment();
        fragment_5_2.setArguments(bundle);
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        currentFragment = fragment_5_2;
        // replace clears whatever the container held before this chart becomes current.
        transaction.replace(R.id.container, currentFragment);
        transaction.commit();

        channel_64 = bindingView.getRoot().findViewById(R.id.channel_64);
        channel_165 = bindingView.getRoot().findViewById(R.id.channel_165);
        setUpView();
    }

    @Override
    protected boolean isShowInitLoading() {
        return false;
    }

    protected void setUpView() {

        channel_64.setSelected(true);
        channel_64.setOnClickListener(this);
        channel_165.setOnClickListener(this);
    }

    @Override
    protected boolean showActionBar() {
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.channel_64) {
            if (channel_64.isSelected()) {
                return;
            }
            channel_165.setSelected(false);
            channel_64.setSelected(true);
            if (fragment_5_2 == null) {
                Bundle bundle2 = new Bundle();
                bundle2.putInt("key", 1);
                fragment_5_2 = new ChannelFragment();
                fragment_5_2.setArguments(bundle2);
            }
            showFragment(fragment_5_2);

        } else if (id == R.id.channel_165) {
            // The chart is shown before the tab check. If it is already current, showFragment does
            // nothing, so repeated taps leave the state unchanged.
            if (fragment_5_8 == null) {
                Bundle bundle3 = new Bundle();
                bundle3.putInt("key", 2);
                fragment_5_8 = new ChannelFragment();
                fragment_5_8.setArguments(bundle3);
            }
            showFragment(fragment_5_8);
            if (channel_165.isSelected()) {
                return;
            }
            channel_64.setSelected(false);
            channel_165.setSelected(true);
        }
    }
}
