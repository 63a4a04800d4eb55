/*
 * Shows the results of one search: the view model reads the query from the launch intent, the
 * title shows it, and a single tab sits over a ViewPager2 whose adapter comes from the view model.
 * Closing the screen skips transition animations.
 */
package com.obvadex.ecloud.view.newsearch;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ActivityNewSearchResultBinding;
import com.obvadex.ecloud.view.newsearch.model.NewSearchResultViewModel;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.ikui.activity.IKUIActivity;
import com.telrotec.ikui.helper.StatusBarHelper;
import com.telrotec.ikui.theme.IKUIThemeOptions;

public class NewSearchResultActivity extends IKUIActivity<NewSearchResultViewModel, ActivityNewSearchResultBinding> {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_search_result;
    }

    @Override
    protected IKUIThemeOptions initTheme() {
        return new IKUIThemeOptions.Builder()
                .showActionBar(false)
                .build();
    }

    @Override
    protected void initView() {
        // This must come before getAdapter and mContent are read below, since both depend on the
        // intent.
        viewModel.setIntent(getIntent());
        initStatus();
        // Exactly one tab is added, matching the adapter's single page.
        bindingView.searchTab.addTab(bindingView.searchTab.newTab().setText(IKBaseApplication.context.getString(R.string.string_路由)));
        bindingView.searchVp.setAdapter(viewModel.getAdapter(this));
        bindingView.searchTv.setText(viewModel.mContent);

    }


    @Override
    public void onIKClick(View v) {
        super.onIKClick(v);
        int id = v.getId();
        // Back and clear close the screen with RESULT_OK; any other clicked view closes it with
        // the default result.
        if (id == R.id.search_back || id == R.id.search_clear) {
            setResult(RESULT_OK);
            finish();
        } else {
            finish();
        }
    }

    private void initStatus() {
        ConstraintLayout.LayoutParams layoutParams = ((ConstraintLayout.LayoutParams) bindingView.searchLl.getLayoutParams());
        layoutParams.setMargins(0, StatusBarHelper.getStatusBarHeight(this), 0, 0);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Both back and finish pass zero to drop the enter and exit animations.
        overridePendingTransition(0, 0);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
