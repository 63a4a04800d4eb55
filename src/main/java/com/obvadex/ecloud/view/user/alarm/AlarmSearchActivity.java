/*
 * Hosts a search box above a container that switches between a search-history fragment and an
 * alarm-result fragment. A non-empty keyword can be submitted from the keyboard, the search button
 * or a history item; it is recorded in history, handed to the result fragment, and that fragment
 * is shown. Focusing the field, tapping the mask or pressing back returns to history.
 * currentFragment records which fragment is visible and is the only state the switching logic
 * consults, so every switch after the first must go through showFragment.
 */
package com.obvadex.ecloud.view.user.alarm;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ActivityAlarmSearchBinding;
import com.obvadex.ecloud.view.user.wrapper.AlarmMessageWrapper;
import com.obvadex.ecloud.view.user.wrapper.AlarmSearchWrapper;
import com.obvadex.ecloud.viewmodel.user.alarm.AlarmSearchViewModel;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.ikui.activity.IKUIActivity;
import com.telrotec.ikui.fragment.IKUIFragment;
import com.telrotec.ikui.helper.StatusBarHelper;
import com.telrotec.ikui.theme.IKUIThemeOptions;
import com.telrotec.ikui.widget.IKToast;

/**
 * 告警搜索页面
 */
public class AlarmSearchActivity extends IKUIActivity<AlarmSearchViewModel, ActivityAlarmSearchBinding> {
    /**
     * Created once in initFragment and kept for the activity's lifetime; it receives every
     * submitted keyword.
     */
    private AlarmSearchHistoryFragment historyFragment;
    private AlarmMessageFragment resultFragment;
    /**
     * Fragment currently visible in R.id.container; it is compared by reference in showFragment,
     * the focus listener and onBackPressed.
     */
    private IKUIFragment currentFragment;

    @Override
    protected IKUIThemeOptions initTheme() {
        return new IKUIThemeOptions.Builder()
                .showActionBar(false)
                .build();
    }

    @Override
    protected View[] dispatchTouchView() {
        return new View[]{bindingView.searchButton};
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_alarm_search;
    }

    @Override
    protected void initView() {
        initStatus();
        initFragment();
        initListener();
    }

    private void initStatus() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bindingView.actionBar.getLayoutParams();
        // Pushes the custom action bar below the status bar by setting its top margin to the
        // status bar height.
        layoutParams.setMargins(0, StatusBarHelper.getStatusBarHeight(this), 0, 0);
    }

    private void initFragment() {
        // 搜索历史Fragment
        historyFragment = new AlarmSearchWrapper().create();
        // 搜索结果Fragment
        resultFragment = new AlarmMessageWrapper().create();
        // 显示搜索历史页面
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The first fragment goes in with replace; later switches use hide/add/show, so both
        // fragments stay attached and keep their state.
        ft.replace(R.id.container, currentFragment = historyFragment);
        ft.commit();
    }

    private void initListener() {
        // 搜索点击监听
        bindingView.search.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action submits; any other action returns false and is
            // left to default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onSearch();
                return true;
            }
            return false;
        });

        bindingView.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the field holds text, including after
                // setText from a history item.
                bindingView.clearSearch.setVisibility(TextUtils.isEmpty(getText(bindingView.search)) ? View.GONE : View.VISIBLE);
            }
        });

        bindingView.search.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // Moving focus away in clearEditFocus is what lets the next tap on the field raise
                // this event again and bring history back.
                if (currentFragment != historyFragment) {
                    showFragment(historyFragment);
                }
            }
        });

        // Opens the keyboard 200 ms after setup instead of immediately.
        bindingView.search.postDelayed(() -> openSoftKeyboard(bindingView.search), 200);
    }

    /**
     * 切换Fragment展示
     *
     * @param fragment 需要显示的Fragment
     */
    private void showFragment(IKUIFragment fragment) {
        if (currentFragment != fragment) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // A fragment is added to the container the first time it is shown; after that it is
            // only unhidden.
            if (!fragment.isAdded()) {
                transaction.hide(currentFragment).add(R.id.container, fragment).commitAllowingStateLoss();
            } else {
                transaction.hide(currentFragment).show(fragment).commitAllowingStateLoss();
            }
            currentFragment = fragment;
        }
    }

    /**
     * 搜索
     *
     * @param keyword 搜索关键字
     */
    public void onSearch(String keyword) {
        // Filling the field first means the private onSearch reads the same text as typed input,
        // and the clear button updates.
        bindingView.search.setText(keyword);
        onSearch();
    }

    /**
     * 搜索
     */
    private void onSearch() {
        String keyword = getText(bindingView.search);
        // An empty field shows a toast and changes nothing: no history entry is added and no
        // fragment switch happens.
        if (TextUtils.isEmpty(keyword)) {
            IKToast.create(this).show(IKBaseApplication.context.getString(R.string.string_请输入搜索内容));
            return;
        }
        // 添加搜索历史
        historyFragment.addSearchHistory(keyword);
        // 设置Fragment
        resultFragment.setKeyword(keyword);
        // setKeyword runs before the switch, so the result fragment starts reloading only if the
        // keyword changed.
        showFragment(resultFragment);
        // 清除焦点
        clearEditFocus();
    }

    /**
     * 清除焦点
     */
    public void clearEditFocus() {
        // EditText 失去焦点，基页面获取焦点
        hideSoftInput(bindingView.search);
        // The page root must be made focusable before requestFocus can take focus off the search
        // field.
        bindingView.page.setFocusable(true);
        bindingView.page.setFocusableInTouchMode(true);
        bindingView.page.requestFocus();
    }

    @Override
    public void onIKClick(View view) {
        switch (view.getId()) {
            case R.id.search_button:
                onSearch();
                break;
            case R.id.back:
                onBackPressed();
                break;
            // The mask returns to history without clearing the typed text.
            case R.id.search_mask:
                showFragment(historyFragment);
                break;
            case R.id.clear_search:
                // Clearing the text hides the clear button through the TextWatcher, and the
                // keyboard is reopened for new input.
                bindingView.search.setText("");
                openSoftKeyboard(bindingView.search);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // From results, back resets to an empty history view instead of closing; only from history
        // does it leave the activity.
        if (currentFragment == resultFragment) {
            // 切换到历史页面
            bindingView.search.setText("");
            showFragment(historyFragment);
            openSoftKeyboard(bindingView.search);
        } else {
            super.onBackPressed();
        }
    }
}
