/*
 * Shows the rules of one InternetControlType for a router terminal as a list whose item callbacks
 * do nothing. The RouteBean, ip and type come in through the arguments built by newInstance. init
 * attaches the presenter, setUpData loads, and results arrive through the InternetControlView
 * callbacks. The control and delete results are left empty, so the fragment only loads and
 * redraws.
 */
package com.obvadex.ecloud.view.network.route.terminal.control;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.model.InternetControlBean;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;

import java.util.List;

public class InternetControlFragment extends BaseFragment implements InternetControlView{
    @BindView(R.id.loading_layout)
    View loadingLayout;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.layout_no_message)
    View layoutNoMessage;

    private InternetControlAdapter adapter;
    private String ip;
    private RouteBean routeBean;
    private InternetControlType type;
    private InternetControlPresenter presenter;

    /**
     * ip is stored with putSerializable but read with getString in init; this works because the
     * stored object is a String.
     */
    public static InternetControlFragment newInstance(RouteBean bean,String ip,InternetControlType type){
        InternetControlFragment fragment = new InternetControlFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean",bean);
        bundle.putSerializable("ip",ip);
        bundle.putSerializable("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        ip = getArguments().getString("ip");
        routeBean = (RouteBean) getArguments().getSerializable("bean");
        type = (InternetControlType) getArguments().getSerializable("type");
        presenter = new InternetControlPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void setUpData() {
        // Loads as soon as data setup runs; onRefresh skips the request if the presenter from init
        // does not exist yet.
        onRefresh();
    }

    @Override
    protected void setUpView() {
        initRlv();
    }

    private void initRlv(){
        adapter = new InternetControlAdapter();
        // All callbacks are empty, so taps and switch changes go nowhere.
        adapter.setOnItemListener(new InternetControlAdapter.OnItemListener() {
            @Override
            public void onChange(boolean isOpen, InternetControlType type, String id) {
            }

            @Override
            public void onAllSelect() {
            }

            @Override
            public void onItemClick(InternetControlBean bean,int pos) {
            }
        });
        rlv.setLayoutManager(new LinearLayoutManager(getContext()));
        rlv.setAdapter(adapter);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_internet_control;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            onUpdate();
        }
    }

    /**
     * Only redraws rows the adapter already holds; it does not reload.
     */
    public void onUpdate() {
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.i("更新了");
    }

    /**
     * Reloads with the type fixed when the fragment was created.
     */
    public void onRefresh() {
        if(presenter != null){
            presenter.loadData(routeBean.getGwid(),ip,type);
        }
    }

    @Override
    public void onLoadDataSuccess(List<InternetControlBean> list) {
        // An empty result shows the empty layout, while rows from an earlier load stay in the
        // adapter.
        if(list == null || list.isEmpty()){
            loadingLayout.setVisibility(View.GONE);
            layoutNoMessage.setVisibility(View.VISIBLE);
            return;
        }
        adapter.setList(list);
        adapter.notifyDataSetChanged();
        layoutNoMessage.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onControlSuccess() {

    }

    @Override
    public void onDeleteSuccess() {

    }

    @Override
    public void onFailed(String msg) {
        Alerter.createError(getActivity()).setText(msg).show();
    }

    @Override
    public void onDestroy() {
        // Undoes the presenter attach made in init.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void noNetWork() {

    }

    public void changeView(boolean isShow){

    }

}
