/*
 * Sends a Wake-on-LAN request for a router: the user types a MAC address, or picks one from recent
 * history or from the saved address book, and the validated address is sent as JSON through
 * WakeUpPresenter with the router's gateway id. The presenter reports back through the WakeUpView
 * callbacks, which close the loading dialog and, on success, store the address as history, keeping
 * at most five entries. The history comes from DbManger and is shown in a RecyclerView through
 * SearchAdapter, and the address book is shown in a flow layout. An EventBus subscription reloads
 * the address book when the details screen changes it.
 */
package com.obvadex.ecloud.view.network.route.network_wake_up;

import android.content.Context;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.db.DbManger;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.AddressGridBean;
import com.obvadex.ecloud.model.HistoryBean;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.model.WakeUpBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.tool.ping_tracert.search.SearchAdapter;
import com.obvadex.ecloud.view.user.setting.CustomFlowLayoutAdapter;
import com.obvadex.ecloud.weight.CustomProgressDialog;
import com.telrotec.ikui.widget.flowlayout.FlowLayoutScrollView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class NetworkWakeUpActivity extends TitleActivity implements WakeUpView {
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.mac_address)
    EditText macAddress;
    @BindView(R.id.wake_up)
    TextView wakeUp;
    @BindView(R.id.flow_layout)
    FlowLayoutScrollView flowLayout;
    @BindView(R.id.recyclerView)
    RecyclerView rlv;
    @BindView(R.id.close_introduce)
    ImageView closeIntroduce;
    @BindView(R.id.introduce_layout)
    LinearLayout indicatorLayout;

    /**
     * Holds the last list read from the wake-up history table; it is replaced after each
     * successful wake-up.
     */
    private List<HistoryBean> historyList;
    private List<AddressGridBean> addressList;
    private SearchAdapter adapter;

    private CustomFlowLayoutAdapter flowLayoutAdapter;

    private DbManger manger;
    private WakeUpPresenter presenter;
    private RouteBean routeBean;
    /**
     * Shown just before the request is sent and dismissed in onSuccess or onFailed.
     */
    private AlertDialog dialog;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_network_wake_up;
    }

    public static Intent getStartIntent(Context context, RouteBean bean) {
        Intent intent = new Intent(context, NetworkWakeUpActivity.class);
        intent.putExtra("bean", bean);
        return intent;
    }

    @Override
    protected void init() {
        // Registration is paired with the unregister in onDestroy, so onEvent receives address
        // book changes for as long as this screen exists.
        EventBus.getDefault().register(this);
        manger = DbManger.getInstance(this);
        dialog = CustomProgressDialog.createLoadingDialog(this);
        presenter = new WakeUpPresenter();
        // The presenter is attached before any click can call wakeUpMac, so its callbacks always
        // have a view.
        presenter.attachView(this);
        // It supplies the gateway id for requests and the remote-management flag that guards the
        // quick-wake list.
        routeBean = (RouteBean) getIntent().getSerializableExtra("bean");

        adapter = new SearchAdapter(this);
        adapter.setDelete(true);
        adapter.setL(new SearchAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Fills the input with the chosen history address and moves the cursor to the end
                // so the user can keep editing.
                macAddress.setText(adapter.getHistoryList().get(position).getAddress());
                macAddress.setSelection(macAddress.length());
            }

            @Override
            public void onDelete(int position) {
                // Deletes from the database first, using the item's id, and then from the
                // in-memory list, so that both stay in step.
                manger.deleteWakeUpMacHistory(adapter.getHistoryList().get(position).getId());
                adapter.getHistoryList().remove(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onAllSelect(int position) {

            }
        });

        flowLayoutAdapter = new CustomFlowLayoutAdapter(this, MacCommonAddressActivity.class.getName(), new CustomFlowLayoutAdapter.OnItemClickListener() {
            @Override
            public void onItemDelete(AddressGridBean bean) {

            }

            @Override
            public void onItemClick(AddressGridBean bean) {
                macAddress.setText(bean.getValue());
                macAddress.setSelection(macAddress.length());
            }
        });
        //地址列表
        addressList = manger.queryMacCommonAddress();
    }

    @Override
    protected void setUpView() {
        getTitleView().setText(getString(R.string.wake_on_lan));
        getRightIcon().setImageResource(R.drawable.list);
        getRightIcon().setVisibility(View.VISIBLE);

        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);
        flowLayoutAdapter.addListBean(addressList);
        flowLayout.setAdapter(flowLayoutAdapter);

        getRightIcon().setOnClickListener(this);
        edit.setOnClickListener(this);
        wakeUp.setOnClickListener(this);

        closeIntroduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                indicatorLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void setUpData() {
        historyList = manger.queryWakeUpMacHistory();
        // With no stored history, the adapter is left with whatever list it already holds.
        if (historyList == null || historyList.isEmpty()) {
            return;
        }
        adapter.setHistoryList(historyList);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean msg) {
        if (msg.id == EventBusConstant.UPDATE_COMMON_ADDRESS) {
            // The adapter is cleared before the new query result is added; without this, every
            // refresh would append duplicate tags.
            flowLayoutAdapter.initList();
            addressList = manger.queryMacCommonAddress();
            flowLayoutAdapter.addListBean(addressList);
            flowLayoutAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.right_icon://快捷唤醒列表
                // Only a remote value of exactly 1 opens the scheduled wake-up list; any other
                // value shows a permission error and stops.
                if (routeBean.getRouter_manage().getRemote() != 1) {
                    Alerter.createError(this).setText("托管权限不足").show();
                    return;
                }
                startActivity(WakeUpListActivity.getStartIntent(this, routeBean.getGwid()));
                break;
            case R.id.edit://地址本
                startActivity(new Intent(this, MacCommonAddressActivity.class));
                break;
            case R.id.wake_up://唤醒
                // The empty check runs before the format check, so an empty field shows its own
                // message.
                String macAddressStr = getText(macAddress);
                if (TextUtils.isEmpty(macAddressStr)) {
                    Alerter.createError(this).setText("MAC地址不能为空").show();
                    return;
                }

                if (!CommentUtils.isMacAddress(macAddressStr)) {
                    Alerter.createError(this).setText("请输入正确的Mac地址").show();
                    return;
                }
                // The dialog appears only after both checks pass, so a rejected input never leaves
                // a spinner open.
                dialog.show();
                String mac = CommentUtils.convertMac(macAddressStr);
                LogUtils.i("mac = " + mac);
                // The body is a single-field JSON object, {"mac":"<converted mac>"}, built by
                // string concatenation from the normalized MAC.
                String json = "{\"mac\":\"" + mac + "\"}";
                presenter.wakeUpMac(routeBean.getGwid(), json);
                break;
        }
    }

    /**
     * 保存搜索记录
     */
    private void saveSearchHistory() {
        // Keeps the history to at most five entries: once five exist, the last one is deleted from
        // the database and the list before the new address is inserted.
        if (adapter.getHistoryList().size() >= 5) {
            manger.deleteWakeUpMacHistory(adapter.getHistoryList().get(adapter.getItemCount() - 1).getId());
            adapter.getHistoryList().remove(4);
            adapter.notifyDataSetChanged();
        }
        // The raw text in the input is stored, not the converted MAC that was sent.
        long id = manger.insertMacWakeUp(getText(macAddress));
        // When the insert returns -1, the list is not reloaded and the adapter keeps its trimmed
        // list.
        if (id == -1) return;
        historyList = manger.queryWakeUpMacHistory();
        adapter.setHistoryList(historyList);
    }

    @Override
    public void onLoadListSuccess(List<WakeUpBean> list) {

    }

    @Override
    public void onSuccess() {
        dialog.dismiss();
        Alerter.createError(this).setText("唤醒成功").show();
        // History is written only after the presenter confirms success, so failed or rejected
        // addresses never enter it.
        saveSearchHistory();
    }

    @Override
    public void onFailed(String msg) {
        // The isShowing check lets this callback run even when no dialog is open.
        if (dialog.isShowing()) dialog.dismiss();
        Alerter.createError(this).setText(msg).show();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
