/*
 * Screen that starts a Wi-Fi test and hands its result on. init registers with EventBus and loads
 * the show and hide animations. setUpView sets up the title and history icon, marks the
 * WiFiTestLayout from the current connection, and wires its click to create a WiFiDetectionUtil.
 * That util calls back updateScore during the run and complete at the end. complete opens the
 * result screen and hides the test panel, onWifiEvent keeps the layout's check state in step with
 * bus events, and onDestroy stops any running work and unregisters.
 */
package com.obvadex.ecloud.view.tool.wifi_detection;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.tool.testing.DetectionResultActivity;
import com.obvadex.ecloud.view.tool.testing.TestHistoryActivity;
import com.obvadex.ecloud.view.tool.testing.util.WiFiDetectionUtil;
import com.obvadex.ecloud.view.tool.testing.util.WiFiTestResult;
import com.obvadex.ecloud.weight.WiFiTestLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class WiFiDetectionActivity extends TitleActivity implements WiFiDetectionUtil.DetectionComplete {

    @BindView(R.id.wifi_test)
    WiFiTestLayout wifiTest;
    @BindView(R.id.layout_test)
    LinearLayout layoutTest;

    private Animation mShowAction;
    private Animation mHideAction;

    /**
     * Null until the first click on wifiTest, and replaced by a new instance on each click.
     */
    private WiFiDetectionUtil testUtil;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, WiFiDetectionActivity.class);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_wifi_detection;
    }

    @Override
    protected void init() {
        // Must stay paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        mShowAction = AnimationUtils.loadAnimation(this, R.anim.head_show);
        mHideAction = AnimationUtils.loadAnimation(this, R.anim.head_hidden);
    }

    @Override
    protected void setUpView() {
        getTitleView().setText("Wi-Fi检测");
        getRightIcon().setImageResource(R.drawable.history);
        getRightIcon().setVisibility(View.VISIBLE);
        getRightIcon().setOnClickListener(this);
        // Set to true first, then checkWIFI overwrites it with the result of isWifi().
        wifiTest.setCheck(true);
        checkWIFI();

        wifiTest.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 开始测试
                testUtil = new WiFiDetectionUtil(layoutTest, WiFiDetectionActivity.this);
                layoutTest.startAnimation(mShowAction);
                layoutTest.setVisibility(View.VISIBLE);
                testUtil.start();
            }
        });
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_icon:
                startActivity(new Intent(this, TestHistoryActivity.class));
                break;

            default:
                break;
        }
    }

    private void checkWIFI() {
        // isWifi() comes from the base class, and its result decides only the layout's check
        // state.
        if (isWifi()) {
            showWifi();
        } else {
            hideWifi();
        }
    }

    private void hideWifi() {
        wifiTest.setCheck(false);
    }

    private void showWifi() {
        wifiTest.setCheck(true);
    }

    /**
     * Delivered on the main thread, so the view can be changed directly here.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onWifiEvent(EventBusMsgBean bean) {
        // Only WIFI_CONNECT_ON checks the layout. WIFI_CONNECT_OFF and WIFI_OPEN both uncheck it,
        // and any other id is ignored.
        switch (bean.id) {
            case EventBusConstant.WIFI_CONNECT_ON:
                showWifi();
                break;
            case EventBusConstant.WIFI_CONNECT_OFF:
                hideWifi();
                break;
            case EventBusConstant.WIFI_OPEN:
                hideWifi();
                break;
            default:
                break;
        }
    }

    @Override
    public void complete(WiFiTestResult result) {
        // A null result opens nothing, and the panel is still reset below.
        if (result != null) {
            startActivity(DetectionResultActivity.getStartIntent(WiFiDetectionActivity.this, result));
        }
        // With a result, the reset runs 300 ms after the result screen is started; with null it is
        // posted with no delay. testUtil is dereferenced without a null check, relying on complete
        // coming from the util created in the click handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                wifiTest.stop();
                testUtil.stop(); // 取消检测
                layoutTest.startAnimation(mHideAction);
                layoutTest.setVisibility(View.INVISIBLE);
            }
        }, result == null ? 0 : 300);
    }

    @Override
    public void updateScore(int score, long period ) {
        // Passes score and period straight to the layout, which draws the progress.
        wifiTest.updateScore(score, period);
    }

    @Override
    public void onDestroy() {
        // The null check covers the case where the user never started a test.
        if (testUtil != null && testUtil.isStart()) testUtil.stop();
        if (wifiTest.isStart()) wifiTest.stop();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
