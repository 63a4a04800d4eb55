/*
 * Shows one router's details inside a fragment. init reads the RouteBean from the fragment
 * arguments and attaches a DetailsPresenter. setUpData asks that presenter to load details by
 * gwid, so it relies on init having already set bean and presenter. Results come back through
 * onLoadDetails or onFailed, which switch between the loading, content and error layouts, and the
 * refresh button retries the same request.
 */
package com.obvadex.ecloud.view.network.route.details;

import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.model.AlarmChartBean;
import com.obvadex.ecloud.model.DetailsBean;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.model.WanListBean;
import com.obvadex.ecloud.model.result.MonitorSystemResult;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.WanListBeanInstance;
import com.obvadex.ecloud.weight.CustomProgressDialog;

import java.util.List;

public class RouteDetailsFragment extends BaseFragment implements View.OnClickListener, DetailsView {

    @BindView(R.id.layout_error)
    RelativeLayout layout_error;
    @BindView(R.id.refresh)
    TextView refresh;
    @BindView(R.id.loading_layout)
    RelativeLayout loading_layout;
    @BindView(R.id.gwid)
    TextView gwid;
    @BindView(R.id.verison)
    TextView verison;
    @BindView(R.id.route_ip)
    TextView route_ip;
    @BindView(R.id.mac)
    TextView mac;
    @BindView(R.id.client_count)
    TextView client_count;
    @BindView(R.id.wanSize)
    TextView wanSize;
    @BindView(R.id.runtime)
    TextView runtime;
    @BindView(R.id.content)
    LinearLayout content;
    private RouteBean bean;
    private AlertDialog dialog;
    private DetailsPresenter presenter;
    private List<WanListBean> list;
    private int stream_ctl;//是否为流量管控

    @Override
    protected void init() {
        // The fragment must be created with arguments holding a serializable RouteBean under
        // "route_bean", because setUpData reads its gwid.
        bean = (RouteBean) getArguments().getSerializable("route_bean");
        dialog = CustomProgressDialog.createLoadingDialog(getMContext());
        presenter = new DetailsPresenter();
        // Attaching the view routes the presenter's callbacks to this fragment; onDestroy detaches
        // it again.
        presenter.attachView(this);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_details;
    }

    @Override
    protected void setUpView() {
        refresh.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
        // This runs at setup and again from the refresh click, each time requesting details for
        // the same gwid.
        presenter.loadDetails(bean.getGwid());
    }

    @Override
    protected void noNetWork() {
        // Hiding the spinner and showing the error layout leaves the refresh button as the way to
        // retry.
        loading_layout.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.refresh:
                // Restores the loading state before re-requesting, which reverses what noNetWork
                // and onFailed set.
                loading_layout.setVisibility(View.VISIBLE);
                layout_error.setVisibility(View.GONE);
                setUpData();
                break;
        }
    }

    @Override
    public void onLoadDetails(DetailsBean bean, List<WanListBean> list, int stream_ctl) {
        loading_layout.setVisibility(View.GONE);
        // A null result shows the error layout and leaves content untouched.
        if (bean != null) {
            this.stream_ctl = stream_ctl;
            gwid.setText(bean.getGwid());
            verison.setText(bean.getSystem_version());
            route_ip.setText(bean.getRouter_ip());
            mac.setText(bean.getMac());
            // A client count of 12 is shown as "12人".
            client_count.setText(bean.getClient_count() + "人");
            runtime.setText(CommentUtils.formatDateTime(bean.getRuntime()));
            content.setVisibility(View.VISIBLE);
            // When list is null, wanSize keeps its previous text and the shared holder is not
            // updated.
            if (list != null) {
                wanSize.setText(String.valueOf(list.size()) + "个");
                this.list = list;
                // Stores the WAN list in the process-wide WanListBeanInstance holder, where it
                // outlives this fragment.
                WanListBeanInstance.getInstance().setList(list);
            }
        } else {
            layout_error.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailed(String message) {
        loading_layout.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
        // The presenter's failure message is shown as an error alert over the error layout.
        Alerter.createError(getActivity()).setText(message).show();
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * The remaining DetailsView callbacks are left empty because this screen only uses the details
     * result.
     */
    @Override
    public void onEditSuccess() {

    }

    @Override
    public void loadMonitorSystem(MonitorSystemResult result) {
    }

    @Override
    public void loadSpeedChartDataSuccess(MonitorSystemResult.Data result) {
    }

    @Override
    public void loadPerfChartDataSuccess(MonitorSystemResult.Data result) {
    }

    @Override
    public void loadAlarmDataSuccess(int level, List<AlarmChartBean> result) {
    }

}
