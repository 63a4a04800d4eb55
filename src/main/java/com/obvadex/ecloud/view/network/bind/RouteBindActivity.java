/*
 * Router binding screen: the view model reads its input from the launching Intent, keeps the
 * trimmed remark text as the user types, and sends the bind request when the bind button is
 * pressed. The result arrives as a message string: an empty one means success, so a success toast
 * is shown and the screen closes; any other text is shown as an error and the screen stays open.
 */
package com.obvadex.ecloud.view.network.bind;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ActivityRouterBindBinding;
import com.obvadex.ecloud.view.network.bind.model.RouteBindViewModel;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.ikui.activity.IKUIActivity;
import com.telrotec.ikui.theme.IKUIThemeOptions;
import com.telrotec.ikui.widget.IKToast;
import com.telrotec.ikui.widget.textview.listener.IKTextChangedListener;

/**
 * 绑定路由页面
 */
public class RouteBindActivity extends IKUIActivity<RouteBindViewModel, ActivityRouterBindBinding> {
    @Override
    protected IKUIThemeOptions initTheme() {
        return new IKUIThemeOptions.Builder()
                .setTitleText(IKBaseApplication.context.getString(R.string.string_绑定路由))//绑定路由
                .build();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_router_bind;
    }

    @Override
    protected void initView() {
        super.initView();
        // Passed before binding the layout, so the view model holds the Intent data before the
        // layout reads it.
        viewModel.setIntent(getIntent());
        bindingView.setViewModel(viewModel);
        bindingView.routeBindTv.setTextChangedListener(new IKTextChangedListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed on every change, so the view model never holds leading or trailing
                // spaces.
                viewModel.setRemarks(editable.toString().trim());
            }
        });
    }

    @Override
    public void onIKClick(View v) {
        super.onIKClick(v);
        if (v.getId() == R.id.route_bind_bt) {
            // Each click subscribes onRefresh to the LiveData that setBind returns, with this
            // activity's lifecycle.
            viewModel.setBind().observe(this, this::onRefresh);
        }
    }

    private void onRefresh(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            IKToast.create(this).show(msg);
        } else {
            IKToast.create(this).show(IKBaseApplication.context.getString(R.string.string_下发成功_待路由响应_));//下发成功，待路由响应！
            finish();
        }
    }
}
