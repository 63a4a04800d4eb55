/*
 * Lets the user pick a router working mode and switch individual router features on or off, then
 * saves the result through SelectModePresenter. The intent carries a RouterModeBean, which is
 * absent on first-time setup, and the RouteBean of the router. init checks the firmware against
 * RouteDetailsActivity.WIFI_SET_ROUTE; a match puts an extra WiFi row at the top of the feature
 * list and shifts every other row index by one. Choosing a mode in the CheckWindow clears all
 * switches and opens a preset group. Save maps the switches back to 0/1 fields by position, and
 * Skip turns everything on. On success, either first-time setup is marked done and route details
 * open, or an update event is posted.
 */
package com.obvadex.ecloud.view.network.route;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.model.RouterModeBean;
import com.obvadex.ecloud.model.SelectRouteModeBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.view.network.NetworkFragment;
import com.obvadex.ecloud.weight.CheckWindow;
import com.obvadex.ecloud.weight.CustomProgressDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SelectModeActivity extends TitleActivity implements SelectModeView {

    public static final String ROUTER_MODE_BEAN = "router_mode_bean";

    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.skip)
    TextView skip;
    @BindView(R.id.layout_mode)
    LinearLayout layoutMode;

    @BindView(R.id.mode)
    TextView mode;

    private RouterModeBean bean;
    private SelectModeAdapter adapter;
    private List<SelectRouteModeBean> list;
    private List<CheckBean> checkList;
    private CheckWindow window;
    private SelectModePresenter presenter;
    private AlertDialog dialog;
    private boolean fromRouteList;
    private RouteBean routeBean;

    /**
     * Index rule: row k, counted as if a WiFi row existed (WiFi 0, auth 1, speed limit 2, access
     * control 3, flow control 4, protocol 5, ACL 6, client access 7, wake-on-LAN 8), sits at k -
     * supportWiFiSet. For example, wake-on-LAN is at 8 when WiFi is supported and at 7 when it is
     * not.
     */
    private int supportWiFiSet = 1; //0 表示支持WiFi设置，此时列表首项为WiFi设置，其余各项下标都要减去此值
    public static Intent getStartIntent(Context context, RouterModeBean bean, RouteBean routeBean) {
        Intent intent = new Intent(context, SelectModeActivity.class);
        intent.putExtra(ROUTER_MODE_BEAN, bean);
        intent.putExtra("bean", routeBean);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_select_mode;
    }

    @Override
    protected void init() {
        // The presenter is attached here and detached in onDestroy; the loading dialog is shown
        // around each save request.
        dialog = CustomProgressDialog.createLoadingDialog(this);
        presenter = new SelectModePresenter();
        presenter.attachView(this);
        // This extra may be null on first-time setup, and initWindow then replaces it with an
        // empty bean.
        bean = (RouterModeBean) getIntent().getSerializableExtra(ROUTER_MODE_BEAN);
        routeBean = (RouteBean) getIntent().getSerializableExtra("bean");

        //路由是否支持WiFi设置
        for (String s: RouteDetailsActivity.WIFI_SET_ROUTE) {
            // routeBean and its firmware must be non-null here, because equals is called on the
            // firmware string.
            if (routeBean.getFirmware().equals(s)) {
                supportWiFiSet = 0;
                break;
            }
        }

        // initWindow must run after the firmware check, because the list it builds depends on
        // supportWiFiSet.
        initWindow();
    }

    private void initWindow() {
        //因为有可能是从第一次设置进来，所以就没有bean数据
        if(bean == null) {
            // A missing mode bean marks entry from the route list on first setup, which later
            // decides what setRouterModeSuccess does. The new bean's own field values set the
            // initial switches.
            fromRouteList = true;
            bean = new RouterModeBean();
        }
        list = getSelectRouteModeList(bean);
        checkList = new ArrayList<>();
        CheckBean checkBean1 = new CheckBean();
        checkBean1.setText("运营模式");
        checkList.add(checkBean1);
        CheckBean checkBean2 = new CheckBean();
        checkBean2.setText("办公模式");
        checkList.add(checkBean2);
        CheckBean checkBean3 = new CheckBean();
        checkBean3.setText("家庭模式");
        checkList.add(checkBean3);
        CheckBean checkBean4 = new CheckBean();
        checkBean4.setText("酒店模式");
        checkList.add(checkBean4);
        CheckBean checkBean5 = new CheckBean();
        checkBean5.setText(getString(R.string.mode_default));
        checkList.add(checkBean5);
        // Preselects the matching entry in checkList; any mode name outside the first four labels,
        // including the default one, selects the last entry.
        switch (bean.getModeCN()) {
            case "运营模式":
                checkList.get(0).setSelect(true);
                break;
            case "办公模式":
                checkList.get(1).setSelect(true);
                break;
            case "家庭模式":
                checkList.get(2).setSelect(true);
                break;
            case "酒店模式":
                checkList.get(3).setSelect(true);
                break;
            default:
                checkList.get(4).setSelect(true);
        }
        // The callback uses adapter, which is only created in setUpView, so the window must not
        // fire before setUpView has run; it opens only from a click wired there.
        window = new CheckWindow(this, new CheckWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String text) {
                mode.setText(text);
                // Closing every row and unchecking every mode first makes the preset replace the
                // previous switches instead of adding to them.
                clearSelect();
                for (CheckBean bean :
                        checkList) {
                    bean.setSelect(false);
                }
                switch (text) {
                    case "运营模式":
                        adapter.setSelect(false);
                        // Worked example for this preset: with WiFi supported (0), rows 0 (WiFi),
                        // 1 (auth), 4 (flow control) and 2 (speed limit) open. Without WiFi (1),
                        // rows 0 and 0 (both auth), 3 (flow control) and 1 (speed limit) open, so
                        // WiFi is simply skipped.
                        list.get(0).setOpen(true);
                        list.get(1 - supportWiFiSet).setOpen(true);
                        list.get(4 - supportWiFiSet).setOpen(true);
                        list.get(2 - supportWiFiSet).setOpen(true);
                        checkList.get(0).setSelect(true);
                        break;
                    case "办公模式":
                        adapter.setSelect(false);
                        // The WiFi row is opened only when it exists; without this check index 0
                        // would be the auth row, which this preset does not include.
                        if(supportWiFiSet == 0)
                            list.get(0).setOpen(true);
                        list.get(4 - supportWiFiSet).setOpen(true);
                        list.get(2 - supportWiFiSet).setOpen(true);
                        list.get(7 - supportWiFiSet).setOpen(true);
                        list.get(5 - supportWiFiSet).setOpen(true);
                        list.get(6 - supportWiFiSet).setOpen(true);
                        checkList.get(1).setSelect(true);
                        break;
                    case "家庭模式":
                        adapter.setSelect(false);
                        if(supportWiFiSet == 0)
                            list.get(0).setOpen(true);
                        list.get(4 - supportWiFiSet).setOpen(true);
                        list.get(2 - supportWiFiSet).setOpen(true);
                        list.get(5 - supportWiFiSet).setOpen(true);
                        list.get(6 - supportWiFiSet).setOpen(true);
                        list.get(3 - supportWiFiSet).setOpen(true);
                        list.get(8 - supportWiFiSet).setOpen(true);
                        checkList.get(2).setSelect(true);
                        break;
                    case "酒店模式":
                        adapter.setSelect(false);
                        list.get(1 - supportWiFiSet).setOpen(true);
                        list.get(4 - supportWiFiSet).setOpen(true);
                        checkList.get(3).setSelect(true);
                        break;
                        default:
                            // The default preset opens every row.
                            adapter.setSelect(false);
                            for (SelectRouteModeBean temp :
                                    list) {
                                temp.setOpen(true);
                            }
                            checkList.get(4).setSelect(true);
                }
                // A full refresh is needed because the rows were changed in place rather than
                // through adapter calls.
                adapter.notifyDataSetChanged();
            }
        });
        window.setTitle("选择模式");
        window.setList(checkList);
    }

    private void clearSelect() {
        for (SelectRouteModeBean bean :
                list) {
            bean.setOpen(false);
        }
    }

    @Override
    protected void setUpView() {
        getTitleView().setText("选择模式");
        getRightView().setText("保存");
        getRightView().setVisibility(View.VISIBLE);
        // Clicks on the right title view, Skip and the mode row all go to onClick.
        getRightView().setOnClickListener(this);
        // The mode label starts from the bean's current mode name, which Save later writes back as
        // the mode.
        mode.setText(bean.getModeCN());
        adapter = new SelectModeAdapter();
        adapter.setList(list);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);
        skip.setOnClickListener(this);
        layoutMode.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void setRouterModeSuccess() {
        dialog.dismiss();
        //从路由列表首次设置进来
        if (fromRouteList) {
            SharedPreferences sp = this.getSharedPreferences(
                    NetworkFragment.class.getName(),
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("first_into_route_details", false);
            editor.apply();
            startActivity(RouteDetailsActivity.getStartIntent(this, routeBean));
        } else {
            //从设置进来的
            EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_ROUTE_MODE));
        }
        finish();
    }

    @Override
    public void onFailed(String error) {
        dialog.dismiss();
        Alerter.createError(this).setText(error).setText(error).show();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.layout_mode:
                window.show();
                break;
            case R.id.skip:
                dialog.show();
                // Skip ignores the switches and sends the default mode with every feature on; the
                // WiFi field becomes 1 only when the router supports WiFi setting, otherwise 0.
                bean.setModeCn("默认模式");
                bean.setWifi(supportWiFiSet == 1 ? 0 : 1);
                bean.setAuth(1);
                bean.setSpeed_limit(1);
                bean.setBlack_and_white(1);
                bean.setFlow_control(1);
                bean.setProtocol_control(1);
                bean.setAcl(1);
                bean.setClient_access(1);
                bean.setWakeup(1);
                presenter.setSelectMode(routeBean.getGwid(), bean);
                break;
            case R.id.right_text:
                dialog.show();
                // At least one row must be open. If none is, an error is shown, the dialog is
                // dismissed and no request is sent.
                boolean flag = false;
                for(SelectRouteModeBean bean : adapter.getList()) {
                    if(bean.isOpen()) {
                        flag = true;
                        break;
                    }
                }
                if(!flag) {
                    Alerter.createError(this).setText("至少选中一项").show();
                    dialog.dismiss();
                    return;
                }
                bean.setModeCn(getText(mode));
                // When WiFi is unsupported the WiFi field is always 0; otherwise it follows row 0.
                bean.setWifi(supportWiFiSet == 1 ? 0 : adapter.getList().get(0).isOpen() ? 1 : 0);
                // Each field is read from its row by position, using the index rule on
                // supportWiFiSet. For example, auth is at row 0 without WiFi support and at row 1
                // with it.
                bean.setAuth(adapter.getList().get(1 - supportWiFiSet).isOpen() ? 1 : 0);
                bean.setSpeed_limit(adapter.getList().get(2 - supportWiFiSet).isOpen() ? 1 : 0);
                bean.setBlack_and_white(adapter.getList().get(3 - supportWiFiSet).isOpen() ? 1 : 0);
                bean.setFlow_control(adapter.getList().get(4 - supportWiFiSet).isOpen() ? 1 : 0);
                bean.setProtocol_control(adapter.getList().get(5 - supportWiFiSet).isOpen() ? 1 : 0);
                bean.setAcl(adapter.getList().get(6 - supportWiFiSet).isOpen() ? 1 : 0);
                bean.setClient_access(adapter.getList().get(7 - supportWiFiSet).isOpen() ? 1 : 0);
                bean.setWakeup(adapter.getList().get(8 - supportWiFiSet).isOpen() ? 1 : 0);
                presenter.setSelectMode(routeBean.getGwid(), bean);
                break;
        }
    }

    /**
     * Builds the rows in a fixed order. That order must match the index arithmetic in the presets
     * and in Save, so a row added or moved here has to be mirrored in both places. Each row starts
     * open only when its bean field is exactly 1.
     */
    private List<SelectRouteModeBean> getSelectRouteModeList(RouterModeBean bean) {
        List<SelectRouteModeBean> list = new ArrayList<>();

        //判断路由型号是否支持WiFi设置，如果支持，添加进列表
        if (1 != supportWiFiSet) {
            SelectRouteModeBean bean1 = new SelectRouteModeBean();
            bean1.setText(CommentUtils.getString(R.string.wifi_setting));
            bean1.setOpen(bean.getWifi() == 1);
            list.add(bean1);
        }

        SelectRouteModeBean bean2 = new SelectRouteModeBean();
        bean2.setText(getString(R.string.title_local_authentication));
        bean2.setOpen(bean.getAuth() == 1);
        list.add(bean2);
        SelectRouteModeBean bean3 = new SelectRouteModeBean();
        bean3.setText(getString(R.string.terminal_speed_limit_text));
        bean3.setOpen(bean.getSpeed_limit() == 1);
        list.add(bean3);
        SelectRouteModeBean bean4 = new SelectRouteModeBean();
        bean4.setText(getString(R.string.access_control));
        bean4.setOpen(bean.getBlack_and_white() == 1);
        list.add(bean4);
        SelectRouteModeBean bean5 = new SelectRouteModeBean();
        bean5.setText(getString(R.string.intelligent_flow_control));
        bean5.setOpen(bean.getFlow_control() == 1);
        list.add(bean5);
        SelectRouteModeBean bean6 = new SelectRouteModeBean();
        bean6.setText(getString(R.string.title_protocol_control));
        bean6.setOpen(bean.getProtocol_control() == 1);
        list.add(bean6);
        SelectRouteModeBean bean7 = new SelectRouteModeBean();
        bean7.setText(getString(R.string.acl_rule));
        bean7.setOpen(bean.getAcl() == 1);
        list.add(bean7);
        SelectRouteModeBean bean8 = new SelectRouteModeBean();
        bean8.setText(getString(R.string.terminal_access));
        bean8.setOpen(bean.getClient_access() == 1);
        list.add(bean8);
        SelectRouteModeBean bean9 = new SelectRouteModeBean();
        bean9.setText(getString(R.string.wake_on_lan));
        bean9.setOpen(bean.getWakeup() == 1);
        list.add(bean9);
        return list;
    }

    @Override
    protected void onDestroy() {
        // Detaching here pairs with the attachView call in init.
        presenter.detachView();
        super.onDestroy();
    }
}
