/*
 * One tab of the black/white list screen: it loads the domain list for a route's gateway, lets the
 * user add or delete domains, and pushes the full list back through
 * DNSDefensePresenter.setDNSList. Edits go straight into the adapter's list before the request.
 * savedList keeps a copy of the last list the server accepted, and onSetDnsListFailed copies it
 * back, so the screen never stays on a list the server rejected. init must run before setUpView
 * and setUpData, because they use the presenter, type and routeBean it sets up.
 */
package com.obvadex.ecloud.view.network;

import android.app.Dialog;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.model.DnsConfigBean;
import com.obvadex.ecloud.model.DomainAccessBean;
import com.obvadex.ecloud.model.DomainTopBean;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.model.RouterBusinessBean;
import com.obvadex.ecloud.model.StatisticBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.obvadex.ecloud.weight.MineDialog;

import java.util.ArrayList;
import java.util.List;

public class DNSBlackListFragment extends BaseFragment implements DNSDefenseView {

    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.layout_no_message)
    View layout_no_message;
    @BindView(R.id.loading_layout)
    View loading_layout;
    @BindView(R.id.container)
    View container;

    /**
     * 0 selects the black list; any other value is treated as the white list in the labels.
     */
    private int type;
    private RouteBean routeBean;
    private DNSBlackAdapter adapter;
    private DNSDefensePresenter presenter;
    private LoadingDialog loadingDialog;
    // The list as last confirmed by the server, restored when an update fails.
    private final List<String> savedList = new ArrayList<>();

    /**
     * Keeps type and route in the fragment arguments rather than fields, so init can read them
     * back under the same keys.
     */
    public static DNSBlackListFragment newInstance(int type , RouteBean routeBean){
        DNSBlackListFragment fragment = new DNSBlackListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putSerializable("route_bean",routeBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        presenter = new DNSDefensePresenter();
        // Paired with detachView in onDestroy.
        presenter.attachView(this);
        loadingDialog = new LoadingDialog(getActivity());
        type = getArguments().getInt("type");
        routeBean = (RouteBean) getArguments().getSerializable("route_bean");
    }

    @Override
    protected void setUpView() {
        submit.setText(type == 0 ? "添加黑名单" : "添加白名单");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRouteDialog();
            }
        });
        adapter = new DNSBlackAdapter();
        adapter.setOnDeleteClickListener(new DNSBlackAdapter.OnDeleteClickListener() {
            @Override
            public void onDelete(int position) {
                loadingDialog.show();
                presenter.setDNSList(type,routeBean.getGwid(),adapter.getList());
            }
        });
        rlv.setLayoutManager(new LinearLayoutManager(getContext()));
        rlv.setAdapter(adapter);
    }


    /**
     * Kept as a field so the button handlers can dismiss the dialog. It is assigned just before
     * show, so it is set by the time any button is pressed.
     */
    private Dialog messageDialog;
    private void showRouteDialog() {
        MineDialog.Builder builder = new MineDialog.Builder(getActivity());

        builder.setTitle(type == 0 ? "添加黑名单" : "添加白名单");
        builder.setMessage("请输入域名").setFoce(true).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageDialog.dismiss();
            }
        }).setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = builder.getText();
                // Only null or "" are rejected. Whitespace-only text and a domain already in the
                // list are both appended.
                if (TextUtils.isEmpty(text)){
                    Alerter.createError(getActivity()).setText("域名不能为空").show();
                    return;
                }
                // Appended before the request so that the full list is sent. onSetDnsListFailed
                // undoes this by restoring the last confirmed list.
                adapter.getList().add(text);
                messageDialog.dismiss();
                loadingDialog.show();
                presenter.setDNSList(type,routeBean.getGwid(),adapter.getList());
            }
        }).isShowEdit();
        messageDialog = builder.createTwoButtonDialog();
        messageDialog.show();
    }

    @Override
    protected void setUpData() {
        // The result comes back through onLoadBlackListSuccess, or through onFailed on error.
        presenter.loadBlackList(type,routeBean.getGwid());
    }


    @Override
    protected void noNetWork() {

    }

    @Override
    public void onLoadStatisticSuccess(int type , int id, List<StatisticBean> beans) {

    }

    @Override
    public void onLoadDomainClassSuccess(List<DomainAccessBean> recordsBeen) {

    }

    @Override
    public void onLoadDomainTopSuccess(List<DomainTopBean> domainTopBeen) {

    }

    @Override
    public void onLoadBlackListSuccess(List<String> strings) {
        loading_layout.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        // A null or empty result leaves the adapter as it was. Because setList appends, a second
        // load would duplicate entries.
        if (strings != null && strings.size() > 0){
            adapter.setList(strings);
            adapter.notifyDataSetChanged();
        }
        // The snapshot is taken even when the list is empty, so a failed first add rolls back to
        // an empty list.
        saveList();
        changeStatus();
    }

    @Override
    public void onSetDnsListSuccess() {
        loadingDialog.dismiss();
        // The adapter's list now matches what the server accepted, so it becomes the new rollback
        // point.
        saveList();
        adapter.notifyDataSetChanged();
        changeStatus();
    }

    @Override
    public void onColDnsSuccess(int prevRule) {

    }

    @Override
    public void onLoadRouterBusinessSuccess(List<RouterBusinessBean> beans) {

    }

    @Override
    public void onLoadConfig(List<DnsConfigBean> beans) {

    }

    @Override
    public void onUpdateConfigSuccess() {

    }

    @Override
    public void onFailed(String error) {
        // Guarded because this also handles load failures, when the dialog was never shown.
        if (loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        Alerter.createError(getActivity()).setText(error).show();
    }

    @Override
    public void onSetDnsListFailed(String msg) {
        loadingDialog.dismiss();
        // Restore the list as last confirmed by the server
        adapter.getList().clear();
        adapter.getList().addAll(savedList);
        adapter.notifyDataSetChanged();
        Alerter.createError(getActivity()).setText(msg).show();
        changeStatus();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_dns_black_list;
    }

    /**
     * Copies the elements instead of keeping a reference, so later edits to the adapter's list do
     * not change the snapshot.
     */
    private void saveList(){
        savedList.clear();
        savedList.addAll(adapter.getList());
    }

    /**
     * Shows the empty-state view when the list has no items, otherwise the list.
     */
    private void changeStatus(){
        if (adapter.getList().size() == 0){
            layout_no_message.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
        } else {
            layout_no_message.setVisibility(View.GONE);
            rlv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // Detached before super so the presenter stops calling back into a fragment that is being
        // destroyed.
        presenter.detachView();
        super.onDestroy();
    }
}
