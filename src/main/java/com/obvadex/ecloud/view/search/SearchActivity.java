/*
 * Search screen with a text box, a history fragment in R.id.search_history and a pager of result
 * fragments whose adapter, page list and start page come from the view model. A search action from
 * the keyboard or the search button trims the text, shows a toast if it is empty, and otherwise
 * switches the view model to search mode and passes the key to the history fragment and to each
 * fragment in the adapter's fragment map. initData observes the view model's config and attaches
 * tab titles once it arrives. Two EventBus handlers react on the main thread: CHANGE_SEARCH fills
 * the box and searches, and a ResultList jumps to the page for its type. When the screen is
 * destroyed, the static search text in SearchViewMode is cleared.
 */
package com.obvadex.ecloud.view.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ActivitySearchBinding;
import com.obvadex.ecloud.repository.EventConstant;
import com.obvadex.ecloud.view.search.bean.SearchConfigBean;
import com.obvadex.ecloud.view.search.bean.SearchResultListBean;
import com.obvadex.ecloud.view.search.fragment.SearchFragmentFactory;
import com.obvadex.ecloud.view.search.fragment.history.HistoryFragment;
import com.obvadex.ecloud.view.search.model.SearchViewMode;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.EventBusEntity;
import com.telrotec.ikui.activity.IKUIActivity;
import com.telrotec.ikui.theme.IKUIThemeOptions;
import com.telrotec.ikui.utils.KeyboardUtils;
import com.telrotec.ikui.widget.IKToast;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索器
 */
public class SearchActivity extends IKUIActivity<SearchViewMode, ActivitySearchBinding> {

    /**
     * Kept so that searchData can pass each query to the history fragment; it is set in initView.
     */
    private HistoryFragment mFragment;

    @Override
    protected IKUIThemeOptions initTheme() {
        // No action bar is shown, because the layout has its own back button, text box and search
        // button.
        IKUIThemeOptions options = new IKUIThemeOptions.Builder()
                .showActionBar(false)
                .build();

        return options;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // The launch intent goes to the view model; the adapter, page list, position and community
        // flag used in initView are all read back from the view model.
        viewModel.setIntent(getIntent());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search;
    }


