/*
 * Lists the switches under one gateway in a pull-to-refresh list, and taps on rows the adapter
 * lets through open a details screen. The gateway RouteBean comes from the "bean" extra. Every
 * load asks SwitchPresenter for that gateway's list with the current orderBy ("name" or "status")
 * and order. Two header buttons change the sort, while pull-to-refresh and UPDATE_SWITCH_LIST
 * events reload with the same sort. onLoadListSuccess or onFailed then end the loading state. The
 * EventBus registration and the presenter attachment made in init are both undone in onDestroy.
 */
package com.obvadex.ecloud.view.network.route.route_switch;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.model.SwitchBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.MenuListUtils;
import com.obvadex.ecloud.view.network.ap.ApListPresenter;
import com.obvadex.ecloud.view.network.route.addAp.AddApActivity;
import com.obvadex.ecloud.weight.ClassicsHeader;
import com.obvadex.ecloud.weight.CustomProgressDialog;
import com.obvadex.ecloud.weight.MenuWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class SwitchActivity extends TitleActivity implements SwitchView {

    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.recyclerView)
    RecyclerView rlv;
    /**
     * Created in init, and setUpView then hands it to the RecyclerView.
     */
    private SwitchAdapter adapter;
    @BindView(R.id.layout_name)
    LinearLayout layoutName;
    @BindView(R.id.signalImage)
    ImageView signalImage;
    @BindView(R.id.layout_status)
    LinearLayout layoutStatus;
    @BindView(R.id.commentImage)
    ImageView commentImage;
    @BindView(R.id.layout_no_message)
    RelativeLayout layoutNoMessage;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    /**
     * Read from the intent in init. Every load calls getGwid on it, so the activity needs the
     * extra that getStartIntent puts.
     */
    private RouteBean routeBean;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * Starts at "name" with ASC, and only the header clicks in onClick change it.
     */
    private String orderBy;
    private ApListPresenter.Order order;
    private SwitchPresenter presenter;
    private MenuWindow window;
    private AlertDialog dialog;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_switch;
    }

    /**
     * Stores the gateway under the "bean" key, which init reads back, so the two key strings must
     * match.
     */
    public static Intent getStartIntent(Context context, RouteBean routeBean) {
        Intent intent = new Intent(context, SwitchActivity.class);
        intent.putExtra("bean", routeBean);
        return intent;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        orderBy = "name";
        order = ApListPresenter.Order.ASC;
        dialog = CustomProgressDialog.createLoadingDialog(this);
        presenter = new SwitchPresenter();
        presenter.attachView(this);
        routeBean = (RouteBean) getIntent().getSerializableExtra("bean");
        adapter = new SwitchAdapter();
        // Passes the switch's name (or a fixed label when it is empty), IP, image path, new-switch
        // flag and swid, along with the gateway.
        adapter.setOnItemClickListener(new SwitchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SwitchBean bean) {
                SwitchDetailsActivity.start(SwitchActivity.this, TextUtils.isEmpty(bean.getName()) ? "未命名" : bean.getName(), routeBean, bean.getIp_addr(), bean.getImg_path(), bean.isNewSwitch(), bean.getSwid());


            }
        });

        window = new MenuWindow(this);
        window.setMenuList(MenuListUtils.getSwitchListMenu());
        // Only the first menu entry acts: it opens AddApActivity for this gateway with the value
        // 2. Other positions do nothing.
        window.setListener(new MenuWindow.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        startActivity(AddApActivity.getStartIntent(SwitchActivity.this, routeBean.getGwid(), 2));
                        break;
                    default:
                        break;
                }
            }
        });
    }


    @Override
    protected void setUpView() {
        getTitleView().setText("交换机列表");
        getRightIcon().setVisibility(View.VISIBLE);
        getRightIcon().setImageResource(R.drawable.more);
        getRightIcon().setOnClickListener(this);
        ClassicsHeader header = new ClassicsHeader(this);
        header.setTextColor(Color.parseColor("#ffffff"));
        header.setImageColor(Color.parseColor("#ffffff"));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setHeaderHeight(60);
        // Reloads with the current sort and shows no dialog. onLoadListSuccess or onFailed closes
        // the header.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadSwitchList(routeBean.getGwid(), orderBy, order);
            }
        });
        refreshLayout.setEnableRefresh(true);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);
        layoutName.setOnClickListener(this);
        layoutStatus.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
        presenter.loadSwitchList(routeBean.getGwid(), orderBy, order);
    }

    @Override
    protected void noNetWork() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.right_icon:
                window.showAsDropDown(getRightIcon());
                break;
            // Switching from the status sort starts at ASC. Tapping the name header again flips
            // the order. commentImage is the name arrow: it turns blue and sits at 180 degrees for
            // DESC, while signalImage is reset and greyed. Example: name ASC, tap gives name DESC
            // with commentImage at 180; then tapping status gives status ASC.
            case R.id.layout_name:
                signalImage.animate().rotation(0);
                if (orderBy.equals("status")) {
                    order = ApListPresenter.Order.ASC;
                    commentImage.setRotation(0);
                } else {
                    if (order == ApListPresenter.Order.ASC) {
                        order = ApListPresenter.Order.DESC;
                        commentImage.setRotation(180);
                    } else {
                        order = ApListPresenter.Order.ASC;
                        commentImage.setRotation(0);
                    }

                }
                orderBy = "name";
                signalImage.setImageResource(R.drawable.arrow_bottom_gray);
                commentImage.setImageResource(R.drawable.arrow_bottom_blue);
                // Only header clicks show this dialog, and both result callbacks dismiss it.
                dialog.show();
                presenter.loadSwitchList(routeBean.getGwid(), orderBy, order);
                break;
            // Mirrors the name header with the two arrows' roles swapped.
            case R.id.layout_status:
                commentImage.animate().rotation(0);
                if (orderBy.equals("name")) {
                    order = ApListPresenter.Order.ASC;
                    signalImage.setRotation(0);
                } else {
                    if (order == ApListPresenter.Order.ASC) {
                        order = ApListPresenter.Order.DESC;
                        signalImage.setRotation(180);
                    } else {
                        order = ApListPresenter.Order.ASC;
                        signalImage.setRotation(0);
                    }

                }
                orderBy = "status";
                commentImage.setImageResource(R.drawable.arrow_bottom_gray);
                signalImage.setImageResource(R.drawable.arrow_bottom_blue);
                dialog.show();
                presenter.loadSwitchList(routeBean.getGwid(), orderBy, order);
                break;
            default:
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean event) {
        // Any poster of this event id makes the list reload on the main thread with the current
        // sort.
        if (event.id == EventBusConstant.UPDATE_SWITCH_LIST) {
            presenter.loadSwitchList(routeBean.getGwid(), orderBy, order);
        }
    }

    @Override
    public void onLoadListSuccess(List<SwitchBean> list) {
        // Same cleanup as onFailed: dismiss the dialog, close the refresh header, and swap the
        // loading layout for the content.
        if (dialog.isShowing())
            dialog.dismiss();
        refreshLayout.closeHeaderOrFooter();
        loadingLayout.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        // A null or empty result shows the empty message and hides the list, and the adapter keeps
        // its previous list.
        if (list == null || list.size() == 0) {
            layoutNoMessage.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
        } else {
            layoutNoMessage.setVisibility(View.GONE);
            rlv.setVisibility(View.VISIBLE);
            adapter.setList(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(String msg) {
        if (dialog.isShowing())
            dialog.dismiss();
        refreshLayout.closeHeaderOrFooter();
        loadingLayout.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        Alerter.createError(this).setText(msg).show();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from delivering more events to this
        // activity.
        EventBus.getDefault().unregister(this);
        presenter.detachView();
        super.onDestroy();
    }
}
