/*
 * Edits one wireless network slot of an access point or AP group and sends the changed settings to
 * the server as JSON. init reads the route, the slot (info) and the caller tag (from) from the
 * intent, and takes the working ApTwoBean from ApTwoBeanInstance. It also builds the security-type
 * picker. setUpView then attaches input limits and fills the form through initSsid. The twelve
 * SsidInfo values handled here map onto the bean's numbered field sets out of step: SSID3/SSID4
 * use fields 5 and 6, and SSID5/SSID6 use fields 3 and 4. Saving goes onClick → save → one
 * saveSsidN, which validates, writes the form into the bean and builds a JsonObject, then saveAll
 * → ApListPresenter; the ApListView callbacks close the loading dialog.
 */
package com.obvadex.ecloud.view.network.ap;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.ApTwoBean;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.model.TerminalBean;
import com.obvadex.ecloud.model.result.ApTwoResult;
import com.obvadex.ecloud.model.result.GroupListResult;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.util.VerifyUtils;
import com.obvadex.ecloud.view.network.ap.group.ApGroupActivity;
import com.obvadex.ecloud.weight.CheckWindow;
import com.obvadex.ecloud.weight.ExpandLayout;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * SSID 详情页
 */
public class SsidDetailsActivity extends TitleActivity implements ApListView {
    /**
     * Reads info, bean and window, so it depends on init having assigned them first. It fills the
     * form for the chosen slot and attaches the listeners that enforce input limits while the user
     * types. The switch listeners are attached after initSsid. The initial expanded or collapsed
     * state is therefore set directly by initSsid through initExpand, not by these callbacks.
     */
    @Override
    protected void setUpView() {
        // The title comes from the slot enum, and the right-hand title view is turned into the
        // Save button. onClick recognises that button by the R.id.right_text case.
        getTitleView().setText(info.getTitle());
        getRightView().setVisibility(View.VISIBLE);
        getRightView().setText(getString(R.string.save));
        // Both toggles start off here. initSsid only turns them on for a slot that already has a
        // name, so an empty slot shows them off.
        box_hide_ssid.setOn(false);
        box_guest_mode.setOn(false);
        show_pwd.setOnClickListener(this);
        // The three views registered here are the ones handled by the switch in onClick: save,
        // open the security-type picker, and show or hide the password.
        getRightView().setOnClickListener(this);
        layout_type.setOnClickListener(this);
        // Caps the VLAN ID while typing. The lower bound of 1 and the empty case are not checked
        // here; verify checks them at save time.
        vlan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.i(s.toString());
                String VID = s.toString().trim();
                // Returning early on an empty or blank field stops Integer.valueOf from being
                // called with "" after the user deletes every digit.
                if (s.toString().trim().isEmpty()) {
                    return;
                }
                // The field text is parsed without trimming, even though the blank check above
                // used the trimmed copy.
                int VIDINT = Integer.valueOf(s.toString()).intValue();
                // Example: typing "5000" parses to 5000. That exceeds 4090, so the text is
                // replaced with "4090" and a tip is shown. Typing "4090" or anything lower is left
                // as is.
                if (VIDINT > 4090) {
                    // setText runs this watcher again with "4090". That value fails the > 4090
                    // test, so the re-entry stops after one pass. The cursor is then moved to the
                    // end, because replacing the text resets it.
                    vlan.setText("4090");
                    vlan.setSelection(vlan.getText().toString().length());//设置光标在最后
                    Alerter.createTip(SsidDetailsActivity.this).setText(R.string.vlan_must_be_between_1_4090).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Limits the network name to 31 bytes of UTF-8 rather than 31 characters. The check runs
        // on each change, and the error alert is shown whenever the limit is exceeded.
        ssid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String ssidStr = getText(ssid);
                try {
                    // Example: 31 ASCII letters are 31 bytes and pass. 11 Chinese characters take
                    // 3 bytes each in UTF-8, so 33 bytes, and they trigger the error even though
                    // only 11 characters are shown.
                    if (ssidStr.getBytes("utf-8").length > 31) {
                        Alerter.createError(SsidDetailsActivity.this).setText(R.string.character_length_must_be_between_1_31).show();
                        // The replacement text comes from CommentUtils.getByteString. setText runs
                        // this watcher again on that text, and the selection call moves the cursor
                        // to its end.
                        ssid.setText(CommentUtils.getByteString(ssidStr));
                        ssid.setSelection(getText(ssid).length());
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Applies only the 64-byte upper limit while typing. The minimum of 8 and the allowed
        // character set are checked later in the saveSsidN methods, before anything is sent.
        pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String pwdStr = getText(pwd);
                try {
                    if (pwdStr.getBytes("utf-8").length > 64) {
                        Alerter.createError(SsidDetailsActivity.this).setText(R.string.character_length_must_be_between_8_64).show();
                        // As with the name field, setText runs this watcher again on the text from
                        // CommentUtils.getByteString before the cursor is moved to the end.
                        pwd.setText(CommentUtils.getByteString(pwdStr));
                        pwd.setSelection(getText(pwd).length());
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Chooses which of the bean's numbered field sets fills the form. The first argument is
        // the dtalk flag that initSsid uses to lock the slot. Slots SSID3, SSID4, SSID7, SSID8,
        // SSID11 and SSID12 pass 1; the rest pass 0.
        switch (info) {
            // SSID1 and SSID2 read the bean's fields 1 and 2. On save these two are checked for
            // duplicate names against fields 1, 2, 5 and 6.
            case SSID1:
                initSsid(0, bean.getSsid1(), bean.getSsid1_vlan(), bean.getSsid1_vlan_id(), bean.getKey1(), bean.getHide_ssid1(), bean.getIsolate1(), bean.getEnc1());
                break;
            case SSID2:
                initSsid(0, bean.getSsid2(), bean.getSsid2_vlan(), bean.getSsid2_vlan_id(), bean.getKey2(), bean.getHide_ssid2(), bean.getIsolate2(), bean.getEnc2());
                break;
            // SSID3 and SSID4 read field sets 5 and 6, not 3 and 4. saveSsid3 and saveSsid4 write
            // back to the same sets 5 and 6.
            case SSID3:
                initSsid(1, bean.getSsid5(), bean.getSsid5_vlan(), bean.getSsid5_vlan_id(), bean.getKey5(), bean.getHide_ssid5(), bean.getIsolate5(), bean.getEnc5());
                break;
            case SSID4:
                initSsid(1, bean.getSsid6(), bean.getSsid6_vlan(), bean.getSsid6_vlan_id(), bean.getKey6(), bean.getHide_ssid6(), bean.getIsolate6(), bean.getEnc6());
                break;
            // SSID5 and SSID6 read field sets 3 and 4. save sends them to saveSsid5 and saveSsid6,
            // which write those sets and check duplicates against fields 3, 4, 7 and 8.
            case SSID5:
                initSsid(0, bean.getSsid3(), bean.getSsid3_vlan(), bean.getSsid3_vlan_id(), bean.getKey3(), bean.getHide_ssid3(), bean.getIsolate3(), bean.getEnc3());
                break;
            case SSID6:
                initSsid(0, bean.getSsid4(), bean.getSsid4_vlan(), bean.getSsid4_vlan_id(), bean.getKey4(), bean.getHide_ssid4(), bean.getIsolate4(), bean.getEnc4());
                break;
            // SSID7 and SSID8 use their own numbered fields and share the 3/4/7/8 duplicate-name
            // group on save.
            case SSID7:
                initSsid(1, bean.getSsid7(), bean.getSsid7_vlan(), bean.getSsid7_vlan_id(), bean.getKey7(), bean.getHide_ssid7(), bean.getIsolate7(), bean.getEnc7());
                break;
            case SSID8:
                initSsid(1, bean.getSsid8(), bean.getSsid8_vlan(), bean.getSsid8_vlan_id(), bean.getKey8(), bean.getHide_ssid8(), bean.getIsolate8(), bean.getEnc8());
                break;
            // SSID9 to SSID12 form the third group; verify is called with 2 for them, which
            // selects isNameRepeat_5_2 over fields 9 to 12.
            case SSID9:
                initSsid(0, bean.getSsid9(), bean.getSsid9_vlan(), bean.getSsid9_vlan_id(), bean.getKey9(), bean.getHide_ssid9(), bean.getIsolate9(), bean.getEnc9());
                break;
            case SSID10:
                initSsid(0, bean.getSsid10(), bean.getSsid10_vlan(), bean.getSsid10_vlan_id(), bean.getKey10(), bean.getHide_ssid10(), bean.getIsolate10(), bean.getEnc10());
                break;
            case SSID11:
                initSsid(1, bean.getSsid11(), bean.getSsid11_vlan(), bean.getSsid11_vlan_id(), bean.getKey11(), bean.getHide_ssid11(), bean.getIsolate11(), bean.getEnc11());
                break;
            case SSID12:
                initSsid(1, bean.getSsid12(), bean.getSsid12_vlan(), bean.getSsid12_vlan_id(), bean.getKey12(), bean.getHide_ssid12(), bean.getIsolate12(), bean.getEnc12());
                break;
        }

        // The main enable switch. Turning it on shows the divider and expands the settings area;
        // turning it off hides and collapses them. Its state at save time decides whether the
        // slot's name is cleared or the full settings are sent.
        box_switch.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(View view, boolean value) {
                if (value) {
                    layoutOpen.setBackgroundResource(R.drawable.ripple_top_dp10);
                    lineSsid.setVisibility(View.VISIBLE);
                    expandLayout.expand();
                } else {
                    // The drawable names ripple_top_dp10 and aaaaaaaaa are used as they stand.
                    // initSsid's enabled and disabled branches set the same pair, so both paths
                    // must be changed together.
                    layoutOpen.setBackgroundResource(R.drawable.aaaaaaaaa);
                    lineSsid.setVisibility(View.GONE);
                    expandLayout.collapse();
                }
            }
        });
        // toggleExpand ignores the new value and flips the section. The section therefore stays in
        // step with the switch only because initSsid sets both to the same starting state.
        box_vlan.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(View view, boolean value) {
                expandLayout_vlan.toggleExpand();
            }
        });
    }

    /**
     * Fills the form for one slot from the values passed in by setUpView's switch. dtalk_ is 1 for
     * the slots that can be locked. vlan_ is the on/off text, vlan_id_ the number, key_ the
     * password, hide_ssid_ and isolate_ are 0/non-zero flags, and ENC_ is the stored security
     * code.
     */
    private void initSsid(int dtalk_, String ssid_, String vlan_, long vlan_id_, String key_, long hide_ssid_,
                          long isolate_, String ENC_) {
        //已绑定钉钉时该 SSID 不可编辑
        if (dtalk_ == 1 && bean.getDtalk_support() == 1 && ApTwoBeanInstance.getInstance().isBindDD()) {
            // Locking requires all three conditions. It hides the guest-mode row and the Save
            // button, and disables the security-type row and the name field. The password, VLAN
            // and toggle controls are not disabled here.
            guest_mode.setVisibility(View.GONE);
            getRightView().setVisibility(View.GONE);
            layout_type.setEnabled(false);
            ssid.setEnabled(false);
        }


        // A true result from hasText means the slot already has a name. That branch fills every
        // field and shows the slot as enabled.
        if (hasText(ssid_)) {
            // The main switch, the divider, the background and the settings area are set directly.
            // The switch listener is not attached yet at this point, so nothing else keeps them in
            // step.
            expandLayout.initExpand(true);
            box_switch.setOn(true);
            layoutOpen.setBackgroundResource(R.drawable.ripple_top_dp10);
            lineSsid.setVisibility(View.VISIBLE);
            ssid.setText(ssid_);
            // Any value other than "off" turns the VLAN switch on, so an unexpected code counts as
            // enabled. vlan_ must be non-null because equals is called on it.
            if (vlan_.equals("off")) {
                box_vlan.setOn(false);
                expandLayout_vlan.initExpand(false);
            } else {
                box_vlan.setOn(true);
                expandLayout_vlan.initExpand(true);
            }


            // The number is shown as decimal text. Example: a stored vlan_id_ of 10 shows "10". A
            // stored 0 shows "0", and verify then rejects that value with the 1–4090 tip if the
            // user saves without changing it.
            vlan.setText(vlan_id_ + "");
            pwd.setText(key_);
            // Any non-zero flag turns the hide switch on, not just 1. The same rule applies to the
            // isolate flag below.
            if (hide_ssid_ == 0) {
                box_hide_ssid.setOn(false);
            } else {
                box_hide_ssid.setOn(true);
            }

            if (isolate_ == 0) {
                box_guest_mode.setOn(false);
            } else {
                box_guest_mode.setOn(true);
            }
            // getEncPosition maps the stored code to an index into ENCS. The same index sets the
            // visible label, the picker's selection and whether the password section opens.
            // Example: "wpa2" → 2 → "WAP2-PSK", and the password section expands.
            safety_type.setText(ENCS[getEncPosition(ENC_)]);
            window.setSelect(ENCS[getEncPosition(ENC_)]);
            // Index 0 is the no-password entry, so the password section starts collapsed only for
            // "off" or for an unknown code.
            expandLayout_pwd.initExpand(getEncPosition(ENC_) == 0 ? false : true);

        } else {
            // A slot without a name starts collapsed, with the switch off and a hint in place of a
            // name. The VLAN and password sections also start collapsed, so the first toggles open
            // them.
            expandLayout.initExpand(false);
            box_switch.setOn(false);
            layoutOpen.setBackgroundResource(R.drawable.aaaaaaaaa);
            lineSsid.setVisibility(View.GONE);
            ssid.setHint(getString(R.string.not_enabled));

            // The VLAN switch and its section are both set closed here. toggleExpand in the VLAN
            // listener depends on them starting in the same state.
            box_vlan.setOn(false);
            expandLayout_vlan.initExpand(false);
            expandLayout_pwd.initExpand(false);
        }


    }

    /**
     * Display labels for the security types, index-aligned with the codes "off", "wpa", "wpa2" and
     * "wpa+wpa2" used by getEncPosition and the saveSsidN switches. getEnc matches the visible
     * label against these exact strings, so any change here must be made in step with typeList in
     * init.
     */
    public static final String[] ENCS = {"无密码", "WPA-PSK", "WAP2-PSK", "WPA-PSK+WPA2-PSK"};

    /**
     * The editable network name. Its text is compared against the bean's stored names for
     * duplicates and becomes the new name on save.
     */
    @BindView(R.id.ssid)
    EditText ssid;
    @BindView(R.id.safety_type)
    TextView safety_type;

    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.show_pwd)
    ImageView show_pwd;
    @BindView(R.id.vlan)
    EditText vlan;
    @BindView(R.id.box_vlan)
    ShSwitchView box_vlan;
    @BindView(R.id.box_hide_ssid)
    ShSwitchView box_hide_ssid;
    @BindView(R.id.box_guest_mode)
    ShSwitchView box_guest_mode;
    @BindView(R.id.layout_open)
    LinearLayout layoutOpen;
    @BindView(R.id.box_switch)
    ShSwitchView box_switch;