    @Override
    protected void initView() {
        bindingView.setViewModel(viewModel);
        bindingView.searchVp.setAdapter(viewModel.getAdapter(this));
        // Keeps as many pages alive as the list has entries, so result pages are not torn down
        // when the user switches tabs. ViewPager2 accepts only a positive limit here, so the list
        // must not be empty.
        bindingView.searchVp.setOffscreenPageLimit(viewModel.getList().size());
        bindingView.searchVp.setCurrentItem(viewModel.getPosition());
        // With one result type the tab strip is hidden; for example, a list of 3 types shows it.
        bindingView.searchTab.setVisibility(viewModel.getList().size() > 1 ? View.VISIBLE : View.GONE);
        bindingView.searchTab.setTabMode(TabLayout.MODE_SCROLLABLE);

        bindingView.searchBack.setOnClickListener(this);
        bindingView.searchClear.setOnClickListener(this);
        bindingView.searchButton.setOnClickListener(this);
        bindingView.searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction( final TextView v,  final int actionId,  final KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard closes first; returning true consumes the search action so no
                    // default handling follows.
                    KeyboardUtils.closeSoftKeyboard(bindingView.searchEt);
                    searchData();
                    return true;
                }
                return false;
            }
        });
        bindingView.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged( Editable s) {
                // The clear button is shown only while the box holds at least one character.
                bindingView.searchClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        // Gaining focus returns the screen to the history view, even if results were on show.
        bindingView.searchEt.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus){
                viewModel.setShowHistory();
            }
        });

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager has already restored the history
        // fragment, so it is looked up first and a second copy is not added.
        mFragment = (HistoryFragment) fragmentManager.findFragmentById(R.id.search_history);
        if (mFragment == null) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        mFragment = (HistoryFragment) SearchFragmentFactory.createFragment("showHistory");
        fragmentTransaction.add(R.id.search_history, mFragment);
        fragmentTransaction.commit();
        }
        // Runs on both paths, so a restored fragment also gets the flag: global search is on
        // unless the view model is in community mode.
        mFragment.setGlobalSearch(!viewModel.isCommunity());
        KeyboardUtils.openSoftKeyboard(bindingView.searchEt);
    }

    /**
     * 执行搜索动作
     */
    private void searchData(){
        // Whitespace-only input trims to "" and gets the toast rather than a search.
        String key = bindingView.searchEt.getText().toString().trim();
        if(TextUtils.isEmpty(key)){
            IKToast.create(this).show(IKBaseApplication.context.getString(R.string.string_请输入要搜索的内容));
            return;
        }

        // The view model switches to search mode and stores the key before any fragment is asked
        // to search.
        viewModel.setShowSearch();
        viewModel.setSearch(key);
        mFragment.performSearch(key);

        // Each result fragment in the adapter's map gets the same key, so every kept page
        // refreshes and not just the visible one.
        for(Map.Entry<Integer, IKSearchFragment> entry : viewModel.getAdapter(this).getFragmentMap().entrySet()){
            entry.getValue().performSearch(key);
        }
    }

    @Override
    public void onIKClick( View v) {
        super.onIKClick(v);
        if(v == bindingView.searchBack){
            finish();
        }
        else if(v == bindingView.searchClear){
            // Emptying the text also fires afterTextChanged, which hides this clear button.
            bindingView.searchEt.setText("");
            viewModel.setShowHistory();
        }
        else if(v == bindingView.searchButton){
            searchData();
        }
    }

    @Override
    protected void initData() {
        // Each config the LiveData emits while this activity is active is passed to initTab.
        viewModel.loadConfig().observe(this, this::initTab);
    }

    private void initTab(SearchConfigBean configBean){
        // A null config or an empty tab list leaves the pager with no tab titles attached.
        if(configBean == null || configBean.tabs == null || configBean.tabs.size() == 0){
            return;
        }

        // Tab titles come from configBean.tabs by page index, so that list needs an entry for
        // every page the adapter exposes.
        TabLayoutMediator mMediator = new TabLayoutMediator(bindingView.searchTab, bindingView.searchVp, (tab, position) -> {
            tab.setText(configBean.tabs.get(position).name);
        });
        mMediator.attach();

        // The start page from the view model is applied again after the tabs are attached.
        bindingView.searchVp.setCurrentItem(viewModel.getPosition());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        // Only CHANGE_SEARCH events whose body is a String are handled; setting the text shows the
        // clear button, then the text is searched as if typed.
        if (event.id == EventConstant.CHANGE_SEARCH){
            if (event.body instanceof String) {
                String content = (String) event.body;
                bindingView.searchEt.setText(content);
                searchData();
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainUi(SearchResultListBean.ResultList info) {
        if (info != null){
            // Each result type maps to a fixed page index, from "network" at 1 to "aftersale" at
            // 8; for example, a "device" entry selects page 2. Any other type leaves the current
            // page unchanged, and page 0 is never chosen here.
            if (info.type.equals("network")){
                bindingView.searchVp.setCurrentItem(1);
            }else if (info.type.equals("device")){
                bindingView.searchVp.setCurrentItem(2);
            }else if (info.type.equals("app")){
                bindingView.searchVp.setCurrentItem(3);
            }else if (info.type.equals("product")){
                bindingView.searchVp.setCurrentItem(4);
            }else if (info.type.equals("plan")){
                bindingView.searchVp.setCurrentItem(5);
            }else if (info.type.equals("bbs")){
                bindingView.searchVp.setCurrentItem(6);
            }else if (info.type.equals("alarm")){
                bindingView.searchVp.setCurrentItem(7);
            }else if (info.type.equals("aftersale")){
                bindingView.searchVp.setCurrentItem(8);
            }
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The search text is kept in a static field on the SearchViewMode companion, so it would
        // outlive this screen unless it is cleared here.
        SearchViewMode.Companion.setSearch("");
    }
    @Override
    protected boolean registerEventBus() {
        // The two @Subscribe handlers above need this to return true in order to receive events.
        return true;
    }
}
