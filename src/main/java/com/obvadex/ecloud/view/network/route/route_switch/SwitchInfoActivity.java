/*
 * Shows the details of one switch, taken from the intent extras that start() packs, and lets the
 * user rename it. setUpView fills the text rows and shows or hides each optional row according to
 * the switch's permissions. The right icon opens the name editor, but only when the route allows
 * switch editing. A new name is applied through the EventBus subscription, which is registered in
 * setUpView and released in onDestroy.
 */
package com.obvadex.ecloud.view.network.route.route_switch;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.model.SwitchBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.network.route.edit_name.EditNameActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.MessageFormat;

public class SwitchInfoActivity extends TitleActivity {

    @BindView(R.id.model)
    TextView model;

    @BindView(R.id.ip_addr)
    TextView ip;

    @BindView(R.id.mac)
    TextView mac;

    @BindView(R.id.mask)
    TextView mask;

    @BindView(R.id.version)
    TextView version;

    @BindView(R.id.output)
    TextView output;

    @BindView(R.id.cpu)
    TextView cpu;

    @BindView(R.id.memory)
    TextView memory;

    @BindView(R.id.temperature)
    TextView temperature;

    @BindView(R.id.runtime)
    TextView runtime;

    @BindView(R.id.layout_output)
    View layout_output;

    @BindView(R.id.layout_cpu)
    View layout_cpu;

    @BindView(R.id.line_cpu)
    View lineCpu;

    @BindView(R.id.layout_memory)
    View layout_memory;

    @BindView(R.id.line_memory)
    View lineMemory;

    @BindView(R.id.layout_temperature)
    View layout_temperature;

    @BindView(R.id.line_temperature)
    View line_temperature;


    @BindView(R.id.layout_version)
    View layout_version;

    @BindView(R.id.line_version)
    View line_version;


    private SwitchBean switchBean;
    private boolean isNewSwitch;

    /**
     * The extra keys must match those read in setUpView: "bean" holds the SwitchBean, while "gwid"
     * holds the whole RouteBean, not just a gateway id.
     */
    public static void start(Activity activity, RouteBean bean, SwitchBean switchBean, boolean isNewSwitch) {
        Intent intent = new Intent(activity, SwitchInfoActivity.class);
        intent.putExtra("bean", switchBean);
        intent.putExtra("gwid", bean);
        intent.putExtra("new_switch", isNewSwitch);
        activity.startActivity(intent);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_switch_info;
    }

    private RouteBean bean;

