/*
 * Shows the multi-line IPv6 service of one router: its line count and its expiry time, with
 * buttons that open web pages for expansion and renewal. start passes the RouteBean and initial
 * values as extras, which init reads while it attaches the presenter, and setUpData shows those
 * values first. Each onStart asks the presenter for the router's business list, and
 * onLoadRouterBusinessSuccess overwrites the shown values with the server's.
 */
package com.obvadex.ecloud.view.network;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.model.RouterBusinessBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.webview.VueWebActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Ipv6DetailsActivity extends TitleActivity implements Ipv6DetailsView {
    /**
     * Extra key shared by start and init for the line count.
     */
    public static final String LINE = "line";

    @BindView(R.id.expansion)
    TextView expansion;
    @BindView(R.id.line)
    TextView line;
    @BindView(R.id.expired)
    TextView expired;
    @BindView(R.id.renew)
    TextView renew;

    private String tips;
    private String lineCount;
    private RouteBean routeBean;
    private Ipv6DetailsPresenter presenter;

    /**
     * Puts tips in the intent only when it is non-empty, so init then reads null and the expiry
     * field starts blank.
     */
    public static void start(Activity activity, RouteBean routeBean, String line, String tips) {
        Intent intent = new Intent(activity, Ipv6DetailsActivity.class);
        if (!TextUtils.isEmpty(tips)) {
            intent.putExtra("tips", tips);
        }

        intent.putExtra(LINE, line);
        intent.putExtra("route_bean", routeBean);
        activity.startActivity(intent);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_ipv6_details;
    }

    @Override
    protected void init() {
        super.init();
        presenter = new Ipv6DetailsPresenter();
        presenter.attachView(this);
        tips = getIntent().getStringExtra("tips");
        lineCount = getIntent().getStringExtra(LINE);
        routeBean = (RouteBean) getIntent().getSerializableExtra("route_bean");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Android calls onStart each time the screen becomes visible, so the values are fetched
        // again after returning from the expansion or renewal page.
        presenter.loadRouterBusiness(this.routeBean.getGwid());
    }

    @Override
    protected void setUpView() {
        getTitleView().setText("多线IPv6");
        getRightView().setVisibility(View.VISIBLE);

    }

    @Override
    protected void setUpData() {
        line.setText(this.lineCount + "条");
        expired.setText(this.tips);
        expansion.setOnClickListener(this);
        renew.setOnClickListener(this);
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.expansion:
                // Both web pages are addressed by appending the router's gwid to a fixed route.
                VueWebActivity.start(this, "多线IPv6扩容", "https://mini.router-cloud.example/#/ipv6/expansion/" + this.routeBean.getGwid(), null);
                break;
            case R.id.renew:
                VueWebActivity.start(this, "多线IPv6续费", "https://mini.router-cloud.example/#/ipv6/renew/" + this.routeBean.getGwid(), null);
                break;
        }
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void onLoadRouterBusinessSuccess(List<RouterBusinessBean> routers) {
        for (int i = 0; i < routers.size(); i++) {
            // Only an entry named exactly "多线IPv6" is used, and the first match wins. With no
            // match, the values from the intent stay on screen.
            if (routers.get(i).name.equals("多线IPv6")) {
                this.lineCount = routers.get(i).line_num;
                // end_time is in seconds and Date needs milliseconds: 1,700,000,000 becomes
                // 1,700,000,000,000. The long literal keeps the product in long range, and the
                // pattern uses the device's default time zone.
                this.tips = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(routers.get(i).end_time * 1000L));
                LogUtils.i("tip = " + tips);
                this.expired.setText(tips);
                line.setText(lineCount + "条");
                break;
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the attachView done in init, before the base class tears the activity down.
        presenter.detachView();
        super.onDestroy();
    }
}
