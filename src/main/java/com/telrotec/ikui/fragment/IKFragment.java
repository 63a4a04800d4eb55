/*
 * Base fragment that fixes the setup order for its subclasses. onCreate resolves a ViewModel
 * through ClassHelper, loads the locale, reads the bundle, registers with EventBus when asked,
 * then calls init. onCreateView builds the root only once through createRootView and initView, and
 * onActivityCreated calls initData. Clicks routed through onClick reach onIKClick only when more
 * than 200 ms have passed since the last accepted one.
 */
package com.telrotec.ikui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.telrotec.common.utils.LanguageUtils;
import com.telrotec.ikui.helper.ClassHelper;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment 抽象类用于封装规范扩展
 */
public abstract class IKFragment<VM extends AndroidViewModel> extends Fragment implements View.OnClickListener {
    /**
     * 防止多次点击事件类
     */
    private long lastClickTime = 0;
    //viewModel
    protected VM viewModel;
    protected Context mContext;
    private View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept here because onCreate passes it to LanguageUtils, and onAttach runs before
        // onCreate.
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化 viewModel
        initViewModel();
        LanguageUtils.loadLocale(mContext);
        // 初始化传递数据
        initBundle(savedInstanceState);
        // 注册事件
        if (registerEventBus()) {
            // registerEventBus must return the same value here and in onDestroy, or register
            // and unregister will not pair up.
            EventBus.getDefault().register(this);
        }
        // 自定义 初始化相关等操作
        init();
    }

    @SuppressWarnings("unchecked")
    private void initViewModel() {
        // When ClassHelper yields null, viewModel stays null, so subclasses must check it before
        // use.
        Class viewModelClass = ClassHelper.getViewModel(this);
        if (viewModelClass != null) {
            // The ViewModel is scoped to this fragment, so the same instance is returned across
            // configuration changes.
            viewModel = (VM) ViewModelProviders.of(this).get(viewModelClass);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Because rootView is cached, a fragment whose view is created again, as when it returns
        // from the back stack, gets the same view back and initView does not run a second time.
        if (rootView == null) {
            rootView = createRootView(inflater, container, savedInstanceState);
            initView();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onClick(View v) {
        long now = Calendar.getInstance().getTimeInMillis();
        // For example, clicks at 1000 ms and 1150 ms give one onIKClick, and a third click at 1250
        // ms is accepted because lastClickTime is still 1000; a gap of exactly 200 ms is rejected.
        if (now - lastClickTime > 200) {
            lastClickTime = now;
            onIKClick(v);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a fragment that is being
        // torn down.
        if (registerEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 初始化传递 Bundle
     */
    protected void initBundle(@Nullable Bundle savedInstanceState) {

    }

    /**
     * 在 onCreateView 中调用
     */
    protected abstract View createRootView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * @param v 防止点击事件过快<br/>
     *          该方法全局管理<br/>
     */

    protected void onIKClick(View v) {
    }

    /**
     * 最后初始化 一些相关等操作
     */
    protected void init() {

    }

    /**
     * 在 onActivityCreated 中调用
     */
    protected void initData() {

    }

    /**
     * 在 onCreateView 之后调用
     */
    protected void initView() {

    }

    /**
     * 是否注册 默认不注册
     */
    protected boolean registerEventBus() {
        // A subclass that returns true here must declare at least one @Subscribe method, or
        // EventBus register throws during onCreate.
        return false;
    }
}
