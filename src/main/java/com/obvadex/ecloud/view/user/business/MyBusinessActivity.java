/*
 * Shows the user's business income screen. setUpData starts four presenter loads, and a successful
 * star check in the presenter starts a fifth request for home data. The total-money, home-data,
 * URL cloud and twinkle-bandwidth success callbacks each fill their own views and then call
 * isFinish. The loading layout hides once all four have counted. After that, a two-step guidance
 * popup appears while the "first_new_version" preference is still true. Taps on the layouts open
 * other screens, passing data kept from the loads. A white-list update event reruns every load
 * under a progress dialog.
 */
package com.obvadex.ecloud.view.user.business;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.CheckStarInfo;
import com.obvadex.ecloud.model.NetworkBean;
import com.obvadex.ecloud.model.TotalMoneyBean;
import com.obvadex.ecloud.model.UrlCloudBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.MiscUtil;
import com.obvadex.ecloud.view.business.star.StarBusinessActivity;
import com.obvadex.ecloud.view.main.more_than_enough.ProActivity;
import com.obvadex.ecloud.view.main.more_than_enough.ProViewHolder;
import com.obvadex.ecloud.view.main.more_than_enough.star.ProStarActivity;
import com.obvadex.ecloud.view.main.more_than_enough.wechat.WeChatListActivity;
import com.obvadex.ecloud.view.main.url_cloud.UrlCloudSecurityActivity;
import com.obvadex.ecloud.weight.CustomProgressDialog;
import com.obvadex.ecloud.weight.GuidanceLayout;
import com.obvadex.ecloud.weight.GuidancePopupWindow;
import com.obvadex.ecloud.weight.GuidanceRippleView;
import com.obvadex.ecloud.weight.OnTargetClickListener;
import com.obvadex.ecloud.weight.ViewDrawingCacheUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.MessageFormat;

/**
 * 我的业务
 */
public class MyBusinessActivity extends TitleActivity implements MyBusinessView {
    @BindView(R.id.layout_expect)
    LinearLayout layoutExpect;
    @BindView(R.id.layout_success)
    LinearLayout layoutSuccess;
    @BindView(R.id.layout_wechat)
    LinearLayout layoutWeChat;
    @BindView(R.id.layout_red_packet)
    LinearLayout layoutRedPacket;
    @BindView(R.id.layout_star)
    LinearLayout layoutStar;

    @BindView(R.id.layout_url_cloud)
    LinearLayout layoutUrlCloud;
    @BindView(R.id.layout_twinkleBandwidth)
    LinearLayout layoutTwinkleBandwidth;
    @BindView(R.id.layout_flooring_page)
    LinearLayout layoutFlooringPage;
    @BindView(R.id.layout_red_envelope_online)
    LinearLayout layoutRedEnvelopeOnline;
    @BindView(R.id.layout_wechat_powder)
    LinearLayout layoutWechatPowder;

