/*
 * Shows and edits one AP, or an AP group, held in the shared ApTwoBeanInstance holder, and saves
 * changes through ApListPresenter. The caller's from extra picks one of three modes: editing an AP
 * from ApListActivity, creating a group from SelectApGroupActivity, or editing a group for any
 * other value. setUpView shapes the screen for the mode, and onClick builds the matching request.
 * SSID rows are split into a 2.4G band and a 5G band, each with a switch whose off state empties
 * that band's four SSID values on AP and group-edit saves. Presenter callbacks dismiss the loading
 * dialog; success posts EventBus updates and closes the screen, and an EventBus event with id 38
 * redraws the SSID rows.
 */
package com.obvadex.ecloud.view.network.ap;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.appcompat.app.AlertDialog;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.ApTwoBean;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.TerminalBean;
import com.obvadex.ecloud.model.result.ApTwoResult;
import com.obvadex.ecloud.model.result.GroupListResult;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.util.VerifyUtils;
import com.obvadex.ecloud.view.network.ap.group.ApGroupListActivity;
import com.obvadex.ecloud.view.network.ap.group.SelectApGroupActivity;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivity;
import com.obvadex.ecloud.weight.CheckWindow;
import com.obvadex.ecloud.weight.CustomProgressDialog;
import com.obvadex.ecloud.weight.ExpandLayout;
import com.obvadex.ecloud.weight.MineDialog;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Ap详情页面
 * 当 from == SelectApGroupActivity.class.getName()
 * 为分组界面带来的参数
 * <p>
 * 当 from == ApGroupListActivity.class.getName()
 * 为修改分组名称
 */
public class ApDetailsActivity extends TitleActivity implements ApListView {

