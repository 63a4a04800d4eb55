/*
 * Hosts a stack of web page fragments inside one activity, with the view model creating and
 * pushing fragments into the container frame. Pages are opened, closed, or popped back to a tag or
 * the first entry through the support fragment manager's back stack. String results then reach the
 * topmost IKWebFragment after a short delay on the UI thread, and also become the activity result
 * when only one page remains. Payment results arrive through EventBus and go to the top web
 * fragment with the callback stored by openPay.
 */
package com.obvadex.ecloud.view.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.pay.AppPaymentManager;
import com.obvadex.ecloud.repository.EventConstant;
import com.obvadex.ecloud.view.MainActivity;
import com.obvadex.ecloud.view.webview.wrapper.IKWebWrapper;
import com.obvadex.ecloud.viewmodel.webview.IKWebViewModel;
import com.telrotec.common.entity.EventBusEntity;
import com.telrotec.ikui.activity.IKActivity;
import com.telrotec.ikui.theme.IKUIThemeOptions;
import com.telrotec.ikui.theme.IKUIThemeSetting;
import com.telrotec.ikui.webview.utils.IKWebRouter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IKWebBaseActivity<VM extends IKWebViewModel> extends IKActivity<VM> {
    protected FrameLayout mWrap;
    protected IKUIThemeSetting themeSetting;
    /**
     * Kept from initBundle so that initView can tell a fresh start from a recreation.
     */
    private Bundle mSavedInstanceState;
    /**
     * Callback name from the last openPay call; onEvent ignores every event while it is null.
     */
    private String mCallback;

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        mSavedInstanceState = savedInstanceState;
        // The view model gets the intent and fragment manager here, before initView asks it to
        // create the first fragment.
        viewModel.init(getIntent(),this.getSupportFragmentManager());
        Window window = getWindow();
        // The keyboard starts hidden and the window resizes when it opens, so focused web inputs
        // are not covered.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected void initWindowSetting() {
        IKUIThemeOptions options = new IKUIThemeOptions.Builder().build();
        themeSetting = new IKUIThemeSetting(this,options);
        themeSetting.init();
    }

    @Override
    protected void setContentView() {
        mWrap = new FrameLayout(this);
        FrameLayout container = new FrameLayout(this);
        // The inner frame carries R.id.container and fills mWrap, which becomes the whole content
        // view.
        container.setId(R.id.container);
        mWrap.addView(container,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(mWrap);
    }

    @Override
    protected void initView() {
        // After recreation the fragment manager restores its fragments itself, so creating the
        // first page again would duplicate it.
        if(mSavedInstanceState==null){
            viewModel.initFragment();
        }
    }


    /**
     * 打开新网页
     * @param builder
     */
    public void openPager(IKWebWrapper.Builder builder){
        // If the router maps the tag to its own activity, the builder starts one. Otherwise the
        // page is pushed here, and an index of 0 or more selects openPagerFirst.
        if(!IKWebRouter.toWebActivity(builder.getTag())){
            if(builder.getIndex() > -1)
                viewModel.openPagerFirst(builder);
            else
                viewModel.openPager(builder);
        }else{
            builder.build().start(this);
        }
    }

    /**
     * 返回键关闭页面
     */
    @Override
    public void onBackPressed() {
        if(!isDestroyed()) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            // With one entry left, only the first page remains, so the activity closes instead of
            // popping to an empty container.
            if(supportFragmentManager!=null&&supportFragmentManager.getBackStackEntryCount()==1){
                finish();
            }else{
                super.onBackPressed();
            }
        }
    }

    /**
     * 关闭页面
     */
    public void finish(String params) {
        List<Fragment> parents = getSupportFragmentManager().getFragments();
        for (Fragment item : parents) {
            if (item instanceof IKWebFragment) {
                ((IKWebFragment) item).setMonitorClosed(false);
            }
        }
        // The result is set only when the last page closes with non-empty params, because
        // onBackPressed then finishes the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1 && !TextUtils.isEmpty(params)) {
            Intent intent = new Intent();
            intent.putExtra("params",params);
            setResult(Activity.RESULT_OK,intent);
        }
        onBackPressed();
        // Called after the pop, so the delayed callback targets the page that is now on top.
        onDecideCallback(params);
    }

    /**
     * 返回指定栈
     * @param tag
     */
    public void backStackTo(String tag,String params){
        // Flag 0 keeps the entry named tag and pops only the entries above it. The pop is queued
        // rather than immediate, and the callback is deferred by 100 ms.
        getSupportFragmentManager().popBackStack(tag,0);
        onDecideCallback(params);
    }

    //延迟100ms后在主线程回传结果
    private void onDecideCallback(String params){
        // Null or empty params produce no callback at all.
        if(TextUtils.isEmpty(params))
            return;

        // The sleep runs off the UI thread so nothing freezes, and the result is posted back
        // because fragments must be touched on the main thread.
        Thread runner = new Thread(()->{
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            runOnUiThread(()->{
                onBackPagerResult(params);
            });
        });
        runner.start();
    }

    private void onBackPagerResult(final String params){
        List<Fragment> parents = getSupportFragmentManager().getFragments();
        if(parents==null || parents.isEmpty())
            return;
        // The last entry of getFragments is treated as the top page. A non-web fragment there
        // drops the params.
        Fragment current = parents.get(parents.size()-1);
        if(!(current instanceof IKWebFragment))
            return;
        ((IKWebFragment) current).onBackPagerResult(params);

        // For example, going back from two pages to one leaves size 1, so the caller also receives
        // RESULT_OK with "params".
        if(parents.size()<=1 && !TextUtils.isEmpty(params)){
            Intent intent = new Intent();
            intent.putExtra("params",params);
            setResult(Activity.RESULT_OK,intent);
        }
    }

    /**
     * 返回到首页
     * 传递参数给首页
     * @param params
     */
    public void backStackToFirst(String params){
        FragmentManager fm = getSupportFragmentManager();
        // Immediate pops run synchronously, so the count updates each pass. With 4 entries, 3 pops
        // leave 1.
        while (fm.getBackStackEntryCount() > 1) {
            fm.popBackStackImmediate();
        }

        onDecideCallback(params);
    }

    /**
     * 关闭所有页面
     */
    public void finishAll() {
        FragmentManager fm = getSupportFragmentManager();
        // Unlike backStackToFirst, this pops down to zero entries before finishing.
        while (fm.getBackStackEntryCount() >= 1) {
            fm.popBackStackImmediate();
        }
        finish();
    }

    /**
     * 将Activity收到的回调分发给Fragment
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                // Each non-null fragment receives every result and must check requestCode itself.
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 联系客服
     */
    public void setContactService(String contact) {

    }

    /**
     * 打开支付
     * @param outTradeNo 订单号
     * @param tradeType 支付类型
     * @param totalAmount 支付价格
     */
    public void openPay(String outTradeNo, String tradeType, String totalAmount,String param) {
        // Stored so that the payment event later knows which page callback to invoke.
        mCallback = param;
        AppPaymentManager.getInstance(this).startPayment(this, tradeType, outTradeNo, totalAmount, null);
    }

    //这里通过EventBus拿到参数发给H5，而不是通过setResult
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        if (mCallback == null)
            return;
        // Only event id 144 is handled, and it is reported to the page as status "1". Other ids
        // are ignored.
        switch (entity.id) {
            case 144:
                callHtml("1");
                break;
        }
    }

    private void callHtml(String status) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // An empty list does nothing, and the top fragment must be an IKWebFragment.
        if (fragments.size() > 0) {
            Fragment fragment = fragments.get(fragments.size() - 1);
            if (fragment instanceof IKWebFragment) {
                ((IKWebFragment) fragment).onCallbackToWebs(mCallback, status);
            }
        }
    }

    /**
     * 返回首页
     * @param params
     */
    public void returnToHomepage(String params){
        // Subscribers receive params before MainActivity starts, and then this activity closes.
        EventBus.getDefault().post(new EventBusEntity(EventConstant.EVENT_RETURN_TO_HOMEPAGE,params));
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
