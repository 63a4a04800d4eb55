/*
 * Summary screen for URL cloud protection, built from the UrlCloudBean passed in the intent. It
 * shows four figures: routers that can be protected, whitelist entries, interception records, and
 * routers already protected. Each of the four rows opens a detail screen fed with a list from the
 * bean: interception details, the whitelist, or RouteListActivity in OPEN mode with conform
 * routers or CLOSE mode with stop routers. The screen registers on EventBus in init and
 * unregisters in onDestroy. onLoadUrlCloudSuccess replaces the bean and rewrites the four figures.
 */
package com.obvadex.ecloud.view.main.url_cloud;

import android.content.Context;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.UrlCloudBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.CustomProgressDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;

public class UrlCloudSecurityActivity extends TitleActivity implements View.OnClickListener, UrlCloudSecurityView {

    /**
     * The bean travels as a Serializable extra under the "bean" key read in init.
     */
    public static Intent getStartIntent(Context context, UrlCloudBean bean){
        Intent intent = new Intent(context, UrlCloudSecurityActivity.class);
        intent.putExtra("bean", bean);
        return intent;
    }
    @BindView(R.id.protection)
    TextView protection;
    @BindView(R.id.layout_open_protection)
    LinearLayout layoutOpenProtection;
    @BindView(R.id.url_white_list_size)
    TextView urlWhiteListSize;
    @BindView(R.id.layout_url_white_list)
    LinearLayout layoutUrlWhiteList;
    @BindView(R.id.interception_details)
    TextView interceptionDetails;
    @BindView(R.id.layout_close_protection)
    LinearLayout layoutCloseProtection;
    @BindView(R.id.open_protection)
    TextView openProtection;
    @BindView(R.id.layout_interception_details)
    LinearLayout layoutInterceptionDetails;

    private UrlCloudBean bean;
    private AlertDialog dialog;
    private UrlCloudSecurityPresenter presenter;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_url_cloud_security;
    }

    @Override
    protected boolean isShowLoading() {
        return false;
    }

    @Override
    protected void init() {
        // The bean must be present, because setUpView reads it without a null check.
        bean = (UrlCloudBean) getIntent().getSerializableExtra("bean");
        dialog = CustomProgressDialog.createLoadingDialog(this);
        EventBus.getDefault().register(this);
        presenter = new UrlCloudSecurityPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void setUpView() {
        getTitleView().setText(R.string.title_url_cloud);
        // The first figure is the size of the conform router list. The other three come from
        // counts stored in the bean.
        protection.setText("可开启 " + bean.getConform_router().size() + " 台");
        urlWhiteListSize.setText(bean.getCount_num_network() + " 个");
        interceptionDetails.setText(bean.getCount_stop() + " 条");
        openProtection.setText("已开启 " + bean.getStop_yes_router() + " 台");

        layoutUrlWhiteList.setOnClickListener(this);
        layoutOpenProtection.setOnClickListener(this);
        layoutCloseProtection.setOnClickListener(this);
        layoutInterceptionDetails.setOnClickListener(this);
    }

    @Override
    protected void noNetWork() {

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean bean) {
        int id = bean.id;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_interception_details:// 拦截详情
                // The bean's lists must be ArrayList instances for these casts, because the
                // start-intent methods take ArrayList.
                startActivity(InterceptionDetailsActivity.getStartIntent(this, (ArrayList<UrlCloudBean.ShowDetail>)bean.getShow_detail()));
                break;
            case R.id.layout_url_white_list://白名单
                startActivity(UrlWhiteListActivity.getStartIntent(this, (ArrayList<UrlCloudBean.CountNetwork>)bean.getCount_network()));
                break;
            case R.id.layout_open_protection://开启保护
                // OPEN lists the routers that can be protected, while CLOSE lists the stop
                // routers.
                startActivity(RouteListActivity.getStartIntent(this, (ArrayList<UrlCloudBean.StopRouter>)bean.getConform_router(), RouteListActivity.Type.OPEN));
                break;
            case R.id.layout_close_protection:// 关闭保护
                startActivity(RouteListActivity.getStartIntent(this, (ArrayList<UrlCloudBean.StopRouter>)bean.getStop_router(), RouteListActivity.Type.CLOSE));
                break;
        }
    }

    @Override
    public void onLoadUrlCloudSuccess(UrlCloudBean bean) {

        // Both the base loading view and the dialog are closed, whichever one a reload used.
        closeLoadingView();

        if (dialog.isShowing()){
            dialog.dismiss();
        }

        // The new bean replaces the old one, so later row clicks open lists from the refreshed
        // data.
        this.bean = bean;
        protection.setText("可开启 " + bean.getConform_router().size() + " 台");
        urlWhiteListSize.setText(bean.getCount_num_network() + " 个");
        interceptionDetails.setText(bean.getCount_stop() + " 条");
        openProtection.setText("已开启 " + bean.getStop_yes_router() + " 台");
    }

    @Override
    public void onFailed(String msg) {
        Alerter.createError(this)
                .setText(msg)
                .show();
    }

    @Override
    public void onAddRouteSuccess() {

    }

    @Override
    public void onDelRouteSuccess() {

    }

    @Override
    protected void onDestroy() {
        // Detaching the presenter and unregistering before super keeps callbacks and events from
        // reaching a destroyed activity.
        presenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
