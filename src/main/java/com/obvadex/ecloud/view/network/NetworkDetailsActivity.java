/*
 * Shows a full-screen router fragment with a bottom-sheet menu laid over it. setContentView builds
 * a wrapper FrameLayout holding the fragment container and an inflated options layout, then
 * initBehavior sizes the sheet and wires its callbacks; initView later fills both slots with
 * fragments from the view model. The coordinator in the options layout acts as a dimming scrim
 * that darkens as the sheet slides up, takes clicks only when the sheet is expanded, and collapses
 * the sheet when clicked. hideBehavior and showBehavior shrink the peek height to zero and restore
 * it.
 */
package com.obvadex.ecloud.view.network;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.LayoutNetworkOptionsBinding;
import com.obvadex.ecloud.entity.router.network.CustomServiceBean;
import com.obvadex.ecloud.view.webview.IKWebBaseActivity;
import com.obvadex.ecloud.view.webview.wrapper.IKWebWrapper;
import com.obvadex.ecloud.viewmodel.router.NetworkViewModel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.ikui.helper.DisplayHelper;
import com.telrotec.ikui.helper.ResHelper;
import com.telrotec.ikui.helper.StatusBarHelper;
import com.telrotec.ikui.webview.utils.IKWebConstant;

public class NetworkDetailsActivity extends IKWebBaseActivity<NetworkViewModel> {

    private FrameLayout mWrap;

    private BottomSheetBehavior<CardView> behavior;

    private LayoutNetworkOptionsBinding mOptionsBinding;

    /**
     * Collapsed peek height, read from a dimension in init; initBehavior uses it, so init must
     * have run before setContentView.
     */
    private int floatHeight;

    /**
     * While false, onSlide skips the scrim and reset work; hideBehavior clears it and enableSlide
     * sets it again.
     */
    private boolean isShowBehavior = true;

    /**
     * Tracks whether the sheet currently peeks, so repeated hideBehavior or showBehavior calls do
     * nothing.
     */
    private boolean isPeekShown = true;

    /**
     * Posted by showBehavior with a 280 ms delay, so slide handling resumes only after the peek
     * animation has had time to run.
     */
    private final Runnable enableSlide = () -> isShowBehavior = true;

    @Override
    protected void initBundle(Bundle bundle) {
        viewModel.initBundle(getIntent());
    }

    @Override
    protected void init() {
        floatHeight = ResHelper.getDimens(this, IKWebConstant.BOTTOM_FLOAT_MARGIN);
    }

    @Override
    protected void initWindowSetting() {
        super.initWindowSetting();
    }

    @Override
    protected void setContentView() {
        mWrap = new FrameLayout(this);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.container);
        container.setBackgroundColor(Color.GREEN);

        // -1 is MATCH_PARENT for both width and height.
        mWrap.addView(container, new FrameLayout.LayoutParams(-1, -1));

        setContentView(mWrap);