    @BindView(R.id.miner)
    TextView miner;
    @BindView(R.id.wechat)
    TextView wechat;
    @BindView(R.id.star)
    TextView star;
    @BindView(R.id.redPacket)
    TextView redPacket;
    @BindView(R.id.total_money)
    TextView totalMoney;
    @BindView(R.id.yesterday_money)
    TextView yesterdayMoney;
    @BindView(R.id.wechat_money)
    TextView wechatMoney;
    @BindView(R.id.star_money)
    TextView starMoney;
    @BindView(R.id.red_money)
    TextView redMoney;
    @BindView(R.id.success_money)
    TextView successMoney;
    @BindView(R.id.success_yesterday)
    TextView successYesterday;
    @BindView(R.id.star_yesterday)
    TextView starYesterday;
    @BindView(R.id.wechat_yesterday)
    TextView wechatYesterday;
    @BindView(R.id.red_yesterday)
    TextView redYesterday;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    /**
     * Created and attached in init and detached in onDestroy. Each load method on it reports back
     * through one MyBusinessView callback.
     */
    private MyBusinessPresenter presenter;
    /**
     * Last total-money result, assigned in onLoadTotalMoneySuccess.
     */
    private TotalMoneyBean bean;
    /**
     * Star status from the presenter. It is null until onLoadCheckStarInfo runs, and the start
     * layout passes it to ProStarActivity as it is.
     */
    private CheckStarInfo info;
    @BindView(R.id.protect)
    TextView protect;
    @BindView(R.id.layout_start)
    LinearLayout layoutStart;
    @BindView(R.id.twinkleBandwidthCheck)
    TextView twinkleBandwidthCheck;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.no_mobile)
    TextView no_mobile;

    /**
     * finish counts successful loads toward the four that isFinish waits for. searchYear holds the
     * year from the twinkle-bandwidth result; it is 0 until that result arrives and is passed on
     * to TwinkleBandWidthProfitActivity.
     */
    private int finish, searchYear;
    @BindView(R.id.backView)
    ImageView backView;

    /**
     * Null until onLoadUrlCloudSuccess runs. The URL cloud layout passes it to
     * UrlCloudSecurityActivity whatever its state.
     */
    private UrlCloudBean urlCloudBean;

    /**
     * Progress dialog shown only by onEvent reloads. It is dismissed by URL-cloud success,
     * twinkle-bandwidth success or any failure.
     */
    private AlertDialog dialog;

    /**
     * Preferences file named after this class. It holds only the "first_new_version" flag that
     * decides whether the guidance appears.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy, so onEvent receives events only while the
        // Activity exists.
        EventBus.getDefault().register(this);
        dialog = CustomProgressDialog.createLoadingDialog(this);
        preferences = getSharedPreferences(MyBusinessActivity.class.getName(), MODE_PRIVATE);
        editor = preferences.edit();

        presenter = new MyBusinessPresenter();
        // Attaching gives the presenter this Activity as the target of its result callbacks.
        presenter.attachView(this);
    }

    @Override
    protected void setUpView() {
        // Every listener is this Activity, so all taps go to onClick, which switches on the view
        // id.
        backView.setOnClickListener(this);
        layoutStart.setOnClickListener(this);
        layoutWechatPowder.setOnClickListener(this);
        layoutRedEnvelopeOnline.setOnClickListener(this);
        layoutFlooringPage.setOnClickListener(this);
        layoutUrlCloud.setOnClickListener(this);
        layoutExpect.setOnClickListener(this);
        layoutWeChat.setOnClickListener(this);
        layoutStar.setOnClickListener(this);
        layoutRedPacket.setOnClickListener(this);
        layoutSuccess.setOnClickListener(this);
        layoutTwinkleBandwidth.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
        // The four requests run at once and may finish in any order. isFinish only counts
        // successes, so the order does not matter.
        presenter.loadTotalMoney();
        presenter.loadCheckStarInfo();
        presenter.loadUrlCloudSecurity();
        presenter.loadTwinkleBandwidth();
    }


    /**
     * The first step highlights layout_expect. The target-click listener moves the guidance to
     * layout_star when the step index is 0. At index 1 it stores false for the flag and dismisses
     * the popup, so isFinish will not schedule it again.
     */
    private void showContentGuidance() {
        final GuidancePopupWindow popupWindow = new GuidancePopupWindow(this);
        popupWindow.setTargetClickListener(new OnTargetClickListener() {
            @Override
            public boolean onTargetClick(GuidanceLayout v) {
                // Returning true marks the tap as handled; any index other than 0 or 1 returns
                // false.
                switch (v.getCurStepIndex()) {
                    case 0:
                        v.removeAllCustomViews();
                        showStep(v, R.id.layout_star, true);
                        break;
                    case 1:
                        // Once false is stored, the check in isFinish skips the guidance on every
                        // later load. apply writes the value in the background.
                        editor.putBoolean("first_new_version", false);
                        editor.apply();
                        popupWindow.dismiss();
                        break;
                    default:
                        return false;
                }

                return true;
            }
        });
        popupWindow.show();

        showStep(popupWindow.getGuidanceLayout(), R.id.layout_expect, false);
    }

    /**
     * Clears the arrow and text left by the previous step, then looks up the target view by id in
     * this Activity's layout.
     */
    private void showStep(GuidanceLayout layout, int id, boolean isStar) {
        layout.removeAllCustomViews();
        showStep(layout, findViewById(id), isStar);
    }

    private void showStep(final GuidanceLayout layout, View view, boolean isStar) {
        // The view's window position, x at index 0 and y at index 1, is passed with the view so
        // the guidance layout can place the target.
        int[] targetLocation = ViewDrawingCacheUtils.getWindowLocation(view);

        layout.updateTargetViewLocation(view, targetLocation[0], targetLocation[1], new GuidanceLayout.OnInitRippleViewSizeListener() {
            @Override
            public int onInitializeRippleViewSize(@NonNull Bitmap bitmap) {
                // The ripple size equals the height of the target's captured bitmap, so a taller
                // target gets a larger ripple.
                return bitmap.getHeight();
            }
        }, true, new GuidanceLayout.OnRippleViewLocationUpdatedCallback() {
            @Override
            public void onRippleViewLocationUpdated(@NonNull GuidanceRippleView view, @NonNull Rect rippleRect) {

            }
        });

        ImageView arrowView = new ImageView(layout.getContext());
        arrowView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The arrow image depends on the step: isStar is true only for the layout_star step.
        arrowView.setImageResource(isStar ? R.drawable.guide_arrow_top_left : R.drawable.guide_arrow_top);
        layout.addCustomView(arrowView, new GuidanceLayout.OnCustomViewAddListener<ImageView>() {
            @Override
            public void onViewAdded(@NonNull ImageView view, @NonNull Rect screenShotRect) {

            }

            @Override
            public void onViewInit(@NonNull ImageView view, @NonNull FrameLayout.LayoutParams lp, @NonNull Rect targetViewRect) {
                // Both measure specs are 0, which is UNSPECIFIED mode, so the image measures to
                // its natural size and getMeasuredWidth is valid below.
                view.measure(0, 0);
                // Places the arrow 15 raw pixels (not dp) below the target's bottom edge.
                lp.topMargin = targetViewRect.bottom + 15;
                // Star step: the arrow sits dp2px(50) right of the target's left edge. Otherwise
                // it is centred under the target; for example, left 100, width 200 and an arrow 60
                // wide give 100 - (60 - 200) / 2 = 170, leaving 70 on each side.
                lp.leftMargin = isStar ? targetViewRect.left + MiscUtil.dp2px(isStar ? 50 : 0) :
                        targetViewRect.left - (view.getMeasuredWidth() - targetViewRect.width()) / 2;
            }
        }, null);

        ImageView textInfoView = new ImageView(layout.getContext());
        textInfoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        textInfoView.setImageResource(isStar ? R.drawable.view_business : R.drawable.revenue_trend);
        layout.addCustomView(textInfoView, new GuidanceLayout.OnCustomViewAddListener<ImageView>() {
            @Override
            public void onViewAdded(@NonNull ImageView view, @NonNull Rect screenShotRect) {

            }

            @Override
            public void onViewInit(@NonNull ImageView view, @NonNull FrameLayout.LayoutParams lp, @NonNull Rect targetViewRect) {
                view.measure(0, 0);
                // The text image sits below the arrow. For example, a target bottom of 400 on the
                // first step gives 400 + 15 + dp2px(65).
                lp.topMargin = targetViewRect.bottom + 15 + MiscUtil.dp2px(isStar ? 50 : 65);
                // Star step: the text starts just right of the arrow, using the arrow's measured
                // width, so it relies on the arrow's onViewInit having measured it first.
                // Otherwise it is centred the same way as the arrow.
                lp.leftMargin = isStar ? targetViewRect.left + MiscUtil.dp2px(isStar ? 50 : 0) + arrowView.getMeasuredWidth() :
                        targetViewRect.left - (view.getMeasuredWidth() - targetViewRect.width()) / 2;
            }
        }, null);
    }

    @Override
    public void onClick(View view) {
        // The base class sees every click before the id switch below.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.backView:
                finish();
                break;
            case R.id.layout_wechat_powder:
                startActivity(ProActivity.getStartIntent(this, ProViewHolder.Pro.WECHAT));
                break;
            case R.id.layout_flooring_page:
                startActivity(ProActivity.getStartIntent(this, ProViewHolder.Pro.SUCCESS));
                break;
            case R.id.layout_red_envelope_online:
                startActivity(ProActivity.getStartIntent(this, ProViewHolder.Pro.HB));
                break;
            case R.id.layout_url_cloud:
                // urlCloudBean is still null if this is tapped before the URL cloud load succeeds.
                startActivity(UrlCloudSecurityActivity.getStartIntent(this, urlCloudBean));
                break;
            case R.id.layout_wechat:
                // The same list screen serves the wechat, red_packet and success layouts; only the
                // type string differs.
                startActivity(WeChatListActivity.getStartIntent(this, "wechat"));
                break;
            case R.id.layout_red_packet:
                startActivity(WeChatListActivity.getStartIntent(this, "red_packet"));
                break;
            case R.id.layout_star:
                StarBusinessActivity.start(this);
                break;
            case R.id.layout_start:
                // Passes the star amount as shown on screen, for example "12元" after
                // onLoadSuccess, trimmed of spaces.
                startActivity(ProStarActivity.getStartIntent(this, info, star.getText().toString().trim()));
                break;
            case R.id.layout_success:
                startActivity(WeChatListActivity.getStartIntent(this, "success"));
                break;
            case R.id.layout_twinkleBandwidth:
                // searchYear is 0 until the twinkle-bandwidth result has arrived.
                TwinkleBandWidthProfitActivity.start(this, searchYear);
                break;
        }
    }

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    protected boolean isShowLoading() {
        return true;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_my_business;
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onLoadTotalMoneySuccess(TotalMoneyBean bean) {
        this.bean = bean;
        /* 总共收益 */
        totalMoney.setText(bean.getTotal() + "");
        /* 昨日收益 */
        yesterdayMoney.setText(bean.getYesterday() + "");
        // A zero total shows the fixed text "0.0"; any other total is turned into a string as it
        // is. Yesterday values get a "+" prefix, for example 2.5 becomes "+2.5".
        if (bean.getBusiness_detail().getWechat().getTotal() == 0) {
            wechatMoney.setText("0.0");
        } else {
            wechatMoney.setText(bean.getBusiness_detail().getWechat().getTotal() + "");
        }
        wechatYesterday.setText("+" + bean.getBusiness_detail().getWechat().getYesterday());
        if (bean.getBusiness_detail().getStar().getTotal() == 0) {
            starMoney.setText("0.0");
        } else {
            starMoney.setText(bean.getBusiness_detail().getStar().getTotal() + "");
        }
        starYesterday.setText("+" + bean.getBusiness_detail().getStar().getYesterday());
        if (bean.getBusiness_detail().getRed_packet().getTotal() == 0) {
            redMoney.setText("0.0");
        } else {
            redMoney.setText(bean.getBusiness_detail().getRed_packet().getTotal() + "");
        }
        redYesterday.setText("+" + bean.getBusiness_detail().getRed_packet().getYesterday());
        if (bean.getBusiness_detail().getSuccess().getTotal() == 0) {
            successMoney.setText("0.0");
        } else {
            successMoney.setText(bean.getBusiness_detail().getSuccess().getTotal() + "");
        }
        successYesterday.setText("+" + bean.getBusiness_detail().getSuccess().getYesterday());

        // Counts this load toward the four that hide the loading layout.
        isFinish();
    }

    @Override
    public void onLoadSuccess(NetworkBean bean) {
        // Each amount gets the "元" suffix, for example 12.5 becomes "12.5元".
        miner.setText(bean.getBus_stat().getSuccess() + "元");
        wechat.setText(bean.getBus_stat().getWechat() + "元");
        redPacket.setText(bean.getBus_stat().getRed_packet() + "元");
        star.setText(bean.getBus_stat().getStar() + "元");
        bean.getCloud_security();

        isFinish();
    }

    /**
     * Called once per successful load. Only the call that brings the count to 4 hides the loading
     * layout, resets the count to 0 and goes on to the guidance check; every other call returns
     * early. Failures never count, so a failed load leaves the loading layout visible.
     */
    private void isFinish() {
        finish++;
        if (finish >= 4) {
            loadingLayout.setVisibility(View.GONE);
            closeLoadingView();
            finish = 0;
        } else {
            return;
        }

        // The flag defaults to true, so on first use the guidance starts after the first complete
        // round. It is posted through the redPacket view to run 100 ms later on the main thread.
        if (preferences.getBoolean("first_new_version",true))
            redPacket.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showContentGuidance();
                }
            }, 100);
    }

    /**
     * Delivered on the main thread so the dialog and views can be touched. Event ids other than
     * UPDATE_URL_WHITE_LIST are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean bean) {
        switch (bean.id) {
            case EventBusConstant.UPDATE_URL_WHITE_LIST:
                // Reloads everything. finish was reset to 0 when the last round completed, so the
                // new round counts from zero again.
                dialog.show();
                setUpData();
                break;
        }
    }

    @Override
    public void onLoadCheckStarInfo(CheckStarInfo info) {
        this.info = info;
    }

    @Override
    public void onLoadUrlCloudSuccess(UrlCloudBean urlCloudBean) {
        // The dialog is shown only during event reloads, so it is dismissed only if it is showing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        this.urlCloudBean = urlCloudBean;
        // Zero routers shows "protection not yet enabled". Otherwise MessageFormat fills in the
        // router count and days, and numbers get locale grouping, so 1234 routers shows as
        // "1,234".
        if (urlCloudBean.getStop_yes_router() == 0) {
            protect.setText("暂未开启防护");
        } else {
            protect.setText(MessageFormat.format("已为 {0} 台路由器提供安全防护 {1} 天",
                    urlCloudBean.getStop_yes_router(), urlCloudBean.getDiffer_day()));
        }
        isFinish();
    }

    @Override
    public void onLoadTwinkleBandwidthSuccess(long twinkle_count, float twinkle_not_mobile, float twinkle_mobile, int year) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // A zero count hides both mobile lines. Their text is still updated below either way.
        if (twinkle_count == 0) {
            twinkleBandwidthCheck.setText("暂未开启");
            mobile.setVisibility(View.GONE);
            no_mobile.setVisibility(View.GONE);
        } else {
            twinkleBandwidthCheck.setText(MessageFormat.format("已开启{0}台", twinkle_count));
            mobile.setVisibility(View.VISIBLE);
            no_mobile.setVisibility(View.VISIBLE);
        }
        // For example, twinkle_mobile 1.5 gives "移动: + 1.5 G".
        mobile.setText(MessageFormat.format("移动: + {0} G", twinkle_mobile));
        no_mobile.setText(MessageFormat.format("非移动: + {0} G", twinkle_not_mobile));
        searchYear = year;
        isFinish();
    }

    @Override
    public void onFailed(String errText) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        Alerter.createError(this)
                .setText(errText)
                .show();
    }

    @Override
    protected void onDestroy() {
        // Unregistering and detaching before super means later events and presenter results no
        // longer target this Activity.
        EventBus.getDefault().unregister(this);
        presenter.detachView();
        super.onDestroy();
    }
}
