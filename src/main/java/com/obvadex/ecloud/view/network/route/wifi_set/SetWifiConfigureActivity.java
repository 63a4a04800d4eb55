/*
 * Edits the settings of one Wi-Fi band, 2.4G or 5G, for the gateway named by gwid, and saves them
 * through SetWiFiPresenter. init reads the intent extras and the shared SetWiFiBean from
 * SetWifiManager, then builds the band's channel, signal and bandwidth lists; setUpData uses those
 * lists to fill the views and mark the stored choices. Tapping a row loads that row's list into
 * the one CheckWindow, and the picked text goes back into the row's TextView. Save checks the two
 * number fields, then getParam copies the view values into the bean and builds the JSON body; the
 * presenter's onSaveSuccess or onFailed closes the loading dialog.
 */
package com.obvadex.ecloud.view.network.route.wifi_set;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.SetWiFiBean;
import com.obvadex.ecloud.model.result.SetWiFiResult;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.network.ap.ConfigurationActivity;
import com.obvadex.ecloud.weight.CheckWindow;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 2.4G、5G配置页面
 */

public class SetWifiConfigureActivity extends TitleActivity implements SetWiFiView {

    //信号强度（2.4G）
    private final String[] SIGNAL_2_4 = {"强（21dBm）", "中（15dBm）", "弱（8dBm）"};
    //信号强度（5G）
    private final String[] SIGNAL_5 = {"强（17dBm）", "中（11dBm）", "弱（8dBm）"};

