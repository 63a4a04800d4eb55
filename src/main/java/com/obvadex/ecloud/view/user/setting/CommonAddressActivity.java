/*
 * Shows the user's common addresses in a flow layout and keeps that view in step with the
 * database. init loads the stored addresses and builds the adapter, setUpView hands them to it,
 * and resetList rebuilds the same adapter after a delete here or an update event from the details
 * screen. The right icon toggles the adapter's delete mode and hides the add button while that
 * mode is on. Tapping an item opens the details screen in update mode, and the add button opens it
 * in add mode.
 */
package com.obvadex.ecloud.view.user.setting;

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
import com.pritario.flowlayout.FlowLayoutScrollView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

/**
 * 常用地址
 */

public class CommonAddressActivity extends TitleActivity {

    @BindView(R.id.flow_layout)
    FlowLayoutScrollView flowLayout;
    @BindView(R.id.add)
    TextView add;

    private Animation mShowAction;
    private Animation mHideAction;

    private CustomFlowLayoutAdapter flowLayoutAdapter;
    private DbManger manger;
    private List<AddressGridBean> addressList;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_common_address;
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy, so onEvent gets the list-change events
        // the details screen posts while this screen exists.
        EventBus.getDefault().register(this);
        mShowAction = AnimationUtils.loadAnimation(this, R.anim.head_show);
        mHideAction = AnimationUtils.loadAnimation(this, R.anim.head_hidden);
        manger = DbManger.getInstance(this);
        // These are the rows stored through DbManger; the adapter appends them after its own
        // built-in entries.
        addressList = manger.queryCommonAddress();
        // Passing this class name as the adapter's source makes it put the three built-in entries
        // first and leave positions 0 to 2 unclickable outside delete mode.
        flowLayoutAdapter = new CustomFlowLayoutAdapter(this, CommonAddressActivity.class.getName(), new CustomFlowLayoutAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(AddressGridBean bean) {
                startActivity(CommonAddressDetailsActivity.getStartIntent(CommonAddressActivity.this, CommonAddressDetailsActivity.InType.UPDATE, bean));
            }

            @Override
            public void onItemDelete(AddressGridBean bean) {
                // The row is removed by id and the adapter is then rebuilt from the database, so
                // the view matches what is stored.
                manger.deleteCommonAddress(bean.getId());
                resetList();
            }
        });
    }

    @Override
    protected void noNetWork() {
    }

    @Override
    protected void setUpView() {
        getTitleView().setText(R.string.title_common_address);
        getRightIcon().setVisibility(View.VISIBLE);
        getRightIcon().setOnClickListener(this);
        add.setOnClickListener(this);

        // The adapter's constructor has already added the built-in entries, so the database rows
        // follow them.
        flowLayoutAdapter.addListBean(addressList);
        flowLayout.setAdapter(flowLayoutAdapter);
    }

    @Override
    protected void setUpData() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.right_icon:
                // Flips between delete mode and normal mode; the add button is hidden with an
                // animation while deletion is possible and shown again afterwards.
                flowLayoutAdapter.setShowDelete(!flowLayoutAdapter.isShowDelete());
                if (flowLayoutAdapter.isShowDelete()) {
                    getRightIcon().setImageResource(R.drawable.write);
                    add.startAnimation(mHideAction);
                    add.setVisibility(View.GONE);
                } else {
                    getRightIcon().setImageResource(R.drawable.update_nol);
                    add.startAnimation(mShowAction);
                    add.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.add:
                startActivity(CommonAddressDetailsActivity.getStartIntent(this, CommonAddressDetailsActivity.InType.ADD, null));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean bean) {
        // 71: common address list changed
        if (bean.id == EventBusConstant.UPDATE_COMMON_ADDRESS) {
            resetList();
        }
    }

    private void resetList() {
        // initList clears the adapter and re-adds the built-in entries, so the rows appended next
        // appear once and are not stacked on the previous set.
        flowLayoutAdapter.initList();
        addressList = manger.queryCommonAddress();
        flowLayoutAdapter.addListBean(addressList);
        flowLayoutAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
