/*
 * Shows the details of one access point, or of an AP group when opened from ApGroupActivity, and
 * links to its Wi-Fi, configuration, location, restart and client screens. init reads the intent
 * extras, takes the current record from the ApTwoBeanInstance singleton, registers on EventBus and
 * attaches an ApListPresenter. setUpView then either asks the presenter to load the AP and renders
 * in onLoadApSuccess, or renders at once from the shared record. initView fills the SSID rows, the
 * row-to-detail mapping, the header and binding state, and the channel figures. EventBus messages
 * later refresh parts of the screen, and onDestroy unregisters, clears the shared record and
 * detaches the presenter.
 */
package com.obvadex.ecloud.view.network.ap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.ApTwoBean;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.model.TerminalBean;
import com.obvadex.ecloud.model.result.ApTwoResult;
import com.obvadex.ecloud.model.result.GroupListResult;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.network.ap.group.ApGroupActivity;
import com.obvadex.ecloud.view.network.ap.group.ApGroupListActivity;
import com.obvadex.ecloud.view.network.ap.other.OtherSettingActivity;
import com.obvadex.ecloud.view.network.route.edit_name.EditNameActivity;
import com.obvadex.ecloud.view.network.route.network_topology.NetworkTopologyActivity;
import com.obvadex.ecloud.weight.MineDialog;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.NumberFormat;
import java.util.List;

/**
 * AP详情页
 */
