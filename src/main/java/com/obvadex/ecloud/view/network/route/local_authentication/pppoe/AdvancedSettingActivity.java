/*
 * Shows and edits the advanced settings of one PPPoE server, starting from a PPPoEServerBean
 * passed in through getStartIntent, and saves them through PPPoEServerPresenter. init builds the
 * loading dialog, presenter, weekday list and the two pickers; setUpView then fills the switches
 * and number fields from the bean and decodes its restart_week digits and comma-separated
 * restart_time into the date text and up to three time slots. Clicking a time slot sets type, so
 * the shared time picker's callbacks edit the matching TextView. Save validates the number fields,
 * packs everything into JSON for savePPPoEServer, and onSetServerSuccess or onFailed closes the
 * loading dialog.
 */
package com.obvadex.ecloud.view.network.route.local_authentication.pppoe;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.PPPoEServerBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.CheckWindow;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.obvadex.ecloud.weight.MineDialog;
import com.obvadex.ecloud.weight.SelectTimeWindow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvancedSettingActivity extends TitleActivity implements PPPoEServerView {

    @BindView(R.id.rate_limit_lan)
    ShSwitchView rateLimitLan;
    @BindView(R.id.drop_client)
    ShSwitchView dropClient;
    @BindView(R.id.force_pppoe)
    ShSwitchView forcePppoe;
    @BindView(R.id.force_verify_name)
    ShSwitchView forceVerifyName;
    @BindView(R.id.enhance_check)
    ShSwitchView enhanceCheck;
    @BindView(R.id.bind_vlan)
    ShSwitchView bindVlan;
    @BindView(R.id.bind_iface)
    ShSwitchView bindIface;
    @BindView(R.id.restart_timer)
    ShSwitchView restartTimer;
    @BindView(R.id.client_address_pool)
    LinearLayout clientAddressPool;
    @BindView(R.id.maxconnect)
    EditText maxconnect;
    @BindView(R.id.mtu)
    EditText mtu;
    @BindView(R.id.mru)
    EditText mru;
    @BindView(R.id.lcp_echo_interval)
    EditText lcpEchoInterval;
    @BindView(R.id.lcp_echo_failure)
    EditText lcpEchoFailure;
    @BindView(R.id.time_one)
    LinearLayout timeOne;
    @BindView(R.id.time_two)
    LinearLayout timeTwo;
    @BindView(R.id.time_three)
    LinearLayout timeThree;
    @BindView(R.id.tv_time_one)
    TextView tvTimeOne;
    @BindView(R.id.tv_time_two)
    TextView tvTimeTwo;
    @BindView(R.id.tv_time_three)
    TextView tvTimeThree;
    @BindView(R.id.layout_restart_set_date)
    LinearLayout layoutRestartSetDate;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.layout_restart_set)
    LinearLayout layoutRestartSet;

    /**
     * Weekday picker; its callback turns the current selection in weeks back into the date text.
     */
    private CheckWindow window;
    /**
     * Seven entries built in init, Monday first, so list index i stands for weekday digit i+1 in
     * restart_week and in the date text.
     */
    private List<CheckBean> weeks;

    private MineDialog messageDialog;
    private SelectTimeWindow selectTimeWindow;

    private PPPoEServerPresenter presenter;
    private String gwid;
    private PPPoEServerBean bean;

    private LoadingDialog dialog;
    /**
     * Which time slot the shared picker currently edits; set by onClick before the picker is
     * shown, DEFAULT until then.
     */
    private TimeType type;
    private String[] time;

    /**
     * The extra keys "bean" and "gwid" must match the ones init reads back.
     */
    public static Intent getStartIntent(Context context, PPPoEServerBean bean, String gwid) {
        Intent intent = new Intent(context, AdvancedSettingActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("gwid", gwid);
        return intent;
    }

    @Override
    protected void init() {
        dialog = new LoadingDialog(this);
        dialog.setContent("保存中...");

        presenter = new PPPoEServerPresenter();
        presenter.attachView(this);
        gwid = getIntent().getStringExtra("gwid");
        bean = (PPPoEServerBean) getIntent().getSerializableExtra("bean");
        // weeks must be filled before setUpView, because initWeek marks entries of this list from
        // the bean.
        weeks = new ArrayList<>();
        weeks.add(new CheckBean(getString(R.string.monday)));
        weeks.add(new CheckBean(getString(R.string.tuesday)));
        weeks.add(new CheckBean(getString(R.string.wednesday)));
        weeks.add(new CheckBean(getString(R.string.thursday)));
        weeks.add(new CheckBean(getString(R.string.friday)));
        weeks.add(new CheckBean(getString(R.string.saturday)));
        weeks.add(new CheckBean(getString(R.string.sunday)));
        window = new CheckWindow(this, new CheckWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String result) {
                // Counts the selected days and joins their 1-based positions with commas, e.g.
                // Monday, Wednesday and Friday selected gives index 3 and item "1,3,5".
                int index = 0;
                String item = "";
                for (int i = 0; i < weeks.size(); i++) {
                    if (weeks.get(i).isSelect()){
                        index ++;
                        if (item.isEmpty()){
                            item += (i+1);
                        } else {
                            item += ("," + (i+1));
                        }
                    }
                }

                // All seven selected shows the every-day label instead of "1,2,3,4,5,6,7";
                // verifyMessage maps that label back to "1234567".
                if (index == 7){
                    date.setText(getString(R.string.every_day));
                } else {
                    date.setText(item); // TODO 格式：1,2,3,4,5,6,7 数字是周几～～
                }
            }
        });
        window.setTitle(getString(R.string.timing_off_period));
        window.setList(weeks);
        window.setSelection(true);

        selectTimeWindow = new SelectTimeWindow(this, new SelectTimeWindow.OnTextChangedListener() {
            @Override
            public void onHourChanged(String currText) {
                // The listener has no DEFAULT branch, so type DEFAULT falls through to the else
                // branch and edits the third slot.
                if (type == TimeType.ONE){
                    if (!hasText(getText(tvTimeOne))){
                        tvTimeOne.setText(currText + ":" + "00");
                    } else {
                        // Keeps the part after the first three characters, which assumes the text
                        // is "HH:MM"; e.g. "08:30" with hour "10" gives "10:30".
                        tvTimeOne.setText(currText + ":" + getText(tvTimeOne).substring(3, getText(tvTimeOne).length()));
                    }
                } else if (type == TimeType.TWO){
                    if (!hasText(getText(tvTimeTwo))){
                        tvTimeTwo.setText(currText + ":" + "00");
                    } else {
                        tvTimeTwo.setText(currText + ":" + getText(tvTimeTwo).substring(3, getText(tvTimeTwo).length()));
                    }
                } else {
                    if (!hasText(getText(tvTimeThree))){
                        tvTimeThree.setText(currText + ":" + "00");
                    } else {
                        tvTimeThree.setText(currText + ":" + getText(tvTimeThree).substring(3, getText(tvTimeThree).length()));
                    }
                }
            }

            @Override
            public void onMinuteChanged(String currText) {
                if (type == TimeType.ONE){
                    if (!hasText(getText(tvTimeOne))){
                        tvTimeOne.setText("00" + ":" + currText);
                    } else {
                        // Keeps the first three characters ("HH:") and appends the new minute,
                        // e.g. "08:30" with minute "45" gives "08:45".
                        tvTimeOne.setText(getText(tvTimeOne).substring(0, 3) + currText);
                    }
                } else if (type == TimeType.TWO){
                    if (!hasText(getText(tvTimeTwo))){
                        tvTimeTwo.setText("00" + ":" + currText);
                    } else {
                        tvTimeTwo.setText(getText(tvTimeTwo).substring(0, 3) + currText);
                    }
                } else {
                    if (!hasText(getText(tvTimeThree))){
                        tvTimeThree.setText("00" + ":" + currText);
                    } else {
                        tvTimeThree.setText(getText(tvTimeThree).substring(0, 3) + currText);
                    }
                }
            }

            @Override
            public void onRightClick() {
                // The picker's right-hand action clears the current slot, but only when
                // verifyTimeIsNull allows it, so at least one slot keeps a time.
                if (verifyTimeIsNull()){
                    if (type == TimeType.ONE){
                        tvTimeOne.setText("");
                    } else if (type == TimeType.TWO){
                        tvTimeTwo.setText("");
                    } else {
                        tvTimeThree.setText("");
                    }
                }
            }
        });
        selectTimeWindow.showRightText();
        // Until a slot is clicked the picker is not tied to a particular slot.
        type = TimeType.DEFAULT;

    }

    /**
     * Decides whether the slot in type may be cleared. It refuses, and shows the required-field
     * alert, when hasText is false for both other slots. DEFAULT always allows.
     */
    private boolean verifyTimeIsNull(){
        // The empty if branches mean another slot still has text; control then reaches break and
        // the method returns true.
        switch (type){
            case ONE:
                if (hasText(getText(tvTimeTwo)) || hasText(getText(tvTimeThree))){
                }else {
                    Alerter.createError(this).setText(getString(R.string.timed_reminder_is_a_required_field)).show();
                    return false;
                }
                break;
            case TWO:
                if (hasText(getText(tvTimeOne)) || hasText(getText(tvTimeThree))){
                } else {
                    Alerter.createError(this).setText(getString(R.string.timed_reminder_is_a_required_field)).show();
                    return false;
                }
                break;
            case THREE:

                if (hasText(getText(tvTimeOne)) || hasText(getText(tvTimeTwo))){
                } else {
                    Alerter.createError(this).setText(getString(R.string.timed_reminder_is_a_required_field)).show();
                    return false;
                }
                break;
        }
        return true;
    }

    @Override
    protected void setUpView() {
        getTitleView().setText(R.string.title_pppoe_server);
        getRightView().setVisibility(View.VISIBLE);
        getRightView().setText(getString(R.string.save));
        getRightView().setOnClickListener(this);

        // initView reads bean, which init sets, so init has to run before this method.
        initView();
        timeOne.setOnClickListener(this);
        timeTwo.setOnClickListener(this);
        timeThree.setOnClickListener(this);
        clientAddressPool.setOnClickListener(this);
        layoutRestartSetDate.setOnClickListener(this);
    }

    /**
     * Copies the bean into the controls; each integer flag equal to 1 turns its switch on, and any
     * other value leaves it off.
     */
    private void initView() {

        rateLimitLan.setOn(bean.getRate_limit_lan() == 1);
        dropClient.setOn(bean.getDrop_client() == 1);
        forcePppoe.setOn(bean.getForce_pppoe() == 1);
        forceVerifyName.setOn(bean.getForce_verify_name() == 1);
        enhanceCheck.setOn(bean.getEnhance_check() == 1);
        bindVlan.setOn(bean.getBind_vlan() == 1);
        bindIface.setOn(bean.getBind_iface() == 1);
        restartTimer.setOn(bean.getRestart_timer() == 1);
        // The restart date and time rows are only visible while the restart timer is on; the
        // listener below keeps this in step when the switch changes.
        layoutRestartSet.setVisibility(bean.getRestart_timer() == 1 ? View.VISIBLE : View.GONE);

        // Number fields are filled by string concatenation, so the bean's numeric values appear as
        // their decimal text.
        maxconnect.setText(bean.getMaxconnect() + "");
        mtu.setText(bean.getMtu() + "");
        mru.setText(bean.getMru() + "");
        lcpEchoInterval.setText(bean.getLcp_echo_interval() + "");
        lcpEchoFailure.setText(bean.getLcp_echo_failure() + "");

        restartTimer.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(View sh, boolean on) {
                layoutRestartSet.setVisibility(on ? View.VISIBLE : View.GONE);
            }
        });

        initWeek();
        initTime();
        // Turning VLAN binding on opens a notice dialog; Cancel switches it back off, Confirm
        // keeps it on. Turning it off shows nothing.
        bindVlan.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(View sh, boolean on) {
                if (on) {
                    messageDialog = new MineDialog.Builder(AdvancedSettingActivity.this)
                            .setTitle(getString(R.string.please_note))
                            .setMessage("1、账号绑定VLAN支持单层VLAN和QINQ VLAN；\n2、如在网络设置--VLAN设置中做了VLAN相关对接，请勿勾选此选项，否则无法正常拨号。")
                            .setFoce(false)
                            .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bindVlan.setOn(false);
                                    messageDialog.dismiss();
                                }
                            })
                            .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bindVlan.setOn(true);
                                    messageDialog.dismiss();
                                }
                            })
                            .createTwoButtonDialog();
                    messageDialog.show();
                }
            }
        });
    }

    /**
     * Zero means no weekdays are stored, so the date text and the week selection stay as they are.
     */
    private void initWeek(){
        if (bean.getRestart_week() == 0) return;

        // Digits of restart_week are weekdays (1 = Monday); separate them with commas
        StringBuffer stringBuffer = new StringBuffer(String.valueOf(bean.getRestart_week()));
        // Inserts a comma after every digit except the last: for 135, i=0 is skipped, a comma goes
        // in at 1 giving "1,35", i jumps to 3 and a comma goes in there giving "1,3,5", then i
        // reaches 5 and the loop stops.
        for (int i = 0; i < stringBuffer.length(); i ++){
            if (i == 0 || stringBuffer.length() == i){
                continue;
            }
            stringBuffer.insert(i, ',');
            i ++;
        }

        String[] result = stringBuffer.toString().split(",");
        for (int i = 0; i < result.length; i++){
            // Each part is a single digit; digit minus one is the index into weeks, and digits
            // outside 1 to 7 are ignored by the range check.
            int day = Character.digit(result[i].charAt(0), 10) - 1;
            if (day >= 0 && day < weeks.size()){
                weeks.get(day).setSelect(true);
            }
        }

        // Seven parts shows the every-day label; otherwise the comma-separated digits, e.g.
        // "1,3,5", become the date text.
        if (result.length == 7){
            date.setText(getString(R.string.every_day));
        } else {
            date.setText(stringBuffer.toString());
        }

    }

    private void initTime(){
        // The array is reset to three empty entries first, so it exists even when the bean has no
        // restart time.
        time = new String[3];

        if (bean.getRestart_time() == null || bean.getRestart_time().isEmpty()) return;

        // Times are comma-separated and fill slots one, two and three in order; any entries past
        // the third also go to slot three, so the last one is shown there.
        if (bean.getRestart_time().contains(",")){
            time = bean.getRestart_time().split(",");
            for (int i = 0; i < time.length; i++){
                if (i == 0){
                    tvTimeOne.setText(time[i]);
                } else if (i == 1){
                    tvTimeTwo.setText(time[i]);
                } else {
                    tvTimeThree.setText(time[i]);
                }
            }
        } else {
            // A single time without a comma goes to slot one only.
            time[0] = bean.getRestart_time();
            tvTimeOne.setText(bean.getRestart_time());
        }
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_advanced_setting;
    }

    @Override
    public void onClick(View v) {
        // One listener serves the Save button and every clickable row set up in setUpView.
        switch (v.getId()){
            case R.id.right_text:
                verifyMessage();
                break;
            case R.id.time_one:
                // type must be set before the picker is shown, because its callbacks decide from
                // type which TextView to edit.
                type = TimeType.ONE;
                initSetWindow(getText(tvTimeOne));
                selectTimeWindow.show();
                break;
            case R.id.time_two:
                type = TimeType.TWO;
                initSetWindow(getText(tvTimeTwo));
                selectTimeWindow.show();
                break;
            case R.id.time_three:
                type = TimeType.THREE;
                initSetWindow(getText(tvTimeThree));
                selectTimeWindow.show();
                break;
            case R.id.layout_restart_set_date:
                window.show();
                break;
            case R.id.client_address_pool:
                // Opens the address pool screen with this server's id and the list
                // PPPoEUtils.convertList builds from the bean's address pool and interfaces.
                startActivity(ClientAddressPoolActivity.getStartIntent(this, gwid, bean.getId(), PPPoEUtils.convertList(bean.getAddr_pool(), bean.getInterfaces())));
                break;
        }
    }

    /**
     * Splits "HH:MM" at the colon to preset the picker, e.g. "07:15" selects hour "07" and minute
     * "15"; an empty slot presets "00" and "00".
     */
    private void initSetWindow(String time){
        if (!time.isEmpty()){
            String hour = time.substring(0, time.indexOf(":"));
            String minute = time.substring(time.indexOf(":")+1, time.length());
            selectTimeWindow.setSelect(hour, minute);
        } else {
            selectTimeWindow.setSelect("00", "00");
        }

    }

    /**
     * Checks each field in turn and stops at the first failure with an alert; only when every
     * check passes is the JSON built and sent.
     */
    private void verifyMessage() {
        String text = getText(maxconnect);
        if (text == null) {
            Alerter.createError(this).setText(getString(R.string.timing_disconnection_cannot_be_empty)).show();
            return;
        }
        // Accepted range is 0 to 8760 inclusive; 8760 is accepted, 8761 is refused.
        if (Integer.parseInt(text) < 0 || Integer.parseInt(text) > 8760){
            Alerter.createError(this).setText(getString(R.string.timing_disconnect_must_be_between_0_8760)).show();
            return;
        }

        String text1 = getText(mtu);
        if (text1 == null) {
            Alerter.createError(this).setText(getString(R.string.mtu_can_t_be_empty)).show();
            return;
        }
        // MTU and MRU below share the same range, 1000 to 1493 inclusive.
        if (Integer.parseInt(text1) < 1000 || Integer.parseInt(text1) > 1493){
            Alerter.createError(this).setText(getString(R.string.mtu_must_be_between_1000_1493)).show();
            return;
        }

        String text2 = getText(mru);
        if (text2 == null) {
            Alerter.createError(this).setText(getString(R.string.mru_can_t_be_empty)).show();
            return;
        }
        if (Integer.parseInt(text2) < 1000 || Integer.parseInt(text2) > 1493){
            Alerter.createError(this).setText(getString(R.string.mru_must_be_between_1000_1493)).show();
            return;
        }

        String text3 = getText(lcpEchoInterval);
        if (text3 == null) {
            Alerter.createError(this).setText(getString(R.string.mru_can_t_be_empty)).show();
            return;
        }
        // The LCP echo interval is parsed as a long and must lie between 1 and 60 inclusive; the
        // failure count below uses the same bounds.
        if (Long.parseLong(text3) < 1 || Long.parseLong(text3) > 60){
            Alerter.createError(this).setText(getString(R.string.lcp_detection_interval_must_be_between_1_60)).show();
            return;
        }

        String text4 = getText(lcpEchoFailure);
        if (text4 == null) {
            Alerter.createError(this).setText(getString(R.string.mru_can_t_be_empty)).show();
            return;
        }
        if (Integer.parseInt(text4) < 1 || Integer.parseInt(text4) > 60){
            Alerter.createError(this).setText(getString(R.string.the_number_of_lcp_probe_failures_must_be_between_1_60)).show();
            return;
        }

        // With the timer on, saving is refused when hasText is false for all three slots.
        if (restartTimer.isOn() && (!hasText(getText(tvTimeOne)) && !hasText(getText(tvTimeTwo)) && !hasText(getText(tvTimeThree)))){
            Alerter.createError(this).setText(getString(R.string.timed_reminder_is_a_required_field)).show();
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // Switches are sent as 1 for on and 0 for off, the same encoding initView reads.
            jsonObject.put("id", bean.getId());
            jsonObject.put("rate_limit_lan", rateLimitLan.isOn() ? 1 : 0);
            jsonObject.put("drop_client", dropClient.isOn() ? 1 : 0);
            jsonObject.put("force_pppoe", forcePppoe.isOn() ? 1 : 0);
            jsonObject.put("force_verify_name", forceVerifyName.isOn() ? 1 : 0);
            jsonObject.put("enhance_check", enhanceCheck.isOn() ? 1 : 0);
            jsonObject.put("bind_vlan", bindVlan.isOn() ? 1 : 0);
            jsonObject.put("bind_iface", bindIface.isOn() ? 1 : 0);
            jsonObject.put("restart_timer", restartTimer.isOn() ? 1 : 0);

            // The number fields are sent as their validated strings, not as JSON numbers.
            jsonObject.put("maxconnect", text);
            jsonObject.put("mtu", text1);
            jsonObject.put("mru", text2);
            jsonObject.put("lcp_echo_interval", text3);
            jsonObject.put("lcp_echo_failure", text4);

            // restart_week and restart_time are only sent while the timer is on; with the timer
            // off neither key is in the JSON.
            if (restartTimer.isOn()){
                if (hasText(getText(date))){
                    String week = getText(date);
                    // The every-day label becomes "1234567"; any other date text has its commas
                    // removed, e.g. "1,3,5" becomes "135", the digit form initWeek reads.
                    if (week.equals(getString(R.string.every_day))){
                        week = "1234567";
                        jsonObject.put("restart_week", week);
                    } else {
                        String[] result = week.split(",");
                        String item = "";
                        for (String s: result){
                            item += s;
                        }
                        week = item;
                        jsonObject.put("restart_week", week);
                    }
                }

                // Joins the filled slots in order with commas and skips empty ones, e.g. slot one
                // empty, slot two "08:00" and slot three "20:30" give "08:00,20:30".
                String time = "";
                if (hasText(getText(tvTimeOne))){
                    time += getText(tvTimeOne);
                }

                if (hasText(getText(tvTimeTwo))) {
                    if (time.isEmpty()) {
                        time += getText(tvTimeTwo);
                    } else {
                        time += ("," + getText(tvTimeTwo));
                    }
                }

                if (hasText(getText(tvTimeThree))) {
                    if (time.isEmpty()) {
                        time += getText(tvTimeThree);
                    } else {
                        time += ("," + getText(tvTimeThree));
                    }
                }
                jsonObject.put("restart_time", time);
            }

        } catch (JSONException e) {
            // A JSONException is only printed; the request below is still sent with whatever keys
            // were added before it.
            e.printStackTrace();
        }

        // The loading dialog stays up until onSetServerSuccess or onFailed dismisses it.
        dialog.show();
        presenter.savePPPoEServer(gwid, jsonObject.toString());
    }

    @Override
    public void onSetServerSuccess() {
        // Closes the loading dialog opened in verifyMessage before showing the success alert.
        dialog.dismiss();
        Alerter.createSuccess(this).setText(getString(R.string.successful_setup)).show();
    }

    @Override
    public void onLoadServerInfoSuccess(PPPoEServerBean bean) {

    }

    @Override
    public void onFailed(String msg) {
        // The failure message from the presenter is shown as given, after the loading dialog is
        // closed.
        dialog.dismiss();
        Alerter.createError(this).setText(msg).show();
    }

    @Override
    protected void onDestroy() {
        // Detaches this view from the presenter before the activity is torn down.
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * Names the three restart time slots; DEFAULT means no slot has been picked yet.
     */
    public enum TimeType {
        ONE, TWO, THREE, DEFAULT
    }
}