        // Inflated without attaching, then added after the container, so the options layer draws
        // on top of the router page.
        mOptionsBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.layout_network_options, mWrap, false);
        mWrap.addView(mOptionsBinding.getRoot(), new FrameLayout.LayoutParams(-1, -1));

        mOptionsBinding.coordinator.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so this call must come after it; otherwise
        // the collapsed scrim would take touches meant for the page beneath.
        mOptionsBinding.coordinator.setClickable(false);

        initBehavior();
    }

    @Override
    protected void initView() {
        // Both target ids exist only after setContentView has added the container and the options
        // layout.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, viewModel.getRouterFragment()).commit();
        getSupportFragmentManager().beginTransaction().replace(R.id.network_menu, viewModel.getMenuFragment()).commit();
    }

    public void hideMenu() {
        mOptionsBinding.bottomSheet.setVisibility(View.GONE);
    }

    public void showMenu() {
        mOptionsBinding.bottomSheet.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        mOptionsBinding.bottomSheet.setVisibility(View.VISIBLE);
    }

    public void showNetworkFloatView() {
        mOptionsBinding.getRoot().setVisibility(View.VISIBLE);
    }

    private void initBehavior() {

        behavior = BottomSheetBehavior.from(mOptionsBinding.bottomSheet);
        behavior.setHideable(false);

        int screenHeight = DisplayHelper.getScreenHeight(this);
        //修改高度
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mOptionsBinding.bottomSheet.getLayoutParams();
        // The sheet is 90% of the screen height; for example, a 2000 px screen gives 1800 px.
        params.height = (int) (screenHeight * .9f);

        // Top padding equal to the status bar height keeps the expanded sheet's content below the
        // status bar.
        mOptionsBinding.bottomSheet.setPadding(0, StatusBarHelper.getStatusBarHeight(this), 0, 0);

        behavior.setPeekHeight(floatHeight);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View view, int i) {

                // The scrim accepts clicks only in the fully expanded state; in every other state
                // touches pass through.
                mOptionsBinding.coordinator.setClickable(i == BottomSheetBehavior.STATE_EXPANDED);
            }

            @Override
            public void onSlide(View view, float v) {

                if (!isShowBehavior) return;

                // The offset v runs from 0 when collapsed to 1 when expanded and sets alpha to
                // 255*0.6*v. For example, v = 0.5 gives 76.5, truncated to 76, and full expansion
                // gives 153.
                mOptionsBinding.coordinator.setBackgroundColor(Color.argb((int) (255 * .6f * v), 0, 0, 0));

                Log.e("onSlide", "onSlide: "+v);
                // An offset of exactly 0 means the sheet is back at its peek, so the menu fragment
                // resets itself.
                if(v == 0) {
                    viewModel.getMenuFragment().autoReset();
                }
            }
        });
    }

    public void openPager(int position, IKWebWrapper.Builder builder) {

        // Sheet-style builders show a dialog fragment over this screen; all other builders start
        // their own page.
        if (builder.isSheetBottom()) {

            builder.build().createDialogFragment()
                    .show(getSupportFragmentManager(), "web_tag_pro");
            return;
        }

        builder.build().start(this);
    }

    @Override
    public void onBackPressed() {

        // Back collapses an expanded sheet instead of leaving the screen.
        if(behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            viewModel.getMenuFragment().autoReset();
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The router fragment refreshes on every resume, including on return from pages opened by
        // openPager.
        viewModel.getRouterFragment().refreshs();
    }

    public void hideBehavior() {
        if (!isPeekShown) return;
        isPeekShown = false;
        // Cancels any pending enableSlide from a recent showBehavior, so slide handling cannot
        // restart while the peek animates down to 0.
        mOptionsBinding.coordinator.removeCallbacks(enableSlide);
        isShowBehavior = false;
        behavior.setPeekHeight(0, true);
    }

    @Override
    public void setContactService(String params) {
        // Each CustomServiceBean the view model emits opens the chat page through the private
        // overload below.
        viewModel.setContactService(params).observe(this, this::openPager);
    }

    private void openPager(CustomServiceBean item) {

        // The chat URL is assembled by concatenating the bean's access id, phone, service code and
        // peer id.
        String startPage = "https://webchat.7moor.com/wapchat.html?accessId=" + item.items.accessId + "&urlTitle=爱快&language=ZHCN&clientId="+item.items.phone+"_"+item.serviceCode+"&otherParams={\"peerId\":\""+item.items.peerId+"\",\"nickName\":\""+item.items.phone+"@"+item.serviceCode+"\"}";
        openPager(0, new IKWebWrapper.Builder().ikUrl(false).title(IKBaseApplication.context.getString(R.string.string_咨询客服)).url(startPage));
    }

    public void showBehavior() {
        if(isPeekShown) return;
        isPeekShown = true;
        behavior.setPeekHeight(floatHeight, true);

        // The callback is posted on the coordinator view, and hideBehavior removes it from that
        // same view.
        mOptionsBinding.coordinator.postDelayed(enableSlide, 280);
    }

    @Override
    public void onIKClick(View v) {
        super.onIKClick(v);
        // Only a click on the scrim collapses the sheet; the superclass handles all other clicks
        // first.
        if(v == mOptionsBinding.coordinator) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }
}
