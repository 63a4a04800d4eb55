/*
 * Screen that lists the user's after-sales records in status tabs under a shared search box.
 * initView wires the ViewPager to the view model's adapter and the tab strip. A keyword entered
 * through the keyboard's search action or the search button goes through searchData to the view
 * model, which forwards it to every tab's fragment. The apply button opens the web-based
 * application form and passes the current number of saved drafts.
 */
package com.obvadex.ecloud.view.user.aftersales;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ActivityMyAfterSalesBinding;
import com.obvadex.ecloud.view.user.bean.DraftAfterSalesData;
import com.obvadex.ecloud.view.webview.wrapper.IKInnerWebWrapper;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.ikui.activity.IKUIActivity;
import com.telrotec.ikui.theme.IKUIThemeOptions;
import com.telrotec.ikui.widget.IKToast;

import java.util.List;

public class MyAfterSalesActivity extends IKUIActivity<MyAfterSalesViewModel, ActivityMyAfterSalesBinding> {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_after_sales;
    }

    @Override
    protected IKUIThemeOptions initTheme() {
        return new IKUIThemeOptions.Builder()
                .setTitleText(IKBaseApplication.context.getString(R.string.string_售后服务))
                .build();
    }

    @Override
    protected void initView() {
        // getPagerAdapter also fills the view model's fragment list, so it must run before any
        // search reaches setSearch.
        bindingView.afterSalesVp.setAdapter(viewModel.getPagerAdapter(getSupportFragmentManager()));
        bindingView.afterSalesVp.setCurrentItem(0, false);
        bindingView.afterSalesTab.setupWithViewPager(bindingView.afterSalesVp);
        // An off-screen limit equal to the tab count keeps every tab's fragment alive while the
        // user swipes between tabs.
        bindingView.afterSalesVp.setOffscreenPageLimit(viewModel.getIndicatorText().length);

        bindingView.afterSalesSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // Only the keyboard search action is consumed by returning true; other IME
                    // actions fall through to default handling.
                    case EditorInfo.IME_ACTION_SEARCH:
                        searchData();
                        return true;
                }
                return false;
            }
        });
        bindingView.afterSalesSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while the field contains text.
                bindingView.afterSalesSearchClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void searchData() {
        String keyword = bindingView.afterSalesSearchEt.getText().toString().trim();

        // Blank or whitespace-only input shows a prompt toast and leaves the current search
        // unchanged.
        if (TextUtils.isEmpty(keyword)) {
            IKToast.create(this).show(IKBaseApplication.context.getString(R.string.string_请输入要搜索的内容));
            return;
        }

        viewModel.setSearch(keyword);
    }

    @Override
    public void onIKClick(View view) {
        super.onIKClick(view);
        if (view.getId() == R.id.after_sales_search_clear) {
            bindingView.afterSalesSearchEt.setText("");
        } else if (view.getId() == R.id.after_sales_search_button) {
            searchData();
        } else if (view.getId() == R.id.after_sales_bt) {
            // The draft count stays 0 when nothing is stored; the empty id passed below marks a
            // new application rather than an existing draft.
            int size = 0;
            List<DraftAfterSalesData> datas = AfterSalesDraftsManager.getAfterSalesApplicationDrafts();
            if (datas != null) {
                size = datas.size();
            }
            IKInnerWebWrapper.openAfterSalesApply(this, size, "");
        }
    }
}
