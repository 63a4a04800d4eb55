/*
 * A base activity that runs a fixed order of setup hooks in onCreate, binds an optional
 * AndroidViewModel, and applies the locale from LanguageUtils. It registers itself with
 * AppManager, and with EventBus when registerEventBus() allows, and undoes both in onDestroy.
 * Touches are watched so that a tap outside a focused EditText hides the soft keyboard. Clicks are
 * rate-limited before they reach onIKClick. Subclasses must implement initWindowSetting and
 * setContentView, and can override the other empty hooks.
 */
package com.telrotec.ikui.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.telrotec.common.utils.LanguageUtils;
import com.telrotec.ikui.helper.ClassHelper;
import com.telrotec.ikui.manage.AppManager;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

/**
 * activity基类
 */
public abstract class IKActivity<VM extends AndroidViewModel> extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set by initViewModel only when ClassHelper resolves a class; otherwise it stays null, so
     * subclasses without a resolvable view model must not use it.
     */
    public VM viewModel;
    /**
     * Time in milliseconds of the last accepted click. Because it starts at 0, the first click
     * always passes the 200 ms gate.
     */
    private long lastClickTime = 0;

    /**
     * 封装多语言
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        Configuration config = newBase.getResources().getConfiguration();
        newBase.createConfigurationContext(config);
        // The context passed to the framework is the one returned by LanguageUtils.loadLocale, so
        // this activity's resources resolve in that locale.
        super.attachBaseContext(LanguageUtils.loadLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().onActivityCreate(this);
        /*初始化多语言*/
        LanguageUtils.loadLocale(this);
        //禁止夜间模式
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Order matters here. viewModel is ready before initBundle and every later hook, and
        // initWindowSetting runs before setContentView, so layout and view hooks can rely on both.
        initViewModel();
        initBundle(savedInstanceState);
        // The same method decides unregistering in onDestroy, so it must return the same value for
        // the whole life of the activity.
        if (registerEventBus()) {
            EventBus.getDefault().register(this);
        }
        initWindowSetting();
        init();
        setContentView();
        initView();
        initData();
        Log.i("GUO"," onCreate");
    }

    /**
     * Only initData runs again; views are not rebuilt.
     */
    protected void onRefresh(){
        initData();
    }

    /**
     * 初始化bundle
     */
    protected void initBundle(Bundle savedInstanceState) {

    }

    private void initViewModel() {
        Class vmClass = ClassHelper.getViewModel(this);
        if (vmClass != null) {
            // Unchecked cast: the resolved class must actually be the VM type, or a later use of
            // viewModel fails with a ClassCastException.
            this.viewModel = (VM) ViewModelProviders.of(this).get(vmClass);
        }
    }

    /**
     * 配置注册
     */
    protected abstract void initWindowSetting();

    /**
     * 初始化
     */
    protected void init() {

    }

    /**
     * 设置布局
     */
    protected abstract void setContentView();

    /**
     * 初始化View
     */
    protected void initView() {

    }

    /**
     * 初始化数据
     */
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        isInterceptSharedPwd();
    }

    /**
     * 推荐app自己实现弹出口令
     */
    protected boolean isInterceptSharedPwd() {
        return false;
    }

    protected boolean isInterceptSharedPwd(String pwd) {
        return false;
    }

    protected String sharedText;

    /**
     * 拦截手势事件，自动收起软件盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked; moves and ups go straight to normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (dispatchTouchCloseSoft()) {
                // Every branch of autoCloseSoft ends in super.dispatchTouchEvent, so the touch
                // still reaches the views; hiding the keyboard is only a side effect.
                return autoCloseSoft(ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 分发「touch事件」，auto close soft.
     *
     * @param event 事件
     * @return 分发状态
     */
    private boolean autoCloseSoft(MotionEvent event) {
        View v = getCurrentFocus();
        // With no focused view there is no keyboard owner to hide.
        if (v == null) {
            return super.dispatchTouchEvent(event);
        }
        if (isShouldHideInput(v, event)) {
            hideSoftInput(v);
            return super.dispatchTouchEvent(event);
        } else {
            return super.dispatchTouchEvent(event);
        }
    }

    /**
     * 分发「手势事件」，是否需要自动收起软件盘
     *
     * @return 是否自动收起
     */
    protected boolean dispatchTouchCloseSoft() {
        return true;
    }

    /**
     * 子类指定不需要自动收起软件盘的View
     *
     * @return View[]
     */
    protected View[] dispatchTouchView() {
        return null;
    }

    /**
     * 获取文本框的文本
     */
    public String getText(TextView text) {
        return text.getText().toString().trim();
    }


    /**
     * 根据手势事件的位置和View-index判断是否可以关闭输入法
     */
    @SuppressWarnings("SimplifiableIfStatement")
    protected boolean isShouldHideInput(View view, MotionEvent event) {
        boolean isSoft = false;
        // Only a focused EditText can trigger hiding; isTouchView is true when the touch lies
        // outside it.
        if (view instanceof EditText) {
            isSoft = isTouchView(view, event);
        }
        if (isSoft) {
            View[] views = dispatchTouchView();
            // With no exempt views, any touch outside the focused EditText hides the keyboard.
            if (views == null) {
                return true;
            }
            if (views.length == 0) {
                return true;
            }
            for (View v : views) {
                if (v.getVisibility() == View.VISIBLE) {
                    // 触摸落在指定View内时不收起
                    if (!isTouchView(v, event)) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 根据手势事件的位置判断是否可关闭输入法
     */
    public boolean isTouchView(View view, MotionEvent event) {
        int[] location = {0, 0};
        view.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int bottom = top + view.getHeight();
        int right = left + view.getWidth();
        // 触摸点在View范围外时返回true
        return !(event.getX() > left) || !(event.getX() < right)
                || !(event.getY() > top) || !(event.getY() < bottom);
    }

    /**
     * 收起输入法
     */
    public void hideSoftInput(View v) {
        // A view that is not attached to a window has no token and is ignored.
        if (v != null && v.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            // Clearing focus means getCurrentFocus no longer returns this view.
            v.clearFocus();
        }
    }

    /**
     * 打开输入法
     *
     * @param editText 输入框
     */
    public void openSoftKeyboard(final EditText editText) {
        if (editText == null) {
            return;
        }
        // Focusability is forced on so that requestFocus can succeed even on an EditText that was
        // set non-focusable.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
        //把光标移动到最后
        editText.setSelection(editText.getText().toString().length());
    }

    /**
     * view 点击
     */
    @Override
    public void onClick(View v) {
        long cTime = Calendar.getInstance().getTimeInMillis();
        // Example: clicks at 1000 and 1150 ms give a gap of 150, so the second is dropped and
        // lastClickTime stays 1000. A click at 1250 gives a gap of 250 and is accepted.
        if (cTime - lastClickTime > 200) {
            lastClickTime = cTime;
            onIKClick(v);
        }
    }

    /**
     * 初始化View点击事件
     */
    public void onIKClick(View v) {

    }

    /**
     * 是否注册EventBus
     *
     * @return 状态
     */
    protected boolean registerEventBus() {
        return false;
    }


    @Override
    protected void onDestroy() {
        if (registerEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // Deregistration comes before super.onDestroy, while the activity is still valid.
        AppManager.getAppManager().onActivityDestroy(this);
        super.onDestroy();
    }
}
