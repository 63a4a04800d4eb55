/*
 * Shows one router client's details screen. It reads the terminal and router beans from the
 * launching Intent, builds three tab fragments (info, data, log) over a ViewPager, and asks a
 * presenter for ARP binding, terminal details and account data. Presenter callbacks fill the
 * header stats and hand the fresh bean to the info and data fragments. Each successful details
 * load schedules another load two seconds later through a Handler, so the header keeps refreshing
 * until onDestroy clears pending messages. Speed limit, block/allow and protocol control are
 * refused with an error alert unless the router's remote flag is 1, and the edit-name icons only
 * get click listeners in that case; an EventBus name-change event updates the remark in place.
 */
package com.obvadex.ecloud.view.network.route.terminal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import com.google.android.material.appbar.AppBarLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.base.BaseFragmentAdapter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.AccountManageBean;
import com.obvadex.ecloud.model.ArpBindBean;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.model.TerminalBean;
import com.obvadex.ecloud.model.TerminalLogBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.view.network.route.acl.AclListActivity;
import com.obvadex.ecloud.view.network.route.edit_name.EditNameActivity;
import com.obvadex.ecloud.view.network.route.terminal.control.InternetControlActivity;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.obvadex.ecloud.weight.MineDialog;
import com.obvadex.ecloud.weight.SmartTabLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class TerminalNewDetailsActivity extends TitleActivity implements TerminalDetailsView {

    @BindView(R.id.appbar)
    AppBarLayout appBar;

    /**
     * Share of the fixed 45dp collapse range the app bar has scrolled, kept between 0 and 1 by the
     * offset listener.
     */
    private float currentFraction = 0;
    @BindView(R.id.image)
    SimpleDraweeView image;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.acl)
    TextView acl;
    @BindView(R.id.black)
    TextView black;
    @BindView(R.id.protocol_control)
    TextView protocol_control;
    @BindView(R.id.speedLimit)
    TextView speedLimit;
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.backView)
    ImageView backView;
    @BindView(R.id.edit_name)
    ImageView editName;
    @BindView(R.id.edit_name_blue)
    ImageView edit_name_blue;
    @BindView(R.id.tab)
    SmartTabLayout tab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Tab titles in the same order as fragments; index 2 is the log tab that changeToLog switches
     * to.
     */
    private String[] TITLES;
    private List<BaseFragment> fragments;
    private BaseFragmentAdapter adapter;
    @BindView(R.id.upload)
    TextView upload;
    @BindView(R.id.upload_unit)
    TextView upload_unit;
    @BindView(R.id.download)
    TextView download;
    @BindView(R.id.download_unit)
    TextView download_unit;
    @BindView(R.id.online_time)
    TextView online_time;
    @BindView(R.id.line_count)
    TextView lineCount;

    /**
     * Terminal currently shown; replaced by each details load and changed in place by the block
     * toggle and the name-change event.
     */
    private TerminalBean bean;
    private RouteBean routeBean;
    private TerminalDetailsPresenter presenter;

    private TerminalDataFragment terminalDataFragment;
    private TerminalLogFragment terminalLogFragment;
    private TerminalInfoFragment terminalInfoFragment;
    @BindView(R.id.loading_layout)
    View loading_layout;

    private AccountManageBean accountManageBean;
    private LoadingDialog dialog;

    /**
     * Both beans travel as extras under the keys that init reads back with getSerializableExtra.
     */
    public static Intent getStartIntent(Context context,TerminalBean terminalBean,RouteBean routeBean){
        Intent intent = new Intent(context,TerminalNewDetailsActivity.class);
        intent.putExtra("terminal", terminalBean);
        intent.putExtra("route_bean", routeBean);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_terminal_details_new;
    }

    @Override
    protected void init() {
        // Paired with unregister in onDestroy; without it the name-change event never reaches this
        // screen.
        EventBus.getDefault().register(this);
        bean = (TerminalBean) getIntent().getSerializableExtra("terminal");
        routeBean = (RouteBean) getIntent().getSerializableExtra("route_bean");
        // Fragments must be added in the same order as TITLES, since the adapter pairs them by
        // index.
        TITLES = new String[]{"详情", "数据", "日志"};
        fragments = new ArrayList<>();
        terminalInfoFragment = TerminalInfoFragment.newInstance(bean, routeBean);
        fragments.add(terminalInfoFragment);
        terminalDataFragment = TerminalDataFragment.newInstance(bean, routeBean);
        fragments.add(terminalDataFragment);
        terminalLogFragment = TerminalLogFragment.newInstance(bean, routeBean);
        fragments.add(terminalLogFragment);
        adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, TITLES);
        dialog = new LoadingDialog(this);
        dialog.setContent("保存中...");
        presenter = new TerminalDetailsPresenter();
        // The view is attached before the first request so callbacks have a target; onDestroy
        // detaches it.
        presenter.attachView(this);
        // Requested once here; the result arrives in loadArpSuccess and is passed to the info
        // fragment.
        presenter.loadArpBindList(routeBean.getGwid(),0,bean.getIp_addr());
    }

    public void changeToLog(){
        viewPager.setCurrentItem(2,true);
    }

    /**
     * Needs init to have run, because terminalDataFragment is created there.
     */
    public void setLogStatus(int status){
        terminalDataFragment.setLogStatus(status);
    }

    /**
     * Without remote permission (remote other than 1) the header edit icon stays hidden whatever
     * visibility is asked for.
     */
    private void settEditNameIcon(int visibility){
        if (routeBean.getRouter_manage().getRemote() != 1) {
            editName.setVisibility(View.GONE);
        }else {
            editName.setVisibility(visibility);
        }
    }

    /**
     * A null or empty comment falls back to "unknown"; used for both the remark label and the
     * collapsed title.
     */
    private String getTitleText(){
        if (bean.getComment() == null || bean.getComment().isEmpty()){
            return "unknown";
        }
        return bean.getComment();
    }

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    protected void setUpView() {
        Uri uri = Uri.parse(bean.getImg_path());
        image.setImageURI(uri);
        remark.setText(getTitleText());

        // With remote permission both edit icons get click listeners; otherwise the blue icon is
        // hidden and neither icon is wired.
        if (routeBean.getRouter_manage().getRemote() == 1) {
            edit_name_blue.setVisibility(View.VISIBLE);
            edit_name_blue.setOnClickListener(this);
            editName.setOnClickListener(this);
        } else {
            edit_name_blue.setVisibility(View.GONE);
        }
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset i is zero or negative while collapsing, so its absolute value is
                // clamped to the 45dp range. Example: if 45dp is 135px, offset -90 gives 90/135 ≈
                // 0.67 and the generic title stays; offset -200 clamps to 135, giving 1.0, so the
                // terminal name and edit icon appear.
                int maxScroll = CommentUtils.dp2px(TerminalNewDetailsActivity.this, 45);
                int verticalOffset = Math.min(Math.abs(i), maxScroll);
                currentFraction = verticalOffset * 1.f / maxScroll;
                if (currentFraction >= 1.0f) {
                    settEditNameIcon(View.VISIBLE);
                    titleView.setText(getTitleText());
                } else {
                    settEditNameIcon(View.GONE);
                    titleView.setText("终端详情");
                }
            }
        });
        // Color 0 makes the tab strip background fully transparent.
        tab.setBackgroundColor(0);
        tab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The pager gets its adapter before the tab layout is bound to it.
        viewPager.setAdapter(adapter);
        tab.setViewPager(viewPager);

        backView.setOnClickListener(this);
        speedLimit.setOnClickListener(this);
        acl.setOnClickListener(this);
        black.setOnClickListener(this);
        protocol_control.setOnClickListener(this);
    }

    private MineDialog messageDialog;
    @Override
    public void onClick(View view) {
        // The base class handles its own clicks first; the switch below only reacts to this
        // screen's views.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.backView:
                finish();
                break;
            case R.id.acl:
                startActivity(AclListActivity.getStartIntent(this, routeBean.getGwid(), bean.getIp_addr()));
                break;
            case R.id.edit_name_blue:
            case R.id.edit_name:
                startActivity(EditNameActivity.getStartIntent(this, "修改终端备注", "终端备注", bean.getComment(), null, routeBean.getGwid(), bean.getMac(), null));
                break;
            case R.id.speedLimit:
                // Returning here, not breaking, skips everything after the switch; the same check
                // guards black and protocol_control.
                if (routeBean.getRouter_manage().getRemote()!=1){
                    Alerter.createError(this)
                            .setText("托管权限不足")
                            .show();
                    return;
                }
                // Started with request code 100.
                startActivityForResult(SpeedLimitActivity.getStartIntent(this, bean, routeBean), 100);
                break;
            case R.id.black:
                if (routeBean.getRouter_manage().getRemote()!=1){
                    Alerter.createError(this)
                            .setText("托管权限不足")
                            .show();
                    return;
                }
                // The prompt depends on the current state: network_status true means the terminal
                // may go online, so the dialog asks to block it.
                messageDialog = new MineDialog.Builder(this)
                        .setTitle("提示")
                        .hideMessage()
                        .setEmail(bean.isNetwork_status()?"确认是否全时段禁止该终端联网？":"确认是否全时段允许该终端联网？")
                        .setEmailColor(Color.parseColor("#666666"))
                        .setEmailSize(14)
                        .setFoce(true)
                        .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                messageDialog.dismiss();
                            }
                        })
                        .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Sends "no" when the terminal is currently allowed and "yes" when
                                // blocked; the loading dialog shown next is dismissed in
                                // toBlackSuccess.
                                presenter.toBlack(routeBean.getGwid(), bean.getMac(), bean.isNetwork_status() ? "no" : "yes");
                                messageDialog.dismiss();
                                dialog.show();
                            }
                        })
                        .createTwoButtonDialog();
                messageDialog.show();
                break;
            case R.id.protocol_control:
                if (routeBean.getRouter_manage().getRemote()!=1){
                    Alerter.createError(this)
                            .setText("托管权限不足")
                            .show();
                    return;
                }
                InternetControlActivity.start(this, bean.getIp_addr(), bean.getMac(), routeBean);
                break;
        }
    }

    @Override
    protected void setUpData() {
        // Also run by the Handler two seconds after every successful details load, which makes
        // this the polling loop.
        presenter.loadTerminalDetails(routeBean.getGwid(), bean.getIp_addr());
        presenter.loadAccountManage(routeBean.getGwid());
    }

    /**
     * Delivered on the main thread, so views can be updated directly; only UPDATE_TERMINAL_NAME is
     * handled and its body is read as the new remark String.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void event(EventBusMsgBean bean) {
        switch (bean.id) {
            case EventBusConstant.UPDATE_TERMINAL_NAME:
                String remark = (String) bean.body;
                this.bean.setComment(remark);
                this.remark.setText(getTitleText());
                break;
        }
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void onDestroy() {
        // Drops any pending refresh so setUpData is not called after the presenter is detached.
        handler.removeCallbacksAndMessages(null);
        presenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setUpData();
        }
    };

    @Override
    public void toBlackSuccess() {
        // The local status is flipped rather than reloaded. True shows the pull_black icon with
        // the block label, false shows pull_white with the allow label, matching the details load.
        bean.setNetwork_status(!bean.isNetwork_status());
        Drawable drawable;
        if (bean.isNetwork_status()){
            drawable = getResources().getDrawable(R.drawable.pull_black);
            black.setCompoundDrawablesWithIntrinsicBounds(null,drawable,null,null);
            black.setText("禁止联网");
        }else {
            drawable = getResources().getDrawable(R.drawable.pull_white);
            black.setCompoundDrawablesWithIntrinsicBounds(null,drawable,null,null);
            black.setText("允许联网");
        }
        dialog.dismiss();
        Alerter.createSuccess(this)
                .setText("操作成功")
                .show();
    }

    @Override
    public void setBindSuccess() {

    }

    @Override
    public void onLoadTerminalDetailsSuccess(TerminalBean bean) {
        // A null bean only hides the loading overlay and schedules no refresh, so polling stops.
        if (bean != null) {
            this.bean = bean;
            this.accountManageBean = bean.getAuth_info();
            Drawable drawable;
            if (bean.isNetwork_status()){
                drawable = getResources().getDrawable(R.drawable.pull_black);
                black.setCompoundDrawablesWithIntrinsicBounds(null,drawable,null,null);
                black.setText("禁止联网");
            }else {
                drawable = getResources().getDrawable(R.drawable.pull_white);
                black.setCompoundDrawablesWithIntrinsicBounds(null,drawable,null,null);
                black.setText("允许联网");
            }
            // getRouteSpeed returns the number at index 0 and its unit at index 1.
            String[] uploadStr = CommentUtils.getRouteSpeed(bean.getUpload());
            upload.setText(uploadStr[0]);
            upload_unit.setText(uploadStr[1]);
            String[] downloadStr = CommentUtils.getRouteSpeed(bean.getDownload());
            download.setText(downloadStr[0]);
            download_unit.setText(downloadStr[1]);
            // The timestamp is taken as seconds since the epoch; e.g. now 1,000,060 s and
            // timestamp 1,000,000 give 60 seconds online.
            long nowTimeLegth = System.currentTimeMillis() / 1000 - bean.getTimestamp();
            online_time.setText(MessageFormat.format("在线时长：{0}", CommentUtils.formatDateTime(nowTimeLegth)));
            lineCount.setText(MessageFormat.format("{0}", bean.getConnect_num()));
            if (terminalInfoFragment != null) {
                terminalInfoFragment.setTerminalBean(bean);
            }
            if (terminalDataFragment != null) {
                terminalDataFragment.setTerminalBean(bean);
            }
            // Next poll two seconds after this success.
            handler.sendEmptyMessageDelayed(0, 2000);
        }
        loading_layout.setVisibility(View.GONE);
    }

    @Override
    public void onLoadTerminalDetailsFailed() {
        // Shown whenever details cannot be loaded; its only button leaves the screen.
        messageDialog = new MineDialog.Builder(this)
                .setTitle("提示")
                .setMessage("获取不到数据")
                .setFoce(false)
                .setSingleButton("返回", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                        messageDialog.dismiss();
                    }
                })
                .createSingleButtonDialog(false);
        messageDialog.show();
    }

    @Override
    public void onEditRemarkSuccess() {

    }

    @Override
    public void loadTerminalLog(List<TerminalLogBean> mList, boolean have) {

    }

    @Override
    public void loadArpSuccess(ArpBindBean bindBean) {
        // Guards against a result arriving when the fragment was not created.
        if (terminalInfoFragment != null){
            terminalInfoFragment.setArpBindBean(bindBean);
        }
    }

    @Override
    public void onFailed(String text) {

    }

    @Override
    public void startLogSuccess(int status) {

    }

}