    /**
     * Intent extra keys. init reads IDS and IS_5G back under these same constants, and
     * getStartIntent writes IS_5G with one of them.
     */
    public static final String AP_BEAN = "ap_bean";
    public static final String IDS = "ids";
    public static final String IS_5G = "is_5g";
    /**
     * Each annotated field is tied to the view with that id in activity_ap_two_details, the layout
     * that getResLayoutId returns.
     */
    @BindView(R.id.layout_mac)
    LinearLayout layout_mac;
    @BindView(R.id.layout_ap_name)
    LinearLayout layoutApName;
    @BindView(R.id.line_ap_name)
    View lineApName;
    @BindView(R.id.line_mac)
    View lineMac;
    @BindView(R.id.layout_hint)
    LinearLayout layout_hint;
    @BindView(R.id.text_batch)
    TextView text_batch;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.text_hint)
    LinearLayout text_hint;
    @BindView(R.id.ap_hint)
    TextView ap_hint;
    @BindView(R.id.group)
    TextView group;
    /**
     * Switch whose state is written as dtalk_support (1 for on, 0 for off) on all three save paths
     * when ROUTE_VERSION is at least 313. While it is on, its listener greys and disables the
     * third and fourth SSID rows of both bands.
     */
    @BindView(R.id.dd_bind)
    ShSwitchView ddBind;
    /**
     * Row holding ddBind. setUpView and onActivityResult make it visible, and onActivityResult
     * hides it again once a non-empty group is chosen.
     */
    @BindView(R.id.ll_dd)
    LinearLayout llDd;
    @BindView(R.id.mac)
    TextView mac;
    @BindView(R.id.ip)
    TextView ip;
    @BindView(R.id.online_terminal)
    TextView onlineTerminal;
    @BindView(R.id.channel_utilization)
    TextView channelUtilization;
    @BindView(R.id.channel_noise_floor)
    TextView channelNoiseFloor;
    /**
     * The four 2.4G SSID labels. initSsid fills them from bean ssid1, ssid2, ssid5 and ssid6 in
     * that order, and fills the last two only when verifyVersion passes.
     */
    @BindView(R.id.ssid1)
    TextView ssid1;
    @BindView(R.id.ssid2)
    TextView ssid2;
    @BindView(R.id.ssid3)
    TextView ssid3;
    @BindView(R.id.ssid4)
    TextView ssid4;
    /**
     * The four 5G SSID labels, filled from bean ssid3, ssid4, ssid7 and ssid8; the whole 5G
     * section is hidden unless support_5g is 1.
     */
    @BindView(R.id.ssid1_5)
    TextView ssid1_5;
    @BindView(R.id.ssid2_5)
    TextView ssid2_5;
    @BindView(R.id.ssid3_5)
    TextView ssid3_5;
    @BindView(R.id.ssid4_5)
    TextView ssid4_5;
    /**
     * Separators. line_2_4 follows the 2.4G switch, and line_4, line_5, line_5_3 and line_5_4 are
     * hidden together with the third and fourth rows on firmware below 147.
     */
    @BindView(R.id.line_2_4)
    View line_2_4;
    @BindView(R.id.line_4)
    View line_4;
    @BindView(R.id.line_5)
    View line_5;
    @BindView(R.id.line_5_3)
    View line_5_3;
    @BindView(R.id.line_5_4)
    View line_5_4;

    /**
     * Name field. It holds the AP comment in AP mode and the group name in both group modes, and
     * the watcher in setUpView trims it once it passes 64 UTF-8 bytes.
     */
    @BindView(R.id.ap_name)
    EditText ap_name;
    @BindView(R.id.layout_ip)
    LinearLayout layoutIp;
    @BindView(R.id.layout_channel)
    LinearLayout layoutChannel;

    @BindView(R.id.layout_group)
    LinearLayout layout_group;
    @BindView(R.id.layout_5g)
    LinearLayout layout_5g;
    /**
     * Band switches. When one is off at save time, the AP and group-edit requests send empty
     * strings for all four SSIDs of that band.
     */
    @BindView(R.id.box_2_4)
    ShSwitchView box_2_4;
    @BindView(R.id.box_5)
    ShSwitchView box_5;
    /**
     * Collapsible panel for each band. initSsid sets its starting state with initExpand, and the
     * switch listeners flip it with toggleExpand.
     */
    @BindView(R.id.expandLayout_2_4)
    ExpandLayout expandLayout_2_4;
    @BindView(R.id.expandLayout_5)
    ExpandLayout expandLayout_5;
    @BindView(R.id.setting_2_4)
    LinearLayout setting_2_4;

    @BindView(R.id.setting_5)
    LinearLayout setting_5;
    @BindView(R.id.ll_other_setting)
    LinearLayout llOtherSetting;

    @BindView(R.id.line_g5)
    View line_g5;
    @BindView(R.id.layout_ssid1)
    LinearLayout layout_ssid1;
    @BindView(R.id.layout_ssid2)
    LinearLayout layout_ssid2;
    @BindView(R.id.layout_ssid3)
    LinearLayout layout_ssid3;
    @BindView(R.id.layout_ssid4)
    LinearLayout layout_ssid4;
    @BindView(R.id.layout_ssid1_5)
    LinearLayout layout_ssid1_5;
    @BindView(R.id.layout_ssid2_5)
    LinearLayout layout_ssid2_5;
    @BindView(R.id.layout_ssid3_5)
    LinearLayout layout_ssid3_5;
    @BindView(R.id.layout_ssid4_5)
    LinearLayout layout_ssid4_5;
    @BindView(R.id.layout_batch)
    LinearLayout layout_batch;

    /**
     * Labels and arrows of the third and fourth SSID rows in both bands. The ddBind listener greys
     * the labels and hides the arrows while the switch is on.
     */
    @BindView(R.id.tag_ssid3)
    TextView tagSsid3;
    @BindView(R.id.arrow_ssid3)
    ImageView arrowSsid3;
    @BindView(R.id.tag_ssid4)
    TextView tagSsid4;
    @BindView(R.id.arrow_ssid4)
    ImageView arrowSsid4;
    @BindView(R.id.tag_ssid3_5g)
    TextView tagSsid3_5g;
    @BindView(R.id.arrow_ssid3_5g)
    ImageView arrowSsid3_5g;
    @BindView(R.id.tag_ssid4_5g)
    TextView tagSsid4_5g;
    @BindView(R.id.arrow_ssid4_5g)
    ImageView arrowSsid4_5g;

    /**
     * SSID 标识
     */
    public enum SsidInfo implements Serializable {

        /**
         * Twelve constants whose titles cycle through SSID1 to SSID4 three times, so SSID1, SSID5
         * and SSID9 all report "SSID1". Code that needs a unique key must use the constant or its
         * name, not getTitle.
         */
        SSID1("SSID1"),
        SSID2("SSID2"),
        SSID3("SSID3"),
        SSID4("SSID4"),
        SSID5("SSID1"),
        SSID6("SSID2"),
        SSID7("SSID3"),
        SSID8("SSID4"),
        SSID9("SSID1"),
        SSID10("SSID2"),
        SSID11("SSID3"),
        SSID12("SSID4");
        private String title;

        SsidInfo(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        /**
         * title is a mutable field on an enum constant, and each constant exists once per class
         * loader, so setTitle changes the title seen by every user of that constant.
         */
        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Extra keys that onActivityResult reads from the returned Intent: GROUP holds the group name
     * and GROUP_ID holds the group id.
     */
    public static final String GROUP_ID = "group_id";
    public static final String GROUP = "group";
    /**
     * Request and result codes checked in onActivityResult. Only REQUEST together with RESULT
     * copies the chosen group into the label and bean.
     */
    public static final int REQUEST = 100;
    public static final int RESULT = 200;

    /**
     * gwid is passed to every presenter request. from selects the screen mode and must be
     * non-null, because setUpView and onClick call from.equals on it directly.
     */
    private String gwid, from, ids;
    /**
     * The AP or group being edited, taken from the ApTwoBeanInstance holder in init. Its setters
     * are called before each request; onActivityResult writes it back to the holder and onDestroy
     * empties the holder.
     */
    private ApTwoBean bean;
    private ApListPresenter presenter;
    /**
     * Loading dialog, shown just before each presenter request and dismissed in onFailed or
     * onEditApSuccess.
     */
    private AlertDialog dialog;
    private MineDialog messageDialog;
    /**
     * Enabled flag for each SSID row of a band, allocated in initLayoutSsid: length 4 when
     * verifyVersion passes, else 2. initSsid writes indexes 2 and 3 only under the same version
     * check, which keeps its writes in bounds.
     */
    private boolean[] open_2_4;
    private boolean[] open_5;
    private CheckWindow window;
    /**
     * Options for the control-mode window built in initWindow; the first entry starts selected.
     */
    private List<CheckBean> batchList;
    /**
     * Read from the IS_5G extra, with 1 as the default when the extra is missing.
     */
    private long is5G;
    /**
     * Result of verifyOpen for each band: true when at least one row of the band has an SSID.
     */
    private boolean isStart_5;//5g网络
    private boolean isStart2_4 = true;//2.4g网络

    /**
     * The eight SSID rows: 2.4G at indexes 0 to 3 and 5G at 4 to 7, in the same order as the
     * open_2_4 and open_5 flags.
     */
    private LinearLayout[] layoutSsids;

    /**
     * Builds the launch Intent; init reads gwid, from, ids and IS_5G back from it. The bean is not
     * carried in the Intent, so the caller must place it in ApTwoBeanInstance before starting this
     * screen.
     */
    public static Intent getStartIntent(Context context, String gwid,
                                        String from, String ids, int dingStatus, long is5G) {
        Intent intent1 = new Intent(context, ApDetailsActivity.class);
        intent1.putExtra("gwid", gwid);
        intent1.putExtra("from", from);
        intent1.putExtra("ids", ids);
        intent1.putExtra("ding_status", dingStatus);
        intent1.putExtra(IS_5G, is5G);
        return intent1;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_ap_two_details;
    }

    @Override
    protected void init() {
        // The presenter is attached here and detached in onDestroy. EventBus registration here is
        // likewise paired with unregister in onDestroy.
        presenter = new ApListPresenter();
        presenter.attachView(this);
        dialog = CustomProgressDialog.createLoadingDialog(this);
        EventBus.getDefault().register(this);

        gwid = getIntent().getStringExtra("gwid");
        from = getIntent().getStringExtra("from");
        ids = getIntent().getStringExtra(IDS);
        is5G = getIntent().getLongExtra(IS_5G, 1);
        // setUpView and its helpers dereference bean, so the holder must contain a bean by the
        // time the view is set up.
        bean = ApTwoBeanInstance.getInstance().getBean();

    }

    /**
     * Builds the control-mode picker: three CheckBean options with the first marked selected.
     * Picking an item writes its label into text_batch.
     */
    private void initWindow() {
        batchList = new ArrayList<>();
        batchList.add(new CheckBean(getString(R.string.all_configuration_default)));
        batchList.add(new CheckBean(getString(R.string.configuration_2_4g)));
        batchList.add(new CheckBean(getString(R.string.configuration_5g)));
        batchList.get(0).setSelect(true);

        window = new CheckWindow(this, new CheckWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String s) {
                text_batch.setText(s);
            }
        });
        window.setList(batchList);
        window.setTitle(getString(R.string.control_mode));
    }

    @Override
    protected void setUpData() {


    }

    @Override
    protected void setUpView() {
        // Keeps the name field from starting out focused or selected.
        ap_name.clearFocus();
        ap_name.setSelected(false);

        getRightView().setVisibility(View.VISIBLE);
        getRightView().setText(getString(R.string.save));
        // initLayoutSsid must run before initSsid, because it allocates open_2_4 and open_5, which
        // initSsid writes into.
        initLayoutSsid();
        initSsid();
        initWindow();

        // The ddBind row is offered only when ROUTE_VERSION is 313 or higher, the same threshold
        // that gates sending dtalk_support on save.
        if (RouteDetailsActivity.ROUTE_VERSION >= 313) {
            // hasText(x) true is treated here as x having text (see the empty-name check in
            // onClick). The ddBind row is therefore shown only when the AP has no group name, or
            // when a group is being created from SelectApGroupActivity. onActivityResult applies
            // the same rule after a group is chosen.
            if (!hasText(bean.getGname()) || SelectApGroupActivity.class.getName().equals(from)) {
                llDd.setVisibility(View.VISIBLE);
                // While ddBind is on, the third and fourth rows of both bands turn grey (#B7B7B7)
                // and lose their arrows and click listeners. Turning it off restores #333333, the
                // arrows and onSsidClick.
                ddBind.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
                    @Override
                    public void onSwitchStateChange(View view, boolean isOn) {
                        tagSsid3.setTextColor(Color.parseColor(isOn ? "#B7B7B7" : "#333333"));
                        tagSsid4.setTextColor(Color.parseColor(isOn ? "#B7B7B7" : "#333333"));

                        ssid3.setTextColor(Color.parseColor(isOn ? "#B7B7B7" : "#333333"));
                        ssid4.setTextColor(Color.parseColor(isOn ? "#B7B7B7" : "#333333"));

                        ssid3_5.setTextColor(Color.parseColor(isOn ? "#B7B7B7" : "#333333"));
                        ssid4_5.setTextColor(Color.parseColor(isOn ? "#B7B7B7" : "#333333"));

                        tagSsid3_5g.setTextColor(Color.parseColor(isOn ? "#B7B7B7" : "#333333"));
                        tagSsid4_5g.setTextColor(Color.parseColor(isOn ? "#B7B7B7" : "#333333"));

                        arrowSsid3.setVisibility(isOn ? View.INVISIBLE : View.VISIBLE);
                        arrowSsid4.setVisibility(isOn ? View.INVISIBLE : View.VISIBLE);
                        arrowSsid3_5g.setVisibility(isOn ? View.INVISIBLE : View.VISIBLE);
                        arrowSsid4_5g.setVisibility(isOn ? View.INVISIBLE : View.VISIBLE);

                        layout_ssid3.setOnClickListener(isOn ? null : onSsidClick);
                        layout_ssid4.setOnClickListener(isOn ? null : onSsidClick);
                        layout_ssid3_5.setOnClickListener(isOn ? null : onSsidClick);
                        layout_ssid4_5.setOnClickListener(!isOn ? onSsidClick : null);

                    }
                });
                // Starting state comes from bean: dtalk_support 0 means off, and any other value
                // means on.
                ddBind.setOn(!(bean.getDtalk_support() == 0));
            }
        }

        // Group-creation mode: the title and name field start from the AP's group name, and the
        // MAC and group-picker rows are hidden.
        if (from.equals(SelectApGroupActivity.class.getName())) {
            getTitleView().setText(bean.getGname());
            ap_name.setText(bean.getGname());
            ap_hint.setText(getString(R.string.group_name));
            layoutApName.setBackgroundResource(R.drawable.aaaaaaaaa);
            lineApName.setVisibility(View.GONE);

            layout_mac.setVisibility(View.GONE);
            layout_group.setVisibility(View.GONE);
        } else if (from.equals(ApGroupListActivity.class.getName())) {
            // Group-edit mode reads name instead of gname, so the field starts with the group's
            // own name.
            getTitleView().setText(bean.getName());
            ap_name.setText(bean.getName());
            ap_hint.setText(getString(R.string.group_name));
            layoutApName.setBackgroundResource(R.drawable.aaaaaaaaa);
            lineApName.setVisibility(View.GONE);

            layout_mac.setVisibility(View.GONE);
            layout_group.setVisibility(View.GONE);

        } else {
            // AP mode: a null or empty comment shows the unnamed string as the title and as a
            // hint, and leaves the field itself empty.
            if (bean.getComment() == null || bean.getComment().isEmpty()) {
                getTitleView().setText(getString(R.string.unnamed));
                ap_name.setHint(getString(R.string.unnamed));
            } else {
                getTitleView().setText(bean.getComment());
                ap_name.setText(bean.getComment());
            }
            mac.setText(bean.getMac());
            // Puts the cursor after the text already set.
            ap_name.setSelection(ap_name.getText().toString().length());
            layoutIp.setVisibility(View.VISIBLE);
            layout_mac.setBackgroundResource(R.drawable.ripple_bg);
            lineMac.setVisibility(View.VISIBLE);
            ip.setText(bean.getIp_addr());

            // Channel statistics are shown only when channel_status is true. The IP row gets a
            // different background in each case.
            if (bean.isChannel_status()) {

                layoutIp.setBackgroundResource(R.drawable.ripple_bg);
                DecimalFormat decimalFormat = new DecimalFormat("#.00");
                layoutChannel.setVisibility(View.VISIBLE);

                // Each statistics line reads "2.4G : a   ,   5G : b". The first span greys indexes
                // 0 to 5 ("2.4G :"), and the second greys the 9 characters from the first comma
                // (",   5G : "), so only the values keep the default color. A comma inside the
                // 2.4G value would move the second span.
                String va_str = "2.4G : " + bean.getOnline() + "   ,   " + "5G : " + bean.getOnline_5g();
                SpannableStringBuilder style = new SpannableStringBuilder(va_str);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#B7B7B7")), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#B7B7B7")), va_str.indexOf(","), va_str.indexOf(",") + 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                onlineTerminal.setText(style);

                // A utilization value made only of digits is read as a fraction of 255 and shown
                // as a percentage: "128" gives 128 / 255 * 100 = 50.196..., printed as "50.20%".
                // With the "#.00" pattern, "0" prints as ".00%". Any other text, such as "12.5",
                // is shown unchanged without "%".
                String va_str_2 = "2.4G : " + (bean.getChutil_2g().matches("^\\d{1,}$") ? decimalFormat.format(Double.parseDouble(bean.getChutil_2g()) / 255.0 * 100.0) + "%" : bean.getChutil_2g())
                        + "   ,   " + "5G : " + (bean.getChutil_5g().matches("^\\d{1,}$") ? decimalFormat.format(Double.parseDouble(bean.getChutil_5g()) / 255.0 * 100.0) + "%" : bean.getChutil_5g());
                SpannableStringBuilder style_2 = new SpannableStringBuilder(va_str_2);
                style_2.setSpan(new ForegroundColorSpan(Color.parseColor("#B7B7B7")), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style_2.setSpan(new ForegroundColorSpan(Color.parseColor("#B7B7B7")), va_str_2.indexOf(","), va_str_2.indexOf(",") + 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                channelUtilization.setText(style_2);

                // Noise floor values are shown exactly as received, with the same grey labels.
                String va_str_3 = "2.4G : " + bean.getChannf_2g() + "   ,   " + "5G : " + bean.getChannf_5g();
                SpannableStringBuilder style_3 = new SpannableStringBuilder(va_str_3);
                style_3.setSpan(new ForegroundColorSpan(Color.parseColor("#B7B7B7")), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style_3.setSpan(new ForegroundColorSpan(Color.parseColor("#B7B7B7")), va_str_3.indexOf(","), va_str_3.indexOf(",") + 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                channelNoiseFloor.setText(style_3);

            } else {
                layoutIp.setBackgroundResource(R.drawable.ripple_bottom_dp10);
            }
        }

        // The listener flips the panel with toggleExpand instead of setting it. It therefore
        // relies on initSsid having started the panel and the switch from the same value; the
        // separator line follows isOn.
        box_2_4.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(View view, boolean isOn) {
                expandLayout_2_4.toggleExpand();
                if (isOn)
                    line_2_4.setVisibility(View.VISIBLE);
                else
                    line_2_4.setVisibility(View.GONE);
            }
        });
        box_5.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(View view, boolean isOn) {
                expandLayout_5.toggleExpand();
                if (isOn)
                    line_g5.setVisibility(View.VISIBLE);
                else
                    line_g5.setVisibility(View.GONE);
            }
        });

        // Each of these clicks goes to this activity's onClick. Its switch acts on backView,
        // right_text, delete and layout_batch, and any other id reaches the default case.
        getRightView().setOnClickListener(this);
        setting_2_4.setOnClickListener(this);
        llOtherSetting.setOnClickListener(this);
        setting_5.setOnClickListener(this);
        delete.setOnClickListener(this);
        layout_batch.setOnClickListener(this);
        layout_group.setOnClickListener(this);

        // Watches the name field for its length in UTF-8 bytes rather than in characters.
        ap_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String editable = getText(ap_name);
                try {
                    // The limit is 64 bytes. A name of 21 three-byte UTF-8 characters is 63 bytes
                    // and passes; 22 of them make 66 bytes and trigger the error and the trim.
                    if (editable.getBytes("utf-8").length>64){
                        Alerter.createError(ApDetailsActivity.this).setText(getString(R.string.character_length_must_be_between_0_64)).show();

                        // setText inside onTextChanged calls this watcher again with the shortened
                        // text, and the cursor is then moved to its end.
                        String str = CommentUtils.getByteString64(editable);
                        ap_name.setText(str);
                        ap_name.setSelection(getText(ap_name).length());
                    }
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is a charset that every Java platform must support, so getBytes does
                    // not throw this exception in practice.
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Collects the eight rows into layoutSsids, gives each row the shared onSsidClick listener,
     * and sizes the open flags by firmware support.
     */
    private void initLayoutSsid() {
        layoutSsids = new LinearLayout[8];
        layoutSsids[0] = layout_ssid1;
        layoutSsids[1] = layout_ssid2;
        layoutSsids[2] = layout_ssid3;
        layoutSsids[3] = layout_ssid4;
        layoutSsids[4] = layout_ssid1_5;
        layoutSsids[5] = layout_ssid2_5;
        layoutSsids[6] = layout_ssid3_5;
        layoutSsids[7] = layout_ssid4_5;

        for (int i = 0; i < layoutSsids.length; i++) {
            layoutSsids[i].setOnClickListener(onSsidClick);
        }
        // Below version 147, each band has two rows. The flag arrays get length 2, and rows 3 and
        // 4 of each band (indexes 2, 3, 6 and 7) are hidden along with their separators.
        if (!verifyVersion()) {
            //固件低于147,隐藏三,四 layoutSsid
            open_2_4 = new boolean[2];
            open_5 = new boolean[2];
            layoutSsids[2].setVisibility(View.GONE);
            layoutSsids[3].setVisibility(View.GONE);
            layoutSsids[6].setVisibility(View.GONE);
            layoutSsids[7].setVisibility(View.GONE);

            line_4.setVisibility(View.GONE);
            line_5.setVisibility(View.GONE);
            line_5_3.setVisibility(View.GONE);
            line_5_4.setVisibility(View.GONE);
        } else {
            open_2_4 = new boolean[4];
            open_5 = new boolean[4];
        }


    }

    /**
     * 根据固件版本判断是否支持三,四 SSID:大于等于147返回true;小于147或版本为空返回false
     *
     * @return true or false
     */
    private boolean verifyVersion() {
        // Joins the dot-separated parts of the firmware version and compares the result as a
        // number: "1.4.7" becomes 147 and passes, while "1.4.6" becomes 146 and fails. A part that
        // is not made of digits, or a joined number too large for an int, makes Integer.parseInt
        // throw NumberFormatException.
        String[] split = bean.getVersion().split("\\.");
        String version = "";
        for (String aSplit : split) {
            version += aSplit;
        }
        if (TextUtils.isEmpty(version)) return false;
        if (Integer.parseInt(version) >= 147) {
            return true;
        }
        return false;
    }


    //  初始化 ssid
    private void initSsid() {
        // Fills both bands from bean. A row with text is marked open and shows its SSID; otherwise
        // its text is cleared and the not_enabled hint is shown. The clearing matters because
        // onEvent calls this method again on a screen that may still show an older SSID.
        if (hasText(bean.getSsid1())) {
            open_2_4[0] = true;
            ssid1.setText(bean.getSsid1());
        } else {
            open_2_4[0] = false;
            ssid1.setText("");
            ssid1.setHint(getString(R.string.not_enabled));
        }
        if (hasText(bean.getSsid2())) {
            ssid2.setText(bean.getSsid2());
            open_2_4[1] = true;
        } else {
            open_2_4[1] = false;
            ssid2.setText("");
            ssid2.setHint(getString(R.string.not_enabled));
        }

        // Rows 3 and 4 of the 2.4G band take ssid5 and ssid6, because ssid3 and ssid4 belong to
        // the 5G band.
        if (verifyVersion()) {  //判断固件版本 是否大于或等于147
            if (hasText(bean.getSsid5())) {
                ssid3.setText(bean.getSsid5());
                open_2_4[2] = true;
            } else {
                open_2_4[2] = false;
                ssid3.setText("");
                ssid3.setHint(getString(R.string.not_enabled));
            }
            if (hasText(bean.getSsid6())) {
                ssid4.setText(bean.getSsid6());
                open_2_4[3] = true;
            } else {
                open_2_4[3] = false;
                ssid4.setText("");
                ssid4.setHint(getString(R.string.not_enabled));
            }
        }
        // The band switch starts on when any of its rows has an SSID. With every row empty, it
        // starts off and the panel starts collapsed.
        isStart2_4 = verifyOpen(open_2_4);
        if (isStart2_4) {
            line_2_4.setVisibility(View.VISIBLE);
            box_2_4.setOn(true);
        } else {
            line_2_4.setVisibility(View.GONE);
            box_2_4.setOn(false);
        }
        // initExpand runs after setOn, so the panel's starting state is fixed here whatever setOn
        // does with listeners.
        expandLayout_2_4.initExpand(isStart2_4);

        // 设置5G的ssid
        if (bean.getSupport_5g() == 1) {
            // The 5G band is filled only when support_5g equals 1. Any other value hides the whole
            // 5G section and leaves open_5 and isStart_5 unchanged.
            if (hasText(bean.getSsid3())) {
                open_5[0] = true;
                ssid1_5.setText(bean.getSsid3());
            } else {
                open_5[0] = false;
                ssid1_5.setText("");
                ssid1_5.setHint(getString(R.string.not_enabled));
            }
            if (hasText(bean.getSsid4())) {
                open_5[1] = true;
                ssid2_5.setText(bean.getSsid4());
            } else {
                open_5[1] = false;
                ssid2_5.setText("");
                ssid2_5.setHint(getString(R.string.not_enabled));
            }
            if (verifyVersion()) {
                // Rows 3 and 4 of the 5G band take ssid7 and ssid8.
                if (hasText(bean.getSsid7())) {
                    open_5[2] = true;
                    ssid3_5.setText(bean.getSsid7());
                } else {
                    open_5[2] = false;
                    ssid3_5.setText("");
                    ssid3_5.setHint(getString(R.string.not_enabled));
                }
                if (hasText(bean.getSsid8())) {
                    ssid4_5.setText(bean.getSsid8());
                    open_5[3] = true;
                } else {
                    open_5[3] = false;
                    ssid4_5.setText("");
                    ssid4_5.setHint(getString(R.string.not_enabled));
                }
            }

            isStart_5 = verifyOpen(open_5);
            if (isStart_5) {
                line_g5.setVisibility(View.VISIBLE);
                box_5.setOn(true);
            } else {
                line_g5.setVisibility(View.GONE);
                box_5.setOn(false);
            }

            expandLayout_5.initExpand(isStart_5);
        } else {
            layout_5g.setVisibility(View.GONE);
        }


        // The group label shows gname, or the unclassified hint when gname is null or empty.
        if (!(bean.getGname() == null || bean.getGname().isEmpty())) {
            group.setText(bean.getGname());
        } else {
            group.setHint(getString(R.string.unclassified));

        }

    }

    /**
     * Runs on the main thread because it touches views. The parameter named bean shadows the
     * field, so bean.id here is the event's id, while initSsid reads the field.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean bean) {
        if (bean.id == 38) {   //38,刷新 ssid UI
            initSsid();
        }
    }


    @Override
    protected void noNetWork() {
    }


    private View.OnClickListener onSsidClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < layoutSsids.length; i++) {
                if (layoutSsids[i].getId() == v.getId()) {
                    return;
                }
            }
        }
    };

    /**
     * Save (right_text) branches on from: ApListActivity edits the AP, SelectApGroupActivity
     * creates a group, and any other value edits a group. Each branch validates the name before
     * dialog.show, so a failed check returns without sending a request.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backView:
                onBackPressed();
                break;
            case R.id.right_text:
                // Hides the keyboard before a validation alert or the loading dialog appears.
                hideSoftInput(ap_name.getWindowToken());
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("id", bean.getId());

                // In AP mode only selected settings are sent: id, dtalk_support, emptied SSIDs of
                // switched-off bands, the group name if there is one, and gid.
                if (from.equals(ApListActivity.class.getName())) {
                    boolean change = false;
                    String newName = getText(ap_name);
                    // An unchanged or null name leaves change false and skips validation. A new
                    // name must pass VerifyUtils.verifySsid and is then copied into bean.
                    if (newName == null || newName.equals(bean.getComment())) {

                    } else {
                        if (!VerifyUtils.verifySsid(getText(ap_name))) {
                            Alerter.createError(ApDetailsActivity.this).setText(getString(R.string.ap_name_input_error)).show();
                            return;
                        }
                        change = true;
                        bean.setComment(newName);
                    }
                    dialog.show();

                    if (RouteDetailsActivity.ROUTE_VERSION >= 313) {
                        bean.setDtalk_support(ddBind.isOn() ? 1 : 0);
                        jsonObject.addProperty("dtalk_support", bean.getDtalk_support());
                    }

                    // A switched-off band has its four SSIDs cleared both in bean and in the
                    // request. A band left on sends no SSID keys at all.
                    if (!box_2_4.isOn()) {
                        bean.setSsid1("");
                        bean.setSsid2("");
                        bean.setSsid5("");
                        bean.setSsid6("");
                        jsonObject.addProperty("ssid1", "");
                        jsonObject.addProperty("ssid2", "");
                        jsonObject.addProperty("ssid5", "");
                        jsonObject.addProperty("ssid6", "");
                    }
                    if (!box_5.isOn()) {
                        bean.setSsid3("");
                        bean.setSsid4("");
                        bean.setSsid7("");
                        bean.setSsid8("");
                        jsonObject.addProperty("ssid3", "");
                        jsonObject.addProperty("ssid4", "");
                        jsonObject.addProperty("ssid7", "");
                        jsonObject.addProperty("ssid8", "");
                    }

                    // gname is sent only when the group label has text, but gid is always sent,
                    // including a gid of 0 when onActivityResult found no GROUP_ID extra.
                    if (hasText(getText(group)))
                        jsonObject.addProperty("gname", getText(group));
                    jsonObject.addProperty("gid", bean.getGid());

                    // A renamed AP goes through editApComment, with a separate id/comment JSON
                    // plus the settings JSON. Otherwise only editApConf is called, with action
                    // "batch_edit".
                    if (change) {
                        JsonObject commentObject = new JsonObject();
                        commentObject.addProperty("id", bean.getId());
                        commentObject.addProperty("comment", bean.getComment());
                        String str = commentObject.toString();
                        LogUtils.i(str);
                        presenter.editApComment(gwid, str, jsonObject.toString());
                    } else {
                        presenter.editApConf(gwid, "batch_edit", jsonObject.toString(), null);
                    }
                } else if (from.equals(SelectApGroupActivity.class.getName())) {
                    // !hasText here means the field is empty.
                    if (!hasText(getText(ap_name))) {
                        Alerter.createError(ApDetailsActivity.this).setText(getString(R.string.group_name_cannot_be_empty)).show();
                        return;
                    }
                    if (!VerifyUtils.verifySsid(getText(ap_name))) {
                        Alerter.createError(ApDetailsActivity.this).setText(getString(R.string.group_name_input_error)).show();
                        return;
                    }
                    dialog.show();
                    // Creates the group from getParam's full configuration. bean's id goes both
                    // inside that JSON and as the last argument.
                    presenter.addGroup(gwid, getParam().toString(), bean.getId());
                } else {
                    // Group-edit mode applies the same two name checks, then sends getEditParam.
                    if (!hasText(getText(ap_name))) {
                        Alerter.createError(ApDetailsActivity.this).setText(getString(R.string.group_name_cannot_be_empty)).show();
                        return;
                    }
                    if (!VerifyUtils.verifySsid(getText(ap_name))) {
                        Alerter.createError(ApDetailsActivity.this).setText(getString(R.string.group_name_input_error)).show();
                        return;
                    }
                    dialog.show();
                    presenter.editGroupConf(gwid, getEditParam().toString());
                }
                break;
            // Closes the hint banner; nothing in this class makes it visible again.
            case R.id.delete:
                layout_hint.setVisibility(View.GONE);
                break;
            // Opens the control-mode picker built by initWindow. Picking an item only changes
            // text_batch.
            case R.id.layout_batch:
                window.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground.
        hideSoftInput(ap_name.getWindowToken());
    }

    /**
     * Builds the group-edit request: the id, the name from the field (also stored in bean), and
     * each of the eight SSIDs. When an SSID is non-empty, its enc, key, vlan, vlan id, hide and
     * isolate settings are added too.
     */
    private JsonObject getEditParam() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", bean.getId());
        bean.setName(getText(ap_name));
        jsonObject.addProperty("name", bean.getName());
        jsonObject.addProperty("ssid1", bean.getSsid1());
        if (!(bean.getSsid1() == null || bean.getSsid1().isEmpty())) {
            jsonObject.addProperty("enc1", bean.getEnc1());
            jsonObject.addProperty("key1", bean.getKey1());
            jsonObject.addProperty("ssid1_vlan", bean.getSsid1_vlan());
            jsonObject.addProperty("ssid1_vlan_id", bean.getSsid1_vlan_id());
            jsonObject.addProperty("hide_ssid1", bean.getHide_ssid1());
            jsonObject.addProperty("isolate1", bean.getIsolate1());
        }

        jsonObject.addProperty("ssid2", bean.getSsid2());
        if (!(bean.getSsid2() == null || bean.getSsid2().isEmpty())) {
            jsonObject.addProperty("enc2", bean.getEnc2());
            jsonObject.addProperty("key2", bean.getKey2());
            jsonObject.addProperty("ssid2_vlan", bean.getSsid2_vlan());
            jsonObject.addProperty("ssid2_vlan_id", bean.getSsid2_vlan_id());
            jsonObject.addProperty("hide_ssid2", bean.getHide_ssid2());
            jsonObject.addProperty("isolate2", bean.getIsolate2());
        }

        jsonObject.addProperty("ssid3", bean.getSsid3());
        if (!(bean.getSsid3() == null || bean.getSsid3().isEmpty())) {
            jsonObject.addProperty("enc3", bean.getEnc3());
            jsonObject.addProperty("key3", bean.getKey3());

            jsonObject.addProperty("ssid3_vlan", bean.getSsid3_vlan());
            jsonObject.addProperty("ssid3_vlan_id", bean.getSsid3_vlan_id());
            jsonObject.addProperty("hide_ssid3", bean.getHide_ssid3());
            jsonObject.addProperty("isolate3", bean.getIsolate3());
        }

        jsonObject.addProperty("ssid4", bean.getSsid4());
        if (!(bean.getSsid4() == null || bean.getSsid4().isEmpty())) {
            jsonObject.addProperty("enc4", bean.getEnc4());
            jsonObject.addProperty("key4", bean.getKey4());

            jsonObject.addProperty("ssid4_vlan", bean.getSsid4_vlan());
            jsonObject.addProperty("ssid4_vlan_id", bean.getSsid4_vlan_id());
            jsonObject.addProperty("hide_ssid4", bean.getHide_ssid4());
            jsonObject.addProperty("isolate4", bean.getIsolate4());
        }

        jsonObject.addProperty("ssid5", bean.getSsid5());
        if (!(bean.getSsid5() == null || bean.getSsid5().isEmpty())) {
            jsonObject.addProperty("enc5", bean.getEnc5());
            jsonObject.addProperty("key5", bean.getKey5());

            jsonObject.addProperty("ssid5_vlan", bean.getSsid5_vlan());
            jsonObject.addProperty("ssid5_vlan_id", bean.getSsid5_vlan_id());
            jsonObject.addProperty("hide_ssid5", bean.getHide_ssid5());
            jsonObject.addProperty("isolate5", bean.getIsolate5());
        }

        jsonObject.addProperty("ssid6", bean.getSsid6());
        if (!(bean.getSsid6() == null || bean.getSsid6().isEmpty())) {
            jsonObject.addProperty("enc6", bean.getEnc6());
            jsonObject.addProperty("key6", bean.getKey6());

            jsonObject.addProperty("ssid6_vlan", bean.getSsid6_vlan());
            jsonObject.addProperty("ssid6_vlan_id", bean.getSsid6_vlan_id());
            jsonObject.addProperty("hide_ssid6", bean.getHide_ssid6());
            jsonObject.addProperty("isolate6", bean.getIsolate6());
        }

        jsonObject.addProperty("ssid7", bean.getSsid7());
        if (!(bean.getSsid7() == null || bean.getSsid7().isEmpty())) {
            jsonObject.addProperty("enc7", bean.getEnc7());
            jsonObject.addProperty("key7", bean.getKey7());

            jsonObject.addProperty("ssid7_vlan", bean.getSsid7_vlan());
            jsonObject.addProperty("ssid7_vlan_id", bean.getSsid7_vlan_id());
            jsonObject.addProperty("hide_ssid7", bean.getHide_ssid7());
            jsonObject.addProperty("isolate7", bean.getIsolate7());
        }

        jsonObject.addProperty("ssid8", bean.getSsid8());
        if (!(bean.getSsid8() == null || bean.getSsid8().isEmpty())) {
            jsonObject.addProperty("enc8", bean.getEnc8());
            jsonObject.addProperty("key8", bean.getKey8());

            jsonObject.addProperty("ssid8_vlan", bean.getSsid8_vlan());
            jsonObject.addProperty("ssid8_vlan_id", bean.getSsid8_vlan_id());
            jsonObject.addProperty("hide_ssid8", bean.getHide_ssid8());
            jsonObject.addProperty("isolate8", bean.getIsolate8());
        }

        // Switched-off bands then get empty SSIDs. addProperty replaces the earlier ssid values,
        // but the per-SSID settings already added above stay in the object.
        if (!box_2_4.isOn()) {
            bean.setSsid1("");
            bean.setSsid2("");
            bean.setSsid5("");
            bean.setSsid6("");
            jsonObject.addProperty("ssid1", "");
            jsonObject.addProperty("ssid2", "");
            jsonObject.addProperty("ssid5", "");
            jsonObject.addProperty("ssid6", "");
        }
        if (!box_5.isOn()) {
            bean.setSsid3("");
            bean.setSsid4("");
            bean.setSsid7("");
            bean.setSsid8("");
            jsonObject.addProperty("ssid3", "");
            jsonObject.addProperty("ssid4", "");
            jsonObject.addProperty("ssid7", "");
            jsonObject.addProperty("ssid8", "");
        }

        // Also writes dtalk_support into bean, so the shared bean reflects the switch before the
        // request returns.
        if (RouteDetailsActivity.ROUTE_VERSION >= 313) {
            bean.setDtalk_support(ddBind.isOn() ? 1 : 0);
            jsonObject.addProperty("dtalk_support", bean.getDtalk_support());
        }

        return jsonObject;
    }

    @Override
    protected void onDestroy() {
        // Stops events, empties the ApTwoBeanInstance holder so the next screen does not pick up
        // this bean, and detaches the presenter, all before the superclass teardown.
        EventBus.getDefault().unregister(this);
        ApTwoBeanInstance.getInstance().setBean(null);
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onFailed(String err) {
        // Dismisses the loading dialog and shows the presenter's message as given.
        dialog.dismiss();
        Alerter.createError(this).setText(err).show();
    }

    @Override
    public void onRestartSuccess() {

    }

    @Override
    public void loadOnlineClientSuccess(int type, List<TerminalBean> list) {

    }

    @Override
    public void onLoadApSuccess(ApTwoResult result) {

    }

    @Override
    public void onLoadGroupListSuccess(GroupListResult.Data data) {

    }

    @Override
    public void onloadOnlineClientRefresh(int type, List<TerminalBean> list) {

    }

    @Override
    public void autoLoadOnlineClientSuccess(int type, List<TerminalBean> list) {

    }

    /**
     * Group creation gets the added_successfully message and an UPDATE_AP_GROUP post. Every mode
     * then posts UPDATE_AP and leaves the screen.
     */
    @Override
    public void onEditApSuccess() {
        dialog.dismiss();
        if (from.equals(SelectApGroupActivity.class.getName())) {
            Alerter.createSuccess(this).setText(getString(R.string.added_successfully)).show();
            EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_AP_GROUP));
        } else {
            Alerter.createSuccess(this).setText(getString(R.string.successfully_modified)).show();
        }
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_AP));
        onBackPressed();
    }


    /**
     * Builds the full configuration for a new group from bean: channel, security, VLAN, signal,
     * port and per-SSID values, plus schedule fields with defaults for empty values. Unlike
     * getEditParam, it does not look at the band switches.
     */
    public JsonObject getParam() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", bean.getId());
        // The name comes from the field rather than from bean, so the typed group name is what
        // gets sent.
        jsonObject.addProperty("name", getText(ap_name));
        // auto_reboot starts as 0 and is replaced below by bean's value, because
        // JsonObject.addProperty overwrites an existing key.
        jsonObject.addProperty("auto_reboot", 0);
        jsonObject.addProperty("channel", bean.getChannel());
        jsonObject.addProperty("channel_5g", bean.getChannel_5g());
        jsonObject.addProperty("channel_width_2g", bean.getChannel_width_2g());
        jsonObject.addProperty("channel_width_5g", bean.getChannel_width_5g());
        jsonObject.addProperty("enc1", bean.getEnc1());
        jsonObject.addProperty("enc2", bean.getEnc2());
        jsonObject.addProperty("enc3", bean.getEnc3());
        jsonObject.addProperty("enc4", bean.getEnc4());
        jsonObject.addProperty("enc5", bean.getEnc5());
        jsonObject.addProperty("enc6", bean.getEnc6());
        jsonObject.addProperty("enc7", bean.getEnc7());
        jsonObject.addProperty("enc8", bean.getEnc8());
        jsonObject.addProperty("ssid1_vlan_id", bean.getSsid1_vlan_id());
        jsonObject.addProperty("ssid2_vlan_id", bean.getSsid2_vlan_id());
        jsonObject.addProperty("ssid3_vlan_id", bean.getSsid3_vlan_id());
        jsonObject.addProperty("ssid4_vlan_id", bean.getSsid4_vlan_id());
        jsonObject.addProperty("ssid5_vlan_id", bean.getSsid5_vlan_id());
        jsonObject.addProperty("ssid6_vlan_id", bean.getSsid6_vlan_id());
        jsonObject.addProperty("ssid7_vlan_id", bean.getSsid7_vlan_id());
        jsonObject.addProperty("ssid8_vlan_id", bean.getSsid8_vlan_id());

        jsonObject.addProperty("hide_ssid1", bean.getHide_ssid1());
        jsonObject.addProperty("hide_ssid2", bean.getHide_ssid2());
        jsonObject.addProperty("hide_ssid3", bean.getHide_ssid3());
        jsonObject.addProperty("hide_ssid4", bean.getHide_ssid4());
        jsonObject.addProperty("hide_ssid5", bean.getHide_ssid5());
        jsonObject.addProperty("hide_ssid6", bean.getHide_ssid6());
        jsonObject.addProperty("hide_ssid7", bean.getHide_ssid7());
        jsonObject.addProperty("hide_ssid8", bean.getHide_ssid8());

        jsonObject.addProperty("isolate1", bean.getIsolate1());
        jsonObject.addProperty("isolate2", bean.getIsolate2());
        jsonObject.addProperty("isolate3", bean.getIsolate3());
        jsonObject.addProperty("isolate4", bean.getIsolate4());

        jsonObject.addProperty("isolate5", bean.getIsolate5());
        jsonObject.addProperty("isolate6", bean.getIsolate6());
        jsonObject.addProperty("isolate7", bean.getIsolate7());
        jsonObject.addProperty("isolate8", bean.getIsolate8());
        jsonObject.addProperty("key1", bean.getKey1());
        jsonObject.addProperty("key2", bean.getKey2());
        jsonObject.addProperty("key3", bean.getKey3());
        jsonObject.addProperty("key4", bean.getKey4());
        jsonObject.addProperty("key5", bean.getKey5());
        jsonObject.addProperty("key6", bean.getKey6());
        jsonObject.addProperty("key7", bean.getKey7());
        jsonObject.addProperty("key8", bean.getKey8());

        jsonObject.addProperty("max_pc", bean.getMax_pc());
        jsonObject.addProperty("max_pc_5g", bean.getMax_pc_5g());
        jsonObject.addProperty("min_signal", bean.getMin_signal());
        jsonObject.addProperty("min_signal_5g", bean.getMin_signal_5g());
        jsonObject.addProperty("min_signal_5g", bean.getMin_signal_5g());
        jsonObject.addProperty("port1_vlan", bean.getPort1_vlan());
        jsonObject.addProperty("port2_vlan", bean.getPort2_vlan());
        jsonObject.addProperty("port3_vlan", bean.getPort3_vlan());
        jsonObject.addProperty("port4_vlan", bean.getPort4_vlan());
        jsonObject.addProperty("port1_vlan_id", bean.getPort1_vlan_id());
        jsonObject.addProperty("port2_vlan_id", bean.getPort2_vlan_id());
        jsonObject.addProperty("port3_vlan_id", bean.getPort3_vlan_id());
        jsonObject.addProperty("port4_vlan_id", bean.getPort4_vlan_id());
        jsonObject.addProperty("signal_str", bean.getSignal_str());
        jsonObject.addProperty("signal_str_5g", bean.getSignal_str_5g());
        jsonObject.addProperty("ssid1_vlan", bean.getSsid1_vlan());
        jsonObject.addProperty("ssid2_vlan", bean.getSsid2_vlan());
        jsonObject.addProperty("ssid3_vlan", bean.getSsid3_vlan());
        jsonObject.addProperty("ssid4_vlan", bean.getSsid4_vlan());
        jsonObject.addProperty("ssid5_vlan", bean.getSsid5_vlan());
        jsonObject.addProperty("ssid6_vlan", bean.getSsid6_vlan());
        jsonObject.addProperty("ssid7_vlan", bean.getSsid7_vlan());
        jsonObject.addProperty("ssid8_vlan", bean.getSsid8_vlan());
        jsonObject.addProperty("ssid1", bean.getSsid1());
        jsonObject.addProperty("ssid2", bean.getSsid2());
        jsonObject.addProperty("ssid3", bean.getSsid3());
        jsonObject.addProperty("ssid4", bean.getSsid4());
        jsonObject.addProperty("ssid5", bean.getSsid5());
        jsonObject.addProperty("ssid6", bean.getSsid6());
        jsonObject.addProperty("ssid7", bean.getSsid7());
        jsonObject.addProperty("ssid8", bean.getSsid8());
        // time is fixed to the whole day.
        jsonObject.addProperty("time", "00:00-23:59");
        jsonObject.addProperty("ap_roaming", bean.getAp_roaming());
        jsonObject.addProperty("perfer_5g", bean.getPerfer_5g());

        if (RouteDetailsActivity.ROUTE_VERSION >= 313) {
            bean.setDtalk_support(ddBind.isOn() ? 1 : 0);
            jsonObject.addProperty("dtalk_support", bean.getDtalk_support());
        }

        jsonObject.addProperty("ap_roaming", bean.getAp_roaming());
        jsonObject.addProperty("auto_reboot", bean.getAuto_reboot());
        // In this class hasText true means the text is present, so an empty reboot time falls
        // back to "00:00".
        if (!hasText(bean.getReboot_time())) {
            jsonObject.addProperty("reboot_time", "00:00");
        } else {
            jsonObject.addProperty("reboot_time", bean.getReboot_time());
        }
        // An empty reboot strategy becomes "one", with today's date in yyyy-MM-dd format in the
        // device's default time zone. A set strategy sends bean's own date. The three task
        // strategies below follow the same rule.
        if (!hasText(bean.getReboot_strategy())) {
            jsonObject.addProperty("reboot_strategy", "one");
            jsonObject.addProperty("reboot_date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        } else {
            jsonObject.addProperty("reboot_strategy", bean.getReboot_strategy());
            jsonObject.addProperty("reboot_date", bean.getReboot_date());
        }
        jsonObject.addProperty("task_switch1", bean.getTask_switch1());
        jsonObject.addProperty("task_switch2", bean.getTask_switch2());
        jsonObject.addProperty("task_switch3", bean.getTask_switch3());
        if (!hasText(bean.getTask_strategy1())) {
            jsonObject.addProperty("task_strategy1", "one");
            jsonObject.addProperty("task_date1", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        } else {
            jsonObject.addProperty("task_strategy1", bean.getTask_strategy1());
            jsonObject.addProperty("task_date1", bean.getTask_date1());
        }
        if (!hasText(bean.getTask_strategy2())) {
            jsonObject.addProperty("task_strategy2", "one");
            jsonObject.addProperty("task_date2", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        } else {
            jsonObject.addProperty("task_strategy2", bean.getTask_strategy2());
            jsonObject.addProperty("task_date2", bean.getTask_date2());
        }
        if (!hasText(bean.getTask_strategy3())) {
            jsonObject.addProperty("task_strategy3", "one");
            jsonObject.addProperty("task_date3", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        } else {
            jsonObject.addProperty("task_strategy3", bean.getTask_strategy3());
            jsonObject.addProperty("task_date3", bean.getTask_date3());
        }
        // Empty task time windows default to the whole day, 00:00-23:59.
        if (!hasText(bean.getTask_time1())) {
            jsonObject.addProperty("task_time1", "00:00-23:59");
        } else {
            jsonObject.addProperty("task_time1", bean.getTask_time1());
        }
        if (!hasText(bean.getTask_time2())) {
            jsonObject.addProperty("task_time2", "00:00-23:59");
        } else {
            jsonObject.addProperty("task_time2", bean.getTask_time2());
        }
        if (!hasText(bean.getTask_time3())) {
            jsonObject.addProperty("task_time3", "00:00-23:59");
        } else {
            jsonObject.addProperty("task_time3", bean.getTask_time3());
        }
        return jsonObject;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the group picker's answer. data must carry a non-null GROUP string, because
        // isEmpty is called on it directly; a missing GROUP_ID reads as 0.
        if (requestCode == REQUEST) {
            if (resultCode == RESULT) {
                LogUtils.i("2222222222222");
                String groupStr = data.getStringExtra(GROUP);
                long gid = data.getLongExtra(GROUP_ID, 0);
                if (groupStr.isEmpty()) {   //分组信息为空，则显示可绑定钉钉
                    if (RouteDetailsActivity.ROUTE_VERSION >= 313)
                        llDd.setVisibility(View.VISIBLE);
                    group.setText("");
                    group.setHint(getString(R.string.unclassified));
                } else {
                    // A chosen group hides the ddBind row, the same rule setUpView applies when
                    // the AP already has a group name.
                    llDd.setVisibility(View.GONE);
                    group.setText(groupStr);
                }

                bean.setGname(groupStr);
                bean.setGid(gid);
            }
            // Runs for any result code on REQUEST, writing bean back into the holder even when
            // nothing changed.
            ApTwoBeanInstance.getInstance().setBean(bean);
        }
    }

    /**
     * boolean 数组是否包含true,若有返回true 若没有返回false
     *
     * @param isOpen boolean数组
     * @return true or false
     */
    private boolean verifyOpen(boolean[] isOpen) {
        // Stops at the first true: {false, true} returns true at index 1, while an empty array
        // returns false.
        for (int i = 0; i < isOpen.length; i++) {
            if (isOpen[i]) {
                return true;
            }
        }

        return false;
    }
}
