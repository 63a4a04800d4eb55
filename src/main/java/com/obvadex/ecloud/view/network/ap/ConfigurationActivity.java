/*
 * Lets the user edit one radio of an access point and then save it: the 2.4G radio or one of the
 * 5G variants picked by Configuration. init builds the option lists for the chosen radio and a
 * single CheckWindow shared by all pickers. setUpView copies that radio's fields from the
 * ApTwoBean into the views and attaches click handlers and input watchers. The save button runs a
 * permission check, then verifyInputContent, then one of save_2_4, save_5 or save_5_2, which write
 * the values back into the bean and into a JSON object whose keys carry the radio's suffix.
 * Depending on the caller named in the from extra, it either just leaves the screen or sends the
 * JSON through ApListPresenter, showing a loading dialog that onEditApSuccess or onFailed
 * dismisses.
 */
package com.obvadex.ecloud.view.network.ap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.ApTwoBean;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.model.TerminalBean;
import com.obvadex.ecloud.model.result.ApTwoResult;
import com.obvadex.ecloud.model.result.GroupListResult;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.network.ap.batch.ApBatchActivity;
import com.obvadex.ecloud.view.network.ap.group.ApGroupActivity;
import com.obvadex.ecloud.view.network.ap.group.SelectApGroupActivity;
import com.obvadex.ecloud.weight.CheckWindow;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 5G/2.4G配置页面
 */
public class ConfigurationActivity extends TitleActivity implements ApListView {

    /**
     * Intent extra key for the Configuration value; it equals the literal key getStartIntent uses,
     * so both ways of reading the extra agree.
     */
    public static final String CONFIGURATION = "configuration";

    /**
     * Working copy of the AP settings: setUpView reads the edited radio's fields from it, and the
     * save methods write the entered values back into it.
     */
    private ApTwoBean bean;
    /**
     * Chooses which radio is edited; it decides the channel and bandwidth lists, which bean fields
     * are read and written, and which save method runs.
     */
    private Configuration configuration;
    @BindView(R.id.channel)
    TextView channel;
    @BindView(R.id.bandWidth)
    TextView bandWidth;
    @BindView(R.id.max_pc)
    EditText max_pc;
    @BindView(R.id.min_signal)
    EditText min_signal;
    @BindView(R.id.signal_strength)
    TextView signal_strength;
    @BindView(R.id.load_strategy)
    TextView loadStrategy;
    @BindView(R.id.autohide_maxsta)
    EditText autohideMaxsta;
    @BindView(R.id.autohide_resume)
    EditText autohideResume;

    /**
     * Rows that open the shared picker when tapped; setUpView registers this activity as their
     * click listener, and onClick tells them apart by view id.
     */
    @BindView(R.id.layout_channel)
    LinearLayout layout_channel;
    @BindView(R.id.layout_adaptive)
    LinearLayout layout_adaptive;
    @BindView(R.id.layout_signal_strength)
    LinearLayout layout_signal_strength;
    @BindView(R.id.min_signal_hint)
    TextView min_signal_hint;
    /**
     * Row holding the prefer-5G switch box5G; hidden for 2.4G and shown for every 5G
     * configuration.
     */
    @BindView(R.id.layout_5G)
    LinearLayout layout5G;
    @BindView(R.id.line_5G)
    View line5G;
    @BindView(R.id.box_5g)
    ShSwitchView box5G;
    @BindView(R.id.layout_load_strategy)
    LinearLayout layoutLoadStrategy;
    /**
     * These rows and divider lines are shown or hidden by the load strategy: the max standby row
     * for reject-access, and the two autohide rows for hide-radio.
     */
    @BindView(R.id.layout_autohide_maxsta)
    LinearLayout layoutAutohideMaxsta;
    @BindView(R.id.layout_autohide_resume)
    LinearLayout layoutAutohideResume;
    @BindView(R.id.line_autohide_maxsta)
    View lineAutohideMaxsta;
    @BindView(R.id.line_autohide_resume)
    View lineAutohideResume;
    @BindView(R.id.line_max_standby)
    View lineMaxStandby;
    @BindView(R.id.layout_max_standby)
    LinearLayout layoutMaxStandby;

