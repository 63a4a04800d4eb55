/*
 * Edits one switch port: port on/off, PoE power, PoE watchdog, and the type and name of the
 * downstream device. setUpView seeds every control from the PortBean extra. Save chooses between
 * two presenter requests, depending on whether a swid was passed. The presenter answers through
 * the SwitchPortView callbacks, and on success the edited PortBean is posted as
 * UPDATE_SWITCH_DETAILS. The presenter is attached in setUpView and detached in onDestroy.
 */
package com.obvadex.ecloud.view.network.route.route_switch;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.PortBean;
import com.obvadex.ecloud.model.SwitchBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.weight.CheckWindow;
import com.obvadex.ecloud.weight.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SwitchPortActivity extends TitleActivity implements SwitchPortView {

    @BindView(R.id.port_box)
    ShSwitchView portBox;

    @BindView(R.id.layout_poe_enabled)
    View layout_poe_enabled;

    @BindView(R.id.line_poe_enabled)
    View line_poe_enabled;

    @BindView(R.id.poe_enabled_box)
    ShSwitchView poeEnabledBox;

    @BindView(R.id.layout_poe_watchdog)
    View layout_poe_watchdog;

    @BindView(R.id.line_poe_watchdog)
    View line_poe_watchdog;

    @BindView(R.id.poe_watchdog_box)
    ShSwitchView poeWatchdogBox;

    private PortBean portBean;

    private String gwid, swid, id, ip;

    private SwitchPortPresenter presenter;

    @BindView(R.id.conn_terminal)
    TextView connTerminal;

    @BindView(R.id.layout_conn_terminal)
    View layout_conn_terminal;

    @BindView(R.id.layout_name)
    View layout_name;

    @BindView(R.id.line_conn_terminal)
    View line_conn_terminal;

    @BindView(R.id.name)
    TextView name;

    /**
     * The extra keys must match those read in setUpView. The screen is started with request code
     * 1000.
     */
    public static void start(Activity activity,
                             String gwid, String swid, String id, String ip,
                             PortBean bean, SwitchBean swBean) {
        Intent intent = new Intent(activity, SwitchPortActivity.class);
        intent.putExtra("gwid", gwid);
        intent.putExtra("swid", swid);
        intent.putExtra("id", id);
        intent.putExtra("ip", ip);
        intent.putExtra("bean", bean);
        intent.putExtra("SW_BEAN", swBean);
        activity.startActivityForResult(intent, 1000);
    }

    private LoadingDialog dialog;

    private CheckWindow window;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_switch_port;
    }

    private List<CheckBean> modeList;
    private SwitchBean swBean;

    @Override
    protected void setUpView() {
        portBean = (PortBean) getIntent().getSerializableExtra("bean");
        gwid = getIntent().getStringExtra("gwid");
        swid = getIntent().getStringExtra("swid");
        id = getIntent().getStringExtra("id");
        ip = getIntent().getStringExtra("ip");
        swBean = (SwitchBean) getIntent().getSerializableExtra("SW_BEAN");

        // Attaching here, before any click is possible, ensures that responses have a view to
        // report to.
        presenter = new SwitchPortPresenter();
        presenter.attachView(this);

        dialog = new LoadingDialog(this);
        getTitleView().setText(portBean.getIfnameShorthand());

        getRightView().setVisibility(View.VISIBLE);
        getRightView().setText("保存");
        getRightView().setOnClickListener(this);
        layout_conn_terminal.setOnClickListener(this);

        // Order matters: the entry at index i stands for device type code i+1, so the last entry,
        // "无", is code 9.
        modeList = new ArrayList<>();
        modeList.add(new CheckBean("摄像头"));
        modeList.add(new CheckBean("交换机"));
        modeList.add(new CheckBean("无线AP"));
        modeList.add(new CheckBean("电脑"));
        modeList.add(new CheckBean("打印机"));
        modeList.add(new CheckBean("服务器"));
        modeList.add(new CheckBean("路由器"));
        modeList.add(new CheckBean("其他"));
        modeList.add(new CheckBean("无"));
        LogUtils.i("-------- 下连设备类型 = " + portBean.getIf_dev_type());

        // An empty type selects index 8, the "无" entry. Otherwise the code is shifted to an index,
        // so "3" selects index 2. A non-numeric code, or one outside 1 to 9, throws here.
        int index = portBean.getIf_dev_type().isEmpty() ?
                8 : Integer.parseInt(portBean.getIf_dev_type()) - 1;
        modeList.get(index).setSelect(true);

        // With no downstream device the name row is hidden, and the terminal row takes the rounded
        // bottom background because it is now the last row.
        if (index == 8) {
            line_conn_terminal.setVisibility(View.GONE);
            layout_name.setVisibility(View.GONE);
            layout_conn_terminal.setBackgroundResource(R.drawable.ripple_bottom_dp10);
        } else {
            line_conn_terminal.setVisibility(View.VISIBLE);
            layout_name.setVisibility(View.VISIBLE);
            layout_conn_terminal.setBackgroundResource(R.drawable.ripple_bg);
        }
        name.setText(portBean.getIf_dev_comment());

        // A pick in the window repeats the same layout rule as above, keyed on the picked text
        // instead of the index.
        window = new CheckWindow(this, new CheckWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String text) {
                connTerminal.setText(text);
                if (text.equals("无")) {
                    line_conn_terminal.setVisibility(View.GONE);
                    layout_name.setVisibility(View.GONE);
                    layout_conn_terminal.setBackgroundResource(R.drawable.ripple_bottom_dp10);
                } else {
                    line_conn_terminal.setVisibility(View.VISIBLE);
                    layout_name.setVisibility(View.VISIBLE);
                    layout_conn_terminal.setBackgroundResource(R.drawable.ripple_bg);
                }
            }
        });
        window.setList(modeList);
        window.setTitle("下连设备类型");
        connTerminal.setText(modeList.get(index).getText());

        // The port switch starts on only when the port's state is exactly "up".
        portBox.setOn(portBean.getEnabled().equals("up"));
        LogUtils.i("---------   "+swBean.getNoSupportFunc().toString());


        // The PoE rows are shown only with the "poe" permission. The switch states are seeded
        // from the port either way, so a hidden one is saved as the port has it.
        if (swBean.isWithPermission("poe")) {
            poeEnabledBox.setOn(portBean.getPoe_enabled() == 1);
            layout_poe_enabled.setVisibility(View.VISIBLE);
            line_poe_enabled.setVisibility(View.VISIBLE);
        } else {
            poeEnabledBox.setOn(portBean.getPoe_enabled() == 1);
            layout_poe_enabled.setVisibility(View.GONE);
            line_poe_enabled.setVisibility(View.GONE);
        }

        if (swBean.isWithPermission("poe_watchdog")) {
            poeWatchdogBox.setOn(portBean.getPoe_watchdog() == 1);
            layout_poe_watchdog.setVisibility(View.VISIBLE);
            line_poe_watchdog.setVisibility(View.VISIBLE);
        } else {
            poeWatchdogBox.setOn(portBean.getPoe_watchdog() == 1);
            layout_poe_watchdog.setVisibility(View.GONE);
            line_poe_watchdog.setVisibility(View.GONE);
        }


    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_conn_terminal:
                window.show();
                break;
            case R.id.right_text:
                // The loading dialog stays up until the presenter calls updateSuccess or onFailed.
                dialog.show();
                // Both switches are encoded as "1" for on and "2" for off. They are read even when
                // their rows are hidden, and then hold the port's own state.
                String poe_enabled = poeEnabledBox.isOn() ? "1" : "2";
                String poe_watchdog = poeWatchdogBox.isOn() ? "1" : "2";
                // The shown terminal text is matched back to its list position to get the code, so
                // "电脑" at index 3 gives "4". If nothing matches, the code stays "9".
                String type = "9";
                for (int i = 0; i < modeList.size(); i++) {
                    if (modeList.get(i).getText().equals(getText(connTerminal))) {
                        type = (i + 1) + "";
                        break;
                    }
                }

                String typeName = getText(name);
                // The PortBean is updated before the request, so the event posted on success
                // carries the new type and enabled state.
                portBean.setIf_dev_type(type);

                // A null or empty swid selects the request that takes the IP and ifindex. That
                // request encodes the port state as "1" for on and "2" for off, and asks for the
                // PoE fields to be sent only when the port's poe_enabled is not -1.
                if (TextUtils.isEmpty(swid)){
                    String portEnabledStr = portBox.isOn() ? "1" : "2";
                    portBean.setEnabled(portBox.isOn() ? "up" : "down");
                    presenter.updatePortSet(portBean.getPoe_enabled() != -1,
                            gwid, portBean.getIfindex() + "", ip,
                            portEnabledStr,
                            poe_enabled, poe_watchdog, type, typeName);
                } else {
                    // With a swid, the port is addressed by its number, its state is encoded as 1
                    // for on and 0 for off, and no PoE values are sent.
                    String portEnabledStr = portBox.isOn() ? "1" : "0";
                    portBean.setEnabled(portBox.isOn() ? "up" : "down");
                    presenter.updatePortSetNew(gwid, swid, portBean.getNo(),
                            Integer.parseInt(portEnabledStr),
                            Integer.parseInt(type), typeName);
                }
                break;
        }
    }

    @Override
    public void updateSuccess(BaseBean bean) {
        dialog.dismiss();
        Alerter.createSuccess(this).setText("修改成功").show();

        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_SWITCH_DETAILS, portBean));
    }

    @Override
    public void onFailed(String msg) {
        // The server or network message is shown as is.
        dialog.dismiss();
        Alerter.createError(this).setText(msg).show();
    }

    @Override
    protected void onDestroy() {
        // Detaching stops the presenter from reporting to this screen once it is destroyed.
        presenter.detachView();
        super.onDestroy();
    }
}