public class ApDetails extends TitleActivity implements
        ApListView{

    /**
     * Builder for the location dialog, kept as a field so the confirm handler can call
     * updateSingleButton on the dialog that is already open.
     */
    MineDialog.Builder builder;

    /**
     * The location dialog built from builder; its cancel handler dismisses it.
     */
    MineDialog mDialog;
    @BindView(R.id.tag_ssid3_5g_2)
    TextView tagSsid3_5g_2;
    @BindView(R.id.tag_ssid4_5g_2)
    TextView tagSsid4_5g_2;
    @BindView(R.id.layout_ssid1_5_2)
    LinearLayout layout_ssid1_5_2;
    @BindView(R.id.layout_ssid2_5_2)
    LinearLayout layout_ssid2_5_2;
    @BindView(R.id.layout_ssid3_5_2)
    LinearLayout layout_ssid3_5_2;
    @BindView(R.id.layout_ssid4_5_2)
    LinearLayout layout_ssid4_5_2;
    @BindView(R.id.wx_bind)
    TextView wxBind;
    @BindView(R.id.dd_bind)
    TextView ddBind;
    @BindView(R.id.layout_open_2_4)
    LinearLayout layoutOpen24;
    @BindView(R.id.layout_open_5)
    LinearLayout layoutOpen5;
    @BindView(R.id.ap_location)
    TextView apLocation;
    @BindView(R.id.mac)
    TextView mac;
    @BindView(R.id.layout_tab)
    LinearLayout layoutTab;
    @BindView(R.id.line_4)
    View line_4;
    @BindView(R.id.line_5)
    View line_5;
    @BindView(R.id.layout_group_title)
    LinearLayout layoutGroupTitle;
    @BindView(R.id.loading_layout)
    View layout_loading;
    @BindView(R.id.tag_ssid3_5g)
    TextView tagSsid3_5g;
    @BindView(R.id.ssid3_5)
    TextView ssid3_5;
    @BindView(R.id.tag_ssid4_5g)
    TextView tagSsid4_5g;
    @BindView(R.id.ssid4_5)
    TextView ssid4_5;
    @BindView(R.id.tag_ssid3)
    TextView tagSsid3;
    @BindView(R.id.tag_ssid4)
    TextView tagSsid4;
    @BindView(R.id.arrow_ssid3_5g_2)
    ImageView arrowSsid3_5g_2;
    @BindView(R.id.arrow_ssid4_5g_2)
    ImageView arrowSsid4_5g_2;
    @BindView(R.id.ap_restart)
    TextView apRestart;
    @BindView(R.id.ssid1_5_2)
    TextView ssid1_5_2;
    @BindView(R.id.ssid2_5_2)
    TextView ssid2_5_2;
    @BindView(R.id.ssid3_5_2)
    TextView ssid3_5_2;
    @BindView(R.id.ssid4_5_2)
    TextView ssid4_5_2;
    @BindView(R.id.layout_5g)
    LinearLayout layout_5g;
    @BindView(R.id.arrow_ssid4)
    ImageView arrowSsid4;
    @BindView(R.id.arrow_ssid3_5g)
    ImageView arrowSsid3_5g;
    @BindView(R.id.arrow_ssid4_5g)
    ImageView arrowSsid4_5g;
    @BindView(R.id.arrow_ssid3)
    ImageView arrowSsid3;
    @BindView(R.id.arrow_2_4)
    ImageView arrow_2_4;
    @BindView(R.id.arrow_5)
    ImageView arrow_5;
    @BindView(R.id.arrow_5_2)
    ImageView arrow_5_2;
    @BindView(R.id.ap_count)
    TextView apCount;
    @BindView(R.id.layout_ssid3)
    LinearLayout layout_ssid3;
    @BindView(R.id.layout_ssid4)
    LinearLayout layout_ssid4;
    @BindView(R.id.layout_ssid3_5)
    LinearLayout layout_ssid3_5;
    @BindView(R.id.layout_ssid4_5)
    LinearLayout layout_ssid4_5;
    @BindView(R.id.layout_ssid1)
    LinearLayout layout_ssid1;
    @BindView(R.id.layout_ssid2)
    LinearLayout layout_ssid2;
    @BindView(R.id.layout_ssid1_5)
    LinearLayout layout_ssid1_5;
    @BindView(R.id.layout_ssid2_5)
    LinearLayout layout_ssid2_5;
    @BindView(R.id.layout_ap_count)
    LinearLayout layoutApCount;
    @BindView(R.id.group_name)
    TextView groupName;
    @BindView(R.id.group_name_2)
    TextView groupName2;
    @BindView(R.id.title_radio_5)
    TextView titleRadio5;
    @BindView(R.id.layout_content_2_4)
    LinearLayout layoutContent24;
    @BindView(R.id.layout_content_5)
    LinearLayout layoutContent5;
    @BindView(R.id.layout_content_5_2)
    LinearLayout layoutContent52;

    @BindView(R.id.ap_image)
    SimpleDraweeView apImage;

    @BindView(R.id.ssid1)
    TextView ssid1;
    @BindView(R.id.ssid2)
    TextView ssid2;
    @BindView(R.id.ssid1_5)
    TextView ssid1_5;
    @BindView(R.id.ssid2_5)
    TextView ssid2_5;
    @BindView(R.id.ssid3)
    TextView ssid3;
    @BindView(R.id.ssid4)
    TextView ssid4;

    @BindView(R.id.ap_name)
    TextView apName;

    @BindView(R.id.setting_2_4)
    LinearLayout setting_2_4;
    @BindView(R.id.setting_5)
    LinearLayout setting_5;
    @BindView(R.id.setting_5_2)
    LinearLayout setting_5_2;
    @BindView(R.id.radio_setting)
    TextView radioSetting;

    //信道利用率与底噪
    @BindView(R.id.channel_utilization_24)
    TextView channel_utilization_24;
    @BindView(R.id.channel_utilization_5)
    TextView channel_utilization_5;
    @BindView(R.id.channel_utilization_radio)
    TextView channelUtilizationRadio;
    @BindView(R.id.channel_noise_floor_24)
    TextView channel_noise_floor_24;
    @BindView(R.id.channel_noise_floor_5)
    TextView channel_noise_floor_5;
    @BindView(R.id.channel_noise_floor_radio)
    TextView channelNoiseFloorRadio;

    //在线终端
    @BindView(R.id.online_terminal)
    TextView onlineTerminal;

    //分组名称
    @BindView(R.id.layout_group_name)
    LinearLayout layoutGroupName;

    //AP信息
    @BindView(R.id.ap_message)
    LinearLayout apMessage;

    @BindView(R.id.container)
    View container;

    @BindView(R.id.layout_use_2_4)
    LinearLayout layoutUse_2_4;
    @BindView(R.id.layout_use_5)
    LinearLayout layoutUse_5;
    @BindView(R.id.layout_use_5_2)
    LinearLayout layoutUse_5_2;
    @BindView(R.id.layout_open_5_2)
    LinearLayout layoutOpen52;
    @BindView(R.id.layout_5g_radio)
    LinearLayout layout_5g_radio;

    @BindView(R.id.ll_other_setting)
    LinearLayout llOtherSetting;

    private boolean isStart2_4 = true;
    private boolean isStart_5;

    /**
     * Route record from the intent; its router_manage flags gate the location, restart and
     * online-terminal actions, and it is forwarded to most child screens.
     */
    private RouteBean routeBean;
    /**
     * Gateway id from the intent, passed to every presenter call and to several child screens.
     */
    private String gwid;
    /**
     * Current AP or group record that every render method reads; taken from ApTwoBeanInstance in
     * init and replaced by the loaded record in onLoadApSuccess.
     */
    private ApTwoBean bean;

    private ApListPresenter presenter;
    /**
     * The twelve SSID rows in a fixed order: 2.4G slots 1-4, 5G radio 1 slots 1-4, 5G radio 2
     * slots 1-4; onSsidClick uses the index to pick SsidInfo.values()[i].
     */
    private LinearLayout[] layoutSsids;

    /**
     * Confirmation dialog for the restart action.
     */
    private MineDialog messageDialog;

    /**
     * Class name of the launching screen. setUpView calls equals on it, so every launch must
     * supply the "from" extra; it chooses between loading and immediate rendering, and between
     * group and AP presentation.
     */
    private String from;
    public static final String GROUP = "group";

    /**
     * Becomes true once location has been started from the dialog, so cancelling sends a stop
     * request only when one was started.
     */
    private boolean isLocation;
    /**
     * MAC passed to loadApList as a filter; null when the launch intent did not carry "mac".
     */
    private String macAddress;
    private AlertDialog dialog;
    private MineDialog mineDialog;

    /**
     * Launch without a MAC, so macAddress is null when the screen loads the AP list itself.
     */
    public static Intent getStartIntent(Context context, String gwid, String from, RouteBean bean) {
        Intent intent = new Intent(context, ApDetails.class);
        intent.putExtra("gwid", gwid);
        intent.putExtra("from", from);
        intent.putExtra("bean", bean);
        return intent;
    }

    /**
     * Launch that also carries a MAC and a ding_status extra next to the route record.
     */
    public static Intent getStartIntent(Context context, String gwid, String from,int ding_status,RouteBean routeBean,String mac) {
        Intent intent = new Intent(context, ApDetails.class);
        intent.putExtra("gwid", gwid);
        intent.putExtra("from", from);
        intent.putExtra("mac", mac);
        intent.putExtra("ding_status",ding_status);
        intent.putExtra("bean", routeBean);
        return intent;
    }

    /**
     * Launch with a MAC, used when this screen must fetch the AP itself by MAC.
     */
    public static Intent getStartIntent(Context context, String gwid, String from, RouteBean bean,String mac) {
        Intent intent = new Intent(context, ApDetails.class);
        intent.putExtra("gwid", gwid);
        intent.putExtra("from", from);
        intent.putExtra("mac", mac);
        intent.putExtra("bean", bean);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.ap_details;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        presenter = new ApListPresenter();
        presenter.attachView(this);
        gwid = getIntent().getStringExtra("gwid");
        from = getIntent().getStringExtra("from");
        macAddress = getIntent().getStringExtra("mac");
        bean = ApTwoBeanInstance.getInstance().getBean();
        routeBean = (RouteBean) getIntent().getSerializableExtra("bean");

    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void setUpView() {
        if (from.equals(NetworkTopologyActivity.class.getName()) ||
                from.equals(ApListActivity.class.getName())) {
            presenter.loadApList(gwid, 0, -1, -1, macAddress,null,null);
            return;
        }

        // Other callers must already have stored the record in ApTwoBeanInstance, because initView
        // dereferences bean straight away.
        layout_loading.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        initView();
    }

    private void initView() {

        mac.setText(bean.getMac());
        initSsid();
        initLayoutSsid();
        initInformation();

        // Channel figures are shown only when the record enables them; otherwise the three
        // utilisation and three noise views keep their layout text.
        if (bean.isChannel_status()) {
            // At most two fraction digits, so a raw "128" becomes 128 / 255 * 100 = 50.196... and
            // is shown as "50.2%".
            NumberFormat numberFormat = NumberFormat.getNumberInstance();
            numberFormat.setMaximumFractionDigits(2);
            String utilization2Radio;
            String utilization5Radio;
            String utilization5Radio2 = null;
            // Only an all-digit string is converted to a percentage; any other text, such as one
            // with a sign or a decimal point, is shown exactly as received.
            if (bean.getChutil_2g().matches(("^\\d+$"))){
                utilization2Radio = numberFormat.format(Double.parseDouble(bean.getChutil_2g()) / 255 * 100) + "%";
            }else {
                utilization2Radio = bean.getChutil_2g();
            }
            if (bean.getChutil_5g().matches(("^\\d+$"))){
                utilization5Radio = numberFormat.format(Double.parseDouble(bean.getChutil_5g()) / 255 * 100) + "%";
            }else {
                utilization5Radio = bean.getChutil_5g();
            }
            if (bean.getChutil_d5g().matches(("^\\d+$"))){
                utilization5Radio2 = numberFormat.format(Double.parseDouble(bean.getChutil_d5g()) / 255 * 100) + "%";
            }else {
                utilization5Radio2 = bean.getChutil_d5g();
            }
            channel_utilization_24.setText(utilization2Radio);
            channel_utilization_5.setText(utilization5Radio);
            channelUtilizationRadio.setText(utilization5Radio2);

            // Noise floor values are displayed without conversion.
            channel_noise_floor_24.setText(bean.getChannf_2g());
            channel_noise_floor_5.setText(bean.getChannf_5g());
            channelNoiseFloorRadio.setText(bean.getChannf_d5g());

        }

        // The activity itself handles these clicks in onClick, switching on the view id.
        setting_2_4.setOnClickListener(this);
        layoutApCount.setOnClickListener(this);
        llOtherSetting.setOnClickListener(this);
        setting_5.setOnClickListener(this);
        setting_5_2.setOnClickListener(this);
        apMessage.setOnClickListener(this);
        apLocation.setOnClickListener(this);
        apRestart.setOnClickListener(this);
        onlineTerminal.setOnClickListener(this);
        layoutGroupName.setOnClickListener(this);
        layoutOpen24.setOnClickListener(this);
        layoutOpen5.setOnClickListener(this);
        layoutOpen52.setOnClickListener(this);

    }

    /**
     * Runs on the main thread, so it can touch views directly. The parameter shadows the field,
     * hence this.bean for the record.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean bean) {
        switch (bean.id) {
            // A new name arrives as a String body; it is written into the record and into the
            // group name view.
            case EventBusConstant.UPDATE_NAME:
                String name = (String) bean.body;
                this.bean.setName(name);
                groupName2.setText(name);
                break;
            // Re-reads every SSID value from the record and redraws the SSID texts.
            case 38:
                initSsid();
                break;
            // Recomputes title, visibility and binding state from the current record.
            case EventBusConstant.UPDATE_AP_INFORMATION:
                initInformation();
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void initInformation() {

        // Group mode: group title, name and AP count are shown; the AP tabs, info row and the
        // three usage rows are hidden.
        if (from.equals(ApGroupActivity.class.getName())) {

            getTitleView().setText("分组详情");
            groupName2.setText(bean.getName());
            apCount.setText(bean.getAp_count() + "");

            layoutTab.setVisibility(View.GONE);
            apMessage.setVisibility(View.GONE);
            layoutUse_2_4.setVisibility(View.GONE);
            layoutUse_5.setVisibility(View.GONE);
            layoutUse_5_2.setVisibility(View.GONE);

            layoutGroupTitle.setVisibility(View.VISIBLE);
        } else {
            // A null or empty comment falls back to the unnamed string for both title and name.
            if (bean.getComment() == null || bean.getComment().isEmpty()) {
                getTitleView().setText(getString(R.string.unnamed));
                apName.setText(getString(R.string.unnamed));
            } else {
                getTitleView().setText(bean.getComment());
                apName.setText(bean.getComment());
            }

            layoutTab.setVisibility(View.VISIBLE);
            apMessage.setVisibility(View.VISIBLE);
            layoutUse_2_4.setVisibility(View.VISIBLE);
            layoutUse_5.setVisibility(View.VISIBLE);
            layoutUse_5_2.setVisibility(View.VISIBLE);

            layoutGroupTitle.setVisibility(View.GONE);
        }

        // The DD binding flag comes from the shared singleton, which onLoadApSuccess sets from the
        // result's ding status.
        if (ApTwoBeanInstance.getInstance().isBindDD()) {
            ddBind.setVisibility(View.VISIBLE);
            long ddBindFlag = bean.getDtalk_support();
            // The badge is highlighted for any non-zero support value, while the SSID rows below
            // are locked only when it equals 1; a value of 2 gives a highlighted badge with rows
            // still clickable.
            ddBind.setTextColor(Color.parseColor(ddBindFlag != 0 ? "#00A7FF" : "#b7b7b7"));
            ddBind.setBackgroundResource(ddBindFlag != 0 ? R.drawable.blue_shape : R.drawable.gray_shape);

            // When locked, slots 3 and 4 of every band are greyed, their arrows become INVISIBLE
            // so the row keeps its width, and their click listeners are removed so no SSID detail
            // opens.
            boolean isStart = bean.getDtalk_support() == 1 ? true : false;
            tagSsid3.setTextColor(Color.parseColor(isStart ? "#B7B7B7" : "#333333"));
            tagSsid4.setTextColor(Color.parseColor(isStart ? "#B7B7B7" : "#333333"));
            ssid3.setTextColor(Color.parseColor(isStart ? "#B7B7B7" : "#999999"));
            ssid4.setTextColor(Color.parseColor(isStart ? "#B7B7B7" : "#999999"));

            ssid3_5.setTextColor(Color.parseColor(isStart ? "#B7B7B7" : "#999999"));
            ssid4_5.setTextColor(Color.parseColor(isStart ? "#B7B7B7" : "#999999"));
            tagSsid3_5g.setTextColor(Color.parseColor(isStart ? "#B7B7B7" : "#333333"));
            tagSsid4_5g.setTextColor(Color.parseColor(isStart ? "#B7B7B7" : "#333333"));

            ssid3_5_2.setTextColor(Color.parseColor(isStart ? "#B7B7B7" : "#999999"));
            ssid4_5_2.setTextColor(Color.parseColor(isStart ? "#B7B7B7" : "#999999"));
            tagSsid3_5g_2.setTextColor(Color.parseColor(isStart ? "#B7B7B7" : "#333333"));
            tagSsid4_5g_2.setTextColor(Color.parseColor(isStart ? "#B7B7B7" : "#333333"));

            arrowSsid3.setVisibility(isStart ? View.INVISIBLE : View.VISIBLE);
            arrowSsid4.setVisibility(isStart ? View.INVISIBLE : View.VISIBLE);
            arrowSsid3_5g.setVisibility(isStart ? View.INVISIBLE : View.VISIBLE);
            arrowSsid4_5g.setVisibility(isStart ? View.INVISIBLE : View.VISIBLE);
            arrowSsid3_5g_2.setVisibility(isStart ? View.INVISIBLE : View.VISIBLE);
            arrowSsid4_5g_2.setVisibility(isStart ? View.INVISIBLE : View.VISIBLE);

            layout_ssid3.setOnClickListener(isStart ? null : onSsidClick);
            layout_ssid4.setOnClickListener(isStart ? null : onSsidClick);
            layout_ssid3_5.setOnClickListener(isStart ? null : onSsidClick);
            layout_ssid4_5.setOnClickListener(isStart ? null : onSsidClick);
            layout_ssid3_5_2.setOnClickListener(isStart ? null : onSsidClick);
            layout_ssid4_5_2.setOnClickListener(isStart ? null : onSsidClick);

        }

        if (ApTwoBeanInstance.getInstance().isBindWX()) {

            wxBind.setVisibility(View.VISIBLE);

            // Same badge rule as the DD block: highlighted for any non-zero value.
            long wxBindFlag = bean.getWecom_support();
            wxBind.setTextColor(Color.parseColor(wxBindFlag != 0 ? "#00A7FF" : "#b7b7b7"));
            wxBind.setBackgroundResource(wxBindFlag != 0 ? R.drawable.blue_shape : R.drawable.gray_shape);

            // Locks the same six rows as the DD block when the support value equals 1, and
            // otherwise restores their colours, arrows and listeners.
            boolean isStart = bean.getWecom_support() == 1 ? true : false;
            tagSsid3.setTextColor(Color.parseColor(isStart ? "#B7B7B7" : "#333333"));
            tagSsid4.setTextColor(Color.parseColor(isStart ? "#B7B7B7" : "#333333"));

            ssid3.setTextColor(Color.parseColor(isStart ? "#B7B7B7" : "#999999"));
            ssid4.setTextColor(Color.parseColor(isStart ? "#B7B7B7" : "#999999"));

            ssid3_5.setTextColor(Color.parseColor(isStart ? "#B7B7B7" : "#999999"));
            ssid4_5.setTextColor(Color.parseColor(isStart ? "#B7B7B7" : "#999999"));
            tagSsid3_5g.setTextColor(Color.parseColor(isStart ? "#B7B7B7" : "#333333"));
            tagSsid4_5g.setTextColor(Color.parseColor(isStart ? "#B7B7B7" : "#333333"));

            ssid3_5_2.setTextColor(Color.parseColor(isStart ? "#B7B7B7" : "#999999"));
            ssid4_5_2.setTextColor(Color.parseColor(isStart ? "#B7B7B7" : "#999999"));
            tagSsid3_5g_2.setTextColor(Color.parseColor(isStart ? "#B7B7B7" : "#333333"));
            tagSsid4_5g_2.setTextColor(Color.parseColor(isStart ? "#B7B7B7" : "#333333"));

            arrowSsid3.setVisibility(isStart ? View.INVISIBLE : View.VISIBLE);
            arrowSsid4.setVisibility(isStart ? View.INVISIBLE : View.VISIBLE);

            arrowSsid3_5g.setVisibility(isStart ? View.INVISIBLE : View.VISIBLE);
            arrowSsid4_5g.setVisibility(isStart ? View.INVISIBLE : View.VISIBLE);

            arrowSsid3_5g_2.setVisibility(isStart ? View.INVISIBLE : View.VISIBLE);
            arrowSsid4_5g_2.setVisibility(isStart ? View.INVISIBLE : View.VISIBLE);


            layout_ssid3.setOnClickListener(isStart ? null : onSsidClick);
            layout_ssid4.setOnClickListener(isStart ? null : onSsidClick);

            layout_ssid3_5.setOnClickListener(isStart ? null : onSsidClick);
            layout_ssid4_5.setOnClickListener(isStart ? null : onSsidClick);

            layout_ssid3_5_2.setOnClickListener(isStart ? null : onSsidClick);
            layout_ssid4_5_2.setOnClickListener(isStart ? null : onSsidClick);

        }

        String groupNameStr;

        // A null or empty group name shows the unclassified string.
        if (bean.getGname() != null && !bean.getGname().isEmpty()) {
            groupNameStr = bean.getGname();
        } else {
            groupNameStr = getString(R.string.unclassified);
        }
        groupName.setText(groupNameStr);
    }

    /**
     * A TextView shows its hint only while its text is empty, so an empty SSID is set to "" and
     * given the not-enabled hint instead of a blank row.
     */
    private void verifySsid(TextView ssid) {
        if (TextUtils.isEmpty(ssid.getText().toString())) {
            ssid.setText("");
            ssid.setHint(getString(R.string.not_enabled));
        }
    }

    private void initSsid() {

        if (bean.getForceGroupConf() == 1) {
            ssid1.setText(bean.getG_ssid1());
        } else if (bean.getU_ssid1() == 1) {//单独启用
            ssid1.setText(bean.getSsid1());
        } else if (bean.getGid() > 0) {
            ssid1.setText(bean.getG_ssid1());
        } else {
            ssid1.setText(bean.getSsid1());
        }
        verifySsid(ssid1);

        if (bean.getForceGroupConf() == 1) {
            ssid2.setText(bean.getG_ssid2());
        } else if (bean.getU_ssid2() == 1) {//单独启用
            ssid2.setText(bean.getSsid2());
        } else if (bean.getGid() > 0) {
            ssid2.setText(bean.getG_ssid2());
        } else {
            ssid2.setText(bean.getSsid2());
        }
        verifySsid(ssid2);

        // Slots 3 and 4 of each band are filled only on firmware that verifyVersion accepts;
        // initLayoutSsid hides those rows otherwise.
        if (verifyVersion()) {

            if (bean.getForceGroupConf() == 1) {
                ssid3.setText(bean.getG_ssid5());
            } else if (bean.getU_ssid5() == 1) {
                ssid3.setText(bean.getSsid5());
            } else if (bean.getGid() > 0) {
                ssid3.setText(bean.getG_ssid5());
            } else {
                ssid3.setText(bean.getSsid5());
            }
            verifySsid(ssid3);

            if (bean.getForceGroupConf() == 1) {
                ssid4.setText(bean.getG_ssid6());
            } else if (bean.getU_ssid6() == 1) {//单独启用
                ssid4.setText(bean.getSsid6());
            } else if (bean.getGid() > 0) {
                ssid4.setText(bean.getG_ssid6());
            } else {
                ssid4.setText(bean.getSsid6());
            }
            verifySsid(ssid4);
        }

        // 2.4G uses ssid1, ssid2, ssid5, ssid6; 5G radio 1 uses ssid3, ssid4, ssid7, ssid8; 5G
        // radio 2 uses ssid9 to ssid12. Any support value other than 1 or 2 hides the whole 5G
        // block.
        if (bean.getSupport_5g() == 1 || bean.getSupport_5g() == 2) {
            //两个值都为支持5G，表现形式不同
            if (bean.getForceGroupConf() == 1) {
                ssid1_5.setText(bean.getG_ssid3());
            } else if (bean.getU_ssid3() == 1) {//单独启用
                ssid1_5.setText(bean.getSsid3());
            } else if (bean.getGid() > 0) {
                ssid1_5.setText(bean.getG_ssid3());
            } else {
                ssid1_5.setText(bean.getSsid3());
            }
            verifySsid(ssid1_5);

            if (bean.getForceGroupConf() == 1) {
                ssid2_5.setText(bean.getG_ssid4());
            } else if (bean.getU_ssid4() == 1) {//单独启用
                ssid2_5.setText(bean.getSsid4());
            } else if (bean.getGid() > 0) {
                ssid2_5.setText(bean.getG_ssid4());
            } else {
                ssid2_5.setText(bean.getSsid4());
            }
            verifySsid(ssid2_5);


            if (verifyVersion()) {
                if (bean.getForceGroupConf() == 1) {
                    ssid3_5.setText(bean.getG_ssid7());
                } else if (bean.getU_ssid7() == 1) {
                    ssid3_5.setText(bean.getSsid7());
                } else if (bean.getGid() > 0) {
                    ssid3_5.setText(bean.getG_ssid7());
                } else {
                    ssid3_5.setText(bean.getSsid7());
                }
                verifySsid(ssid3_5);

                if (bean.getForceGroupConf() == 1) {
                    ssid4_5.setText(bean.getG_ssid8());
                } else if (bean.getU_ssid8() == 1) {//单独启用
                    ssid4_5.setText(bean.getSsid8());
                } else if (bean.getGid() > 0) {
                    ssid4_5.setText(bean.getG_ssid8());
                } else {
                    ssid4_5.setText(bean.getSsid8());
                }
                verifySsid(ssid4_5);
            }

            // Starts the arrow at the angle the layout_open_5 toggle uses for a hidden content
            // section.
            arrow_5.setRotation(-90);

            // Value 1 shows a single 5G radio and hides the second radio block; value 2 renames
            // the first block to Radio 1 and fills the second.
            if (bean.getSupport_5g() == 1) {
                titleRadio5.setText("5G Wi-Fi");
                radioSetting.setText("5G 设置");
                layout_5g_radio.setVisibility(View.GONE);
            } else {
                titleRadio5.setText("5G Radio 1 Wi-Fi");
                radioSetting.setText("5G Radio 1 设置");
                layout_5g_radio.setVisibility(View.VISIBLE);
                // Same starting angle as the layout_open_5_2 toggle gives a hidden section.
                arrow_5_2.setRotation(-90);
                if (bean.getForceGroupConf() == 1) {
                    ssid1_5_2.setText(bean.getG_ssid9());
                } else if (bean.getU_ssid9() == 1) {//单独启用
                    ssid1_5_2.setText(bean.getSsid9());
                } else if (bean.getGid() > 0) {
                    ssid1_5_2.setText(bean.getG_ssid9());
                } else {
                    ssid1_5_2.setText(bean.getSsid9());
                }
                verifySsid(ssid1_5_2);

                if (bean.getForceGroupConf() == 1) {
                    ssid2_5_2.setText(bean.getG_ssid10());
                } else if (bean.getU_ssid10() == 1) {//单独启用
                    ssid2_5_2.setText(bean.getSsid10());
                } else if (bean.getGid() > 0) {
                    ssid2_5_2.setText(bean.getG_ssid10());
                } else {
                    ssid2_5_2.setText(bean.getSsid10());
                }
                verifySsid(ssid2_5_2);

                if (verifyVersion()) {
                    if (bean.getForceGroupConf() == 1) {
                        ssid3_5_2.setText(bean.getG_ssid11());
                    } else if (bean.getU_ssid11() == 1) {//单独启用
                        ssid3_5_2.setText(bean.getSsid11());
                    } else if (bean.getGid() > 0) {
                        ssid3_5_2.setText(bean.getG_ssid11());
                    } else {
                        ssid3_5_2.setText(bean.getSsid11());
                    }
                    verifySsid(ssid3_5_2);

                    if (bean.getForceGroupConf() == 1) {
                        ssid4_5_2.setText(bean.getG_ssid12());
                    } else if (bean.getU_ssid12() == 1) {//单独启用
                        ssid4_5_2.setText(bean.getSsid12());
                    } else if (bean.getGid() > 0) {
                        ssid4_5_2.setText(bean.getG_ssid12());
                    } else {
                        ssid4_5_2.setText(bean.getSsid12());
                    }
                    verifySsid(ssid4_5_2);
                }
            }

        } else {
            layout_5g.setVisibility(View.GONE);
        }

        // Uri.parse throws on null; an AP without an image has no img_path.
        apImage.setImageURI(bean.getImg_path() == null ? null : Uri.parse(bean.getImg_path()));

    }

    private void initLayoutSsid() {

        layoutSsids = new LinearLayout[12];
        layoutSsids[0] = layout_ssid1;
        layoutSsids[1] = layout_ssid2;
        layoutSsids[2] = layout_ssid3;
        layoutSsids[3] = layout_ssid4;

        layoutSsids[4] = layout_ssid1_5;
        layoutSsids[5] = layout_ssid2_5;
        layoutSsids[6] = layout_ssid3_5;
        layoutSsids[7] = layout_ssid4_5;

        layoutSsids[8] = layout_ssid1_5_2;
        layoutSsids[9] = layout_ssid2_5_2;
        layoutSsids[10] = layout_ssid3_5_2;
        layoutSsids[11] = layout_ssid4_5_2;

        for (LinearLayout layoutSsid : layoutSsids) {
            layoutSsid.setOnClickListener(onSsidClick);
        }

        // Older firmware hides slots 3 and 4 of all three bands, indexes 2, 3, 6, 7, 10 and 11,
        // together with their divider lines.
        if (!verifyVersion()) {
            layoutSsids[2].setVisibility(View.GONE);
            layoutSsids[3].setVisibility(View.GONE);
            layoutSsids[6].setVisibility(View.GONE);
            layoutSsids[7].setVisibility(View.GONE);
            layoutSsids[10].setVisibility(View.GONE);
            layoutSsids[11].setVisibility(View.GONE);
            line_4.setVisibility(View.GONE);
            line_5.setVisibility(View.GONE);
            line_5_3.setVisibility(View.GONE);
            line_5_4.setVisibility(View.GONE);
            line_5_3_2.setVisibility(View.GONE);
            line_5_4_2.setVisibility(View.GONE);
        }

    }

    @BindView(R.id.line_5_3)
    View line_5_3;
    @BindView(R.id.line_5_4)
    View line_5_4;
    @BindView(R.id.line_5_3_2)
    View line_5_3_2;
    @BindView(R.id.line_5_4_2)
    View line_5_4_2;

    /**
     * Finds the tapped row by view id in layoutSsids and opens its SSID detail. The SsidInfo enum
     * must list its values in the same order as the array; tapping layout_ssid1_5, for example,
     * gives i = 4 and SsidInfo.values()[4].
     */
    private View.OnClickListener onSsidClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < layoutSsids.length; i++) {
                if (layoutSsids[i].getId() == v.getId()) {
                    startActivity(SsidDetailsActivity.getStartIntent(ApDetails.this,
                            routeBean, bean, ApDetailsActivity.SsidInfo.values()[i], from));
                    break;
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_ap_count:
                startActivity(ApGroupListActivity.getStartIntent(ApDetails.this, gwid,bean));
                break;
            case R.id.setting_2_4:
                startActivity(ConfigurationActivity.getStartIntent(this, routeBean, bean,
                        ConfigurationActivity.Configuration.CONFIGURATION_2_4, from));
                break;

            // A single-radio AP (support 1) opens the plain 5G configuration; any other value
            // opens the Radio 1 configuration.
            case R.id.setting_5:
                startActivity(ConfigurationActivity.getStartIntent(this, routeBean, bean,
                        bean.getSupport_5g() == 1 ? ConfigurationActivity.Configuration.CONFIGURATION_5 :
                                ConfigurationActivity.Configuration.CONFIGURATION_RADIO_5_1, from));
                break;

            case R.id.setting_5_2:
                startActivity(ConfigurationActivity.getStartIntent(this, routeBean, bean,
                        ConfigurationActivity.Configuration.CONFIGURATION_RADIO_5_2, from));
                break;
            case R.id.ll_other_setting:
                startActivity(OtherSettingActivity.getStartIntent(this,from,routeBean));
                break;
            //AP信息
            case R.id.ap_message:
                startActivity(ApInformationActivity.getStartIntent(this, routeBean));
                break;
            //AP定位
            case R.id.ap_location:

                // Location is allowed only when the route's remote flag equals 1; otherwise an
                // error alert is shown and no dialog opens.
                if (routeBean.getRouter_manage().getRemote() != 1){
                    Alerter.createError(this).setText("托管权限不足").show();
                    return;
                }
                builder = new MineDialog.Builder(ApDetails.this)
                        .setTitle("AP 定位")
                        .setMessage("确认开启定位?")
                        .setFoce(true)
                        .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                            // Sends a stop request only if location was started from this dialog,
                            // then closes the dialog.
                            @Override
                            public void onClick(View v) {
                                if (isLocation) {
                                    isLocation = false;
                                    presenter.apLocation(gwid, false, bean.getMac());
                                }
                                mDialog.dismiss();
                            }
                        })
                        .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            // Starts location and turns the open dialog into a single-button state
                            // through the kept builder, so the next cancel stops it.
                            @Override
                            public void onClick(View v) {
                                isLocation = true;
                                presenter.apLocation(gwid, true, bean.getMac());
                                builder.updateSingleButton("停止定位", "定位中...\n请寻找指示灯亮起闪烁的AP");
                            }
                        });
                mDialog = builder.createTwoButtonDialog();
                mDialog.show();

                break;

            //AP重启
            case R.id.ap_restart:
                // Restart requires the reboot_ap flag to equal 1.
                if (routeBean.getRouter_manage().getReboot_ap() != 1) {
                    Alerter.createError(ApDetails.this).setText("托管权限不足").show();
                    return;
                }
                messageDialog = new MineDialog.Builder(this).setTitle("AP 重启")
                        .setMessage("重启将导致连接的终端断开, 确认重启?")
                        .setFoce(true)
                        .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                messageDialog.dismiss();
                            }
                        })
                        .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            // Result arrives in onRestartSuccess or onFailed.
                            @Override
                            public void onClick(View v) {
                                presenter.apRestart(gwid, true, bean.getId());
                            }
                        }).createTwoButtonDialog();
                messageDialog.show();
                break;

            case R.id.backView:
                onBackPressed();
                break;

            case R.id.layout_group_name:
                startActivity(EditNameActivity.getStartIntent(ApDetails.this, "修改分组名称", "分组名称", bean.getName(), bean.getId(), gwid));
                break;

            // Each expand toggle flips its content between VISIBLE and GONE, rotating the arrow to
            // -90 when hidden and 0 when shown, and swapping the header background to match.
            case R.id.layout_open_2_4:
                if (layoutContent24.getVisibility() == View.VISIBLE) {
                    arrow_2_4.setRotation(-90);
                    layoutContent24.setVisibility(View.GONE);
                    layoutOpen24.setBackgroundResource(R.drawable.aaaaaaaaa);
                } else {
                    arrow_2_4.setRotation(0);
                    layoutContent24.setVisibility(View.VISIBLE);
                    layoutOpen24.setBackgroundResource(R.drawable.ripple_top_dp10);
                }
                break;

            case R.id.layout_open_5:
                if (layoutContent5.getVisibility() == View.VISIBLE) {
                    layoutContent5.setVisibility(View.GONE);
                    arrow_5.setRotation(-90);
                    layoutOpen5.setBackgroundResource(R.drawable.aaaaaaaaa);
                } else {
                    arrow_5.setRotation(0);
                    layoutContent5.setVisibility(View.VISIBLE);
                    layoutOpen5.setBackgroundResource(R.drawable.ripple_top_dp10);
                }
                break;

            case R.id.layout_open_5_2:
                if (layoutContent52.getVisibility() == View.VISIBLE) {
                    layoutContent52.setVisibility(View.GONE);
                    arrow_5_2.setRotation(-90);
                    layoutOpen52.setBackgroundResource(R.drawable.aaaaaaaaa);
                } else {
                    arrow_5_2.setRotation(0);
                    layoutContent52.setVisibility(View.VISIBLE);
                    layoutOpen52.setBackgroundResource(R.drawable.ripple_top_dp10);
                }
                break;
            //在线终端
            case R.id.online_terminal:
                // Opening online clients requires the online_user flag to equal 1.
                if (routeBean.getRouter_manage().getOnline_user() != 1) {
                    Alerter.createError(ApDetails.this).setText("托管权限不足").show();
                    return;
                }
                startActivity(ApOnlineClientActivity.getStartIntent(this, routeBean, gwid));
                break;
        }
    }


    /**
     * Accepts firmware by joining the dot-separated parts into one integer and comparing it with
     * 147. "1.4.7" gives 147 and passes, "1.4.6" gives 146 and fails, and a null version passes.
     * An empty version joins to "" and fails; a part with non-digits makes Integer.parseInt throw.
     */
    private boolean verifyVersion() {
        if (bean.getVersion() == null) return true;
        String[] versionSplit = bean.getVersion().split("\\.");
        StringBuilder stringBuilder = new StringBuilder();
        for (String version : versionSplit) {
            stringBuilder.append(version);
        }
        if (TextUtils.isEmpty(stringBuilder.toString())) return false;
        return Integer.parseInt(stringBuilder.toString()) >= 147;
    }

    /**
     * This screen has nothing to show for client list callbacks.
     */
    @Override
    public void loadOnlineClientSuccess(int total, List<TerminalBean> terminalBeans) {

    }

    @Override
    public void autoLoadOnlineClientSuccess(int total, List<TerminalBean> terminalBeans) {

    }

    @Override
    public void onloadOnlineClientRefresh(int total, List<TerminalBean> terminalBeans) {

    }

    @Override
    public void onLoadApSuccess(ApTwoResult result) {
        layout_loading.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        bean = result.getData().getData().get(0);
        ApTwoBeanInstance.getInstance().setBean(bean);
        ApTwoBeanInstance.getInstance().setBindDd(result.getDing_status());
        initView();
    }

    /**
     * Group lists are not used on this screen.
     */
    @Override
    public void onLoadGroupListSuccess(GroupListResult.Data data) {

    }

    @Override
    public void onRestartSuccess() {
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_AP));
        finish();
    }

    @Override
    public void onEditApSuccess() {

    }


    @Override
    protected void noNetWork() {

    }

    @Override
    public void onFailed(String msg) {
        Alerter.createError(ApDetails.this).setText(msg).show();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        ApTwoBeanInstance.getInstance().setBean(null);
        presenter.detachView();
        super.onDestroy();
    }

}