    /**
     * Display labels for AP signal strength; the bean stores an index into this array, so 0 shows
     * "100%" and 2 shows "60%". The save methods search the array to turn the label back into its
     * index.
     */
    private final String[] SIGNAL_STRENGTH_TEXT = new String[]{"100%", "80%", "60%", "40%", "20%", "10%"};
    // [\u81ea\u52a8, 1,2,3,4,5,6,7,8,9,10,11,12,13]
    private final String[] CHANNEL_2_4 = new String[]{"自动", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13"};
    // [\u81ea\u52a8, 36,40,44,48,52,56,60,64,149,153,157,161]
    private final String[] CHANNEL_5 = new String[]{"自动", "36", "40", "44", "48", "52", "56", "60", "64", "149", "153", "157", "161"};

    /**
     * Channel choices for the two 5G radio configurations; like the other lists they begin with
     * the auto entry, so index 0 stands for channel 0 in the bean.
     */
    private final String[] CHANNEL_RADIO_5_1 = new String[]{"自动", "149", "153", "157", "161"};
    private final String[] CHANNEL_RADIO_5_2 = new String[]{"自动", "36", "40", "44", "48", "52", "56", "60", "64"};

    /**
     * Option lists handed to the shared CheckWindow; each CheckBean carries a label and a selected
     * flag, which setUpView sets from the bean's stored values.
     */
    private List<CheckBean> channelList;
    private List<CheckBean> apSignalList;
    private List<CheckBean> bandwidthList;
    private List<CheckBean> loadStrategyList;

    /**
     * Which list the shared window holds now. It starts as CHANNEL to match the list installed at
     * the end of init, and onClick swaps list and title only when it changes.
     */
    private WindowType type;

    /**
     * Picker modes; the window's item listener switches on them to decide which view receives the
     * chosen label.
     */
    public enum WindowType {
        CHANNEL, AP_SIGNAL, BANDWIDTH,LOAD_STRATEGY
    }

    private CheckWindow window;
    private ApListPresenter presenter;
    /**
     * Class name of the calling screen. The save methods compare it with ApBatchActivity,
     * SelectApGroupActivity and ApGroupActivity to choose between closing and sending a request.
     * It must be non-null there, since equals is called on it.
     */
    private String from;
    private LoadingDialog dialog;
    /**
     * Gateway id taken from routeBean and passed with every presenter request made by the save
     * methods.
     */
    private String gwid;
    private RouteBean routeBean;

    /**
     * Builds the launch intent. The extra keys here are the ones init reads back, and from should
     * hold the caller's class name so that the routing in the save methods can match it.
     */
    public static Intent getStartIntent(Context context, RouteBean routeBean, ApTwoBean apTwoBean, Configuration configuration, String from) {
        Intent intent = new Intent(context, ConfigurationActivity.class);
        intent.putExtra("ap_bean", apTwoBean);
        intent.putExtra("bean", routeBean);
        intent.putExtra("configuration", configuration);
        intent.putExtra("from", from);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_configuration;
    }

    @Override
    protected void init() {
        // Attached here and detached in onDestroy; the presenter's results come back through the
        // ApListView callbacks this activity implements.
        presenter = new ApListPresenter();
        presenter.attachView(this);
        dialog = new LoadingDialog(this);
        dialog.setContent("保存中...");
        bean = (ApTwoBean) getIntent().getSerializableExtra("ap_bean");
        // The bean actually used is the one held by ApTwoBeanInstance, which replaces the value
        // read from the intent on the line above.
        bean = ApTwoBeanInstance.getInstance().getBean();
        from = getIntent().getStringExtra("from");
        configuration = (Configuration) getIntent().getSerializableExtra(CONFIGURATION);
        routeBean = (RouteBean) getIntent().getSerializableExtra("bean");
        // routeBean must be in the intent. Besides the gateway id, it supplies the
        // update_ap_config flag that onClick checks before saving.
        gwid = routeBean.getGwid();
        type = WindowType.CHANNEL;
        channelList = new ArrayList<>();
        apSignalList = new ArrayList<>();
        bandwidthList = new ArrayList<>();
        loadStrategyList = new ArrayList<>();
        // Order matters: each strategy's position here equals the load_strategy value stored in
        // the bean and sent as 0, 1 or 2.
        loadStrategyList.add(new CheckBean("关闭"));
        loadStrategyList.add(new CheckBean("拒绝接入"));
        loadStrategyList.add(new CheckBean("隐藏射频"));

        // Only the 2.4G radio has an adaptive bandwidth entry; every 5G variant offers 20, 40 and
        // 80 MHz, with its channel list chosen by configuration.
        if (configuration == Configuration.CONFIGURATION_2_4) {
            for (String s : CHANNEL_2_4) {
                channelList.add(new CheckBean(s));
            }

            // R.string.adaptive labels bandwidth 0. On save, getBandWidth(String) turns it back
            // into 0 through either its literal case or its default, whatever the string holds.
            bandwidthList.add(new CheckBean(getString(R.string.adaptive)));
            bandwidthList.add(new CheckBean("20 MHz"));
            bandwidthList.add(new CheckBean("40 MHz"));
        } else {
            if (configuration == Configuration.CONFIGURATION_5) {
                for (String s : CHANNEL_5) {
                    channelList.add(new CheckBean(s));
                }
            } else if (configuration == Configuration.CONFIGURATION_RADIO_5_1) {
                for (String s : CHANNEL_RADIO_5_1) {
                    channelList.add(new CheckBean(s));
                }
            } else {
                // Reached for CONFIGURATION_RADIO_5_2, the one constant not matched by the
                // branches above.
                for (String s : CHANNEL_RADIO_5_2) {
                    channelList.add(new CheckBean(s));
                }
            }

            bandwidthList.add(new CheckBean("20 MHz"));
            bandwidthList.add(new CheckBean("40 MHz"));
            bandwidthList.add(new CheckBean("80 MHz"));
        }
        // The signal strength choices are the same for every radio.
        for (String s : SIGNAL_STRENGTH_TEXT) {
            apSignalList.add(new CheckBean(s));
        }

        // One window serves all four pickers. The listener reads type at click time to route the
        // chosen label; for the load strategy it also sets the dependent rows' visibility, as
        // initLoadStrategy does for indices 0 to 2.
        window = new CheckWindow(this, new CheckWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String text) {
                switch (type) {
                    case CHANNEL:
                        channel.setText(text);
                        break;
                    case AP_SIGNAL:
                        signal_strength.setText(text);
                        break;
                    case BANDWIDTH:
                        bandWidth.setText(text);
                        break;
                    case LOAD_STRATEGY:
                        // 关闭 hides all threshold rows, 拒绝接入 shows only the max standby row, and
                        // 隐藏射频 shows only the two autohide rows; the divider lines follow their
                        // rows.
                        switch (text) {
                            case "关闭":
                                layoutMaxStandby.setVisibility(View.GONE);
                                layoutAutohideMaxsta.setVisibility(View.GONE);
                                layoutAutohideResume.setVisibility(View.GONE);
                                lineMaxStandby.setVisibility(View.GONE);
                                lineAutohideMaxsta.setVisibility(View.GONE);
                                lineAutohideResume.setVisibility(View.GONE);
                                break;
                            case "拒绝接入":
                                layoutMaxStandby.setVisibility(View.VISIBLE);
                                layoutAutohideMaxsta.setVisibility(View.GONE);
                                layoutAutohideResume.setVisibility(View.GONE);
                                lineMaxStandby.setVisibility(View.VISIBLE);
                                lineAutohideMaxsta.setVisibility(View.GONE);
                                lineAutohideResume.setVisibility(View.GONE);
                                break;
                            case "隐藏射频":
                                layoutMaxStandby.setVisibility(View.GONE);
                                layoutAutohideMaxsta.setVisibility(View.VISIBLE);
                                layoutAutohideResume.setVisibility(View.VISIBLE);
                                lineMaxStandby.setVisibility(View.GONE);
                                lineAutohideMaxsta.setVisibility(View.VISIBLE);
                                lineAutohideResume.setVisibility(View.VISIBLE);
                                break;
                        }
                        loadStrategy.setText(text);
                        break;
                }
            }
        });
        // Installs the channel list to match the initial type of CHANNEL, so the first channel tap
        // shows it without a swap.
        window.setList(channelList);
        window.setTitle(getString(R.string.channel));
    }

    /**
     * Applies a stored strategy index to the views: marks the matching CheckBean selected, shows
     * its label, sets row visibility as the picker does, and fills the three number fields. The
     * index must be 0, 1 or 2, since it is used directly on the three-entry list.
     */
    private void initLoadStrategy(int load_strategy, String maxPcText, String autohideMaxstaText, String autohideResumeText){
        loadStrategyList.get(load_strategy).setSelect(true);
        loadStrategy.setText(loadStrategyList.get(load_strategy).getText());
        switch (load_strategy) {
            case 0:
                layoutMaxStandby.setVisibility(View.GONE);
                layoutAutohideMaxsta.setVisibility(View.GONE);
                layoutAutohideResume.setVisibility(View.GONE);
                lineMaxStandby.setVisibility(View.GONE);
                lineAutohideMaxsta.setVisibility(View.GONE);
                lineAutohideResume.setVisibility(View.GONE);
                break;
            case 1:
                layoutMaxStandby.setVisibility(View.VISIBLE);
                layoutAutohideMaxsta.setVisibility(View.GONE);
                layoutAutohideResume.setVisibility(View.GONE);
                lineMaxStandby.setVisibility(View.VISIBLE);
                lineAutohideMaxsta.setVisibility(View.GONE);
                lineAutohideResume.setVisibility(View.GONE);
                break;
            case 2:
                layoutMaxStandby.setVisibility(View.GONE);
                layoutAutohideMaxsta.setVisibility(View.VISIBLE);
                layoutAutohideResume.setVisibility(View.VISIBLE);
                lineMaxStandby.setVisibility(View.GONE);
                lineAutohideMaxsta.setVisibility(View.VISIBLE);
                lineAutohideResume.setVisibility(View.VISIBLE);
                break;
        }

        // The three number fields are filled whatever the strategy, so hidden rows still hold the
        // bean's values; the save methods read max_pc in every case.
        max_pc.setText(maxPcText);
        autohideMaxsta.setText(autohideMaxstaText);
        autohideResume.setText(autohideResumeText);
    }

    @Override
    protected void setUpData() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setUpView() {
        // The title text comes from the Configuration constant's label.
        getTitleView().setText(configuration.getTitle());
        getRightView().setText(getString(R.string.save));
        getRightView().setVisibility(View.VISIBLE);

        // Each branch reads the field set for its radio: unsuffixed names for 2.4G, the _d5g set
        // for radio 2, and the _5g set for the rest, which covers both CONFIGURATION_5 and
        // CONFIGURATION_RADIO_5_1.
        if (configuration == Configuration.CONFIGURATION_2_4) {
            layout_adaptive.setBackgroundResource(R.drawable.ripple_bottom_dp10);
            layout5G.setVisibility(View.GONE);
            line5G.setVisibility(View.GONE);
            // min_signal is filled before its watchers are registered further down, so setting
            // this text triggers neither clamping nor a hint update.
            min_signal.setText(bean.getMin_signal() + "");
            // The stored signal_str is an index into SIGNAL_STRENGTH_TEXT; a value of 1 shows
            // "80%", and the same index marks the selected entry in apSignalList.
            signal_strength.setText(SIGNAL_STRENGTH_TEXT[((int) bean.getSignal_str())]);
            // getBandWidth(int) maps the stored MHz value to a list position: 0, 20 and 40 give 0,
            // 1 and 2, so a stored 40 selects "40 MHz".
            bandWidth.setText(bandwidthList.get(getBandWidth(((int) bean.getChannel_width_2g()))).getText());
            // For 2.4G a channel number equals its list index, because the list is auto followed
            // by 1 to 13; channel 6 selects index 6 and 0 selects auto.
            channelList.get((int) bean.getChannel()).setSelect(true);
            apSignalList.get((int) bean.getSignal_str()).setSelect(true);
            bandwidthList.get(getBandWidth((int)bean.getChannel_width_2g())).setSelect(true);
            if (bean.getChannel() == 0) {
                channel.setText(getString(R.string.auto));
            } else {
                channel.setText(bean.getChannel() + "");
            }

            // The 2.4G strategy and thresholds come from the unsuffixed bean fields.
            initLoadStrategy(bean.getLoad_strategy(), bean.getMax_pc() + "", bean.getAutohide_maxsta() + "", bean.getAutohide_resume() + "");
        } else if (configuration == Configuration.CONFIGURATION_RADIO_5_2) {
            layout_adaptive.setBackgroundResource(R.drawable.ripple_bg);
            layout5G.setVisibility(View.VISIBLE);
            line5G.setVisibility(View.VISIBLE);
            // The prefer-5G switch is on only when the bean holds 1.
            box5G.setOn(bean.getPerfer_5g() == 1 ? true : false);
            min_signal.setText(bean.getMin_signal_d5g() + "");
            signal_strength.setText(SIGNAL_STRENGTH_TEXT[((int) bean.getSignal_str_d5g())]);
            // getBandWidth5G maps 20, 40 and 80 to positions 0, 1 and 2 of the 5G list. Any other
            // value, 0 included, falls back to position 0, the 20 MHz entry.
            bandWidth.setText(bandwidthList.get(getBandWidth5G((int)bean.getChannel_width_d5g())).getText());
            if(((int)bean.getChannel_d5g()) == 0){ //自动
                channelList.get(0).setSelect(true);
            }else{
                // 5G channel numbers do not match list positions, so labels from index 1 onward
                // are compared with String.valueOf of the stored channel. In the radio 2 list,
                // label "44" sits at index 3. If no label matches, nothing is selected.
                for(int i = 1;i < channelList.size();i ++){
                    if(channelList.get(i).getText().equals(String.valueOf(bean.getChannel_d5g()))){
                        channelList.get(i).setSelect(true);
                        break;
                    }
                }
            }
            apSignalList.get((int) bean.getSignal_str_d5g()).setSelect(true);
            bandwidthList.get(getBandWidth5G((int) bean.getChannel_width_d5g())).setSelect(true);
            if (bean.getChannel_d5g() == 0) {
                channel.setText(getString(R.string.auto));
            } else {
                channel.setText(bean.getChannel_d5g() + "");
            }

            // Radio 2 takes its strategy and thresholds from the _d5g fields.
            initLoadStrategy(bean.getLoad_strategy_d5g(), bean.getMax_pc_d5g() + "", bean.getAutohide_maxsta_d5g() + "", bean.getAutohide_resume_d5g() + "");
        } else {
            layout_adaptive.setBackgroundResource(R.drawable.ripple_bg);
            layout5G.setVisibility(View.VISIBLE);
            line5G.setVisibility(View.VISIBLE);
            box5G.setOn(bean.getPerfer_5g() == 1 ? true : false);
            min_signal.setText(bean.getMin_signal_5g() + "");
            signal_strength.setText(SIGNAL_STRENGTH_TEXT[((int) bean.getSignal_str_5g())]);
            bandWidth.setText(bandwidthList.get(getBandWidth5G((int)bean.getChannel_width_5g())).getText());
            if(((int)bean.getChannel_5g()) == 0){ //自动
                channelList.get(0).setSelect(true);
            }else{
                // Same label search as for radio 2. In the CONFIGURATION_5 list, label "149" sits
                // at index 9, after auto and the eight low channels.
                for(int i = 1;i < channelList.size();i ++){
                    if(channelList.get(i).getText().equals(String.valueOf(bean.getChannel_5g()))){
                        channelList.get(i).setSelect(true);
                        break;
                    }
                }
            }
            apSignalList.get((int) bean.getSignal_str_5g()).setSelect(true);
            bandwidthList.get(getBandWidth5G((int)bean.getChannel_width_5g())).setSelect(true);
            if (bean.getChannel_5g() == 0) {
                channel.setText(getString(R.string.auto));
            } else {
                channel.setText(bean.getChannel_5g() + "");
            }

            // CONFIGURATION_5 and CONFIGURATION_RADIO_5_1 both take their strategy and thresholds
            // from the _5g fields.
            initLoadStrategy(bean.getLoad_strategy_5g(), bean.getMax_pc_5g() + "", bean.getAutohide_maxsta_5g() + "", bean.getAutohide_resume_5g() + "");
        }

        // Needed because min_signal was filled before its watchers existed, so no watcher has
        // produced the dBm hint yet.
        setSignalHint();

        // All four picker rows and the save button route to onClick.
        layout_adaptive.setOnClickListener(this);
        layout_channel.setOnClickListener(this);
        getRightView().setOnClickListener(this);
        layoutLoadStrategy.setOnClickListener(this);
        layout_signal_strength.setOnClickListener(this);

        // Caps the max client count at 999. The setText inside runs this watcher again with 999,
        // which passes the check, so it does not loop. Moving the selection to the end keeps the
        // cursor after the digits.
        max_pc.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.toString().trim().isEmpty()){
                    return;
                }
                int max = Integer.valueOf(s.toString());
                if(max > 999){
                    max_pc.setText("999");
                    max_pc.setSelection(max_pc.getText().toString().length());
                    Alerter.createError(ConfigurationActivity.this).setText(R.string.the_maximum_belt_capacity_must_be_between_0_999)
                            .show();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Checks the autohide maximum after each edit. A value of 0 only raises the range message
        // and is kept, while values above 999 are replaced with 999.
        autohideMaxsta.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().trim().isEmpty()){
                    return;
                }
                int maxsta = Integer.valueOf(s.toString());
                if(maxsta == 0){
                    Alerter.createError(ConfigurationActivity.this).setText("隐藏射频终端接入数 必须在1-999之间").show();
                }else if(maxsta > 999){
                    autohideMaxsta.setText("999");
                    autohideMaxsta.setSelection(autohideMaxsta.getText().toString().length());
                    Alerter.createError(ConfigurationActivity.this).setText("隐藏射频终端接入数 必须在1-999之间").show();
                }
            }
        });

        autohideResume.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().trim().isEmpty()){
                    return;
                }
                int resume = Integer.valueOf(s.toString());
                // The resume limit comes from the current autohideMaxsta text; while that field is
                // empty no limit is applied. For example, with a maximum of 10, typing 12
                // becomes "9" and the message gives the range 0-9.
                if (TextUtils.isEmpty(getText(autohideMaxsta))) {
                    return;
                }
                int maxsta = Integer.parseInt(getText(autohideMaxsta));
                // Replacing the text runs this watcher again with maxsta - 1, which is below the
                // limit, so the correction happens only once.
                if(resume >= maxsta){
                    autohideResume.setText((maxsta - 1) + "");
                    autohideResume.setSelection(autohideResume.getText().toString().length());
                    Alerter.createError(ConfigurationActivity.this).setText("显示射频终端接入数 必须在0-" + (maxsta - 1) + "之间").show();
                }
            }
        });

        // Two watchers are registered on min_signal. This first one refreshes the dBm hint on
        // every change and clears it when the field is empty.
        min_signal.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (getText(min_signal) != null && !getText(min_signal).isEmpty()) {
                    float input_min_signal = Float.parseFloat(getText(min_signal));
                    min_signal_hint.setText(getString(R.string.equivalent) + " " + getSignalHint(input_min_signal) + "dBm");
                } else {
                    min_signal_hint.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Caps the minimum signal at 100. The hint watcher was added first and setText fires both
        // again, so the hint ends up showing the value for 100, which is -35.0 dBm.
        min_signal.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.toString().trim().isEmpty()){
                    return;
                }
                int min = Integer.valueOf(s.toString());
                if(min > 100){
                    min_signal.setText("100");
                    min_signal.setSelection(min_signal.getText().toString().length());
                    Alerter.createError(ConfigurationActivity.this).setText(R.string.the_minimum_connection_signal_must_be_between_0_100)
                            .show();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Sets the initial hint from the bean's minimum signal for the edited radio, choosing the
     * field the same way setUpView does.
     */
    @SuppressLint("SetTextI18n")
    private void setSignalHint() {
        if (configuration == Configuration.CONFIGURATION_2_4) {
            min_signal_hint.setText(getString(R.string.equivalent) + " " + getSignalHint(bean.getMin_signal()) + "dBm");
        } else if (configuration == Configuration.CONFIGURATION_RADIO_5_2) {
            min_signal_hint.setText(getString(R.string.equivalent) + " " + getSignalHint(bean.getMin_signal_d5g()) + "dBm");
        } else {
            min_signal_hint.setText(getString(R.string.equivalent) + " " + getSignalHint(bean.getMin_signal_5g()) + "dBm");
        }
    }

    @Override
    public void onClick(View v) {
        // Each picker row swaps the shared window's title and list only when type changes, then
        // shows the window. Reopening the same picker keeps the list as it is.
        switch (v.getId()) {
            case R.id.layout_adaptive:
                if (type != WindowType.BANDWIDTH) {
                    type = WindowType.BANDWIDTH;
                    window.setTitle(getString(R.string.bandwidth));
                    window.setList(bandwidthList);
                }
                window.show();
                break;
            case R.id.layout_channel:
                if (type != WindowType.CHANNEL) {
                    type = WindowType.CHANNEL;
                    window.setTitle(getString(R.string.channel));
                    window.setList(channelList);
                }
                window.show();
                break;
            case R.id.layout_load_strategy:
                if (type != WindowType.LOAD_STRATEGY) {
                    type = WindowType.LOAD_STRATEGY;
                    window.setTitle("射频接入策略");
                    window.setList(loadStrategyList);
                }
                window.show();
                break;
            case R.id.layout_signal_strength:
                if (type != WindowType.AP_SIGNAL) {
                    type = WindowType.AP_SIGNAL;
                    window.setTitle(getString(R.string.ap_signal_strength));
                    window.setList(apSignalList);
                }
                window.show();
                break;
            case R.id.right_text:
                // Saving requires the route's update_ap_config flag to be 1; otherwise only an
                // error is shown and nothing is written to the bean.
                if (routeBean.getRouter_manage().getUpdate_ap_config() != 1) {
                    Alerter.createError(this).setText("托管权限不足").show();
                    return;
                }
                // On validation failure the screen stays as it is; verifyInputContent has already
                // shown the alert.
                if (!verifyInputContent()) {
                    break;
                }
                // CONFIGURATION_5 and CONFIGURATION_RADIO_5_1 both save through save_5 and its _5g
                // keys.
                if (configuration == Configuration.CONFIGURATION_2_4) {
                    save_2_4();
                } else if (configuration == Configuration.CONFIGURATION_RADIO_5_2) {
                    save_5_2();
                } else {
                    save_5();
                }
                break;
        }
    }

    /**
     * Checks only for empty text. max_pc and min_signal are always required because every save
     * method parses them; the two autohide fields are required only when the hide-radio strategy
     * is chosen, since only that case parses them.
     */
    private boolean verifyInputContent() {
        if (TextUtils.isEmpty(getText(max_pc))) {
            Alerter.createError(this).setText("最大带机量不能为空").show();
            return false;
        }
        if (TextUtils.isEmpty(getText(min_signal))) {
            Alerter.createError(this).setText("最低连入信号不能为空").show();
            return false;
        }
        if ("隐藏射频".equals(getText(loadStrategy))
                && (TextUtils.isEmpty(getText(autohideMaxsta)) || TextUtils.isEmpty(getText(autohideResume)))) {
            Alerter.createError(this).setText("隐藏射频终端接入数不能为空").show();
            return false;
        }

        return true;
    }

    /**
     * Writes the 2.4G values into the bean and the JSON under unsuffixed keys. The channel label
     * becomes 0 for auto, otherwise parseInt of the label. Bandwidth goes through
     * getBandWidth(String), so "40 MHz" becomes 40.
     */
    public void save_2_4() {
        JsonObject json = new JsonObject();
        json.addProperty("id", bean.getId());
        String text = getText(channel);
        if (text.equals(getString(R.string.auto))) {
            bean.setChannel(0);
            json.addProperty("channel", bean.getChannel());
        } else {
            bean.setChannel(Integer.parseInt(text));
            json.addProperty("channel", bean.getChannel());
        }

        bean.setMax_pc(Integer.parseInt(getText(max_pc)));
        json.addProperty("max_pc", bean.getMax_pc());
        bean.setMin_signal(Integer.parseInt(getText(min_signal)));
        json.addProperty("min_signal", bean.getMin_signal());
        // A label not found in the array leaves signal_str unchanged and omits it from the JSON.
        for (int i = 0; i < SIGNAL_STRENGTH_TEXT.length; i++) {
            if (getText(signal_strength).equals(SIGNAL_STRENGTH_TEXT[i])) {
                bean.setSignal_str(i);
                json.addProperty("signal_str", bean.getSignal_str());
                break;
            }
        }

        bean.setChannel_width_2g(getBandWidth(getText(bandWidth)));
        json.addProperty("channel_width_2g", bean.getChannel_width_2g());

        // Strategy values are added per label. Reject-access writes max_pc again with the same
        // value, and the autohide values are sent only for hide-radio.
        switch (getText(loadStrategy)) {
            case "关闭":
                bean.setLoad_strategy(0);
                json.addProperty("load_strategy", 0);
                break;
            case "拒绝接入":
                bean.setLoad_strategy(1);
                json.addProperty("load_strategy", 1);
                bean.setMax_pc(Integer.parseInt(getText(max_pc)));
                json.addProperty("max_pc", bean.getMax_pc());
                break;
            case "隐藏射频":
                bean.setLoad_strategy(2);
                json.addProperty("load_strategy", 2);
                bean.setAutohide_maxsta(Integer.parseInt(getText(autohideMaxsta)));
                json.addProperty("autohide_maxsta", bean.getAutohide_maxsta());
                bean.setAutohide_resume(Integer.parseInt(getText(autohideResume)));
                json.addProperty("autohide_resume", bean.getAutohide_resume());
                break;
        }

        // Batch and group-selection callers get no request: the values stay in the bean and the
        // screen closes. Group editing sends the JSON through editGroupConf, and anything else
        // through editApConf with action "edit". The loading dialog opened here is dismissed in
        // onEditApSuccess and onFailed.
        if (from.equals(ApBatchActivity.class.getName()) || SelectApGroupActivity.class.getName().equals(from)) {
            onBackPressed();
        } else if (ApGroupActivity.class.getName().equals(from)) {
            dialog.show();
            presenter.editGroupConf(gwid, json.toString());
        } else {
            dialog.show();
            presenter.editApConf(gwid, "edit", json.toString(), null);
        }
    }

    /**
     * Same flow as save_2_4, using _5g keys, for CONFIGURATION_5 and radio 1. It also sends the
     * prefer-5G switch as perfer_5g: 1 for on, 0 for off.
     */
    public void save_5() {
        JsonObject json = new JsonObject();
        json.addProperty("id", bean.getId());
        String text = getText(channel);
        if (text.equals(getString(R.string.auto))) {
            bean.setChannel_5g(0);
            json.addProperty("channel_5g", bean.getChannel_5g());
        } else {
            bean.setChannel_5g(Integer.parseInt(text));
            json.addProperty("channel_5g", bean.getChannel_5g());
        }

        bean.setMax_pc_5g(Integer.parseInt(getText(max_pc)));
        json.addProperty("max_pc_5g", bean.getMax_pc_5g());
        bean.setMin_signal_5g(Integer.parseInt(getText(min_signal)));
        json.addProperty("min_signal_5g", bean.getMin_signal_5g());
        for (int i = 0; i < SIGNAL_STRENGTH_TEXT.length; i++) {
            if (getText(signal_strength).equals(SIGNAL_STRENGTH_TEXT[i])) {
                bean.setSignal_str_5g(i);
                json.addProperty("signal_str_5g", bean.getSignal_str_5g());
                break;
            }
        }

        // For 5G the bandwidth label is always 20, 40 or 80 MHz, so getBandWidth(String) returns
        // that number.
        bean.setChannel_width_5g(getBandWidth(getText(bandWidth)));
        bean.setPerfer_5g(box5G.isOn() ? 1 : 0);
        json.addProperty("channel_width_5g", bean.getChannel_width_5g());
        json.addProperty("perfer_5g", bean.getPerfer_5g());

        switch (getText(loadStrategy)) {
            case "关闭":
                bean.setLoad_strategy_5g(0);
                json.addProperty("load_strategy_5g", 0);
                break;
            case "拒绝接入":
                bean.setLoad_strategy_5g(1);
                json.addProperty("load_strategy_5g", 1);
                bean.setMax_pc_5g(Integer.parseInt(getText(max_pc)));
                json.addProperty("max_pc_5g", bean.getMax_pc_5g());
                break;
            case "隐藏射频":
                bean.setLoad_strategy_5g(2);
                json.addProperty("load_strategy_5g", 2);
                bean.setAutohide_maxsta_5g(Integer.parseInt(getText(autohideMaxsta)));
                json.addProperty("autohide_maxsta_5g", bean.getAutohide_maxsta_5g());
                bean.setAutohide_resume_5g(Integer.parseInt(getText(autohideResume)));
                json.addProperty("autohide_resume_5g", bean.getAutohide_resume_5g());
                break;
        }

        if (from.equals(ApBatchActivity.class.getName()) || SelectApGroupActivity.class.getName().equals(from)) {
            onBackPressed();
        } else if (ApGroupActivity.class.getName().equals(from)) {
            dialog.show();
            presenter.editGroupConf(gwid, json.toString());
        } else {
            dialog.show();
            presenter.editApConf(gwid, "edit", json.toString(), null);
        }
    }

    /**
     * Same flow for radio 2 using the _d5g keys. perfer_5g is sent without a suffix, exactly as in
     * save_5.
     */
    public void save_5_2() {
        JsonObject json = new JsonObject();
        json.addProperty("id", bean.getId());
        String text = getText(channel);
        if (text.equals(getString(R.string.auto))) {
            bean.setChannel_d5g(0);
            json.addProperty("channel_d5g", bean.getChannel_d5g());
        } else {
            bean.setChannel_d5g(Integer.parseInt(text));
            json.addProperty("channel_d5g", bean.getChannel_d5g());
        }

        bean.setMax_pc_d5g(Integer.parseInt(getText(max_pc)));
        json.addProperty("max_pc_d5g", bean.getMax_pc_d5g());
        bean.setMin_signal_d5g(Integer.parseInt(getText(min_signal)));
        json.addProperty("min_signal_d5g", bean.getMin_signal_d5g());
        for (int i = 0; i < SIGNAL_STRENGTH_TEXT.length; i++) {
            if (getText(signal_strength).equals(SIGNAL_STRENGTH_TEXT[i])) {
                bean.setSignal_str_d5g(i);
                json.addProperty("signal_str_d5g", bean.getSignal_str_d5g());
                break;
            }
        }

        bean.setChannel_width_d5g(getBandWidth(getText(bandWidth)));
        bean.setPerfer_5g(box5G.isOn() ? 1 : 0);
        json.addProperty("channel_width_d5g", bean.getChannel_width_d5g());
        json.addProperty("perfer_5g", bean.getPerfer_5g());

        switch (getText(loadStrategy)) {
            case "关闭":
                bean.setLoad_strategy_d5g(0);
                json.addProperty("load_strategy_d5g", 0);
                break;
            case "拒绝接入":
                bean.setLoad_strategy_d5g(1);
                json.addProperty("load_strategy_d5g", 1);
                bean.setMax_pc_d5g(Integer.parseInt(getText(max_pc)));
                json.addProperty("max_pc_d5g", bean.getMax_pc_d5g());
                break;
            case "隐藏射频":
                bean.setLoad_strategy_d5g(2);
                json.addProperty("load_strategy_d5g", 2);
                bean.setAutohide_maxsta_d5g(Integer.parseInt(getText(autohideMaxsta)));
                json.addProperty("autohide_maxsta_d5g", bean.getAutohide_maxsta_d5g());
                bean.setAutohide_resume_d5g(Integer.parseInt(getText(autohideResume)));
                json.addProperty("autohide_resume_d5g", bean.getAutohide_resume_d5g());
                break;
        }

        if (from.equals(ApBatchActivity.class.getName()) || SelectApGroupActivity.class.getName().equals(from)) {
            onBackPressed();
        } else if (ApGroupActivity.class.getName().equals(from)) {
            dialog.show();
            presenter.editGroupConf(gwid, json.toString());
        } else {
            dialog.show();
            presenter.editApConf(gwid, "edit", json.toString(), null);
        }
    }

    /**
     * Ends a save started with dialog.show(); the screen stays open after success.
     */
    @Override
    public void onEditApSuccess() {
        dialog.dismiss();
        Alerter.createSuccess(this).setText("保存成功").show();
    }

    /**
     * Closes the loading dialog and shows the presenter's message as an error.
     */
    @Override
    public void onFailed(String message) {
        dialog.dismiss();
        Alerter.createError(this).setText(message).show();
    }

    /** 带宽转换 */
    public int getBandWidth(String bandWidth) {
        // Converts a bandwidth label to MHz for saving; "80 MHz" gives 80, while the adaptive
        // label and any unknown label give 0.
        switch (bandWidth) {
            case "自适应":
                return 0;
            case "20 MHz":
                return 20;
            case "40 MHz":
                return 40;
            case "80 MHz":
                return 80;
            default:
                return 0;
        }
    }

    /**
     * Maps a stored 2.4G bandwidth in MHz to its position in the 2.4G list: 0, 20 and 40 give 0, 1
     * and 2, and unknown values give 0, the adaptive entry.
     */
    public int getBandWidth(int width) {
        switch (width) {
            case 0:
                return 0;
            case 20:
                return 1;
            case 40:
                return 2;
            case 80:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * Maps a stored 5G bandwidth to its position in the 5G list, which has no adaptive entry: 20,
     * 40 and 80 give 0, 1 and 2, and anything else gives 0.
     */
    public int getBandWidth5G(int width) {
        switch (width) {
            case 20:
                return 0;
            case 40:
                return 1;
            case 80:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * 转换对应信号强度
     */
    private String getSignalHint(float min_signal) {
        // Linear map from a 0 to 100 percentage to dBm: 100 gives -35.0, 50 gives -65.0 and 0
        // gives -95.0. The pattern keeps one decimal place.
        DecimalFormat df = new DecimalFormat("#.0");
        String dbm = df.format((min_signal / 100 - 1) * 60 - 35);
        return dbm;
    }

    /**
     * This and the other empty ApListView callbacks below do nothing here; this screen reacts only
     * to onEditApSuccess and onFailed.
     */
    @Override
    public void onLoadGroupListSuccess(GroupListResult.Data data) {

    }

    @Override
    public void onRestartSuccess() {

    }

    /**
     * No reaction to a missing network on this screen.
     */
    @Override
    protected void noNetWork() {

    }

    @Override
    public void onLoadApSuccess(ApTwoResult data) {

    }

    @Override
    public void autoLoadOnlineClientSuccess(int total, List<TerminalBean> beans) {

    }

    @Override
    public void loadOnlineClientSuccess(int total, List<TerminalBean> beans) {

    }

    @Override
    public void onloadOnlineClientRefresh(int total, List<TerminalBean> beans) {

    }

    @Override
    protected void onDestroy() {
        // Detaches the view attached in init before the activity itself is destroyed.
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * Radio selector passed through the intent as a Serializable extra; each constant carries the
     * title that setUpView shows in the title bar.
     */
    public enum Configuration implements Serializable {
        /** 2.4GHz配置 */
        CONFIGURATION_2_4("2.4G配置"),
        /** 5GHz配置 */
        CONFIGURATION_5("5G配置"),
        /** 5G Radio 1 */
        CONFIGURATION_RADIO_5_1("5G Radio 1 配置"),
        /** 5G Radio 2 */
        CONFIGURATION_RADIO_5_2("5G Radio 2 配置");

        private String title;

        Configuration(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Changes the title held by the constant itself, so every later use of that constant in
         * the process sees the new text.
         */
        public void setTitle(String title) {
            this.title = title;
        }
    }
}
