/*
 * Starts a roam test. The user types an address or picks one from recent search history or the
 * common-address flow layout, and must be on Wi-Fi. The test then starts RoamingActivity in mode 4
 * with the address and Wi-Fi name, and the address is saved to history, which is kept to five
 * entries. The Wi-Fi label is set in setUpView and then updated through EventBus events, and its
 * text also serves as the connection state for the ping button. The right icon opens
 * RoamHistoryActivity.
 */
package com.obvadex.ecloud.view.tool.roam;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.db.DbManger;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.AddressGridBean;
import com.obvadex.ecloud.model.HistoryBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.NetworkUtil;
import com.obvadex.ecloud.view.tool.ping_tracert.PingAndTracertActivity;
import com.obvadex.ecloud.view.tool.ping_tracert.search.SearchAdapter;
import com.obvadex.ecloud.view.user.setting.CustomFlowLayoutAdapter;
import com.pritario.flowlayout.FlowLayoutScrollView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class RoamTestActivity extends TitleActivity implements View.OnClickListener{
    @BindView(R.id.search)
    EditText address;
    @BindView(R.id.ping)
    TextView ping;
    @BindView(R.id.recyclerView)
    RecyclerView rlv;
    @BindView(R.id.wifiName)
    TextView wifiName;
    @BindView(R.id.flow_layout)
    FlowLayoutScrollView flowLayout;
    private NetworkUtil networkUtil;
    private String url;
    private DbManger manger;
    private SearchAdapter adapter;
    private List<HistoryBean> historyList;
    private CustomFlowLayoutAdapter flowLayoutAdapter;


    @Override
    protected int getResLayoutId() {
        return R.layout.activity_roam_test;
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        EventBus.getDefault().register(this);
        manger = DbManger.getInstance(this);
        networkUtil = new NetworkUtil(this);
        adapter = new SearchAdapter(this);
        adapter.setDelete(true);
        adapter.setL(new SearchAdapter.OnItemClickListener() {
            @Override
            public void onClick(int i) {
                // Fills the field from the tapped history entry and moves the cursor to the end.
                address.setText(adapter.getHistoryList().get(i).getAddress());
                address.setSelection(address.length());
            }

            @Override
            public void onDelete(int i) {
                // Deletes the entry from the database by Id and then from the in-memory list,
                // keeping the two in step.
                manger.deleteSearchHistory(adapter.getHistoryList().get(i).getId());
                adapter.getHistoryList().remove(i);
                adapter.notifyDataSetChanged();
            }

            // Selection is not used on this screen.
            @Override
            public void onAllSelect(int i) {

            }
        });
        flowLayoutAdapter = new CustomFlowLayoutAdapter(this, PingAndTracertActivity.class.getName(), new CustomFlowLayoutAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AddressGridBean bean) {
                address.setText(bean.getValue());
                address.setSelection(address.length());
            }

            @Override
            public void onItemDelete(AddressGridBean bean) {}
        });
        // Common addresses are loaded once, when the screen is created. The flow layout's delete
        // callback does nothing.
        List<AddressGridBean> commonAddress = manger.queryCommonAddress();
        flowLayoutAdapter.addListBean(commonAddress);
    }

    @Override
    protected void setUpView() {
        // Sets the Wi-Fi label from the current state; the EventBus handler keeps it current
        // afterwards.
        checkWIFI();
        getRightIcon().setImageResource(R.drawable.history);
        getRightIcon().setVisibility(View.VISIBLE);
        getTitleView().setText(R.string.title_roam);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);
        flowLayout.setAdapter(flowLayoutAdapter);
        getRightIcon().setOnClickListener(this);
        ping.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
        historyList = manger.querySearchHistory();
        // With no stored history the adapter is left unchanged.
        if (historyList == null || historyList.isEmpty()){
            return;
        }
        adapter.setHistoryList(historyList);
    }

    @Override
    protected void noNetWork() {
        setUpData();
    }

    /**
     * The selected state of the label carries the connected or disconnected styling.
     */
    private void checkWIFI() {
        if (isWifi()) {
            wifiName.setSelected(true);
            wifiName.setText(networkUtil.getWiFiName());
        } else {
            wifiName.setText(getString(R.string.wifi_is_not_connected));
            wifiName.setSelected(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.right_icon:
                Intent intent = new Intent(this,RoamHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.ping:
                // Connection is judged by the label's text, so the label text and this string must
                // stay in step.
                if (getText(wifiName).equals(getString(R.string.wifi_is_not_connected))){
                    Alerter.createTip(this).setText(R.string.please_link_to_wifi).show();
                    return;
                }
                // isNull returns true when an address is present, and it stores the address in
                // url, which the next line needs.
                if (isNull()){
                    Intent i = RoamingActivity.getStartIntent(this,url,getText(wifiName),4);
                    startActivity(i);
                    saveSearchHistory();
                }
                break;
        }
    }

    private void saveSearchHistory() {
        // Trims history before inserting. With five entries, the last entry is deleted from the
        // database by Id and removed at index 4 from the list, leaving four, and the insert then
        // brings the count back to five.
        if (adapter.getHistoryList().size() >= 5){
            manger.deleteSearchHistory(adapter.getHistoryList().get(adapter.getItemCount() - 1).getId());
            adapter.getHistoryList().remove(4);
            adapter.notifyDataSetChanged();
        }
        // A -1 result is treated as a failed insert, and the trimmed list is kept without
        // reloading.
        long res= manger.insertSearchHistory(url);
        if (res == -1) return;
        // Reloads from the database so the new entry appears with its stored Id.
        historyList = manger.querySearchHistory();
        adapter.setHistoryList(historyList);
    }

    /**
     * Delivered on the main thread, so the handler can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onWifiEvent(EventBusMsgBean event) {
        switch (event.id) {
            // Wi-Fi connected
            case EventBusConstant.WIFI_CONNECT_ON:
                wifiName.setSelected(true);
                wifiName.setText(networkUtil.getWiFiName());
                break;
            // Wi-Fi disconnected
            case EventBusConstant.WIFI_CONNECT_OFF:
                wifiName.setText(getString(R.string.wifi_is_not_connected));
                wifiName.setSelected(false);
                break;
        }
    }

    /**
     * 判断地址是否为空
     */
    private boolean isNull() {
        // Stores the trimmed field text in url as a side effect, for use by onClick and
        // saveSearchHistory.
        url = getText(address);
        if (url == null || url.isEmpty()) {
            Alerter.createTip(this).setText(R.string.please_enter_the_address).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
