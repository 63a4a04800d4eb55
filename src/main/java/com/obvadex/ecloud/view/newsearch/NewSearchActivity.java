/*
 * Search entry screen: a text field, a history fragment under it and back, clear and search
 * buttons. A query comes from the keyboard search action, the search button or an EventBus
 * CHANGE_SEARCH event. Each route ends in searchData, which trims the text, hands it to the
 * history fragment and opens the result screen. Clearing the text or focusing the field switches
 * the view model back to showing history, and a returned result re-focuses the field with the
 * keyboard.
 */
package com.obvadex.ecloud.view.newsearch;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ActivityNewSearchBinding;
import com.obvadex.ecloud.repository.EventConstant;
import com.obvadex.ecloud.view.newsearch.wrapper.NewSearchWrapper;
import com.obvadex.ecloud.view.search.SearchConfig;
import com.obvadex.ecloud.view.search.fragment.SearchFragmentFactory;
import com.obvadex.ecloud.view.search.fragment.history.HistoryFragment;
import com.obvadex.ecloud.view.search.model.SearchViewMode;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.EventBusEntity;
import com.telrotec.ikui.activity.IKUIActivity;
import com.telrotec.ikui.helper.StatusBarHelper;
import com.telrotec.ikui.theme.IKUIThemeOptions;
import com.telrotec.ikui.utils.KeyboardUtils;
import com.telrotec.ikui.widget.IKToast;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewSearchActivity extends IKUIActivity<SearchViewMode, ActivityNewSearchBinding> {

    /**
     * Set in initView and used by searchData, so a search must not run before initView.
     */
    private HistoryFragment mFragment;

    @Override
    protected IKUIThemeOptions initTheme() {
        return new IKUIThemeOptions.Builder()
                .showActionBar(false)
                .build();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_search;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // The view model gets the launch intent here, before initView runs.
        viewModel.setIntent(getIntent());
    }

    @Override
    protected void initView() {
        super.initView();
        // Done first so the search bar's top margin already accounts for the status bar when the
        // layout is measured.
        initStatus();
        bindingView.setViewModel(viewModel);

        bindingView.searchBack.setOnClickListener(this);
        bindingView.searchClear.setOnClickListener(this);
        bindingView.searchButton.setOnClickListener(this);

        bindingView.searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key is consumed; returning false lets other actions
                // get their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchData();
                    return true;
                }
                return false;
            }
        });
        bindingView.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including setText calls from code, so the clear button
                // follows the text: shown for "a", hidden for "".
                bindingView.searchClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        bindingView.searchEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // Only gaining focus matters; losing focus leaves the current view as it is.
                viewModel.setShowHistory();
            }
        });

        // After recreation the fragment manager restores the fragment in this container, so it is
        // reused rather than added a second time.
        mFragment = (HistoryFragment) getSupportFragmentManager().findFragmentById(R.id.search_history);
        if (mFragment == null) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The factory result is cast to HistoryFragment, so the "showHistory" key must produce
        // that type.
        transaction.add(R.id.search_history, mFragment = (HistoryFragment) SearchFragmentFactory.createFragment("showHistory"));
        transaction.commit();
        }
        KeyboardUtils.openSoftKeyboard(bindingView.searchEt);
    }


    /**
     * Trims first, so "  ap " searches for "ap" and input made only of spaces counts as empty and
     * shows a toast instead.
     */
    private void searchData() {
        String content = bindingView.searchEt.getText().toString()
                .trim();
        if (!TextUtils.isEmpty(content)) {
            mFragment.performSearch(content);
            SearchConfig config = new SearchConfig();
            config.setSearchContent(content);

            // The result screen gets a fresh config holding only the trimmed text.
            NewSearchWrapper.newInstance(config).startSearchResult(this);
        } else {
            IKToast.create(this).show(IKBaseApplication.context.getString(R.string.string_请输入要搜索的内容));
        }
    }

    @Override
    public void onIKClick(View v) {
        super.onIKClick(v);
        if (v == bindingView.searchBack) {
            finish();
        } else if (v == bindingView.searchClear) {
            // Clearing the text also hides the clear button through the text watcher.
            bindingView.searchEt.setText("");
            viewModel.setShowHistory();
        } else if (v == bindingView.searchButton) {
            searchData();
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        // Other event ids, or a body that is not a String, are ignored.
        if (entity.id == EventConstant.CHANGE_SEARCH && entity.body instanceof String) {
            bindingView.searchEt.setText((String) entity.body);
            // Setting the text first means searchData reads the event's text, not what the user
            // typed.
            searchData();
        }
    }

    private void initStatus() {
        // The cast assumes the search bar's parent is a ConstraintLayout; the top margin equals
        // the status bar height.
        ConstraintLayout.LayoutParams layoutParams = ((ConstraintLayout.LayoutParams) bindingView.searchLl.getLayoutParams());
        layoutParams.setMargins(0, StatusBarHelper.getStatusBarHeight(this), 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the text clear depends on RESULT_OK and request code 1000; the cursor move and the
        // keyboard reopening after 500 ms run for every result.
        if (resultCode == RESULT_OK && requestCode == 1000)
            bindingView.searchEt.setText("");
        bindingView.searchEt.setSelection(bindingView.searchEt.getText().length());
        bindingView.searchEt.postDelayed(() -> KeyboardUtils.openSoftKeyboard(bindingView.searchEt), 500);
    }
}
