/*
 * Shows an access point's basic details and lets the user rename it, move it into a group and
 * toggle its two bind switches, then saves the changes through the presenter. The AP record comes
 * from the ApTwoBeanInstance singleton and is edited through its setters. The RouteBean from the
 * intent supplies the gateway id and the permission flags. setUpView reads the record that init
 * loads, so init must run first. Results come back through the ApInformationView callbacks:
 * onLoadGroupListSuccess fills the group picker, and onEditApSuccess or onFailed ends a save.
 */
package com.obvadex.ecloud.view.network.ap;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.ApTwoBean;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.model.SingleListBean;
import com.obvadex.ecloud.model.result.GroupListResult;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.util.VerifyUtils;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivity;
import com.obvadex.ecloud.view.network.route.terminal.SpeedLimitType;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.obvadex.ecloud.weight.SingleListWindow;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ApInformationActivity extends TitleActivity implements ApInformationView {

    @BindView(R.id.ap_name)
    TextView apName;
    @BindView(R.id.ip)
    TextView ip;
    @BindView(R.id.mac)
    TextView mac;
    @BindView(R.id.group)
    TextView group;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.layout_group)
    LinearLayout layoutGroup;
    @BindView(R.id.layout_dd_bind)
    LinearLayout layoutDdBind;
    @BindView(R.id.layout_wx_bind)
    LinearLayout layoutWxBind;
    @BindView(R.id.wx_bind_box)
    ShSwitchView wxBindBox;
    @BindView(R.id.dd_bind_box)
    ShSwitchView ddBindBox;
    @BindView(R.id.line)
    View line;

    private ApInformationPresenter presenter;
    private SingleListWindow window;
    /**
     * Holds the group records from the last successful load, in the same order as the picker rows,
     * so a picker position indexes this list directly.
     */
    private List<ApTwoBean> groupList;

    private RouteBean routeBean;
    private String gwid;
    /**
     * The AP record being edited. save writes the name, group and switch states into it before
     * building the request.
     */
    private ApTwoBean bean;
    /**
     * Becomes true only after the group list loads with a non-zero total. Until then, tapping the
     * group row shows a tip instead of the picker.
     */
    private boolean isHaveGroup;
    private LoadingDialog loading;


    /**
     * Puts the RouteBean under the key "bean", which init reads back with getSerializableExtra, so
     * both sides must use the same key.
     */
    public static Intent getStartIntent(Context context, RouteBean routeBean) {
        Intent i = new Intent(context, ApInformationActivity.class);
        i.putExtra("bean", routeBean);
        return i;
    }

    @Override
    protected void init() {
        presenter = new ApInformationPresenter();
        presenter.attachView(this);

        // Expects the activity to be started through getStartIntent. Without the "bean" extra,
        // routeBean is null and getGwid on the next line fails.
        routeBean = (RouteBean) getIntent().getSerializableExtra("bean");
        gwid = routeBean.getGwid();
        bean = ApTwoBeanInstance.getInstance().getBean();

        window = new SingleListWindow(this);
        window.setTitle("所属分组");
        // A selected row copies the name and id of the matching groupList entry into the label and
        // the record. A deselected row resets to unclassified, with gid 0 and an empty name. Group
        // ids arrive as strings and are parsed to int, so a non-numeric id throws
        // NumberFormatException.
        window.setOnItemClickListener(new SingleListWindow.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                group.setText(window.getList().get(position).isSelect() ? window.getList().get(position).getText() : getString(R.string.unclassified));
                bean.setGid(window.getList().get(position).isSelect() ? Integer.parseInt(groupList.get(position).getId()) : 0);
                if (window.getList().get(position).isSelect()) {
                    group.setText(window.getList().get(position).getText());
                    bean.setGid(Integer.parseInt(groupList.get(position).getId()));
                    bean.setGname(groupList.get(position).getName());
                } else {
                    group.setText(getString(R.string.unclassified));
                    bean.setGid(0);
                    bean.setGname("");
                }
            }
        });

        loading = new LoadingDialog(this);
        loading.setContent("保存中...");

    }

    @Override
    protected void setUpView() {
        getTitleView().setText("基本信息");
        getRightView().setText(R.string.save);
        getRightView().setVisibility(View.VISIBLE);

        // With no comment, the field stays empty and only shows a hint.
        if (!TextUtils.isEmpty(bean.getComment())) {
            apName.setText(bean.getComment());
        } else {
            apName.setHint("未命名");
        }

        ip.setText(bean.getIp_addr());
        mac.setText(bean.getMac());

        if (bean.getGname() != null && !bean.getGname().isEmpty()){
            group.setText(bean.getGname());
        }else {
            group.setText(getString(R.string.unclassified));
        }

        // Each bind row appears only when the shared instance reports that binding. Either one
        // also shows the separator line and gives the group row a top-rounded background. A
        // non-zero support flag turns the switch on.
        if (ApTwoBeanInstance.getInstance().isBindDD()) {
            layoutDdBind.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            layoutGroup.setBackgroundResource(R.drawable.ripple_top_dp10);
            if (bean.getDtalk_support() != 0) {
                ddBindBox.setOn(true);
            } else {
                ddBindBox.setOn(false);
            }
        }

        if (ApTwoBeanInstance.getInstance().isBindWX()) {
            layoutWxBind.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            layoutGroup.setBackgroundResource(R.drawable.ripple_top_dp10);
            if (bean.getWecom_support() != 0) {
                wxBindBox.setOn(true);
            } else {
                wxBindBox.setOn(false);
            }
        }

        version.setText(bean.getVersion());

        // Both taps are routed to onClick below.
        getRightView().setOnClickListener(this);
        layoutGroup.setOnClickListener(this);
    }

    @Override
    protected boolean isShowLoading() {
        return true;
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void setUpData() {
        presenter.onLoadBatchList(gwid, SpeedLimitType.SHOW2);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.layout_group:
                // Keeps the picker closed while the group list has not loaded, or when it loaded
                // with no groups.
                if (!isHaveGroup) {
                    Alerter.createTip(this).setText("暂无分组列表").show();
                    return;
                }
                window.show();
                break;
            case R.id.right_text:
                save();
                break;
        }

    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_ap_information;
    }


    /**
     * Collects the form into a JSON payload of id, group name, group id and bind flags, then picks
     * one of two requests. A changed name must pass verifySsid. It is then sent as a separate
     * comment request that the presenter follows with the config request. An unchanged name sends
     * only the config. Each path checks its own permission flag on the route's management record
     * and stops with an error unless that flag is 1.
     */
    public void save() {
        boolean isConfChange = false;

        String name = getText(apName);

        if (name != null && !name.equals(bean.getComment())) {
            if (!VerifyUtils.verifySsid(getText(apName))) {
                Alerter.createError(this).setText(R.string.ap_name_input_error).show();
                return;
            }
            bean.setComment(name);
            isConfChange = true;
        }

        JsonObject object = new JsonObject();
        object.addProperty("id", bean.getId());
        object.addProperty("gname", bean.getGname());
        object.addProperty("gid", bean.getGid());
        // Writes and sends dtalk_support only when the router version constant is at least 313.
        // The wecom_support flag below is sent whatever the version.
        if (RouteDetailsActivity.ROUTE_VERSION >= 313) {
            bean.setDtalk_support(ddBindBox.isOn() ? 1 : 0);
            object.addProperty("dtalk_support", bean.getDtalk_support());
        }


        bean.setWecom_support(wxBindBox.isOn() ? 1 : 0);
        object.addProperty("wecom_support", bean.getWecom_support());


        LogUtils.i("=========" + object.toString());

        loading.show();

        // Renaming needs the modify_router_remark permission, and the config-only path needs
        // update_ap_config. Each branch dismisses the dialog before returning, so it does not stay
        // on screen after the error.
        if (isConfChange) {
            String commentJson = "{\"id\":\"" + bean.getId() + "\",\"comment\":\"" + bean.getComment() + "\"}";
            LogUtils.i(commentJson);
            if (1 != routeBean.getRouter_manage().getModify_router_remark()) {
                loading.dismiss();
                Alerter.createError(this).setText("托管权限不足").show();
                return;
            }
            presenter.editApComment(gwid, commentJson, object.toString());
        } else {
            if (1 != routeBean.getRouter_manage().getUpdate_ap_config()) {
                loading.dismiss();
                Alerter.createError(this).setText("托管权限不足").show();
                return;
            }
            presenter.editApConf(gwid, "batch_edit", object.toString(), null);
        }
    }

    @Override
    public void onLoadGroupListSuccess(GroupListResult.Data data) {
        closeLoadingView();
        if (data == null || data.getTotal() == 0) {
            isHaveGroup = false;
            return;
        }
        isHaveGroup = true;
        groupList = data.getData();

        List<SingleListBean> list = new ArrayList<>();
        for (ApTwoBean bean : data.getData()) {
            SingleListBean b = new SingleListBean();
            b.setText(bean.getName());
            if (this.bean.getGid() == Integer.parseInt(bean.getId())) {
                b.setSelect(true);
            }
            list.add(b);
        }
        window.setList(list);
    }

    @Override
    public void onEditApSuccess() {
        loading.dismiss();
        Alerter.createSuccess(this).setText("保存成功").show();
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_AP));
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_AP_INFORMATION));


    }

    @Override
    public void onFailed(String msg) {
        if (loading.isShowing()) {
            loading.dismiss();
        }

        // The presenter prefixes server errors from the group-list load with "pritario". substring
        // strips that prefix. The screen then closes after 1000 ms.
        if (msg.contains("pritario")) {
            String m = msg.substring("pritario".length());
            Alerter.createError(this).setText(m).show();
            line.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        } else {
            Alerter.createError(this).setText(msg).show();
        }

    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

}
