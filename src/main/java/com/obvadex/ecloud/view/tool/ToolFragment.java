/*
 * Runs a network-check screen with two flows and a set of tool shortcuts. The start button hides
 * the idle layout and, after 500 ms, starts testNetworkUtil, while TestUpdateView shows its
 * progress in progressBar and content. When the check is done, its callback fills the result bean,
 * opens the result screen, saves the time and result, and restores the idle layout. Tapping
 * wifiTest instead runs a WiFiDetectionUtil, which reports back through updateScore and complete.
 * The Wi-Fi state, read at setup and then received as EventBus events, switches the tool buttons
 * on or off, and a one-time guidance popup points at the AP location tool.
 */
package com.obvadex.ecloud.view.tool;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.db.DbManger;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.TestNetWorkBean;
import com.obvadex.ecloud.repository.Setting;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.ClickUtil;
import com.obvadex.ecloud.util.MiscUtil;
import com.obvadex.ecloud.util.NetworkUtil;
import com.obvadex.ecloud.util.TestNetworkUtil;
import com.obvadex.ecloud.view.tool.apLocation.ApLocationActivity;
import com.obvadex.ecloud.view.tool.channel.ChannelGraphActivity;
import com.obvadex.ecloud.view.tool.fast_configure.FastConfigureActivity;
import com.obvadex.ecloud.view.tool.ping_tracert.PingAndTracertActivity;
import com.obvadex.ecloud.view.tool.test_speed.TestSpeedActivity;
import com.obvadex.ecloud.view.tool.testing.DetectionResultActivity;
import com.obvadex.ecloud.view.tool.testing.TestResultActivity;
import com.obvadex.ecloud.view.tool.testing.TestUpdateView;
import com.obvadex.ecloud.view.tool.testing.util.WiFiDetectionUtil;
import com.obvadex.ecloud.view.tool.testing.util.WiFiTestResult;
import com.obvadex.ecloud.weight.CircleProgress;
import com.obvadex.ecloud.weight.GuidanceLayout;
import com.obvadex.ecloud.weight.GuidancePopupWindow;
import com.obvadex.ecloud.weight.GuidanceRippleView;
import com.obvadex.ecloud.weight.OnTargetClickListener;
import com.obvadex.ecloud.weight.ViewDrawingCacheUtils;
import com.obvadex.ecloud.weight.WiFiTestLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class ToolFragment extends BaseFragment implements View.OnClickListener, WiFiDetectionUtil.DetectionComplete {
    @BindView(R.id.progressBar)
    CircleProgress progressBar;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.start)
    TextView start;
    @BindView(R.id.lastTime)
    TextView lastTime;
    @BindView(R.id.bottom_tool)
    LinearLayout bottom_tool;
    @BindView(R.id.tool_ping)
    TextView tool_ping;
    @BindView(R.id.tool_network_speed)
    TextView tool_network_speed;
    @BindView(R.id.tool_cloth_point)
    TextView tool_cloth_point;
    @BindView(R.id.tool_programme)
    TextView tool_programme;
    @BindView(R.id.tool_channel)
    TextView tool_channel;
    @BindView(R.id.layout_test)
    LinearLayout layoutTest;
    @BindView(R.id.wifi_test)
    WiFiTestLayout wifiTest;
    @BindView(R.id.wifi_name)
    TextView wifiName;
    @BindView(R.id.tool_all)
    TextView tool_all;
    @BindView(R.id.stop_test)
    ImageView stopTest;

    /**
     * Created anew on each tap of wifiTest, so it stays null until the first Wi-Fi test; onDestroy
     * checks for null before stopping it.
     */
    private WiFiDetectionUtil testUtil;
    private Animation mShowAction;
    private Animation mHideAction;
    private NetworkUtil networkUtil;
    private TestUpdateView testUpdateView;
    /**
     * Cached copies of the last check's time and result text from the "detection_data"
     * preferences, refreshed after each check and on UPDATE_DETECTION_TIME.
     */
    private String time;
    private String result;
    /**
     * Preferences file "detection_data", holding LAST_TIME and DETECTION_RESULT; it is a different
     * file from preferences below.
     */
    private SharedPreferences sharedPreferences;
    public static final String LAST_TIME = "last_time";
    public static final String DETECTION_RESULT = "detection_result";
    public static final String DETECTION_DATA = "detection_data";
    /**
     * ARGB hex strings for the progress gradient, parsed into ints each time showWifi runs.
     */
    private final String[] colors = new String[]{"#FFF35A5A", "#FFFFA134", "#FF98D877", "#FF3AC199", "#FF00A7FF"};
    private DbManger dbManger;
    /**
     * Preferences file named after this class; it holds only the "first_ap_location" guidance
     * flag, written through editor.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * Set to null in onDestroy so that a delayed start posted from onClick returns instead of
     * starting a check after the fragment is gone.
     */
    private TestNetworkUtil testNetworkUtil;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_network_check_tools;
    }

    @Override
    protected void init() {

        // Kept apart from the detection data so the guidance flag survives independently of saved
        // results.
        preferences = getActivity().getSharedPreferences(ToolFragment.class.getName(), Context.MODE_PRIVATE);
        editor = preferences.edit();
        // Needed for onWifiEvent to receive events; it must stay paired with the unregister call
        // in onDestroy.
        EventBus.getDefault().register(this);
        dbManger = DbManger.getInstance(getMContext());
        mShowAction = AnimationUtils.loadAnimation(getMContext(), R.anim.head_show);
        mHideAction = AnimationUtils.loadAnimation(getMContext(), R.anim.head_hidden);
        networkUtil = new NetworkUtil(getMContext());
        sharedPreferences = getActivity().getSharedPreferences(DETECTION_DATA, Context.MODE_PRIVATE);
        // An empty default time means no check has been saved, and setUpView then leaves lastTime
        // blank; the result defaults to the not_detected text.
        time = sharedPreferences.getString(LAST_TIME, "");
        result = sharedPreferences.getString(DETECTION_RESULT, getString(R.string.not_detected));
        testNetworkUtil = new TestNetworkUtil(getMContext());
    }

    @Override
    protected void setUpView() {

        // setUpView reads time, result and the animations set in init, so init must have run
        // first.
        if (time != null && !time.isEmpty()) {
            lastTime.setText(getString(R.string.last_test) + time);
        } else {
            lastTime.setText("");
        }
        tool_all.setSelected(true);
        start.setOnClickListener(this);
        tool_ping.setOnClickListener(this);
        tool_network_speed.setOnClickListener(this);
        tool_cloth_point.setOnClickListener(this);
        tool_programme.setOnClickListener(this);
        tool_channel.setOnClickListener(this);
        tool_all.setOnClickListener(this);
        stopTest.setOnClickListener(this);
        // Sets the initial enabled or disabled state of the tool buttons before any Wi-Fi event
        // arrives.
        checkWIFI();
        // TestUpdateView drives progressBar and content from testNetworkUtil and calls done once
        // with the finished bean.
        testUpdateView = new TestUpdateView(progressBar, content, testNetworkUtil, new TestUpdateView.Done() {
            @Override
            public void done(TestNetWorkBean netWorkBean) {
                // Indices 0, 1 and 2 of getNetworkConn go to the gateway, DNS and address flags,
                // the same order initProgressBar weighs them in.
                netWorkBean.setPingGateway(Setting.getInstance().getNetworkConn()[0]);
                netWorkBean.setPingDNS(Setting.getInstance().getNetworkConn()[1]);
                netWorkBean.setPingAddress(Setting.getInstance().getNetworkConn()[2]);
                netWorkBean.setSignal(Setting.getInstance().getSignal());
                netWorkBean.setWebSpeed(Setting.getInstance().getSpeed());
                netWorkBean.setSecurity(Setting.getInstance().getSafetyDetection());
                startActivity(TestResultActivity.getStartIntent(getMContext(), netWorkBean));
                // This local variable shadows the field but opens the same "detection_data" file;
                // apply() updates the in-memory values at once, so the delayed reads below see the
                // new time and result.
                final SharedPreferences sharedPreferences = getMContext().getSharedPreferences(DETECTION_DATA, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(LAST_TIME, netWorkBean.getTime());
                editor.putString(DETECTION_RESULT, netWorkBean.getResult());
                editor.apply();
                // Each finished check is also stored as a row through dbManger, in addition to the
                // single latest entry kept in preferences.
                dbManger.insertDetection(netWorkBean);
                // After 500 ms this reverses what the start button did: start, lastTime and
                // bottom_tool come back, content hides, the progress view is reset, and the main
                // bottom bar is shown again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        time = sharedPreferences.getString(LAST_TIME, "");
                        result = sharedPreferences.getString(DETECTION_RESULT, getString(R.string.not_detected));
                        lastTime.setText(getString(R.string.last_test) + time);
                        progressBar.setHint(result);
                        start.startAnimation(mShowAction);
                        start.setVisibility(View.VISIBLE);
                        lastTime.startAnimation(mShowAction);
                        lastTime.setVisibility(View.VISIBLE);
                        bottom_tool.startAnimation(mShowAction);
                        bottom_tool.setVisibility(View.VISIBLE);
                        content.startAnimation(mHideAction);
                        content.setVisibility(View.GONE);
                        testUpdateView.initView();
                        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.HIDE_BOTTOM_MAIN, false));
                    }
                }, 500);
            }
        });
        // The value of 270 is set before initProgressBar computes the maximum for the enabled
        // check items.
        progressBar.setHint(result);
        progressBar.setValue(270);
        initProgressBar();
        wifiTest.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh detector is built per tap, bound to layoutTest and reporting back
                // through this fragment's complete and updateScore.
                testUtil = new WiFiDetectionUtil(layoutTest, ToolFragment.this);
                bottom_tool.startAnimation(mHideAction);
                bottom_tool.setVisibility(View.GONE);
                layoutTest.startAnimation(mShowAction);
                layoutTest.setVisibility(View.VISIBLE);
                stopTest.setVisibility(View.VISIBLE);
                // Hides the main bottom bar while the Wi-Fi test runs; complete posts false to
                // bring it back.
                EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.HIDE_BOTTOM_MAIN, true));
                testUtil.start();
            }
        });

    }

    /**
     * Sums fixed weights for each check item enabled in Setting: 10 each for gateway, DNS and
     * address, 5 for signal, 8 for speed, 3 for safety. With all on, max is 46; with only gateway
     * and signal on, 10 + 5 = 15; with none, 0.
     */
    private void initProgressBar() {
        int max = 0;
        if (Setting.getInstance().getNetworkConn()[0]) {
            max += 10;
        }
        if (Setting.getInstance().getNetworkConn()[1]) {
            max += 10;
        }
        if (Setting.getInstance().getNetworkConn()[2]) {
            max += 10;
        }
        if (Setting.getInstance().getSignal()) {
            max += 5;
        }
        if (Setting.getInstance().getSpeed()) {
            max += 8;
        }
        if (Setting.getInstance().getSafetyDetection()) {
            max += 3;
        }
        progressBar.setMaxValue(max);
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void setUpData() {
        // The guidance shows while "first_ap_location" is still true (the default). The flag is
        // cleared only when the user taps the target at step 0, so dismissing the popup any other
        // way shows it again next time.
        boolean isShow = preferences.getBoolean("first_ap_location", true);
        if (isShow) {
            // Posted on progressBar so it runs 100 ms later on the UI thread rather than during
            // setUpData itself.
            progressBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showContentGuidance();
                }
            }, 100);
        }
    }


    private void checkWIFI() {
        if (isWifi()) {
            showWifi();
        } else {
            hideWifi(true);
        }
    }

    /**
     * Delivered on the main thread because every branch changes views.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onWifiEvent(EventBusMsgBean msg) {
        switch (msg.id) {
            // Rereads the saved values, which another screen may have written, and updates the
            // label and the hint.
            case EventBusConstant.UPDATE_DETECTION_TIME:
                time = sharedPreferences.getString(LAST_TIME, "");
                result = sharedPreferences.getString(DETECTION_RESULT, getString(R.string.not_detected));
                lastTime.setText(getString(R.string.last_test) + time);
                progressBar.setHint(result);
                break;
            // WIFI_OPEN calls hideWifi with true, which keeps the channel tool enabled;
            // WIFI_CONNECT_OFF passes false, which disables it too.
            case EventBusConstant.WIFI_OPEN:
                hideWifi(true);
                break;
            case EventBusConstant.WIFI_CONNECT_ON:
                showWifi();
                break;
            case EventBusConstant.WIFI_CONNECT_OFF:
                hideWifi(false);
                break;
            // Id 52 recomputes the progress maximum from the current Setting flags and resets the
            // progress view.
            case 52:
                initProgressBar();
                testUpdateView.initView();
                break;
        }
    }

    private void showContentGuidance() {
        final GuidancePopupWindow popupWindow = new GuidancePopupWindow(getActivity());
        popupWindow.setTargetClickListener(new OnTargetClickListener() {
            @Override
            public boolean onTargetClick(GuidanceLayout guidanceLayout) {
                // Only step 0 exists here, since showContentGuidance adds a single step. Returning
                // true consumes the tap after saving the flag and opening the AP location screen;
                // any other step returns false.
                if (guidanceLayout.getCurStepIndex() == 0) {

                    editor.putBoolean("first_ap_location", false);
                    editor.apply();
                    startActivity(new Intent(getMContext(), ApLocationActivity.class));
                    popupWindow.dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });
        popupWindow.show();

        // The guidance step targets tool_programme, the same button that opens ApLocationActivity
        // in onClick.
        showStep(popupWindow.getGuidanceLayout(), R.id.tool_programme);

    }

    private void showStep(GuidanceLayout layout, int targetViewId) {
        // Clears the custom views from any earlier step before the new ones are added.
        layout.removeAllCustomViews();
        // getView() must already return the fragment's root, so this is valid only after the view
        // is created.
        showStep(layout, getView().findViewById(targetViewId));
    }

    private void showStep(final GuidanceLayout guidanceLayout, View targetView) {
        int[] loc = ViewDrawingCacheUtils.getWindowLocation(targetView);
        guidanceLayout.updateTargetViewLocation(targetView, loc[0], loc[1],
                new GuidanceLayout.OnInitRippleViewSizeListener() {
                    @Override
                    public int onInitializeRippleViewSize(@NonNull Bitmap targetBitmap) {
                        // Sizes the ripple by the target snapshot's height.
                        return targetBitmap.getHeight();
                    }
                }, true, new GuidanceLayout.OnRippleViewLocationUpdatedCallback() {
                    @Override
                    public void onRippleViewLocationUpdated(@NonNull GuidanceRippleView rippleView, @NonNull Rect targetBound) {

                    }
                });


        ImageView hintImageView = new ImageView(guidanceLayout.getContext());
        hintImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        hintImageView.setImageResource(R.drawable.guide_arrow_right_bottom);
        guidanceLayout.addCustomView(hintImageView, new GuidanceLayout.OnCustomViewAddListener<ImageView>() {
            @Override
            public void onViewInit(@NonNull ImageView hintImageView, @NonNull FrameLayout.LayoutParams layoutParams, @NonNull Rect targetViewBound) {
                hintImageView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int topMargin = 0;
                int startMargin = 0;
                // Places the arrow's top-left corner 50 dp above and 20 dp left of the target's
                // top-left corner.
                topMargin = targetViewBound.top - MiscUtil.dp2px(50);
                startMargin = targetViewBound.left - MiscUtil.dp2px(20);

                layoutParams.topMargin = topMargin;
                layoutParams.leftMargin = startMargin;
            }

            @Override
            public void onViewAdded(@NonNull ImageView imageView, @NonNull Rect targetViewBound) {
            }
        }, null);

        ImageView hintImageView2 = new ImageView(guidanceLayout.getContext());
        hintImageView2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        hintImageView2.setImageResource(R.drawable.ap_location_hint);
        guidanceLayout.addCustomView(hintImageView2, new GuidanceLayout.OnCustomViewAddListener<ImageView>() {
            @Override
            public void onViewInit(@NonNull ImageView hintImageView, @NonNull FrameLayout.LayoutParams layoutParams, @NonNull Rect targetViewBound) {
                // The measure call with UNSPECIFIED gives the image's natural size, which the
                // margins below subtract.
                hintImageView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int topMargin = 0;
                int startMargin = 0;
                // Places the hint image's bottom-right corner 46 dp above and 10 dp left of the
                // target's top-left corner. Example: with a target top of 1000 px, dp2px(46)
                // returning 138 and a measured height of 200, topMargin is 1000 - 138 - 200 = 662.
                topMargin = targetViewBound.top - MiscUtil.dp2px(46) - hintImageView.getMeasuredHeight();
                startMargin = targetViewBound.left - MiscUtil.dp2px(10) - hintImageView.getMeasuredWidth();
                layoutParams.topMargin = topMargin;
                layoutParams.leftMargin = startMargin;
            }

            @Override
            public void onViewAdded(@NonNull ImageView imageView, @NonNull Rect targetViewBound) {
            }
        }, null);
    }

    @Override
    public void onClick(View v) {
        // Taps arriving too soon after a previous one are dropped, so a double tap cannot start
        // two checks or open two screens.
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.start:
                EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.HIDE_BOTTOM_MAIN, true));
                // Resets the progress to 0 and swaps the idle layout for the content panel before
                // the check starts.
                progressBar.setValue(0);
                progressBar.setHint(getString(R.string.checking));
                start.startAnimation(mHideAction);
                start.setVisibility(View.GONE);
                lastTime.startAnimation(mHideAction);
                lastTime.setVisibility(View.GONE);
                bottom_tool.startAnimation(mHideAction);
                bottom_tool.setVisibility(View.GONE);
                content.startAnimation(mShowAction);
                content.setVisibility(View.VISIBLE);
                // The check starts 500 ms after the layout swap; the null test covers the fragment
                // being destroyed within that delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (testNetworkUtil == null) {
                            return;
                        }
                        testNetworkUtil.init();
                        testNetworkUtil.start();
                    }
                }, 500);

                break;
            case R.id.stop_test:
                // Passing null skips the result screen and tears down the Wi-Fi test immediately
                // (delay 0).
                complete(null);
                break;
            case R.id.tool_ping:
                startActivity(new Intent(getMContext(), PingAndTracertActivity.class));
                break;
            case R.id.tool_network_speed:
                startActivity(new Intent(getMContext(), TestSpeedActivity.class));
                break;
            case R.id.tool_cloth_point:
                startActivity(new Intent(getMContext(), FastConfigureActivity.class));
                break;
            case R.id.tool_programme:
                startActivity(new Intent(getMContext(), ApLocationActivity.class));
                break;
            case R.id.tool_channel:
                startActivity(new Intent(getMContext(), ChannelGraphActivity.class));
                break;
            case R.id.tool_all:
                startActivity(new Intent(getMContext(), AllToolActivity.class));
                break;
        }
    }

    /**
     * The Wi-Fi-off state. Ping stays enabled; speed and AP location are disabled. With isCheck
     * true, the channel tool stays enabled and cloth point keeps its colored icon but can't be
     * clicked; with false, both are disabled and cloth point gets the gray icon. The start button
     * stays selected but can't be clicked.
     */
    private void hideWifi(boolean isCheck) {
        wifiTest.setCheck(false);
        wifiName.setText(getString(R.string.wifi_is_not_connected));
        wifiName.setSelected(false);
        tool_ping.setSelected(true);
        tool_ping.setClickable(true);
        tool_ping.setCompoundDrawables(null, getDrawable(R.drawable.ping), null, null);
        tool_network_speed.setSelected(false);
        tool_network_speed.setClickable(false);
        tool_network_speed.setCompoundDrawables(null, getDrawable(R.drawable.tool_network_speed), null, null);
        if (!isCheck) {
            tool_channel.setSelected(false);
            tool_channel.setClickable(false);
            tool_channel.setCompoundDrawables(null, getDrawable(R.drawable.tool_channel), null, null);
            tool_cloth_point.setSelected(false);
            tool_cloth_point.setClickable(false);
            tool_cloth_point.setCompoundDrawables(null, getDrawable(R.drawable.fast_configure_gray), null, null);
        } else {
            tool_channel.setSelected(true);
            tool_channel.setClickable(true);
            tool_channel.setCompoundDrawables(null, getDrawable(R.drawable.channel), null, null);
            tool_cloth_point.setSelected(false);
            tool_cloth_point.setClickable(false);
            tool_cloth_point.setCompoundDrawables(null, getDrawable(R.drawable.fast_configure), null, null);
        }
        tool_programme.setSelected(false);
        tool_programme.setClickable(false);
        tool_programme.setCompoundDrawables(null, getDrawable(R.drawable.network_ap_location), null, null);
        // The progress ring loses its gradient here; showWifi restores it.
        progressBar.setPaintColorToWhite();
        start.setSelected(true);
        start.setClickable(false);
    }

    /**
     * The Wi-Fi-on state: all five tools are enabled with their active icons, the gradient is
     * rebuilt from colors, the ring is reset without animation, and start becomes clickable.
     */
    private void showWifi() {
        wifiTest.setCheck(true);
        wifiName.setSelected(true);
        wifiName.setText(networkUtil.getWiFiName());
        tool_ping.setSelected(true);
        tool_ping.setClickable(true);
        tool_ping.setCompoundDrawables(null, getDrawable(R.drawable.ping), null, null);
        tool_network_speed.setSelected(true);
        tool_network_speed.setClickable(true);
        tool_network_speed.setCompoundDrawables(null, getDrawable(R.drawable.network_speed), null, null);
        tool_cloth_point.setSelected(true);
        tool_cloth_point.setClickable(true);
        tool_cloth_point.setCompoundDrawables(null, getDrawable(R.drawable.fast_configure), null, null);
        tool_channel.setSelected(true);
        tool_channel.setClickable(true);
        tool_channel.setCompoundDrawables(null, getDrawable(R.drawable.channel), null, null);
        tool_programme.setSelected(true);
        tool_programme.setClickable(true);
        tool_programme.setCompoundDrawables(null, getDrawable(R.drawable.ap_location), null, null);
        // This local int array shadows the String field of the same name; this.colors refers to
        // the hex strings.
        int colors[] = new int[this.colors.length];
        for (int i = 0; i < this.colors.length; i++) {
            colors[i] = Color.parseColor(this.colors[i]);
        }
        progressBar.setGradientColors(colors);
        progressBar.resetNoAnim();
        start.setSelected(false);
        start.setClickable(true);
    }

    /**
     * Wraps the resource lookup because setCompoundDrawables draws with each drawable's current
     * bounds, unlike the WithIntrinsicBounds variant.
     */
    private Drawable getDrawable(@DrawableRes int id) {
        Drawable drawable = getResources().getDrawable(id);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    @Override
    public void complete(WiFiTestResult result) {
        // A real result opens DetectionResultActivity, and teardown waits 300 ms; a null result
        // from the stop button tears down at once.
        if (result != null) {
            startActivity(DetectionResultActivity.getStartIntent(getActivity(), result));
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                wifiTest.stop();
                // Stops both the animated layout and the detector, then hides the test panel and
                // stop button and brings back the tools and the main bottom bar.
                testUtil.stop();
                stopTest.setVisibility(View.GONE);
                layoutTest.startAnimation(mHideAction);
                layoutTest.setVisibility(View.GONE);
                bottom_tool.startAnimation(mShowAction);
                bottom_tool.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.HIDE_BOTTOM_MAIN, false));
            }
        }, result == null ? 0 : 300);
    }

    @Override
    public void updateScore(int score, long time) {
        wifiTest.updateScore(score, time);
    }

    @Override
    public void onDestroy() {
        // Stops the detector only if one was ever created and is still running.
        if (testUtil != null) {
            if (testUtil.isStart()) {
                testUtil.stop();
            }
        }
        if (wifiTest.isStart()) {
            wifiTest.stop();
        }
        EventBus.getDefault().unregister(this);
        // Nulling this makes any pending delayed start in onClick return early; testUpdateView is
        // closed after EventBus stops delivering events.
        testNetworkUtil = null;
        testUpdateView.close();
        super.onDestroy();
    }
}