    /**
     * Popup list for choosing the security type. Its click callback, set in init, writes the
     * chosen label into safety_type and opens or closes the password section.
     */
    private CheckWindow window;
    /**
     * Entries shown by window, in the same order as ENCS. Entry 0 takes its text from a string
     * resource; the others are literals.
     */
    private List<CheckBean> typeList;
    @BindView(R.id.expandLayout)
    ExpandLayout expandLayout;
    @BindView(R.id.expandLayout_vlan)
    ExpandLayout expandLayout_vlan;
    @BindView(R.id.expandLayout_pwd)
    ExpandLayout expandLayout_pwd;
    @BindView(R.id.layout_type)
    LinearLayout layout_type;
    @BindView(R.id.line_ssid)
    View lineSsid;
    @BindView(R.id.guest_mode)
    LinearLayout guest_mode;
    /**
     * Shown by saveAll before a request and dismissed by onEditApSuccess or onFailed.
     */
    private LoadingDialog dialog;
    /**
     * The AP configuration being edited. The saveSsidN methods write form values into it before
     * building the request, and the duplicate-name checks read the other slots' names from it.
     */
    private ApTwoBean bean;
    /**
     * Supplies gwid for requests and the permission flag checked in onClick before saving.
     */
    private RouteBean routeBean;
    /**
     * Which slot is being edited. It picks both the fields read in setUpView and the saveSsidN
     * method called by save.
     */
    private ApDetailsActivity.SsidInfo info;
    private ApListPresenter presenter;
    /**
     * Identifier sent with every save request; taken from routeBean in init.
     */
    private String gwid;
    public static final String DING_STATUS = "ding_status";
    public static final int DD_OPEN = 1;
    public static final int DD_CLOSE = 0;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_ssid_details;
    }

    /**
     * Sets up the presenter, the dialog, the intent data and the picker. setUpView reads what is
     * assigned here.
     */
    @Override
    protected void init() {
        presenter = new ApListPresenter();
        // Pairs with detachView in onDestroy so the presenter holds this view only while the
        // activity exists.
        presenter.attachView(this);
        dialog = new LoadingDialog(this);
        dialog.setContent("保存中...");
        // The "bean" extra must be present: getGwid is called on it at once, and getRouter_manage
        // is called on it in onClick.
        routeBean = (RouteBean) getIntent().getSerializableExtra("bean");  //总路由
        gwid = routeBean.getGwid();
        bean = (ApTwoBean) getIntent().getSerializableExtra("ap_bean"); //ap信息
        // The bean used from here on is whatever ApTwoBeanInstance returns. This line replaces the
        // value read from the "ap_bean" extra on the line above.
        bean = ApTwoBeanInstance.getInstance().getBean();
        // Compared by saveAll with ApGroupActivity's class name to choose the group or the
        // single-AP request.
        from = getIntent().getStringExtra("from"); //来源 ap详情/组详情
        info = (ApDetailsActivity.SsidInfo) getIntent().getSerializableExtra("ssidInfo"); //ssid名称
        // The order must match ENCS, since a chosen label is turned back into a code by its
        // position there in getEnc.
        typeList = new ArrayList<>();
        typeList.add(new CheckBean(getString(R.string.no_password)));
        typeList.add(new CheckBean("WPA-PSK"));
        typeList.add(new CheckBean("WAP2-PSK"));
        typeList.add(new CheckBean("WPA-PSK+WPA2-PSK"));
        // Only a label equal to ENCS[0] collapses the password section; any other choice expands
        // it. The isExpand checks skip the animation calls when the section is already in the
        // wanted state.
        window = new CheckWindow(this, new CheckWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String data) {
                safety_type.setText(data);
                if (!data.equals(ENCS[0])) {
                    if (!expandLayout_pwd.isExpand()) {
                        expandLayout_pwd.expand();
                    }
                } else {
                    if (expandLayout_pwd.isExpand()) {
                        expandLayout_pwd.collapse();
                    }

                }

            }
        });
        // Entry 0 is the default selection. initSsid overrides it with setSelect for a slot that
        // already has a name.
        typeList.get(0).setSelect(true);
        window.setList(typeList);
        window.setTitle(getString(R.string.security_type));
    }

    @Override
    protected void setUpData() {

    }

    /**
     * Handles the three views registered in setUpView. Any other view id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The Save button. The router's update_ap_config value must equal 1; otherwise an
            // error alert is shown and nothing is validated or sent.
            case R.id.right_text:
                //判断用户是否已经打开托管Ap权限
                if (routeBean.getRouter_manage().getUpdate_ap_config() != 1) {
                    Alerter.createError(this).setText("托管权限不足").show();
                    return;
                }
                save();
                break;
            case R.id.layout_type:
                // Opens the picker. Its selection reaches safety_type through the callback set in
                // init.
                window.show();
                break;
            case R.id.show_pwd:
                showPwdText(show_pwd, pwd);
                break;
        }
    }

    /**
     * Dispatches to the matching saveSsidN. The method names follow the enum, while the fields
     * they write follow the same crossed mapping as setUpView.
     */
    private void save() {
        switch (info) {
            case SSID1:
                saveSsid1();
                break;
            case SSID2:
                saveSsid2();
                break;
            // SSID5 → saveSsid5, which writes field set 3. SSID3 below → saveSsid3, which writes
            // field set 5.
            case SSID5:
                saveSsid5();
                break;
            case SSID6:
                saveSsid6();
                break;
            case SSID3:
                saveSsid3();
                break;
            case SSID4:
                saveSsid4();
                break;
            case SSID7:
                saveSsid7();
                break;
            case SSID8:
                saveSsid8();
                break;
            case SSID9:
                saveSsid9();
                break;
            case SSID10:
                saveSsid10();
                break;
            case SSID11:
                saveSsid11();
                break;
            case SSID12:
                saveSsid12();
                break;
        }
    }

    /**
     * Sends the finished JSON. The loading dialog is shown first, and it is closed by
     * onEditApSuccess or onFailed when the presenter reports back.
     */
    private void saveAll(String json) {
        // from must be non-null because equals is called on it. It selects the group request only
        // when the screen was opened with ApGroupActivity's class name.
        if (from.equals(ApGroupActivity.class.getName())) { //组详情提交保存组接口
            dialog.show();
            presenter.editGroupConf(gwid, json);
        } else {
            dialog.show();
            // The single-AP path passes gwid, the action "edit", the JSON and null as its last
            // argument.
            presenter.editApConf(gwid, "edit", json, null);
        }
    }

    /**
     * Returns true when saving must stop, after showing one tip. The checks run in order: name
     * present, name format, duplicate name within the band group chosen by isAll_5g, then a VLAN
     * value of at least 1. The ssid argument is the slot's currently stored name, used to let the
     * slot keep its own name.
     */
    private boolean verify(String ssid, int isAll_5g) {
        // In this class a true result from hasText means a name is present, so an empty field
        // lands here.
        if (!hasText(getText(this.ssid))) {
            Alerter.createTip(this).setText(R.string.name_is_required).show();
            return true;
        }
        // Format rules live in VerifyUtils.verifySsid; the 31-byte length limit is applied
        // earlier, by the setUpView watcher.
        if (!VerifyUtils.verifySsid(getText(this.ssid))) {
            Alerter.createTip(this).setText(R.string.name_format_input_error).show();
            return true;
        }
        // 0 checks fields 1, 2, 5 and 6; 1 checks fields 3, 4, 7 and 8; any other value checks
        // fields 9 to 12. Example: saveSsid9 passes 2 and lands in the last branch.
        if (isAll_5g == 0) {
            if (isNameRepeat_2_4(ssid)) {
                Alerter.createTip(this).setText(R.string.duplicate_ssid_name).show();
                return true;
            }
        } else if (isAll_5g == 1) {
            if (isNameRepeat_5(ssid)) {
                Alerter.createTip(this).setText(R.string.duplicate_ssid_name).show();
                return true;
            }
        } else {
            if (isNameRepeat_5_2(ssid)) {
                Alerter.createTip(this).setText(R.string.duplicate_ssid_name).show();
                return true;
            }
        }
        // The VLAN field is checked even when the VLAN switch is off, so a blank field blocks
        // saving in both states. The upper bound of 4090 is enforced by the watcher instead of
        // here.
        if (!getText(vlan).isEmpty()) {
            if (Integer.parseInt(getText(vlan)) < 1) {
                Alerter.createTip(this).setText(R.string.vlan_must_be_between_1_4090).show();
                return true;
            }
        } else {
            Alerter.createTip(this).setText(R.string.vlan_must_be_between_1_4090).show();
            return true;
        }
        // Reaching here means all checks passed and the caller may write the form into the bean.
        return false;
    }

    //5g
    private boolean verify_5(String ssid) {
        // Same checks as verify with the group fixed to fields 3, 4, 7 and 8.
        if (!hasText(getText(this.ssid))) {
            Alerter.createTip(this).setText(R.string.name_is_required).show();
            return true;
        }
        if (!VerifyUtils.verifySsid(getText(this.ssid))) {
            Alerter.createTip(this).setText(R.string.name_format_input_error).show();
            return true;
        }


        if (isNameRepeat_5(ssid)) {
            Alerter.createTip(this).setText(R.string.duplicate_ssid_name).show();
            return true;
        }

        if (!getText(vlan).isEmpty()) {
            if (Integer.parseInt(getText(vlan)) < 1) {
                Alerter.createTip(this).setText(R.string.vlan_must_be_between_1_4090).show();
                return true;
            }
        } else {
            Alerter.createTip(this).setText(R.string.vlan_must_be_between_1_4090).show();
            return true;
        }
        return false;
    }


    /**
     * Saves form data into field set 1 and sends it. With the main switch off, the payload is just
     * id plus "ssid1":"" to clear the slot. With it on, the fields are validated and then name,
     * security, key, VLAN, hide and isolate values are written to the bean and added to the JSON.
     */
    private void saveSsid1() {
        JsonObject object = new JsonObject();
        object.addProperty("id", bean.getId());
        // Example of the off case: {"id":…,"ssid1":""}. No validation runs, and the other ssid1
        // fields are left out of the request.
        if (!box_switch.isOn()) {
            //删除ssid配置 配置传""
            bean.setSsid1("");
            object.addProperty("ssid1", bean.getSsid1());
        } else {
            // verify must run before setSsid1. The duplicate check compares the typed name with
            // the stored one to allow keeping the same name; after the setter they would always
            // match.
            if (verify(bean.getSsid1(), 0)) {
                return;
            }
            //ssid
            bean.setSsid1(getText(ssid));
            object.addProperty("ssid1", bean.getSsid1());
            //密码
            int enc = getEnc();
            // getEnc gives the index of the visible label in ENCS. Index 0 sends "off" and omits
            // key1, so the stored key is not sent.
            if (enc == 0) {
                //无密码
                bean.setEnc1("off");
                object.addProperty("enc1", bean.getEnc1());
            } else {
                String keyText = getText(pwd);
                // Example: "abc" (3 chars) fails here with the length tip. A 70-char key fails
                // here too, although the watcher normally stops input above 64 bytes.
                if (keyText.length() < 8 || keyText.length() > 64) {
                    Alerter.createTip(this).setText(R.string.password_must_be_between_8_and_64_digits_in_length).show();
                    return;
                }
                // Allows digits, ASCII letters and the listed punctuation, 8 to 64 characters.
                // Spaces, Chinese characters and symbols not in the list fail. Because only ASCII
                // is allowed, a key that passes has equal character and UTF-8 byte counts.
                if (!keyText.matches("^[0-9A-Za-z_\\!\\@\\#\\$\\%\\^\\&\\*\\(\\)\\_\\+\\=\\,\\/\\?\\'\\:\\;\\{\\}\\.]{8,64}$")) {
                    Alerter.createTip(this).setText(R.string.password_does_not_support_chinese_and_special_characters).show();
                    return;
                }
                // Maps index 1, 2, 3 to "wpa", "wpa2", "wpa+wpa2", the reverse of getEncPosition.
                switch (enc) {
                    case 1:
                        bean.setEnc1("wpa");
                        break;
                    case 2:
                        bean.setEnc1("wpa2");
                        break;
                    case 3:
                        bean.setEnc1("wpa+wpa2");
                        break;
                }
                object.addProperty("enc1", bean.getEnc1());

                bean.setKey1(keyText);
                object.addProperty("key1", bean.getKey1());
            }

            //vlan 开关
            if (box_vlan.isOn()) {
                // parseInt is reached only after verify has rejected a blank VLAN field. The ID is
                // sent only while the switch is on; when off, just "ssid1_vlan":"off" goes out and
                // the stored ID stays in the bean.
                bean.setSsid1_vlan("on");
                bean.setSsid1_vlan_id(Integer.parseInt(getText(vlan)));
                object.addProperty("ssid1_vlan_id", bean.getSsid1_vlan_id());
            } else {
                bean.setSsid1_vlan("off");
            }
            object.addProperty("ssid1_vlan", bean.getSsid1_vlan());


            //隐藏SSID
            if (box_hide_ssid.isOn()) {
                // The switch state is stored as 1 or 0. initSsid reads any non-zero value back as
                // on.
                bean.setHide_ssid1(1);
            } else {
                bean.setHide_ssid1(0);
            }
            object.addProperty("hide_ssid1", bean.getHide_ssid1());

            //访客模式
            if (box_guest_mode.isOn()) {
                bean.setIsolate1(1);
            } else {
                bean.setIsolate1(0);
            }
            object.addProperty("isolate1", bean.getIsolate1());

        }
        // The JSON is logged and then sent. Every validation failure returned earlier, so reaching
        // here means the request is complete for the chosen state.
        LogUtils.i(object.toString());
        saveAll(object.toString());

    }


    /**
     * Same flow as saveSsid1 for field set 2, including the "" clearing payload when the main
     * switch is off. The duplicate group is fields 1, 2, 5 and 6.
     */
    private void saveSsid2() {
        JsonObject object = new JsonObject();
        object.addProperty("id", bean.getId());
        if (!box_switch.isOn()) {
            //删除ssid配置 配置传""
            bean.setSsid2("");
            object.addProperty("ssid2", bean.getSsid2());
        } else {
            // The old stored name is passed before setSsid2 replaces it, so a slot that keeps its
            // name is not reported as a duplicate of itself.
            if (verify(bean.getSsid2(), 0)) {
                return;
            }
            //ssid
            bean.setSsid2(getText(ssid));
            object.addProperty("ssid2", bean.getSsid2());
            //密码
            int enc = getEnc();
            if (enc == 0) {
                //无密码
                bean.setEnc2("off");
                object.addProperty("enc2", bean.getEnc2());
            } else {
                String keyText = getText(pwd);
                if (keyText.length() < 8 || keyText.length() > 64) {
                    Alerter.createTip(this).setText(R.string.password_must_be_between_8_and_64_digits_in_length).show();
                    return;
                }
                if (!keyText.matches("^[0-9A-Za-z_\\!\\@\\#\\$\\%\\^\\&\\*\\(\\)\\_\\+\\=\\,\\/\\?\\'\\:\\;\\{\\}\\.]{8,64}$")) {
                    Alerter.createTip(this).setText(R.string.password_does_not_support_chinese_and_special_characters).show();
                    return;
                }
                switch (enc) {
                    case 1:
                        bean.setEnc2("wpa");
                        break;
                    case 2:
                        bean.setEnc2("wpa2");
                        break;
                    case 3:
                        bean.setEnc2("wpa+wpa2");
                        break;
                }
                object.addProperty("enc2", bean.getEnc2());

                bean.setKey2(keyText);
                object.addProperty("key2", bean.getKey2());
            }

            //vlan 开关
            if (box_vlan.isOn()) {
                bean.setSsid2_vlan("on");
                bean.setSsid2_vlan_id(Integer.parseInt(getText(vlan)));
                object.addProperty("ssid2_vlan_id", bean.getSsid2_vlan_id());
            } else {
                bean.setSsid2_vlan("off");
            }
            object.addProperty("ssid2_vlan", bean.getSsid2_vlan());


            //隐藏SSID
            if (box_hide_ssid.isOn()) {
                bean.setHide_ssid2(1);
            } else {
                bean.setHide_ssid2(0);
            }
            object.addProperty("hide_ssid2", bean.getHide_ssid2());

            //访客模式
            if (box_guest_mode.isOn()) {
                bean.setIsolate2(1);
            } else {
                bean.setIsolate2(0);
            }
            object.addProperty("isolate2", bean.getIsolate2());

        }
        saveAll(object.toString());

    }

    /**
     * Handles enum SSID3 but writes field set 5 (ssid5, enc5, key5, ssid5_vlan…), matching the
     * fields setUpView read for SSID3.
     */
    private void saveSsid3() {
        JsonObject object = new JsonObject();
        object.addProperty("id", bean.getId());
        if (!box_switch.isOn()) {
            //删除ssid配置 配置传""
            bean.setSsid5("");
            object.addProperty("ssid5", bean.getSsid5());
        } else {
            // Field 5 belongs to the first duplicate group (1, 2, 5, 6), hence the 0.
            if (verify(bean.getSsid5(), 0)) {
                return;
            }
            //ssid
            bean.setSsid5(getText(ssid));
            object.addProperty("ssid5", bean.getSsid5());
            //密码
            int enc = getEnc();
            if (enc == 0) {
                //无密码
                bean.setEnc5("off");
                object.addProperty("enc5", bean.getEnc5());
            } else {
                String keyText = getText(pwd);
                if (keyText.length() < 8 || keyText.length() > 64) {
                    Alerter.createTip(this).setText(R.string.password_must_be_between_8_and_64_digits_in_length).show();
                    return;
                }
                if (!keyText.matches("^[0-9A-Za-z_\\!\\@\\#\\$\\%\\^\\&\\*\\(\\)\\_\\+\\=\\,\\/\\?\\'\\:\\;\\{\\}\\.]{8,64}$")) {
                    Alerter.createTip(this).setText(R.string.password_does_not_support_chinese_and_special_characters).show();
                    return;
                }
                switch (enc) {
                    case 1:
                        bean.setEnc5("wpa");
                        break;
                    case 2:
                        bean.setEnc5("wpa2");
                        break;
                    case 3:
                        bean.setEnc5("wpa+wpa2");
                        break;
                }
                object.addProperty("enc5", bean.getEnc5());

                bean.setKey5(keyText);
                object.addProperty("key5", bean.getKey5());
            }

            //vlan 开关
            if (box_vlan.isOn()) {
                bean.setSsid5_vlan("on");
                bean.setSsid5_vlan_id(Integer.parseInt(getText(vlan)));
                object.addProperty("ssid5_vlan_id", bean.getSsid5_vlan_id());
            } else {
                bean.setSsid5_vlan("off");
            }
            object.addProperty("ssid5_vlan", bean.getSsid5_vlan());


            //隐藏SSID
            if (box_hide_ssid.isOn()) {
                bean.setHide_ssid5(1);
            } else {
                bean.setHide_ssid5(0);
            }
            object.addProperty("hide_ssid5", bean.getHide_ssid5());

            //访客模式
            if (box_guest_mode.isOn()) {
                bean.setIsolate5(1);
            } else {
                bean.setIsolate5(0);
            }
            object.addProperty("isolate5", bean.getIsolate5());

        }
        saveAll(object.toString());

    }

    /**
     * Handles enum SSID4 and writes field set 6, with the first duplicate group. An off switch
     * sends "ssid6":"".
     */
    private void saveSsid4() {
        JsonObject object = new JsonObject();
        object.addProperty("id", bean.getId());
        if (!box_switch.isOn()) {
            //删除ssid配置 配置传""
            bean.setSsid6("");
            object.addProperty("ssid6", bean.getSsid6());
        } else {
            if (verify(bean.getSsid6(), 0)) {
                return;
            }
            //ssid
            bean.setSsid6(getText(ssid));
            object.addProperty("ssid6", bean.getSsid6());
            //密码
            int enc = getEnc();
            if (enc == 0) {
                //无密码
                bean.setEnc6("off");
                object.addProperty("enc6", bean.getEnc6());
            } else {
                String keyText = getText(pwd);
                if (keyText.length() < 8 || keyText.length() > 64) {
                    Alerter.createTip(this).setText(R.string.password_must_be_between_8_and_64_digits_in_length).show();
                    return;
                }
                if (!keyText.matches("^[0-9A-Za-z_\\!\\@\\#\\$\\%\\^\\&\\*\\(\\)\\_\\+\\=\\,\\/\\?\\'\\:\\;\\{\\}\\.]{8,64}$")) {
                    Alerter.createTip(this).setText(R.string.password_does_not_support_chinese_and_special_characters).show();
                    return;
                }
                switch (enc) {
                    case 1:
                        bean.setEnc6("wpa");
                        break;
                    case 2:
                        bean.setEnc6("wpa2");
                        break;
                    case 3:
                        bean.setEnc6("wpa+wpa2");
                        break;
                }
                object.addProperty("enc6", bean.getEnc6());

                bean.setKey6(keyText);
                object.addProperty("key6", bean.getKey6());
            }

            //vlan 开关
            if (box_vlan.isOn()) {
                bean.setSsid6_vlan("on");
                bean.setSsid6_vlan_id(Integer.parseInt(getText(vlan)));
                object.addProperty("ssid6_vlan_id", bean.getSsid6_vlan_id());
            } else {
                bean.setSsid6_vlan("off");
            }
            object.addProperty("ssid6_vlan", bean.getSsid6_vlan());


            //隐藏SSID
            if (box_hide_ssid.isOn()) {
                bean.setHide_ssid6(1);
            } else {
                bean.setHide_ssid6(0);
            }
            object.addProperty("hide_ssid6", bean.getHide_ssid6());

            //访客模式
            if (box_guest_mode.isOn()) {
                bean.setIsolate6(1);
            } else {
                bean.setIsolate6(0);
            }
            object.addProperty("isolate6", bean.getIsolate6());

        }
        saveAll(object.toString());

    }


    /**
     * Handles enum SSID5 and writes field set 3. Its keys in the JSON are ssid3, enc3, key3,
     * ssid3_vlan, ssid3_vlan_id, hide_ssid3 and isolate3.
     */
    private void saveSsid5() {
        JsonObject object = new JsonObject();
        object.addProperty("id", bean.getId());
        if (!box_switch.isOn()) {
            //删除ssid配置 配置传""
            bean.setSsid3("");
            object.addProperty("ssid3", bean.getSsid3());
        } else {
            // Group 1 checks names against fields 3, 4, 7 and 8.
            if (verify(bean.getSsid3(), 1)) {
                return;
            }
            //ssid
            bean.setSsid3(getText(ssid));
            object.addProperty("ssid3", bean.getSsid3());
            //密码
            int enc = getEnc();

            if (enc == 0) {
                //无密码
                bean.setEnc3("off");
                object.addProperty("enc3", bean.getEnc3());
            } else {
                String keyText = getText(pwd);
                if (keyText.length() < 8 || keyText.length() > 64) {
                    Alerter.createTip(this).setText(R.string.password_must_be_between_8_and_64_digits_in_length).show();
                    return;
                }
                if (!keyText.matches("^[0-9A-Za-z_\\!\\@\\#\\$\\%\\^\\&\\*\\(\\)\\_\\+\\=\\,\\/\\?\\'\\:\\;\\{\\}\\.]{8,64}$")) {
                    Alerter.createTip(this).setText(R.string.password_does_not_support_chinese_and_special_characters).show();
                    return;
                }
                switch (enc) {
                    case 1:
                        bean.setEnc3("wpa");
                        break;
                    case 2:
                        bean.setEnc3("wpa2");
                        break;
                    case 3:
                        bean.setEnc3("wpa+wpa2");
                        break;
                }
                object.addProperty("enc3", bean.getEnc3());

                bean.setKey3(keyText);
                object.addProperty("key3", bean.getKey3());
            }

            //vlan 开关
            if (box_vlan.isOn()) {
                bean.setSsid3_vlan("on");
                bean.setSsid3_vlan_id(Integer.parseInt(getText(vlan)));
                object.addProperty("ssid3_vlan_id", bean.getSsid3_vlan_id());
            } else {
                bean.setSsid3_vlan("off");
            }
            object.addProperty("ssid3_vlan", bean.getSsid3_vlan());


            //隐藏SSID
            if (box_hide_ssid.isOn()) {
                bean.setHide_ssid3(1);
            } else {
                bean.setHide_ssid3(0);
            }
            object.addProperty("hide_ssid3", bean.getHide_ssid3());

            //访客模式
            if (box_guest_mode.isOn()) {
                bean.setIsolate3(1);
            } else {
                bean.setIsolate3(0);
            }
            object.addProperty("isolate3", bean.getIsolate3());

        }
        saveAll(object.toString());

    }

    /**
     * Handles enum SSID6 and writes field set 4, checked against the 3/4/7/8 group.
     */
    private void saveSsid6() {
        JsonObject object = new JsonObject();
        object.addProperty("id", bean.getId());
        if (!box_switch.isOn()) {
            //删除ssid配置 配置传""
            bean.setSsid4("");
            object.addProperty("ssid4", bean.getSsid4());
        } else {
            if (verify(bean.getSsid4(), 1)) {
                return;
            }
            //ssid
            bean.setSsid4(getText(ssid));
            object.addProperty("ssid4", bean.getSsid4());
            //密码
            int enc = getEnc();
            if (enc == 0) {
                //无密码
                bean.setEnc4("off");
                object.addProperty("enc4", bean.getEnc4());
            } else {
                String keyText = getText(pwd);
                if (keyText.length() < 8 || keyText.length() > 64) {
                    Alerter.createTip(this).setText(R.string.password_must_be_between_8_and_64_digits_in_length).show();
                    return;
                }
                if (!keyText.matches("^[0-9A-Za-z_\\!\\@\\#\\$\\%\\^\\&\\*\\(\\)\\_\\+\\=\\,\\/\\?\\'\\:\\;\\{\\}\\.]{8,64}$")) {
                    Alerter.createTip(this).setText(R.string.password_does_not_support_chinese_and_special_characters).show();
                    return;
                }
                switch (enc) {
                    case 1:
                        bean.setEnc4("wpa");
                        break;
                    case 2:
                        bean.setEnc4("wpa2");
                        break;
                    case 3:
                        bean.setEnc4("wpa+wpa2");
                        break;
                }
                object.addProperty("enc4", bean.getEnc4());

                bean.setKey4(keyText);
                object.addProperty("key4", bean.getKey4());
            }

            //vlan 开关
            if (box_vlan.isOn()) {
                bean.setSsid4_vlan("on");
                bean.setSsid4_vlan_id(Integer.parseInt(getText(vlan)));
                object.addProperty("ssid4_vlan_id", bean.getSsid4_vlan_id());
            } else {
                bean.setSsid4_vlan("off");
            }
            object.addProperty("ssid4_vlan", bean.getSsid4_vlan());


            //隐藏SSID
            if (box_hide_ssid.isOn()) {
                bean.setHide_ssid4(1);
            } else {
                bean.setHide_ssid4(0);
            }
            object.addProperty("hide_ssid4", bean.getHide_ssid4());

            //访客模式
            if (box_guest_mode.isOn()) {
                bean.setIsolate4(1);
            } else {
                bean.setIsolate4(0);
            }
            object.addProperty("isolate4", bean.getIsolate4());

        }
        saveAll(object.toString());

    }

    /**
     * Writes field set 7. setUpView passes dtalk 1 for this slot, so when locked the Save button
     * is hidden and this method is not reached from the button.
     */
    private void saveSsid7() {
        JsonObject object = new JsonObject();
        object.addProperty("id", bean.getId());
        if (!box_switch.isOn()) {
            //删除ssid配置 配置传""
            bean.setSsid7("");
            object.addProperty("ssid7", bean.getSsid7());
        } else {
            // Field 7 is in the second duplicate group, hence the 1.
            if (verify(bean.getSsid7(), 1)) {
                return;
            }
            //ssid
            bean.setSsid7(getText(ssid));
            object.addProperty("ssid7", bean.getSsid7());
            //密码
            int enc = getEnc();
            if (enc == 0) {
                //无密码
                bean.setEnc7("off");
                object.addProperty("enc7", bean.getEnc7());
            } else {
                String keyText = getText(pwd);
                if (keyText.length() < 8 || keyText.length() > 64) {
                    Alerter.createTip(this).setText(R.string.password_must_be_between_8_and_64_digits_in_length).show();
                    return;
                }
                if (!keyText.matches("^[0-9A-Za-z_\\!\\@\\#\\$\\%\\^\\&\\*\\(\\)\\_\\+\\=\\,\\/\\?\\'\\:\\;\\{\\}\\.]{8,64}$")) {
                    Alerter.createTip(this).setText(R.string.password_does_not_support_chinese_and_special_characters).show();
                    return;
                }
                switch (enc) {
                    case 1:
                        bean.setEnc7("wpa");
                        break;
                    case 2:
                        bean.setEnc7("wpa2");
                        break;
                    case 3:
                        bean.setEnc7("wpa+wpa2");
                        break;
                }
                object.addProperty("enc7", bean.getEnc7());

                bean.setKey7(keyText);
                object.addProperty("key7", bean.getKey7());
            }

            //vlan 开关
            if (box_vlan.isOn()) {
                bean.setSsid7_vlan("on");
                bean.setSsid7_vlan_id(Integer.parseInt(getText(vlan)));
                object.addProperty("ssid7_vlan_id", bean.getSsid7_vlan_id());
            } else {
                bean.setSsid7_vlan("off");
            }
            object.addProperty("ssid7_vlan", bean.getSsid7_vlan());


            //隐藏SSID
            if (box_hide_ssid.isOn()) {
                bean.setHide_ssid7(1);
            } else {
                bean.setHide_ssid7(0);
            }
            object.addProperty("hide_ssid7", bean.getHide_ssid7());

            //访客模式
            if (box_guest_mode.isOn()) {
                bean.setIsolate7(1);
            } else {
                bean.setIsolate7(0);
            }
            object.addProperty("isolate7", bean.getIsolate7());

        }
        saveAll(object.toString());

    }

    /**
     * Writes field set 8 with the same validation, encoding and VLAN rules as the other slots; its
     * group is 3/4/7/8.
     */
    private void saveSsid8() {
        JsonObject object = new JsonObject();
        object.addProperty("id", bean.getId());
        if (!box_switch.isOn()) {
            //删除ssid配置 配置传""
            bean.setSsid8("");
            object.addProperty("ssid8", bean.getSsid8());
        } else {
            if (verify(bean.getSsid8(), 1)) {
                return;
            }
            //ssid
            bean.setSsid8(getText(ssid));
            object.addProperty("ssid8", bean.getSsid8());
            //密码
            int enc = getEnc();
            if (enc == 0) {
                //无密码
                bean.setEnc8("off");
                object.addProperty("enc8", bean.getEnc8());
            } else {
                String keyText = getText(pwd);
                if (keyText.length() < 8 || keyText.length() > 64) {
                    Alerter.createTip(this).setText(R.string.password_must_be_between_8_and_64_digits_in_length).show();
                    return;
                }
                if (!keyText.matches("^[0-9A-Za-z_\\!\\@\\#\\$\\%\\^\\&\\*\\(\\)\\_\\+\\=\\,\\/\\?\\'\\:\\;\\{\\}\\.]{8,64}$")) {
                    Alerter.createTip(this).setText(R.string.password_does_not_support_chinese_and_special_characters).show();
                    return;
                }
                switch (enc) {
                    case 1:
                        bean.setEnc8("wpa");
                        break;
                    case 2:
                        bean.setEnc8("wpa2");
                        break;
                    case 3:
                        bean.setEnc8("wpa+wpa2");
                        break;
                }
                object.addProperty("enc8", bean.getEnc8());

                bean.setKey8(keyText);
                object.addProperty("key8", bean.getKey8());
            }

            //vlan 开关
            if (box_vlan.isOn()) {
                bean.setSsid8_vlan("on");
                bean.setSsid8_vlan_id(Integer.parseInt(getText(vlan)));
                object.addProperty("ssid8_vlan_id", bean.getSsid8_vlan_id());
            } else {
                bean.setSsid8_vlan("off");
            }
            object.addProperty("ssid8_vlan", bean.getSsid8_vlan());


            //隐藏SSID
            if (box_hide_ssid.isOn()) {
                bean.setHide_ssid8(1);
            } else {
                bean.setHide_ssid8(0);
            }
            object.addProperty("hide_ssid8", bean.getHide_ssid8());

            //访客模式
            if (box_guest_mode.isOn()) {
                bean.setIsolate8(1);
            } else {
                bean.setIsolate8(0);
            }
            object.addProperty("isolate8", bean.getIsolate8());

        }
        saveAll(object.toString());

    }


    /**
     * Writes field set 9. Passing 2 to verify selects the duplicate check over fields 9 to 12.
     */
    private void saveSsid9() {
        JsonObject object = new JsonObject();
        object.addProperty("id", bean.getId());
        if (!box_switch.isOn()) {
            //删除ssid配置 配置传""
            bean.setSsid9("");
            object.addProperty("ssid9", bean.getSsid9());
        } else {
            // Example: if ssid10 is stored as "Lab" and the user types "Lab" here while ssid9 is
            // "Main", isNameRepeat_5_2("Main") returns true and saving stops.
            if (verify(bean.getSsid9(), 2)) {
                return;
            }
            //ssid
            bean.setSsid9(getText(ssid));
            object.addProperty("ssid9", bean.getSsid9());
            //密码
            int enc = getEnc();

            if (enc == 0) {
                //无密码
                bean.setEnc9("off");
                object.addProperty("enc9", bean.getEnc9());
            } else {
                String keyText = getText(pwd);
                if (keyText.length() < 8 || keyText.length() > 64) {
                    Alerter.createTip(this).setText(R.string.password_must_be_between_8_and_64_digits_in_length).show();
                    return;
                }
                if (!keyText.matches("^[0-9A-Za-z_\\!\\@\\#\\$\\%\\^\\&\\*\\(\\)\\_\\+\\=\\,\\/\\?\\'\\:\\;\\{\\}\\.]{8,64}$")) {
                    Alerter.createTip(this).setText(R.string.password_does_not_support_chinese_and_special_characters).show();
                    return;
                }
                switch (enc) {
                    case 1:
                        bean.setEnc9("wpa");
                        break;
                    case 2:
                        bean.setEnc9("wpa2");
                        break;
                    case 3:
                        bean.setEnc9("wpa+wpa2");
                        break;
                }
                object.addProperty("enc9", bean.getEnc9());

                bean.setKey9(keyText);
                object.addProperty("key9", bean.getKey9());
            }

            //vlan 开关
            if (box_vlan.isOn()) {
                bean.setSsid9_vlan("on");
                bean.setSsid9_vlan_id(Integer.parseInt(getText(vlan)));
                object.addProperty("ssid9_vlan_id", bean.getSsid9_vlan_id());
            } else {
                bean.setSsid9_vlan("off");
            }
            object.addProperty("ssid9_vlan", bean.getSsid9_vlan());


            //隐藏SSID
            if (box_hide_ssid.isOn()) {
                bean.setHide_ssid9(1);
            } else {
                bean.setHide_ssid9(0);
            }
            object.addProperty("hide_ssid9", bean.getHide_ssid9());

            //访客模式
            if (box_guest_mode.isOn()) {
                bean.setIsolate9(1);
            } else {
                bean.setIsolate9(0);
            }
            object.addProperty("isolate9", bean.getIsolate9());

        }
        saveAll(object.toString());

    }


    /**
     * Writes field set 10 with the third duplicate group; an off switch sends "ssid10":"".
     */
    private void saveSsid10() {
        JsonObject object = new JsonObject();
        object.addProperty("id", bean.getId());
        if (!box_switch.isOn()) {
            //删除ssid配置 配置传""
            bean.setSsid10("");
            object.addProperty("ssid10", bean.getSsid10());
        } else {
            if (verify(bean.getSsid10(), 2)) {
                return;
            }
            //ssid
            bean.setSsid10(getText(ssid));
            object.addProperty("ssid10", bean.getSsid10());
            //密码
            int enc = getEnc();
            if (enc == 0) {
                //无密码
                bean.setEnc10("off");
                object.addProperty("enc10", bean.getEnc10());
            } else {
                String keyText = getText(pwd);
                if (keyText.length() < 8 || keyText.length() > 64) {
                    Alerter.createTip(this).setText(R.string.password_must_be_between_8_and_64_digits_in_length).show();
                    return;
                }
                if (!keyText.matches("^[0-9A-Za-z_\\!\\@\\#\\$\\%\\^\\&\\*\\(\\)\\_\\+\\=\\,\\/\\?\\'\\:\\;\\{\\}\\.]{8,64}$")) {
                    Alerter.createTip(this).setText(R.string.password_does_not_support_chinese_and_special_characters).show();
                    return;
                }
                switch (enc) {
                    case 1:
                        bean.setEnc10("wpa");
                        break;
                    case 2:
                        bean.setEnc10("wpa2");
                        break;
                    case 3:
                        bean.setEnc10("wpa+wpa2");
                        break;
                }
                object.addProperty("enc10", bean.getEnc10());

                bean.setKey10(keyText);
                object.addProperty("key10", bean.getKey10());
            }

            //vlan 开关
            if (box_vlan.isOn()) {
                bean.setSsid10_vlan("on");
                bean.setSsid10_vlan_id(Integer.parseInt(getText(vlan)));
                object.addProperty("ssid10_vlan_id", bean.getSsid10_vlan_id());
            } else {
                bean.setSsid10_vlan("off");
            }
            object.addProperty("ssid10_vlan", bean.getSsid10_vlan());


            //隐藏SSID
            if (box_hide_ssid.isOn()) {
                bean.setHide_ssid10(1);
            } else {
                bean.setHide_ssid10(0);
            }
            object.addProperty("hide_ssid10", bean.getHide_ssid10());

            //访客模式
            if (box_guest_mode.isOn()) {
                bean.setIsolate10(1);
            } else {
                bean.setIsolate10(0);
            }
            object.addProperty("isolate10", bean.getIsolate10());

        }
        saveAll(object.toString());

    }

    /**
     * Writes field set 11, one of the lockable slots, with the third duplicate group.
     */
    private void saveSsid11() {
        JsonObject object = new JsonObject();
        object.addProperty("id", bean.getId());
        if (!box_switch.isOn()) {
            //删除ssid配置 配置传""
            bean.setSsid11("");
            object.addProperty("ssid11", bean.getSsid11());
        } else {
            if (verify(bean.getSsid11(), 2)) {
                return;
            }
            //ssid
            bean.setSsid11(getText(ssid));
            object.addProperty("ssid11", bean.getSsid11());
            //密码
            int enc = getEnc();
            if (enc == 0) {
                //无密码
                bean.setEnc11("off");
                object.addProperty("enc11", bean.getEnc11());
            } else {
                String keyText = getText(pwd);
                if (keyText.length() < 8 || keyText.length() > 64) {
                    Alerter.createTip(this).setText(R.string.password_must_be_between_8_and_64_digits_in_length).show();
                    return;
                }
                if (!keyText.matches("^[0-9A-Za-z_\\!\\@\\#\\$\\%\\^\\&\\*\\(\\)\\_\\+\\=\\,\\/\\?\\'\\:\\;\\{\\}\\.]{8,64}$")) {
                    Alerter.createTip(this).setText(R.string.password_does_not_support_chinese_and_special_characters).show();
                    return;
                }
                switch (enc) {
                    case 1:
                        bean.setEnc11("wpa");
                        break;
                    case 2:
                        bean.setEnc11("wpa2");
                        break;
                    case 3:
                        bean.setEnc11("wpa+wpa2");
                        break;
                }
                object.addProperty("enc11", bean.getEnc11());

                bean.setKey11(keyText);
                object.addProperty("key11", bean.getKey11());
            }

            //vlan 开关
            if (box_vlan.isOn()) {
                bean.setSsid11_vlan("on");
                bean.setSsid11_vlan_id(Integer.parseInt(getText(vlan)));
                object.addProperty("ssid11_vlan_id", bean.getSsid11_vlan_id());
            } else {
                bean.setSsid11_vlan("off");
            }
            object.addProperty("ssid11_vlan", bean.getSsid11_vlan());


            //隐藏SSID
            if (box_hide_ssid.isOn()) {
                bean.setHide_ssid11(1);
            } else {
                bean.setHide_ssid11(0);
            }
            object.addProperty("hide_ssid11", bean.getHide_ssid11());

            //访客模式
            if (box_guest_mode.isOn()) {
                bean.setIsolate11(1);
            } else {
                bean.setIsolate11(0);
            }
            object.addProperty("isolate11", bean.getIsolate11());

        }
        saveAll(object.toString());

    }


    /**
     * Writes field set 12, with the same third group and lock rules as field set 11.
     */
    private void saveSsid12() {
        JsonObject object = new JsonObject();
        object.addProperty("id", bean.getId());
        if (!box_switch.isOn()) {
            //删除ssid配置 配置传""
            bean.setSsid12("");
            object.addProperty("ssid12", bean.getSsid12());
        } else {
            if (verify(bean.getSsid12(), 2)) {
                return;
            }
            //ssid
            bean.setSsid12(getText(ssid));
            object.addProperty("ssid12", bean.getSsid12());
            //密码
            int enc = getEnc();
            if (enc == 0) {
                //无密码
                bean.setEnc12("off");
                object.addProperty("enc12", bean.getEnc12());
            } else {
                String keyText = getText(pwd);
                if (keyText.length() < 8 || keyText.length() > 64) {
                    Alerter.createTip(this).setText(R.string.password_must_be_between_8_and_64_digits_in_length).show();
                    return;
                }
                if (!keyText.matches("^[0-9A-Za-z_\\!\\@\\#\\$\\%\\^\\&\\*\\(\\)\\_\\+\\=\\,\\/\\?\\'\\:\\;\\{\\}\\.]{8,64}$")) {
                    Alerter.createTip(this).setText(R.string.password_does_not_support_chinese_and_special_characters).show();
                    return;
                }
                switch (enc) {
                    case 1:
                        bean.setEnc12("wpa");
                        break;
                    case 2:
                        bean.setEnc12("wpa2");
                        break;
                    case 3:
                        bean.setEnc12("wpa+wpa2");
                        break;
                }
                object.addProperty("enc12", bean.getEnc12());

                bean.setKey12(keyText);
                object.addProperty("key12", bean.getKey12());
            }

            //vlan 开关
            if (box_vlan.isOn()) {
                bean.setSsid12_vlan("on");
                bean.setSsid12_vlan_id(Integer.parseInt(getText(vlan)));
                object.addProperty("ssid12_vlan_id", bean.getSsid12_vlan_id());
            } else {
                bean.setSsid12_vlan("off");
            }
            object.addProperty("ssid12_vlan", bean.getSsid12_vlan());


            //隐藏SSID
            if (box_hide_ssid.isOn()) {
                bean.setHide_ssid12(1);
            } else {
                bean.setHide_ssid12(0);
            }
            object.addProperty("hide_ssid12", bean.getHide_ssid12());

            //访客模式
            if (box_guest_mode.isOn()) {
                bean.setIsolate12(1);
            } else {
                bean.setIsolate12(0);
            }
            object.addProperty("isolate12", bean.getIsolate12());

        }
        saveAll(object.toString());

    }


    /**
     * Turns the visible security label into its ENCS index by exact string match. A label matching
     * no entry gives 0, so it is saved as "off". Example: "WPA-PSK+WPA2-PSK" → 3 → "wpa+wpa2".
     */
    public int getEnc() {
        for (int i = 0; i < ENCS.length; i++) {
            if (ENCS[i].equals(getText(safety_type))) {
                return i;
            }
        }
        return 0;
    }


    /**
     * True when the typed name equals one of fields 1, 2, 5 or 6 and differs from ssid, the slot's
     * own stored name. Example: ssid1="Home", ssid2="Office". Editing SSID1 and typing "Office"
     * matches ssid2, and "Home" ≠ "Office", so it returns true. Typing "Home" returns false.
     */
    public boolean isNameRepeat_2_4(String ssid) {
        String ssidText = getText(this.ssid);
        if (ssidText.equals(bean.getSsid1()) || ssidText.equals(bean.getSsid2()) || ssidText.equals(bean.getSsid5())
                || ssidText.equals(bean.getSsid6())) {
            // This is what lets a slot save under its unchanged name. ssid must be non-null here,
            // since equals is called on it.
            if (ssid.equals(ssidText)) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    /**
     * Same rule over fields 3, 4, 7 and 8. Names in the other groups are not compared, so one name
     * can appear in two groups.
     */
    public boolean isNameRepeat_5(String ssid) {
        String ssidText = getText(this.ssid);
        if (ssidText.equals(bean.getSsid3()) || ssidText.equals(bean.getSsid4()) || ssidText.equals(bean.getSsid7())
                || ssidText.equals(bean.getSsid8())) {
            if (ssid.equals(ssidText)) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    //5.2
    public boolean isNameRepeat_5_2(String ssid) {
        // Same rule over fields 9 to 12.
        String ssidText = getText(this.ssid);
        if (ssidText.equals(bean.getSsid9()) || ssidText.equals(bean.getSsid10()) || ssidText.equals(bean.getSsid11())
                || ssidText.equals(bean.getSsid12())) {
            if (ssid.equals(ssidText)) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Turns a stored security code into an ENCS index. str must be non-null, since a switch on a
     * null String throws NullPointerException.
     */
    public int getEncPosition(String str) {
        switch (str) {
            case "off":
                return 0;
            case "wpa":
                return 1;
            case "wpa2":
                return 2;
            case "wpa+wpa2":
                return 3;
        }
        // Unknown codes fall back to 0, so the form shows no password and the password section
        // stays collapsed.
        return 0;
    }


    /**
     * Must match the key read in init with getSerializableExtra("ssidInfo").
     */
    private static final String SSID_INFO = "ssidInfo";

    /**
     * Builds the intent that init reads. "ap_bean" carries the AP bean, "bean" the route,
     * SSID_INFO the slot and FROM the caller tag that saveAll compares with ApGroupActivity's
     * class name.
     */
    public static Intent getStartIntent(Context activity, RouteBean bean, ApTwoBean ap_bean, ApDetailsActivity.SsidInfo ssidInfo, String from) {
        Intent intent = new Intent(activity, SsidDetailsActivity.class);
        intent.putExtra("ap_bean", ap_bean);
        intent.putExtra("bean", bean);
        intent.putExtra(SSID_INFO, ssidInfo);
        intent.putExtra(FROM, from);
        return intent;

    }

    /**
     * Extra key for the caller tag; init reads it with the literal "from".
     */
    public static final String FROM = "from";
    /**
     * Set in init. saveAll calls equals on it, so it must be non-null by the time saving starts.
     */
    private String from;

    /**
     * ApListView callbacks that this screen does not use are left empty.
     */
    @Override
    public void onloadOnlineClientRefresh(int onlineUsers, List<TerminalBean> list) {

    }

    @Override
    public void autoLoadOnlineClientSuccess(int onlineUsers, List<TerminalBean> list) {

    }

    @Override
    public void onLoadApSuccess(ApTwoResult bean) {

    }

    @Override
    public void onLoadGroupListSuccess(GroupListResult.Data bean) {

    }

    @Override
    public void onRestartSuccess() {

    }

    @Override
    public void loadOnlineClientSuccess(int onlineUsers, List<TerminalBean> list) {

    }

    /**
     * Closes the dialog opened by saveAll and confirms the save. Before that it posts an
     * EventBusMsgBean built with 38 on the default EventBus.
     */
    @Override
    public void onEditApSuccess() {
        EventBus.getDefault().post(new EventBusMsgBean(38));
        dialog.dismiss();
        Alerter.createSuccess(this).setText("保存成功").show();
    }

    /**
     * Closes the dialog from saveAll and shows the presenter's error text. The bean keeps the
     * values written before the request.
     */
    @Override
    public void onFailed(String error) {
        dialog.dismiss();
        Alerter.createError(this).setText(error).show();
    }

    /**
     * detachView runs before the superclass teardown, undoing the attachView from init.
     */
    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * No action is taken here when there is no network.
     */
    @Override
    protected void noNetWork() {

    }
}
