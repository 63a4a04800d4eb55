/*
 * Switch binding screen: the user enters a remark, picks a router from RouteListDialog and presses
 * bind. The chosen router goes to the view model and fills the header title, gateway id and
 * product image. An empty result message from setBind means success and closes the screen; other
 * text is shown as an error.
 */
package com.obvadex.ecloud.view.network.bind;

import android.text.TextUtils;
import android.view.View;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ActivitySwitchBindBinding;
import com.obvadex.ecloud.view.network.bind.bean.RouteListData;
import com.obvadex.ecloud.view.network.bind.dialog.RouteListDialog;
import com.obvadex.ecloud.view.network.bind.model.SwitchBindViewModel;
import com.bumptech.glide.Glide;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.ikui.activity.IKUIActivity;
import com.telrotec.ikui.theme.IKUIThemeOptions;
import com.telrotec.ikui.utils.KeyboardUtils;
import com.telrotec.ikui.widget.IKToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定交换机页面
 */
public class SwitchBindActivity extends IKUIActivity<SwitchBindViewModel, ActivitySwitchBindBinding> {

    /**
     * Last router picked in the dialog, passed back to the dialog as its selection the next time
     * it opens.
     */
    private RouteListData mBean;
    private RouteListDialog mRouteListDialog;

    @Override
    protected IKUIThemeOptions initTheme() {
        return new IKUIThemeOptions.Builder()
                .setTitleText(IKBaseApplication.context.getString(R.string.string_绑定交换机))//绑定交换机
                .build();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_switch_bind;
    }

    @Override
    protected void initView() {
        super.initView();
        viewModel.setIntent(getIntent());
        bindingView.setViewModel(viewModel);
        bindingView.switchBindTv.setTextChangedListener(charSequence -> {
            viewModel.setRemarks(charSequence.toString().trim());
        });
    }

    @Override
    public void onIKClick(View v) {
        super.onIKClick(v);
        if (v.getId() == R.id.switch_bind_bt) {
            viewModel.setBind().observe(this,this::onRefresh);
        } else if (v.getId() == R.id.switch_bind_ll2|| v.getId() == R.id.switch_bind_ll3) {
            // Closes the soft keyboard from the remark field so it does not stay over the dialog.
            KeyboardUtils.closeSoftKeyboard(bindingView.switchBindTv);
            showRouteListDialog();
        }
    }

    private void showRouteListDialog() {
        // The dialog is built once and reused; an empty or null selection leaves the current
        // router unchanged.
        if(mRouteListDialog == null) mRouteListDialog = new RouteListDialog(selectedBeans -> {
            if(selectedBeans!= null && selectedBeans.size() > 0) showItem(selectedBeans);
        });

        // Before the first pick, mBean is null and setSourceData is not called.
        if (mBean!= null){
            List<RouteListData> beans = new ArrayList<>();
            beans.add(mBean);
            mRouteListDialog.setSourceData(beans);
        }
        mRouteListDialog.show(getSupportFragmentManager(), "SwitchBindActivity");
    }

    private void showItem(List<RouteListData> selectedBeans) {
        // Only the first selected router is used.
        mBean = selectedBeans.get(0);
        viewModel.setRouteData(mBean);
        // Marks that a router has been chosen.
        viewModel.setIsItem(true);
        bindingView.switchBindTvTitle.setText(mBean.remark);
        bindingView.switchBindTvContent.setText(mBean.gwid);

        // The product image is loaded by Glide from the bean's product_image into the header image
        // view.
        Glide.with(bindingView.switchBindImage.getContext())
                .load(mBean.product_image)
                .into(bindingView.switchBindImage);
    }

    private void onRefresh(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            IKToast.create(this).show(msg);
        } else {
            // An empty message means the bind succeeded, so a success toast is shown and the
            // screen closes.
            IKToast.create(this).show(IKBaseApplication.context.getString(R.string.string_绑定成功_));
            finish();
        }
    }
}