    //信道（2.4G）
    private final String[] CHANNEL_2_4 = {"自动", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
    //信道（5G）
    private final String[] CHANNEL_5 = {"自动", "36", "40", "44", "48", "52", "56", "60", "64", "149",
            "153", "157", "161",};

    @BindView(R.id.bandWidth)
    TextView bandWidth;
    @BindView(R.id.channel)
    TextView channel;
    @BindView(R.id.layout_channel)
    LinearLayout layout_channel;
    @BindView(R.id.layout_adaptive)
    LinearLayout layout_adaptive;
    @BindView(R.id.layout_signal_strength)
    LinearLayout layout_signal_strength;
    @BindView(R.id.max_pc)
    EditText max_pc;
    @BindView(R.id.min_signal)
    EditText min_signal;
    @BindView(R.id.min_signal_hint)
    TextView min_signal_hint;
    @BindView(R.id.signal_strength)
    TextView signal_strength;
    private LoadingDialog dialog;
    //窗口选择类型
    private int windowType = -1;
    //保存频率 信号强度范围 信道范围
    private List<CheckBean> bandwidthList, signalList, channelList;
    /**
     * One picker is reused for all three rows; windowType (0 channel, 1 signal, 2 bandwidth, -1
     * before any tap) records which list it holds.
     */
    private CheckWindow window;


    /**
     * Same object held by SetWifiManager, so the edits that getParam writes into it are visible to
     * anything else that reads the manager.
     */
    private SetWiFiBean bean;
    private ConfigurationActivity.Configuration configuration;
    private SetWiFiPresenter presenter;
    private String gwid;

    /**
     * The keys "bean" and "gwid" must match what init reads. The WiFi bean itself is not sent in
     * the intent, so SetWifiManager must hold it before this page opens.
     */
    public static Intent getStartIntent(Context context, String gwid, ConfigurationActivity.Configuration configuration) {
        Intent intent = new Intent(context, SetWifiConfigureActivity.class);
        intent.putExtra("bean", configuration);
        intent.putExtra("gwid", gwid);
        return intent;
    }

    @Override
    protected void init() {
        presenter = new SetWiFiPresenter();
        // Paired with detachView in onDestroy.
        presenter.attachView(this);

        dialog = new LoadingDialog(this);
        dialog.setContent("保存中...");

        gwid = getIntent().getStringExtra("gwid");
        configuration = (ConfigurationActivity.Configuration) getIntent().getSerializableExtra("bean");
        // Must be non-null, because initWindow (5G path) and setUpData read it without a check.
        bean = SetWifiManager.getInstance().getWiFiBean();
        initWindow();

    }

    private void initWindow() {
        channelList = new ArrayList<>();
        signalList = new ArrayList<>();
        bandwidthList = new ArrayList<>();

        // Any value other than CONFIGURATION_2_4, null included, takes the 5G path.
        if (configuration == ConfigurationActivity.Configuration.CONFIGURATION_2_4) {
            for (String s : CHANNEL_2_4)
                channelList.add(new CheckBean(s));
            for (String s : SIGNAL_2_4)
                signalList.add(new CheckBean(s));
            // A list position is the stored htbw code: 0 is 20 MHz and 1 is 40 MHz. setUpData
            // indexes by that code and getParam saves the matched position.
            bandwidthList.add(new CheckBean("20 MHz"));
            bandwidthList.add(new CheckBean("40 MHz"));
        } else {
            for (String s : CHANNEL_5)
                channelList.add(new CheckBean(s));
            for (String s : SIGNAL_5)
                signalList.add(new CheckBean(s));
            bandwidthList.add(new CheckBean("40 MHz"));
            bandwidthList.add(new CheckBean("80 MHz"));
            // 160 MHz is offered only when the stored htbw_5g is already 2, so
            // bandwidthList.get(2) in setUpData has an entry; otherwise the list holds two
            // entries.
            if (bean.getHtbw_5g() == 2) bandwidthList.add(new CheckBean("160 MHz"));
        }
        // The picked text is routed by windowType; while it is -1 no case matches and the text is
        // dropped.
        window = new CheckWindow(this, new CheckWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String text) {
                switch (windowType) {
                    case 0:
                        channel.setText(text);
                        break;
                    case 1:
                        signal_strength.setText(text);
                        break;
                    case 2:
                        bandWidth.setText(text);
                        break;
                }
            }
        });
    }

    @Override
    protected void setUpView() {
        getRightView().setText(R.string.save);
        getRightView().setVisibility(View.VISIBLE);
        getRightView().setOnClickListener(this);
        layout_channel.setOnClickListener(this);
        layout_adaptive.setOnClickListener(this);
        layout_signal_strength.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_channel:
                // The title and list are reloaded only when switching rows, so tapping the same
                // row again reopens the window as it was.
                if (windowType != 0) {
                    windowType = 0;
                    window.setTitle("信道");
                    window.setList(channelList);
                }
                window.show();
                break;
            case R.id.layout_adaptive:
                if (windowType != 2) {
                    windowType = 2;
                    window.setTitle("频宽");
                    window.setList(bandwidthList);
                }
                window.show();
                break;
            case R.id.layout_signal_strength:
                if (windowType != 1) {
                    windowType = 1;
                    window.setTitle("信号强度");
                    window.setList(signalList);
                }
                window.show();
                break;
            case R.id.right_text:
                // An empty field counts as 0. The bounds are inclusive, so 999 passes, while 1000
                // shows the error and sends nothing.
                int hotSpot = Integer.parseInt(TextUtils.isEmpty(getText(max_pc)) ? "0" : getText(max_pc));
                if (hotSpot < 0 || hotSpot > 999) {
                    Alerter.createError(this)
                            .setText("最大带机量必须在0-999之间")
                            .show();
                    return;
                }
                // Inclusive 0–100; for example, 101 is rejected before any request.
                int signal = Integer.parseInt(TextUtils.isEmpty(getText(min_signal)) ? "0" : getText(min_signal));
                if (signal < 0 || signal > 100) {
                    Alerter.createError(this)
                            .setText("最低连入信号必须在0-100之间")
                            .show();
                    return;
                }
                // Shown before the request and dismissed in onSaveSuccess or onFailed.
                dialog.show();
                // getParam also writes the edited values into the shared bean before the request
                // goes out.
                presenter.editWiFiSet(gwid, getParam());
                break;
        }
    }

    @Override
    protected void setUpData() {
        if (configuration == ConfigurationActivity.Configuration.CONFIGURATION_2_4) {
            getTitleView().setText("2.4G配置");
            // A stored channel of 0 means the first, non-numeric entry. The search starts at index
            // 1 because parseInt would throw on that entry's text. For example, channel 6 matches
            // "6" at index 6. A channel that is not in the list is still shown as text, but no
            // entry is marked.
            if (bean.getChannel() == 0) {
                channel.setText("自动");
                channelList.get(0).setSelect(true);
            } else {
                channel.setText(String.valueOf(bean.getChannel()));
                for (int i = 1; i < channelList.size(); i++) {
                    if (Integer.parseInt(channelList.get(i).getText()) == bean.getChannel()) {
                        channelList.get(i).setSelect(true);
                        break;
                    }
                }
            }
            max_pc.setText(bean.getMax_pc() + "");
            min_signal.setText(bean.getMin_signal() + "");
            // txpower is used as a list index: 0 strong, 1 medium, 2 weak. Any other value is
            // outside signalList.
            signalList.get(bean.getTxpower()).setSelect(true);
            signal_strength.setText(signalList.get(bean.getTxpower()).getText());
            // htbw 0 selects "20 MHz" and 1 selects "40 MHz".
            bandwidthList.get(bean.getHtbw()).setSelect(true);
            bandWidth.setText(bandwidthList.get(bean.getHtbw()).getText());
        } else {
            getTitleView().setText("5G配置");
            // Same mapping for the 5G fields; for example, channel_5g 36 matches index 1.
            if (bean.getChannel_5g() == 0) {
                channel.setText("自动");
                channelList.get(0).setSelect(true);
            } else {
                channel.setText(String.valueOf(bean.getChannel_5g()));
                for (int i = 1; i < channelList.size(); i++) {
                    if (Integer.parseInt(channelList.get(i).getText()) == bean.getChannel_5g()) {
                        channelList.get(i).setSelect(true);
                        break;
                    }
                }
            }
            max_pc.setText(bean.getMax_pc_5g() + "");
            min_signal.setText(bean.getMin_signal_5g() + "");
            signalList.get(bean.getTxpower_5g()).setSelect(true);
            signal_strength.setText(signalList.get(bean.getTxpower_5g()).getText());
            // htbw_5g 0 selects "40 MHz", 1 "80 MHz" and 2 "160 MHz", the last existing only
            // because initWindow added it for that value.
            bandwidthList.get(bean.getHtbw_5g()).setSelect(true);
            bandWidth.setText(bandwidthList.get(bean.getHtbw_5g()).getText());
        }

    }

    /**
     * Turns the displayed texts back into codes, stores them in the bean, and emits only the keys
     * for the current band. Signal strength and bandwidth are found by matching the shown text to
     * its list position. For example, "中（11dBm）" on 5G gives txpower_5g 1. If no entry matches,
     * that key is left out of the JSON.
     */
    public String getParam() {
        JsonObject object = new JsonObject();
        // The id is sent as a string, while every other field is a number.
        object.addProperty("id", bean.getId() + "");
        if (configuration == ConfigurationActivity.Configuration.CONFIGURATION_2_4) {
            String channel2 = getText(channel);
            // The inverse of setUpData: the first channel entry's text becomes 0, and any other
            // text is parsed as the channel number.
            bean.setChannel(channel2.equals("自动") ? 0 : Integer.parseInt(channel2));
            object.addProperty("channel", bean.getChannel());
            // Empty becomes 0, matching the check in onClick that ran just before.
            bean.setMax_pc(TextUtils.isEmpty(getText(max_pc)) ? 0 : Integer.parseInt(getText(max_pc)));
            object.addProperty("max_pc", bean.getMax_pc());
            bean.setMin_signal(TextUtils.isEmpty(getText(min_signal)) ? 0 : Integer.parseInt(getText(min_signal)));
            object.addProperty("min_signal", bean.getMin_signal());
            for (int i = 0; i < signalList.size(); i++) {
                if (signalList.get(i).getText().equals(getText(signal_strength))) {
                    bean.setTxpower(i);
                    object.addProperty("txpower", bean.getTxpower());
                    break;
                }
            }
            for (int i = 0; i < bandwidthList.size(); i++) {
                if (bandwidthList.get(i).getText().equals(getText(bandWidth))) {
                    bean.setHtbw(i);
                    object.addProperty("htbw", bean.getHtbw());
                    break;
                }
            }
        } else {
            // Mirrors the 2.4G branch but uses the _5g bean fields and JSON keys.
            String channel5 = getText(channel);
            bean.setChannel_5g(channel5.equals("自动") ? 0 : Integer.parseInt(channel5));
            object.addProperty("channel_5g", bean.getChannel_5g());
            bean.setMax_pc_5g(TextUtils.isEmpty(getText(max_pc)) ? 0 : Integer.parseInt(getText(max_pc)));
            object.addProperty("max_pc_5g", bean.getMax_pc_5g());
            bean.setMin_signal_5g(TextUtils.isEmpty(getText(min_signal)) ? 0 : Integer.parseInt(getText(min_signal)));
            object.addProperty("min_signal_5g", bean.getMin_signal_5g());
            for (int i = 0; i < signalList.size(); i++) {
                if (signalList.get(i).getText().equals(getText(signal_strength))) {
                    bean.setTxpower_5g(i);
                    object.addProperty("txpower_5g", bean.getTxpower_5g());
                    break;
                }
            }
            for (int i = 0; i < bandwidthList.size(); i++) {
                if (bandwidthList.get(i).getText().equals(getText(bandWidth))) {
                    bean.setHtbw_5g(i);
                    object.addProperty("htbw_5g", bean.getHtbw_5g());
                    break;
                }
            }
        }
        return object.toString();
    }

    /**
     * 保存成功回调
     */
    @Override
    public void onSaveSuccess() {
        // The success path dismisses the loading dialog here.
        dialog.dismiss();
        // The page stays open after the success message; the bean already holds the saved values.
        Alerter.createSuccess(this)
                .setText("保存成功")
                .show();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_set_wifi_configure;
    }


    /**
     * Required by SetWiFiView; this page takes its data from SetWifiManager in init, so it does
     * not use this result.
     */
    @Override
    public void onLoadSuccess(SetWiFiResult result) {
    }

    @Override
    public void onFailed(String msg) {
        // Closes the dialog shown in onClick. The bean keeps the values that getParam wrote, even
        // though the save failed.
        dialog.dismiss();
        Alerter.createError(this)
                .setText(msg)
                .show();
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
