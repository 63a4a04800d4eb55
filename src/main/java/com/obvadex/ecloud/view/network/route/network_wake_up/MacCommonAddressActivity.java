/*
 * Lists saved MAC addresses from the local database in a flow layout and supports add, edit and
 * delete. Rows come from DbManger.queryMacCommonAddress. Tapping an item opens the details screen
 * in update mode, and the add button opens it in add mode. Deleting removes the row from the
 * database, posts UPDATE_COMMON_ADDRESS and rebuilds the list. The activity stays registered on
 * EventBus from init until onDestroy and reloads whenever that event arrives, including the event
 * it posts itself. The title bar's right icon toggles the adapter's delete mode and hides or shows
 * the add button.
 */
package com.obvadex.ecloud.view.network.route.network_wake_up;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.db.DbManger;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.AddressGridBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.user.setting.CommonAddressDetailsActivity;
import com.obvadex.ecloud.view.user.setting.CustomFlowLayoutAdapter;
import com.telrotec.ikui.widget.flowlayout.FlowLayoutScrollView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class MacCommonAddressActivity extends TitleActivity {


    @BindView(R.id.flow_layout)
    FlowLayoutScrollView flowLayout;
    @BindView(R.id.add)
    TextView add;

    /**
     * 数据库管理类
     */
    private DbManger manger;

    /**
     * 常用地址列表数据
     */
    private List<AddressGridBean> addressList;

    /**
     * FlowLayout 的适配器
     */
    private CustomFlowLayoutAdapter flowLayoutAdapter;
    /**
     * 显示动画
     */
    private Animation mShowAction;
    /**
     * 闭合动画
     */
    private Animation mHideAction;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_mac_common_address;
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy. Events are delivered on the main thread
        // and trigger resetList.
        EventBus.getDefault().register(this);

        mShowAction = AnimationUtils.loadAnimation(this, R.anim.head_show);
        mHideAction = AnimationUtils.loadAnimation(this, R.anim.head_hidden);

        manger = DbManger.getInstance(this);
        addressList = manger.queryMacCommonAddress();

        flowLayoutAdapter = new CustomFlowLayoutAdapter(this, MacCommonAddressActivity.class.getName(), new CustomFlowLayoutAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AddressGridBean bean) {
                startActivity(MacCommonAddressDetailsActivity.getStartIntent(MacCommonAddressActivity.this, CommonAddressDetailsActivity.InType.UPDATE, bean));
            }

            @Override
            public void onItemDelete(AddressGridBean bean) {
                // The posted event also reaches this activity, so the list is rebuilt here and
                // again in onEvent.
                manger.deleteMacCommonAddress(bean.getId());
                EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_COMMON_ADDRESS));
                resetList();
            }
        });
    }

    /**
     * Clears the adapter, queries the database again and refills the adapter, so the view matches
     * the stored rows.
     */
    private void resetList(){
        flowLayoutAdapter.initList();
        addressList = manger.queryMacCommonAddress();
        flowLayoutAdapter.addListBean(addressList);
        flowLayoutAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setUpView() {
        getTitleView().setText("添加常用MAC地址");

        getRightIcon().setVisibility(View.VISIBLE);
        getRightIcon().setOnClickListener(this);
        add.setOnClickListener(this);

        // The list queried in init is shown once here; later changes go through resetList.
        flowLayoutAdapter.addListBean(addressList);
        flowLayout.setAdapter(flowLayoutAdapter);
    }

    @Override
    protected void setUpData() {

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean bean){
        if (bean.id == EventBusConstant.UPDATE_COMMON_ADDRESS){
            resetList();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.right_icon:
                // Toggles first, then reads the new state. In delete mode the add button is
                // animated out and removed; otherwise it is brought back.
                flowLayoutAdapter.setShowDelete(!flowLayoutAdapter.isShowDelete());
                if (flowLayoutAdapter.isShowDelete()){
                    getRightIcon().setImageResource(R.drawable.write);
                    add.startAnimation(mHideAction);
                    add.setVisibility(View.GONE);
                }else{
                    getRightIcon().setImageResource(R.drawable.update_nol);
                    add.startAnimation(mShowAction);
                    add.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.add:
                // A null bean with InType.ADD opens the details screen for a new address.
                startActivity(MacCommonAddressDetailsActivity.getStartIntent(
                        MacCommonAddressActivity.this,
                        CommonAddressDetailsActivity.InType.ADD,
                        null)
                );
                break;
        }
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops update events from reaching this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
