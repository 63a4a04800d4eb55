/*
 * Shows and edits one terminal's bandwidth limit on a gateway; the terminal is named by the device
 * id, the ip-or-mac type and the address in the arguments bundle. init reads those arguments,
 * attaches the presenter and builds the animations and the unit picker, and setUpData then asks
 * the presenter to load. onLoadSuccess fills the switches, sliders and text fields from the
 * returned record, or from defaults when there is none, and only then wires the mode switch and
 * unit rows. Tapping add runs onEdit, which turns the chosen values into upload and download rates
 * and passes them to presenter.setCheck; onSetSuccess then closes the activity. An
 * UPDATE_SPEED_LIMIT event on the EventBus reloads the data.
 */
package com.obvadex.ecloud.view.network.route.terminal;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.SpeedLimitBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.CheckWindow;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.obvadex.ecloud.weight.seekbar.TelrotecSeekBar;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class TerminalSpeedLimitFragmentNew extends BaseFragment implements TerminalSpeedLimitView, View.OnClickListener {

    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.layout_no_message)
    RelativeLayout layoutNoMessage;

    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;

    @BindView(R.id.add)
    TextView add;

    //模式
    @BindView(R.id.mode_speed)
    View mode_speed;
    /**
     * mode_gear holds the slider (gear) inputs and mode_speed holds the typed-value inputs; the
     * box switch decides which one is visible.
     */
    @BindView(R.id.mode_gear)
    View mode_gear;

    //模式切换
    @BindView(R.id.box_switch)
    ShSwitchView box;

    //是否开启带宽限制
    @BindView(R.id.open_box)
    ShSwitchView openBox;

    //上传带宽
    @BindView(R.id.layout_upload)
    LinearLayout layoutUpload;
    @BindView(R.id.upload_seek_bar)
    TelrotecSeekBar uploadSeekBar;
    @BindView(R.id.upload_et)
    EditText uploadEt;
    @BindView(R.id.uploadtext)
    TextView uploadtext;

    //下载带宽
    @BindView(R.id.layout_download)
    LinearLayout layoutDownload;
    @BindView(R.id.download_seek_bar)
    TelrotecSeekBar downloadSeekBar;
    @BindView(R.id.download_et)
    EditText downloadEt;
    @BindView(R.id.downloadtext)
    TextView downloadtext;


    private TerminalSpeedLimitPresenter presenter;
    /**
     * One dialog serves both deleting and submitting, so its text is set before each use; every
     * success and failure callback dismisses it.
     */
    private LoadingDialog dialog;

    private String gwid;    //设备ID
    private String type;    //ip或mac类型
    private String ip;      //ip或者mac地址

    private CheckWindow window;
    /**
     * Tells which row the shared CheckWindow is editing. It starts empty, so the first tap on
     * either row loads that row's list and title.
     */
    private String windowType = "";     //操作窗口标记
    /**
     * Unit choices for each row, kept as separate lists so each row keeps its own selected unit.
     */
    private List<CheckBean> uploadList;
    private List<CheckBean> downloadList;

    /**
     * The record from the last load, or null when the terminal has none; onEdit creates it on
     * demand and then submits an ADD instead of an EDIT.
     */
    private SpeedLimitBean bean;
    /**
     * Rate for each slider position, sent with the load result; onEdit reads level[progress], and
     * initData reverses this by searching for the stored rate.
     */
    private long[] level;
    /**
     * showAction and hideAction run when switching into gear mode; mShowAction and mHideAction run
     * when switching back.
     */
    private Animation hideAction;
    private Animation showAction;
    private Animation mShowAction;
    private Animation mHideAction;

    @Override
    protected void noNetWork() {

    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_terminal_speed_new;
    }

    /**
     * Builds the bundle whose keys init reads back. type is compared with
     * SpeedLimitType.IP.getContent(), and any other value is treated as MAC.
     */
    public static Bundle getStartBundle(String gwid, String type, String ip) {
        Bundle bundle = new Bundle();
        bundle.putString("gwid", gwid);
        bundle.putString("type", type);
        bundle.putString("ip", ip);
        return bundle;
    }

    /**
     * The EventBus registration here is undone in onDestroy.
     */
    @Override
    protected void init() {
        //注册EventBus
        EventBus.getDefault().register(this);
        //初始化加载弹窗
        dialog = new LoadingDialog(getContext());
        // Placeholder text for deleting; onEdit replaces it with the submit text before showing
        // the dialog.
        dialog.setContent("删除中...");
        //接受传入的参数
        Bundle bundle = getArguments();
        gwid = bundle.getString("gwid");
        type = bundle.getString("type");
        ip = bundle.getString("ip");
        //初始化presenter
        presenter = new TerminalSpeedLimitPresenter();
        presenter.attachView(this);
        //初始化动画
        initAnim();
        //初始化带宽单位选择弹窗
        initWindow();
    }

    /**
     * Called only from initNoData and initData, so the mode switch and unit rows do nothing until
     * a load has finished.
     */
    private void initView() {
        box.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(View view, boolean isOn) {
                // On means gear mode: the slider panel slides in and the typed panel slides out,
                // and off does the reverse.
                if (isOn) {
                    mode_gear.startAnimation(showAction);
                    mode_gear.setVisibility(View.VISIBLE);
                    mode_speed.startAnimation(hideAction);
                    mode_speed.setVisibility(View.GONE);
                } else {
                    mode_gear.startAnimation(mHideAction);
                    mode_gear.setVisibility(View.GONE);
                    mode_speed.startAnimation(mShowAction);
                    mode_speed.setVisibility(View.VISIBLE);
                }
            }
        });


        layoutUpload.setOnClickListener(this);
        layoutDownload.setOnClickListener(this);
    }

    private void initAnim() {
        mShowAction = AnimationUtils.loadAnimation(getContext(), R.anim.slide_right_in);
        mHideAction = AnimationUtils.loadAnimation(getContext(), R.anim.slide_left_out);
        showAction = AnimationUtils.loadAnimation(getContext(), R.anim.slide_left_in);
        hideAction = AnimationUtils.loadAnimation(getContext(), R.anim.slide_right_out);
    }

    /**
     * 初始化窗口
     */
    private void initWindow() {
        // Both rows offer KB/s, MB/s and Mbps; KB/s starts selected and its label is shown, and
        // convertSpeed depends on these exact strings.
        uploadList = new ArrayList<>();
        uploadList.add(new CheckBean("KB/s"));
        uploadList.add(new CheckBean("MB/s"));
        uploadList.add(new CheckBean("Mbps"));

        downloadList = new ArrayList<>();
        downloadList.add(new CheckBean("KB/s"));
        downloadList.add(new CheckBean("MB/s"));
        downloadList.add(new CheckBean("Mbps"));

        uploadList.get(0).setSelect(true);
        uploadtext.setText(uploadList.get(0).getText());
        downloadList.get(0).setSelect(true);
        downloadtext.setText(downloadList.get(0).getText());

        // A single popup serves both rows; the chosen text is written to whichever label
        // windowType names at click time.
        window = new CheckWindow(getActivity(), new CheckWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String text) {
                //根据弹窗带出的文本，显示对应单位
                switch (windowType) {
                    case "upload_speed":
                        uploadtext.setText(text);
                        break;
                    case "download_speed":
                        downloadtext.setText(text);
                        break;
                }
            }
        });
    }

    /**
     * 初始化滑动条
     *
     * @param seekBar
     * @param defualt
     */
    private void initSeekBar(TelrotecSeekBar seekBar, int defualt) {
        //滑动条
        seekBar.getConfigBuilder()
                .min(0)                            //最小值
                .max(3)                         //最大值
                .progress(defualt)          //初始位置
                .sectionCount(3)             //多少个区间
                .thumbColor(Color.WHITE)             //滑块颜色
                .thumbTextColor(Color.parseColor("#999999"))      //进度值文字颜色

                .sectionTextColor(Color.parseColor("#999999"))              //有序列对应颜色
                .sectionTextSize(10)                              //有序列对应文字大小
                .sectionTextPosition(2)          //有序列对应位置

                .build();
    }

    @Override
    protected void setUpView() {
        //添加按钮点击
        add.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
        // The first load; later reloads come from onEvent.
        presenter.loadTerminalSpeedLimit(gwid, type, ip);
    }

    /**
     * Delivered on the main thread, so the reload result can update views directly; any other
     * event id is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean bean) {
        switch (bean.id) {
            case EventBusConstant.UPDATE_SPEED_LIMIT:
                presenter.loadTerminalSpeedLimit(gwid, type, ip);
                break;
        }
    }

    /**
     * Defaults when no record exists: limiting switched on, gear mode, both sliders at position 0
     * and both typed fields "0".
     */
    private void initNoData() {
        //初始化里面的数据
        openBox.setOn(true, false);
        box.setOn(true, false);
        mode_gear.setVisibility(View.VISIBLE);
        mode_speed.setVisibility(View.GONE);
        initSeekBar(uploadSeekBar, 0);
        initSeekBar(downloadSeekBar, 0);
        uploadEt.setText("0");
        downloadEt.setText("0");
        //设置点击
        initView();
    }

    /**
     * Mode 2 is shown as gear mode, and any other mode as typed mode with both sliders at 0. For
     * example, with level {100, 200, 300, 400} and a stored upload of 300, upload_index becomes 2;
     * a rate not found in level leaves index 0.
     */
    private void initData() {
        openBox.setOn(bean.getEnabled().equals("yes"), false);
        int mode = bean.mode;
        if (mode == 2) {
            box.setOn(true, false);
            mode_gear.setVisibility(View.VISIBLE);
            mode_speed.setVisibility(View.GONE);
            int upload_index = 0;
            int download_index = 0;
            for (int i = 0; i < level.length; i++) {
                if (level[i] == bean.getUpload()) {
                    upload_index = i;
                }
                if (level[i] == bean.getDownload()) {
                    download_index = i;
                }
            }
            initSeekBar(uploadSeekBar, upload_index);
            initSeekBar(downloadSeekBar, download_index);
        } else {
            box.setOn(false, false);
            mode_gear.setVisibility(View.GONE);
            mode_speed.setVisibility(View.VISIBLE);
            initSeekBar(uploadSeekBar, 0);
            initSeekBar(downloadSeekBar, 0);
        }
        // The typed fields get the stored numbers as they are, which matches the default KB/s unit
        // label.
        uploadEt.setText(bean.getUpload() + "");
        downloadEt.setText(bean.getDownload() + "");
        //设置点击
        initView();
    }

    @Override
    public void onLoadSuccess(SpeedLimitBean bean, long[] level) {
        // level is kept even when bean is null, because gear-mode submits index into it in either
        // case.
        this.level = level;
        if (bean == null) {
            this.bean = null;
            //初始化显示没有时显示的数据
            initNoData();
            loadingLayout.setVisibility(View.GONE);
            return;
        }
        this.bean = bean;
        initData();
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Replaces the form with the empty-state layout and shows the add button.
     */
    @Override
    public void onDeleteSuccess() {
        dialog.dismiss();
        layoutNoMessage.setVisibility(View.VISIBLE);
        layoutContent.setVisibility(View.GONE);
        add.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSetSuccess(int id) {
        dialog.dismiss();
        // bean is never null here: onEdit assigns it before it submits.
        bean.setId(id);
        getActivity().finish();
    }

    @Override
    public void onFailed(String msg) {
        dialog.dismiss();
        Alerter.createError(getActivity()).setText(msg).show();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        presenter.detachView();
        super.onDestroy();
    }


    protected String getText(TextView tv) {
        return tv.getText().toString().trim();
    }

    private void onAdd(SpeedLimitType type) {
        SpeedLimitBean bean = new SpeedLimitBean();
    }

    /**
     * 编辑数据
     */
    private void onEdit() {
        // Builds the rates, rejects oversized values, fills bean with the address and fixed
        // schedule fields, and starts the two-step save in the presenter.
        long upload;
        long download;
        // In gear mode the slider position (0 to 3) indexes level; in typed mode the text is
        // converted to KB/s with its unit label.
        if (box.isOn()) {
            upload = level[uploadSeekBar.getProgress()];
            download = level[downloadSeekBar.getProgress()];
        } else {
            upload = convertSpeed(uploadEt, uploadtext);
            download = convertSpeed(downloadEt, downloadtext);
        }
        // If either rate is above 4000000, an error is shown and nothing is sent.
        if (upload > 4000000 || download > 4000000) {         //如果输入的速率超过了4000000
            Alerter.createError(getActivity()).setText("速率过大，请重新设置").show();
            return;
        }
        SpeedLimitType gwidType;
        // Uses the same rule as the presenter to map type to IP or MAC.
        if (type.equals(SpeedLimitType.IP.getContent())) {
            gwidType = SpeedLimitType.IP;
        } else {
            gwidType = SpeedLimitType.MAC;
        }
        SpeedLimitType addtype;
        // A missing record becomes a new bean sent as ADD; an existing one keeps its id and is
        // sent as EDIT.
        if (bean == null) {
            bean = new SpeedLimitBean();
            addtype = SpeedLimitType.ADD;
        } else {
            addtype = SpeedLimitType.EDIT;
        }
        // The one address string goes into the ip field or the mac field, depending on the type.
        if (gwidType == SpeedLimitType.IP) {
            bean.setIp_addr(ip);
        } else {
            bean.setMac_addr(ip);
        }
        bean.setTime("00:00-23:59");
        bean.setWeek("1234567");
        bean.setEnabled(openBox.isOn() ? "yes" : "no");
        bean.setUpload(upload);
        bean.setDownload(download);
        bean.setAttr(1);
        dialog.setContent("提交中...");
        dialog.show();
        // The limiting switch picks UP or DOWN for the enable request; the presenter sends that
        // first and, if it succeeds, sends bean with addtype.
        presenter.setCheck(gwid, bean, gwidType, openBox.isOn() ? SpeedLimitType.UP : SpeedLimitType.DOWN, bean.getId() + "", addtype);
    }

    /**
     * 转换输入的带宽到KB/s
     *
     * @param et   数字
     * @param text 单位
     */
    public long convertSpeed(EditText et, TextView text) {
        // An empty field gives 0 instead of being parsed.
        if (TextUtils.isEmpty(getText(et))){
            return 0 ;
        }
        long speed;
        // The result is in KB/s. MB/s multiplies by 1024, and every other label falls through to
        // Mbps, which multiplies by 128; for example, 5 MB/s gives 5120 and 5 Mbps gives 640.
        if (getText(text).equals("KB/s")) {
            speed = Long.parseLong(getText(et));
        } else if (getText(text).equals("MB/s")) {
            speed = Long.parseLong(getText(et)) * 1024;
        } else {
            speed = Long.parseLong(getText(et)) * 128;
        }
        return speed;
    }

    @Override
    public void onClick(View view) {
        // add submits the form. Each unit row reloads the popup's title and list only when it
        // differs from the row shown last, so repeat taps keep the popup as it is.
        switch (view.getId()) {
            case R.id.add:
                onEdit();
                break;
            case R.id.layout_upload:
                if (!windowType.equals("upload_speed")) {
                    window.setTitle("上行速率");
                    window.setList(uploadList);
                    windowType = "upload_speed";
                    window.setSelection(false);
                }
                window.show();
                break;
            case R.id.layout_download:
                if (!windowType.equals("download_speed")) {
                    window.setTitle("下行速率");
                    window.setList(downloadList);
                    windowType = "download_speed";
                    window.setSelection(false);
                }
                window.show();
                break;
        }
    }
}