    @Override
    protected void setUpView() {
        // Registration comes first so that a rename event posted while the editor screen is on top
        // still reaches onEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);
        bean = (RouteBean) getIntent().getSerializableExtra("gwid");
        switchBean = (SwitchBean) getIntent().getSerializableExtra("bean");
        isNewSwitch = getIntent().getBooleanExtra("new_switch", false);
        // A null or empty name shows a placeholder title instead of a blank title bar.
        getTitleView().setText(
                TextUtils.isEmpty(switchBean.getName()) ?
                        "未命名" : switchBean.getName());

        getRightIcon().setVisibility(View.VISIBLE);
        getRightIcon().setOnClickListener(this);

        LogUtils.i(switchBean.getMemory()+" -======== = "+switchBean.getCpu());

        // Model, IP, MAC and netmask are always shown and need no permission.
        model.setText(switchBean.getDevice());
        ip.setText(switchBean.getIp_addr());

        mac.setText(switchBean.getMac());
        mask.setText(switchBean.getNetmask());

        // Each optional row is toggled together with its divider line, so a hidden row leaves no
        // separator behind.
        if (switchBean.isWithPermission("show_version")) {
            version.setText(switchBean.getVersion());
            layout_version.setVisibility(View.VISIBLE);
            line_version.setVisibility(View.VISIBLE);
        } else {
            layout_version.setVisibility(View.GONE);
            line_version.setVisibility(View.GONE);
        }

        if (switchBean.isWithPermission("show_temperature")) {
            layout_temperature.setVisibility(View.VISIBLE);
            line_temperature.setVisibility(View.VISIBLE);
            // The value is put into the pattern, so a temperature of 45 shows as "45℃".
            temperature.setText(
                    MessageFormat.format("{0}℃",
                            switchBean.getTemperature()));
        } else {
            layout_temperature.setVisibility(View.GONE);
            line_temperature.setVisibility(View.GONE);
        }

        if (switchBean.isWithPermission("show_cpu")) {
            cpu.setText(MessageFormat.format("{0}%",
                    switchBean.getCpu()));
            lineCpu.setVisibility(View.VISIBLE);
            layout_cpu.setVisibility(View.VISIBLE);
        } else {
            lineCpu.setVisibility(View.GONE);
            layout_cpu.setVisibility(View.GONE);
        }

        if (switchBean.isWithPermission("show_memory")) {
            memory.setText(MessageFormat.format("{0}%",
                    switchBean.getMemory()));
            lineMemory.setVisibility(View.VISIBLE);
            layout_memory.setVisibility(View.VISIBLE);
        } else {
            lineMemory.setVisibility(View.GONE);
            layout_memory.setVisibility(View.GONE);
        }

        // The power row has two sources: for a new switch poe_used is shown as sent, and for an
        // older one it is parsed as a float and divided by 1000 before CommentUtils.roundStrOne.
        // For example, "12500" becomes 12.5. In both cases poe_total is shown unchanged. A null or
        // non-numeric poe_used makes Float.parseFloat throw in the older branch.
        if (switchBean.isWithPermission("show_power")) {
            layout_output.setVisibility(View.VISIBLE);

            if (isNewSwitch) {
                output.setText(MessageFormat.format("{0}W(共{1}W)",
                        switchBean.getPoe_used(),
                        switchBean.getPoe_total()));
            } else {
                output.setText(MessageFormat.format("{0}W(共{1}W)",
                        CommentUtils.roundStrOne(
                                Float.parseFloat(
                                        switchBean.getPoe_used()) / 1000
                        ),
                        switchBean.getPoe_total()));
            }
        } else {
            layout_output.setVisibility(View.GONE);
        }
        // Uptime is shown exactly as the switch reports it.
        runtime.setText(switchBean.getSysuptime());
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void noNetWork() {

    }

    /**
     * 0天10小时12分51.33秒
     */
    private String convertRuntime(String runtime) {
        String seconds;
        String[] strs = runtime.split(":");
        if (runtime.contains("\\.")) {
            seconds = strs[strs.length - 1].split("\\.")[1];
        } else {
            seconds = strs[strs.length - 1];
        }
        return strs[0] + "天" +
                strs[1] + "小时" +
                strs[2] + "分" +
                seconds + "秒";
    }

    /**
     * Runs on the main thread because it touches the title view. The event body is cast to String,
     * and the new name updates both the held bean and the title, so a later edit starts from it.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean bean) {
        if (bean.id == EventBusConstant.UPDATE_SWITCH_LIST) {
            String name = (String) bean.body;
            switchBean.setName(name);
            getTitleView().setText(name);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.right_icon:
                // Any value other than 1 counts as no permission: an error alert is shown and the
                // editor is not opened.
                if (bean.getRouter_manage().getEdit_switch() != 1){
                    Alerter.createError(this).setText("托管权限不足").show();
                    return;
                }
                // The editor gets the current name, the gateway id, and the switch's IP and swid
                // so it can address this switch. This screen learns the new name only through
                // onEvent.
                startActivity(EditNameActivity.getStartIntent(this,
                        "修改交换机备注", "交换机备注",
                        switchBean.getName(), null, bean.getGwid(),
                        switchBean.getIp_addr(), switchBean.getSwid()));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the registration in setUpView, so the bus keeps no
        // reference to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
